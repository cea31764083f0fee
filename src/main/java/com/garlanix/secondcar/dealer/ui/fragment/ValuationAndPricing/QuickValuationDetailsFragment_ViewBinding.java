/*
 * Connects QuickValuationDetailsFragment's view fields to the views of an inflated layout, and
 * later disconnects them. The constructor looks up each id under source, checks its type and
 * stores it on the target. Nine of these views also get a listener that forwards the click to
 * target.onViewClicked, so that one method must tell the clicks apart by the view it receives. The
 * same nine views are kept in private fields. unbind, which may run only once, clears the target's
 * fields and removes those listeners.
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
import com.garlanix.secondcar.dealer.widget.HistoryPriceView;
import com.garlanix.secondcar.dealer.widget.QuickGuidancePriceView;
import com.garlanix.secondcar.dealer.widget.QuickValuationFutureTrendView;
import com.garlanix.secondcar.dealer.widget.ValuationBaseInfoView;
import com.garlanix.secondcar.dealer.widget.ValuationTransactionRecordView;

/**
 * The type parameter lets this binding serve QuickValuationDetailsFragment or any subclass.
 * Because it assigns the target's fields directly, those fields must be visible from this package.
 */
public class QuickValuationDetailsFragment_ViewBinding<T extends QuickValuationDetailsFragment> implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null here is how unbind knows the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * The nine fields below hold the views that received click listeners. unbind nulls the target's
   * own fields first, so it relies on these references to detach each listener afterwards.
   */
  private View publishCarInfoClickView;
  private View queryMaintenanceClickView;
  private View queryInsuranceClickView;
  private View newCarClickView;
  private View newCarDiscountLowPriceClickView;
  private View newCarDiscountUpPriceClickView;
  private View preciseValHedgeRankingClickView;
  private View newCarPreferentialPriceClickView;
  private View newcarPriceClickView;

  /**
   * target is final because the anonymous listeners capture it. Every lookup is required: if an id
   * is missing under source or the view has another type, the library throws. Fields assigned
   * before that point stay set, and no listener after it is installed.
   */
  public QuickValuationDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The description strings only serve the error message when a lookup fails, naming the field
    // that could not be filled.
    target.txtAgeName = Utils.findRequiredViewAsType(source, R.id.txt_age_name, "field 'txtAgeName'", TextView.class);
    target.txtAgeDesc = Utils.findRequiredViewAsType(source, R.id.txt_age_desc, "field 'txtAgeDesc'", TextView.class);
    target.llAge = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'llAge'", LinearLayout.class);
    // findRequiredView returns a plain View without a type check, so this field and the other
    // plain-View fields accept any View subclass in the layout.
    target.viewAge = Utils.findRequiredView(source, R.id.view_age, "field 'viewAge'");
    target.txtMileageName = Utils.findRequiredViewAsType(source, R.id.txt_mileage_name, "field 'txtMileageName'", TextView.class);
    target.txtMileageDesc = Utils.findRequiredViewAsType(source, R.id.txt_mileage_desc, "field 'txtMileageDesc'", TextView.class);
    target.llMileage = Utils.findRequiredViewAsType(source, R.id.ll_mileage, "field 'llMileage'", LinearLayout.class);
    target.viewMileage = Utils.findRequiredView(source, R.id.view_mileage, "field 'viewMileage'");
    target.txtColorName = Utils.findRequiredViewAsType(source, R.id.txt_color_name, "field 'txtColorName'", TextView.class);
    target.txtColorDesc = Utils.findRequiredViewAsType(source, R.id.txt_color_desc, "field 'txtColorDesc'", TextView.class);
    target.llColor = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'llColor'", LinearLayout.class);
    target.viewColor = Utils.findRequiredView(source, R.id.view_color, "field 'viewColor'");
    target.txtSaleName = Utils.findRequiredViewAsType(source, R.id.txt_sale_name, "field 'txtSaleName'", TextView.class);
    target.txtSaleDest = Utils.findRequiredViewAsType(source, R.id.txt_sale_dest, "field 'txtSaleDest'", TextView.class);
    target.llSale = Utils.findRequiredViewAsType(source, R.id.ll_sale, "field 'llSale'", LinearLayout.class);
    target.llCarPriceAnalyze = Utils.findRequiredViewAsType(source, R.id.ll_car_price_analyze, "field 'llCarPriceAnalyze'", LinearLayout.class);
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txtLabel'", TextView.class);
    target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_order_id, "field 'txtOrderId'", TextView.class);
    target.txtOrderDate = Utils.findRequiredViewAsType(source, R.id.txt_order_date, "field 'txtOrderDate'", TextView.class);
    // Despite its name, this field is typed as the custom HistoryPriceView, so the view with this
    // id in the layout must be that widget.
    target.llHistoryPrice = Utils.findRequiredViewAsType(source, R.id.llHistoryPrice, "field 'llHistoryPrice'", HistoryPriceView.class);
    // A single local is reused for each clickable view. Each view is found once, cast for the
    // target field, saved for unbind, and then given a listener, in that order.
    View view;
    // The description names both the field and the method, so a failed lookup points at both
    // bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.txt_publish_car_info, "field 'txtPublishCarInfo' and method 'onViewClicked'");
    target.txtPublishCarInfo = Utils.castView(view, R.id.txt_publish_car_info, "field 'txtPublishCarInfo'", TextView.class);
    publishCarInfoClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a rapid double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. Every listener below calls the same onViewClicked, so that
        // method has to branch on the view or its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_query_maintenance, "field 'txtQueryMaintenance' and method 'onViewClicked'");
    target.txtQueryMaintenance = Utils.castView(view, R.id.txt_query_maintenance, "field 'txtQueryMaintenance'", TextView.class);
    queryMaintenanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_query_insurance, "field 'txtQueryInsurance' and method 'onViewClicked'");
    target.txtQueryInsurance = Utils.castView(view, R.id.txt_query_insurance, "field 'txtQueryInsurance'", TextView.class);
    queryInsuranceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.valuationBaseInfoView = Utils.findRequiredViewAsType(source, R.id.valuation_base_info_view, "field 'valuationBaseInfoView'", ValuationBaseInfoView.class);
    view = Utils.findRequiredView(source, R.id.tv_new_car, "field 'tvNewCar' and method 'onViewClicked'");
    target.tvNewCar = Utils.castView(view, R.id.tv_new_car, "field 'tvNewCar'", TextView.class);
    newCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_car_discount_low_price, "field 'tvNewCarDiscountLowPrice' and method 'onViewClicked'");
    target.tvNewCarDiscountLowPrice = Utils.castView(view, R.id.tv_new_car_discount_low_price, "field 'tvNewCarDiscountLowPrice'", TextView.class);
    newCarDiscountLowPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_car_discount_up_price, "field 'tvNewCarDiscountUpPrice' and method 'onViewClicked'");
    target.tvNewCarDiscountUpPrice = Utils.castView(view, R.id.tv_new_car_discount_up_price, "field 'tvNewCarDiscountUpPrice'", TextView.class);
    newCarDiscountUpPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.valuationSellCarInfoHedgeCarStyle = Utils.findRequiredViewAsType(source, R.id.valuation_sell_carInfo_hedge_carStyle, "field 'valuationSellCarInfoHedgeCarStyle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.precise_val_hedge_ranking, "field 'preciseValHedgeRanking' and method 'onViewClicked'");
    target.preciseValHedgeRanking = Utils.castView(view, R.id.precise_val_hedge_ranking, "field 'preciseValHedgeRanking'", TextView.class);
    preciseValHedgeRankingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.valuationSellCarInfoHedgeLayout = Utils.findRequiredViewAsType(source, R.id.valuation_sell_carInfo_hedgeLayout, "field 'valuationSellCarInfoHedgeLayout'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // This time the click target is a whole RelativeLayout row rather than a TextView. castView
    // checks that type just as it checks the text views.
    view = Utils.findRequiredView(source, R.id.rl_new_car_preferential_price, "field 'rlNewCarPreferentialPrice' and method 'onViewClicked'");
    target.rlNewCarPreferentialPrice = Utils.castView(view, R.id.rl_new_car_preferential_price, "field 'rlNewCarPreferentialPrice'", RelativeLayout.class);
    newCarPreferentialPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewGuidancePrice = Utils.findRequiredViewAsType(source, R.id.view_guidance_price, "field 'viewGuidancePrice'", QuickGuidancePriceView.class);
    target.viewValuationFutureTrend = Utils.findRequiredViewAsType(source, R.id.view_valuation_future_trend, "field 'viewValuationFutureTrend'", QuickValuationFutureTrendView.class);
    target.viewValuationTransactionRecord = Utils.findRequiredViewAsType(source, R.id.view_valuation_transaction_record, "field 'viewValuationTransactionRecord'", ValuationTransactionRecordView.class);
    // The only ImageView among the clickable views; castView fails if the layout puts a different
    // kind of view at this id.
    view = Utils.findRequiredView(source, R.id.ivNewcarPrice, "field 'ivNewcarPrice' and method 'onViewClicked'");
    target.ivNewcarPrice = Utils.castView(view, R.id.ivNewcarPrice, "field 'ivNewcarPrice'", ImageView.class);
    newcarPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewGreyLine = Utils.findRequiredView(source, R.id.view_grey_line, "field 'viewGreyLine'");
  }

  @Override
  public void unbind() {
    // Copies the field into a local so that the check and every assignment below read the same
    // value.
    T target = this.target;
    // Calling unbind a second time throws here, because the last step of this method sets target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields lets the old view tree be released while the fragment lives
    // on. Any code that touches these fields after unbind will see null.
    target.txtAgeName = null;
    target.txtAgeDesc = null;
    target.llAge = null;
    target.viewAge = null;
    target.txtMileageName = null;
    target.txtMileageDesc = null;
    target.llMileage = null;
    target.viewMileage = null;
    target.txtColorName = null;
    target.txtColorDesc = null;
    target.llColor = null;
    target.viewColor = null;
    target.txtSaleName = null;
    target.txtSaleDest = null;
    target.llSale = null;
    target.llCarPriceAnalyze = null;
    target.txtLabel = null;
    target.txtOrderId = null;
    target.txtOrderDate = null;
    target.llHistoryPrice = null;
    target.txtPublishCarInfo = null;
    target.txtQueryMaintenance = null;
    target.txtQueryInsurance = null;
    target.valuationBaseInfoView = null;
    target.tvNewCar = null;
    target.tvNewCarDiscountLowPrice = null;
    target.tvNewCarDiscountUpPrice = null;
    target.valuationSellCarInfoHedgeCarStyle = null;
    target.preciseValHedgeRanking = null;
    target.valuationSellCarInfoHedgeLayout = null;
    target.viewLine = null;
    target.rlNewCarPreferentialPrice = null;
    target.viewGuidancePrice = null;
    target.viewValuationFutureTrend = null;
    target.viewValuationTransactionRecord = null;
    target.ivNewcarPrice = null;
    target.viewGreyLine = null;

    // Listeners are removed through the saved references. Each listener holds the target, so one
    // left attached would keep the fragment reachable from the view and could still call
    // onViewClicked.
    publishCarInfoClickView.setOnClickListener(null);
    publishCarInfoClickView = null;
    queryMaintenanceClickView.setOnClickListener(null);
    queryMaintenanceClickView = null;
    queryInsuranceClickView.setOnClickListener(null);
    queryInsuranceClickView = null;
    newCarClickView.setOnClickListener(null);
    newCarClickView = null;
    newCarDiscountLowPriceClickView.setOnClickListener(null);
    newCarDiscountLowPriceClickView = null;
    newCarDiscountUpPriceClickView.setOnClickListener(null);
    newCarDiscountUpPriceClickView = null;
    preciseValHedgeRankingClickView.setOnClickListener(null);
    preciseValHedgeRankingClickView = null;
    newCarPreferentialPriceClickView.setOnClickListener(null);
    newCarPreferentialPriceClickView = null;
    newcarPriceClickView.setOnClickListener(null);
    newcarPriceClickView = null;

    // Cleared last, which makes the check at the top of this method reject any repeat call.
    this.target = null;
  }
}
