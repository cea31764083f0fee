/*
 * Sets the demo account's balance to 88.5, logs in from the mine tab and checks the user name, the
 * balance label and the four tools of a personal account. Feedback is then sent, and the server
 * must keep the trimmed text together with the phone as contact. Last, settings leads to the
 * cancellation page. The test plays the page's part by firing the page-start callback and calling
 * delCustomer on the bridge named obj. That call must show a toast, finish both screens, clear the
 * local login and remove the account from the store.
 */
package com.garlanix.secondcar.dealer.shell;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.DealerStore;
import com.garlanix.secondcar.dealer.ui.activity.MainActivity;
import com.garlanix.secondcar.dealer.ui.activity.my.LogoutActivity;
import com.garlanix.secondcar.dealer.ui.activity.my.SettingActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab of a logged-in dealer, feedback, settings and the account cancellation. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void mineFeedbackSettingsAndCancellation() throws Exception {
        DealerServer server = AppTestSupport.server();
        // BigDecimal 88.5 keeps its one decimal place, so the label is expected to read 余额:88.5.
        server.store().account(DealerStore.DEMO_PHONE).balance = new BigDecimal("88.5");
        MainActivity main = AppTestSupport.openMineTab();
        View tabs = main.findViewById(R.id.rgTools);
        AppTestSupport.click(main.findMyCenterFragment().getView().findViewById(R.id.login));
        AppShellSteps.loginByPassword(main, DealerStore.DEMO_PHONE, DealerStore.DEMO_PASSWORD);
        // Going to the home tab and back redraws the mine tab with the logged-in account.
        AppTestSupport.click(tabs.findViewById(R.id.rb_home_tab));
        AppTestSupport.click(tabs.findViewById(R.id.rb_mine_tab));

        // User info from the stand-in's account, and the tools of a personal account.
        View mine = main.findMyCenterFragment().getView();
        assertEquals(DealerStore.DEMO_PHONE, ((TextView) mine.findViewById(R.id.mycenter_username)).getText().toString());
        assertEquals("余额:88.5", ((TextView) mine.findViewById(R.id.mycenter_balance)).getText().toString());
        GridView tools = mine.findViewById(R.id.my_order_gv);
        // A personal account's grid holds exactly four tools.
        assertEquals(4, tools.getAdapter().getCount());
        assertNotNull(AppTestSupport.findText(tools, "VIN识别"));

        // Feedback: the contact is the user's phone; the stand-in keeps what is sent.
        AppTestSupport.click(mine.findViewById(R.id.mycenter_feedback));
        Activity feedback = AppTestSupport.next(main);
        assertEquals(FeedbackActivity.class, feedback.getClass());
        // The contact field starts out filled with the logged-in phone.
        assertEquals(DealerStore.DEMO_PHONE, ((TextView) feedback.findViewById(R.id.etContactInfo)).getText().toString());
        ((TextView) feedback.findViewById(R.id.etContent)).setText("  估值结果希望显示更多城市  ");
        AppTestSupport.click(feedback.findViewById(R.id.btnSubmit));
        assertEquals("意见反馈已提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        List<Map<String, Object>> kept = server.store().records("feedback");
        // The text was entered with surrounding spaces, and the kept record has none, so the
        // content is trimmed before it is sent or stored.
        assertEquals("估值结果希望显示更多城市", kept.get(0).get("content"));
        assertEquals(DealerStore.DEMO_PHONE, kept.get(0).get("phoneNo"));

        // Settings -> account cancellation page; its page calls the bridge's delCustomer().
        AppTestSupport.click(mine.findViewById(R.id.title_left));
        Activity settings = AppTestSupport.next(main);
        assertEquals(SettingActivity.class, settings.getClass());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.logoutBtn).getVisibility());
        AppTestSupport.click(settings.findViewById(R.id.mycenter_logout));
        Activity logout = AppTestSupport.next(settings);
        assertEquals(LogoutActivity.class, logout.getClass());
        WebView web = logout.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(web);
        String url = page.getLastLoadedUrl();
        // Robolectric's WebView loads nothing, so the client's page-start callback is fired by
        // hand with the last loaded URL, as a real load would do.
        page.getWebViewClient().onPageStarted(web, url, null);
        // The object registered under obj is the LogoutActivity itself, so delCustomer runs on
        // that screen just as the page's script would call it.
        LogoutActivity bridge = (LogoutActivity) page.getJavascriptInterface("obj");
        bridge.delCustomer();
        AppTestSupport.idle();
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertTrue(logout.isFinishing());
        // The settings screen finishes along with the cancellation page.
        assertTrue(settings.isFinishing());
        assertFalse(DealerApp.isLoginFromLocal(main));
        // The server's store no longer holds an account for the demo phone.
        assertNull(server.store().account(DealerStore.DEMO_PHONE));
    }
}
