/*
 * Binds the search screen's header, tabs, pager and banner views to the activity's fields and
 * routes the left header icon and right header text to its onClick. Only those two views get
 * listeners; the rest are plain lookups. unbind clears the fields and listeners and may run only
 * once per binding.
 */
package com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.youth.banner.Banner;

public class QuickValuationSearchActivity_ViewBinding<T extends QuickValuationSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the left header icon so unbind can remove its listener.
   */
  private View view2131297436;

  /**
   * Holds the right header text so unbind can remove its listener.
   */
  private View view2131297442;

  public QuickValuationSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so a missing view reports both in the
    // thrown error.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onClick'");
    // castView checks that the found view is an AppCompatImageView and fails with the field name
    // if not.
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", AppCompatImageView.class);
    view2131297436 = view;
    // Debouncing drops a repeat tap that arrives before the first is handled, so finish isn't run
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleMiddle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'titleMiddle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'titleRightTv' and method 'onClick'");
    target.titleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'titleRightTv'", AppCompatTextView.class);
    view2131297442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The right icon is bound as a field only; taps on it are not sent to onClick.
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", AppCompatImageView.class);
    target.tabsValuation = Utils.findRequiredViewAsType(source, R.id.tabs_valuation, "field 'tabsValuation'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.bannerFramelayout = Utils.findRequiredViewAsType(source, R.id.banner_framelayout, "field 'bannerFramelayout'", FrameLayout.class);
    target.flHistory = Utils.findRequiredViewAsType(source, R.id.flHistory, "field 'flHistory'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLeft = null;
    target.titleMiddle = null;
    target.titleRightTv = null;
    target.titleRight = null;
    target.tabsValuation = null;
    target.vpContent = null;
    target.banner = null;
    target.bannerFramelayout = null;
    target.flHistory = null;

    // Clearing both listeners stops the views from keeping a reference to the activity.
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131297442.setOnClickListener(null);
    view2131297442 = null;

    this.target = null;
  }
}
