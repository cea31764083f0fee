/*
 * Drives the home tab's tool grid, banner and 认证车源 block. Logged-out tools lead to the login
 * screen, and after a password login they start their own screens. An enterprise account, with
 * customerType 1 and an orgGoods record, gets 承保检测 opened but VIN识别 refused with a toast. The
 * first banner ad opens WebViewActivity at the server's ad URL. clickTool empties the queue of
 * started intents before each click, so that started reads only the intent that click produced.
 */
package com.garlanix.secondcar.dealer.shell;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.DealerStore;
import com.garlanix.secondcar.dealer.ui.activity.AgentOrder.DetectServiceAct;
import com.garlanix.secondcar.dealer.ui.activity.WebViewActivity;
import com.garlanix.secondcar.dealer.ui.activity.authenticationCarResource.MarketCarResourceListActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.CurrentSaleActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.VinRecognitionActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.webkit.WebView;
import android.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's tools grid, banner and 认证车源 block. */
@RunWith(RobolectricTestRunner.class)
public class HomeToolsTest {

    /** The class name of the screen the activity started last, or null. */
    private static String started(Activity from) {
        // getNextStartedActivity takes the next intent from Robolectric's queue of started
        // activities, so any older entry would be returned first; clickTool empties that queue for
        // this reason.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void clickTool(Activity main, String name) {
        shadowOf(main).clearNextStartedActivities();
        // clickable finds the view in the tool grid that shows the given name, and the click goes
        // to it.
        AppTestSupport.click(AppTestSupport.clickable(main.findViewById(R.id.recyclerPhoto), name));
    }

    @Test
    public void toolsAskForTheLoginThenOpenTheirScreens() throws Exception {
        AppTestSupport.server();
        Activity main = AppTestSupport.openMain();

        clickTool(main, "在售库存");
        // The first tap on 在售库存 is made while logged out, so it leads to the login screen that
        // loginByPassword then fills in.
        AppShellSteps.loginByPassword(main, DealerStore.DEMO_PHONE, DealerStore.DEMO_PASSWORD);

        // The main screen is opened again so that it is built with the logged-in state; the phone
        // label ending in (已认证) confirms this.
        main = AppTestSupport.openMain();
        assertEquals(DealerStore.DEMO_PHONE + "(已认证)", ((TextView) main.findViewById(R.id.tv_user_phone)).getText().toString());
        clickTool(main, "在售库存");
        assertEquals(CurrentSaleActivity.class.getName(), started(main));
        clickTool(main, "VIN识别");
        assertEquals(VinRecognitionActivity.class.getName(), started(main));
        // the underwriting check is an enterprise tool
        assertNull(AppTestSupport.findText(main.findViewById(R.id.recyclerPhoto), "承保检测"));

        // the 认证车源 block, once it shows cars: "更多 >" opens the market's car sources
        shadowOf(main).clearNextStartedActivities();
        // 更多 > is searched only inside the 认证车源 block, so text elsewhere on the screen cannot
        // match.
        AppTestSupport.click(AppTestSupport.findText(main.findViewById(R.id.authCarSourceView), "更多 >"));
        assertEquals(MarketCarResourceListActivity.class.getName(), started(main));
    }

    @Test
    public void enterpriseToolsOpenOnlyWhenTheServiceWasBought() throws Exception {
        DealerServer server = AppTestSupport.server();
        Account demo = server.store().account(DealerStore.DEMO_PHONE);
        demo.customerType = 1;
        // A bought-service record for this customer; with it, the test expects 承保检测 to open while
        // VIN识别 is refused.
        server.store().addRecord("orgGoods", DealerServer.map("customerId", demo.customerId, "goodsId", 99));
        Activity main = AppTestSupport.openMain();
        // Tapping the phone label while logged out opens the login screen.
        AppTestSupport.click(main.findViewById(R.id.tv_user_phone));
        AppShellSteps.loginByPassword(main, DealerStore.DEMO_PHONE, DealerStore.DEMO_PASSWORD);

        main = AppTestSupport.openMain();
        assertEquals(DealerStore.DEMO_PHONE + "(企业账号)", ((TextView) main.findViewById(R.id.tv_user_phone)).getText().toString());
        clickTool(main, "承保检测");
        assertEquals(DetectServiceAct.class.getName(), started(main));
        clickTool(main, "VIN识别");
        // A null intent means no screen was started; the refusal is shown only through the toast
        // checked next.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("您的企业没有购买此服务", ShadowToast.getTextOfLatestToast());
        // Two permission calls match the two tool taps above.
        assertEquals(2, server.calls("/getOrgOrderPerm").size());
    }

    @Test
    public void bannerAdOpensItsPage() throws Exception {
        DealerServer server = AppTestSupport.server();
        Activity main = AppTestSupport.openMain();
        Banner banner = main.findViewById(R.id.banner);
        // getChildView(0) is the view of the first ad, which is the one tapped.
        View firstAd = banner.getChildView(0);
        assertNotNull(firstAd);
        AppTestSupport.click(firstAd);

        Activity web = AppTestSupport.next(main);
        assertEquals(WebViewActivity.class, web.getClass());
        assertEquals("车商节：认证车商免费查维保", ((TextView) web.findViewById(R.id.view_title_textView)).getText().toString());
        // The loaded URL is the server's base URL plus the ad path, so the page comes from the
        // test server.
        assertEquals(server.url() + "/h5/ad/1", shadowOf((WebView) web.findViewById(R.id.jzg_webview)).getLastLoadedUrl());
        // ads are opened without the share button
        assertEquals(View.GONE, web.findViewById(R.id.view_title_right_textView).getVisibility());
    }
}
