/*
 * Runs the car-history pricing form in two ways: through the second home banner item and its tab
 * 2, and by starting HistoryValuationSearchActivity directly with type 2. Both ways log in, add
 * one coupon for goods 2 and fill the form with fillCar before tapping the search button. The
 * first also derives a mileage from the registration month so that the report's monthly average
 * comes out even, and checks the order sent and the report's contents. Fields are looked up in
 * HistoryValuationFragment's view, found through ValuationSteps.fragmentView, rather than in the
 * activity.
 */
package com.garlanix.secondcar.dealer.valuation;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.PayPaths;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.HistoryValuationSearchActivity;
import com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing.HistoryValuationFragment;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home banner's valuation page, tab 车史定价: VIN, style, city, registration month and
 * mileage make a car-history pricing order; once it is paid (a free use) the report the stand-in
 * made from that car's history opens; the same from the home tool 车史定价.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryValuationTest {

    @Test
    public void historyPricingOpensItsReport() throws Exception {
        DealerServer server = AppTestSupport.server();
        Account dealer = ValuationSteps.login(server);
        // The coupon is for goods 2, the goodsId the order is checked for below.
        PayPaths.addCoupons(server.store(), dealer, 2, 1);
        Activity main = ValuationSteps.main();
        AppTestSupport.click(((Banner) main.findViewById(R.id.banner)).getChildView(1));
        Activity valuation = ValuationSteps.next(main);
        ((TabLayout) valuation.findViewById(R.id.tabs_valuation)).getTabAt(2).select();
        // Selecting tab 2 switches the fragment, and the idle lets it attach before fragmentView
        // looks for it.
        AppTestSupport.idle();
        View form = ValuationSteps.fragmentView((FragmentActivity) valuation, HistoryValuationFragment.class);

        fillCar(valuation, form);
        // Mileage (万) of a tenth of the months since the shown registration month: 1000.00 km a month.
        String reg = ((TextView) form.findViewById(R.id.view_car_license_date_textview)).getText().toString();
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1. The registration text reads year, one
        // character, month, one character, as in "2020年12月", so substring(0, 4) is the year and
        // substring(5, length - 1) is the month. For that month and a current month index of 2
        // four years later, the count is 48 + 3 - 12 = 39 months, giving a mileage of 3.9, that is
        // 39000 km or 1000 km a month.
        int months = (now.get(Calendar.YEAR) - Integer.parseInt(reg.substring(0, 4))) * 12
                + now.get(Calendar.MONTH) + 1 - Integer.parseInt(reg.substring(5, reg.length() - 1));
        ((EditText) form.findViewById(R.id.view_mileage_editor)).setText(String.valueOf(months / 10.0));
        AppTestSupport.click(form.findViewById(R.id.txt_free_search));

        // goodsId "2" is the goods the coupon was added for, and cityId "3001" is what picking the
        // city in fillCar sends.
        Map<String, String> order = server.calls("/order/saveOrder").get(0);
        assertEquals("2", order.get("goodsId"));
        assertEquals("LFV2A21K5L4123400", order.get("vinCode"));
        assertEquals("3001", order.get("cityId"));
        Activity report = ValuationSteps.next(valuation);
        String screen = ValuationSteps.screen(report);
        // Quoted strings must match whole texts in the screen dump; entries with # and a view id
        // must match that view's text.
        assertTrue(screen, screen.contains("\"车架号：LFV2A21K5L4123400\""));
        assertTrue(screen, screen.contains("\"迈腾 2020款 2.0T 自动 旗舰型\""));
        assertTrue(screen, screen.contains("\"车史无大事故\""));
        assertTrue(screen, screen.contains("#txt_city \"杭州\""));
        assertTrue(screen, screen.contains("#tvAccidentCarMonthMileage \"月均行驶：1000公里\""));
        // Its maintenance visits, from the stand-in's history of this VIN, and the config tab.
        assertTrue(screen, screen.contains("\"更换机油、机滤\""));
        assertTrue(screen, screen.contains("\"配置\""));
    }

    @Test
    public void historyPricingToolOpensItsReport() throws Exception {
        DealerServer server = AppTestSupport.server();
        Account dealer = ValuationSteps.login(server);
        PayPaths.addCoupons(server.store(), dealer, 2, 1);
        // as the home tool 车史定价 opens it
        Activity valuation = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(),
                HistoryValuationSearchActivity.class).putExtra("type", 2));
        View form = ValuationSteps.fragmentView((FragmentActivity) valuation, HistoryValuationFragment.class);

        fillCar(valuation, form);
        ((EditText) form.findViewById(R.id.view_mileage_editor)).setText("3");
        // Mileage "3" is typed directly here, since this test checks only the VIN in the order and
        // on the report.
        AppTestSupport.click(form.findViewById(R.id.txt_free_search));

        assertEquals("LFV2A21K5L4123400", server.calls("/order/saveOrder").get(0).get("vinCode"));
        Activity report = ValuationSteps.next(valuation);
        String screen = ValuationSteps.screen(report);
        assertTrue(screen, screen.contains("\"车架号：LFV2A21K5L4123400\""));
    }

    /** VIN, a 迈腾 style, 杭州 and the registration month the sheet offers. */
    private static void fillCar(Activity valuation, View form) throws Exception {
        ((EditText) form.findViewById(R.id.view_car_frame_textview)).setText("LFV2A21K5L4123400");
        AppTestSupport.click(form.findViewById(R.id.view_car_style_container));
        Object[] started = ValuationSteps.nextWithIntent(valuation);
        Activity chooser = (Activity) started[0];
        ValuationSteps.clickText(chooser.findViewById(R.id.choose_carmake_make_exListView), "大众");
        ValuationSteps.clickRow((AbsListView) chooser.findViewById(R.id.choose_carmake_mode_exListView), "迈腾");
        ValuationSteps.clickRow((AbsListView) chooser.findViewById(R.id.choose_carmake_style_pop_exListView),
                "2020款 2.0T 自动 旗舰型   30.99万");
        // Each picker's result goes back with the intent the picker was started with. The form's
        // fields are read from form, the fragment's view, after each delivery.
        ValuationSteps.deliverResult(valuation, (Intent) started[1], chooser);
        AppTestSupport.click(form.findViewById(R.id.view_car_place_container));
        started = ValuationSteps.nextWithIntent(valuation);
        Activity city = (Activity) started[0];
        ValuationSteps.clickRow((AbsListView) city.findViewById(R.id.gv), "杭州");
        ValuationSteps.deliverResult(valuation, (Intent) started[1], city);
        AppTestSupport.click(form.findViewById(R.id.view_car_license_date_container));
        started = ValuationSteps.nextWithIntent(valuation);
        Activity month = (Activity) started[0];
        // Done is tapped without moving the sheet, so the month is the first one it offers; the
        // first test reads that month back to compute mileage.
        AppTestSupport.click(month.findViewById(R.id.tv_sheet_time_done));
        ValuationSteps.deliverResult(valuation, (Intent) started[1], month);
    }
}
