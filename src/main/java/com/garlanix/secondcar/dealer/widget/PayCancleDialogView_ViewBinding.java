/*
 * Binds the views of a PayCancleDialogView layout to the target's fields and sends clicks from
 * three views to the target's single onClick, which tells them apart by view id. The constructor
 * looks up every view with ButterKnife's required lookups, so a layout without one of these ids
 * fails at bind time instead of later. Each clickable view is also kept in a field of this class
 * so that unbind can detach its listener. Calling unbind clears the target's fields, the listeners
 * and the target itself, in that order.
 */
package com.garlanix.secondcar.dealer.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class PayCancleDialogView_ViewBinding<T extends PayCancleDialogView> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the listener; the target never sees these references.
     */
    private View viewTvGoON;
    private View viewTvCancle;
    private View viewLlCancleDialog;

    public PayCancleDialogView_ViewBinding(T target, View view) {
        this.target = target;
        target.tvDialogTiltle = Utils.findRequiredViewAsType(view, R.id.tvDialogTiltle, "field 'tvDialogTiltle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(view, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.tvGoON, "field 'tvGoON' and method 'onClick'");
        target.tvGoON = Utils.castView(findRequiredView, R.id.tvGoON, "field 'tvGoON'", TextView.class);
        this.viewTvGoON = findRequiredView;
        // Every listener is debounced and forwards the clicked view, so the target's onClick must
        // branch on the view id.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tvCancle, "field 'tvCancle' and method 'onClick'");
        target.tvCancle = Utils.castView(findRequiredView2, R.id.tvCancle, "field 'tvCancle'", TextView.class);
        this.viewTvCancle = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The dialog's root only takes clicks and has no matching field on the target, which is
        // why no cast follows.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.llCancleDialog, "method 'onClick'");
        this.viewLlCancleDialog = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call throws instead of touching
        // already-cleared references.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tvDialogTiltle = null;
        target.tvDesc = null;
        target.tvGoON = null;
        target.tvCancle = null;
        // Listeners are removed before the view references are dropped, because the anonymous
        // listeners hold the target.
        this.viewTvGoON.setOnClickListener(null);
        this.viewTvGoON = null;
        this.viewTvCancle.setOnClickListener(null);
        this.viewTvCancle = null;
        this.viewLlCancleDialog.setOnClickListener(null);
        this.viewLlCancleDialog = null;
        this.target = null;
    }
}
