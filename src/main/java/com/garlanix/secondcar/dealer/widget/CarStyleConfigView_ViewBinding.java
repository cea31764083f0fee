/*
 * Assigns the two views CarStyleConfigView needs for its sticky list, found by id in a source
 * view, into the target's package-visible fields, and fails if either view is absent or of the
 * wrong type. unbind clears both fields and may be called only once.
 */
package com.garlanix.secondcar.dealer.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.lwkandroid.rcvadapter.ui.RcvStickyLayout;

public class CarStyleConfigView_ViewBinding<T extends CarStyleConfigView> implements Unbinder {
  protected T target;

  public CarStyleConfigView_ViewBinding(T target, View source) {
    this.target = target;

    target.rcvSticky = Utils.findRequiredViewAsType(source, R.id.rcv_sticky, "field 'rcvSticky'", RecyclerView.class);
    target.stickyLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyLayout'", RcvStickyLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcvSticky = null;
    target.stickyLayout = null;

    this.target = null;
  }
}
