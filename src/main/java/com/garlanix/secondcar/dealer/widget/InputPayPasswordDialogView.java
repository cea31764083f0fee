/*
 * Dialog body that collects a payment password for a 精币 balance payment and submits it. A caller
 * builds it, passes a PayInfoParam to setData to fill the amount and balance labels and store the
 * order and goods ids, and registers an OnPayListener. When the PayPwdEditText reports a finished
 * entry, requestJBPay sends the password through OrderPresenter, and the error count in the reply
 * decides between a retry message, the lock dialog and success. Loading, error and login callbacks
 * from the presenter are forwarded to the hosting BaseActivity, so the Context must be one.
 */
package com.garlanix.secondcar.dealer.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.pay.ConfirmQueryResult;
import com.garlanix.secondcar.dealer.bean.pay.PayInfoParam;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.OrderPresenter;
import com.garlanix.secondcar.dealer.tools.ShowDialogTool;
import com.garlanix.secondcar.dealer.ui.activity.pay.BuyVipActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.SetPayPasswordActivity;
import com.garlanix.secondcar.dealer.utils.NumberUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.ACommonView;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.Map;

public class InputPayPasswordDialogView extends LinearLayout implements IBaseView {
    /**
     * Passed as the first argument of both OrderPresenter pay calls.
     */
    private final int JB_PAY = 0;
    Context mContext;
    /**
     * Only the (Context, int) constructor sets this before initView, so only that constructor can
     * hide the forgot-password link with a value of 1; the other constructors leave it 0.
     */
    int userType;
    //订单id
    String orderId;
    /**
     * Copied from PayInfoParam in setData and sent under the goodsId or the policyId key depending
     * on goods type; values 6 and 7 select the buy-VIP row.
     */
    int goodsId;
    String vin;
    /**
     * These view fields are filled by InputPayPasswordDialogView_ViewBinding during
     * ButterKnife.bind and stay null until initView binds them.
     */
    PayPwdEditText etPayPassword;
    TextView tvNeedJB;
    TextView tvYue;
    TextView tvForgetPayPassword;
    LinearLayout llCanclePay;
    TextView tvPayTypeDesc;
    TextView tvPayPassWordError;
    TextView tvRemainTimes;
    LinearLayout llBuyVip;
    RelativeLayout rlPayPasswordError;
    TextView tvBuyVip;
    /**
     * Only setData sets this, and requestJBPay and getJBPayParams1 read its goods type, so setData
     * must run before a password is completed.
     */
    private PayInfoParam payInfoParam;

    public InputPayPasswordDialogView(Context context) {
        super(context);
        initView(context);
    }

    public InputPayPasswordDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InputPayPasswordDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public InputPayPasswordDialogView(Context context, int userType) {
        super(context);
        this.userType = userType;
        initView(context);
    }

