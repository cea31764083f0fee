/*
 * Drives the precise valuation flow through the app's real screens against the local DealerServer.
 * The form is reached from the home tools grid. Each chooser screen the form starts for a result
 * is answered by answer or sheet. The condition screen's seven steps are then tapped, and the
 * order the server stored is checked together with the report screen. QueryPaths' licence photo is
 * static state set by the first test and reset after every test; the second test starts the panel
 * marking screen directly and toggles its window focus.
 */
package com.garlanix.secondcar.dealer.precise;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.SelectCitysResult;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.PayPaths;
import com.garlanix.secondcar.dealer.stub.QueryPaths;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.CarProblemIdentificationActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.ValuationPreciseActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.AccurateAppraiseActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.VehicleConditionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import static com.garlanix.secondcar.dealer.AppTestSupport.click;
import static com.garlanix.secondcar.dealer.AppTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A precise valuation order from the home tools grid: the VIN from a licence photo, the car,
 * the condition items and a free use make a paid order whose report ValuationPreciseActivity shows. The panel
 * marking screen keeps one set of markers when its window gains focus again.
 */
@RunWith(RobolectricTestRunner.class)
public class AccurateAppraiseTest {

    /**
     * Runs after every test, pass or fail, so the OCR result set for one test cannot answer
     * another test's photo upload.
     */
    @After
    public void forgetLicence() {
        QueryPaths.setLicencePhoto(null);
    }

    @Test
    public void photoCarAndConditionMakeAnOrderWithAReport() throws Exception {
        DealerServer server = AppTestSupport.server();
        Account me = PreciseSteps.login(server);
        // Gives this account a free use; with it the submit ends in an order already paid, which
        // the payStatus 1 check below needs, instead of a payment screen.
        PayPaths.addCoupons(server.store(), me, 1, 1);
        Activity form = AppTestSupport.homeTool(AppTestSupport.openMain(), "精准估值");
        assertTrue(form instanceof AccurateAppraiseActivity);

        // The VIN read from a licence photo picked in the album.
        QueryPaths.setLicencePhoto(DealerServer.map("vIN", PreciseSteps.VIN));
        click(form.findViewById(R.id.ivCapture));
        click(AppTestSupport.requireText(form, "从相册选择"));
        // The album hands chosen paths back under localPhotos; a real JPEG is written first so the
        // upload has content, and the server answers it with the VIN set above.
        answer(form, new Intent().putStringArrayListExtra("localPhotos",
                new ArrayList<>(Collections.singletonList(PreciseSteps.photo(form).getAbsolutePath()))));
        assertEquals(PreciseSteps.VIN, AppTestSupport.textOf(form, R.id.etVin));
        // The car, as the style chooser hands it back.
        click(form.findViewById(R.id.view_car_style_container));
        JzgCarChooseStyle style = new JzgCarChooseStyle();
        style.setId(50103);
        style.setFullName("速腾 2018款 1.6L 自动 舒适型");
        style.setYear(2018);
        // The regDate checked below, 2019-12-01, is MaxYEAR's month with day 01, with the
        // registration sheet closed by its done button without any change.
        style.setMinYEAR("2017-01");
        style.setMaxYEAR("2019-12");
        answer(form, new Intent().putExtra("mQueryCarStyle", style));
        // The colour from the colour sheet, registration month and transfers from theirs.
        click(form.findViewById(R.id.view_car_color_container));
        // The colour list opens as a popup window, not an activity, so it is found through the
        // application's latest popup; child 1 is the colour the report later shows as 蓝色.
        RecyclerView colors = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.recyclerView);
        click(colors.getChildAt(1));
        click(form.findViewById(R.id.view_car_license_date_container));
        // Unlike the choosers above, these sheets are really started by the test, so their own
        // done button builds the result handed back to the form.
        sheet(form, R.id.tv_sheet_time_done);
        click(form.findViewById(R.id.view_car_transfer_ownership_textview));
        sheet(form, R.id.tv_sheet_frequency_done);
        // The city, as the city chooser hands it back; the mileage typed in.
        click(form.findViewById(R.id.view_car_place_container));
        SelectCitysResult city = new SelectCitysResult();
        city.city = new CityBean();
        city.city.id = 201;
        city.city.name = "北京";
        answer(form, new Intent().putExtra("select_citys_result", city));
        ((EditText) form.findViewById(R.id.view_mileage_editor)).setText("3.5");

