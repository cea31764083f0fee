/*
 * Butter Knife binding that sets rvInventory from the view with that id. unbind nulls the field
 * and then the target, so calling unbind twice throws IllegalStateException.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class InventoryFragment_ViewBinding<T extends InventoryFragment> implements Unbinder {
  protected T target;

  public InventoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the view is missing or is not a RecyclerView.
    target.rvInventory = Utils.findRequiredViewAsType(source, R.id.rvInventory, "field 'rvInventory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvInventory = null;

    this.target = null;
  }
}
