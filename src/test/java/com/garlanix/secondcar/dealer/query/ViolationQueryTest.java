/*
 * Drives the violation query from the home grid through the app's own VIN keyboard to the
 * violation report. The test turns the grid entry on, opens the tool, and types the plate, the VIN
 * and the engine number. It tries a mismatching engine number first and checks the refusal toast,
 * then the correct one and checks the report. The @After hook resets the static grid flag.
 */
package com.garlanix.secondcar.dealer.query;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.helper.HomeToolsEnum;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.CarCatalog;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.PayPaths;
import com.garlanix.secondcar.dealer.ui.activity.tools.ViolationReportActivity;
import com.garlanix.secondcar.dealer.widget.CustomKeyBoardView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Home tool "违章查询" (its grid entry switched on) -> plate, VIN typed on the app's own VIN
 * keyboard, engine number -> paid with a free use -> the violation report. An engine number that does
 * not belong to the plate is refused, and the screen tells the reason.
 */
@RunWith(RobolectricTestRunner.class)
public class ViolationQueryTest {

    @After
    public void hideEntry() {
        // The enum flag persists across tests in the JVM, so it is turned off after each run.
        HomeToolsEnum.WZCX.setUse(false);
    }

    @Test
    public void queryShowsViolations() throws Exception {
        DealerServer server = AppTestSupport.server();
        Account dealer = AppTestSupport.login(server);
        // Two free uses of goods item 15, one for each of the two query attempts below.
        PayPaths.addCoupons(server.store(), dealer, 15, 2);
        // Set before the main screen opens, so the grid includes the tool.
        HomeToolsEnum.WZCX.setUse(true);
        Activity home = AppTestSupport.homeTool(AppTestSupport.openMain(), "违章查询");
        // The car's papers: what the traffic bureau has registered for the plate.
        CarCatalog.PlateCar car = CarCatalog.byPlate("京A12345");

        ((EditText) home.findViewById(R.id.etPlateNo)).setText("A12345");
        EditText vin = home.findViewById(R.id.etVin);
        // MotionEvent needs event times; the current uptime serves for both the down time and the
        // event time.
        long now = SystemClock.uptimeMillis();
        // A touch on the VIN field, not setText, is what brings up the custom keyboard.
        vin.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The keyboard is looked up among the direct children of flContent only.
        CustomKeyBoardView keyboard = find((ViewGroup) home.findViewById(R.id.flContent));
        // find returns null when no direct child is the keyboard, so this fails clearly instead of
        // throwing later.
        assertNotNull(keyboard);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // 'I' is a letter VINs never use; the assertion below shows the keyboard drops it, because
        // the field ends equal to the VIN.
        keyboard.onKey('I', new int[]{'I'});
        for (char c : car.vin.toCharArray()) {
            keyboard.onKey(c, new int[]{c});
        }
        assertEquals(car.vin, vin.getText().toString());
        ((EditText) home.findViewById(R.id.edtFDJ)).setText("Z" + car.engineNo.substring(1));
        // Lets the field changes settle before the tap.
        AppTestSupport.idle();
        AppTestSupport.click(home.findViewById(R.id.btnQuery));
        // The first letter of the engine number is changed to "Z", so it no longer matches the
        // plate. The refusal toast says the fee will be refunded.
        assertEquals("车架号或发动机号与车牌不符，查询费用将退回", ShadowToast.getTextOfLatestToast());

        ((EditText) home.findViewById(R.id.edtFDJ)).setText(car.engineNo);
        AppTestSupport.idle();
        // The same form, with the catalog's engine number, now goes through to the report.
        AppTestSupport.click(home.findViewById(R.id.btnQuery));

        Activity report = AppTestSupport.next(home);
        assertTrue(report instanceof ViolationReportActivity);
        assertEquals("违章报告", AppTestSupport.textOf(report, R.id.title_middle));
        String screen = AppTestSupport.screen(report);
        assertTrue(screen, screen.contains("京A12345"));
        assertTrue(screen, screen.contains("VIN: " + car.vin));
        // The report lists the VIN and the engine number exactly as typed.
        assertTrue(screen, screen.contains("发动机编号: " + car.engineNo));
    }

    /**
     * Scans only one level of children and returns the first CustomKeyBoardView, or null.
     */
    private static CustomKeyBoardView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof CustomKeyBoardView) {
                return (CustomKeyBoardView) group.getChildAt(i);
            }
        }
        return null;
    }
}
