/*
 * Walks the home screen's buy-and-sell entry against DealerServer as the demo account. On the
 * wanted list, a car is collected; the button's text and the server's collect record must both
 * change. On the for-sale list, one car is first made the demo dealer's own in the server store
 * and then opened. From its seller row the test reaches the dealer's own page and deletes it with
 * a long press. Every screen comes from the one before it through AppTestSupport.next, so the
 * steps depend on their order.
 */
package com.garlanix.secondcar.dealer.carsource;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.DealerStore;
import com.garlanix.secondcar.dealer.ui.activity.BuyAndSellActivity;
import com.garlanix.secondcar.dealer.ui.fragment.MineSellCarFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Home -> 急求急售: the cars wanted that dealers published, collected on the stand-in; the cars
 * for sale, one opened in its details.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyAndSellTest {

    /**
     * Covers both tabs of BuyAndSellActivity and the delete path on the dealer's own page.
     */
    @Test
    public void listsCollectAndDetails() throws Exception {
        DealerServer server = AppTestSupport.server();
        Account demo = server.store().account(DealerStore.DEMO_PHONE);
        CarSourceSteps.loginAs(server, demo);
        Activity main = CarSourceSteps.startMain();
        AppTestSupport.click(CarSourceSteps.view(main, R.id.saler_platform_layout));
        BuyAndSellActivity buyAndSell = (BuyAndSellActivity) AppTestSupport.next(main);

        View buyList = buyAndSell.getBuyCarFragment().getView();
        assertNotNull(CarSourceSteps.withText(buyList, "车龄：2-6年 | 国五"));
        TextView collect = (TextView) CarSourceSteps.inRowOf(buyList, "华晨宝马 3系", R.id.btn_save_car);
        AppTestSupport.click(collect);
        // The button is looked up again after the click, so the check still holds if the list
        // rebuilt its row.
        collect = (TextView) CarSourceSteps.inRowOf(buyList, "华晨宝马 3系", R.id.btn_save_car);
        assertEquals("已收藏", collect.getText().toString());
        List<Map<String, Object>> collected = server.store().records("collect");
        assertEquals(1, collected.size());
        // Collecting from the wanted list stores the record with kind fastneed; the platform
        // detail uses a different kind.
        assertEquals("fastneed", collected.get(0).get("kind"));

        AppTestSupport.click(CarSourceSteps.view(buyAndSell, R.id.title_radio2));
        View sellList = buyAndSell.getSellCarFragment().getView();
        String title = "一汽-大众 速腾 2015款 1.4T 280TSI 舒适型";
        // The store is changed after the list loaded but before the row is opened, so the details
        // screen and the seller page it opens see the car as the demo dealer's own.
        server.store().records("fastsell").stream().filter(car -> title.equals(car.get("title")))
                .forEach(car -> car.put("customerId", demo.customerId));
        AppTestSupport.click(AppTestSupport.rowOf(sellList, title));
        Activity details = AppTestSupport.next(buyAndSell);
        assertEquals("一汽-大众 速腾 2015款 1.4T 280TSI 舒适型",
                ((TextView) CarSourceSteps.view(details, R.id.tv_name_car)).getText().toString());
        // The price text is shown with its "售价:" prefix and in units of 万.
        assertEquals("售价:8.60万", ((TextView) CarSourceSteps.view(details, R.id.tv_car_price)).getText().toString());

        // The car is the demo dealer's own: its seller row opens the dealer's own page, where it is deleted.
        AppTestSupport.click(AppTestSupport.rowOf(details.getWindow().getDecorView(), "卖家信息"));
        Activity dealerPage = AppTestSupport.next(details);
        AppTestSupport.click(AppTestSupport.clickable(dealerPage.getWindow().getDecorView(), "急售"));
        View own = CarSourceSteps.fragment((FragmentActivity) dealerPage, MineSellCarFragment.class).getView();
        AppTestSupport.rowOf(own, title).performLongClick();
        // The long press opens a dialog; its "删除" entry deletes the car, and the success toast
        // confirms it.
        AppTestSupport.click(AppTestSupport.clickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
