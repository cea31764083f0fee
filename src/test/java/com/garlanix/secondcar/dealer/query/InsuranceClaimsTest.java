/*
 * Follows the claims query from the VIN recognition report to the claims report against the stub
 * server. The VIN report is reached through AppTestSupport.vinReport, and its claims link hands
 * the VIN to the query screen. The test then checks the posted order and the report text.
 */
package com.garlanix.secondcar.dealer.query;

import android.app.Activity;
import android.widget.EditText;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.PayPaths;
import com.garlanix.secondcar.dealer.ui.activity.tools.InsuranceClaimsActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.InsuranceReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The VIN recognition report's "保险理赔" -> the VIN handed on, the plate typed -> paid with a
 * free use -> the claims report.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceClaimsTest {

    @Test
    public void queryShowsClaims() throws Exception {
        DealerServer server = AppTestSupport.server();
        Account dealer = AppTestSupport.login(server);
        // Gives one free use of goods item 4, which is spent on the claims query.
        PayPaths.addCoupons(server.store(), dealer, 4, 1);
        Activity vinReport = AppTestSupport.vinReport(server, dealer, "LFVBA24D8FS312345");
        AppTestSupport.click(vinReport.findViewById(R.id.tvInsurance));
        Activity query = AppTestSupport.next(vinReport);
        assertTrue(query instanceof InsuranceClaimsActivity);
        // The VIN is prefilled from the VIN report and is not typed.
        assertEquals("LFVBA24D8FS312345", ((EditText) query.findViewById(R.id.etVin)).getText().toString());
        ((EditText) query.findViewById(R.id.etPlateNo)).setText("A12345");
        // Lets the typed plate reach the EditText's listeners before the query button reads it.
        AppTestSupport.idle();
        AppTestSupport.click(query.findViewById(R.id.btnQuery));
        List<Map<String, String>> orders = server.calls("/order/saveOrder");
        // Takes the last saveOrder call, because the VIN report setup may already have posted
        // orders. The plate is sent with the "京" prefix added to the typed "A12345".
        assertEquals("京A12345", orders.get(orders.size() - 1).get("plateNumber"));
        Activity report = AppTestSupport.next(query);
        assertTrue(report instanceof InsuranceReportActivity);
        String screen = AppTestSupport.screen(report);
        // The model name comes from the stub's data for this VIN.
        assertTrue(screen, screen.contains("一汽-大众 速腾 2015款 1.4T 280TSI 舒适型"));
        assertTrue(screen, screen.contains("车牌号：京A12345"));
        // Checks only the label, so the claim amount itself may vary.
        assertTrue(screen, screen.contains("理赔金额："));
    }
}
