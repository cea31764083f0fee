/*
 * Checks the third-party pay paths against the DealerServer's order records. orderScreen builds a
 * car detail from the CAR JSON with Gson, starts the detection order screen for it, and launches
 * the OrderActivity intent its 复检 tap yields. The account has no coins there, so payment must go
 * to Alipay or WeChat. WeChatApp.install lets the WeChat buttons act, and WeChatApp.answerPay
 * builds the intent that starts the app's WeChat entry screen. The tests show the screens
 * reporting success while the stored order stays at payStatus 0.
 */
package com.garlanix.secondcar.dealer.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.AgentOrder.AgentOrderBean;
import com.garlanix.secondcar.dealer.bean.AgentOrder.PolicyPackage;
import com.garlanix.secondcar.dealer.bean.CarResouceDetailResponse;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.PayPaths;
import com.garlanix.secondcar.dealer.ui.activity.pay.AuthOrderPaySuccessActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.DetectionOrderActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.OrderActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.OrderPaySuccessActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.QRcodePayActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.CheckRecordActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Third-party pay (and the VIP screen's WeChat entry). An order the coins cannot pay goes to the order pay
 * screen, where Alipay (the real SDK) answers not paid and WeChat is not installed; an agent
 * order's QR-code pay shows the stand-in's QR code. When a test plays the WeChat app answering
 * "paid", the app's WeChat entry screen shows success, and the stand-in still reports the order
 * unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyPayTest {

    /**
     * Only the fields the recheck order needs are given; reportPrice 199 is the fee shown as "¥
     * 199".
     */
    private static final String CAR = "{\"vinCode\":\"LSVAU2180N2123456\",\"styleFullName\":\"大众 帕萨特 2022款\","
            + "\"reportPrice\":199,\"mileage\":1.5,\"cityName\":\"北京\"}";

    /** From the main screen to the order pay screen of a recheck order, with no coins. */
    private static Activity orderScreen(DealerServer server) throws Exception {
        // Login comes first, so the detection screen started straight from the Mine tab with
        // actionStart runs as the demo dealer.
        PayTestSteps.loginAsDemo(server);
        Activity main = AppTestSupport.openMineTab();
        DetectionOrderActivity.actionStart(main, new Gson().fromJson(CAR, CarResouceDetailResponse.DetailBean.class));
        Activity detection = AppTestSupport.next(main);
        AppTestSupport.click(detection.findViewById(R.id.tvReinspection));
        // The 复检 tap's intent must target OrderActivity before it is launched by hand.
        Intent pay = org.robolectric.Shadows.shadowOf(detection).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), pay.getComponent().getClassName());
        return AppTestSupport.start(pay);
    }

    @Test
    public void alipayAnswersNotPaid() throws Exception {
        DealerServer server = AppTestSupport.server();
        Activity pay = orderScreen(server);
        assertEquals("申请复检", AppTestSupport.textOf(pay, R.id.tvOrderDesc));
        assertEquals("¥ 199", AppTestSupport.textOf(pay, R.id.tvOrderMoney));
        // With no coins the screen shows 精币 0, leaving the third-party buttons as the only way to
        // pay.
        assertEquals("精币 0", AppTestSupport.textOf(pay, R.id.tvJB));
        assertEquals("支付失败", PayTestSteps.clickForToast(pay.findViewById(R.id.rlZFBPay)));
        assertEquals("您还没有安装微信", PayTestSteps.clickForToast(pay.findViewById(R.id.rlWXPay)));
        assertFalse(PayTestSteps.started(pay, OrderPaySuccessActivity.class));
        // One order record is expected; after these taps it has thirdPayType "1" and payStatus 0.
        Map<String, Object> order = server.store().records("order").get(0);
        assertEquals("1", order.get("thirdPayType"));
        assertEquals(0, order.get("payStatus"));
    }

    @Test
    public void agentOrderQrCodeAndWeChatAnswer() throws Exception {
        DealerServer server = AppTestSupport.server();
        Account account = PayTestSteps.loginAsDemo(server);
        WeChatApp.install();
        // Goods 101 is registered as 车况检测 at 299 before newOrder uses it, and that name later
        // appears on the success screen.
        PayPaths.addGoods(101, "车况检测", 1, "299");
        Map<String, Object> order = PayPaths.newOrder(server.store(), account, PayPaths.goods(101),
                new BigDecimal("299"), Collections.<String, String>emptyMap());
        // The intent CheckRecordFragment builds to pay an open check order.
        PolicyPackage policyPackage = new PolicyPackage();
        policyPackage.setGoodsId(101);
        policyPackage.setPackagePrice("299");
        policyPackage.setPackageName("车况检测");
        AgentOrderBean agentOrderBean = new AgentOrderBean();
        agentOrderBean.setOrderId((String) order.get("orderId"));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), QRcodePayActivity.class);
        intent.putExtra(PolicyPackage.class.getSimpleName(), policyPackage);
        // Both extras are keyed by their class's simple name; the screen shows the 299 price as "¥
        // 299".
        intent.putExtra(AgentOrderBean.class.getSimpleName(), agentOrderBean);
        Activity qr = AppTestSupport.start(intent);
        assertEquals("¥ 299", AppTestSupport.textOf(qr, R.id.tvQROrderMoney));

        // The QR-code entry opens a dialog with a QR image and the WeChat scan hint, which is
        // closed with cancle_qrcode before the in-app WeChat entry is tried.
        AppTestSupport.click(qr.findViewById(R.id.rlWX_QRcode_Pay));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(((ImageView) dialog.findViewById(R.id.payQRcode)).getDrawable());
        assertEquals("使用微信扫一扫，支付订单", ((android.widget.TextView) dialog.findViewById(R.id.sysDesc)).getText().toString());
        AppTestSupport.click(dialog.findViewById(R.id.cancle_qrcode));

        // Paying in the WeChat app: the app saves the order and WeChat (played by the test) answers.
        AppTestSupport.click(qr.findViewById(R.id.rlWX_Pay));
        // answerPay gets 0 and "wx" followed by the order id; for this order the entry screen goes
        // on to AuthOrderPaySuccessActivity, which names the goods and the order number.
        Activity answer = AppTestSupport.start(WeChatApp.answerPay(0, "wx" + order.get("orderId")));
        Activity success = AppTestSupport.next(answer);
        assertEquals(AuthOrderPaySuccessActivity.class, success.getClass());
        assertEquals("车况检测", AppTestSupport.textOf(success, R.id.tvPayDesc));
        assertEquals("订单号：" + order.get("orderId"), AppTestSupport.textOf(success, R.id.tvOrderNumber));
        // btn_check_order must start CheckRecordActivity, while the stored order still reads
        // payStatus 0.
        AppTestSupport.click(success.findViewById(R.id.btn_check_order));
        assertTrue(PayTestSteps.started(success, CheckRecordActivity.class));
        assertEquals(0, order.get("payStatus"));
    }

    @Test
    public void weChatPaidShowsSuccessButOrderStaysUnpaid() throws Exception {
        DealerServer server = AppTestSupport.server();
        WeChatApp.install();
        Activity pay = orderScreen(server);
        // With WeChat installed, this tap stores the order with thirdPayType "2" before any answer
        // arrives.
        AppTestSupport.click(pay.findViewById(R.id.rlWXPay));
        Map<String, Object> order = server.store().records("order").get(0);
        assertEquals("2", order.get("thirdPayType"));

        // The entry screen reports 支付成功 with the order's description and number, although the
        // store was never told of a payment.
        Activity answer = AppTestSupport.start(WeChatApp.answerPay(0, "wx" + order.get("orderId")));
        assertEquals("支付成功", AppTestSupport.textOf(answer, R.id.tvPayState));
        assertEquals("申请复检", AppTestSupport.textOf(answer, R.id.tvPayDesc));
        assertEquals("订单号：" + order.get("orderId"), AppTestSupport.textOf(answer, R.id.tvOrderNumber));
        AppTestSupport.click(answer.findViewById(R.id.btnFinish));
        // The recheck screen asks the stand-in for the order, which never saw a payment.
        String shown = AppTestSupport.dump(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The dialog must show 订单异常 with the same order number, and the store's record is still at
        // payStatus 0.
        assertTrue(shown, shown.contains("订单异常") && shown.contains("订单号：" + order.get("orderId")));
        assertEquals(0, order.get("payStatus"));
    }
}
