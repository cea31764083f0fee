/*
 * Connects VinRecognitionReportActivity's view fields and click handling to the inflated layout.
 * The constructor looks up each required view by id and casts it to the field's type. For the five
 * clickable views, it installs a debouncing listener that forwards to target.onClick and keeps the
 * view in a field. unbind later uses those fields to detach the listeners and clear the target's
 * fields. unbind works only once.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class VinRecognitionReportActivity_ViewBinding<T extends VinRecognitionReportActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from each view.
     */
    private View view2131297506;
    private View view2131297687;
    private View view2131297436;
    private View view2131297555;
    private View view2131297532;

    /**
     * Each lookup throws if the id is missing from source, so a layout without any of these views
     * fails at bind time. The string names the field or method for that error message.
     */
    public VinRecognitionReportActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The title field is bound to the shared title_middle id, not to an id named after the
        // field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'tvTitle'", TextView.class);
        target.tvVin = Utils.findRequiredViewAsType(source, R.id.tvVin, "field 'tvVin'", TextView.class);
        target.tvStyleInfo = Utils.findRequiredViewAsType(source, R.id.tvStyleInfo, "field 'tvStyleInfo'", TextView.class);
        View view;
        // tvDiffConfig is both a field and a click source, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.tvDiffConfig, "field 'tvDiffConfig' and method 'onClick'");
        target.tvDiffConfig = Utils.castView(view, R.id.tvDiffConfig, "field 'tvDiffConfig'", TextView.class);
        view2131297506 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDisplacement = Utils.findRequiredViewAsType(source, R.id.tvDisplacement, "field 'tvDisplacement'", TextView.class);
        target.tvEnvironmentStandard = Utils.findRequiredViewAsType(source, R.id.tvEnvironmentStandard, "field 'tvEnvironmentStandard'", TextView.class);
        target.tvB2cPrice = Utils.findRequiredViewAsType(source, R.id.tvB2cPrice, "field 'tvB2cPrice'", TextView.class);
        target.llTools = Utils.findRequiredViewAsType(source, R.id.llTools, "field 'llTools'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvValuation, "field 'tvValuation' and method 'onClick'");
        target.tvValuation = Utils.castView(view, R.id.tvValuation, "field 'tvValuation'", TextView.class);
        view2131297687 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // title_left, tvMaintenance and tvInsurance get click listeners only, with no field on the
        // target.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
        view2131297436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMaintenance, "method 'onClick'");
        view2131297555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvInsurance, "method 'onClick'");
        view2131297532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the target's fields before detaching the listeners, then drops the target.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target null and throws, rather than silently detaching again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvVin = null;
        target.tvStyleInfo = null;
        target.tvDiffConfig = null;
        target.tvDisplacement = null;
        target.tvEnvironmentStandard = null;
        target.tvB2cPrice = null;
        target.llTools = null;
        target.tvValuation = null;

        view2131297506.setOnClickListener(null);
        view2131297506 = null;
        view2131297687.setOnClickListener(null);
        view2131297687 = null;
        view2131297436.setOnClickListener(null);
        view2131297436 = null;
        view2131297555.setOnClickListener(null);
        view2131297555 = null;
        view2131297532.setOnClickListener(null);
        view2131297532 = null;

        this.target = null;
    }
}
