/*
 * Binds the fragment's views once its layout is inflated. The constructor looks up each required
 * view by id in the source hierarchy, casts it to the field's type and stores it on the target.
 * For clickable views it also installs a debouncing listener that forwards every click to the
 * target's single onClick method, and keeps the view in a private field. unbind must run at most
 * once after construction: it nulls the target's view fields, removes the stored listeners and
 * drops the target, so a second call throws.
 */
package com.garlanix.secondcar.dealer.ui.fragment.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.youth.banner.Banner;

public class MyCenterFragment_ViewBinding<T extends MyCenterFragment> implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards and used as the "already unbound" marker.
     */
    protected T target;

    /**
     * Each private viewNNN field keeps a view that received a click listener, only so unbind can
     * remove that listener later; these views are never exposed to the target.
     */
    private View view2131297437;

    private View view2131297441;

    private View view2131297080;

    private View view2131297076;

    private View view2131297436;

    private View view2131297084;

    private View view2131297082;

    private View view2131297083;

    private View view2131297074;

    public MyCenterFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused scratch variable for every view that needs a listener, with or without a target
        // field.
        View view;
        target.mOrderGV = Utils.findRequiredViewAsType(source, R.id.my_order_gv, "field 'mOrderGV'", GridView.class);
        target.mBeforLogin = Utils.findRequiredViewAsType(source, R.id.mycenter_login_before, "field 'mBeforLogin'", ViewGroup.class);
        target.mAlfterLogin = Utils.findRequiredViewAsType(source, R.id.mycenter_login_after, "field 'mAlfterLogin'", ViewGroup.class);
        target.mInvitationCodeTV = Utils.findRequiredViewAsType(source, R.id.mycenter_invitation_code_TV, "field 'mInvitationCodeTV'", TextView.class);
        // Looked up as a plain View first, then cast, because the same instance is needed both for
        // the field and for setOnClickListener; the description names the field and the method so
        // a missing-view error mentions both.
        view = Utils.findRequiredView(source, R.id.title_middle, "field 'mMiddleIV' and method 'onClick'");
        target.mMiddleIV = Utils.castView(view, R.id.title_middle, "field 'mMiddleIV'", ImageView.class);
        view2131297437 = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks instead of delivering each
        // one to the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine listeners call the same target.onClick, so the fragment must tell the
                // buttons apart by the clicked view's id.
                target.onClick(p0);
            }
        });
        target.mDescTV = Utils.findRequiredViewAsType(source, R.id.mycenter_desc, "field 'mDescTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right, "field 'llChargeGold' and method 'onClick'");
        target.llChargeGold = Utils.castView(view, R.id.title_right, "field 'llChargeGold'", LinearLayout.class);
        view2131297441 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mycenter_makemoney, "field 'llMakeMoney' and method 'onClick'");
        target.llMakeMoney = Utils.castView(view, R.id.mycenter_makemoney, "field 'llMakeMoney'", LinearLayout.class);
        view2131297080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mycenter_invitation_code_llayout, "field 'llInvitation' and method 'onClick'");
        target.llInvitation = Utils.castView(view, R.id.mycenter_invitation_code_llayout, "field 'llInvitation'", LinearLayout.class);
        view2131297076 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two dividers are bound as plain View with no cast, so any view type with these ids
        // is accepted.
        target.viewDividermakeMoney = Utils.findRequiredView(source, R.id.viewDividerMakeMoney, "field 'viewDividermakeMoney'");
        target.getViewDividerInvitation = Utils.findRequiredView(source, R.id.viewDividerInvitation, "field 'getViewDividerInvitation'");
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        // This view and the ones after it get only a click listener, not a target field, but they
        // are still required, so a layout without them fails here at bind time.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
        view2131297436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mycenter_mystore, "method 'onClick'");
        view2131297084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mycenter_my_buy_sell, "method 'onClick'");
        view2131297082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mycenter_my_history, "method 'onClick'");
        view2131297083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mycenter_feedback, "method 'onClick'");
        view2131297074 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind; the first call nulls this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mOrderGV = null;
        target.mBeforLogin = null;
        target.mAlfterLogin = null;
        target.mInvitationCodeTV = null;
        target.mMiddleIV = null;
        target.mDescTV = null;
        target.llChargeGold = null;
        target.llMakeMoney = null;
        target.llInvitation = null;
        target.viewDividermakeMoney = null;
        target.getViewDividerInvitation = null;
        target.mBanner = null;

        // The anonymous listeners capture target, so removing them stops these views from keeping
        // the fragment alive after unbind.
        view2131297437.setOnClickListener(null);
        view2131297437 = null;
        view2131297441.setOnClickListener(null);
        view2131297441 = null;
        view2131297080.setOnClickListener(null);
        view2131297080 = null;
        view2131297076.setOnClickListener(null);
        view2131297076 = null;
        view2131297436.setOnClickListener(null);
        view2131297436 = null;
        view2131297084.setOnClickListener(null);
        view2131297084 = null;
        view2131297082.setOnClickListener(null);
        view2131297082 = null;
        view2131297083.setOnClickListener(null);
        view2131297083 = null;
        view2131297074.setOnClickListener(null);
        view2131297074 = null;

        // Clearing the target last makes any later unbind call hit the guard above.
        this.target = null;
    }
}
