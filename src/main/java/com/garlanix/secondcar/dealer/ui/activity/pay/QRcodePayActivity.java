/*
 * Lets the user pay for an order's package with Alipay or WeChat, either through a QR code or
 * through the installed payment app. The package and order arrive as intent extras, and each
 * payment button sets payType and asks QRcodePayPresenter for payment data, which comes back to
 * onSuccess with the same number. Types 1 and 2 decode a Base64 QR image into a dialog. Type 3
 * runs the Alipay SDK on a worker thread and reports through mHandler, and type 4 saves order
 * details to preferences before sending a WeChat request.
 */
package com.garlanix.secondcar.dealer.ui.activity.pay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.AgentOrder.AgentOrderBean;
import com.garlanix.secondcar.dealer.bean.AgentOrder.PolicyPackage;
import com.garlanix.secondcar.dealer.bean.pay.ConfirmQueryResult;
import com.garlanix.secondcar.dealer.bean.pay.PayResult;
import com.garlanix.secondcar.dealer.global.ActivityStackManager;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.RxThreadUtil;
import com.garlanix.secondcar.dealer.presenter.QRcodePayPresenter;
import com.garlanix.secondcar.dealer.ui.activity.AgentOrder.ChooseSetMealListAct_new;
import com.garlanix.secondcar.dealer.ui.activity.AgentOrder.FillOrderActivity;
import com.garlanix.secondcar.dealer.utils.AppUtils;
import com.garlanix.secondcar.dealer.utils.SharePreferenceUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.ViewUtility;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.garlanix.secondcar.dealer.widget.PayQRCodeDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class QRcodePayActivity extends BaseMVPActivity<ICommonView<Number, ConfirmQueryResult>, QRcodePayPresenter>
        implements ICommonView<Number, ConfirmQueryResult> {
    @Override
    public QRcodePayPresenter createPresenter() {
        return new QRcodePayPresenter(new WeakReference<>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code_pay;
    }

    @BindView(R.id.tvQROrderDesc)
    TextView tvOrderDesc;
    @BindView(R.id.tvQROrderMoney)
    TextView tvOrderMoney;
    @BindView(R.id.title_left)
    ImageView title_left;
    @BindView(R.id.title_middle)
    TextView title_middle;
    @BindView(R.id.tvWXIsInstall)
    TextView tvWXIsInstall;

    @Override
    public void initAfterOnCreate() {
        title_left.setImageResource(R.mipmap.img_cancle);
        title_middle.setText("订单支付");
        // Both extras are keyed by their class's simple name and must be present: setMealBean is
        // used right away, and agentOrderBean is used by every payment request.
        setMealBean = (PolicyPackage) getIntent().getSerializableExtra(PolicyPackage.class.getSimpleName());
        agentOrderBean = (AgentOrderBean) getIntent().getSerializableExtra(AgentOrderBean.class.getSimpleName());
        tvOrderMoney.setText("¥ " + setMealBean.getPackagePrice());
        tvOrderDesc.setText(setMealBean.getPackageName());

        // The WeChat API object is created and registered once here; wxPay sends through it later.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
        // A denied permission only shows a toast; the payment buttons stay usable.
        queryPhoneStatePermission();
    }

    private void queryPhoneStatePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE)
                .compose(RxThreadUtil.networkSchedulers())
                .subscribe(granted -> {
                    if (!granted) {
                        ToastUtil.show(this, "请授予本应用读取手机状态权限完成支付");
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    private final String WX_PACKAGE_NAME = "com.tencent.mm";

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, so the notice clears once the user installs WeChat and comes
        // back.
        if (!AppUtils.isPkgInstalled(this, WX_PACKAGE_NAME))
            tvWXIsInstall.setText(R.string.wx_app_uninstall);
        else {
            tvWXIsInstall.setText("");
        }
    }

    @OnClick({
            R.id.rlWX_QRcode_Pay, R.id.rlZFB_QRcode_Pay,
            R.id.rlZFB_Pay,
            R.id.rlWX_Pay,
            R.id.title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // Closing through the title icon reports RESULT_OK to the caller; it is the only
                // way out, because onBackPressed does nothing.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.rlZFB_QRcode_Pay:
                // payType is passed with the request and comes back as the response's number,
                // which onSuccess uses to decide how to handle that response.
                payType = 1;
                // payModel is 1 for both QR buttons and 0 for both in-app buttons, and
                // thirdPayType is 1 for Alipay and 2 for WeChat; this button sends 1 and 1.
                mPresenter.getPayQRcode(payType, getPayQRcodeParams(1, 1));
                break;
            case R.id.rlWX_QRcode_Pay:
                payType = 2;
                mPresenter.getPayQRcode(payType, getPayQRcodeParams(1, 2));
                break;
            case R.id.rlZFB_Pay:
                payType = 3;
                mPresenter.getPayQRcode(payType, getPayQRcodeParams(0, 1));
                break;
            case R.id.rlWX_Pay:
                // In-app WeChat payment needs the WeChat app, so this checks at click time and
                // sends no request without it.
                if (AppUtils.isPkgInstalled(this, WX_PACKAGE_NAME)) {
                    payType = 4;
                    mPresenter.getPayQRcode(payType, getPayQRcodeParams(0, 2));
                } else
                    ToastUtil.show(this, R.string.wx_app_uninstall);
                break;
            default:
                break;
        }
    }

    AgentOrderBean agentOrderBean;

    /**
     * @param thirdPayType 第三方支付类型：1支付宝 2:微信
     */
    private Map<String, String> getPayQRcodeParams(int payModel, int thirdPayType) {
        // goodsId becomes a String by concatenation with an empty string; orderId comes from the
        // intent's AgentOrderBean, so both extras must be set before any click.
        return RequestParameterBuilder.builder()
                .putParameter("goodsId", setMealBean.getGoodsId() + "")
                .putParameter("payModel", payModel)
                .putParameter("thirdPayType", thirdPayType)// 第三方支付类型：1支付宝 2:微信
                .putParameter("orderId", agentOrderBean.getOrderId())// 订单id
                .build();
    }

    private Map<String, String> confirmOfflinePayParams() {
        // Carries the same goods and order ids as the payment request, but no pay mode or
        // provider.
        return RequestParameterBuilder.builder()
                .putParameter("goodsId", setMealBean.getGoodsId() + "")
                .putParameter("orderId", agentOrderBean.getOrderId())// 订单id
                .build();
    }

    /**
     * The empty body means the back key neither finishes the screen nor sets a result.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    public void onSuccess(Number number, ConfirmQueryResult result) {
        // payType is reset from the response number, so a late response to an earlier choice is
        // still handled as that earlier type.
        payType = number.intValue();
        if (payType == 1) {
            // Both QR types decode the Base64 image the same way; the dialog learns the provider
            // from payType.
            showQRDialog(stringToBitmap(result.getQrCode()));
        } else if (payType == 2) {
            showQRDialog(stringToBitmap(result.getQrCode()));
        } else if (payType == 3) {
            aliPay(result.getAlipayBody());
        } else if (payType == 4) {
            wxPay(result);
        }
    }

    @Override
    public void onFailure(Number number, String msg) {
        // Empty failure messages are dropped without a toast.
        if (!TextUtils.isEmpty(msg))
            ToastUtil.show(this, msg);
    }

    /**
     * Any number outside 1 to 4, including this initial 0, makes onSuccess do nothing.
     */
    private Integer payType = 0;//1:支付宝扫码 2：微信扫码 3：支付宝客户端支付 4：微信

    PayQRCodeDialog payQRcodeDialog;

    private void showQRDialog(Bitmap bmp) {
        // A null bitmap, from a missing QR string or one that fails to decode, shows a toast
        // instead of the dialog.
        if (bmp == null) {
            ToastUtil.show(this, "二维码为空");
            return;
        }
        // The dialog is built once, with this activity's class and the order's goods type, then
        // reused; later QR codes replace its image through updateQRCode.
        if (payQRcodeDialog == null) {
            payQRcodeDialog = new PayQRCodeDialog(QRcodePayActivity.this, R.style.ActionSheet, getClass(), agentOrderBean.getGoodsType());
        }
        payQRcodeDialog.show();
        payQRcodeDialog.updateQRCode(bmp, payType);
    }

    /**
     * 将base64转换成bitmap图片
     *
     * @param string base64字符串
     * @return bitmap
     */
    private Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        if (string == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Invalid Base64 throws IllegalArgumentException, which the catch turns into null.
            // Bytes that are not an image make decodeByteArray return null, so either way the
            // caller gets null.
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    PolicyPackage setMealBean;
    private IWXAPI wxApi;

    private void wxPay(ConfirmQueryResult result) {

        // Order details are stored before the request is sent; these are the keys
        // OrderPaySuccessActivity reads.
        saveOrderInfo();
        PayReq req = new PayReq();
        req.appId = result.getAppId();
        req.partnerId = result.getPartnerId();
        req.prepayId = result.getPrepayId();
        req.nonceStr = result.getRandomField();
        req.timeStamp = result.getTimestamp();
        req.packageValue = result.getExtendField();
        req.sign = result.getSign();
        wxApi.sendReq(req);
    }

    /**
     * Message code shared by the Alipay worker thread and mHandler.
     */
    private final int SDK_PAY_FLAG = 1;

    private void aliPay(String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    // payV2 blocks until the Alipay flow ends, so it runs on its own thread rather
                    // than the main one.
                    PayTask alipay = new PayTask(QRcodePayActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    // The result map goes back to the main thread through mHandler; if the SDK
                    // throws, no message is sent and the screen shows nothing.
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, the package-list and order-form screens are removed from the
                        // stack before the success screen opens, so they are not left beneath it.
                        ActivityStackManager.getAppManager().finishActivity(ChooseSetMealListAct_new.class);
                        ActivityStackManager.getAppManager().finishActivity(FillOrderActivity.class);//销毁填单页面
                        ViewUtility.navigateToAuthOrderPaySuccessActivity(QRcodePayActivity.this, setMealBean.getPackageName(), agentOrderBean.getOrderId());
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 6001 shows a cancel toast; any other status shows a failure toast, and
                        // the user stays here to pick a method again.
                        Toast.makeText(QRcodePayActivity.this,
                                "取消支付", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(QRcodePayActivity.this,
                                "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    private void saveOrderInfo() {
        // Type 102 is stored as a string; OrderPaySuccessActivity shows no wait tip for it and
        // changes neither the VIN nor the order-number row, but posts PayFinishEvent on exit.
        SharePreferenceUtil.put(this, "orederType", "102");
        SharePreferenceUtil.put(this, "orederId", agentOrderBean.getOrderId());
        SharePreferenceUtil.put(this, "orederDesc", setMealBean.getPackageName());
    }
}
