/*
 * Binds AccurateAppraiseActivity's title texts, banner views and valuation layout through
 * ButterKnife's helpers, and sends clicks on the two title-bar views to its onClick.
 * title_right_tv is stored as titleRight and also given a debouncing listener, while title_left
 * only gets a listener. Each clicked view is kept in a field so unbind can detach its listener.
 * unbind nulls the five view fields, removes both listeners and drops the target, and throws if
 * the bindings were already cleared.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.youth.banner.Banner;

public class AccurateAppraiseActivity_ViewBinding<T extends AccurateAppraiseActivity> implements Unbinder {

    private View titleRightView;
    protected T target;

    private View view2131297436;

    public AccurateAppraiseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.titleMiddle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'titleMiddle'", TextView.class);
        // A single lookup serves both the field and the listener; castView checks that the found
        // view is a TextView before it is assigned.
        view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'titleRight' and method 'onClick'");
        target.titleRight = Utils.castView(view, R.id.title_right_tv, "field 'titleRight'", TextView.class);
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rl_accurate_valuation = Utils.findRequiredViewAsType(source, R.id.rl_accurate_valuation, "field 'rl_accurate_valuation'", RelativeLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.bannerFrameLayout = Utils.findRequiredViewAsType(source, R.id.banner_framelayout, "field 'bannerFrameLayout'", FrameLayout.class);
        // Both listeners call the same onClick, which works because the activity switches on the
        // view id.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
        view2131297436 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleMiddle = null;
        target.titleRight = null;
        target.rl_accurate_valuation = null;
        target.banner = null;
        target.bannerFrameLayout = null;

        // Listeners are removed because the anonymous listeners hold the captured target, and
        // removing them stops the views from keeping it reachable after unbind.
        titleRightView.setOnClickListener(null);
        titleRightView = null;

        view2131297436.setOnClickListener(null);
        view2131297436 = null;

        this.target = null;
    }
}
