/*
 * Checks the used-car extended warranty ordered on its own, with its home and mine entries
 * switched on for each test and off again afterwards. The first test changes the city through the
 * city picker, delivering its result by hand, then orders that city's first policy. It checks the
 * stored order, the third-party pay screen, and the detail reached from the mine-tab records,
 * whose pay button opens the pay screen again while payStatus stays 0. The second test moves from
 * a city with policies to one without and checks that submitting is refused instead of ordering
 * the old city's policy.
 */
package com.garlanix.secondcar.dealer.agentorder;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.helper.HomeToolsEnum;
import com.garlanix.secondcar.dealer.helper.MyCenterToolsEnum;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.ui.activity.AgentOrder.ExtendedWarrantyOrderDetailActivity;
import com.garlanix.secondcar.dealer.ui.activity.AgentOrder.FillOrderActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.OrderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The used-car extended warranty on its own (home entry 二手车延保, which the app ships
 * switched off, switched on here): the city's policies, the car, the contact; the order goes to
 * the third-party pay screen unpaid, and its detail (mine tab 二手车延保 records) offers to pay it.
 */
@RunWith(RobolectricTestRunner.class)
public class WarrantyOnlyOrderTest {

    /**
     * Switches both entries off after every test, so later tests see them as the app ships them.
     */
    @After
    public void hideEntries() {
        HomeToolsEnum.ESCYB.setUse(false);
        MyCenterToolsEnum.ESCYB.setUse(false);
    }

