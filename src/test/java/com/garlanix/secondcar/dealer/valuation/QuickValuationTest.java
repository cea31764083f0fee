/*
 * Follows the quick valuation from the home tool to its report and to the two screens the report
 * links to. After login and one coupon, the test opens the sample report, then fills style, city
 * and month through their pickers with ValuationSteps.nextWithIntent and deliverResult. It tries
 * the search with no mileage and then with mileage 5. Finally it checks the saved order, the
 * report's texts and prices, the ranking screen and the new-car offers screen.
 */
package com.garlanix.secondcar.dealer.valuation;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.PayPaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Home "快速估值" -> style (make, model, style lists), city, registration month and mileage ->
 * the valuation the stand-in works out, shown on the report screen, with its new-car offers. An empty
 * mileage is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickValuationTest {

    @Test
    public void styleCityDateAndMileageGiveTheReport() throws Exception {
        DealerServer server = AppTestSupport.server();
        Account dealer = ValuationSteps.login(server);
        // One free use of the quick valuation (goods 14), so no payment is needed.
        PayPaths.addCoupons(server.store(), dealer, 14, 1);
        Activity main = ValuationSteps.main();
        AppTestSupport.click(main.findViewById(R.id.relative_fast_Valuation));
        Activity search = ValuationSteps.next(main);

        // The sample report the screen offers (res/raw/quick_valuation_report_sample.json).
        AppTestSupport.click(search.findViewById(R.id.title_right_tv));
        String sample = ValuationSteps.screen(ValuationSteps.next(search));
        assertTrue(sample, sample.contains("\"快速估值报告示例\""));
        // The order id must match the one in the bundled sample.
        assertTrue(sample, sample.contains("#txt_order_id \"201906180001\""));

        AppTestSupport.click(search.findViewById(R.id.view_car_style_container));
        Object[] started = ValuationSteps.nextWithIntent(search);
        Activity chooser = (Activity) started[0];
        ValuationSteps.clickRow((AbsListView) chooser.findViewById(R.id.choose_carmake_make_exListView), "奥迪");
        ValuationSteps.clickRow((AbsListView) chooser.findViewById(R.id.choose_carmake_mode_exListView), "奥迪A4L");
        ValuationSteps.clickRow((AbsListView) chooser.findViewById(R.id.choose_carmake_style_pop_exListView),
                "2018款 2.0T 自动 舒适型   32.77万");
        // started[1] is the intent the form started the chooser with. Delivering the chooser's
        // result with it fills the style text read next.
        ValuationSteps.deliverResult(search, (Intent) started[1], chooser);
        assertEquals("奥迪A4L 2018款 2.0T 自动 舒适型",
                ((TextView) search.findViewById(R.id.view_car_style_textview)).getText().toString());

        AppTestSupport.click(search.findViewById(R.id.view_car_place_container));
        started = ValuationSteps.nextWithIntent(search);
        Activity city = (Activity) started[0];
        ValuationSteps.clickRow((AbsListView) city.findViewById(R.id.gv), "北京");
        ValuationSteps.deliverResult(search, (Intent) started[1], city);

        AppTestSupport.click(search.findViewById(R.id.view_car_license_date_container));
        started = ValuationSteps.nextWithIntent(search);
        Activity month = (Activity) started[0];
        AppTestSupport.click(month.findViewById(R.id.tv_sheet_time_done));
        ValuationSteps.deliverResult(search, (Intent) started[1], month);
        String regDate = ((TextView) search.findViewById(R.id.view_car_license_date_textview)).getText().toString();
        // Tapping done without moving the sheet gives the first month it offers.
        assertEquals("2020年12月", regDate);

        // No mileage yet: refused before anything is ordered.
        AppTestSupport.click(search.findViewById(R.id.txt_free_search));
        assertEquals("请输入行驶里程", ValuationSteps.toast());
        assertTrue(server.calls("/order/saveOrder").isEmpty());

        ((EditText) search.findViewById(R.id.view_mileage_editor)).setText("5");
        AppTestSupport.click(search.findViewById(R.id.txt_free_search));

        Map<String, String> order = server.calls("/order/saveOrder").get(0);
        // styleId and cityId are what the chosen style row and city send. Mileage 5 typed in the
        // form goes out as "50000", so the field is in units of ten thousand km (5 × 10000).
        assertEquals("10103", order.get("styleId"));
        assertEquals("201", order.get("cityId"));
        assertEquals("50000", order.get("mileage"));
        Activity report = ValuationSteps.next(search);
        String screen = ValuationSteps.screen(report);
        assertTrue(screen, screen.contains("\"快速估值报告\""));
        assertTrue(screen, screen.contains("\"奥迪A4L 2018款 2.0T 自动 舒适型\""));
        assertTrue(screen, screen.contains("\"5万公里\""));
        assertTrue(screen, screen.contains("#txt_city \"北京\""));
        // The prices are the stand-in's for this car: a dealer pays less than he sells for.
        double buy = price(report, R.id.txt_buy_car_purchase_price);
        double sell = price(report, R.id.txt_dealer_whole_car_price);
        // These are bounds, not exact values: buy above 5 and below sell, and sell below 32.77,
        // the price in the chosen style row. The message shows both numbers on failure.
        assertTrue(buy + " / " + sell, buy > 5 && buy < sell && sell < 32.77);

        // The residual ratio ranking of the car's level, from the same report.
        AppTestSupport.click(report.findViewById(R.id.precise_val_hedge_ranking));
        Activity ranking = ValuationSteps.next(report);
        String ranks = ValuationSteps.screen(ranking);
        assertTrue(ranks, ranks.contains("\"保值率排行\""));
        // The ranking screen must show rank 1 and an A4L style other than the report's own.
        assertTrue(ranks, ranks.contains("#txtRankNum \"1\""));
        assertTrue(ranks, ranks.contains("\"奥迪A4L 2020款 1.4T 自动 旗舰型\""));

        // 新车优惠: the new-car offers, headed by the report's car.
        AppTestSupport.click(report.findViewById(R.id.tv_new_car));
        Activity offers = ValuationSteps.next(report);
        // The first offer name is the report's exact style text. The dealer line is searched for
        // anywhere in the offers screen's dump.
        assertEquals("奥迪A4L 2018款 2.0T 自动 舒适型", AppTestSupport.textOf(offers, R.id.valuation_newcar_offer_name));
        assertTrue(ValuationSteps.screen(offers), ValuationSteps.screen(offers).contains("奥迪 4S店(城东店)"));
    }

    /**
     * Reads a price view's text, drops every 万 and parses the rest, so "28.5万" gives 28.5. Any
     * other text left over makes parseDouble throw NumberFormatException, which fails the test.
     */
    private static double price(Activity activity, int id) {
        String text = ((TextView) activity.findViewById(id)).getText().toString();
        return Double.parseDouble(text.replace("万", ""));
    }
}
