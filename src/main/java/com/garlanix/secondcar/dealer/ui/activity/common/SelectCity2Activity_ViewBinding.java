/*
 * Butter Knife binding for SelectCity2Activity. It looks up the title view into mTitle and routes
 * back-button clicks through a debouncing listener to onClick; unbind clears the field, the
 * listener and the target.
 */
package com.garlanix.secondcar.dealer.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class SelectCity2Activity_ViewBinding<T extends SelectCity2Activity> implements Unbinder {
  protected T target;

  private View titleLeftView;

  @UiThread
  public SelectCity2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    // This throws if the layout lacks a TextView with this id.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so repeating unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    this.target = null;
  }
}
