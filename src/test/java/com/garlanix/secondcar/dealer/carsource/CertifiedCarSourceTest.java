/*
 * Opens the certified car list from the home screen as the demo account. It checks that a known
 * car's row carries the "认证" label and that a market name is listed. It then opens that car and
 * checks the inspection summary: one fault in the exterior group, along with its description.
 */
package com.garlanix.secondcar.dealer.carsource;

import android.app.Activity;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.DealerStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Home -> 认证车源 更多 >: the market's cars with the certified ones marked, one opened with its
 * inspection results.
 */
@RunWith(RobolectricTestRunner.class)
public class CertifiedCarSourceTest {

    /**
     * The car's full name is used both to find its list row and to check the detail screen's
     * title.
     */
    private static final String CAR = "广汽本田 雅阁 2018款 1.5T 230TURBO 舒适版";

    @Test
    public void certifiedCarWithInspection() throws Exception {
        DealerServer server = AppTestSupport.server();
        CarSourceSteps.loginAs(server, server.store().account(DealerStore.DEMO_PHONE));
        Activity main = CarSourceSteps.startMain();
        AppTestSupport.click(CarSourceSteps.view(main, R.id.auth_car_layout));
        Activity market = AppTestSupport.next(main);
        // inRowOf climbs from the name text to the nearest parent that holds tvAuthCarSource, so
        // the label checked belongs to this car's row.
        TextView label = (TextView) CarSourceSteps.inRowOf(market.getWindow().getDecorView(), CAR, R.id.tvAuthCarSource);
        assertEquals("认证", label.getText().toString());
        assertNotNull(CarSourceSteps.withText(market.getWindow().getDecorView(), "杭州二手车交易中心"));

        AppTestSupport.click(AppTestSupport.rowOf(market.getWindow().getDecorView(), CAR));
        Activity detail = AppTestSupport.next(market);
        assertEquals(CAR, ((TextView) CarSourceSteps.view(detail, R.id.viewCarName)).getText().toString());
        // The fault count is read from the row of the "外观" (exterior) inspection group, not from
        // some other group.
        TextView hitch = (TextView) CarSourceSteps.inRowOf(detail.getWindow().getDecorView(), "外观", R.id.tvHitchCount);
        assertEquals("1处故障", hitch.getText().toString());
        assertNotNull(CarSourceSteps.withText(detail.getWindow().getDecorView(), "左后门轻微划痕"));
    }
}
