package com.garlanix.secondcar.dealer.shell;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.ui.activity.LoginActivity;

import static org.junit.Assert.assertEquals;

/**
 * Steps the shell's tests share: a password login through the real login screen, and the clickable
 * view that shows a text.
 */
final class AppShellSteps {

    private AppShellSteps() {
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
}
