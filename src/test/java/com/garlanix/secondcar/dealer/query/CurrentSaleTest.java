package com.garlanix.secondcar.dealer.query;

import android.Manifest;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.event.GetCityInfoEvent;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.ui.activity.tools.SaleDetailActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.SaleInventoryActivity;
import com.garlanix.secondcar.dealer.utils.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home tool "在售库存" (no location fix: the default city) -> the city's stock ranking -> the
 * first model's stock by version and registration year -> the listings of one year.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentSaleTest {

    @Test
    public void rankingLeadsToListings() throws Exception {
        DealerServer server = AppTestSupport.server();
        AppTestSupport.login(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity query = AppTestSupport.homeTool(AppTestSupport.openMain(), "在售库存");
        // The device's location service gives no fix here; its failure answer is sent as LocationUtil sends it,
        // in case the location SDK's own (asynchronous) answer does not come within the test.
        GetCityInfoEvent noFix = new GetCityInfoEvent();
        noFix.setShareInfo(null, null, -1);
        RxBus.getInstance().send(noFix);
        AppTestSupport.idle();
        // With no fix the default city is taken, and shown.
        assertEquals("北京", AppTestSupport.textOf(query, R.id.tvCity));
        AppTestSupport.click(query.findViewById(R.id.title_right_tv));
        Activity rank = AppTestSupport.next(query);
        RecyclerView models = rank.findViewById(R.id.rvSaleRank);
        String first = ((TextView) models.getChildAt(0).findViewById(R.id.tvBrand)).getText().toString();
        assertEquals("201", server.calls("/freeTool/getStockTopTen").get(0).get("cityId"));

        AppTestSupport.click(models.getChildAt(0));
        Activity stock = AppTestSupport.next(rank);
        assertTrue(stock instanceof SaleInventoryActivity);
        String screen = AppTestSupport.screen(stock);
        assertTrue(screen, screen.contains("北京 " + first + "在售库存量"));

        ViewPager pager = stock.findViewById(R.id.viewPager);
        RecyclerView years = (RecyclerView) pager.getChildAt(0);
        String year = ((TextView) years.getChildAt(1).findViewById(R.id.tvLicenseDate)).getText().toString();
        AppTestSupport.click(years.getChildAt(1));
        Activity detail = AppTestSupport.next(stock);
        assertTrue(detail instanceof SaleDetailActivity);
        screen = AppTestSupport.screen(detail);
        assertTrue(screen, screen.contains(year));
        assertTrue(screen, screen.contains("款 "));
        assertTrue(screen, screen.contains("万"));
    }
}