        // The mileage typed as 3.5 is posted as 35000 (3.5 × 10000), as the mileage check below
        // shows.
        click(form.findViewById(R.id.txt_next));
        Activity condition = next(form);
        assertTrue(condition instanceof VehicleConditionActivity);
        // Seven condition steps share one RecyclerView id that each tap refills. Step 0 takes the
        // second answer, which posts appearance 3; the first answer would post 5, as the condition
        // test in the query package shows.
        for (int step = 0; step < 7; step++) {
            RecyclerView answers = condition.findViewById(R.id.rv_vehicle_appearance);
            click(answers.getChildAt(step == 0 ? 1 : 0));
        }
        click(condition.findViewById(R.id.txt_submit_valuation));

        // The order is read straight from the server's store, so payStatus and orderStatus are the
        // server's view after the free use was spent.
        Map<String, Object> order = PreciseSteps.lastOrder(server, me);
        assertEquals(1, order.get("payStatus"));
        assertEquals(PayPaths.ORDER_REPORT, order.get("orderStatus"));
        // params holds the form fields exactly as they were posted, all as strings.
        @SuppressWarnings("unchecked")
        Map<String, String> posted = (Map<String, String>) order.get("params");
        assertEquals("2019-12-01", posted.get("regDate"));
        assertEquals("35000", posted.get("mileage"));
        assertEquals("3", posted.get("appearance"));
        // The report screen is started by the condition screen, not by the form.
        Activity report = next(condition);
        assertTrue(report instanceof ValuationPreciseActivity);
        android.view.View screen = report.getWindow().getDecorView();
        assertEquals("车架号VIN: " + PreciseSteps.VIN, AppTestSupport.textOf(screen, R.id.tv_vin));
        assertEquals("速腾 2018款 1.6L 自动 舒适型", AppTestSupport.textOf(screen, R.id.valuation_sell_carInfo_name));
        assertEquals("蓝色", AppTestSupport.textOf(screen, R.id.tv_car_color));
        @SuppressWarnings("unchecked")
        Map<String, Object> valued = (Map<String, Object>) order.get("report");
        // The C2B price is the stored report's figure with 万 appended, so the expectation is built
        // from the server's record rather than from a fixed number.
        assertEquals(valued.get("c2BPrices") + "万", AppTestSupport.textOf(screen, R.id.tv_c2b_price));
        assertEquals(valued.get("compositeRatingDesc"), AppTestSupport.textOf(screen, R.id.tv_composite_rating_desc));
    }

    /**
     * The panel marking screen (CarProblemIdentificationActivity): the window losing and gaining
     * focus again, as around a dialog, leaves one set of markers that keeps the panel marked.
     */
    @Test
    public void markedPanelKeepsOneMarkerSetWhenFocusReturns() throws Exception {
        PreciseSteps.login(AppTestSupport.server());
        Activity marking = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), CarProblemIdentificationActivity.class));
        // Focus is given first, as a shown window would have it, before the panel labels are
        // looked up.
        marking.onWindowFocusChanged(true);
        // The labels share one parent with the panel image and the dots, so that parent's child
        // count measures how many markers exist.
        ViewGroup panels = (ViewGroup) AppTestSupport.requireText(marking, "前保险杠").getParent();
        click(AppTestSupport.requireText(panels, "前保险杠"));
        // Losing and regaining focus repeats the focus path; 27 children means no second set of 13
        // dots and 13 labels was added.
        marking.onWindowFocusChanged(false);
        marking.onWindowFocusChanged(true);
        assertEquals("the image, 13 dots and 13 labels", 27, panels.getChildCount());
        assertEquals(marking.getResources().getColor(R.color.color_red1),
                AppTestSupport.requireText(panels, "前保险杠").getCurrentTextColor());
        // 1/13: one panel marked out of 13.
        assertEquals("1/13", AppTestSupport.textOf(marking, R.id.txt_abnormality));
    }

    /** Answers the screen the form started for a result, as that screen would. */
    private static void answer(Activity form, Intent data) {
        // Takes the next start the form made for a result, so calls must follow the clicks in the
        // same order, or a result answers the wrong request.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, data);
        // Runs the work the result handling queued before the next click or assertion.
        AppTestSupport.idle();
    }

    /** Opens the sheet the form started, taps its done button and hands its answer back. */
    private static void sheet(Activity form, int doneId) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        Activity sheet = AppTestSupport.start(started.intent);
        click(sheet.findViewById(doneId));
        // The sheet's own result code and intent, set by its done button, are handed to the form
        // unchanged.
        shadowOf(form).receiveResult(started.intent, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        AppTestSupport.idle();
    }
}
