/*
 * Keeps the activity passed at construction and, on each request, shows a share-board dialog
 * filled with the given model.
 */
package com.garlanix.secondcar.dealer.tools;

import android.app.Activity;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.ShareModel;
import com.garlanix.secondcar.dealer.widget.MyShareBroadDialog;

/**
 * Opens the share board (WeChat, Moments, Weibo, QQ, Qzone) for a page.
 */
public class ShareTools {

    private final Activity mActivity;

    public ShareTools(Activity activity) {
        this.mActivity = activity;
    }

    public void openShareBroad(ShareModel shareModel) {
        // Does nothing when there is no live activity or no model, so no dialog is attached to a
        // closing screen.
        if (mActivity == null || mActivity.isFinishing() || shareModel == null) {
            return;
        }
        // A new dialog is built on every call.
        MyShareBroadDialog dialog = new MyShareBroadDialog(mActivity, R.style.dialog);
        dialog.setShareModel(shareModel);
        dialog.show();
    }
}
