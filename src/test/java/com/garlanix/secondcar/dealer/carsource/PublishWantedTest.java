/*
 * Drives the dealer app's 急求急售 screens under Robolectric, against a DealerServer whose calls and
 * stored records the tests read back. Every test but the last enters through buyAndSell, which
 * logs the demo dealer in and opens the publish sheet. When a form starts a picker, the test does
 * not run the picker. It hands the form an answer with shadowOf(...).receiveResult, using
 * pickStyle for the car style and beijing for cities. The style built in pickStyle is what later
 * appears as the stored title and styleId, so that helper and those assertions must change
 * together.
 */
package com.garlanix.secondcar.dealer.carsource;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.ProvinceBeanResult;
import com.garlanix.secondcar.dealer.bean.common.SelectCitysResult;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.DealerStore;
import com.garlanix.secondcar.dealer.ui.activity.BuyAndSellActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CreateBuyCarInformationActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CreateSellCarInformationActivity;
import com.garlanix.secondcar.dealer.widget.CustomEditUnitItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 急求急售 -> "+" -> 我要急求: a form missing its phone cannot be sent and a wrong phone is
 * refused; filled in, it is published to the stand-in and listed back on the 急求 page; edited, it
 * keeps its style. 我要急售: the registration month picked in its sheet fills the last field and
 * turns 发布 on; a mileage brought from a valuation report and cleared reads as empty.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishWantedTest {

    /**
     * The steps run in a set order. The short phone is tried first, so the empty saveFastNeed call
     * list proves the refused tap sent nothing. The valid number comes next, and only then is the
     * stored record checked.
     */
    @Test
    public void publishCarWanted() throws Exception {
        DealerServer server = AppTestSupport.server();
        BuyAndSellActivity buyAndSell = buyAndSell(server);
        AppTestSupport.click(CarSourceSteps.withText(buyAndSell.getWindow().getDecorView(), "我要急求"));
        // The 我要急求 tap only records a start intent; the form is launched by hand from it, and that
        // same intent is kept to hand the form's result back to buyAndSell later.
        Intent createIntent = shadowOf(buyAndSell).getNextStartedActivity();
        Activity create = AppTestSupport.start(createIntent);

        // the brand picker and the area picker answer as they do
        pickStyle(create, R.id.customBrandCarSystem);
        AppTestSupport.click(CarSourceSteps.view(create, R.id.customSaveCarArea));
        Intent area = shadowOf(create).getNextStartedActivity();
        // The area picker never runs: Beijing, as beijing() builds it, is delivered straight to
        // the form under the "select_citys_result" extra.
        shadowOf(create).receiveResult(area, Activity.RESULT_OK, new Intent().putExtra("select_citys_result", beijing()));
        AppTestSupport.idle();

        View submit = CarSourceSteps.view(create, R.id.btnSubmit);
        EditText phone = CarSourceSteps.view(create, R.id.customMobile).findViewById(R.id.et_text_no_unit);
        // The phone field starts filled with the logged-in demo dealer's number, and clearing it
        // must turn 发布 off.
        assertEquals(DealerStore.DEMO_PHONE, phone.getText().toString());
        phone.setText("");
        assertFalse(submit.isEnabled());
        // Seven digits is not a valid mobile number, so the tap below must end in the 手机号输入错误
        // toast with no saveFastNeed call reaching the server.
        phone.setText("1380000");
        ((EditText) CarSourceSteps.view(create, R.id.customSellPrice).findViewById(R.id.et_text_unit)).setText("16");
        AppTestSupport.click(submit);
        assertEquals("手机号输入错误", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("/fastneed/saveFastNeed").isEmpty());

        // With eleven digits the same tap finishes the form and stores a fastneed record: its
        // title is the full name pickStyle returned, and the price typed as "16" is kept as the
        // number 16.0.
        phone.setText("13912345678");
        AppTestSupport.click(submit);
        assertTrue(create.isFinishing());
        Map<String, Object> kept = server.store().records("fastneed").get(0);
        assertEquals("广汽本田 雅阁 2019款 1.5T 230TURBO 舒适版", kept.get("title"));
        assertEquals("13912345678", kept.get("phone"));
        assertEquals(16.0, kept.get("expectPrice"));

        // The form's result code is passed back to the list screen by hand so the 急求 page reloads;
        // the price 16 is then listed with two decimals as 16.00万.
        shadowOf(buyAndSell).receiveResult(createIntent, shadowOf(create).getResultCode(), null);
        AppTestSupport.idle();
        assertNotNull(CarSourceSteps.withText(buyAndSell.getBuyCarFragment().getView(), "期望收购价:16.00万"));

        // edited (as its edit button opens it), it keeps the style it was published with
        CreateBuyCarInformationActivity.actionStart(buyAndSell, (Integer) kept.get("id"));
        // actionStart with the stored record's id reopens the form for editing; until waits
        // because 13912345678 only appears once the record has loaded into the form.
        Activity edit = AppTestSupport.next(buyAndSell);
        AppTestSupport.until("the record in the form",
                () -> CarSourceSteps.withText(edit.getWindow().getDecorView(), "13912345678") != null);
        AppTestSupport.click(CarSourceSteps.view(edit, R.id.btnSubmit));
        assertTrue(edit.isFinishing());
        // Submitting unchanged sends exactly one updateFastNeed call, and styleId is still 300501,
        // the id pickStyle set.
        assertEquals(1, server.calls("/fastneed/updateFastNeed").size());
        assertEquals(300501, kept.get("styleId"));
    }

    /**
     * Fills every field of the sale form except the registration month and checks that 发布 stays
     * off until that one field is set.
     */
    @Test
    public void saleFormTakesTheRegistrationMonth() throws Exception {
        BuyAndSellActivity buyAndSell = buyAndSell(AppTestSupport.server());
        AppTestSupport.click(CarSourceSteps.withText(buyAndSell.getWindow().getDecorView(), "我要急售"));
        Activity sell = AppTestSupport.next(buyAndSell);
        pickStyle(sell, R.id.customCarStyle);
        // Both city fields get a result whose locationCity is the single city from beijing(), not
        // its province list.
        SelectCitysResult located = new SelectCitysResult();
        located.locationCity = beijing().provinces.get(0).citys.get(0);
        // Each field starts its own picker, so the loop takes that field's intent right after its
        // click and answers it before the next field is clicked.
        for (int field : new int[]{R.id.customRegistrationAddress, R.id.customCarPlace}) {
            AppTestSupport.click(CarSourceSteps.view(sell, field));
            Intent city = shadowOf(sell).getNextStartedActivity();
            shadowOf(sell).receiveResult(city, Activity.RESULT_OK, new Intent().putExtra("select_citys_result", located));
        }
        ((EditText) CarSourceSteps.view(sell, R.id.customMileage).findViewById(R.id.et_text_unit)).setText("3");
        ((EditText) CarSourceSteps.view(sell, R.id.customSellPrice).findViewById(R.id.et_text_unit)).setText("12");
        ((EditText) CarSourceSteps.view(sell, R.id.customDetailsAddress).findViewById(R.id.et_text_muiti_line)).setText("朝阳区望京街1号");
        // The agreement box is ticked as well, so the disabled 发布 below can only come from the
        // empty registration month.
        AppTestSupport.click(CarSourceSteps.view(sell, R.id.checkboxAgree));
        View submit = CarSourceSteps.view(sell, R.id.btn_submit);
        assertFalse(submit.isEnabled());

        AppTestSupport.click(CarSourceSteps.view(sell, R.id.customRegistrationData));
        Intent monthIntent = shadowOf(sell).getNextStartedActivity();
        // Unlike the other pickers, the month sheet really runs: the test sets year 2019 and month
        // 6 on its NumberPickers, taps done, and forwards the sheet's own result code and intent
        // to the form.
        Activity month = AppTestSupport.start(monthIntent);
        ((NumberPicker) CarSourceSteps.view(month, R.id.yearNumberPicker)).setValue(2019);
        ((NumberPicker) CarSourceSteps.view(month, R.id.monthNumberPicker)).setValue(6);
        AppTestSupport.click(CarSourceSteps.view(month, R.id.tv_sheet_time_done));
        shadowOf(sell).receiveResult(monthIntent, shadowOf(month).getResultCode(), shadowOf(month).getResultIntent());
        AppTestSupport.idle();
        // Month 6 is written with two digits as 2019-06, and with the last empty field filled 发布
        // turns on.
        assertNotNull(CarSourceSteps.withText(CarSourceSteps.view(sell, R.id.customRegistrationData), "2019-06"));
        assertTrue(submit.isEnabled());
    }

    /**
     * The stored fastsell record is changed before the list opens, so the detail screen loads the
     * car with vinCode and addMaintenance set and must show the 维保记录 section and its report link.
     */
    @Test
    public void saleWithMaintenanceShowsItsReport() throws Exception {
        DealerServer server = AppTestSupport.server();
        BuyAndSellActivity buyAndSell = buyAndSell(server);
        String title = "一汽-大众 速腾 2015款 1.4T 280TSI 舒适型";
        // Every fastsell record with this title is changed; if none has it, the loop does nothing
        // and the visibility check below fails.
        for (Map<String, Object> car : server.store().records("fastsell")) {
            if (title.equals(car.get("title"))) { // its seller gave a valid VIN and added the maintenance record
                car.put("vinCode", "LSVAC14C8JS123456");
                car.put("addMaintenance", 1);
            }
        }
        // title_radio2 switches the screen to its sell list, where the row with the edited car's
        // title is tapped.
        AppTestSupport.click(CarSourceSteps.view(buyAndSell, R.id.title_radio2));
        AppTestSupport.click(AppTestSupport.rowOf(buyAndSell.getSellCarFragment().getView(), title));
        Activity details = AppTestSupport.next(buyAndSell);
        assertEquals("维保记录 section", View.VISIBLE, CarSourceSteps.view(details, R.id.layout_repair_presentation).getVisibility());
        AppTestSupport.requireText(details, "查看报告 >");
    }

    /**
     * Starts the sale form straight from an intent with fast-sell id -1 and a mileage of "3",
     * without going through the publish sheet.
     */
    @Test
    public void clearedPrefilledMileageIsEmpty() throws Exception {
        AppTestSupport.server();
        Activity sell = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), CreateSellCarInformationActivity.class)
                .putExtra(CreateSellCarInformationActivity.BUNDLE_FAST_SELL_ID, -1)
                .putExtra(CreateSellCarInformationActivity.BUNDLE_MILEAGE, "3"));
        CustomEditUnitItemView mileage = (CustomEditUnitItemView) CarSourceSteps.view(sell, R.id.customMileage);
        // The mileage from the intent is shown with two decimals, so "3" becomes "3.00"; once the
        // text is cleared, getText returns an empty string.
        assertEquals("3.00", mileage.getText());
        ((EditText) mileage.findViewById(R.id.et_text_unit)).setText("");
        assertEquals("", mileage.getText());
    }

    /** Logged in as the demo dealer: home -> 急求急售 -> "+", the publish sheet shown. */
    private static BuyAndSellActivity buyAndSell(DealerServer server) throws Exception {
        // Logs in as the store's demo account before the main screen starts, so every screen
        // opened from it runs as that dealer.
        CarSourceSteps.loginAs(server, server.store().account(DealerStore.DEMO_PHONE));
        Activity main = CarSourceSteps.startMain();
        AppTestSupport.click(CarSourceSteps.view(main, R.id.saler_platform_layout));
        // The cast relies on saler_platform_layout opening BuyAndSellActivity; fab_btn then shows
        // the sheet whose 我要急求 and 我要急售 entries the tests tap.
        BuyAndSellActivity buyAndSell = (BuyAndSellActivity) AppTestSupport.next(main);
        AppTestSupport.click(CarSourceSteps.view(buyAndSell, R.id.fab_btn));
        return buyAndSell;
    }

    /** Taps the form's style field and answers as the style picker does. */
    private static void pickStyle(Activity form, int field) {
        AppTestSupport.click(CarSourceSteps.view(form, field));
        // The click only records the picker's intent. The answer is built here as a
        // JzgCarChooseStyle with brand 40, mode 3005 and id 300501, and its full name becomes the
        // published title.
        Intent pick = shadowOf(form).getNextStartedActivity();
        JzgCarChooseStyle style = new JzgCarChooseStyle();
        style.setBrandId(40);
        style.setModeId(3005);
        style.setId(300501);
        style.setFullName("广汽本田 雅阁 2019款 1.5T 230TURBO 舒适版");
        // The result code passed is 0x00000001 rather than RESULT_OK, and the style travels under
        // the "mQueryCarStyle" extra.
        shadowOf(form).receiveResult(pick, 0x00000001, new Intent().putExtra("mQueryCarStyle", style));
    }

    /** Beijing, as the multi-city picker returns it. */
    private static SelectCitysResult beijing() {
        // Builds one province holding one city, both named 北京, with cityCount and checkAll set to
        // 1; publishCarWanted passes the whole result, while saleFormTakesTheRegistrationMonth
        // uses only its first city.
        ProvinceBeanResult province = new ProvinceBeanResult();
        province.id = 2;
        province.name = "北京";
        province.cityCount = 1;
        province.checkAll = 1;
        CityBean city = new CityBean();
        city.id = 201;
        city.name = "北京";
        province.citys = new ArrayList<>();
        province.citys.add(city);
        SelectCitysResult result = new SelectCitysResult();
        result.provinces = new ArrayList<>();
        result.provinces.add(province);
        return result;
    }
}
