package com.garlanix.secondcar.dealer.tools;

import android.content.Context;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.utils.ToastUtil;

/**
 * The tip shown to non-member dealers after they pay for a clue.
 */
public class ToastManager {

    private static final ToastManager INSTANCE = new ToastManager();

    private ToastManager() {
    }

    public static ToastManager getInstance() {
        return INSTANCE;
    }

    public void showToast(Context context) {
        ToastUtil.showLong(context, R.string.pay_success_member_tip);
    }
}
