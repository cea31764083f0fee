/*
 * Shows one order, either a JB recharge card or a membership card, and pays for it through Alipay
 * or WeChat. initAfterOnCreate reads the buy type and the serialized bean from the intent, shows
 * the description and price, and stores the card id. It also saves an order description and a type
 * code in shared preferences. A tap on a payment row sets payTypeId and asks the presenter for
 * order data that matches the buy type. The presenter calls back getZFBOrderSuccess with an order
 * string for the Alipay SDK, or getWXOrderSuccess with fields for a WeChat PayReq. The page is
 * registered with EventBus from initAfterOnCreate to onDestroy and closes on a CloseActivityEvent.
 */
package com.garlanix.secondcar.dealer.ui.activity.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.pay.JBRechargeBean;
import com.garlanix.secondcar.dealer.bean.pay.PayResult;
import com.garlanix.secondcar.dealer.bean.pay.RechargeZFBResult;
import com.garlanix.secondcar.dealer.bean.pay.VipDiscountBean;
import com.garlanix.secondcar.dealer.bean.pay.VipOrderBean;
import com.garlanix.secondcar.dealer.event.CloseActivityEvent;
import com.garlanix.secondcar.dealer.global.ActivityStackManager;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.RechargeOrderPayPresenter;
import com.garlanix.secondcar.dealer.utils.AppUtils;
import com.garlanix.secondcar.dealer.utils.SharePreferenceUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.pay.IRechargeOrderPayView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值订单支付页
 */

public class RechargeOrderPayActivity extends BaseMVPActivity<IRechargeOrderPayView, RechargeOrderPayPresenter> implements IRechargeOrderPayView {
    TextView tvOrderDesc;
    TextView tvOrderMoney;
    ImageView title_left;
    TextView title_middle;
    RelativeLayout rlWXPay;
    RelativeLayout rlZFBPay;
    TextView tvWXIsInstall;
    /**
     * Created in initAfterOnCreate; wxPay uses it, so it must exist before any WeChat order
     * callback.
     */
    private IWXAPI wxApi;
    private final String WX_PACKAGE_NAME = "com.tencent.mm";   //微信包名
    public final static String GET_BUY_TYPE = "get_buy_type";
    public final static String GET_BUY_INFO = "get_buy_info";
    private final String RECHARGE_JB = "rechage_jb";   //充值精币
    private final String BUY_VIP = "buy_vip";  //购买会员
    /**
     * Expected to be RECHARGE_JB or BUY_VIP. Any other value leaves the order blank and makes
     * requestPayInfo send nothing.
     */
    private String type;
    /**
     * Tag on the Message posted from the Alipay thread; handleMessage ignores any other value.
     */
    private final int SDK_PAY_FLAG = 1;
    /**
     * Defaults to Alipay and is overwritten by onClick before every request.
     */
    private String payTypeId = "1";  //支付方式id 1支付宝 2微信
    /**
     * Id of the chosen card from the intent bean; stays 0 when the type matched neither branch.
     */
    private int rechargeCardId = 0;

    @Override
    public RechargeOrderPayPresenter createPresenter() {
        return new RechargeOrderPayPresenter(new WeakReference<>(this));
    }

    @Override
    public void initAfterOnCreate() {
        // Without this registration onFinishEvent never fires; it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);  //注册EvtentBus
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID"); //商户APPID
        wxApi.registerApp("YOUR_WX_APP_ID"); //将APP注册到微信
        title_left.setImageResource(R.mipmap.img_cancle);
        title_middle.setText("订单支付");

        type = getIntent().getStringExtra(GET_BUY_TYPE);

        // Only changes the label; the WeChat row still reacts, and onClick checks the install
        // again at tap time.
        if (!AppUtils.isPkgInstalled(this, WX_PACKAGE_NAME)) {
            tvWXIsInstall.setText(R.string.wx_app_uninstall);
        }
        if (RECHARGE_JB.equals(type)) { //充值精币购买
            tvOrderDesc.setText("充值精币");
            // For this type the extra must be a JBRechargeBean. A missing extra yields null and
            // the getPrice call throws.
            JBRechargeBean jbRechargeBean = (JBRechargeBean) getIntent().getSerializableExtra(GET_BUY_INFO);
            tvOrderMoney.setText("¥ " + jbRechargeBean.getPrice() + " 元");
            rechargeCardId = jbRechargeBean.getId();

            // The description counts bonus coins too: price 100 with count 100 and valueNum 30
            // stores "充值100元得130精币". Type code "100" marks a recharge and "101" a membership,
            // stored under the keys as spelled here.
            int jingbi = jbRechargeBean.getCount() + jbRechargeBean.getValueNum();  //加上赠送的精币
            SharePreferenceUtil.put(this, "orederDesc", "充值" + jbRechargeBean.getPrice() + "元得" + jingbi + "精币");
            SharePreferenceUtil.put(this, "orederType", "100");

        } else if (BUY_VIP.equals(type)) { //购买会员
            tvOrderDesc.setText("购买会员");
            VipDiscountBean vipDiscountBean = (VipDiscountBean) getIntent().getSerializableExtra(GET_BUY_INFO);
            tvOrderMoney.setText("¥ " + vipDiscountBean.getPrice() + " 元");
            rechargeCardId = vipDiscountBean.getId();
            SharePreferenceUtil.put(this, "orederDesc", "购买" + vipDiscountBean.getName());
            SharePreferenceUtil.put(this, "orederType", "101");
        }


    }


