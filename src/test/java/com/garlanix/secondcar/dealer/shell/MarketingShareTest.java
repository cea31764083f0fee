/*
 * Logs the demo account in, reopens the main screen on the mine tab and checks the running
 * invitation text. It then opens MarketingActivity and taps the invitation to show
 * MyShareBroadDialog. Sharing to WeChat without the app installed shows a toast and leaves the
 * board open, while sharing to Sina fails and closes it. Last, tapping 首次充值赠送 starts
 * RechargeJBActivity, which is read from the recorded intent rather than launched.
 */
package com.garlanix.secondcar.dealer.shell;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.DealerStore;
import com.garlanix.secondcar.dealer.ui.activity.MarketingActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.RechargeJBActivity;
import com.garlanix.secondcar.dealer.widget.MyShareBroadDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Marketing activities from the mine tab, and the share board. */
@RunWith(RobolectricTestRunner.class)
public class MarketingShareTest {

    @Test
    public void inviteActivityIsSharedAndRechargeOpens() throws Exception {
        AppTestSupport.server();
        Activity main = AppTestSupport.openMain();
        AppTestSupport.click(main.findViewById(R.id.tv_user_phone));
        AppShellSteps.loginByPassword(main, DealerStore.DEMO_PHONE, DealerStore.DEMO_PASSWORD);
        // Opened again on the mine tab so that its description is loaded for the logged-in
        // account.
        main = AppTestSupport.openMineTab();
        // the running invitation activity, read by MyCenterGetActivityPresenter
        assertEquals("邀请好友注册并充值，双方各得50枚精币",
                ((TextView) main.findViewById(R.id.mycenter_desc)).getText().toString());

        AppTestSupport.click(main.findViewById(R.id.mycenter_makemoney));
        Activity marketing = AppTestSupport.next(main);
        assertEquals(MarketingActivity.class, marketing.getClass());
        AppTestSupport.click(AppTestSupport.clickable(marketing.getWindow().getDecorView(), "邀请好友注册"));

        // The share board is taken as the latest dialog shown after tapping the invitation.
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(board instanceof MyShareBroadDialog);
        AppTestSupport.click(board.findViewById(R.id.share_weChart));
        assertEquals("您还没有安装该应用", ShadowToast.getTextOfLatestToast());
        // The board stays open after the WeChat refusal, so the Sina target can still be tapped on
        // it.
        assertTrue(board.isShowing());
        AppTestSupport.click(board.findViewById(R.id.share_sina));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // A failed share closes the board.
        assertFalse(board.isShowing());

        AppTestSupport.click(AppTestSupport.clickable(marketing.getWindow().getDecorView(), "首次充值赠送"));
        // Only the recorded intent is checked; the recharge screen itself is not started.
        Intent recharge = shadowOf(marketing).getNextStartedActivity();
        assertEquals(RechargeJBActivity.class.getName(), recharge.getComponent().getClassName());
    }
}
