/*
 * Binds the recycler view, error view, title bar and tag layout of the same-car list screen into
 * its activity. The back arrow gets a debounced listener that calls OnFinished, which finishes the
 * activity. unbind clears the six fields, detaches that one listener and releases the activity,
 * and it can run only once.
 */
package com.garlanix.secondcar.dealer.ui.activity.carReource;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.TagFlowLayout;

public class PlatformCarResouceListSameActivity_ViewBinding<T extends PlatformCarResouceListSameActivity> implements Unbinder {
    protected T target;
    private View view2131297436;

    /**
     * Each view is required. A missing id or a wrong view type throws, so the layout must provide
     * all six.
     */
    public PlatformCarResouceListSameActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mXRecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mXRecyclerview'", XRecyclerView.class);
        target.errLayout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'errLayout'", ErrorView.class);
        View view;
        // title_left is the only view here with a click handler, so it is the only view kept in a
        // field for unbind.
        view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'OnFinished'");
        target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", AppCompatImageView.class);
        view2131297436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnFinished(p0);
            }
        });
        target.titleMiddle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'titleMiddle'", AppCompatTextView.class);
        target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'titleRightTv'", TextView.class);
        target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mXRecyclerview = null;
        target.errLayout = null;
        target.titleLeft = null;
        target.titleMiddle = null;
        target.titleRightTv = null;
        target.tagFlowLayout = null;


        // Detaching the listener removes its captured reference to the activity from the
        // back-arrow view.
        view2131297436.setOnClickListener(null);
        view2131297436 = null;

        this.target = null;
    }
}
