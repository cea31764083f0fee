/*
 * Binds MyJBActivity's title text views and forwards clicks on title_right_tv and title_left to
 * its onClick. unbind detaches both listeners and clears the fields, and throws if it is run a
 * second time.
 */
package com.garlanix.secondcar.dealer.ui.activity.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class MyJBActivity_ViewBinding<T extends MyJBActivity> implements Unbinder {
  protected T target;

  private View view2131297442;

  private View view2131297436;

  public MyJBActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title_middle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'title_middle'", TextView.class);
    // title_right_tv is both a field, whose text and visibility initTitle sets, and a click
    // target, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'title_right_tv' and method 'onClick'");
    target.title_right_tv = Utils.castView(view, R.id.title_right_tv, "field 'title_right_tv'", TextView.class);
    view2131297442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_left has no field in the activity; it is kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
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

    target.title_middle = null;
    target.title_right_tv = null;

    view2131297442.setOnClickListener(null);
    view2131297442 = null;
    view2131297436.setOnClickListener(null);
    view2131297436 = null;

    this.target = null;
  }
}
