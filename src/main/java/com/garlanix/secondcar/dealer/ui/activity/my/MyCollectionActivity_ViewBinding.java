/*
 * Binds MyCollectionActivity's title action, filter radio group, pager and delete button to the
 * inflated layout, failing if any required view is absent. The title action, delete button and
 * back button all send clicks to the activity's single onClick through ButterKnife's debouncing
 * listener, which tells them apart by view id. Each clickable view is kept in a field so unbind
 * can detach its listener later. unbind nulls the bound fields and listeners, then clears target,
 * so a second call throws.
 */
package com.garlanix.secondcar.dealer.ui.activity.my;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> implements Unbinder {
  protected T target;

  private View view2131297648;

  private View view2131296367;

  private View view2131297436;

  @UiThread
  public MyCollectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view is both a bound field and a click source, so it is found once, then cast and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    view2131297648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgFilter = Utils.findRequiredViewAsType(source, R.id.rgFilter, "field 'rgFilter'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field and is bound only for its click.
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

    target.tvRight = null;
    target.rgFilter = null;
    target.viewPager = null;
    target.btnDelete = null;

    // Listeners are removed before the references are dropped, so views that outlive the binding
    // stop calling into the activity.
    view2131297648.setOnClickListener(null);
    view2131297648 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131297436.setOnClickListener(null);
    view2131297436 = null;

    this.target = null;
  }
}
