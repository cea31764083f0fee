/*
 * Binds four views from a BuyCarFragment layout to the fragment's fields, and later clears them.
 * The constructor finds each view by id under the source view and casts it, failing when a
 * required view is absent. unbind nulls those fields and forgets the target.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.DropDownMenu;
import com.garlanix.secondcar.dealer.widget.ErrorView;

public class BuyCarFragment_ViewBinding<T extends BuyCarFragment> implements Unbinder {
  protected T target;

  public BuyCarFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.containeLinear = Utils.findRequiredViewAsType(source, R.id.containe, "field 'containeLinear'", LinearLayout.class);
    target.mXRecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mXRecyclerview'", XRecyclerView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mErrorView'", ErrorView.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After a successful unbind the target is null, so calling unbind again throws here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.containeLinear = null;
    target.mXRecyclerview = null;
    target.mErrorView = null;
    target.dropDownMenu = null;

    this.target = null;
  }
}
