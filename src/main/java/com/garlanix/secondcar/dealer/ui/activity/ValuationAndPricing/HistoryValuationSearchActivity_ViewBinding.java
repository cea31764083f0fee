/*
 * Connects the history pricing search screen's layout to its activity through ButterKnife. The
 * constructor finds nine required views by resource id and stores them in the target's fields. It
 * also sends clicks on the left title icon to the target's onClick, through a debouncing listener;
 * in the activity that click closes the screen. unbind() clears every field, removes the listener
 * and drops the target. A second unbind throws.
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

public class HistoryValuationSearchActivity_ViewBinding<T extends HistoryValuationSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the left title view so unbind can remove its click listener.
   */
  private View view2131755567;

  public HistoryValuationSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message names both the field and onClick, so a missing title_left view reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onClick'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", AppCompatImageView.class);
    view2131755567 = view;
    // Debouncing stops a quick double tap from calling finish twice through onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleMiddle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'titleMiddle'", AppCompatTextView.class);
    target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'titleRightTv'", AppCompatTextView.class);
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
    // A null target means the bindings were already cleared, so unbinding again is rejected.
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

    // Removing the listener breaks the reference from the view back to the target.
    view2131755567.setOnClickListener(null);
    view2131755567 = null;

    this.target = null;
  }
}
