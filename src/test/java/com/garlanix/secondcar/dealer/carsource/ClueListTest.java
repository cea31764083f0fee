package com.garlanix.secondcar.dealer.carsource;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.CarCatalog;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.DealerStore;
import com.garlanix.secondcar.dealer.ui.activity.clue.ClueCarListActivity;
import com.garlanix.secondcar.dealer.ui.fragment.clueCar.ClueCarListFragment;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The home banner's lead ad (page code 32) -> the lead lists of the dealer's city, one page per
 * kind of lead; a dealer who is no member pays to see a seller's phone, and the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class ClueListTest {

    @Test
    public void leadsOfTheCityAndAPaidPhone() throws Exception {
        DealerServer server = AppTestSupport.server();
        CarSourceSteps.loginAs(server, server.store().account(DealerStore.DEMO_PHONE));
        Activity main = CarSourceSteps.startMain();
        // the third ad, swiped to (the banner's pager builds a page when it comes near)
        Banner banner = main.findViewById(R.id.banner);
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                ((ViewPager) banner.getChildAt(i)).setCurrentItem(3);
            }
        }
        AppTestSupport.idle();
        AppTestSupport.click(banner.getChildView(2));
        Activity clues = AppTestSupport.next(main);
        assertTrue(clues instanceof ClueCarListActivity);

        CarCatalog.Style wanted = CarCatalog.styles().get(4);
        View buyers = page(clues, "2");
        assertNotNull(CarSourceSteps.withText(buyers, wanted.makeName + " " + wanted.modelName));
        String sold = CarCatalog.styles().get(1).fullName(2016);
        assertNull(CarSourceSteps.withText(buyers, sold));

        AppTestSupport.click(clues.findViewById(R.id.title_radio2));
        View sellers = page(clues, "1");
        assertNotNull(CarSourceSteps.withText(sellers, CarCatalog.styles().get(8).fullName(2015)));
        // a lead of another city is not listed
        assertNull(CarSourceSteps.withText(sellers, CarCatalog.styles().get(10).fullName(2018)));
        AppTestSupport.click(CarSourceSteps.inRowOf(sellers, sold, R.id.viewLook));

        List<Map<String, String>> orders = server.calls("/order/saveOrder");
        assertEquals("6", orders.get(orders.size() - 1).get("goodsId"));
        Map<String, Object> order = server.store().records("order").get(0);
        assertEquals(0, order.get("payStatus"));
    }

    /** The list page asking for that kind of lead (clueproper). */
    private static View page(Activity clues, String clueproper) {
        for (Fragment f : ((FragmentActivity) clues).getSupportFragmentManager().getFragments()) {
            if (f instanceof ClueCarListFragment && clueproper.equals(f.getArguments().getString(ClueCarListFragment.KEY_PARAM))) {
                return f.getView();
            }
        }
        throw new AssertionError("no lead page " + clueproper);
    }
}
