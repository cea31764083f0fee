/*
 * Covers the two login modes reached from the mine tab. With an SMS code, the code the server sent
 * is read back, a different code is refused with a toast, and the right one finishes the login
 * screen, stores the login locally, shows the phone as the user name and lights the message tab's
 * red point. With a password, a wrong password leaves a dialog open and, once the dialog is
 * dismissed, the password field is empty; the same phone with dealer123 then logs in. mineUserName
 * hops through the home tab so that the mine tab redraws with the new state.
 */
package com.garlanix.secondcar.dealer.shell;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.ui.activity.LoginActivity;
import com.garlanix.secondcar.dealer.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Login from the mine tab, by phone + SMS code and by password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Back on the mine tab (through the home tab, as a user would), the name it shows. */
    private static String mineUserName(MainActivity main) {
        View tabs = main.findViewById(R.id.rgTools);
        // Leaving the mine tab and coming back makes it redraw with the current login state.
        AppTestSupport.click(tabs.findViewById(R.id.rb_home_tab));
        AppTestSupport.click(tabs.findViewById(R.id.rb_mine_tab));
        View mine = main.findMyCenterFragment().getView();
        // The hidden logged-out panel proves that the mine tab is showing its logged-in layout
        // before the name is read.
        assertEquals(View.GONE, mine.findViewById(R.id.mycenter_login_before).getVisibility());
        return ((TextView) mine.findViewById(R.id.mycenter_username)).getText().toString();
    }

    @Test
    public void phoneAndSmsCode() throws Exception {
        DealerServer server = AppTestSupport.server();
        MainActivity main = AppTestSupport.openMineTab();
        AppTestSupport.click(main.findMyCenterFragment().getView().findViewById(R.id.login));
        Activity login = AppTestSupport.next(main);
        assertEquals(LoginActivity.class, login.getClass());

        String phone = "13912345678";
        ((TextView) login.findViewById(R.id.phone)).setText(phone);
        ((CheckBox) login.findViewById(R.id.cb_xy)).setChecked(true);
        // Asking for a code makes the server record it for this phone, and it is read back below
        // to log in.
        AppTestSupport.click(login.findViewById(R.id.authcode_btn));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        String code = server.lastSmsCode(phone);
        assertNotNull(code);

        // No code: the login button stays off.
        assertFalse(login.findViewById(R.id.login).isEnabled());

        // A wrong code: the server refuses it and the screen stays.
        TextView codeField = login.findViewById(R.id.authcode);
        // Picks a code that is certain to differ from the real one: 654321 if the real code is
        // 123456, and 123456 otherwise.
        codeField.setText(code.equals("123456") ? "654321" : "123456");
        AppTestSupport.click(login.findViewById(R.id.login));
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        // A login screen that is not finishing is still open, so the user can try again.
        assertFalse(login.isFinishing());

        codeField.setText(code);
        AppTestSupport.click(login.findViewById(R.id.login));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        // isLoginFromLocal reports the stored login state, which the successful login must have
        // set.
        assertTrue(DealerApp.isLoginFromLocal(main));
        assertEquals(phone, mineUserName(main));
        // The new account's welcome message is unread: the red point on the message tab.
        assertEquals(View.VISIBLE, main.findViewById(R.id.redPoint).getVisibility());
    }

    @Test
    public void password() throws Exception {
        AppTestSupport.server();
        MainActivity main = AppTestSupport.openMineTab();
        AppTestSupport.click(main.findMyCenterFragment().getView().findViewById(R.id.login));
        Activity login = AppShellSteps.loginByPassword(main, "13800000000", "wrong-pass");
        // The latest dialog is the one the refused password produced, and it must still be on
        // screen.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(login.isFinishing());
        assertFalse(DealerApp.isLoginFromLocal(main));
        // Pressing the positive button dismisses the dialog; the idle call lets the screen react
        // before the password field is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        assertEquals("", ((TextView) login.findViewById(R.id.authcode)).getText().toString());

        ((TextView) login.findViewById(R.id.authcode)).setText("dealer123");
        // The same phone with dealer123 is accepted, which is why the login screen finishes.
        AppTestSupport.click(login.findViewById(R.id.login));
        assertTrue(login.isFinishing());
        assertEquals("13800000000", mineUserName(main));
    }
}
