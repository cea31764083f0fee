/*
 * Wires CarDealerActivity's three annotated view fields, and the title_left click to Finished,
 * against a source view. unbind undoes all of this.
 */
package com.garlanix.secondcar.dealer.ui.activity.buyandsell;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class CarDealerActivity_ViewBinding<T extends CarDealerActivity> implements Unbinder {
  protected T target;

  private View view2131297436;

  @UiThread
  public CarDealerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.sliding_tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'sliding_tabs'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    // The click goes through ButterKnife's DebouncingOnClickListener, which drops rapid repeated
    // clicks before they reach Finished.
    view2131297436 = Utils.findRequiredView(source, R.id.title_left, "method 'Finished'");
    view2131297436.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Finished(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sliding_tabs = null;
    target.mViewPager = null;
    target.tv_user_phone = null;

    // Removing the listener drops its reference to the target along with the stored view.
    view2131297436.setOnClickListener(null);
    view2131297436 = null;

    this.target = null;
  }
}
