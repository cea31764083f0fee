/*
 * Checks the underwriting-check (承保检测) order of an enterprise dealer against the stub dealer
 * server, under Robolectric. The first test swaps the stub's policy-config handler, first for a
 * slowed copy of itself and then for a reply with no mileage condition, and restores the original
 * in a finally block. The second test seeds two detected cars and walks home tool, goods, car
 * data, VIN choice and order form. It then checks the stored order's fields and payStatus, and
 * reopens the order from the mine-tab records to ask for payment again. Steps run in order: login,
 * then main, then each next activity.
 */
package com.garlanix.secondcar.dealer.agentorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.AgentOrderPaths;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.Handler;
import com.garlanix.secondcar.dealer.stub.PayPaths;
import com.garlanix.secondcar.dealer.stub.Reply;
import com.garlanix.secondcar.dealer.ui.activity.AgentOrder.DetectServiceAct;
import com.garlanix.secondcar.dealer.ui.activity.AgentOrder.ExtendedWarrantyOrderDetailActivity;
import com.garlanix.secondcar.dealer.ui.activity.AgentOrder.FillOrderActivity;
import com.garlanix.secondcar.dealer.ui.activity.AgentOrder.VinSelectAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An enterprise dealer orders the underwriting check (承保检测) of a car it had detected: the
 * home tool, the goods, the car's data, the car by its VIN (none chosen is refused), the contact of
 * the earlier order; the enterprise's balance does not cover it, so the order stays unpaid, and
 * its detail (mine tab records) offers to pay it again. The goods and car conditions show whichever answer comes
 * first, and without a mileage limit.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectServiceTest {

    /**
     * Seeds one earlier basic-detection order at 199 with the given contact, phone, address and
     * city, then marks the car of that order as detected under the VIN. It returns the detected
     * record; the contact posted here is what the order form later shows for the chosen car.
     */
    private static Map<String, Object> detectedCar(DealerServer server, Account me, String contact, String vin) {
        // LinkedHashMap keeps the posted fields in the order they are put.
        Map<String, String> posted = new java.util.LinkedHashMap<>();
        posted.put("contactName", contact);
        posted.put("contactPhone", "13800001111");
        posted.put("contactAddress", "海淀区中关村大街2号");
        posted.put("cityId", "201");
        Map<String, Object> order = PayPaths.newOrder(server.store(), me,
                PayPaths.goods(AgentOrderPaths.BASIC_DETECTION), new BigDecimal("199"), posted);
        // The order id links the detected car to its order; the test later expects it back as
        // firstOrderId.
        return AgentOrderPaths.detected(server.store(), me, (String) order.get("orderId"), vin);
    }

    /**
     * The goods and the car conditions show whichever answer comes first, and when the limits
     * answer leaves out the mileage limit.
     */
    @Test
    public void goodsAndConditionsShowWhateverTheLimitsAnswer() throws Exception {
        DealerServer server = AppTestSupport.server();
        AgentOrderSteps.login(server, 1);
        // as the home tool 承保检测 opens it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DetectServiceAct.class).putExtra("from_type", 2);
        String config = "/policyOrder/getPolicyConfigInfo";
        // The original handler is kept so the slowed stub can delegate to it and the finally block
        // can put it back.
        Handler own = AppTestSupport.handler(server, config);
        try {
            // the goods answer before the limits
            server.on(config, req -> {
                try {
                    // Holds the config answer for 1.5 s, so the goods answer reaches the screen
                    // first and the limits text has to be filled in later.
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag instead of swallowing it.
                    Thread.currentThread().interrupt();
                }
                // Same answer as the real handler, only late, so the screen must show both answers
                // whatever order they arrive in.
                return own.handle(req);
            });
            Activity slow = AppTestSupport.start(open);
            // The limits text comes only from the delayed config answer; waiting for it proves the
            // late answer was still shown.
            AgentOrderSteps.waitForText(slow, "投保时车龄+保障年限不超过8年");
            // The goods row must survive the late config answer.
            AppTestSupport.requireText(slow.findViewById(R.id.ll_detection), "承保检测");

            // no mileage limit in the answer
            server.on(config, req -> Reply.ok(DealerServer.map("policyTimeLimit", "8", "policyTips",
                    DealerServer.map("downTip", "注：以先到者为准", "condition", Collections.emptyList()))));
            // Same launch intent, now answered with an empty condition list, so no mileage
            // condition is given.
            Activity noMileage = AppTestSupport.start(open);
            // The tip from the trimmed answer still shows, and the goods row below must too.
            AgentOrderSteps.waitForText(noMileage, "注：以先到者为准");
            AppTestSupport.requireText(noMileage.findViewById(R.id.ll_detection), "承保检测");
        } finally {
            // Runs even when an assertion fails, so the stub answers normally again afterwards.
            server.on(config, own);
        }
    }

    @Test
    public void underwritingCheckOfADetectedCarStaysUnpaid() throws Exception {
        DealerServer server = AppTestSupport.server();
        // 1 makes the demo dealer an enterprise, whose balance later refuses the payment.
        Account me = AgentOrderSteps.login(server, 1);
        // Seeds an orgGoods record for this customer id before the screens load.
        server.store().addRecord("orgGoods", DealerServer.map("customerId", me.customerId, "goodsId", 99));
        // The first car is the one picked later; its order id is expected as firstOrderId in the
        // new order.
        Map<String, Object> first = detectedCar(server, me, "李四", "LSVAU2180N2183294");
        // A second detected car with another contact, so the form must take the contact of the
        // chosen car, not just any earlier order.
        detectedCar(server, me, "赵六", "LFV2A21K5J4000001");

        Activity main = AgentOrderSteps.main();
        Activity detect = AppTestSupport.homeTool(main, "承保检测");
        assertTrue(detect instanceof DetectServiceAct);
        AgentOrderSteps.waitForText(detect, "承保检测");
        View screen = AgentOrderSteps.screen(detect);
        assertEquals("北京", AgentOrderSteps.shown(detect, R.id.tv_city));
        assertEquals("请选择商品", AgentOrderSteps.text(screen, "请选择商品").getText().toString());
        // Choosing the 承保检测 goods sets the price to ￥150, not the 199 of the earlier basic
        // detection.
        AppTestSupport.click(AppTestSupport.clickable(detect.findViewById(R.id.ll_detection), "承保检测"));
        assertEquals("￥150", AgentOrderSteps.shown(detect, R.id.txtOrderPrice));
        assertEquals("下一步", AgentOrderSteps.shown(detect, R.id.btnSubmit));
        AppTestSupport.click(detect.findViewById(R.id.view_car_license_date_container));
        // Registration date two years before the picker's preset date.
        AgentOrderSteps.pickYearsAgo(2);
        // The typed mileage is expected back unchanged, as "6", in the posted params.
        AgentOrderSteps.type(detect, R.id.view_mileage_editor, "6");
        ((CheckBox) detect.findViewById(R.id.checkbox)).setChecked(true);
        AppTestSupport.click(detect.findViewById(R.id.btnSubmit));

        Activity cars = AppTestSupport.next(detect);
        assertTrue(cars instanceof VinSelectAct);
        // Waiting for the second car's VIN shows the car list has loaded before any click.
        AgentOrderSteps.waitForText(cars, "VIN: LFV2A21K5J4000001");
        View list = AgentOrderSteps.screen(cars);
        // Without a car (no VIN) the order does not go on.
        shadowOf(cars).clearNextStartedActivities();
        // With no car chosen, the submit gives the toast and must start nothing; the clear just
        // above keeps an older intent from hiding that.
        AppTestSupport.click(cars.findViewById(R.id.txtFillOrder));
        assertEquals("请选择车辆", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cars).getNextStartedActivity());
        AppTestSupport.click(AppTestSupport.clickable(list, "VIN: LSVAU2180N2183294"));
        // Cleared again so the wait below sees only what this submit starts.
        shadowOf(cars).clearNextStartedActivities();
        AppTestSupport.click(cars.findViewById(R.id.txtFillOrder));

        // The order form starts later than the click returns, so the test waits for its intent.
        AppTestSupport.until("the order form", () -> shadowOf(cars).peekNextStartedActivity() != null);
        Activity fill = AppTestSupport.next(cars);
        assertTrue(fill instanceof FillOrderActivity);
        assertEquals("承保检测", AgentOrderSteps.shown(fill, R.id.tv_item_title));
        // Prefilled with the contact of the detected car's earlier order.
        assertEquals("李四", AgentOrderSteps.shown(fill, R.id.et_contact));
        assertEquals("13800001111", AgentOrderSteps.shown(fill, R.id.tv_contact_phone));
        AppTestSupport.click(fill.findViewById(R.id.btn_next));
        // The enterprise balance does not cover the order, so payment is refused with a dialog.
        Dialog refused = AgentOrderSteps.waitForDialogText("企业账户余额不足");
        // Confirming must close the dialog.
        AppTestSupport.click(AppTestSupport.clickable(refused.getWindow().getDecorView(), "确定"));
        assertFalse(refused.isShowing());

        List<Map<String, Object>> orders = server.store().records("order");
        // The new order is the first record here; its params hold what the form posted.
        Map<String, Object> order = orders.get(0);
        @SuppressWarnings("unchecked")
        Map<String, String> posted = (Map<String, String>) order.get("params");
        assertEquals(AgentOrderPaths.TYPE_UNDERWRITING, order.get("goodsType"));
        assertEquals("LSVAU2180N2183294", order.get("vinCode"));
        // Links the new order to the earlier order of the chosen car.
        assertEquals(first.get("orderId"), posted.get("firstOrderId"));
        assertEquals("6", posted.get("mileage"));
        // 0 means unpaid: the refused payment left the order open.
        assertEquals(0, order.get("payStatus"));

        // Opens the mine-tab records of this goods from the same main screen.
        Activity records = AppTestSupport.mineTool(main, "承保检测");
        AgentOrderSteps.waitForText(records, "订单号：" + order.get("orderId"));
        AppTestSupport.click(AppTestSupport.clickable(AgentOrderSteps.screen(records), "订单号：" + order.get("orderId")));
        Activity detail = AppTestSupport.next(records);
        assertTrue(detail instanceof ExtendedWarrantyOrderDetailActivity);
        assertEquals("承保检测订单详情", AgentOrderSteps.shown(detail, R.id.title_middle));
        assertEquals("待支付", AgentOrderSteps.shown(detail, R.id.tvOrderStatus));
        assertEquals("李四 13800001111", AgentOrderSteps.shown(detail, R.id.tv_contact_and_phone));
        assertEquals("下单地区：北京", AgentOrderSteps.shown(detail, R.id.tv_area));
        // The detail shows the same 150 as the goods screen, formatted as "¥ 150".
        assertEquals("¥ 150", AgentOrderSteps.shown(detail, R.id.tv_price));
        // the pay mode asked for again: a collection while the request is out does not drop the answer
        detail.findViewById(R.id.btn_next).performClick();
        // Asks for a collection while the pay-mode request is out; the dialog below only shows if
        // the answer still reaches the screen.
        System.gc();
        AgentOrderSteps.waitForDialogText("企业账户余额不足");
        // Asking again is still refused, so the order stays unpaid.
        assertEquals(0, order.get("payStatus"));
    }
}
