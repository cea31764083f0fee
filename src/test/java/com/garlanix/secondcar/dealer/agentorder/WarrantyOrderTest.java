/*
 * Drives the underwriting-check warranty flow end to end in Robolectric against DealerServer. The
 * test first seeds a detection order and its detected VIN in the server store. It then takes the
 * detection screen, ConditionAddAct, the agreement web page, VinSelectAct and FillOrderActivity in
 * turn, each reached from the one before with AppTestSupport.next, so the steps must keep this
 * order. The server store is the shared state: counting its order records shows whether a submit
 * reached the server, and the record at index 0 carries the warranty order's fields and posted
 * parameters.
 */
package com.garlanix.secondcar.dealer.agentorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.AgentOrderPaths;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.PayPaths;
import com.garlanix.secondcar.dealer.ui.activity.AgentOrder.AgreementWebAct;
import com.garlanix.secondcar.dealer.ui.activity.AgentOrder.ConditionAddAct;
import com.garlanix.secondcar.dealer.ui.activity.AgentOrder.FillOrderActivity;
import com.garlanix.secondcar.dealer.ui.activity.AgentOrder.VinSelectAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The extended warranty of the underwriting-check screen needs a warranty detail whose
 * agreement was accepted (backing out of it leaves none chosen), the detected car, and the policy
 * holder with a valid ID number.
 */
@RunWith(RobolectricTestRunner.class)
public class WarrantyOrderTest {

