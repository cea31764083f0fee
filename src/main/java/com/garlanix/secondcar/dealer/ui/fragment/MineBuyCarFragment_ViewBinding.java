/*
 * Looks up the fragment's list and error views by id in the inflated layout, failing when either
 * is missing or of the wrong type. unbind clears both fields and the target; a second call throws.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ErrorView;

public class MineBuyCarFragment_ViewBinding<T extends MineBuyCarFragment> implements Unbinder {
  protected T target;

  public MineBuyCarFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mXRecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mXRecyclerview'", XRecyclerView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mErrorView'", ErrorView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXRecyclerview = null;
    target.mErrorView = null;

    this.target = null;
  }
}
