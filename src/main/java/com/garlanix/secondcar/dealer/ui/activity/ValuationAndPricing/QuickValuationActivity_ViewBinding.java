/*
 * Binds the quick valuation report's views to the activity's fields and routes the return and
 * share views to its onClick. The constructor does every lookup up front, and unbind reverses it
 * and may run only once per binding.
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

public class QuickValuationActivity_ViewBinding<T extends QuickValuationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the return view's listener.
   */
  private View view2131298081;

  /**
   * Kept only so unbind can detach the share view's listener.
   */
  private View view2131298082;

  public QuickValuationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is missing or the view has another type; the quoted text names the field in
    // that error.
    target.valuationHistoryTabLayout = Utils.findRequiredViewAsType(source, R.id.valuation_history_tabLayout, "field 'valuationHistoryTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.valuation_history_return, "field 'valuationHistoryReturn' and method 'onClick'");
    target.valuationHistoryReturn = Utils.castView(view, R.id.valuation_history_return, "field 'valuationHistoryReturn'", TextView.class);
    view2131298081 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap doesn't call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpFreeValuation = Utils.findRequiredViewAsType(source, R.id.vp_free_valuation, "field 'vpFreeValuation'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.valuation_free_centerLayout, "field 'mTabLayout'", LinearLayout.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.valuation_free_title_text, "field 'mTitleText'", TextView.class);
    target.txtReportTitle = Utils.findRequiredViewAsType(source, R.id.txt_report_title, "field 'txtReportTitle'", TextView.class);
    // The share view has no field; only its listener is bound, so it is looked up with a
    // method-only description.
    view = Utils.findRequiredView(source, R.id.valuation_history_share, "method 'onClick'");
    view2131298082 = view;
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
    // A second call fails here because the first call nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.valuationHistoryTabLayout = null;
    target.valuationHistoryReturn = null;
    target.vpFreeValuation = null;
    target.mTabLayout = null;
    target.mTitleText = null;
    target.txtReportTitle = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    view2131298081.setOnClickListener(null);
    view2131298081 = null;
    view2131298082.setOnClickListener(null);
    view2131298082 = null;

    this.target = null;
  }
}