    @Test
    public void cityWarrantyOrderedThenPaidFromItsDetail() throws Exception {
        DealerServer server = AppTestSupport.server();
        AgentOrderSteps.login(server, 0);
        // Both entries must be on before main() builds the home and mine tools, or the tools below
        // are not found.
        HomeToolsEnum.ESCYB.setUse(true);
        MyCenterToolsEnum.ESCYB.setUse(true);
        Activity main = AgentOrderSteps.main();
        Activity meals = AppTestSupport.homeTool(main, "二手车延保");
        assertEquals("二手车延保", AgentOrderSteps.shown(meals, R.id.title_middle));
        AgentOrderSteps.waitForText(meals, "投保时车龄+保障年限不超过8年");
        assertEquals("延保服务由保险公司承保，车辆需符合以下条件", AgentOrderSteps.shown(meals, R.id.tvUpTip));
        assertNotNull(AgentOrderSteps.text(AgentOrderSteps.screen(meals), "投保时车龄+保障年限不超过8年"));

        AppTestSupport.click(meals.findViewById(R.id.tv_city));
        // Popping the picker's intent lets it be started here and answered with the matching
        // request below.
        Intent choose = shadowOf(meals).getNextStartedActivity();
        Activity cities = AppTestSupport.start(choose);
        AgentOrderSteps.clickItem(AgentOrderSteps.screen(cities), "上海");
        // The picker's result is delivered by hand; the screen then loads the chosen city's
        // policies.
        shadowOf(meals).receiveResult(choose, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        AgentOrderSteps.waitForText(meals, "发动机 变速箱 驱动桥");
        assertEquals("上海", AgentOrderSteps.shown(meals, R.id.tv_city));
        // The city's first policy is chosen.
        assertEquals("￥1280", AgentOrderSteps.shown(meals, R.id.txtOrderPrice));

        AppTestSupport.click(meals.findViewById(R.id.view_car_license_date_container));
        AgentOrderSteps.pickYearsAgo(3);
        AgentOrderSteps.type(meals, R.id.view_mileage_editor, "3.5");
        ((CheckBox) meals.findViewById(R.id.checkbox)).setChecked(true);
        // Submitting with the agreement ticked opens the order form.
        AppTestSupport.click(meals.findViewById(R.id.btnSubmit));

        Activity fill = AppTestSupport.next(meals);
        assertTrue(fill instanceof FillOrderActivity);
        assertEquals("上海", AgentOrderSteps.shown(fill, R.id.tv_car_city));
        AgentOrderSteps.type(fill, R.id.et_contact, "王师傅");
        AgentOrderSteps.type(fill, R.id.tv_contact_phone, "13912345678");
        AgentOrderSteps.type(fill, R.id.et_car_address, "浦东新区世纪大道1号");
        shadowOf(fill).clearNextStartedActivities();
        AppTestSupport.click(fill.findViewById(R.id.btn_next));
        // Read with no wait, so the order must already be stored when the click returns.
        Map<String, Object> order = server.store().records("order").get(0);
        // 2 is the goods type this flow stores for a warranty-only order.
        assertEquals(2, order.get("goodsType"));
        assertEquals("三大件", order.get("goodsName"));
        // The pay screen starts later than the order is stored, so the test waits for its intent.
        AppTestSupport.until("the pay screen", () -> shadowOf(fill).peekNextStartedActivity() != null);
        Activity pay = AppTestSupport.next(fill);
        assertTrue(pay instanceof OrderActivity);
        assertEquals("¥ 1280", AgentOrderSteps.shown(pay, R.id.tvOrderMoney));

        // The mine-tab 二手车延保 records, opened from the same main screen.
        Activity records = AppTestSupport.mineTool(main, "二手车延保");
        AgentOrderSteps.waitForText(records, "订单号：" + order.get("orderId"));
        AppTestSupport.click(AppTestSupport.clickable(AgentOrderSteps.screen(records), "订单号：" + order.get("orderId")));
        Activity detail = AppTestSupport.next(records);
        assertTrue(detail instanceof ExtendedWarrantyOrderDetailActivity);
        assertEquals("延保订单详情", AgentOrderSteps.shown(detail, R.id.title_middle));
        assertEquals("待支付", AgentOrderSteps.shown(detail, R.id.tvOrderStatus));
        assertEquals("王师傅 13912345678", AgentOrderSteps.shown(detail, R.id.tv_contact_and_phone));
        assertEquals("下单地区：上海", AgentOrderSteps.shown(detail, R.id.tv_area));
        assertEquals("¥1280", AgentOrderSteps.shown(detail, R.id.tv_total_cost));
        // Cleared so the wait below sees only what the detail's pay button starts.
        shadowOf(detail).clearNextStartedActivities();
        AppTestSupport.click(detail.findViewById(R.id.btn_next));
        AppTestSupport.until("the pay screen", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertTrue(AppTestSupport.next(detail) instanceof OrderActivity);
        // Opening the pay screen again does not pay the order.
        assertEquals(0, order.get("payStatus"));
    }

    @Test
    public void cityWithoutWarrantyDropsThePreviousCitysPolicy() throws Exception {
        // Only the home entry is needed here; the @After still switches both off.
        AgentOrderSteps.login(AppTestSupport.server(), 0);
        HomeToolsEnum.ESCYB.setUse(true);
        Activity meals = AppTestSupport.homeTool(AgentOrderSteps.main(), "二手车延保");
        for (String city : new String[]{"上海", "郑州"}) {
            AppTestSupport.click(meals.findViewById(R.id.tv_city));
            Intent choose = shadowOf(meals).getNextStartedActivity();
            Activity cities = AppTestSupport.start(choose);
            // The first row's text shows the city list has loaded.
            AgentOrderSteps.waitForText(cities, "上海");
            ListView list = cities.findViewById(R.id.listview);
            // Rows outside the visible part of the list are not in the view tree, and clickItem
            // finds only visible text, so the list is scrolled to the wanted row first.
            list.setSelection(city.equals("上海") ? 0 : list.getCount() - 1); // 郑州, not hot, is the last row
            AgentOrderSteps.clickItem(AgentOrderSteps.screen(cities), city);
            shadowOf(meals).receiveResult(choose, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
            // Lets each city's policy answer run before the next city is picked.
            AppTestSupport.idle();
        }
        // The second pick wins: 郑州, after 上海.
        assertEquals("郑州", AgentOrderSteps.shown(meals, R.id.tv_city));
        // 郑州 has no policies; 上海's auto-chosen one must not be ordered for it.
        AppTestSupport.until("郑州's empty policy list", () -> AgentOrderSteps.text(AgentOrderSteps.screen(meals), "发动机 变速箱 驱动桥") == null);

        AppTestSupport.click(meals.findViewById(R.id.view_car_license_date_container));
        AgentOrderSteps.pickYearsAgo(3);
        AgentOrderSteps.type(meals, R.id.view_mileage_editor, "3.5");
        ((CheckBox) meals.findViewById(R.id.checkbox)).setChecked(true);
        // Cleared so an empty peek below means this submit started nothing.
        shadowOf(meals).clearNextStartedActivities();
        AppTestSupport.click(meals.findViewById(R.id.btnSubmit));
        // No order form may start while no policy of 郑州 is chosen.
        assertNull("the order went on with 上海's policy", shadowOf(meals).peekNextStartedActivity());
        // The screen asks for a warranty instead of going on.
        assertNotNull(AgentOrderSteps.waitForDialogText("请选择一种延保服务"));
    }
}
