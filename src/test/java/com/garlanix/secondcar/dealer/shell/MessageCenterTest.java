/*
 * Checks the message tab and push handling against messages seeded on the test server. Opening a
 * message marks it read or opens its page, and delete mode removes a picked message. A
 * notification-opened broadcast starts MessageDetailActivity and reports the message as read. A
 * push event sent over RxBus while the main screen is in front, after only a pause, shows a tip
 * dialog on that screen. Two taps on the push switch set and then restore pushStatus. loggedInMain
 * serves as the shared login path, and messages are added before it is called so that the tab
 * lists them.
 */
package com.garlanix.secondcar.dealer.shell;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.event.NotifyEvent;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.DealerStore;
import com.garlanix.secondcar.dealer.ui.activity.MainActivity;
import com.garlanix.secondcar.dealer.ui.activity.MessageDetailActivity;
import com.garlanix.secondcar.dealer.ui.activity.WebViewActivity;
import com.garlanix.secondcar.dealer.utils.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message tab, a message's detail, deleting, the push switch, a push opening its message and a push in front
 * shown after the screen was covered.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    /**
     * Taps the phone label to reach the login screen, logs in by password and opens the main
     * screen again, so that the returned screen is built with the session.
     */
    private static Activity loggedInMain() throws Exception {
        Activity main = AppTestSupport.openMain();
        AppTestSupport.click(main.findViewById(R.id.tv_user_phone));
        AppShellSteps.loginByPassword(main, DealerStore.DEMO_PHONE, DealerStore.DEMO_PASSWORD);
        return AppTestSupport.openMain();
    }

    @Test
    public void messagesAreReadOpenedAndDeleted() throws Exception {
        DealerServer server = AppTestSupport.server();
        DealerStore store = server.store();
        Account demo = store.account(DealerStore.DEMO_PHONE);
        // The first message carries a page URL on the server and the second does not; the test
        // expects the first to open WebViewActivity at that URL and the second to open
        // MessageDetailActivity.
        DealerStore.Message web = store.addMessage(demo, "限时活动", "点击查看活动详情", 0, 0, server.url() + "/h5/ad/3", "");
        DealerStore.Message notice = store.addMessage(demo, "认证审核通过", "恭喜，您的车商认证已通过审核。", 1, 1, "5", "");

        Activity main = loggedInMain();
        AppTestSupport.click(main.findViewById(R.id.rb_msg_tab));
        AppTestSupport.click(AppTestSupport.clickable(main.findViewById(R.id.recyclerMessage), "认证审核通过"));
        Activity detail = AppTestSupport.next(main);
        assertEquals(MessageDetailActivity.class, detail.getClass());
        assertEquals("恭喜，您的车商认证已通过审核。", ((TextView) detail.findViewById(R.id.tvMessageContent)).getText().toString());
        // Opening the detail updates isRead on the stored message object itself.
        assertEquals(1, notice.isRead);

        AppTestSupport.click(AppTestSupport.clickable(main.findViewById(R.id.recyclerMessage), "限时活动"));
        Activity page = AppTestSupport.next(main);
        assertEquals(WebViewActivity.class, page.getClass());
        assertEquals(server.url() + "/h5/ad/3", shadowOf((WebView) page.findViewById(R.id.jzg_webview)).getLastLoadedUrl());

        // delete mode: pick the activity message and delete it
        AppTestSupport.click(main.findViewById(R.id.title_right_tv));
        // In delete mode a tap selects the row instead of opening it.
        AppTestSupport.click(AppTestSupport.clickable(main.findViewById(R.id.recyclerMessage), "限时活动"));
        AppTestSupport.click(main.findViewById(R.id.tvMessageDelete));
        // After the delete, the store returns null for that id, and the other message remains in
        // the list.
        assertNull(store.message(demo, web.id));
        assertNull(AppTestSupport.findText(main.findViewById(R.id.recyclerMessage), "限时活动"));
        assertNotNull(AppTestSupport.findText(main.findViewById(R.id.recyclerMessage), "认证审核通过"));
    }

    @Test
    public void openedPushShowsItsMessage() throws Exception {
        DealerServer server = AppTestSupport.server();
        Account demo = server.store().account(DealerStore.DEMO_PHONE);
        DealerStore.Message m = server.store().addMessage(demo, "维保报告已出", "您查询的维保报告已生成。", 1, 1, "5", "");
        loggedInMain();

        // what the push SDK broadcasts when the user taps the notification
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is built by hand, with the app's package as both category and target
        // package, so the app's push receiver receives it.
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        opened.addCategory(app.getPackageName());
        opened.setPackage(app.getPackageName());
        // EXTRA_EXTRA is a JSON string, and param is another JSON string nested inside it, hence
        // the doubled escaping; both carry the message id.
        opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"messageId\":\"" + m.id + "\",\"title\":\"维保报告已出\","
                + "\"skipLocation\":\"5\",\"skipType\":\"1\",\"param\":\"{\\\"messageId\\\":\\\"" + m.id + "\\\"}\"}");
        app.sendBroadcast(opened);
        AppTestSupport.idle();

        // The detail screen is started from the application rather than from an activity, so the
        // intent is read from the application's shadow.
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), shown.getComponent().getClassName());
        Activity detail = AppTestSupport.start(shown);
        assertEquals("维保报告已出", ((TextView) detail.findViewById(R.id.tvMessageSubject)).getText().toString());
        // the receiver reports the message as read
        assertEquals(String.valueOf(m.id), server.calls("/messageCenter/updateMessageRead").get(0).get("id"));
        assertEquals(1, m.isRead);
    }

    @Test
    public void pushInFrontIsShownAfterTheScreenWasCovered() throws Exception {
        AppTestSupport.server();
        // setup takes MainActivity through create, start and resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // a system dialog (the permission request) covers the screen and goes: paused, not stopped
        main.pause().resume();
        AppTestSupport.idle();

        // what the push receiver sends when a push arrives while the app is in front
        NotifyEvent event = new NotifyEvent();
        event.setContent("维保报告已出");
        event.setSkipType("1");
        event.setSkipLocation("5");
        // The event goes over RxBus in the same way the push receiver sends it while the app is in
        // front.
        RxBus.getInstance().send(event);
        AppTestSupport.idle();

        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(tip);
        // The tip's context wraps the main activity, which shows that the dialog was shown on the
        // resumed main screen.
        assertEquals(main.get(), ((ContextWrapper) tip.getContext()).getBaseContext());
        assertNotNull(AppTestSupport.findText(tip.getWindow().getDecorView(), "维保报告已出"));
    }

    @Test
    public void pushSwitchIsKeptByTheServer() throws Exception {
        DealerServer server = AppTestSupport.server();
        Activity main = loggedInMain();
        AppTestSupport.click(main.findViewById(R.id.rb_mine_tab));
        // On the mine tab, title_left leads to the settings screen.
        AppTestSupport.click(main.findViewById(R.id.title_left));
        Activity settings = AppTestSupport.next(main);

        // Each tap flips the pushStatus kept by the server: 0 after the first tap and 1 after the
        // second.
        AppTestSupport.click(settings.findViewById(R.id.mycenter_push_message));
        assertEquals(0, server.store().account(DealerStore.DEMO_PHONE).pushStatus);
        AppTestSupport.click(settings.findViewById(R.id.mycenter_push_message));
        assertEquals(1, server.store().account(DealerStore.DEMO_PHONE).pushStatus);
    }
}
