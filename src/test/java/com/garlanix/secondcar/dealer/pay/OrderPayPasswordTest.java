/*
 * Pays a recheck order with coins through the pay-password dialog and checks the store after each
 * try. The account gets pay password 135790 and 300 coins before login. The car detail's call
 * button leads to the 申请复检 order at 199 yuan, and 复检 opens a dialog that checks the six digits as
 * soon as they are typed. The wrong digits leave balance and payStatus alone; the right ones set
 * payStatus 1 and leave 300 − 199 = 101 coins.
 */
package com.garlanix.secondcar.dealer.pay;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.DealerStore;
import com.garlanix.secondcar.dealer.stub.PayPaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A recheck order (home -> 认证车源 更多 > -> a car -> 申请复检) paid with coins: the fee quoted is
 * the fee charged; a wrong pay password is refused by the stand-in and nothing is paid; the right one pays
 * and the order is "查询中".
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayPasswordTest {

    /** A market car in 杭州 without the platform's inspection (auth 0). */
    private static final String CAR = "上汽通用别克 英朗 2016款 1.5L 自动精英型";

    @Test
    public void wrongPayPasswordIsRefused() throws Exception {
        DealerServer server = AppTestSupport.server();
        Account account = server.store().account(DealerStore.DEMO_PHONE);
        PayPaths.setPayPassword(account, "135790");
        PayPaths.changeBalance(server.store(), account, new BigDecimal("300"), "充值");
        PayTestSteps.loginAsDemo(server);
        Activity main = AppTestSupport.openMain();
        AppTestSupport.click(main.findViewById(R.id.auth_car_layout));
        Activity market = AppTestSupport.next(main);
        // rowOf finds the market row carrying CAR's title; on the detail screen viewCallPhoneBtn
        // is what opens the recheck order.
        AppTestSupport.click(AppTestSupport.rowOf(market.getWindow().getDecorView(), CAR));
        Activity detail = AppTestSupport.next(market);
        AppTestSupport.click(detail.findViewById(R.id.viewCallPhoneBtn));
        Activity order = AppTestSupport.next(detail);
        assertEquals("申请复检", AppTestSupport.textOf(order, R.id.title_middle));
        assertEquals("199元", AppTestSupport.textOf(order, R.id.tvOrderPrice));
        AppTestSupport.click(order.findViewById(R.id.tvReinspection));

        // The pay dialog is the latest one shown, and it quotes the same 199 as "199 精币".
        Dialog payDialog = ShadowDialog.getLatestDialog();
        View input = payDialog.findViewById(R.id.etPayPassword);
        assertEquals("199 精币", ((TextView) payDialog.findViewById(R.id.tvNeedJB)).getText().toString());
        // The password input is a container whose first child is the EditText taking the digits.
        EditText digits = (EditText) ((ViewGroup) input).getChildAt(0);
        // All six digits go in with one setText, and idle lets the check run; 000000 is not the
        // password set above.
        digits.setText("000000");
        AppTestSupport.idle();
        TextView error = payDialog.findViewById(R.id.tvPayPassWordError);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("密码错误", error.getText().toString());
        assertEquals(0, new BigDecimal("300").compareTo(account.balance));
        // The loop keeps the last order record whose goodsId equals 9; if none matches, saved
        // stays null and the assert below fails.
        Map<String, Object> saved = null;
        for (Map<String, Object> kept : server.store().records("order")) {
            if (Integer.valueOf(9).equals(kept.get("goodsId"))) {
                saved = kept;
            }
        }
        assertTrue("no re-check order kept", saved != null);
        assertEquals(0, saved.get("payStatus"));

        // The same record map is read again after the right password, so payStatus 1 means the
        // store updated that record in place.
        digits.setText("135790");
        AppTestSupport.idle();
        assertEquals(1, saved.get("payStatus"));
        assertEquals(0, new BigDecimal("101").compareTo(account.balance));
        // The newest dialog must show 查询中 with the order number stored in the record.
        String shown = AppTestSupport.dump(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("查询中") && shown.contains("订单号：" + saved.get("orderId")));
    }
}
