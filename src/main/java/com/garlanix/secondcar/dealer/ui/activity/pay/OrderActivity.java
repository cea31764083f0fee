/*
 * Shows an order's description, amount and balance from the PayInfoParam in the launching Intent,
 * and lets the user pay through the Alipay SDK, the WeChat SDK or a QR code shown in a dialog.
 * Clicks go through onClick, which picks OrderPresenter or QRcodePayPresenter by goods type and by
 * which button was pressed. Both presenters are given this activity as their view, and onSuccess
 * switches on a numeric tag to either launch an SDK or show a QR dialog. The payType field is set
 * on each click and read later when building request parameters and updating the QR dialog. Alipay
 * results come back on a worker thread and are handed to mHandler on the main thread.
 */
package com.garlanix.secondcar.dealer.ui.activity.pay;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.pay.ConfirmQueryResult;
import com.garlanix.secondcar.dealer.bean.pay.PayInfoParam;
import com.garlanix.secondcar.dealer.bean.pay.PayResult;
import com.garlanix.secondcar.dealer.dialog.OrderDialogUtils;
import com.garlanix.secondcar.dealer.event.CloseActivityEvent;
import com.garlanix.secondcar.dealer.event.PayFinishEvent;
import com.garlanix.secondcar.dealer.global.ActivityStackManager;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.OrderPresenter;
import com.garlanix.secondcar.dealer.presenter.QRcodePayPresenter;
import com.garlanix.secondcar.dealer.ui.activity.AgentOrder.ChooseSetMealListAct_new;
import com.garlanix.secondcar.dealer.ui.activity.AgentOrder.FillOrderActivity;
import com.garlanix.secondcar.dealer.utils.AppUtils;
import com.garlanix.secondcar.dealer.utils.NumberUtil;
import com.garlanix.secondcar.dealer.utils.SharePreferenceUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.ViewUtility;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.garlanix.secondcar.dealer.widget.PayQRCodeDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单支付界面
 */
