/*
 * Binds ValuationPreciseActivity's view fields to views found by id in source, and sends clicks on
 * the return and share views to target.onClick. unbind reverses every step. The constructor must
 * run before the activity's initAfterOnCreate reads these fields. unbind may run only once,
 * because a second call finds target null and throws.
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

public class ValuationPreciseActivity_ViewBinding<T extends ValuationPreciseActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the return view so that unbind can detach its click listener.
   */
  private View view2131298095;

  /**
   * Holds the share view for the same reason.
   */
  private View view2131298096;

  public ValuationPreciseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.valuationHistoryTabLayout = Utils.findRequiredViewAsType(source, R.id.valuation_precise_tabLayout, "field 'valuationHistoryTabLayout'", TabLayout.class);
    // One lookup serves both the field and the click handler, as the description string records.
    view = Utils.findRequiredView(source, R.id.valuation_precise_return, "field 'valuationHistoryReturn' and method 'onClick'");
    target.valuationHistoryReturn = Utils.castView(view, R.id.valuation_precise_return, "field 'valuationHistoryReturn'", TextView.class);
    view2131298095 = view;
    // DebouncingOnClickListener ignores further clicks until the previous one has been handled, so
    // a quick double tap does not run finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.valuation_precise_share, "field 'valuationHistoryShare' and method 'onClick'");
    target.valuationHistoryShare = Utils.castView(view, R.id.valuation_precise_share, "field 'valuationHistoryShare'", TextView.class);
    view2131298096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpFreeValuation = Utils.findRequiredViewAsType(source, R.id.vp_precise_valuation, "field 'vpFreeValuation'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.valuation_precise_centerLayout, "field 'mTabLayout'", LinearLayout.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.valuation_precise_title_text, "field 'mTitleText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.valuationHistoryTabLayout = null;
    target.valuationHistoryReturn = null;
    target.valuationHistoryShare = null;
    target.vpFreeValuation = null;
    target.mTabLayout = null;
    target.mTitleText = null;

    // Listeners are removed before the references are dropped, so the views no longer keep the
    // anonymous listeners that capture target.
    view2131298095.setOnClickListener(null);
    view2131298095 = null;
    view2131298096.setOnClickListener(null);
    view2131298096 = null;

    this.target = null;
  }
}
