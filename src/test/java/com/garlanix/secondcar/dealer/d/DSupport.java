package com.garlanix.secondcar.dealer.d;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import static org.junit.Assert.assertNotNull;

/**
 * Part D test helpers: a logged-in dealer (kept as LoginActivity keeps it), the way from the launcher to
 * the home tools grid, and finding views by their text.
 */
final class DSupport {

    private DSupport() {
    }

    /** Logs the demo dealer in on the stand-in and stores the user as LoginActivity.onSuccess does. */
    static Account login(DealerServer server) {
        DealerStore store = server.store();
        Account account = store.account(DealerStore.DEMO_PHONE);
        store.login(account);
        UserInfo user = new Gson().fromJson(new Gson().toJson(account), UserInfo.class);
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), user.getUserName(), "login_status", "true");
        DealerApp.setUserInfo(user);
        return account;
    }

    /** Launcher (guide) -> skip -> the main screen with its home tab. */
    static Activity home() throws Exception {
        Activity guide = AppTestSupport.launch();
        AppTestSupport.click(guide.findViewById(R.id.viewSkip));
        return AppTestSupport.next(guide);
    }

    /** Taps the home tools grid entry with this name and returns the screen it opens. */
    static Activity tool(Activity main, String name) throws Exception {
        RecyclerView grid = main.findViewById(R.id.recyclerPhoto);
        assertNotNull("no tools grid", grid);
        View entry = withText(grid, name);
        assertNotNull("no tool " + name + " in\n" + AppTestSupport.dump(grid), entry);
        while (entry.getParent() != grid) {
            entry = (View) entry.getParent();
        }
        AppTestSupport.click(entry);
        return AppTestSupport.next(main);
    }

    /** The first visible view under root whose text equals text, or null. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the whole window of an activity, one view a line. */
    static String screen(Activity activity) {
        return AppTestSupport.dump(activity.getWindow().getDecorView());
    }
}
