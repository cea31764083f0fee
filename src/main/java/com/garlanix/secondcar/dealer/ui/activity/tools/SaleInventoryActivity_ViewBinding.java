/*
 * Binds the views of SaleInventoryActivity to its fields, looking each one up by id in the given
 * source view. It also sends clicks on the rank view and the back view to the activity's single
 * onClick, which tells them apart by view id. unbind reverses all of this: it nulls the fields,
 * detaches both listeners and drops the target. Every lookup is required, so the source must
 * contain every listed id.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class SaleInventoryActivity_ViewBinding<T extends SaleInventoryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener on the rank view; titleLeftView has the same role
   * for the back view.
   */
  private View saleRankView;

  private View titleLeftView;

  public SaleInventoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the id is missing or the view
    // has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'tvTitle'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    target.tvSaleInfo = Utils.findRequiredViewAsType(source, R.id.tvSaleInfo, "field 'tvSaleInfo'", TextView.class);
    target.tvCurrentSaleCount = Utils.findRequiredViewAsType(source, R.id.tvCurrentSaleCount, "field 'tvCurrentSaleCount'", TextView.class);
    target.tvTotalSale = Utils.findRequiredViewAsType(source, R.id.tvTotalSale, "field 'tvTotalSale'", TextView.class);
    // One lookup serves two roles: it fills the tvSaleRank field and becomes a click source, so
    // the description names both.
    view = Utils.findRequiredView(source, R.id.tvSaleRank, "field 'tvSaleRank' and method 'onClick'");
    target.tvSaleRank = Utils.castView(view, R.id.tvSaleRank, "field 'tvSaleRank'", TextView.class);
    saleRankView = view;
    // The debounced listener drops rapid repeat clicks and forwards the rest to target.onClick
    // with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.llGroup, "field 'llGroup'", LinearLayout.class);
    target.groupDivider = Utils.findRequiredView(source, R.id.groupDivider, "field 'groupDivider'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tvStyleSaleInfo = Utils.findRequiredViewAsType(source, R.id.tvStyleSaleInfo, "field 'tvStyleSaleInfo'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    // The back view is only a click source, so no field is assigned, but it must still exist in
    // the layout.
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
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here rather than touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.flContent = null;
    target.tvSaleInfo = null;
    target.tvCurrentSaleCount = null;
    target.tvTotalSale = null;
    target.tvSaleRank = null;
    target.llGroup = null;
    target.groupDivider = null;
    target.tabLayout = null;
    target.tvStyleSaleInfo = null;
    target.viewPager = null;
    target.empty = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // target.
    saleRankView.setOnClickListener(null);
    saleRankView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    this.target = null;
  }
}
