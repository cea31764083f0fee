/*
 * Binds the ClueCarListActivity title bar and pager views into the activity's fields and routes
 * clicks on the two title buttons to its onClick and Finished methods. The right title view is
 * found once and serves both as the mRightTitle field and as a click target, while the left one is
 * only a click target. unbind() nulls the fields, detaches both listeners and clears target, so it
 * works once and throws if called again.
 */
package com.garlanix.secondcar.dealer.ui.activity.clue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class ClueCarListActivity_ViewBinding<T extends ClueCarListActivity> implements Unbinder {
    protected T target;

    private View titleRightView;
    private View titleLeftView;

    public ClueCarListActivity_ViewBinding(final T target, View view) {
        this.target = target;

        // The field mRadioGroup is looked up under the id title_radiogroup; a missing or wrongly
        // typed view makes ButterKnife throw here rather than later.
        target.mRadioGroup = Utils.findRequiredViewAsType(view, R.id.title_radiogroup, "field 'mRadioGroup'", RadioGroup.class);
        target.title_radio1 = Utils.findRequiredViewAsType(view, R.id.title_radio1, "field 'title_radio1'", RadioButton.class);
        target.title_radio2 = Utils.findRequiredViewAsType(view, R.id.title_radio2, "field 'title_radio2'", RadioButton.class);


        target.mViewpager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewpager'", ViewPager.class);
        View view1 = Utils.findRequiredView(view, R.id.title_right, "field 'mRightTitle' and method 'onClick'");
        target.mRightTitle = Utils.castView(view1, R.id.title_right, "field 'mRightTitle'", TextView.class);
        titleRightView = view1;
        view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on, since the activity's onClick checks its id before
                // acting.
                target.onClick(p0);
            }
        });


        View view2 = Utils.findRequiredView(view, R.id.title_left, "method 'Finished'");
        titleLeftView = view2;
        view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Finished(p0);
            }
        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mRadioGroup = null;
        target.title_radio1 = null;
        target.title_radio2 = null;

        target.mViewpager = null;
        // Nulling mRightTitle is what turns updateCity2 into a no-op after unbind.
        target.mRightTitle = null;

        titleRightView.setOnClickListener(null);
        titleRightView = null;

        titleLeftView.setOnClickListener(null);
        titleLeftView = null;

        this.target = null;
    }
}
