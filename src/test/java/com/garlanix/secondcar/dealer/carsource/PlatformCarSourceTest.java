package com.garlanix.secondcar.dealer.carsource;

import android.app.Activity;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.DealerStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Home -> 平台车源: the platform's cars, one opened (price, same-series cars) and collected on
 * the stand-in; mine tab -> 车源记录 lists the car looked at.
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
}
