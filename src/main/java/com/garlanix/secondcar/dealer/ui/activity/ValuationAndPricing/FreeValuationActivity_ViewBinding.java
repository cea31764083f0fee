/*
 * Binds FreeValuationActivity's tab layout, pager, tab container, title text and back button onto
 * its fields, and sends clicks on the back and share views to its onClick. The share view gets
 * only a listener, with no field. References to both clickable views are kept so unbind can detach
 * their listeners after clearing the fields, and unbind can run only once.
 */
package com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class FreeValuationActivity_ViewBinding<T extends FreeValuationActivity> implements Unbinder {
  protected T target;

  private View valuationHistoryReturnView;

  private View valuationHistoryShareView;

  public FreeValuationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.valuationHistoryTabLayout = Utils.findRequiredViewAsType(source, R.id.valuation_history_tabLayout, "field 'valuationHistoryTabLayout'", TabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.valuation_history_return, "field 'valuationHistoryReturn' and method 'onClick'");
    target.valuationHistoryReturn = Utils.castView(view, R.id.valuation_history_return, "field 'valuationHistoryReturn'", TextView.class);
    valuationHistoryReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpFreeValuation = Utils.findRequiredViewAsType(source, R.id.vp_free_valuation, "field 'vpFreeValuation'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.valuation_free_centerLayout, "field 'mTabLayout'", LinearLayout.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.valuation_free_title_text, "field 'mTitleText'", TextView.class);
    // Only the method is bound here, so this view is held only in valuationHistoryShareView, which
    // unbind uses to clear its listener.
    view = Utils.findRequiredView(source, R.id.valuation_history_share, "method 'onClick'");
    valuationHistoryShareView = view;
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
    // Stops a repeated unbind, because this.target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.valuationHistoryTabLayout = null;
    target.valuationHistoryReturn = null;
    target.vpFreeValuation = null;
    target.mTabLayout = null;
    target.mTitleText = null;

    // The kept references are used here because the activity's own field was nulled above, and the
    // share view has no activity field at all.
    valuationHistoryReturnView.setOnClickListener(null);
    valuationHistoryReturnView = null;
    valuationHistoryShareView.setOnClickListener(null);
    valuationHistoryShareView = null;

    this.target = null;
  }
}
