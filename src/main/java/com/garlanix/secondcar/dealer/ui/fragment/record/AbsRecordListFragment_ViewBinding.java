/*
 * ButterKnife binding that finds the list and the error view in the inflated layout, assigns them
 * to the fragment's fields, and clears them on unbind.
 */
package com.garlanix.secondcar.dealer.ui.fragment.record;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ErrorView;

public class AbsRecordListFragment_ViewBinding<T extends AbsRecordListFragment> implements Unbinder {
    protected T target;
    public AbsRecordListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type, and names the field in the
        // message.
        target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
        target.errLayout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'errLayout'", ErrorView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.xrecyclerview = null;
        target.errLayout = null;

        this.target = null;
    }
}
