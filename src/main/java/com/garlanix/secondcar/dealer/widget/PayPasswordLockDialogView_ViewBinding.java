/*
 * Binds the views of a PayPasswordLockDialogView layout to the target's fields and sends clicks
 * from three of them to the target's onClick, which dispatches on the view id. The binding runs
 * inside ButterKnife.bind during the dialog view's initView, so every field is filled before that
 * method goes on to set the tip text and visibility. Required lookups make a layout that lacks one
 * of these ids fail at once. Calling unbind clears the fields, detaches the listeners and drops
 * the target, and a second call throws.
 */
package com.garlanix.secondcar.dealer.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class PayPasswordLockDialogView_ViewBinding<T extends PayPasswordLockDialogView> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the listener from each clickable view.
     */
    private View viewTvOtherPay;
    private View viewLlCanclePay;
    private View viewTvForgetPayPassword;

    public PayPasswordLockDialogView_ViewBinding(T target, View view) {
        this.target = target;
        View findRequiredView = Utils.findRequiredView(view, R.id.tvOtherPay, "field 'tvOtherPay' and method 'onClick'");
        target.tvOtherPay = Utils.castView(findRequiredView, R.id.tvOtherPay, "field 'tvOtherPay'", TextView.class);
        this.viewTvOtherPay = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.llCanclePay, "field 'llCanclePay' and method 'onClick'");
        target.llCanclePay = Utils.castView(findRequiredView2, R.id.llCanclePay, "field 'llCanclePay'", LinearLayout.class);
        this.viewLlCanclePay = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tvForgetPayPassword, "field 'tvForgetPayPassword' and method 'onClick'");
        target.tvForgetPayPassword = Utils.castView(findRequiredView3, R.id.tvForgetPayPassword, "field 'tvForgetPayPassword'", TextView.class);
        this.viewTvForgetPayPassword = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The description text has no click handler; it is bound last but must exist because
        // initTip writes to it right after binding.
        target.tvPayLockDesc = Utils.findRequiredViewAsType(view, R.id.tvPayLockDesc, "field 'tvPayLockDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        // A null target shows bindings were already cleared, so a repeat call throws instead of
        // dereferencing null fields.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tvOtherPay = null;
        target.llCanclePay = null;
        target.tvForgetPayPassword = null;
        target.tvPayLockDesc = null;
        // Listeners are removed before the references are dropped, because each anonymous listener
        // keeps the target reachable.
        this.viewTvOtherPay.setOnClickListener(null);
        this.viewTvOtherPay = null;
        this.viewLlCanclePay.setOnClickListener(null);
        this.viewLlCanclePay = null;
        this.viewTvForgetPayPassword.setOnClickListener(null);
        this.viewTvForgetPayPassword = null;
        this.target = null;
    }
}
