/*
 * Logs the demo account in by password from the mine tab, goes to the home tab, opens the 在售库存
 * tool, grants location permissions and taps its city field, which starts SelectCityActivity for a
 * result. The test starts that activity itself from the captured request. It waits until the
 * location line has left 正在定位..., and then picks a province and one of its cities through
 * clickRow. The picker's result is handed back to the tool with the same request intent, and the
 * tool's city field must then show 杭州.
 */
package com.garlanix.secondcar.dealer.shell;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.common.BaseSelectBean;
import com.garlanix.secondcar.dealer.stub.DealerStore;
import com.garlanix.secondcar.dealer.ui.activity.MainActivity;
import com.garlanix.secondcar.dealer.ui.activity.common.SelectCityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The city choice as the on-sale inventory tool opens it: the located city (AMap finds no fix
 * here), the hot cities, a province, then one of its cities, handed back to the tool.
 */
@RunWith(RobolectricTestRunner.class)
public class CityTest {

    @Test
    public void provinceThenCity() throws Exception {
        // Called before any screen opens; its return value is not needed in this test.
        AppTestSupport.server();
        MainActivity main = AppTestSupport.openMineTab();
        AppTestSupport.click(main.findMyCenterFragment().getView().findViewById(R.id.login));
        AppShellSteps.loginByPassword(main, DealerStore.DEMO_PHONE, DealerStore.DEMO_PASSWORD);
        // Login was started from the mine tab, so the home tab is selected again to reach its
        // tools.
        AppTestSupport.click(main.findViewById(R.id.rgTools).findViewById(R.id.rb_home_tab));
        Activity sale = AppTestSupport.homeTool(main, "在售库存");

        // The user allows location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppTestSupport.click(sale.findViewById(R.id.tvCity));
        // Robolectric only records the start-for-result, so the request is captured here; its
        // intent is used both to start the picker and to deliver the result back.
        ShadowActivity.IntentForResult request = shadowOf(sale).getNextStartedActivityForResult();
        SelectCityActivity city = (SelectCityActivity) AppTestSupport.start(request.intent);

        ListView provinces = city.findViewById(R.id.fragment_select_province).findViewById(R.id.listview);
        // The location library answers from its own thread, sometimes after the screen has settled.
        AppTestSupport.until("the location's answer",
                () -> !"正在定位...".equals(((TextView) provinces.findViewById(R.id.message)).getText().toString()));
        // After the wait, failure is the only status accepted, because no location fix is
        // available in this environment.
        assertEquals("定位失败", ((TextView) provinces.findViewById(R.id.message)).getText().toString());
        // 杭州 is looked up in the grid inside the province list, where the hot cities are shown
        // above the provinces.
        assertNotNull(AppTestSupport.findText(provinces.findViewById(R.id.gv), "杭州"));
        clickRow(provinces, "浙江");
        ListView cities = city.findViewById(R.id.fragment_select_city).findViewById(R.id.listview);
        // Picking 浙江 fills the city list with exactly three rows.
        assertEquals(3, cities.getAdapter().getCount());
        clickRow(cities, "杭州");

        ShadowActivity shadow = shadowOf(city);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        // receiveResult delivers the picker's result code and intent to the tool as if the picker
        // had returned on its own; the idle call then lets the tool update its city field.
        shadowOf(sale).receiveResult(request.intent, Activity.RESULT_OK, result);
        AppTestSupport.idle();
        assertEquals("杭州", ((TextView) sale.findViewById(R.id.tvCity)).getText().toString());
    }

    /** Clicks the list row whose bean is named {@code name}, as a tap would. */
    private static void clickRow(ListView list, String name) {
        // Rows are matched on the bean's name rather than on displayed text, and items that are
        // not BaseSelectBean are skipped.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof BaseSelectBean && name.equals(((BaseSelectBean) item).name)) {
                // getChildAt takes the index among visible children, so the adapter position is
                // shifted by the first visible position; for example, position 5 with position 2
                // first on screen is child 3.
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, adapter.getItemId(i));
                AppTestSupport.idle();
                return;
            }
        }
        // The failure message includes the adapter's row count to show how many rows were
        // searched.
        throw new AssertionError("no row " + name + " in " + adapter.getCount() + " rows");
    }
}
