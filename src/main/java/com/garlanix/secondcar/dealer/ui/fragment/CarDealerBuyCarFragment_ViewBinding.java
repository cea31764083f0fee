/*
 * Butter Knife binding that, once constructed, sets the fragment's mXRecyclerview to the view with
 * id xrecyclerview. unbind clears that field and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;

public class CarDealerBuyCarFragment_ViewBinding<T extends CarDealerBuyCarFragment> implements Unbinder {
  protected T target;

  public CarDealerBuyCarFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the layout lacks this id or the view is not an XRecyclerView.
    target.mXRecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mXRecyclerview'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXRecyclerview = null;

    this.target = null;
  }
}
