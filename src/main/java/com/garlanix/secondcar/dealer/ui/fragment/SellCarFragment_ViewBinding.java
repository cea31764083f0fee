/*
 * Fills the fragment's four view fields from the inflated layout by id, checking each view's type,
 * and sets them back to null on unbind.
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

public class SellCarFragment_ViewBinding<T extends SellCarFragment> implements Unbinder {
  protected T target;

  public SellCarFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the view is absent or of another
    // type.
    target.mXRecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mXRecyclerview'", XRecyclerView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mErrorView'", ErrorView.class);
    target.containeLinear = Utils.findRequiredViewAsType(source, R.id.containe, "field 'containeLinear'", LinearLayout.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXRecyclerview = null;
    target.mErrorView = null;
    target.containeLinear = null;
    target.dropDownMenu = null;

    this.target = null;
  }
}
