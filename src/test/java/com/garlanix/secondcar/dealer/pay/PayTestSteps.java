package com.garlanix.secondcar.dealer.pay;

import android.app.Activity;
import android.view.View;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the payment tests share: a logged-in dealer whose earlier screens hear no pay events, the
 * toast a tap leads to, and the screens a pay screen started.
 */
final class PayTestSteps {

    private PayTestSteps() {
    }

    /** Forgets the earlier tests' screens, then logs the stand-in's demo dealer in (AppTestSupport.login). */
    static Account loginAsDemo(DealerServer server) throws Exception {
        forgetOldScreens();
        return AppTestSupport.login(server);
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

    /** Clicks the view and returns the toast it leads to (waiting for it, see AppTestSupport.until). */
    static String clickForToast(View view) {
        org.robolectric.shadows.ShadowToast.reset();
        AppTestSupport.click(view);
        AppTestSupport.until("a toast", () -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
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
}
