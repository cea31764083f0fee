/*
 * Covers two record screens: paying an unpaid policy order from the mine tab's policy records with
 * a free use, and an enterprise goods item's free uses split by coupon state. The first test
 * enables the mine entry and the @After hook resets it. The second test edits the coupon records
 * in the stub store before opening the screens, so each coupon falls into its own tab.
 */
package com.garlanix.secondcar.dealer.records;

import android.app.Activity;
import android.view.View;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.helper.MyCenterToolsEnum;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.DealerStore;
import com.garlanix.secondcar.dealer.stub.PayPaths;
import com.garlanix.secondcar.dealer.ui.activity.record.CouponRecordActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.QueryResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * An unpaid order of the policy query records (mine tab entry switched on) paid with a free
 * use from the list; the free uses of an enterprise's goods item by coupon state.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRecordsTest {

    @After
    public void hideEntry() {
        // MyCenterToolsEnum is static state, so leaving the entry on would change the mine tab in
        // later tests.
        MyCenterToolsEnum.BDCX.setUse(false);
    }

    @Test
    public void payPolicyOrderFromRecords() throws Exception {
        DealerServer server = AppTestSupport.server();
        Account me = AppTestSupport.login(server);
        // One coupon of goods item 16 is what pays the order from the list.
        PayPaths.addCoupons(server.store(), me, 16, 1);
        // An earlier unpaid order of goods item 16 for plate "京B88888". The returned map is the
        // stub store's record.
        Map<String, Object> order = RecordsSteps.order(server, me, 16, "plateNumber", "京B88888");
        // Enabled before openMain, so the mine tab lists the entry.
        MyCenterToolsEnum.BDCX.setUse(true);

        Activity records = AppTestSupport.mineTool(AppTestSupport.openMain(), "保单查询");
        View screen = records.getWindow().getDecorView();
        assertNotNull(AppTestSupport.findText(screen, "保单查询"));
        // The row is found by order number, so other rows cannot be matched by mistake.
        View row = RecordsSteps.row(screen, "订单号：" + order.get("orderId"));
        assertNotNull(AppTestSupport.findText(row, "京B88888"));
        assertNotNull(AppTestSupport.findText(row, "15 精币"));
        assertNotNull(AppTestSupport.findText(row, "待支付"));

        AppTestSupport.click(AppTestSupport.findText(row, "去支付"));
        // The confirm dialog can appear only after a server answer; clickInDialog idles until the
        // button is there.
        RecordsSteps.clickInDialog("确定查询");

        // The first confirmQueryV2 call carries payType "0", and the row later shows "免费次数".
        assertEquals("0", server.calls("/order/confirmQueryV2").get(0).get("payType"));
        // Read after the tap: the stub server has updated the same order map in place.
        assertEquals(3, order.get("orderStatus"));
        assertTrue(AppTestSupport.next(records) instanceof QueryResultActivity);
        // Found again, because the list rebinds its rows after the payment.
        row = RecordsSteps.row(screen, "订单号：" + order.get("orderId"));
        assertNotNull(AppTestSupport.findText(row, "已出报告"));
        assertNotNull(AppTestSupport.findText(row, "免费次数"));
    }

    @Test
    public void enterpriseFreeUsesByState() throws Exception {
        DealerServer server = AppTestSupport.server();
        // Set before login, so the session is that of a customerType 1 account.
        server.store().account(DealerStore.DEMO_PHONE).customerType = 1;
        Account me = AppTestSupport.login(server);
        // Registers goods 9101, "检测服务", with price "300", so that coupons of it can be added.
        PayPaths.addGoods(9101, "检测服务", 1, "300");
        PayPaths.setEnterpriseCount(server.store(), me, 9101, 3);
        // Three coupons; the edits below place one in each tab.
        PayPaths.addCoupons(server.store(), me, 9101, 3);
        List<Map<String, Object>> coupons = server.store().records("coupon");
        // Coupon 0 gets an order id and time, which puts it under the record tab.
        coupons.get(0).put("couponType", 1);
        coupons.get(0).put("orderId", "20261201100");
        coupons.get(0).put("orderTime", "2026-12-01 10:00:00");
        // Coupon 1 gets a past expiry date, which makes it show only under the expired tab.
        coupons.get(1).put("expireDate", "2020-01-01");

        Activity main = AppTestSupport.openMineTab();
        AppTestSupport.click(main.findViewById(R.id.mycenter_purchase_history));
        Activity coins = AppTestSupport.next(main);
        AppTestSupport.click(RecordsSteps.item(coins.getWindow().getDecorView(), "检测服务"));
        Activity freeUses = AppTestSupport.next(coins);
        assertTrue(freeUses instanceof CouponRecordActivity);

        // Page 0 lists unused coupons: coupon 2 is there, the expired one is not.
        View unused = RecordsSteps.page(freeUses, R.id.my_view_page, 0);
        assertNotNull(AppTestSupport.findText(unused, "检测服务免费券"));
        assertNotNull(AppTestSupport.findText(unused, "有效期: " + coupons.get(2).get("expireDate")));
        assertNull(AppTestSupport.findText(unused, "有效期: 2020-01-01"));

        // Each tab is opened before its page is read, so that its fragment exists and is filled.
        AppTestSupport.click(freeUses.findViewById(R.id.txt_record));
        assertNotNull(AppTestSupport.findText(RecordsSteps.page(freeUses, R.id.my_view_page, 1), "订单号：20261201100"));
        AppTestSupport.click(freeUses.findViewById(R.id.txt_expired));
        assertNotNull(AppTestSupport.findText(RecordsSteps.page(freeUses, R.id.my_view_page, 2), "有效期: 2020-01-01"));
    }
}
