/*
 * Collects a wanted car on the buy-and-sell screen and then manages it under the mine tab's
 * collection list. The server's collect records serve as the check: one record after collecting,
 * none after deleting. The list screen then shows its empty-state text. The main activity stays
 * alive under the other screens, so the test can switch its tab directly.
 */
package com.garlanix.secondcar.dealer.carsource;

import android.app.Activity;
import android.view.View;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.DealerStore;
import com.garlanix.secondcar.dealer.ui.activity.BuyAndSellActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A car wanted collected on the 急求 page is listed under mine tab -> 我的收藏, and removed
 * there (delete mode, check, delete) from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionTest {

    /**
     * Collection and removal both go through the UI, and each is checked against the server store.
     */
    @Test
    public void collectedCarWantedListedAndRemoved() throws Exception {
        DealerServer server = AppTestSupport.server();
        CarSourceSteps.loginAs(server, server.store().account(DealerStore.DEMO_PHONE));
        Activity main = CarSourceSteps.startMain();
        AppTestSupport.click(CarSourceSteps.view(main, R.id.saler_platform_layout));
        BuyAndSellActivity buyAndSell = (BuyAndSellActivity) AppTestSupport.next(main);
        // The save button is found in the same list row as the car's name.
        AppTestSupport.click(CarSourceSteps.inRowOf(buyAndSell.getBuyCarFragment().getView(), "华晨宝马 3系", R.id.btn_save_car));
        assertEquals(1, server.store().records("collect").size());

        // The buy-and-sell screen is left open; the tab is switched on main, which is still alive
        // underneath it.
        AppTestSupport.click(CarSourceSteps.view(main, R.id.rb_mine_tab));
        AppTestSupport.click(CarSourceSteps.view(main, R.id.mycenter_mystore));
        Activity collection = AppTestSupport.next(main);
        View row = AppTestSupport.rowOf(collection.getWindow().getDecorView(), "华晨宝马 3系");
        assertNotNull(row);

        // tvRight switches the list into delete mode; only after that does tapping the row check
        // it rather than open it.
        AppTestSupport.click(CarSourceSteps.view(collection, R.id.tvRight));
        AppTestSupport.click(row);
        View delete = CarSourceSteps.view(collection, R.id.btnDelete);
        // The delete button is enabled only once a row is checked.
        assertTrue(delete.isEnabled());
        AppTestSupport.click(delete);
        assertTrue(server.store().records("collect").isEmpty());
        // After the last collection is removed, the list shows its "暂无数据" empty text.
        assertNotNull(CarSourceSteps.withText(collection.getWindow().getDecorView(), "暂无数据"));
    }
}
