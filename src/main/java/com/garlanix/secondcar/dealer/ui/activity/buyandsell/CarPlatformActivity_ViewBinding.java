/*
 * Connects CarPlatformActivity's title bar to its layout. It fills title_middle and mRightTitle,
 * sends clicks on the right title to onClick and clicks on the left title to onFinish. The two
 * clickable views are kept so unbind can remove their listeners. unbind clears the fields, drops
 * the listeners and throws if called a second time.
 */
package com.garlanix.secondcar.dealer.ui.activity.buyandsell;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class CarPlatformActivity_ViewBinding<T extends CarPlatformActivity> implements Unbinder {
  protected T target;

  private View view2131297442;

  private View view2131297436;

  public CarPlatformActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title_middle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'title_middle'", TextView.class);
    // The right title is both the city-label field and a click target, so one lookup serves the
    // cast and the listener. A missing view, or one that is not a TextView, throws here.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mRightTitle' and method 'onClick'");
    target.mRightTitle = Utils.castView(view, R.id.title_right_tv, "field 'mRightTitle'", TextView.class);
    view2131297442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onFinish'");
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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

    view2131297442.setOnClickListener(null);
    view2131297442 = null;
    view2131297436.setOnClickListener(null);
    view2131297436 = null;

    this.target = null;
  }
}
