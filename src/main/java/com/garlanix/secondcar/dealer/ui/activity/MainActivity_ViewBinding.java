/*
 * Binds MainActivity's bottom navigation bar and unread-message dot by id in the constructor,
 * throwing if either is missing; unbind nulls both fields and then the target, so a second unbind
 * throws IllegalStateException.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ll_navigate_bottom = Utils.findRequiredViewAsType(source, R.id.ll_navigate_bottom, "field 'll_navigate_bottom'", LinearLayout.class);
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.redPoint, "field 'redPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_navigate_bottom = null;
    target.redPoint = null;

    this.target = null;
  }
}
