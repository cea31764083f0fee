/*
 * Finds MineSellCarFragment's XRecyclerView and ErrorView in the inflated layout and assigns them
 * to its fields, then clears them on unbind. A required view that is missing or of the wrong type
 * makes the constructor throw.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ErrorView;

public class MineSellCarFragment_ViewBinding<T extends MineSellCarFragment> implements Unbinder {
  protected T target;

  public MineSellCarFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mXRecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mXRecyclerview'", XRecyclerView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mErrorView'", ErrorView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXRecyclerview = null;
    target.mErrorView = null;

    this.target = null;
  }
}
