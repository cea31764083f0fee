/*
 * Opens the sample report from the precise valuation form's title button and follows each report
 * section to the screen it opens. It checks both what those screens show and the parameters the
 * server recorded for their requests. server.calls(path).get(0) reads the first recorded request
 * to that path, so each check needs the click to have sent at least one.
 */
package com.garlanix.secondcar.dealer.precise;

import android.app.Activity;
import android.view.View;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.ui.activity.NewCarOfferActivity;
import com.garlanix.secondcar.dealer.ui.activity.SimilarCarStyleConfigActivity;
import com.garlanix.secondcar.dealer.ui.activity.SimilarModelsActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.ValuationPreciseActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationHedgeActivity;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.garlanix.secondcar.dealer.AppTestSupport.click;
import static com.garlanix.secondcar.dealer.AppTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The report details, from the sample report of the precise valuation tool: prices, charts,
 * new-car offers, the hedge-ratio ranking, similar models and their configuration.
 */
@RunWith(RobolectricTestRunner.class)
public class PreciseReportTest {

    @Test
    public void reportDetailsOpenTheirScreens() throws Exception {
        DealerServer server = AppTestSupport.server();
        PreciseSteps.login(server);
        Activity form = AppTestSupport.homeTool(AppTestSupport.openMain(), "精准估值");
        // The form's right title button opens the sample report with no order or payment.
        click(form.findViewById(R.id.title_right_tv));
        Activity report = next(form);
        assertTrue(report instanceof ValuationPreciseActivity);
        View screen = report.getWindow().getDecorView();
        assertEquals("雅阁 2018款 2.4L 自动 舒适型", AppTestSupport.textOf(screen, R.id.valuation_sell_carInfo_name));
        // 11.60万 and the rank of 5 are fixed figures of the sample report the server returns.
        assertEquals("11.60万", AppTestSupport.textOf(screen, R.id.precise_val_price_left));
        assertEquals("该车在 北京地区 中型车 保值率排行第5", AppTestSupport.textOf(screen, R.id.precise_val_hedge_info));
        LineChart future = screen.findViewById(R.id.spread_line_chat_fut);
        // The first future-price data set holds three points.
        assertEquals(3, future.getData().getDataSets().get(0).getEntryCount());

        // New-car offers for the style in the report's city.
        click(report.findViewById(R.id.rl_new_car_preferential_price));
        Activity offers = next(report);
        assertTrue(offers instanceof NewCarOfferActivity);
        Map<String, String> asked = server.calls("/appraise/getDealerList").get(0);
        // 40103 is the sample report's style, passed on as the styleId of the dealer list request.
        assertEquals("40103", asked.get("styleId"));
        assertEquals("本田 4S店(城东店)", AppTestSupport.textOf(offers, R.id.tv_company));

        // The hedge-ratio ranking of the report's level and city, at the valued model.
        click(report.findViewById(R.id.precise_val_hedge_ranking));
        Activity hedge = next(report);
        assertTrue(hedge instanceof ValuationHedgeActivity);
        assertEquals("中型车保值率排行", AppTestSupport.textOf(hedge, R.id.tv_hedge_level));
        // requireText fails the test unless the ranking lists the valued model.
        AppTestSupport.requireText(hedge, "本田 雅阁");

        // Similar models of the same model, then one of them next to the valued style.
        click(report.findViewById(R.id.valuation_precise_config_more));
        Activity similar = next(report);
        assertTrue(similar instanceof SimilarModelsActivity);
        // 2019-03-01 is the registration date the similar-models request sends.
        assertEquals("2019-03-01", server.calls("/appraise/getSimilarCarStyleList").get(0).get("regDate"));
        View first = AppTestSupport.requireText(similar, "雅阁 2016款 2.4L 手动 舒适型");
        // Searching only the row's parent ties 缺少配置 to that same similar style rather than to any
        // row.
        AppTestSupport.requireText((View) first.getParent(), "缺少配置");
        click(((View) first.getParent()).findViewById(R.id.tv_valuation_details_tv));
        Activity config = next(similar);
        assertTrue(config instanceof SimilarCarStyleConfigActivity);
        // 40101 is the chosen similar style's id, sent as similarStyleId.
        assertEquals("40101", server.calls("/appraise/getSimilarCarStyleConfig").get(0).get("similarStyleId"));
        assertEquals("雅阁 2016款 2.4L 手动 舒适型", AppTestSupport.textOf(config, R.id.valuation_sell_carInfo_name));
        AppTestSupport.requireText(config, "2016款");
    }
}
