/*
 * Binds the views of a valuation details fragment's layout to that fragment's fields, sends clicks
 * on nine of them to one onViewClicked handler, and undoes both in unbind. The constructor finds
 * each view under the given root by resource id, casts it to the field's type and assigns it. For
 * each clickable view it also keeps a private reference so unbind can later detach the listener.
 * The binding is meant to be built once after the layout exists and unbound once; a second unbind
 * throws.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.GuidancePriceView;
import com.garlanix.secondcar.dealer.widget.NewValuationFutureTrendView;
import com.garlanix.secondcar.dealer.widget.ValuationBaseInfoView;
import com.garlanix.secondcar.dealer.widget.ValuationTransactionRecordView;

/**
 * The generic parameter lets a subclass of the fragment be bound with this same class, because
 * every assignment goes through fields declared on the fragment type.
 */
public class FreeValuationDetailsFragment_ViewBinding<T extends FreeValuationDetailsFragment> implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; it is set to null at the end of unbind, and
   * that null is what marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each click field holds the same view that was assigned to the matching fragment field, and is
   * used only by unbind to remove the listener.
   */
  private View clickTxtPublishCarInfo;

  private View clickTxtQueryMaintenance;

  private View clickTxtQueryInsurance;

  private View clickTvNewCar;

  private View clickTvNewCarDiscountLowPrice;

  private View clickTvNewCarDiscountUpPrice;

  private View clickPreciseValHedgeRanking;

  private View clickRlNewCarPreferentialPrice;

  private View clickIvNewcarPrice;

  /**
   * Every lookup is required, so if the layout under source lacks any of these ids, construction
   * fails with an exception here rather than with a null field later. The quoted description
   * string is only used to name the field, and the method where relevant, in that error message.
   */
  public FreeValuationDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views follow one sequence: find the view, cast and assign it, remember it in a
    // click field, then attach a listener.
    view = Utils.findRequiredView(source, R.id.txt_publish_car_info, "field 'txtPublishCarInfo' and method 'onViewClicked'");
    target.txtPublishCarInfo = Utils.castView(view, R.id.txt_publish_car_info, "field 'txtPublishCarInfo'", TextView.class);
    clickTxtPublishCarInfo = view;
    // All nine listeners forward the clicked view to the same onViewClicked, so the fragment must
    // tell the sources apart by the view itself, for example by its id. The debouncing base class
    // drops clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_query_maintenance, "field 'txtQueryMaintenance' and method 'onViewClicked'");
    target.txtQueryMaintenance = Utils.castView(view, R.id.txt_query_maintenance, "field 'txtQueryMaintenance'", TextView.class);
    clickTxtQueryMaintenance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_query_insurance, "field 'txtQueryInsurance' and method 'onViewClicked'");
    target.txtQueryInsurance = Utils.castView(view, R.id.txt_query_insurance, "field 'txtQueryInsurance'", TextView.class);
    clickTxtQueryInsurance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler use a single call that both finds and casts, and no reference is
    // kept for unbind beyond the fragment field.
    target.valuationBaseInfoView = Utils.findRequiredViewAsType(source, R.id.valuation_base_info_view, "field 'valuationBaseInfoView'", ValuationBaseInfoView.class);
    view = Utils.findRequiredView(source, R.id.tv_new_car, "field 'tvNewCar' and method 'onViewClicked'");
    target.tvNewCar = Utils.castView(view, R.id.tv_new_car, "field 'tvNewCar'", TextView.class);
    clickTvNewCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_car_discount_low_price, "field 'tvNewCarDiscountLowPrice' and method 'onViewClicked'");
    target.tvNewCarDiscountLowPrice = Utils.castView(view, R.id.tv_new_car_discount_low_price, "field 'tvNewCarDiscountLowPrice'", TextView.class);
    clickTvNewCarDiscountLowPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_car_discount_up_price, "field 'tvNewCarDiscountUpPrice' and method 'onViewClicked'");
    target.tvNewCarDiscountUpPrice = Utils.castView(view, R.id.tv_new_car_discount_up_price, "field 'tvNewCarDiscountUpPrice'", TextView.class);
    clickTvNewCarDiscountUpPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three lookups and the one after the hedge ranking button bind only fields; unbind
    // clears them but has no listener to remove.
    target.valuationSellCarInfoHedgeImage = Utils.findRequiredViewAsType(source, R.id.valuation_sell_carInfo_hedgeImage, "field 'valuationSellCarInfoHedgeImage'", ImageView.class);
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
    target.valuationSellCarInfoHedgeCarStyle = Utils.findRequiredViewAsType(source, R.id.valuation_sell_carInfo_hedge_carStyle, "field 'valuationSellCarInfoHedgeCarStyle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.precise_val_hedge_ranking, "field 'preciseValHedgeRanking' and method 'onViewClicked'");
    target.preciseValHedgeRanking = Utils.castView(view, R.id.precise_val_hedge_ranking, "field 'preciseValHedgeRanking'", TextView.class);
    clickPreciseValHedgeRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.valuationSellCarInfoHedgeLayout = Utils.findRequiredViewAsType(source, R.id.valuation_sell_carInfo_hedgeLayout, "field 'valuationSellCarInfoHedgeLayout'", LinearLayout.class);
    // This lookup has no cast, so the fragment field is a plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.rl_new_car_preferential_price, "field 'rlNewCarPreferentialPrice' and method 'onViewClicked'");
    target.rlNewCarPreferentialPrice = Utils.castView(view, R.id.rl_new_car_preferential_price, "field 'rlNewCarPreferentialPrice'", RelativeLayout.class);
    clickRlNewCarPreferentialPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHedgeValue = Utils.findRequiredViewAsType(source, R.id.tv_hedge_value, "field 'tvHedgeValue'", TextView.class);
    target.viewGuidancePrice = Utils.findRequiredViewAsType(source, R.id.view_guidance_price, "field 'viewGuidancePrice'", GuidancePriceView.class);
    target.viewValuationFutureTrend = Utils.findRequiredViewAsType(source, R.id.view_valuation_future_trend, "field 'viewValuationFutureTrend'", NewValuationFutureTrendView.class);
    target.viewValuationTransactionRecord = Utils.findRequiredViewAsType(source, R.id.view_valuation_transaction_record, "field 'viewValuationTransactionRecord'", ValuationTransactionRecordView.class);
    // Unlike the other ids this one is camel case; the lookup goes by the generated constant, so
    // it must match the layout's id exactly.
    view = Utils.findRequiredView(source, R.id.ivNewcarPrice, "field 'ivNewcarPrice' and method 'onViewClicked'");
    target.ivNewcarPrice = Utils.castView(view, R.id.ivNewcarPrice, "field 'ivNewcarPrice'", ImageView.class);
    clickIvNewcarPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Like viewLine, this is bound as a plain View with no listener.
    target.viewGreyLine = Utils.findRequiredView(source, R.id.view_grey_line, "field 'viewGreyLine'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the check so the rest of the method works on one
    // reference. A second call finds it null and throws instead of failing on the already nulled
    // click fields.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these drops the fragment's references to the view hierarchy; any fragment code that
    // reads them after unbind sees null.
    target.txtPublishCarInfo = null;
    target.txtQueryMaintenance = null;
    target.txtQueryInsurance = null;
    target.valuationBaseInfoView = null;
    target.tvNewCar = null;
    target.tvNewCarDiscountLowPrice = null;
    target.tvNewCarDiscountUpPrice = null;
    target.valuationSellCarInfoHedgeImage = null;
    target.rlImage = null;
    target.valuationSellCarInfoHedgeCarStyle = null;
    target.preciseValHedgeRanking = null;
    target.valuationSellCarInfoHedgeLayout = null;
    target.viewLine = null;
    target.rlNewCarPreferentialPrice = null;
    target.tvHedgeValue = null;
    target.viewGuidancePrice = null;
    target.viewValuationFutureTrend = null;
    target.viewValuationTransactionRecord = null;
    target.ivNewcarPrice = null;
    target.viewGreyLine = null;

    // Removing each listener before nulling the field stops the views from holding listeners that
    // reference the fragment, so a click after unbind no longer reaches onViewClicked.
    clickTxtPublishCarInfo.setOnClickListener(null);
    clickTxtPublishCarInfo = null;
    clickTxtQueryMaintenance.setOnClickListener(null);
    clickTxtQueryMaintenance = null;
    clickTxtQueryInsurance.setOnClickListener(null);
    clickTxtQueryInsurance = null;
    clickTvNewCar.setOnClickListener(null);
    clickTvNewCar = null;
    clickTvNewCarDiscountLowPrice.setOnClickListener(null);
    clickTvNewCarDiscountLowPrice = null;
    clickTvNewCarDiscountUpPrice.setOnClickListener(null);
    clickTvNewCarDiscountUpPrice = null;
    clickPreciseValHedgeRanking.setOnClickListener(null);
    clickPreciseValHedgeRanking = null;
    clickRlNewCarPreferentialPrice.setOnClickListener(null);
    clickRlNewCarPreferentialPrice = null;
    clickIvNewcarPrice.setOnClickListener(null);
    clickIvNewcarPrice = null;

    // Cleared last because it is the marker checked at the top of this method.
    this.target = null;
  }
}