    /**
     * Checks three guards in sequence (an agreed detail, the detected car, a holder ID the form
     * accepts) and then the fields of the order that is finally posted.
     */
    @Test
    public void warrantyNeedsAnAgreedDetailTheCarAndTheHolder() throws Exception {
        DealerServer server = AppTestSupport.server();
        Account me = AgentOrderSteps.login(server, 1);
        // Seeded before any activity starts, so the app's first requests already find this
        // customer's orgGoods record.
        server.store().addRecord("orgGoods", DealerServer.map("customerId", me.customerId, "goodsId", 99));
        // A paid-for basic detection order priced 199; its orderId is marked detected with a VIN
        // on the next line, and that VIN is the car VinSelectAct lists later.
        Map<String, Object> detection = PayPaths.newOrder(server.store(), me, PayPaths.goods(AgentOrderPaths.BASIC_DETECTION),
                new BigDecimal("199"), Collections.singletonMap("contactName", "李四"));
        AgentOrderPaths.detected(server.store(), me, (String) detection.get("orderId"), "LSVAU2180N2183294");

        Activity detect = AppTestSupport.homeTool(AgentOrderSteps.main(), "承保检测");
        AgentOrderSteps.waitForText(detect, "延保服务（三大件1年/2万公里）");
        // The warranty entry is found by its text inside ll_detection; the licence date (two years
        // back), mileage and checkbox are all filled before btnSubmit is pressed.
        AppTestSupport.click(AppTestSupport.clickable(detect.findViewById(R.id.ll_detection), "延保服务（三大件1年/2万公里）"));
        AppTestSupport.click(detect.findViewById(R.id.view_car_license_date_container));
        AgentOrderSteps.pickYearsAgo(2);
        AgentOrderSteps.type(detect, R.id.view_mileage_editor, "6");
        ((CheckBox) detect.findViewById(R.id.checkbox)).setChecked(true);
        AppTestSupport.click(detect.findViewById(R.id.btnSubmit));

        Activity details = AppTestSupport.next(detect);
        assertTrue(details instanceof ConditionAddAct);
        // ConditionAddAct opens with the title asking the user to pick a detail.
        assertEquals("请选择明细", AgentOrderSteps.shown(details, R.id.title_middle));
        AgentOrderSteps.waitForText(details, "B方案：发动机+变速箱+驱动桥");
        View plan = AppTestSupport.clickable(AgentOrderSteps.screen(details), "B方案：发动机+变速箱+驱动桥");
        // Backing out of the agreement leaves no detail chosen.
        AppTestSupport.click(plan);
        // Tapping a plan opens AgreementWebAct instead of choosing it directly; Robolectric does
        // not deliver activity results on its own, so the cancelled result is handed back with
        // receiveResult.
        Intent agreement = shadowOf(details).getNextStartedActivity();
        assertEquals(AgreementWebAct.class.getName(), agreement.getComponent().getClassName());
        shadowOf(details).receiveResult(agreement, Activity.RESULT_CANCELED, null);
        // With the agreement cancelled nothing is chosen, so submitting only raises the "choose a
        // warranty detail first" toast.
        AppTestSupport.click(details.findViewById(R.id.txtFillOrder));
        assertEquals("请先选择延保明细", ShadowToast.getTextOfLatestToast());

        AppTestSupport.click(plan);
        agreement = shadowOf(details).getNextStartedActivity();
        // This time the agreement activity is really started; its WebView must load
        // policyConfig/12, the same 12 that is posted as policyConfigId below.
        Activity agree = AppTestSupport.start(agreement);
        assertEquals(server.url() + "/agreement/policyConfig/12",
                shadowOf((WebView) agree.findViewById(R.id.jzg_webview)).getLastLoadedUrl());
        AppTestSupport.click(agree.findViewById(R.id.btnOk));
        // btnOk sets the agreement's result code, which is passed back to ConditionAddAct by hand;
        // idle lets the app handle it before txtFillOrder is pressed.
        shadowOf(details).receiveResult(agreement, shadowOf(agree).getResultCode(), null);
        AppTestSupport.idle();
        AppTestSupport.click(details.findViewById(R.id.txtFillOrder));

        // The only detected car is chosen already.
        Activity cars = AppTestSupport.next(details);
        assertTrue(cars instanceof VinSelectAct);
        AgentOrderSteps.waitForText(cars, "VIN: LSVAU2180N2183294");
        AppTestSupport.click(cars.findViewById(R.id.txtFillOrder));
        Activity fill = AppTestSupport.next(cars);
        assertTrue(fill instanceof FillOrderActivity);
        // The holder section (ll_insurer) is shown on this form for the warranty order.
        assertEquals(View.VISIBLE, fill.findViewById(R.id.ll_insurer).getVisibility());
        AgentOrderSteps.type(fill, R.id.et_contact, "李四");
        AgentOrderSteps.type(fill, R.id.tv_contact_phone, "13800001111");
        AgentOrderSteps.type(fill, R.id.et_car_address, "海淀区中关村大街2号");
        AgentOrderSteps.type(fill, R.id.et_insurer, "李四");
        AgentOrderSteps.type(fill, R.id.et_insurer_phone, "13800001111");
        AgentOrderSteps.type(fill, R.id.et_insurer_identity_no, "110101199003071234");
        AppTestSupport.click(fill.findViewById(R.id.btn_next));
        // The form rejects this ID number, and the order count still being 1 (only the seeded
        // detection order) shows nothing was posted.
        assertEquals("请输入正确身份证号", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store().records("order").size());

        // An ID ending in a lowercase x is accepted; the posted policyIdCard below shows it sent
        // upper-cased.
        AgentOrderSteps.type(fill, R.id.et_insurer_identity_no, "11010519491231002x");
        AppTestSupport.click(fill.findViewById(R.id.btn_next));
        // Polls for the second order record instead of asserting straight after the click.
        AppTestSupport.until("the order", () -> server.store().records("order").size() == 2);
        Map<String, Object> order = server.store().records("order").get(0);
        @SuppressWarnings("unchecked")
        Map<String, String> posted = (Map<String, String>) order.get("params");
        assertEquals(AgentOrderPaths.TYPE_WARRANTY, order.get("goodsType"));
        assertEquals("LSVAU2180N2183294", order.get("vinCode"));
        // policyId 301 and payFee 1280 are set nowhere in this test; they come from the server's
        // plan data for the chosen detail.
        assertEquals("301", posted.get("policyId"));
        assertEquals("12", posted.get("policyConfigId"));
        assertEquals("11010519491231002X", posted.get("policyIdCard"));
        assertEquals("1280", order.get("payFee"));
        // payStatus 0 means the order is created but stays unpaid.
        assertEquals(0, order.get("payStatus"));
    }
}
