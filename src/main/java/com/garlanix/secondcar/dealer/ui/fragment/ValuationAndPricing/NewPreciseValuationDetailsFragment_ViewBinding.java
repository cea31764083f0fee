/*
 * Connects NewPreciseValuationDetailsFragment's annotated fields and click handler to the views of
 * a source layout, and undoes that link on unbind. The constructor looks up each required view by
 * id and stores it in the matching target field. It also registers debounced click listeners on
 * four views, each forwarding to target.onClick, which switches on the view id. Those four views
 * are kept in fields of their own so unbind can remove the listeners later. unbind can succeed
 * only once, because clearing target marks the bindings as gone.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.HistoryPriceView;
import com.garlanix.secondcar.dealer.widget.ValuationPreciseCarBaseInfo;
import com.garlanix.secondcar.dealer.widget.ValuationPreciseHeaderInfoView;
import com.garlanix.secondcar.dealer.widget.ValuationPreciseLineView;
import com.garlanix.secondcar.dealer.widget.ValuationPrecisePriceView;
import com.garlanix.secondcar.dealer.widget.ValuationPreciseRadarView;

/**
 * target is the fragment receiving the views; it becomes null after unbind.
 */
public class NewPreciseValuationDetailsFragment_ViewBinding<T extends NewPreciseValuationDetailsFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds one clicked view so unbind can detach its listener; the names are
   * used as they stand.
   */
  private View view2131297992;

  private View view2131297994;

  private View view2131297995;

  private View view2131297143;

  public NewPreciseValuationDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not found in the source view. The description
    // string names the field in that error.
    target.mBaseInfoView = Utils.findRequiredViewAsType(source, R.id.precise_baseinfo_view, "field 'mBaseInfoView'", ValuationPreciseHeaderInfoView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.precise_price_view, "field 'mPriceView'", ValuationPrecisePriceView.class);
    target.mRadarChartView = Utils.findRequiredViewAsType(source, R.id.precise_radarchart_view, "field 'mRadarChartView'", ValuationPreciseRadarView.class);
    target.mCarBaseInfo = Utils.findRequiredViewAsType(source, R.id.precise_carBaseInfo, "field 'mCarBaseInfo'", ValuationPreciseCarBaseInfo.class);
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txtLabel'", TextView.class);
    target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_order_id, "field 'txtOrderId'", TextView.class);
    target.txtOrderDate = Utils.findRequiredViewAsType(source, R.id.txt_order_date, "field 'txtOrderDate'", TextView.class);
    target.tvCarAgeDesc = Utils.findRequiredViewAsType(source, R.id.tv_car_age_desc, "field 'tvCarAgeDesc'", TextView.class);
    target.tvCarMileageDesc = Utils.findRequiredViewAsType(source, R.id.tv_car_mileage_desc, "field 'tvCarMileageDesc'", TextView.class);
    target.tvCarColorDesc = Utils.findRequiredViewAsType(source, R.id.tv_car_color_desc, "field 'tvCarColorDesc'", TextView.class);
    target.llHistoryPrice = Utils.findRequiredViewAsType(source, R.id.llHistoryPrice, "field 'llHistoryPrice'", HistoryPriceView.class);
    target.mPreciseLineChartView = Utils.findRequiredViewAsType(source, R.id.precise_linechart_view, "field 'mPreciseLineChartView'", ValuationPreciseLineView.class);
    target.valuationSellCarInfoHedgeLayout = Utils.findRequiredViewAsType(source, R.id.valuation_sell_carInfo_hedgeLayout, "field 'valuationSellCarInfoHedgeLayout'", LinearLayout.class);
    // The local view is reused for each clickable lookup; its value is copied into the matching
    // field before the next lookup.
    view = Utils.findRequiredView(source, R.id.txt_publish_car_info, "method 'onClick'");
    view2131297992 = view;
    // The debouncing listener drops rapid repeated taps, so one quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_query_maintenance, "method 'onClick'");
    view2131297995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_query_insurance, "method 'onClick'");
    view2131297994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.precise_val_hedge_ranking, "method 'onClick'");
    view2131297143 = view;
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
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment stops referring to the views once they are released.
    target.mBaseInfoView = null;
    target.mPriceView = null;
    target.mRadarChartView = null;
    target.mCarBaseInfo = null;
    target.txtLabel = null;
    target.txtOrderId = null;
    target.txtOrderDate = null;
    target.tvCarAgeDesc = null;
    target.tvCarMileageDesc = null;
    target.tvCarColorDesc = null;
    target.llHistoryPrice = null;
    target.mPreciseLineChartView = null;
    target.valuationSellCarInfoHedgeLayout = null;

    // Detaches each listener before dropping the view reference, so the views no longer call into
    // the fragment.
    view2131297992.setOnClickListener(null);
    view2131297992 = null;
    view2131297995.setOnClickListener(null);
    view2131297995 = null;
    view2131297994.setOnClickListener(null);
    view2131297994 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
  }
}
