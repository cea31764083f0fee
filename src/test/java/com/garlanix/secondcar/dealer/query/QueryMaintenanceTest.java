/*
 * Walks the maintenance query from the VIN recognition report to the maintenance report, then into
 * the claims query. The VIN is carried from screen to screen, and the test checks it on the query
 * screen, on the report, and on the claims screen opened from the report. Payment uses one free
 * use of goods item 3 that the test sets up first.
 */
package com.garlanix.secondcar.dealer.query;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.PayPaths;
import com.garlanix.secondcar.dealer.ui.activity.tools.InsuranceClaimsActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.MaintenanceReportActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.QueryMaintenanceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The VIN recognition report's "维保查询" (a personal dealer needs no enterprise permission)
 * -> the VIN handed on -> paid with a free use -> the maintenance report; its "出险查询" opens the
 * claims query with the VIN filled in.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryMaintenanceTest {

    @Test
    public void queryShowsMaintenanceRecords() throws Exception {
        DealerServer server = AppTestSupport.server();
        Account dealer = AppTestSupport.login(server);
        // One free use of goods item 3 pays the maintenance query, so no coin balance is needed.
        PayPaths.addCoupons(server.store(), dealer, 3, 1);
        Activity vinReport = AppTestSupport.vinReport(server, dealer, "LSVAC14C8JS123456");
        AppTestSupport.click(vinReport.findViewById(R.id.tvMaintenance));
        Activity query = AppTestSupport.next(vinReport);
        assertTrue(query instanceof QueryMaintenanceActivity);
        // The query screen is filled with the VIN from the report it was opened from.
        assertEquals("LSVAC14C8JS123456", ((EditText) query.findViewById(R.id.etVin)).getText().toString());
        // The price line is still shown, even though a free use pays the query.
        assertTrue(AppTestSupport.screen(query), AppTestSupport.screen(query).contains("维保查询：30精币/次"));

        // No VIN is typed here: the query is submitted with the prefilled field.
        AppTestSupport.click(query.findViewById(R.id.btnQuery));
        Activity report = AppTestSupport.next(query);
        assertTrue(report instanceof MaintenanceReportActivity);
        String screen = AppTestSupport.screen(report);
        assertTrue(screen, screen.contains("维保查询报告"));
        assertTrue(screen, screen.contains("上汽大众 朗逸 2018款 1.4T DSG豪华版"));
        // The report echoes the same VIN that was handed in.
        assertTrue(screen, screen.contains("VIN码：LSVAC14C8JS123456"));
        RecyclerView records = report.findViewById(R.id.rvReport);
        // Scrolls to the last record so that RecyclerView binds it; "首次保养" is expected there.
        records.scrollToPosition(records.getAdapter().getItemCount() - 1);
        AppTestSupport.idle();
        screen = AppTestSupport.screen(report);
        // The screen is read again after the scroll, because the earlier dump showed only the rows
        // then laid out.
        assertTrue(screen, screen.contains("首次保养"));

        // The report's claims link must pass the VIN on, just as the VIN report does.
        AppTestSupport.click(report.findViewById(R.id.tvInsurance));
        Activity claims = AppTestSupport.next(report);
        assertTrue(claims instanceof InsuranceClaimsActivity);
        assertEquals("LSVAC14C8JS123456", ((EditText) claims.findViewById(R.id.etVin)).getText().toString());
    }
}
