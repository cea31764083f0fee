/*
 * Binds the balance-record fragment's recycler view and error view by id, with casts, when its
 * layout is inflated; unbind clears both fields and the target, and throws if called again.
 */
package com.garlanix.secondcar.dealer.ui.fragment.pay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ErrorView;

public class MyJBChangeRecordFrg_ViewBinding<T extends MyJBChangeRecordFrg> implements Unbinder {
  protected T target;

  public MyJBChangeRecordFrg_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mErrorView'", ErrorView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null only after a previous unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mErrorView = null;

    this.target = null;
  }
}
