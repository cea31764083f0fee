/*
 * Buys a VIP card from the Mine tab and checks that neither Alipay nor WeChat completes the
 * purchase. At the end one unpaid vipOrder remains and the account's memberLevel stays 0.
 * loginAsDemo clears EventBus subscribers left from earlier screens before logging in, and
 * clickForToast waits for each pay answer's toast.
 */
package com.garlanix.secondcar.dealer.pay;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.ui.activity.pay.OrderPaySuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Mine tab -> 开通会员 -> the VIP cards from the stand-in -> the order pay screen. Alipay (the
 * real SDK) answers not paid and WeChat is not installed, so the VIP order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyVipTest {

    @Test
    public void buyVipFromMineTabStaysUnpaid() throws Exception {
        DealerServer server = AppTestSupport.server();
        Account account = PayTestSteps.loginAsDemo(server);
        Activity main = AppTestSupport.openMineTab();
        AppTestSupport.click(main.findViewById(R.id.mycenter_vip_renew_llayout));

        Activity vip = AppTestSupport.next(main);
        // The VIP screen shows the account's userName as its phone, and its list must hold three
        // cards; the second one (index 1) costs ¥268.
        assertEquals(account.userName, AppTestSupport.textOf(vip, R.id.tvUserPhone));
        ListView cards = vip.findViewById(R.id.groupListView);
        assertEquals(3, cards.getChildCount());
        assertEquals("¥268", ((TextView) cards.getChildAt(1).findViewById(R.id.tvVipMoney)).getText().toString());
        AppTestSupport.click(cards.getChildAt(1).findViewById(R.id.btnOpenVip));

        // The pay screen repeats the card's price as "¥ 268 元" under the 购买会员 description.
        Activity pay = AppTestSupport.next(vip);
        assertEquals("购买会员", AppTestSupport.textOf(pay, R.id.tvOrderDesc));
        assertEquals("¥ 268 元", AppTestSupport.textOf(pay, R.id.tvOrderMoney));
        assertEquals("支付失败", PayTestSteps.clickForToast(pay.findViewById(R.id.rlZFBPay)));
        assertEquals("您还没有安装微信", PayTestSteps.clickForToast(pay.findViewById(R.id.rlWXPay)));
        assertFalse("no pay-success screen", PayTestSteps.started(pay, OrderPaySuccessActivity.class));

        // Exactly one order exists although both pay buttons were tapped; it has cardId 2,
        // matching the tapped second card, and payStatus 0.
        List<Map<String, Object>> orders = server.store().records("vipOrder");
        assertEquals(1, orders.size());
        assertEquals(2, orders.get(0).get("cardId"));
        assertEquals(0, orders.get(0).get("payStatus"));
        assertEquals(0, account.memberLevel);
    }
}
