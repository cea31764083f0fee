/*
 * Binds AccidentVehicleActivity's views and title-bar click through ButterKnife's helpers, and
 * undoes the binding in unbind. The constructor fills flContent and tvTitle (found under
 * title_middle) and routes clicks on title_left through a debouncing listener to target.onClick.
 * unbind clears those fields, detaches the listener and drops the target, and throws if it is
 * called a second time.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class AccidentVehicleActivity_ViewBinding<T extends AccidentVehicleActivity> implements Unbinder {
  protected T target;

  private View view2131297436;

  public AccidentVehicleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    // The clicked view is kept in a field so unbind can remove its listener later.
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flContent = null;
    target.tvTitle = null;

    view2131297436.setOnClickListener(null);
    view2131297436 = null;

    this.target = null;
  }
}
