/*
 * Dialog fragment base that closes itself on the back key and carries an optional IMothed callback
 * for an ok result and a dismiss notice.
 */
package com.garlanix.secondcar.dealer.base;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;

public class BaseDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back dismisses the fragment and consumes the event, and every other key is left to the
        // dialog. This applies only once the fragment is registered as the dialog's key listener.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }

    public interface IMothed {
        public void dialogOk(String str);

        public void dialogDismiss();
    }

    public IMothed iMothed;

    public void setDialogOkListener(IMothed m) {
        iMothed = m;
    }

}
