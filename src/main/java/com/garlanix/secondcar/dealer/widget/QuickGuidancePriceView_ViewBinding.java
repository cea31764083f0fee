/*
 * Wires a QuickGuidancePriceView to its inflated layout. The constructor looks up twenty-one views
 * under the given source, stores them in the target's fields, and routes clicks on the three
 * frames to the target's onClick. unbind reverses this by clearing every target field and click
 * listener, and it may run only once per binding. The target's fields are assigned directly, so
 * they must be visible from this package.
 */
package com.garlanix.secondcar.dealer.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class QuickGuidancePriceView_ViewBinding<T extends QuickGuidancePriceView> implements Unbinder {
    protected T target;
    /**
     * The three frame views are kept here as well as in the target, so unbind can still detach
     * their click listeners after the target fields are nulled.
     */
    private View frame1ClickView;
    private View frame2ClickView;
    private View frame3ClickView;

    /**
     * Each required lookup throws if the id is missing under source, so a layout lacking any of
     * these ids cannot be bound. The quoted string argument is the text of that error.
     */
    public QuickGuidancePriceView_ViewBinding(final T target, View source) {
        this.target = target;

        target.txtConditionBad = Utils.findRequiredViewAsType(source, R.id.txt_condition_bad, "field 'txtConditionBad'", TextView.class);
        target.txtConditionBad1 = Utils.findRequiredViewAsType(source, R.id.txt_condition_bad1, "field 'txtConditionBad1'", TextView.class);
        target.txtConditionBetter = Utils.findRequiredViewAsType(source, R.id.txt_condition_better, "field 'txtConditionBetter'", TextView.class);
        target.txtConditionBetter1 = Utils.findRequiredViewAsType(source, R.id.txt_condition_better1, "field 'txtConditionBetter1'", TextView.class);
        target.txtConditionBest = Utils.findRequiredViewAsType(source, R.id.txt_condition_best, "field 'txtConditionBest'", TextView.class);
        target.txtConditionBest1 = Utils.findRequiredViewAsType(source, R.id.txt_condition_best1, "field 'txtConditionBest1'", TextView.class);
        target.txtBuyCarPurchasePrice = Utils.findRequiredViewAsType(source, R.id.txt_buy_car_purchase_price, "field 'txtBuyCarPurchasePrice'", TextView.class);
        target.txtDealerWholeCarPrice = Utils.findRequiredViewAsType(source, R.id.txt_dealer_whole_car_price, "field 'txtDealerWholeCarPrice'", TextView.class);
        target.txtPrice1 = Utils.findRequiredViewAsType(source, R.id.txt_price1, "field 'txtPrice1'", TextView.class);
        target.txtPrice2 = Utils.findRequiredViewAsType(source, R.id.txt_price2, "field 'txtPrice2'", TextView.class);
        target.txtPrice3 = Utils.findRequiredViewAsType(source, R.id.txt_price3, "field 'txtPrice3'", TextView.class);
        target.txtPrice4 = Utils.findRequiredViewAsType(source, R.id.txt_price4, "field 'txtPrice4'", TextView.class);
        // The frame is fetched once as a plain View and then cast to FrameLayout for the field.
        // The cast throws if the id belongs to another view type, and the same View object then
        // receives the listener.
        View view = Utils.findRequiredView(source, R.id.frame1, "field 'frame1' and method 'onClick'");
        target.frame1 = Utils.castView(view, R.id.frame1, "field 'frame1'", FrameLayout.class);
        frame1ClickView = view;
        // The debouncing listener drops a tap that arrives while an earlier one is still pending,
        // so a quick double tap reaches target.onClick once. The clicked view is passed through so
        // onClick can tell the three frames apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frame2, "field 'frame2' and method 'onClick'");
        target.frame2 = Utils.castView(view, R.id.frame2, "field 'frame2'", FrameLayout.class);
        frame2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frame3, "field 'frame3' and method 'onClick'");
        target.frame3 = Utils.castView(view, R.id.frame3, "field 'frame3'", FrameLayout.class);
        frame3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.txtCarAppearanceName = Utils.findRequiredViewAsType(source, R.id.txt_car_appearance_name, "field 'txtCarAppearanceName'", TextView.class);
        target.txtCarAppearanceContent = Utils.findRequiredViewAsType(source, R.id.txt_car_appearance_content, "field 'txtCarAppearanceContent'", TextView.class);
        target.txtCarTrimName = Utils.findRequiredViewAsType(source, R.id.txt_car_trim_name, "field 'txtCarTrimName'", TextView.class);
        target.txtCarTrimContent = Utils.findRequiredViewAsType(source, R.id.txt_car_trim_content, "field 'txtCarTrimContent'", TextView.class);
        target.txtCarConditionName = Utils.findRequiredViewAsType(source, R.id.txt_car_condition_name, "field 'txtCarConditionName'", TextView.class);
        target.txtCarConditionContent = Utils.findRequiredViewAsType(source, R.id.txt_car_condition_content, "field 'txtCarConditionContent'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target field doubles as the bound flag. A second unbind finds it null and throws
        // before touching the frame views, which were cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtConditionBad = null;
        target.txtConditionBad1 = null;
        target.txtConditionBetter = null;
        target.txtConditionBetter1 = null;
        target.txtConditionBest = null;
        target.txtConditionBest1 = null;
        target.txtBuyCarPurchasePrice = null;
        target.txtDealerWholeCarPrice = null;
        target.txtPrice1 = null;
        target.txtPrice2 = null;
        target.txtPrice3 = null;
        target.txtPrice4 = null;
        target.frame1 = null;
        target.frame2 = null;
        target.frame3 = null;
        target.txtCarAppearanceName = null;
        target.txtCarAppearanceContent = null;
        target.txtCarTrimName = null;
        target.txtCarTrimContent = null;
        target.txtCarConditionName = null;
        target.txtCarConditionContent = null;

        // Removing the listeners releases the anonymous classes, which hold the final target, so
        // the frame views stop keeping the target reachable.
        frame1ClickView.setOnClickListener(null);
        frame1ClickView = null;
        frame2ClickView.setOnClickListener(null);
        frame2ClickView = null;
        frame3ClickView.setOnClickListener(null);
        frame3ClickView = null;

        // This is cleared last, so the guard above sees a null target only after all other cleanup
        // has run.
        this.target = null;
    }
}
