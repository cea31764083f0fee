/*
 * Seeds the demo account's coins, coin records and coupons through PayPaths, then walks the Mine
 * tab screens that show them and checks the text they read back. The four balance changes give 150
 * − 30 + 25000 − 25000 = 120, which every screen must show and which the account still holds after
 * the unpaid recharge. The second test makes the account an enterprise one before login and checks
 * per-goods use counts instead.
 */
package com.garlanix.secondcar.dealer.pay;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.ui.activity.pay.OrderPaySuccessActivity;
import com.garlanix.secondcar.dealer.stub.PayPaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Mine tab -> 我的精币 shows the stand-in's balance; 交易记录 lists its coin records; 去充值 lists the
 * recharge cards, and a recharge through Alipay stays unpaid (the balance does not change).
 */
@RunWith(RobolectricTestRunner.class)
public class MyJBTest {

    @Test
    public void balanceRecordsAndUnpaidRecharge() throws Exception {
        DealerServer server = AppTestSupport.server();
        Account account = PayTestSteps.loginAsDemo(server);
        // Each change becomes one 交易记录 line named by its last argument with its signed amount;
        // only the sum matters for the balance.
        PayPaths.changeBalance(server.store(), account, new BigDecimal("150"), "邀请奖励");
        PayPaths.changeBalance(server.store(), account, new BigDecimal("-30"), "维保查询");
        PayPaths.changeBalance(server.store(), account, new BigDecimal("25000"), "企业充值");
        PayPaths.changeBalance(server.store(), account, new BigDecimal("-25000"), "企业退款");
        // The first coupon record is then marked as used against order 202601010001, so 交易记录 shows
        // a coupon line carrying that order number.
        PayPaths.addCoupons(server.store(), account, 3, 1);
        Map<String, Object> used = server.store().records("coupon").get(0);
        used.put("couponType", 1);
        used.put("orderId", "202601010001");
        used.put("orderTime", "2026-01-01 10:00:00");
        Activity main = AppTestSupport.openMineTab();
        AppTestSupport.click(main.findViewById(R.id.mycenter_purchase_history));

        Activity jb = AppTestSupport.next(main);
        // The balance is shown as a plain integer, 120, without decimals or unit.
        assertEquals("120", AppTestSupport.textOf(jb, R.id.tvMyJB));

        AppTestSupport.click(jb.findViewById(R.id.title_right_tv));
        // The checks below match the screen's text as #id "text" pairs; spends show with "- " and
        // income with "+ ", and a name and its amount are checked separately, not as one row.
        String records = AppTestSupport.screen(AppTestSupport.next(jb));
        assertTrue(records, records.contains("#name \"维保查询\"") && records.contains("#balance \"- 30\""));
        assertTrue(records, records.contains("#name \"邀请奖励\"") && records.contains("#balance \"+ 150\""));
        // Amounts above 10000 are shown in 万.
        assertTrue(records, records.contains("#name \"企业充值\"") && records.contains("#balance \"+ 2.5万\""));
        // The used coupon shows its name, its order number after 订单号：, and a use count of 1.
        assertTrue(records, records.contains("#txt_coupon_name \"维保查询免费券\"")
                && records.contains("#txt_order_no \"订单号：202601010001\"") && records.contains("#txt_status \"使用1次\""));

        AppTestSupport.click(jb.findViewById(R.id.btnGoRecharge));
        Activity recharge = AppTestSupport.next(jb);
        // The recharge screen repeats the same balance of 120.
        assertEquals("精币余额：120", AppTestSupport.textOf(recharge, R.id.tvJByue));
        RecyclerView cards = recharge.findViewById(R.id.recyclerRecharge);
        // Tapping the second card (index 1) shows 110精币 on the recharge screen and leads to the
        // pay screen at ¥100; the stored order carries cardId 2.
        AppTestSupport.click(cards.getChildAt(1));
        assertTrue(AppTestSupport.screen(recharge).contains("#tvJBAcount \"110精币\""));
        Activity pay = AppTestSupport.next(recharge);
        assertEquals("充值精币", AppTestSupport.textOf(pay, R.id.tvOrderDesc));
        assertEquals("¥ 100 元", AppTestSupport.textOf(pay, R.id.tvOrderMoney));
        assertEquals("支付失败", PayTestSteps.clickForToast(pay.findViewById(R.id.rlZFBPay)));
        assertFalse(PayTestSteps.started(pay, OrderPaySuccessActivity.class));
        // After Alipay's failure there is one rechargeOrder at payStatus 0. The balance is
        // compared with compareTo, so any scale of 120 passes.
        List<Map<String, Object>> orders = server.store().records("rechargeOrder");
        assertEquals(1, orders.size());
        assertEquals(2, orders.get(0).get("cardId"));
        assertEquals(0, orders.get(0).get("payStatus"));
        assertEquals(0, new BigDecimal("120").compareTo(account.balance));
    }

    @Test
    public void enterpriseEditionListsCountedGoods() throws Exception {
        DealerServer server = AppTestSupport.server();
        Account account = server.store().account(com.garlanix.secondcar.dealer.stub.DealerStore.DEMO_PHONE);
        // customerType 1, the 880 balance and the use counts are set on the store's account before
        // loginAsDemo runs.
        account.customerType = 1;
        PayPaths.changeBalance(server.store(), account, new BigDecimal("880"), "企业充值");
        // The counts 5 and -1 must show on the coin screen as 5次 and 无限次; 精准估值 must not show at
        // all.
        PayPaths.setEnterpriseCount(server.store(), account, 3, 5);
        PayPaths.setEnterpriseCount(server.store(), account, 4, -1);
        PayTestSteps.loginAsDemo(server);
        Activity main = AppTestSupport.openMineTab();
        AppTestSupport.click(main.findViewById(R.id.mycenter_purchase_history));

        String jb = AppTestSupport.screen(AppTestSupport.next(main));
        assertTrue(jb, jb.contains("#tvMyJB \"880\""));
        assertTrue(jb, jb.contains("#txtName \"维保查询\"") && jb.contains("#txtTimes \"5次\""));
        assertTrue(jb, jb.contains("#txtName \"出险查询\"") && jb.contains("#txtTimes \"无限次\""));
        assertFalse(jb, jb.contains("精准估值"));
    }
}
