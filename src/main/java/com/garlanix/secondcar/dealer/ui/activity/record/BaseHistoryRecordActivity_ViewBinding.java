/*
 * Wires BaseHistoryRecordActivity's title, operation text, delete button, tab layout and pager
 * from the source view. It routes clicks on the operation text, the delete button and the
 * title_left view to the activity's onClick. The title_left view gets a listener but is not stored
 * in an activity field. unbind nulls the bound fields, detaches the three listeners and clears the
 * target, and calling it twice throws IllegalStateException.
 */
package com.garlanix.secondcar.dealer.ui.activity.record;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class BaseHistoryRecordActivity_ViewBinding<T extends BaseHistoryRecordActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these holds a clicked view only so that unbind can remove its click listener.
     */
    private View view2131297442;
    private View view2131296565;
    private View view2131297436;

    public BaseHistoryRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mOperation' and method 'onClick'");
        target.mOperation = Utils.castView(view, R.id.title_right_tv, "field 'mOperation'", TextView.class);
        view2131297442 = view;
        // Clicks pass through DebouncingOnClickListener and then to onClick, which switches on the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onClick'");
        target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", Button.class);
        view2131296565 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTab'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        // title_left is required only for its click, which onClick handles as a back press.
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
        // Guards against a second unbind, since target is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTitle = null;
        target.mOperation = null;
        target.mDelete = null;
        target.mTab = null;
        target.mViewPager = null;

        view2131297442.setOnClickListener(null);
        view2131297442 = null;
        view2131296565.setOnClickListener(null);
        view2131296565 = null;
        view2131297436.setOnClickListener(null);
        view2131297436 = null;

        this.target = null;
    }
}