public class OrderActivity extends BaseMVPActivity<ICommonView<Number, ConfirmQueryResult>, OrderPresenter>
        implements ICommonView<Number, ConfirmQueryResult> {
    /**
     * Views assigned by OrderActivity_ViewBinding; they are null before binding and again after
     * unbind.
     */
    TextView      tvDiscountRechard;
    ImageView ivNext;
    ImageView title_left;
    TextView      title_middle;
    RelativeLayout rlJBPay;
    RelativeLayout rlWXPay;
    RelativeLayout rlZFBPay;
    TextView      tvWXIsInstall;
    TextView      tvBuyVip;
    TextView             tvOrderDesc;
    TextView             tvOrderMoney;
    LinearLayout llBuyVip;
    View         divideLine;
    TextView     tvVIPTip;
    TextView     tvJB;
    TextView tvBuyVipDesc;
    LinearLayout llQRPay;

    /**
     * Intent extra key under which the caller must put the Serializable PayInfoParam that initData
     * reads.
     */
    public static final String PAY_ORDER_INFO = "pay_order_info";
    private final        String WX_PACKAGE_NAME   = "com.tencent.mm";
    PayInfoParam           payInfoParam;
    /**
     * The value that case 1 of mHandler matches; aliPay tags its result message with it, so
     * changing one means changing the other.
     */
    private final        int               SDK_PAY_FLAG       = 1;
    /**
     * Tags for scan-to-pay requests; onSuccess compares against them to decode and show a QR
     * bitmap instead of launching an SDK, while tags 1 and 2 launch Alipay and WeChat.
     */
    private static final int               PAY_MODE_ZFB_QR_CODE = 3;
    private static final int               PAY_MODE_WX_QR_CODE  = 4;
    /**
     * Last chosen channel, 1 for Alipay and 2 for WeChat as set in onClick; getPayInfo sends it as
     * thirdPayType and showQRDialog passes it to the dialog.
     */
    private int               payType            = 1;
    private IWXAPI wxApi;
    private QRcodePayPresenter qRcodePayPresenter;
    /**
     * Created on the first QR result and then reused, so later QR results replace the bitmap in
     * the same dialog.
     */
    PayQRCodeDialog payQRcodeDialog;

    /**
     * Created on the main thread along with the activity, so handleMessage runs there and can
     * finish the activity and show toasts although aliPay posts from a worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the Map returned by PayTask.payV2; PayResult reads the status
                    // code from it.
                    PayResult payResult1 = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo1 = payResult1.getResult();//同步返回需要验证的信息
                    String resultStatus1 = payResult1.getResultStatus();// 返回码 //9000成功
                    // On "9000" the activity finishes itself before opening the next screen. Goods
                    // types 2 and 3 also close ChooseSetMealListAct_new and FillOrderActivity from
                    // the stack and open the extended-warranty success page, passing 1 for type 2
                    // and 2 for type 3; every other goods type opens OrderPaySuccessActivity.
                    if (TextUtils.equals(resultStatus1, "9000")) {
                        finish();
                        if (payInfoParam.getGoodsType() ==2||payInfoParam.getGoodsType() ==3) {
                            ActivityStackManager.getAppManager().finishActivity(ChooseSetMealListAct_new.class);
                            ActivityStackManager.getAppManager().finishActivity(FillOrderActivity.class);
                            ViewUtility.navigateToExtendedWarrantyPaySuccessActivity(OrderActivity.this,
                                    payInfoParam.getOrederDesc(), payInfoParam.getOrderId(),
                                   payInfoParam.getGoodsType() == 2 ? 1 :2);
                        } else {
                            startActivity(new Intent(OrderActivity.this, OrderPaySuccessActivity.class));

                        }
                    } else if (TextUtils.equals(resultStatus1, "6001")) {
                        Toast.makeText(OrderActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(OrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    public OrderPresenter createPresenter() {
        // The presenter holds the view only through a WeakReference, so it does not keep a
        // finished activity reachable.
        return new OrderPresenter(new WeakReference<ICommonView<Number, ConfirmQueryResult>>(this));
    }

    @Override
    public void initAfterOnCreate() {
        // The WeChat API object is set up here, before any click can reach wxPay, which uses it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
        // Paired with unregister in onDestroy; it lets a CloseActivityEvent close this screen.
        EventBus.getDefault().register(this);
        // initData must run before initView, because initView reads the payInfoParam that initData
        // loads.
        initData();
        initView();
        qRcodePayPresenter = new QRcodePayPresenter(new WeakReference<>(this));
    }


    private void  initView(){
        // Customer type 0 is the only one that sees the discount hint and arrow and can tap the
        // balance-pay row; for other types the row is disabled.
        int type = DealerApp.getUserInfo().getCustomerType();
        int visible=type == 0?View.VISIBLE:View.GONE;
        tvDiscountRechard.setVisibility(visible);
        ivNext.setVisibility(visible);
        rlJBPay.setEnabled(type == 0);

        // QR-pay options appear only for goods types 1 and 2; a null payInfoParam counts as type 0
        // and hides them.
        int goodsType = payInfoParam != null ? payInfoParam.getGoodsType() : 0;
        if(goodsType == 2 || goodsType == 1){
            llQRPay.setVisibility(View.VISIBLE);
        }else{
            llQRPay.setVisibility(View.GONE);
        }
    }

    private void initData() {
        title_middle.setText("订单支付");
        title_left.setImageResource(R.mipmap.img_cancle);
        // The launching Intent must carry PAY_ORDER_INFO, since payInfoParam is dereferenced below
        // without a null check.
        payInfoParam = (PayInfoParam) getIntent().getSerializableExtra(PAY_ORDER_INFO);
        if (payInfoParam.getOrederDesc() != null) {
            tvOrderDesc.setText(payInfoParam.getOrederDesc());
        }
        if (!TextUtils.isEmpty(payInfoParam.getPayMoney())) {
            tvOrderMoney.setText("¥ " + NumberUtil.showDouble(payInfoParam.getPayMoney()));
        }

        // Only the label changes here; the WeChat row stays clickable and onClick repeats the
        // install check.
        if (!AppUtils.isPkgInstalled(this, WX_PACKAGE_NAME)) {
            tvWXIsInstall.setText(R.string.wx_app_uninstall);
        }
        if (payInfoParam.getBalance() != null) {
            tvJB.setText("精币 " + NumberUtil.showDouble(payInfoParam.getBalance()));
        }
        // Goods type 2 hides the VIP purchase area entirely. For other types a vip value of "1"
        // swaps the buy area for the VIP tip, using INVISIBLE so the buy area keeps its space;
        // otherwise the buy area is shown, with different wording when goodsId is 6 or 7.
        if (payInfoParam.getGoodsType() == 2) {
            divideLine.setVisibility(View.GONE);
            llBuyVip.setVisibility(View.GONE);
            tvVIPTip.setVisibility(View.INVISIBLE);
        } else {
            if ("1".equals(payInfoParam.getVip())) {
                divideLine.setVisibility(View.GONE);
                llBuyVip.setVisibility(View.INVISIBLE);
                tvVIPTip.setVisibility(View.VISIBLE);
            } else {
                llBuyVip.setVisibility(View.VISIBLE);
                divideLine.setVisibility(View.VISIBLE);
                tvVIPTip.setVisibility(View.INVISIBLE);
                if (6 == payInfoParam.getGoodsId() || 7 == payInfoParam.getGoodsId()) {
                    tvBuyVip.setText("会员免费");
                    tvBuyVipDesc.setText("购买会员免费查看线索");
                } else {
                    tvBuyVip.setText("购买会员");
                    tvBuyVipDesc.setText("会员查询更优惠");
                }
            }
        }
        // A locked order hides balance payment, leaving only the third-party options.
        if (payInfoParam.isLock()) {
            rlJBPay.setVisibility(View.GONE);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // Closing posts PayFinishEvent(1) before finishing, the same event onBackPressed
                // posts, so subscribers see the exit either way.
                EventBus.getDefault().post(PayFinishEvent.build(1));
                finish();
                break;
            case R.id.rlJBPay:
                jumpWithoutParams(RechargeJBActivity.class, false);
                break;
            case R.id.rlZFBPay:
                // A null or empty orderId stops with a toast. payType is set first because
                // getPayInfo reads it. Goods types 1 and 2 go through the QR presenter in app mode
                // (payModel 0); other types go through OrderPresenter. Both calls use tag 1, the
                // aliPay branch of onSuccess.
                if (!TextUtils.isEmpty(payInfoParam.getOrderId())) {
                    payType = 1;
                    if (payInfoParam.getGoodsType() == 1 || payInfoParam.getGoodsType() == 2) {
                        qRcodePayPresenter.getPayQRcode(1, getPayQRCodeParams(0, 1));
                    } else {
                        mPresenter.getOrderPayInfo(1, getPayInfo());
                    }
                } else {
                    ToastUtil.show(this, "订单号不能传空！");
                }
                break;
            case R.id.rlWXPay:
                // WeChat first requires the app to be installed, then follows the same orderId
                // check and routing as Alipay with channel and tag 2.
                if (!AppUtils.isPkgInstalled(this, WX_PACKAGE_NAME)) {
                    ToastUtil.show(this, R.string.wx_app_uninstall);
                } else {
                    if (!TextUtils.isEmpty(payInfoParam.getOrderId())) {
                        payType = 2;
                        if (1 == payInfoParam.getGoodsType() || 2 == payInfoParam.getGoodsType()) {
                            qRcodePayPresenter.getPayQRcode(2, getPayQRCodeParams(0, 2));
                        } else {
                            mPresenter.getOrderPayInfo(2, getPayInfo());
                        }
                    } else {
                        ToastUtil.show(this, "订单号不能传空！");
                    }
                }
                break;
            case R.id.tvBuyVip:
                jumpWithoutParams(BuyVipActivity.class, false);
                break;
            // The QR buttons skip the orderId check and always use scan mode (payModel 1); tags 3
            // and 4 make onSuccess show a QR dialog, and payType tells that dialog which channel
            // it shows.
            case R.id.rlZFB_QRcode_Pay:
                qRcodePayPresenter.getPayQRcode(PAY_MODE_ZFB_QR_CODE, getPayQRCodeParams(1, 1));
                payType = 1;
                break;
            case R.id.rlWX_QRcode_Pay:
                payType = 2;
                qRcodePayPresenter.getPayQRcode(PAY_MODE_WX_QR_CODE, getPayQRCodeParams(1, 2));
                break;
            default:
                break;
        }
    }

    /**
     * Request body for OrderPresenter: payType is always "2", thirdPayType comes from the payType
     * field, and payPassword is empty. After a WeChat click it holds the orderId, payType "2" and
     * thirdPayType 2.
     */
    private Map<String, String> getPayInfo() {
        return RequestParameterBuilder.builder()
                .putParameter("orderId", payInfoParam.getOrderId())
                .putParameter("payType", "2")
                .putParameter("thirdPayType", payType)
                .putParameter("payPassword", "")
                .build();
    }

    /**
     * @param payModel 0:APP 1:扫码
     */
    private Map<String, String> getPayQRCodeParams(int payModel, int thirdPayType) {
        // Unlike getPayInfo, payType here is the order's own value from payInfoParam, and
        // thirdPayType is passed in rather than read from the field. The WeChat QR button gives
        // payModel 1 and thirdPayType 2 alongside goodsId and orderId.
        return RequestParameterBuilder.builder()
                .putParameter("goodsId", payInfoParam.getGoodsId())
                .putParameter("payModel", payModel)
                .putParameter("thirdPayType", thirdPayType)
                .putParameter("orderId", payInfoParam.getOrderId())
                .putParameter("payType", payInfoParam.getPayType())
                .build();
    }

    @Override
    public void onSuccess(Number tag, ConfirmQueryResult data) {

        // A non-empty reason opens a one-button dialog, and the dispatch by tag below still runs.
        if (!TextUtils.isEmpty(data.getReason())) {
            failedReasonDialog(data.getReason());
        }
        // Tags 1 and 2 store the order details before handing off to an SDK; tags 3 and 4 decode
        // the Base64 qrCode and show it. Any other tag does nothing.
        if (tag.intValue() == 1) {
            saveOrderInfo();
            aliPay(data.getAlipayBody());
        } else if (tag.intValue() == 2) {
            saveOrderInfo();
            wxPay(data);
        } else if (tag.intValue() == PAY_MODE_ZFB_QR_CODE) {
            showQRDialog(stringToBitmap(data.getQrCode()));
        } else if (tag.intValue() == PAY_MODE_WX_QR_CODE) {
            showQRDialog(stringToBitmap(data.getQrCode()));
        }
    }

    @Override
    public void onFailure(Number tag, String msg) {
        // A null or empty message produces no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(this, msg);
        }
    }


    private void showQRDialog(Bitmap bitmap) {
        // A null bitmap, from a missing or undecodable qrCode, ends with a toast and no dialog.
        if (bitmap == null) {
            ToastUtil.show(this, "二维码为空");
            return;
        }
        // The dialog is built once with the goods type current at that time; later calls reuse it,
        // show it and swap in the new bitmap and channel.
        if (payQRcodeDialog == null) {
            payQRcodeDialog = new PayQRCodeDialog(this, R.style.ActionSheet, getClass(), payInfoParam.getGoodsType());
        }
        payQRcodeDialog.show();
        payQRcodeDialog.updateQRCode(bitmap, payType);
    }

    private Bitmap stringToBitmap(String base64Str) {
        // Returns null for null input, for text Base64 cannot decode (the caught exception), or
        // when BitmapFactory cannot decode the bytes.
        if (base64Str == null) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64Str, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 支付宝支付业务
     *
     * @param body
     */
    private void aliPay(final String body) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts the result
        // map to mHandler tagged with SDK_PAY_FLAG. If payV2 throws, nothing is posted and no
        // toast appears.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    PayTask alipay = new PayTask(OrderActivity.this);
                    Map<String, String> result = alipay.payV2(body, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     *
     * @param data
     */
    private void wxPay(ConfirmQueryResult data) {
        // Copies the server's fields into a PayReq; nonceStr comes from randomField and
        // packageValue from extendField. sendReq only hands the request to WeChat, and no result
        // comes back into this method.
        PayReq request = new PayReq();
        request.appId = data.getAppId();
        request.partnerId = data.getPartnerId();
        request.prepayId = data.getPrepayId();
        request.nonceStr = data.getRandomField();
        request.timeStamp = data.getTimestamp();
        request.packageValue = data.getExtendField();
        request.sign = data.getSign();
        wxApi.sendReq(request);

    }

    /**
     * goodsId and goodsType are stored as strings. vin is written only when non-null, so otherwise
     * an earlier stored vin is left in place.
     */
    private void saveOrderInfo() {
        //保存订单信息到SP
        SharePreferenceUtil.put(this, "orederId", payInfoParam.getOrderId());
        SharePreferenceUtil.put(this, "orederDesc", payInfoParam.getOrederDesc());
        SharePreferenceUtil.put(this, "orederType", payInfoParam.getGoodsId() + "");
        SharePreferenceUtil.put(this, "goodsType", String.valueOf(payInfoParam.getGoodsType()));
        if (payInfoParam.getVin() != null) {
            SharePreferenceUtil.put(this, "vin", payInfoParam.getVin());
        }
    }

    private void failedReasonDialog(String msg) {
        // The button listener is empty, so the button carries no extra action.
        OrderDialogUtils.showOneButtonDialog(this, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    /**
     * Delivered on the main thread, so finish runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(CloseActivityEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Posts the same PayFinishEvent(1) as the close button, after the default back handling.
        super.onBackPressed();
        EventBus.getDefault().post(PayFinishEvent.build(1));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

}
