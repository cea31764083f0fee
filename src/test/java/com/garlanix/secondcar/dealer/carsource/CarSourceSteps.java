package com.garlanix.secondcar.dealer.carsource;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.utils.SharePreferenceUtil;
import com.google.gson.Gson;

/**
 * Car source test helpers: a session for a stand-in account (as the login screen leaves it), and
 * finding views and fragments.
 */
final class CarSourceSteps {

    private CarSourceSteps() {
    }

    /** Logs the account in on the stand-in and stores the session the way LoginActivity does. */
    static UserInfo loginAs(DealerServer server, Account account) {
        server.store().login(account);
        Gson gson = new Gson();
        UserInfo info = gson.fromJson(gson.toJson(account), UserInfo.class);
        DealerApp.setUserInfo(info);
        SharePreferenceUtil.put(DealerApp.app, info.getUserName(), "login_status", String.valueOf(true));
        return info;
    }

    /** Launches the app and goes from the guide to the main screen, as a first start does. */
    static Activity startMain() throws Exception {
        return AppTestSupport.openMain();
    }

    /** The view with that id in the activity's window. */
    static View view(Activity activity, int id) {
        View v = activity.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        return v;
    }

    /** The visible TextView whose text is exactly that, or null. */
    static TextView withText(View root, String text) {
        return AppTestSupport.findText(root, text);
    }

    /** The view with that id in the same list row (or group) as the text. */
    static View inRowOf(View root, String text, int id) {
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" shown in\n" + AppTestSupport.dump(root));
        }
        while (v.getParent() instanceof View) {
            v = (View) v.getParent();
            View found = v.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no view " + root.getResources().getResourceEntryName(id) + " near \"" + text + "\"");
    }

    /** The first added fragment of that type. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no fragment " + type.getSimpleName());
    }
}
