/*
 * Binds the coupon-record fragment's recycler view and error view by id, with casts, when its
 * layout is inflated; unbind clears both fields and the target, and throws if called twice.
 */
package com.garlanix.secondcar.dealer.ui.fragment.pay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ErrorView;

public class MyFreeTimesRecordFrg_ViewBinding<T extends MyFreeTimesRecordFrg> implements Unbinder {
    protected T target;

    public MyFreeTimesRecordFrg_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", ErrorView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is null only after a previous unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.errorView = null;

        this.target = null;
    }
}
