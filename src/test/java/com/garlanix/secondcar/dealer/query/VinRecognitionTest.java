/*
 * Exercises the VIN recognition tool from the home grid: input checking, paid queries, choosing a
 * style when one VIN matches several, and the record list. Each test gets a fresh stub server, a
 * logged-in dealer with one free use of goods item 5, and the tool's screen. All three tests type
 * through the query helper and then check the posted orders or the screen that follows.
 */
package com.garlanix.secondcar.dealer.query;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.PayPaths;
import com.garlanix.secondcar.dealer.ui.activity.tools.DifferenceConfigSelectActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.VinRecognitionReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Home tool "VIN识别" -> type a VIN -> the query is paid with a free use -> the recognition report.
 */
@RunWith(RobolectricTestRunner.class)
public class VinRecognitionTest {

    /**
     * Kept so that the tests can inspect the calls the app posts.
     */
    private DealerServer server;
    /**
     * The VIN tool screen opened in setup; query() types into it.
     */
    private Activity vinScreen;

    @Before
    public void openTool() throws Exception {
        server = AppTestSupport.server();
        Account dealer = AppTestSupport.login(server);
        // One coupon of goods item 5 lets the first accepted query be paid without coins.
        PayPaths.addCoupons(server.store(), dealer, 5, 1);
        vinScreen = AppTestSupport.homeTool(AppTestSupport.openMain(), "VIN识别");
    }

    /**
     * Sets the VIN, idles so the field's listeners see it, then taps query.
     */
    private void query(String vin) {
        ((EditText) vinScreen.findViewById(R.id.etVin)).setText(vin);
        AppTestSupport.idle();
        AppTestSupport.click(vinScreen.findViewById(R.id.btnQuery));
    }

    @Test
    public void recognisesVinAndRefusesBadCheckDigit() throws Exception {
        // This VIN differs from the valid one below only in its ninth character, the VIN check
        // digit, so the app rejects it locally.
        query("LSVAC14C0JS123456");
        assertEquals("车架号(VIN码)输入错误", ShadowToast.getTextOfLatestToast());
        // The rejection happens before any order is posted.
        assertTrue(server.calls("/order/saveOrder").isEmpty());

        query("LSVAC14C8JS123456");
        // get(0) is this query's order, because the rejected VIN posted none.
        assertEquals("LSVAC14C8JS123456", server.calls("/order/saveOrder").get(0).get("vinCode"));
        Activity report = AppTestSupport.next(vinScreen);
        assertTrue(report instanceof VinRecognitionReportActivity);
        String screen = AppTestSupport.screen(report);
        assertTrue(screen, screen.contains("车辆识别代码: LSVAC14C8JS123456"));
        assertTrue(screen, screen.contains("上汽大众 朗逸 2018款 1.4T DSG豪华版"));
        // The guide price comes from the stub data for this VIN.
        assertTrue(screen, screen.contains("14.59万"));
    }

    @Test
    public void vinOfSeveralStylesIsSettledByConfiguration() throws Exception {
        // This VIN matches more than one style, so the app opens configuration selection instead
        // of a report.
        query("LSVAA15A6JS654321");
        Activity select = AppTestSupport.next(vinScreen);
        assertTrue(select instanceof DifferenceConfigSelectActivity);
        // Tapping the "倒车雷达" option narrows the list to a single style.
        AppTestSupport.click(AppTestSupport.findText(select.getWindow().getDecorView(), "倒车雷达"));
        RecyclerView styles = select.findViewById(R.id.rvDiffConfig);
        assertEquals(1, styles.getChildCount());
        assertEquals("上汽大众 朗逸 2018款 1.5L 自动舒适版", ((TextView) styles.getChildAt(0)).getText().toString());
        AppTestSupport.click(styles.getChildAt(0));
        View confirm = select.findViewById(R.id.btnSelect);
        // Confirm is enabled only once a style has been picked.
        assertTrue(confirm.isEnabled());
        AppTestSupport.click(confirm);
        Activity report = AppTestSupport.next(select);
        String screen = AppTestSupport.screen(report);
        assertTrue(screen, screen.contains("上汽大众 朗逸 2018款 1.5L 自动舒适版"));
        assertTrue(screen, screen.contains("11.69万"));
        // Exactly one VIN record is saved for the chosen style.
        assertEquals(1, server.calls("/addUpdateVinRecord").size());
    }

    @Test
    public void typedVinAfterTappingRefundingRecordIsNewOrder() throws Exception {
        query("LZZAC14C4JS123456");
        // the unknown maker's order ends refunding; tap its record, close the dialog, query another VIN
        RecyclerView list = vinScreen.findViewById(R.id.rvVinRecognition);
        // The refunding record is the last row, so it is scrolled into view to be bound and
        // tappable.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppTestSupport.idle();
        AppTestSupport.click(AppTestSupport.requireText(vinScreen, "退款中"));
        // Closes the dialog that the tapped record opens, so the next taps reach the screen.
        ShadowDialog.getLatestDialog().dismiss();
        list.scrollToPosition(0);
        AppTestSupport.idle();
        query("LSVAC14C8JS123456");
        List<Map<String, String>> orders = server.calls("/order/saveOrder");
        // The last order carries the newly typed VIN, not the tapped record's, so it is a new
        // order.
        assertEquals("LSVAC14C8JS123456", orders.get(orders.size() - 1).get("vinCode"));
    }
}