    private void initView(final Context context) {
        mContext = context;
        // The layout is inflated without a parent and added as this view's only child, so it needs
        // explicit MATCH_PARENT by WRAP_CONTENT params.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_pay_password, null);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binds against the inflated view and must come before the etPayPassword calls below,
        // because those fields are null until bound; it also wires onClick to the cancel,
        // forgot-password and buy-VIP views.
        ButterKnife.bind(this, view);
        addView(view);
        etPayPassword.initStyle(R.drawable.edit_pay_password_bg, 6, 0.5f, R.color.grey_04, R.color.black, 20);
        // Finishing the entry starts the payment request directly, with no separate confirm step.
        etPayPassword.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(final String text) {

                requestJBPay(text);

            }
        });
        if(userType==1){
            tvForgetPayPassword.setVisibility(GONE);
        }
    }

    /**
     * Builds a presenter whose callbacks react to the server's error count, hides the keyboard,
     * then picks the endpoint from the goods type: types 1, 2 and 3 go to getPayQRcode with
     * getJBPayParams1, and every other type goes to getOrderPayInfo with getJBPayParams.
     */
    private void requestJBPay(final String text) {
        OrderPresenter orderPresenter = new OrderPresenter(new ACommonView<Number, ConfirmQueryResult>(this) {
            @Override
            public void onSuccess(Number isVip, ConfirmQueryResult result) {
                // A count of 1 to 5 shows the retry message, 6 opens the lock dialog with the
                // returned minutes, and 0 reports success to the listener and closes the dialog;
                // any other count leaves the view unchanged.
                if (result.getPayErrorCount() > 0 && result.getPayErrorCount() < 6) {
                    setPasswordInfo(result.getPayErrorCount());
                } else if (result.getPayErrorCount() == 6) {
                    showPasswordLockDialog(result.getMin(), orderId,userType);
                } else if (result.getPayErrorCount() == 0) {
                    if (onPayListener != null) {
                        onPayListener.onSuccess(result);
                        ShowDialogTool.dismissSelfViewDialog();
                    } else {
                        ToastUtil.show(mContext, "没有添加监听事件!");
                    }
                }
            }

            @Override
            public void onFailure(Number integer, String msg) {
                // A failure with a null or empty message shows nothing.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(mContext, msg);
                }
            }
        });
        etPayPassword.hideKeyBoard();
        if (payInfoParam.getGoodsType() == 1
                || payInfoParam.getGoodsType() == 2
                || payInfoParam.getGoodsType() == 3) {
            orderPresenter.getPayQRcode(JB_PAY, getJBPayParams1(text));
        } else {
            orderPresenter.getOrderPayInfo(JB_PAY, getJBPayParams(text));
        }
    }


    /**
     * Shows the wrong-password text and clears the entry; the remaining-attempts label holds 6
     * minus errorCount and is visible only for counts 4 to 6. For example, errorCount 4 shows
     * "剩余2次", while errorCount 2 sets "剩余4次" but keeps the label hidden.
     */
    private void setPasswordInfo(int errorCount) {
        // The buy-VIP row and the error row are alternatives, so the VIP row is swapped out before
        // the error text can be seen.
        if (llBuyVip.getVisibility() == VISIBLE) {
            llBuyVip.setVisibility(GONE);
            rlPayPasswordError.setVisibility(VISIBLE);
        }
        int times = 6 - errorCount;
        if (errorCount > 3 && errorCount < 7) {
            tvPayPassWordError.setVisibility(VISIBLE);
            tvRemainTimes.setVisibility(VISIBLE);
            tvPayPassWordError.setText("密码错误");
            etPayPassword.clearText();
            tvRemainTimes.setText("剩余" + times + "次");
        } else {
            tvPayPassWordError.setVisibility(VISIBLE);
            tvRemainTimes.setVisibility(GONE);
            tvPayPassWordError.setText("密码错误");
            etPayPassword.clearText();
            tvRemainTimes.setText("剩余" + times + "次");
        }
    }


    public void setData(PayInfoParam mPayInfoParam) {
        this.payInfoParam = mPayInfoParam;
        tvPayTypeDesc.setText(mPayInfoParam.getOrederDesc());
        // When payMoney is null the needed-amount label keeps its previous text; the balance line
        // is always formatted.
        if (mPayInfoParam.getPayMoney() != null) {
            tvNeedJB.setText(NumberUtil.showDouble(mPayInfoParam.getPayMoney()) + " 精币");
        }
        tvYue.setText("余额：" + NumberUtil.showDouble(mPayInfoParam.getBalance()) + "精币");

        orderId = payInfoParam.getOrderId();
        goodsId = payInfoParam.getGoodsId();
        vin = payInfoParam.getVin();
        // Goods 6 or 7 for an account whose vip value is not "1" shows the buy-VIP row in place of
        // the error row.
        if ((goodsId == 6
                || goodsId == 7)
                && !"1".equals(payInfoParam.getVip())) {
            llBuyVip.setVisibility(VISIBLE);
            rlPayPasswordError.setVisibility(GONE);
        }
        // new Handler() binds to the calling thread's Looper, so setData must be called on a
        // Looper thread such as the main thread; the field takes focus 300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etPayPassword.setFocus();
            }
        }, 300);
    }

    /**
     * Parameters for getOrderPayInfo, in which goodsId is always sent under its own key.
     */
    private Map<String, String> getJBPayParams(String payPassword) {
        return RequestParameterBuilder.builder()
                .putParameter("orderId", orderId)
                .putParameter("payType", "1")
                .putParameter("thirdPayType", "")
                .putParameter("goodsId", goodsId)
                .putParameter("payPassword", payPassword).build();
    }

    /**
     * Parameters for getPayQRcode: goods type 1 sends goodsId as "goodsId", types 2 and 3 send the
     * same value as "policyId", and any other type sends neither.
     */
    private Map<String, String> getJBPayParams1(String payPassword) {
        RequestParameterBuilder builder = RequestParameterBuilder.builder()
                .putParameter("orderId", orderId)
                .putParameter("payType", "1")
                .putParameter("thirdPayType", "")
                .putParameter("payPassword", payPassword);
        if (payInfoParam.getGoodsType() == 1) {
            builder.putParameter("goodsId", goodsId);
        } else if (payInfoParam.getGoodsType() == 2
                || payInfoParam.getGoodsType() == 3) {
            builder.putParameter("policyId", goodsId);
        }

        return builder.build();
    }

    /**
     * PayPasswordLockDialogView receives the minutes from the reply; mContext is cast to Activity,
     * so a context that is not an Activity fails here.
     */
    private void showPasswordLockDialog(int min, String orderId,int userType) {
        PayPasswordLockDialogView payPasswordLockDialogView = new PayPasswordLockDialogView(mContext, min, orderId, vin, userType);
        ShowDialogTool.showSelfViewDialog((Activity) mContext, payPasswordLockDialogView, false, null);
    }

    /**
     * Each IBaseView method forwards to the host by casting mContext to BaseActivity, which throws
     * ClassCastException for any other context type.
     */
    @Override
    public void showError(String msg) {
        if (mContext != null) {
            ((BaseActivity) mContext).showError(msg);
        }
    }

    @Override
    public void showLoading() {
        if (mContext != null) {
            ((BaseActivity) mContext).showLoading();
        }
    }

    @Override
    public void showLoading(String msg) {
        if (mContext != null) {
            ((BaseActivity) mContext).showLoading(msg);
        }
    }

    @Override
    public void onSingleLoginView(String message) {
        if (mContext != null) {
            ((BaseActivity) mContext).onSingleLoginView(message);
        }
    }

    @Override
    public void onUserDisable(String message) {
        if (mContext != null) {
            ((BaseActivity) mContext).onUserDisable(message);
        }
    }

    @Override
    public void onNoLogin(String message) {
        if (mContext != null) {
            ((BaseActivity) mContext).onNoLogin(message);
        }
    }

    @Override
    public void showLoading(String msg, boolean cancelable) {
        if (mContext != null) {
            ((BaseActivity) mContext).showLoading(msg, cancelable);
        }
    }

    @Override
    public void dismissLoading() {
        if (mContext != null) {
            ((BaseActivity) mContext).dismissLoading();
        }
    }

    /**
     * Returns null when mContext is null, so callers must handle a missing lifecycle provider.
     */
    @Override
    public LifecycleProvider getLifecycleProvider() {
        if (mContext != null) {
            return ((BaseActivity) mContext).getLifecycleProvider();
        }
        return null;
    }

    /**
     * Handles clicks wired by the generated binding for the forgot-password link, the cancel row
     * and the buy-VIP link; other ids are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvForgetPayPassword:
                mContext.startActivity(new Intent(mContext, SetPayPasswordActivity.class));
                break;
            case R.id.llCanclePay:
                // Cancel leaves closing the dialog to the listener; with no listener only a toast
                // appears.
                if (onPayListener != null) {
                    onPayListener.onCancle();
                } else {
                    ToastUtil.show(mContext, "没有添加监听事件！");
                }
                break;
            case R.id.tvBuyVip:
                mContext.startActivity(new Intent(mContext, BuyVipActivity.class));
                // Opening the VIP purchase screen also dismisses the dialog shown through
                // ShowDialogTool.
                ShowDialogTool.dismissSelfViewDialog();
                break;

        }
    }

    private OnPayListener onPayListener;

    public void setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    /**
     * Callbacks to the code that shows the dialog: onSuccess receives the reply when the error
     * count is 0, and onCancle fires from the cancel row.
     */
    public interface OnPayListener {
        void onSuccess(ConfirmQueryResult result);

        void onCancle();
    }
}
