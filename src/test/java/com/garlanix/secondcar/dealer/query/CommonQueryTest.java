/*
 * Drives the policy query from the home grid to its report through the stub dealer server, using
 * only screen text and view ids. The test first logs in, adds a coupon and turns the grid entry
 * on, and only then opens the main screen. The @After hook turns the entry off again, because the
 * flag is static enum state that stays in the JVM.
 */
package com.garlanix.secondcar.dealer.query;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.helper.HomeToolsEnum;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.CarCatalog;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.PayPaths;
import com.garlanix.secondcar.dealer.ui.activity.tools.QueryResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * Home tool "保单查询" (its grid entry switched on) -> plate -> paid with a free use -> the
 * policy report rows.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonQueryTest {

    @After
    public void hideEntry() {
        // Enum constants live for the whole test JVM, so without this reset later tests would find
        // the policy tool in the grid.
        HomeToolsEnum.BDCX.setUse(false);
    }

    @Test
    public void policyQueryShowsPolicy() throws Exception {
        DealerServer server = AppTestSupport.server();
        Account dealer = AppTestSupport.login(server);
        // Gives the dealer one free use of goods item 16, which pays the query below without
        // coins.
        PayPaths.addCoupons(server.store(), dealer, 16, 1);
        // Must come before openMain, so that the grid is built with the entry shown.
        HomeToolsEnum.BDCX.setUse(true);
        Activity query = AppTestSupport.homeTool(AppTestSupport.openMain(), "保单查询");
        // The screen dump is the failure message, so a mismatch shows what was actually on screen.
        assertTrue(AppTestSupport.screen(query), AppTestSupport.screen(query).contains("保单查询：15精币/次"));

        ((EditText) query.findViewById(R.id.etPlateNo)).setText("B88888");
        // Lets the main looper process the typed plate before the tap reads it.
        AppTestSupport.idle();
        AppTestSupport.click(query.findViewById(R.id.btnQuery));
        Activity result = AppTestSupport.next(query);
        assertTrue(result instanceof QueryResultActivity);
        String screen = AppTestSupport.screen(result);
        assertTrue(screen, screen.contains("保单查询报告"));
        // The plate was typed as "B88888"; the report shows it with the "京" prefix that the query
        // screen adds.
        assertTrue(screen, screen.contains("京B88888"));
        RecyclerView rows = result.findViewById(R.id.rvItems);
        // RecyclerView binds only the rows it lays out, so the last row is scrolled into view
        // before its text is read.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppTestSupport.idle();
        screen = AppTestSupport.screen(result);
        // Expects the engine number that the catalog keeps for this plate in the last report row.
        assertTrue(screen, screen.contains(CarCatalog.byPlate("京B88888").engineNo));
    }
}
