package com.garlanix.secondcar.dealer.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.ui.activity.LoginActivity;
import com.garlanix.secondcar.dealer.ui.activity.MainActivity;

import static org.junit.Assert.assertEquals;

/**
 * Steps the shell's tests share: from the launcher to the main tabs, a password login through the
 * real login screen, and finding a view by its text.
 */
final class AppShellSteps {

    private AppShellSteps() {
    }

    /** Launcher (guide) -> skip -> MainActivity, with the home tab showing. */
    static MainActivity openMain() throws Exception {
        Activity guide = AppTestSupport.launch();
        AppTestSupport.click(guide.findViewById(R.id.viewSkip));
        return (MainActivity) AppTestSupport.next(guide);
    }

    /**
     * Logs in by phone + password on the login screen that {@code from} has just started, and
     * returns the (finished) login screen.
     */
    static Activity loginByPassword(Activity from, String phone, String password) throws Exception {
        Activity login = AppTestSupport.next(from);
        assertEquals(LoginActivity.class, login.getClass());
        AppTestSupport.click(login.findViewById(R.id.tvChangeLoginType));
        ((TextView) login.findViewById(R.id.etUserName)).setText(phone);
        ((TextView) login.findViewById(R.id.authcode)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_xy)).setChecked(true);
        AppTestSupport.click(login.findViewById(R.id.login));
        return login;
    }

    /** The first visible view under root whose text is exactly {@code text}, or null. */
    static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The clickable view (the text itself or a parent) that holds the text, or fails. */
    static View clickableWithText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\":\n" + AppTestSupport.dump(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }
}
