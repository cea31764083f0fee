/*
 * Drives a first launch through the guide screen into the main screen under Robolectric, with the
 * DealerServer set up first. The test skips the guide and checks that the main screen opens on its
 * home fragment with the red point gone. It then dismisses the privacy dialog that privacyDialog
 * finds and checks the preference that dialog writes. Last, it clicks the three tab buttons in
 * turn, each time checking that the new fragment is visible and the one before it is hidden.
 */
package com.garlanix.secondcar.dealer.shell;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.ui.activity.MainActivity;
import com.garlanix.secondcar.dealer.ui.activity.common.GuideActivity;
import com.garlanix.secondcar.dealer.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guide, its skip button, then the three tabs of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void guideSkipOpensMainAndTabsSwitch() throws Exception {
        AppTestSupport.server();
        Activity guide = AppTestSupport.launch();
        assertTrue(guide instanceof GuideActivity);
        AppTestSupport.click(guide.findViewById(R.id.viewSkip));
        assertTrue(guide.isFinishing());
        MainActivity main = (MainActivity) AppTestSupport.next(guide);
        View tabs = main.findViewById(R.id.rgTools);
        assertTrue(main.findHomeFragment().isVisible());
        // Not logged in: no unread red point.
        assertEquals(View.GONE, main.findViewById(R.id.redPoint).getVisibility());

        // The privacy dialog, until its button is tapped once.
        AlertDialog privacy = privacyDialog();
        // Tapping the positive button must both dismiss the dialog and store "1" under
        // fist_show_yszc. The getString default "0" makes a missing key fail the assertion below.
        AppTestSupport.click(privacy.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(privacy.isShowing());
        assertEquals("1", SharePreferenceUtil.getString(main, "fist_show_yszc", "0"));

        // Tab buttons are looked up inside the rgTools group, and each switch is checked in both
        // directions: the new fragment is shown and the previous one is hidden.
        AppTestSupport.click(tabs.findViewById(R.id.rb_msg_tab));
        assertTrue(main.findMessageFragment().isVisible());
        assertFalse(main.findHomeFragment().isVisible());

        AppTestSupport.click(tabs.findViewById(R.id.rb_mine_tab));
        assertTrue(main.findMyCenterFragment().isVisible());
        assertFalse(main.findMessageFragment().isVisible());

        AppTestSupport.click(tabs.findViewById(R.id.rb_home_tab));
        assertTrue(main.findHomeFragment().isVisible());
        assertFalse(main.findMyCenterFragment().isVisible());
    }

    /**
     * Scans every dialog Robolectric has recorded as shown and returns the first AlertDialog still
     * showing whose title equals the privacy title. String.valueOf turns a null title into "null",
     * so such a dialog simply fails the match. When none matches, it throws AssertionError, which
     * fails the test with a message.
     */
    private static AlertDialog privacyDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && "隐私政策".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        throw new AssertionError("no privacy dialog");
    }
}
