/*
 * Shows a titleless dialog fragment with a message, an OK button and an optional cancel button,
 * all filled from its arguments in onCreateView. Views are bound through ButterKnife and released
 * in onDestroyView. Button clicks come through the generated binding into onClick, which notifies
 * the base class's iMothed callback and then dismisses.
 */
package com.garlanix.secondcar.dealer.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseDialogFragment;
import com.garlanix.secondcar.dealer.widget.CustomButton;

public class NomalDialogFragment extends BaseDialogFragment {

    TextView tvTitle;
    TextView tvContent;
    CustomButton btnOk;
    CustomButton btnCancel;
    LinearLayout llBottom;
    Unbinder unbinder;



    /**
     * content, ok and cancel are read from the argument keys of the same names.
     */
    String title;
    String content;
    String ok;
    String cancel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.nomal_dialog_view, container);
        unbinder=ButterKnife.bind(this, root);

        Bundle bundle = getArguments();
        if (bundle != null) {
            content = bundle.getString("content");
            ok = bundle.getString("ok");
            cancel = bundle.getString("cancel");

            // An empty or missing cancel text hides the cancel button, leaving only OK.
            if (TextUtils.isEmpty(cancel)) {
                btnCancel.setVisibility(View.GONE);
            } else {
                btnCancel.setText(cancel);
            }
            tvContent.setText(content);
            btnOk.setText(ok);

        }

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return root;
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them, which is
     * why data travels through arguments.
     */
    public NomalDialogFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }



    public void onClick(View v) {


        // Both buttons notify iMothed first, if it is set, and then dismiss in every case, so the
        // callback cannot keep the dialog open.
        switch (v.getId()) {
            case R.id.btnCancel:
                if (iMothed != null) {
                    iMothed.dialogDismiss();
                }
                dismiss();
                break;
            case R.id.btnOk:
                if (iMothed != null) {
                    iMothed.dialogOk(null);
                }
                dismiss();
                break;
        }


    }
}