    /**
     * The card id is sent as rechargeCardId; getVipInfoParams sends the same values under
     * memberCardId for membership orders.
     */
    private Map<String, String> getRechargePayInfoParams() {
        return RequestParameterBuilder.builder()
                .putParameter("rechargeCardId", rechargeCardId + "")
                .putParameter("payTypeId", payTypeId) //支付方式id 1支付宝 2微信
                .build();
    }

    private Map<String, String> getVipInfoParams() {
        return RequestParameterBuilder.builder()
                .putParameter("memberCardId", rechargeCardId + "")
                .putParameter("payTypeId", payTypeId) //支付方式id 1支付宝 2微信
                .build();
    }

    @Override
    public void getZFBOrderSuccess(RechargeZFBResult response) {
        aliPay(response.getData());
    }

    @Override
    public void onFailure(String msg) {
       // A failed order request only shows a toast; the page stays open so the user can choose a
       // method again.
       ToastUtil.show(this,msg);
    }

    @Override
    public void getWXOrderSuccess(VipOrderBean response) {
        wxPay(response);
    }

    /**
     * payTypeId is set before requestPayInfo because the parameter builders read it. If WeChat is
     * not installed, the tap shows a toast and payTypeId keeps its last value.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.rlWXPay:
                if (AppUtils.isPkgInstalled(this, WX_PACKAGE_NAME)) {
                    payTypeId = "2";
                    requestPayInfo();
                } else {
                    ToastUtil.show(this, R.string.wx_app_uninstall);
                }

                break;
            case R.id.rlZFBPay:
                payTypeId = "1";
                requestPayInfo();
                break;
        }

    }

    /**
     * Chooses one of four presenter calls: type "buy_vip" with payTypeId "2" calls
     * submitWXBuyVipInfo with memberCardId parameters. Any payTypeId other than "2" goes to
     * Alipay.
     */
    private void requestPayInfo() {
        if (RECHARGE_JB.equals(type)) {
            if (payTypeId.equals("2")) {
                mPresenter.submitWXRechargeInfo(getRechargePayInfoParams());
            } else {
                mPresenter.submitZFBRechargeInfo(getRechargePayInfoParams());
            }
        } else if (BUY_VIP.equals(type)) {
            if (payTypeId.equals("2")) {
                mPresenter.submitWXBuyVipInfo(getVipInfoParams());
            } else {
                mPresenter.submitZFBBuyVipInfo(getVipInfoParams());
            }

        }
    }

    private void savaOrderInfo() {
        SharePreferenceUtil.put(this, "orederDesc", "充值100元(130精币)");
        SharePreferenceUtil.put(this, "orederType", "100");
    }


    /**
     * payV2 blocks until the payment flow ends, so it runs off the main thread and the result map
     * travels back through mHandler. The true flag asks the SDK to show its loading indicator. If
     * the call throws, the exception is only printed and no message is sent, so the user sees
     * nothing.
     */
    private void aliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    PayTask alipay = new PayTask(RechargeOrderPayActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * 微信支付
     *
     * @param response
     */

    private void wxPay(VipOrderBean response) {
        // Copies the server fields one to one; nonceStr comes from getRandomField and packageValue
        // from getExtendField. sendReq only hands the request to WeChat, and this method receives
        // no result.
        PayReq request = new PayReq();
        request.appId = response.getAppId();
        request.partnerId = response.getPartnerId();
        request.prepayId = response.getPrepayId();
        request.nonceStr = response.getRandomField();
        request.timeStamp = response.getTimestamp();
        request.packageValue = response.getExtendField();
        request.sign = response.getSign();
        wxApi.sendReq(request);
    }


    /**
     * Created along with the activity on the main thread, so handleMessage runs there and may
     * touch views. On status 9000 it opens OrderPaySuccessActivity and finishes RechargeJBActivity
     * through the activity stack manager.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    jumpWithoutParams(OrderPaySuccessActivity.class, true); //跳转到支付成功页面
                    ActivityStackManager.getAppManager().finishActivity(RechargeJBActivity.class);
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    //用户中途取消
                    Toast.makeText(RechargeOrderPayActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                } else {
                    // Any status other than 9000 or 6001 shows the failure toast.
                    Toast.makeText(RechargeOrderPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };


    /**
     * 收到关闭事件后退出页面
     *
     * @param closeActivityEvent
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(CloseActivityEvent closeActivityEvent) {
        // ThreadMode.MAIN delivers the event on the main thread, whichever thread posted it, so
        // finish is called there.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_order_pay;
    }
}
