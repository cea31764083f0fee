/*
 * Checks the maintenance query records screen, opened through the "查询记录" link of the maintenance
 * query. The test tabs by order status and multi-deletes a row, then checks both the server call
 * and every affected page. Four goods-3 orders with different statuses are put in the store first,
 * so each tab has a known row.
 */
package com.garlanix.secondcar.dealer.records;

import android.app.Activity;
import android.view.View;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The maintenance query records, as the maintenance query opens them from the VIN report (the
 * mine tab ships their entry switched off): all records, the "查询中" tab (orderStatus 20), and a
 * multi-delete that both tabs follow.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryRecordsTest {

    @Test
    public void maintenanceRecordsByStatusAndDelete() throws Exception {
        DealerServer server = AppTestSupport.server();
        Account me = AppTestSupport.login(server);
        // Left unpaid with its default status, so it shows only under "全部".
        RecordsSteps.order(server, me, 3, "vinCode", "LSVAC14C8JS100001");
        Map<String, Object> querying = RecordsSteps.order(server, me, 3, "vinCode", "LSVAC14C8JS100002");
        // Paid, with orderStatus 2: this is the order the "查询中" tab is expected to show.
        querying.put("payStatus", 1);
        querying.put("payType", 1);
        querying.put("orderStatus", 2);
        // orderStatus 3 and 4 give the later pages one order each.
        RecordsSteps.order(server, me, 3, "vinCode", "LSVAC14C8JS100003").put("orderStatus", 3);
        RecordsSteps.order(server, me, 3, "vinCode", "LSVAC14C8JS100004").put("orderStatus", 4);
        Activity vinReport = AppTestSupport.vinReport(server, me, "LSVAC14C8JS123456");
        AppTestSupport.click(vinReport.findViewById(R.id.tvMaintenance));
        Activity query = AppTestSupport.next(vinReport);
        // The records entry is a clickable view found by its text, not by id.
        AppTestSupport.click(AppTestSupport.clickable(query.getWindow().getDecorView(), "查询记录"));
        Activity records = AppTestSupport.next(query);
        View all = RecordsSteps.page(records, R.id.viewPager, 0);
        RecordsSteps.row(all, "VIN码：LSVAC14C8JS100001");
        RecordsSteps.row(all, "VIN码：LSVAC14C8JS100002");

        View tab = AppTestSupport.findText(records.findViewById(R.id.tabLayout), "查询中");
        // findText returns the label; its parent is the tab view that takes the click.
        AppTestSupport.click((View) tab.getParent());
        View inQuery = RecordsSteps.page(records, R.id.viewPager, 1);
        RecordsSteps.row(inQuery, "VIN码：LSVAC14C8JS100002");
        // The querying page does not show the unpaid order.
        assertNull(AppTestSupport.findText(inQuery, "VIN码：LSVAC14C8JS100001"));

        // The title button switches the list to multi-select, so that the row tap checks it
        // instead of opening it.
        AppTestSupport.click(records.findViewById(R.id.title_right_tv));
        AppTestSupport.click(RecordsSteps.row(inQuery, "VIN码：LSVAC14C8JS100002"));
        AppTestSupport.click(records.findViewById(R.id.delete));

        List<Map<String, String>> calls = server.calls("/deleteMaintainRecords");
        // Only one row was checked, so orderNos holds just that order id.
        assertEquals(String.valueOf(querying.get("orderId")), calls.get(calls.size() - 1).get("orderNos"));
        // The stub marks the store record as deleted, so later list loads leave it out.
        assertEquals(1, querying.get("isDel"));
        assertNotNull(AppTestSupport.findText(inQuery, "暂无数据"));
        // The all page drops the deleted order too, while the other order remains.
        assertNull(AppTestSupport.findText(all, "VIN码：LSVAC14C8JS100002"));
        RecordsSteps.row(all, "VIN码：LSVAC14C8JS100001");

        // Tabs visited back and forth: the page beside the current one shows only its own rows too.
        for (String title : new String[]{"全部", "查询失败", "已出报告", "全部", "已出报告"}) {
            // The switching order leaves pages next to the current one built earlier, which checks
            // that a cached neighbour still filters its own rows.
            AppTestSupport.click((View) AppTestSupport.findText(records.findViewById(R.id.tabLayout), title).getParent());
        }
        // Page 2 shows the order with orderStatus 3.
        RecordsSteps.row(RecordsSteps.page(records, R.id.viewPager, 2), "VIN码：LSVAC14C8JS100003");
        View failed = RecordsSteps.page(records, R.id.viewPager, 3);
        RecordsSteps.row(failed, "VIN码：LSVAC14C8JS100004");
        // Page 3 shows the order with status 4 and none of page 2's rows.
        assertNull(AppTestSupport.findText(failed, "VIN码：LSVAC14C8JS100003"));
    }
}
