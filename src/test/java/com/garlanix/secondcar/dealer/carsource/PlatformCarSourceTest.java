package com.garlanix.secondcar.dealer.carsource;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.ReponseKeyWord;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.DealerStore;
import com.garlanix.secondcar.dealer.ui.activity.carReource.PlatformCarResouceSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home -> 平台车源: the platform's cars, one opened (price, same-series cars) and collected on
 * the stand-in; mine tab -> 车源记录 lists the car looked at. The platform list's search keeps its
 * results area while a search is under way.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformCarSourceTest {

    private static final String CAR = "华晨宝马 3系 2019款 325Li M运动套装";

    @Test
    public void listDetailCollectAndRecords() throws Exception {
        DealerServer server = AppTestSupport.server();
        CarSourceSteps.loginAs(server, server.store().account(DealerStore.DEMO_PHONE));
        Activity main = CarSourceSteps.startMain();
        AppTestSupport.click(CarSourceSteps.view(main, R.id.sales_platform_layout));
        Activity platform = AppTestSupport.next(main);
        assertNotNull(CarSourceSteps.withText(platform.getWindow().getDecorView(), "1.8万公里 | 2019-05上牌 | 北京"));

        AppTestSupport.click(AppTestSupport.rowOf(platform.getWindow().getDecorView(), CAR));
        Activity detail = AppTestSupport.next(platform);
        assertEquals(CAR, ((TextView) CarSourceSteps.view(detail, R.id.viewCarName)).getText().toString());
        assertEquals("28.90万", ((TextView) CarSourceSteps.view(detail, R.id.viewPrice)).getText().toString());
        assertNotNull(CarSourceSteps.withText(detail.getWindow().getDecorView(), "华晨宝马 3系 2017款 320Li 时尚型"));
        TextView collect = (TextView) CarSourceSteps.view(detail, R.id.viewCollectBtn);
        AppTestSupport.click(collect);
        assertEquals("已收藏", collect.getText().toString());
        assertEquals("carsource", server.store().records("collect").get(0).get("kind"));

        AppTestSupport.click(CarSourceSteps.view(main, R.id.rb_mine_tab));
        AppTestSupport.click(CarSourceSteps.view(main, R.id.mycenter_my_history));
        Activity records = AppTestSupport.next(main);
        assertNotNull(AppTestSupport.rowOf(records.getWindow().getDecorView(), CAR));
    }

    /** A keyword suggestion reply that comes in after the search was started leaves the results area showing. */
    @Test
    public void lateSuggestionsDoNotHideTheSearch() throws Exception {
        DealerServer server = AppTestSupport.server();
        CarSourceSteps.loginAs(server, server.store().account(DealerStore.DEMO_PHONE));
        // Started as PlatformCarResouceListActivity's search box starts it (no screen opens that list now).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlatformCarResouceSearchActivity.class);
        intent.putExtra("mCityId", "201");
        PlatformCarResouceSearchActivity search = (PlatformCarResouceSearchActivity) AppTestSupport.start(intent);
        TextView box = (TextView) CarSourceSteps.view(search, R.id.title_middle);
        // The user taps into the box (Robolectric keeps the activity's focus apart from the views').
        shadowOf(search).setCurrentFocus(box);
        box.setText("宝马");
        AppTestSupport.idle();

        // The keyboard's search key; the suggestions asked for while typing answer only after it.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ReponseKeyWord late = new ReponseKeyWord();
        late.setList(Collections.singletonList("华晨宝马 3系"));
        search.onSuccess(1, late);
        int results = CarSourceSteps.view(search, R.id.viewXRecyclerViewLayout).getVisibility();
        int suggestions = CarSourceSteps.view(search, R.id.recyCler).getVisibility();
        AppTestSupport.idle();
        assertEquals(View.VISIBLE, results);
        assertEquals(View.GONE, suggestions);
        assertNotNull(AppTestSupport.rowOf(CarSourceSteps.view(search, R.id.xrecyclerview), CAR));
    }
}
