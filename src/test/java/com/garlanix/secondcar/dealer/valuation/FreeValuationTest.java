/*
 * Walks a logged-in dealer from the seller platform to a car's details, asks for a free valuation,
 * and checks the request and the report screen. It then sends price feedback from that report. The
 * store's freeValuation records join the two halves: the one record the valuation makes supplies
 * the id that the feedback record must carry as reportId.
 */
package com.garlanix.secondcar.dealer.valuation;

import android.app.Activity;
import android.widget.EditText;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.DealerServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Free valuation and its price feedback: a car for sale is valued for free from its details, the report
 * shows the stand-in's valuation, and the dealer's own prices for it are kept.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeValuationTest {

    @Test
    public void carForSaleIsValuedAndFeedbackKept() throws Exception {
        DealerServer server = AppTestSupport.server();
        ValuationSteps.login(server);
        Activity main = ValuationSteps.main();
        AppTestSupport.click(main.findViewById(R.id.saler_platform_layout));
        Activity buyAndSell = ValuationSteps.next(main);
        AppTestSupport.click(buyAndSell.findViewById(R.id.title_radio2));
        AppTestSupport.click(AppTestSupport.rowOf(buyAndSell.getWindow().getDecorView(), "一汽-大众 速腾 2015款 1.4T 280TSI 舒适型"));
        Activity details = ValuationSteps.next(buyAndSell);

        AppTestSupport.click(details.findViewById(R.id.tv_valuation_details_data));
        // The first free appraisal call must send the car's registration date in year-month-day
        // form.
        Map<String, String> asked = server.calls("/appraise/freeAppraise").get(0);
        assertEquals("2015-09-01", asked.get("regDate"));
        Activity report = ValuationSteps.next(details);
        String screen = ValuationSteps.screen(report);
        assertTrue(screen, screen.contains("\"一汽-大众 速腾 2015款 1.4T 280TSI 舒适型\""));
        assertTrue(screen, screen.contains("#txt_city \"北京\""));
        assertTrue(screen, screen.contains("\"同款车成交记录\""));
        List<Map<String, Object>> kept = server.store().records("freeValuation");
        // Exactly one freeValuation record must exist, so get(0) below is this valuation's report.
        assertEquals(1, kept.size());

        AppTestSupport.click(report.findViewById(R.id.ll_price_feedback));
        Activity feedback = ValuationSteps.next(report);
        // Tapping frame3 is what gives the stored feedback a carCondition of "3".
        AppTestSupport.click(feedback.findViewById(R.id.frame3));
        ((EditText) feedback.findViewById(R.id.edt_real_buy_price)).setText("2.9");
        ((EditText) feedback.findViewById(R.id.edt_real_retail_car)).setText("3.5");
        AppTestSupport.click(feedback.findViewById(R.id.txt_publish_price_feedback));
        assertEquals("提交成功", ValuationSteps.toast());
        assertTrue(feedback.isFinishing());
        Map<String, Object> mine = server.store().records("priceFeedback").get(0);
        // String.valueOf turns the stored id, whatever its type, into the string form the feedback
        // record holds. The two compare equal only when the feedback names this report.
        assertEquals(String.valueOf(kept.get(0).get("id")), mine.get("reportId"));
        assertEquals("3", mine.get("carCondition"));
        // realRecoverPrice holds the text typed into edt_real_buy_price, unchanged.
        assertEquals("2.9", mine.get("realRecoverPrice"));
    }
}
