/*
 * Wires PreciseValuationDetailsFragment to its layout through ButterKnife. The constructor looks
 * up every bound field by id, checking its type, and attaches debouncing click listeners that send
 * the three button clicks to the fragment's onClick. unbind reverses this: it clears the fields,
 * detaches the listeners and drops the target, so a second unbind throws IllegalStateException.
 * The button views are held here only so that unbind can reach them again.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ValuationPreciseBaseInfoView;
import com.garlanix.secondcar.dealer.widget.ValuationPreciseCarSourceView;
import com.garlanix.secondcar.dealer.widget.ValuationPreciseConfigView;
import com.garlanix.secondcar.dealer.widget.ValuationPreciseLineView;
import com.garlanix.secondcar.dealer.widget.ValuationPrecisePriceView;
import com.garlanix.secondcar.dealer.widget.ValuationPreciseRadarView;
import com.garlanix.secondcar.dealer.widget.ValuationPreciseRankingView;

/**
 * Generic in T, so the same binding also serves subclasses of the fragment.
 */
public class PreciseValuationDetailsFragment_ViewBinding<T extends PreciseValuationDetailsFragment> implements Unbinder {
  protected T target;

  private View txtPublishCarInfoView;
  private View txtQueryMaintenanceView;
  private View txtQueryInsuranceView;

  public PreciseValuationDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent from the layout or the view is not the
    // given class. The description string names the field in that error.
    target.mBaseInfoView = Utils.findRequiredViewAsType(source, R.id.precise_baseinfo_view, "field 'mBaseInfoView'", ValuationPreciseBaseInfoView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.precise_price_view, "field 'mPriceView'", ValuationPrecisePriceView.class);
    target.mRadarChartView = Utils.findRequiredViewAsType(source, R.id.precise_radarchart_view, "field 'mRadarChartView'", ValuationPreciseRadarView.class);
    target.mLineChartView = Utils.findRequiredViewAsType(source, R.id.precise_linechart_view, "field 'mLineChartView'", ValuationPreciseLineView.class);
    target.mConfigView = Utils.findRequiredViewAsType(source, R.id.precise_config_view, "field 'mConfigView'", ValuationPreciseConfigView.class);
    target.mCarSourceView = Utils.findRequiredViewAsType(source, R.id.precise_carsource_view, "field 'mCarSourceView'", ValuationPreciseCarSourceView.class);
    target.mRankingView = Utils.findRequiredViewAsType(source, R.id.precise_ranking_view, "field 'mRankingView'", ValuationPreciseRankingView.class);
    // Header views are typed as plain View, so only their presence is checked.
    target.mRankingTopView = Utils.findRequiredView(source, R.id.precise_ranking_topview, "field 'mRankingTopView'");
    target.mConfigTopView = Utils.findRequiredView(source, R.id.precise_config_topview, "field 'mConfigTopView'");
    target.mCarSourceTopView = Utils.findRequiredView(source, R.id.precise_carsource_topview, "field 'mCarSourceTopView'");
    // Click targets are looked up with the "method 'onClick'" description, so a missing button is
    // reported against the handler rather than a field.
    view = Utils.findRequiredView(source, R.id.txt_publish_car_info, "method 'onClick'");
    txtPublishCarInfoView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not
    // open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_query_maintenance, "method 'onClick'");
    txtQueryMaintenanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_query_insurance, "method 'onClick'");
    txtQueryInsuranceView = view;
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
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views that belong to the destroyed
    // layout.
    target.mBaseInfoView = null;
    target.mPriceView = null;
    target.mRadarChartView = null;
    target.mLineChartView = null;
    target.mConfigView = null;
    target.mCarSourceView = null;
    target.mRankingView = null;
    target.mRankingTopView = null;
    target.mConfigTopView = null;
    target.mCarSourceTopView = null;

    // Listeners are removed so the views no longer reach the fragment through target.
    txtPublishCarInfoView.setOnClickListener(null);
    txtPublishCarInfoView = null;
    txtQueryMaintenanceView.setOnClickListener(null);
    txtQueryMaintenanceView = null;
    txtQueryInsuranceView.setOnClickListener(null);
    txtQueryInsuranceView = null;

    // Clearing target last is what makes any later unbind throw.
    this.target = null;
  }
}
