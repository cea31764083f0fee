/*
 * Binds AuthCarPlatformActivity's title and right-title views and wires two debounced click
 * handlers: title_right_tv calls onClick and title_left calls onFinish. unbind reverses every step
 * and may run only once.
 */
package com.garlanix.secondcar.dealer.ui.activity.buyandsell;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class AuthCarPlatformActivity_ViewBinding<T extends AuthCarPlatformActivity> implements Unbinder {
  protected T target;

  private View view2131297442;

  private View view2131297436;

  public AuthCarPlatformActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title_middle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'title_middle'", TextView.class);
    // The same view is both stored as mRightTitle and given the click listener, so it is looked up
    // once and cast afterwards.
    view2131297442 = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mRightTitle' and method 'onClick'");
    target.mRightTitle = Utils.castView(view2131297442, R.id.title_right_tv, "field 'mRightTitle'", TextView.class);
    view2131297442.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297436 = Utils.findRequiredView(source, R.id.title_left, "method 'onFinish'");
    view2131297436.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_middle = null;
    target.mRightTitle = null;

    // Both listeners are removed before the fields are cleared, since setOnClickListener needs the
    // view references that are still held.
    view2131297442.setOnClickListener(null);
    view2131297442 = null;
    view2131297436.setOnClickListener(null);
    view2131297436 = null;

    // Clearing target last makes any later unbind call fail its null check.
    this.target = null;
  }
}
