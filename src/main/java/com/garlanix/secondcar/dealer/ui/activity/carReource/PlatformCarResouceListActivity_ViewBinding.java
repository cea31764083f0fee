/*
 * Binds the platform car list screen's views into its activity and wires two debounced click
 * handlers. The right title text routes to onClick and the back arrow routes to OnFinished. unbind
 * clears the bound fields, detaches both listeners and drops the activity, and it can run only
 * once.
 */
package com.garlanix.secondcar.dealer.ui.activity.carReource;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.DropDownMenu;
import com.garlanix.secondcar.dealer.widget.ErrorView;

public class PlatformCarResouceListActivity_ViewBinding<T extends PlatformCarResouceListActivity> implements Unbinder {
    protected T target;
    private View view2131297442;
    private View view2131297436;

    /**
     * Every lookup is required, so a missing id or an unexpected view type throws before the
     * screen is used.
     */
    public PlatformCarResouceListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mXRecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mXRecyclerview'", XRecyclerView.class);
        target.title_middle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'title_middle'", TextView.class);
        target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
        View view;
        // title_right_tv is stored in the activity as mRightTitle, and its clicks go to the
        // activity's onClick.
        view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mRightTitle' and method 'onClick'");
        target.mRightTitle = Utils.castView(view, R.id.title_right_tv, "field 'mRightTitle'", TextView.class);
        view2131297442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.errLayout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'errLayout'", ErrorView.class);
        // title_left is bound only for its click, with no activity field. unbind therefore
        // detaches its listener but has no field to null for it.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'OnFinished'");
        view2131297436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnFinished(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mXRecyclerview = null;
        target.title_middle = null;
        target.dropDownMenu = null;
        target.mRightTitle = null;
        target.errLayout = null;


        view2131297442.setOnClickListener(null);
        view2131297442 = null;
        view2131297436.setOnClickListener(null);
        view2131297436 = null;

        this.target = null;
    }
}
