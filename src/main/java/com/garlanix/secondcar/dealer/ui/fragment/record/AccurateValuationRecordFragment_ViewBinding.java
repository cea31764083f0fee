/*
 * Binds the fragment's annotated views and click handler. The constructor looks up each required
 * view by id, stores it in the target's fields, and routes clicks on the title right button, the
 * delete button and the title back button to target.onClick through debouncing listeners. unbind
 * reverses this by clearing the fields and detaching the listeners.
 */
package com.garlanix.secondcar.dealer.ui.fragment.record;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ErrorView;

public class AccurateValuationRecordFragment_ViewBinding<T extends AccurateValuationRecordFragment> implements Unbinder {
    /**
     * Set to null by unbind, and the null check there rejects a second unbind.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the click listeners it set.
     */
    private View operationClickView;
    private View deleteClickView;
    private View leftClickView;

    public AccurateValuationRecordFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup fails with the quoted description if the id is absent from the layout.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'mTitle'", TextView.class);
        View operationView = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mOperation' and method 'onClick'");
        target.mOperation = Utils.castView(operationView, R.id.title_right_tv, "field 'mOperation'", TextView.class);
        operationClickView = operationView;
        operationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View deleteView = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onClick'");
        target.mDelete = Utils.castView(deleteView, R.id.delete, "field 'mDelete'", Button.class);
        deleteClickView = deleteView;
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mRecyclerView'", XRecyclerView.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mErrorView'", ErrorView.class);
        View leftView = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
        leftClickView = leftView;
        leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of touching views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitle = null;
        target.mOperation = null;
        target.mDelete = null;
        target.mRecyclerView = null;
        target.mErrorView = null;

        // Removing the listeners stops later clicks from reaching a fragment whose fields are now
        // null.
        operationClickView.setOnClickListener(null);
        operationClickView = null;

        deleteClickView.setOnClickListener(null);
        deleteClickView = null;

        leftClickView.setOnClickListener(null);
        leftClickView = null;

        this.target = null;
    }
}
