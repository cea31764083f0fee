/*
 * Receives WeChat Pay results and either shows them in this screen or routes to a success screen
 * for the order type. onCreate and onNewIntent pass the launching intent to the WeChat API, which
 * calls back onResp. A successful response runs paySuccess, which reads the pending order's
 * details from shared preferences. paySuccess then either closes earlier order screens and
 * navigates away, or fills this layout. Cancel and error responses finish with a toast. The
 * isSuccess and orederType values stored during onResp are read later by finished(), which runs
 * when the user taps finish or presses back and posts EventBus events.
 */
package com.garlanix.secondcar.dealer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.event.CloseActivityEvent;
import com.garlanix.secondcar.dealer.event.PayFinishEvent;
import com.garlanix.secondcar.dealer.global.ActivityStackManager;
import com.garlanix.secondcar.dealer.ui.activity.AgentOrder.ChooseSetMealListAct_new;
import com.garlanix.secondcar.dealer.ui.activity.AgentOrder.DetectServiceAct;
import com.garlanix.secondcar.dealer.ui.activity.AgentOrder.FillOrderActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.OrderActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.QRcodePayActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.SetPayPasswordActivity;
import com.garlanix.secondcar.dealer.utils.SharePreferenceUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.ViewUtility;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    /**
     * Created in onCreate; onNewIntent reuses it, so it must not be reassigned between deliveries.
     */
    private IWXAPI api;

    @BindView(R.id.btnFinish)
    Button btnFinish;
    @BindView(R.id.tvPayState)
    TextView tvPayState;
    @BindView(R.id.tvPayDesc)
    TextView tvPayDesc;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.llOriderFinished)
    LinearLayout llOriderFinished;
    @BindView(R.id.tvVIN)
    TextView tvVIN;
    @BindView(R.id.ivImgSuccess)
    ImageView ivImgSuccess;
    @BindView(R.id.tvWaitTip)
    TextView tvWaitTip;
    /**
     * Stays null until paySuccess reads it, which is why finished() null-checks it before parsing.
     */
    String orederType;

    /**
     * 是否支付成功
     */
    private boolean isSuccess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_success);
        ButterKnife.bind(this);

        // handleIntent reads the WeChat response carried by the intent and dispatches it to onReq
        // or onResp on this handler.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    private void paySuccess() {
        // The order details come from shared preferences under fixed keys, so the screen that
        // started the payment must have written them. goodsType is compared with "2".equals, so a
        // null value just falls through to the next branch.
        String orederDesc = SharePreferenceUtil.getString(this, "orederDesc");
        String orederId = SharePreferenceUtil.getString(this, "orederId");
        orederType = SharePreferenceUtil.getString(this, "orederType");
        String vin = SharePreferenceUtil.getString(this, "vin");//VIN号码
        String goodsType = SharePreferenceUtil.getString(this, "goodsType");
        // orederType 102 is checked before goodsType, so "102" with goodsType "2" takes this
        // branch; a non-numeric orederType makes parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(orederType) && Integer.parseInt(orederType) == 102) {
            // 直接跳转到支付成功界面
            ActivityStackManager.getAppManager().finishActivity(QRcodePayActivity.class);
            ActivityStackManager.getAppManager().finishActivity(ChooseSetMealListAct_new.class);
            ActivityStackManager.getAppManager().finishActivity(FillOrderActivity.class);
            ViewUtility.navigateToAuthOrderPaySuccessActivity(this, orederDesc, orederId);
            finish();
        } else if ("2".equals(goodsType)) {
            // 直接跳转到支付成功界面
            ActivityStackManager.getAppManager().finishActivity(OrderActivity.class);
            ActivityStackManager.getAppManager().finishActivity(ChooseSetMealListAct_new.class);
            ActivityStackManager.getAppManager().finishActivity(FillOrderActivity.class);
            // Goods types 2 and 3 share one success screen and differ only in this last argument,
            // 1 here and 2 below.
            ViewUtility.navigateToExtendedWarrantyPaySuccessActivity(this, orederDesc, orederId, 1);
            finish();
        } else if ("3".equals(goodsType)) {
            // 直接跳转到支付成功界面
            ActivityStackManager.getAppManager().finishActivity(OrderActivity.class);
            ActivityStackManager.getAppManager().finishActivity(DetectServiceAct.class);
            ActivityStackManager.getAppManager().finishActivity(FillOrderActivity.class);
            ViewUtility.navigateToExtendedWarrantyPaySuccessActivity(this, orederDesc, orederId, 2);
            finish();
        } else {
            // Fallback that shows the result in this activity's own layout instead of navigating.
            tvPayState.setText("支付成功");
            tvPayDesc.setText(orederDesc);
            ivImgSuccess.setBackgroundResource(R.mipmap.img_pay_success);
            if (!TextUtils.isEmpty(orederId)) {
                tvOrderNumber.setText("订单号：" + orederId);
            }
            if (!TextUtils.isEmpty(orederType)) {
                // Types 1 to 5 show the VIN only when one was stored, and 100 and 101 hide the
                // order number even though it was just set. Type 9 hides the VIN, and other values
                // keep the layout's default visibility.
                switch (Integer.parseInt(orederType)) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        if (!TextUtils.isEmpty(vin)) {
                            tvVIN.setVisibility(View.VISIBLE);
                            tvVIN.setText("VIN码：" + vin);
                        } else {
                            tvVIN.setVisibility(View.GONE);
                        }
                        break;
                    case 100:
                    case 101:

                        tvOrderNumber.setVisibility(View.GONE);

                        break;
                    case 9:
                        tvVIN.setVisibility(View.GONE);

                        break;
                }
            } else {
                tvWaitTip.setVisibility(View.GONE);
                tvVIN.setVisibility(View.GONE);
            }

            // Separately decides the wait tip: type 3 and type 2 show it with different report
            // names, while every other type and an empty type hide it.
            if (!TextUtils.isEmpty(orederType)) {
                if (Integer.parseInt(orederType) == 3) {//维保
                    tvWaitTip.setVisibility(View.VISIBLE);
                    showPayTip("维保查询中");
                } else if (Integer.parseInt(orederType) == 2) {//评估
                    tvWaitTip.setVisibility(View.VISIBLE);
                    showPayTip("车史定价中");
                } else {
                    tvWaitTip.setVisibility(View.GONE);
                }
            } else {
                tvWaitTip.setVisibility(View.GONE);
            }
        }

    }

    private void showPayTip(String content) {
        String normal = "\t预计5分钟可查看报告\n可在个人中心 > " + content + "查看";
        SpannableString spannableString = new SpannableString(normal);
        // "5分钟" is three characters, so the spans cover exactly it; the text starts with "\t预计",
        // giving index 3 and a styled range of 3 to 6.
        int index = normal.indexOf("5分钟");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_02)),
                index, index + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), index, index + 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWaitTip.setText(spannableString);
    }

    private void payFailure() {
        ivImgSuccess.setBackgroundResource(R.drawable.ic_clear_white);
        tvPayState.setText("取消支付");
        tvPayDesc.setText("");
        tvOrderNumber.setText("");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, and handleIntent lets a result
        // delivered to an existing instance still reach onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {

        // Only pay responses are handled; errCode 0 means success and -2 means the user cancelled.
        // Any other code finishes and toasts the SDK's error string.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                isSuccess = true;
                paySuccess();
            } else if (resp.errCode == -2) {
                finish();
                ToastUtil.show(this, "取消支付");
            } else {
                isSuccess = false;
                finish();
                ToastUtil.show(this, resp.errStr);
            }
        }
    }

    @OnClick({R.id.btnFinish, R.id.llOriderFinished})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFinish:
            case R.id.llOriderFinished:
                //支付结束后操作
                finished();
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation also runs finished(), so the events are posted whichever way the user
        // leaves.
        super.onBackPressed();
        finished();
    }


    private void finished() {
        // Acts only after a successful payment. Type 100 without a payment password opens
        // SetPayPasswordActivity, and CloseActivityEvent is posted for every successful type.
        // PayFinishEvent is posted except for types 100 and 101, so "2" posts both events and
        // "101" posts only the close event. A null type skips both checks but still posts the
        // close event.
        if (isSuccess) {
            //未设置支付密码时跳转到设置支付密码
            if (orederType != null && Integer.parseInt(orederType) == 100 && !DealerApp.getUserInfo().isSetPayPassword()) {
                startActivity(new Intent(this, SetPayPasswordActivity.class));
            }
            EventBus.getDefault().post(CloseActivityEvent.build(0));

            if (orederType != null && Integer.parseInt(orederType) != 100 && Integer.parseInt(orederType) != 101) {
                EventBus.getDefault().post(PayFinishEvent.build(0));
            }
        }
    }
}
