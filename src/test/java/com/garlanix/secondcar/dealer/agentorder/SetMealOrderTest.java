/*
 * Checks that a person dealer places a detection order with an extended warranty from the 代下检测单
 * home tool, under Robolectric against the stub dealer server. It picks a package and a warranty,
 * the registration date and mileage, and the contact. It then reads the stored order and checks
 * the posted params, the fee and the customer. The QR-code pay screen is started from the form's
 * intent and its result is fed back by hand, which must lead to the detection records with the
 * order still unpaid.
 */
package com.garlanix.secondcar.dealer.agentorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.AgentOrderPaths;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.ui.activity.AgentOrder.ChooseSetMealListAct_new;
import com.garlanix.secondcar.dealer.ui.activity.AgentOrder.FillOrderActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.QRcodePayActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.CheckRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A certified dealer places a detection order with an extended warranty from the home tool
 * 代下检测单 (a set meal, the car's registration date and mileage, the contact), and pays it on the
 * QR-code pay screen, which hands out a code and leaves the order unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class SetMealOrderTest {

    @Test
    public void detectionWithWarrantyOrderedFromHomeStaysUnpaid() throws Exception {
        DealerServer server = AppTestSupport.server();
        // 0 makes the demo dealer a person, not an enterprise.
        Account me = AgentOrderSteps.login(server, 0);
        Activity meals = AppTestSupport.homeTool(AgentOrderSteps.main(), "代下检测单");
        assertTrue(meals instanceof ChooseSetMealListAct_new);
        // Both the warranty row and the package must be on screen before prices are read.
        AgentOrderSteps.waitForText(meals, "发动机 变速箱 驱动桥");
        AgentOrderSteps.waitForText(meals, "全面检测");
        View screen = AgentOrderSteps.screen(meals);
        assertEquals("选择套餐", AgentOrderSteps.shown(meals, R.id.title_middle));
        // The first detection package is chosen; the warranties come as name | parts | term.
        assertEquals("￥199", AgentOrderSteps.shown(meals, R.id.txtOrderPrice));
        assertNotNull(AgentOrderSteps.text(screen, "发动机 变速箱 驱动桥"));
        // Choosing the full detection with the 三大件 warranty raises the price from ￥199 to ￥1579.
        AppTestSupport.click(AppTestSupport.clickable(screen, "全面检测"));
        AppTestSupport.click(AppTestSupport.clickable(screen, "三大件"));
        assertEquals("￥1579", AgentOrderSteps.shown(meals, R.id.txtOrderPrice));

        AppTestSupport.click(meals.findViewById(R.id.view_car_license_date_container));
        // The picked year is kept to match the first four characters of the posted regDate.
        int year = AgentOrderSteps.pickYearsAgo(3);
        // A decimal mileage; it must be posted as typed, "3.5".
        AgentOrderSteps.type(meals, R.id.view_mileage_editor, "3.5");
        AppTestSupport.click(meals.findViewById(R.id.btnSubmit));

        Activity fill = AppTestSupport.next(meals);
        assertTrue(fill instanceof FillOrderActivity);
        // The title joins package and warranty with "+", then parts and term with "|".
        assertEquals("全面检测+三大件|发动机 变速箱 驱动桥|1年/2万公里", AgentOrderSteps.shown(fill, R.id.tv_item_title));
        assertEquals("北京", AgentOrderSteps.shown(fill, R.id.tv_car_city));
        AgentOrderSteps.type(fill, R.id.et_contact, "王师傅");
        AgentOrderSteps.type(fill, R.id.tv_contact_phone, "13912345678");
        AgentOrderSteps.type(fill, R.id.et_car_address, "朝阳区望京街1号");
        // Cleared so the wait below sees only the pay screen started by this submit.
        shadowOf(fill).clearNextStartedActivities();
        AppTestSupport.click(fill.findViewById(R.id.btn_next));
        // The order is posted after the click returns, so the test waits for it in the store.
        AppTestSupport.until("the order", () -> !server.store().records("order").isEmpty());

        Map<String, Object> order = server.store().records("order").get(0);
        @SuppressWarnings("unchecked")
        Map<String, String> posted = (Map<String, String>) order.get("params");
        assertEquals(AgentOrderPaths.FULL_DETECTION, order.get("goodsId"));
        // The chosen warranty's policy id from the stub.
        assertEquals("301", posted.get("policyId"));
        assertEquals("3.5", posted.get("mileage"));
        assertEquals(String.valueOf(year), posted.get("regDate").substring(0, 4));
        assertEquals("王师傅", posted.get("contactName"));
        // The fee is stored as the string "1579"; the pay screen shows it as "¥ 1579.0".
        assertEquals("1579", order.get("payFee"));
        assertEquals(me.customerId, order.get("customerId"));

        AppTestSupport.until("the pay screen", () -> shadowOf(fill).peekNextStartedActivity() != null);
        // Taking the intent pops it; it is kept to hand the pay screen's result back below.
        Intent toPay = shadowOf(fill).getNextStartedActivity();
        Activity pay = AppTestSupport.start(toPay);
        assertTrue(pay instanceof QRcodePayActivity);
        assertEquals("全面检测+三大件", AgentOrderSteps.shown(pay, R.id.tvQROrderDesc));
        assertEquals("¥ 1579.0", AgentOrderSteps.shown(pay, R.id.tvQROrderMoney));
        // Choosing this QR pay option shows the code in a dialog and records thirdPayType "1",
        // while payStatus stays 0.
        AppTestSupport.click(pay.findViewById(R.id.rlZFB_QRcode_Pay));
        assertTrue(AgentOrderSteps.dialog().isShowing());
        assertEquals("1", order.get("thirdPayType"));
        assertEquals(0, order.get("payStatus"));

        // Leaving the pay screen shows the detection records, with the order still to pay.
        AppTestSupport.click(pay.findViewById(R.id.title_left));
        // Robolectric does not route results between activities, so the pay screen's result code
        // is delivered to the form by hand, with no data.
        shadowOf(fill).receiveResult(toPay, shadowOf(pay).getResultCode(), null);
        // The form answers the result by opening the detection records.
        Activity records = AppTestSupport.next(fill);
        assertTrue(records instanceof CheckRecordActivity);
        AgentOrderSteps.waitForText(records, "订单号：" + order.get("orderId"));
        View list = AgentOrderSteps.screen(records);
        assertNotNull(AgentOrderSteps.text(list, "订单号：" + order.get("orderId")));
        // Each row shows contact and phone joined by " | ".
        assertNotNull(AgentOrderSteps.text(list, "王师傅 | 13912345678"));
        assertNotNull(AgentOrderSteps.text(list, "待支付"));
    }
}
