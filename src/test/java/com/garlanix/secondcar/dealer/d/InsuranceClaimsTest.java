package com.garlanix.secondcar.dealer.d;

import android.app.Activity;
import android.widget.EditText;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.helper.HomeToolsEnum;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.PayPaths;
import com.garlanix.secondcar.dealer.ui.activity.tools.InsuranceReportActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * D3: home tool "保险理赔" (its grid entry switched on) -> plate and VIN -> paid with a free use ->
 * the claims report.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceClaimsTest {

    @After
    public void hideEntry() {
        HomeToolsEnum.BXLP.setUse(false);
    }

    @Test
    public void queryShowsClaims() throws Exception {
        DealerServer server = AppTestSupport.server();
        Account dealer = AppTestSupport.login(server);
        PayPaths.addCoupons(server.store(), dealer, 4, 1);
        HomeToolsEnum.BXLP.setUse(true);
        Activity query = AppTestSupport.homeTool(AppTestSupport.openMain(), "保险理赔");

        ((EditText) query.findViewById(R.id.etPlateNo)).setText("A12345");
        ((EditText) query.findViewById(R.id.etVin)).setText("LFVBA24D8FS312345");
        AppTestSupport.idle();
        AppTestSupport.click(query.findViewById(R.id.btnQuery));
        assertEquals("京A12345", server.calls("/order/saveOrder").get(0).get("plateNumber"));
        Activity report = AppTestSupport.next(query);
        assertTrue(report instanceof InsuranceReportActivity);
        String screen = AppTestSupport.screen(report);
        assertTrue(screen, screen.contains("一汽-大众 速腾 2015款 1.4T 280TSI 舒适型"));
        assertTrue(screen, screen.contains("车牌号：京A12345"));
        assertTrue(screen, screen.contains("理赔金额："));
    }
}
