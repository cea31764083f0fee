/*
 * Binds SetPayPasswordActivity's view fields from a source view and routes clicks on the code
 * button, the set-password button and the title_left view to the activity's onClick. Each lookup
 * goes through ButterKnife's Utils.findRequired helpers, which throw when the id is absent or the
 * view has the wrong type, and the quoted text names the field in that error. The three clicked
 * views are kept in fields so that unbind can detach their listeners. unbind nulls every bound
 * field and the target, and a second call throws IllegalStateException.
 */
package com.garlanix.secondcar.dealer.ui.activity.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.TickButton;

public class SetPayPasswordActivity_ViewBinding<T extends SetPayPasswordActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these holds a clicked view only so that unbind can remove the listener set on it.
     */
    private View view2131296381;
    private View view2131296378;
    private View view2131297436;

    public SetPayPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
        target.etPayPassWord = Utils.findRequiredViewAsType(source, R.id.etPayPassWord, "field 'etPayPassWord'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnVerifyCode, "field 'btnVerifyCode' and method 'onClick'");
        target.btnVerifyCode = Utils.castView(view, R.id.btnVerifyCode, "field 'btnVerifyCode'", TickButton.class);
        view2131296381 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSetPassword, "field 'btnSetPassword' and method 'onClick'");
        target.btnSetPassword = Utils.castView(view, R.id.btnSetPassword, "field 'btnSetPassword'", Button.class);
        view2131296378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title text view is found under title_middle, and the back view under title_left.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = Utils.castView(view, R.id.title_left, "field 'ivLeft'", ImageView.class);
        view2131297436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSetPayPasswordTip = Utils.findRequiredViewAsType(source, R.id.tvSetPayPasswordTip, "field 'tvSetPayPasswordTip'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, because target is set to null at the end of this method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.etPhone = null;
        target.etVerifyCode = null;
        target.etPayPassWord = null;
        target.btnVerifyCode = null;
        target.btnSetPassword = null;
        target.tvTitle = null;
        target.ivLeft = null;
        target.tvSetPayPasswordTip = null;

        // Detaching the listeners stops these views from keeping the anonymous listeners, which
        // reference the target activity.
        view2131296381.setOnClickListener(null);
        view2131296381 = null;
        view2131296378.setOnClickListener(null);
        view2131296378 = null;
        view2131297436.setOnClickListener(null);
        view2131297436 = null;

        this.target = null;
    }
}
