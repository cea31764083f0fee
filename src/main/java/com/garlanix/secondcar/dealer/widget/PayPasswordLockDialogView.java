/*
 * Shows the locked state after too many wrong payment-password attempts, with a highlighted tip
 * giving the attempt count and the lock time in minutes. Construction inflates the layout, binds
 * its views through the generated binding, builds the tip and then shows or hides two options
 * depending on type. Clicks come back through onClick: one option closes the dialog, one opens the
 * password-reset screen, and one asks the server to switch the order's pay type and then opens the
 * order screen. The IBaseView callbacks that the presenter uses are all forwarded to the host
 * context, which must be a BaseActivity.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.pay.AdvanceOrderBean;
import com.garlanix.secondcar.dealer.bean.pay.PayInfoParam;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.UpdateOrderPayTypePresenter;
import com.garlanix.secondcar.dealer.tools.ShowDialogTool;
import com.garlanix.secondcar.dealer.ui.activity.pay.OrderActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.SetPayPasswordActivity;
import com.garlanix.secondcar.dealer.view.ACommonView;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.Map;

public class PayPasswordLockDialogView extends LinearLayout implements IBaseView {
    Context mContext;
    LinearLayout llCanclePay;
    /**
     * Used only to build the tip text; the AttributeSet constructors leave it at 0.
     */
    private int minute;
    private String orderId;
    /**
     * Must be set before initView runs, because the visibility of the two options is decided
     * there; the four-argument constructor leaves it at 0, so both options show.
     */
    int type;
    /**
     * Holds the last tip text built by initTip.
     */
    String verificationStr;
    private String vin;
    TextView tvOtherPay;
    TextView tvForgetPayPassword;
    TextView tvPayLockDesc;

    public PayPasswordLockDialogView(Context context, int minute, String orderId, String vin) {
        super(context);
        this.minute = minute;
        this.orderId = orderId;
        this.vin = vin;
        initView(context);
    }

    public PayPasswordLockDialogView(Context context, int minute, String orderId, String vin, int type) {
        super(context);
        this.type = type;
        this.minute = minute;
        this.orderId = orderId;
        this.vin = vin;
        initView(context);
    }

    public PayPasswordLockDialogView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public PayPasswordLockDialogView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    /**
     * The order of steps matters: ButterKnife.bind has to fill the fields before initTip writes to
     * tvPayLockDesc and before the visibility calls below.
     */
    private void initView(Context context) {
        this.mContext = context;
        // Inflated without a parent, so layout params are set by hand.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_password_lock, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, view);
        addView(view);
        initTip();
        // Type 1 hides the "forget password" and "other payment" options
        if (this.type == 1) {
            this.tvForgetPayPassword.setVisibility(View.GONE);
            this.tvOtherPay.setVisibility(View.GONE);
            return;
        }
        this.tvForgetPayPassword.setVisibility(View.VISIBLE);
        this.tvOtherPay.setVisibility(View.VISIBLE);
    }

    /**
     * The fixed text's "6" always comes before the minutes text, so indexOf("6") finds the attempt
     * count even when minute contains a 6. With minute 30, "30分钟" is the second span.
     */
    private void initTip() {
        String minuteText = this.minute + "分钟";
        this.verificationStr = "\t密码输入次数超过6次\n" + ("请" + minuteText + "后或修改支付密码再试");
        SpannableString spannableString = new SpannableString(this.verificationStr);
        // Highlight the attempt count and the lock duration
        int timesIndex = this.verificationStr.indexOf("6");
        // With minute 30 the text is a tab, eight characters, then "6" at index 9, so that span
        // covers 9 to 10; "30分钟" starts at index 13 and its span covers 13 to 17.
        int minuteIndex = this.verificationStr.indexOf(minuteText);
        int length = minuteText.length();
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_07)), timesIndex, timesIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_07)), minuteIndex, length + minuteIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        this.tvPayLockDesc.setText(spannableString);
    }

    /**
     * Reached through the debounced listeners set up by the binding; an id other than the three
     * handled here does nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.llCanclePay) {
            ShowDialogTool.dismissSelfViewDialog();
        } else if (id == R.id.tvForgetPayPassword) {
            ShowDialogTool.dismissSelfViewDialog();
            this.mContext.startActivity(new Intent(this.mContext, SetPayPasswordActivity.class));
        } else if (id != R.id.tvOtherPay) {
        } else {
            // Unlike the other two options, this does not close the dialog right away; closing
            // waits for the server's answer.
            updatePayInfo();
        }
    }

    /**
     * Sends the stored orderId with type "2"; the AttributeSet constructors leave orderId null.
     */
    private Map<String, String> getParams() {
        return RequestParameterBuilder.builder().putParameter("orderId", this.orderId).putParameter("type", "2").build();
    }

    private void updatePayInfo() {
        // The view passed to the presenter wraps this object, so loading and error callbacks reach
        // the IBaseView methods below.
        new UpdateOrderPayTypePresenter(new ACommonView<Number, AdvanceOrderBean>(this) {
            @Override
            public void onFailure(Number number, String str) {
            }

            @Override
            public void onSuccess(Number number, AdvanceOrderBean advanceOrderBean) {
                Intent intent = new Intent(PayPasswordLockDialogView.this.mContext, OrderActivity.class);
                PayInfoParam payInfoParam = new PayInfoParam();
                payInfoParam.setBalance(advanceOrderBean.goldBalance);
                payInfoParam.setOrederDesc(advanceOrderBean.goodsName);
                payInfoParam.setOrderId(advanceOrderBean.orderId);
                payInfoParam.setPayMoney(advanceOrderBean.payFee);
                payInfoParam.setPayType(advanceOrderBean.payType);
                payInfoParam.setGoodsType(advanceOrderBean.goodsType);
                payInfoParam.setVip(advanceOrderBean.vip);
                payInfoParam.setGoodsId(Integer.valueOf(advanceOrderBean.goodsId));
                payInfoParam.setLock(true);
                // The vin is added only when it is non-empty, so an empty string from the caller
                // is treated like no vin.
                if (!TextUtils.isEmpty(PayPasswordLockDialogView.this.vin)) {
                    payInfoParam.setVin(PayPasswordLockDialogView.this.vin);
                }
                intent.putExtra("pay_order_info", payInfoParam);
                PayPasswordLockDialogView.this.mContext.startActivity(intent);
                ShowDialogTool.dismissSelfViewDialog();
            }
        }).UpdateOrderPayTypeInfo(1, getParams());
    }

    @Override
    public void onSingleLoginView(String str) {
        Context context = this.mContext;
        if (context != null) {
            ((BaseActivity) context).onSingleLoginView(str);
        }
    }

    @Override
    public void showError(String str) {
        Context context = this.mContext;
        if (context != null) {
            ((BaseActivity) context).showError(str);
        }
    }

    @Override
    public void onNoLogin(String str) {
        Context context = this.mContext;
        if (context != null) {
            ((BaseActivity) context).onNoLogin(str);
        }
    }

    @Override
    public void onUserDisable(String str) {
        Context context = this.mContext;
        if (context != null) {
            ((BaseActivity) context).onUserDisable(str);
        }
    }

    @Override
    public void showLoading() {
        Context context = this.mContext;
        if (context != null) {
            ((BaseActivity) context).showLoading();
        }
    }

    @Override
    public void showLoading(String str) {
        Context context = this.mContext;
        if (context != null) {
            ((BaseActivity) context).showLoading(str);
        }
    }

    @Override
    public void showLoading(String str, boolean cancelable) {
        Context context = this.mContext;
        if (context != null) {
            ((BaseActivity) context).showLoading(str, cancelable);
        }
    }

    @Override
    public void dismissLoading() {
        Context context = this.mContext;
        if (context != null) {
            ((BaseActivity) context).dismissLoading();
        }
    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        Context context = this.mContext;
        if (context != null) {
            return ((BaseActivity) context).getLifecycleProvider();
        }
        return null;
    }
}
