package com.garlanix.secondcar.dealer.g;

import android.app.Activity;
import android.view.View;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.DealerStore;
import com.garlanix.secondcar.dealer.utils.SharePreferenceUtil;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the payment tests share: a logged-in dealer, and the main screen's mine tab opened from
 * the launcher.
 */
final class PayTestSteps {

    private PayTestSteps() {
    }

    /** Logs the stand-in's demo dealer in and keeps the session as LoginActivity.onSuccess does. */
    static Account loginAsDemo(DealerServer server) throws Exception {
        forgetOldScreens();
        Account account = server.store().account(DealerStore.DEMO_PHONE);
        server.store().login(account);
        Gson gson = new Gson();
        UserInfo user = gson.fromJson(gson.toJson(account), UserInfo.class);
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), user.getUserName(), "login_status", "true");
        DealerApp.setUserInfo(user);
        return account;
    }

    /**
     * Unregisters the EventBus subscribers left by the screens of earlier tests (the test runner
     * never destroys them), so a pay event of this test reaches only its own screens.
     */
    static void forgetOldScreens() throws Exception {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        java.lang.reflect.Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<?, ?>) field.get(bus)).keySet())) {
            bus.unregister(subscriber);
        }
    }

    /** From the launcher through the guide to the main screen, with the mine tab shown. */
    static Activity openMineTab() throws Exception {
        Activity guide = AppTestSupport.launch();
        View start = guide.findViewById(R.id.viewStart);
        AppTestSupport.click(start);
        Activity main = AppTestSupport.next(guide);
        AppTestSupport.click(main.findViewById(R.id.rb_mine_tab));
        return main;
    }

    /** The activity the given one started last, started as the system would. */
    static Activity next(Activity from) throws Exception {
        return AppTestSupport.next(from);
    }

    /** Clicks the view and returns the toast it leads to (waiting for it, see idleUntil). */
    static String clickForToast(View view) {
        org.robolectric.shadows.ShadowToast.reset();
        AppTestSupport.click(view);
        idleUntil("a toast", () -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** True when the activity started (as far as not yet consumed) an activity of that class. */
    static boolean started(Activity a, Class<? extends Activity> type) {
        android.content.Intent intent;
        boolean found = false;
        while ((intent = shadowOf(a).getNextStartedActivity()) != null) {
            found |= intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName());
        }
        return found;
    }

    /**
     * Lets the main looper run until the condition holds, for answers that come from a payment
     * SDK's own thread; fails after about ten seconds.
     */
    static void idleUntil(String what, java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 10 && !condition.getAsBoolean(); i++) {
            AppTestSupport.idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting for " + what);
        }
    }

    /** The visible views of the activity's window, one a line (see AppTestSupport.dump). */
    static String screen(Activity a) {
        return AppTestSupport.dump(a.getWindow().getDecorView());
    }

    static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }
}
