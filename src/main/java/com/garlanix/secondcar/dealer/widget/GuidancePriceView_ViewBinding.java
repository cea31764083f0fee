/*
 * Connects a GuidancePriceView to its inflated layout. It fills seventeen fields (thirteen
 * TextViews, one LinearLayout and three FrameLayouts), and sends clicks on four of those views to
 * the target's onClick. The constructor does all lookups at once, and any id that is missing from
 * the source throws at that point. unbind then empties the fields, detaches the listeners and
 * drops the target, which leaves this binder spent.
 */
package com.garlanix.secondcar.dealer.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class GuidancePriceView_ViewBinding<T extends GuidancePriceView> implements Unbinder {
  /**
   * Kept so unbind can clear the target's fields; it becomes null after unbind, which is how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * Each clickable view is also held here so unbind can remove its listener after the target's
   * field has already been nulled.
   */
  private View llPriceFeedbackClickView;

  private View frame1ClickView;

  private View frame2ClickView;

  private View frame3ClickView;

  public GuidancePriceView_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each of the four views that need both a field and a click listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
    // quoted text names the field in that error.
    target.txtConditionBad = Utils.findRequiredViewAsType(source, R.id.txt_condition_bad, "field 'txtConditionBad'", TextView.class);
    target.txtConditionBad1 = Utils.findRequiredViewAsType(source, R.id.txt_condition_bad1, "field 'txtConditionBad1'", TextView.class);
    target.txtConditionBetter = Utils.findRequiredViewAsType(source, R.id.txt_condition_better, "field 'txtConditionBetter'", TextView.class);
    target.txtConditionBetter1 = Utils.findRequiredViewAsType(source, R.id.txt_condition_better1, "field 'txtConditionBetter1'", TextView.class);
    target.txtConditionBest = Utils.findRequiredViewAsType(source, R.id.txt_condition_best, "field 'txtConditionBest'", TextView.class);
    target.txtConditionBest1 = Utils.findRequiredViewAsType(source, R.id.txt_condition_best1, "field 'txtConditionBest1'", TextView.class);
    target.txtBuyCarPurchasePrice = Utils.findRequiredViewAsType(source, R.id.txt_buy_car_purchase_price, "field 'txtBuyCarPurchasePrice'", TextView.class);
    target.txtBuyCarRetailPrice = Utils.findRequiredViewAsType(source, R.id.txt_buy_car_retail_price, "field 'txtBuyCarRetailPrice'", TextView.class);
    target.txtDealerWholeCarPrice = Utils.findRequiredViewAsType(source, R.id.txt_dealer_whole_car_price, "field 'txtDealerWholeCarPrice'", TextView.class);
    target.txtPrice1 = Utils.findRequiredViewAsType(source, R.id.txt_price1, "field 'txtPrice1'", TextView.class);
    target.txtPrice2 = Utils.findRequiredViewAsType(source, R.id.txt_price2, "field 'txtPrice2'", TextView.class);
    target.txtPrice3 = Utils.findRequiredViewAsType(source, R.id.txt_price3, "field 'txtPrice3'", TextView.class);
    target.txtPrice4 = Utils.findRequiredViewAsType(source, R.id.txt_price4, "field 'txtPrice4'", TextView.class);
    // The view is looked up once and then cast, because the same instance must both fill the field
    // and receive the listener.
    view = Utils.findRequiredView(source, R.id.ll_price_feedback, "field 'llPriceFeedback' and method 'onClick'");
    target.llPriceFeedback = Utils.castView(view, R.id.ll_price_feedback, "field 'llPriceFeedback'", LinearLayout.class);
    llPriceFeedbackClickView = view;
    // The anonymous listener captures the final target, so it keeps the target reachable until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The price-feedback row and all three frames call the same onClick, so the target must
        // tell them apart from v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame1, "field 'frame1' and method 'onClick'");
    target.frame1 = Utils.castView(view, R.id.frame1, "field 'frame1'", FrameLayout.class);
    frame1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame2, "field 'frame2' and method 'onClick'");
    target.frame2 = Utils.castView(view, R.id.frame2, "field 'frame2'", FrameLayout.class);
    frame2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame3, "field 'frame3' and method 'onClick'");
    target.frame3 = Utils.castView(view, R.id.frame3, "field 'frame3'", FrameLayout.class);
    frame3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing on the already-nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtConditionBad = null;
    target.txtConditionBad1 = null;
    target.txtConditionBetter = null;
    target.txtConditionBetter1 = null;
    target.txtConditionBest = null;
    target.txtConditionBest1 = null;
    target.txtBuyCarPurchasePrice = null;
    target.txtBuyCarRetailPrice = null;
    target.txtDealerWholeCarPrice = null;
    target.txtPrice1 = null;
    target.txtPrice2 = null;
    target.txtPrice3 = null;
    target.txtPrice4 = null;
    target.llPriceFeedback = null;
    target.frame1 = null;
    target.frame2 = null;
    target.frame3 = null;

    // Listeners are cleared because each one holds the target; leaving them would keep the target
    // alive through these views.
    llPriceFeedbackClickView.setOnClickListener(null);
    llPriceFeedbackClickView = null;
    frame1ClickView.setOnClickListener(null);
    frame1ClickView = null;
    frame2ClickView.setOnClickListener(null);
    frame2ClickView = null;
    frame3ClickView.setOnClickListener(null);
    frame3ClickView = null;

    // Cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
