/*
 * Connects the history valuation screen's layout to its activity object through ButterKnife. The
 * constructor looks up six required views by resource id under the given source view and stores
 * them in the target's fields. The return and share text views both send their clicks to the
 * target's single onClick(View), through debouncing listeners. unbind() undoes this: it clears the
 * fields and both listeners and then drops the target. Bind once with the constructor and unbind
 * once; a second unbind throws.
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

public class HistoryValuationActivity_ViewBinding<T extends HistoryValuationActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the return view so unbind can remove its click listener after the target's field has
   * been cleared.
   */
  private View view2131757754;

  /**
   * Holds the share view so unbind can remove its click listener.
   */
  private View view2131757756;

  public HistoryValuationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.valuationHistoryTabLayout = Utils.findRequiredViewAsType(source, R.id.valuation_history_tabLayout, "field 'valuationHistoryTabLayout'", TabLayout.class);
    // The message names both the field and the onClick method, so a missing view reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.valuation_history_return, "field 'valuationHistoryReturn' and method 'onClick'");
    target.valuationHistoryReturn = Utils.castView(view, R.id.valuation_history_return, "field 'valuationHistoryReturn'", TextView.class);
    view2131757754 = view;
    // Debouncing stops a quick double tap from running onClick twice; the target tells the two
    // buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.vpFreeValuation = Utils.findRequiredViewAsType(source, R.id.vp_free_valuation, "field 'vpFreeValuation'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.valuation_history_share, "field 'valuationHistoryShare' and method 'onClick'");
    target.valuationHistoryShare = Utils.castView(view, R.id.valuation_history_share, "field 'valuationHistoryShare'", TextView.class);
    view2131757756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.valuation_free_centerLayout, "field 'mTabLayout'", LinearLayout.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.valuation_free_title_text, "field 'mTitleText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of failing on
    // the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.valuationHistoryTabLayout = null;
    target.valuationHistoryReturn = null;
    target.vpFreeValuation = null;
    target.valuationHistoryShare = null;
    target.mTabLayout = null;
    target.mTitleText = null;

    // Listeners are removed after the fields are cleared, because they hold a reference to the
    // target through the anonymous class.
    view2131757754.setOnClickListener(null);
    view2131757754 = null;
    view2131757756.setOnClickListener(null);
    view2131757756 = null;

    this.target = null;
  }
}
