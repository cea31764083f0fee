/*
 * Binds ValuationSearchActivity's view fields to views found by id in source. Only the title_left
 * view gets a click listener, which calls target.onClick. unbind nulls every field, detaches that
 * listener and clears target. It therefore throws if called a second time. The activity calls
 * ButterKnife.bind before initView, which uses these fields.
 */
package com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.CustomHeightViewPager;
import com.youth.banner.Banner;

public class ValuationSearchActivity_ViewBinding<T extends ValuationSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the title_left view so that unbind can remove its listener.
   */
  private View view2131297436;

  public ValuationSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup result is also kept in view, so the listener below is attached to the same view
    // that the field holds.
    target.titleLeft = Utils.castView(view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onClick'"), R.id.title_left, "field 'titleLeft'", AppCompatImageView.class);
    view2131297436 = view;
    // Debounced, so repeated taps before the first is handled do not call finish again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views only fill fields; each lookup throws if its id is missing from the
    // layout.
    target.titleMiddle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'titleMiddle'", AppCompatTextView.class);
    target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'titleRightTv'", AppCompatTextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", AppCompatImageView.class);
    target.tabsValuation = Utils.findRequiredViewAsType(source, R.id.tabs_valuation, "field 'tabsValuation'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", CustomHeightViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.bannerFramelayout = Utils.findRequiredViewAsType(source, R.id.banner_framelayout, "field 'bannerFramelayout'", FrameLayout.class);
    target.flHistory = Utils.findRequiredViewAsType(source, R.id.flHistory, "field 'flHistory'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind once target has been cleared.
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

    // The listener is removed before the reference is dropped, so the view no longer keeps the
    // listener that captures target.
    view2131297436.setOnClickListener(null);
    view2131297436 = null;

    this.target = null;
  }
}
