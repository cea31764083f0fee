/*
 * Connects a GuidancePriceViewNew to its inflated content. The constructor looks up each id in
 * source and assigns the view to target's field; for the four clickable views it also installs a
 * DebouncingOnClickListener that forwards to target.onClick. unbind reverses this by nulling the
 * fields, removing the four listeners and dropping target. It may run once; a second call throws
 * IllegalStateException.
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

public class GuidancePriceViewNew_ViewBinding<T extends GuidancePriceViewNew> implements Unbinder {


  /**
   * Held apart from target's fields because unbind nulls those first and still needs these views
   * to remove their listeners.
   */
  private View feedbackClickView;
  private View frame1ClickView;
  private View frame2ClickView;
  private View frame3ClickView;
  /**
   * Set to null in unbind, which is how a repeated unbind is detected.
   */
  protected T target;


  public GuidancePriceViewNew_ViewBinding(final T target, View source) {
    this.target=target;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from source or the view is not a TextView.
    target.txtConditionBad=Utils.findRequiredViewAsType(source, R.id.txt_condition_bad, "field 'txtConditionBad'", TextView.class);
    target.txtConditionBad1=Utils.findRequiredViewAsType(source, R.id.txt_condition_bad1, "field 'txtConditionBad1'", TextView.class);
    target.txtConditionBetter=Utils.findRequiredViewAsType(source, R.id.txt_condition_better, "field 'txtConditionBetter'", TextView.class);
    target.txtConditionBetter1=Utils.findRequiredViewAsType(source, R.id.txt_condition_better1, "field 'txtConditionBetter1'", TextView.class);
    target.txtConditionBest=Utils.findRequiredViewAsType(source, R.id.txt_condition_best, "field 'txtConditionBest'", TextView.class);
    target.txtConditionBest1=Utils.findRequiredViewAsType(source, R.id.txt_condition_best1, "field 'txtConditionBest1'", TextView.class);
    target.txtBuyCarPurchasePrice=Utils.findRequiredViewAsType(source, R.id.txt_buy_car_purchase_price, "field 'txtBuyCarPurchasePrice'", TextView.class);
    target.txtBuyCarRetailPrice=Utils.findRequiredViewAsType(source, R.id.txt_buy_car_retail_price, "field 'txtBuyCarRetailPrice'", TextView.class);
    target.txtDealerWholeCarPrice=Utils.findRequiredViewAsType(source, R.id.txt_dealer_whole_car_price, "field 'txtDealerWholeCarPrice'", TextView.class);
    target.txtPrice1=Utils.findRequiredViewAsType(source, R.id.txt_price1, "field 'txtPrice1'", TextView.class);
    target.txtPrice2=Utils.findRequiredViewAsType(source, R.id.txt_price2, "field 'txtPrice2'", TextView.class);
    target.txtPrice3=Utils.findRequiredViewAsType(source, R.id.txt_price3, "field 'txtPrice3'", TextView.class);
    target.txtPrice4=Utils.findRequiredViewAsType(source, R.id.txt_price4, "field 'txtPrice4'", TextView.class);
    View view;
    // Finding and casting happen in two steps because this one view is both the llPriceFeedback
    // field and a click source. The description string names both uses for the error message.
    view=Utils.findRequiredView(source, R.id.ll_price_feedback, "field 'llPriceFeedback' and method 'onClick'");
    target.llPriceFeedback=Utils.castView(view, R.id.ll_price_feedback, "field 'llPriceFeedback'", LinearLayout.class);
    feedbackClickView=view;
    // DebouncingOnClickListener shares one enabled flag among all its instances and re-enables it
    // from a posted runnable. A second tap on any of the four views before that runnable runs is
    // dropped. doClick hands the view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View finder) {
        target.onClick(finder);
      }

    });
    view=Utils.findRequiredView(source, R.id.frame1, "field 'frame1' and method 'onClick'");
    target.frame1=Utils.castView(view, R.id.frame1, "field 'frame1'", FrameLayout.class);
    frame1ClickView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View finder) {
        target.onClick(finder);
      }

    });
    view=Utils.findRequiredView(source, R.id.frame2, "field 'frame2' and method 'onClick'");
    target.frame2=Utils.castView(view, R.id.frame2, "field 'frame2'", FrameLayout.class);
    frame2ClickView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View finder) {
        target.onClick(finder);
      }

    });
    view=Utils.findRequiredView(source, R.id.frame3, "field 'frame3' and method 'onClick'");
    target.frame3=Utils.castView(view, R.id.frame3, "field 'frame3'", FrameLayout.class);
    frame3ClickView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View finder) {
        target.onClick(finder);
      }

    });
  }


  @Override
  public void unbind() {
    T target=this.target;
    // A null target means unbind already ran, so the call fails here instead of touching cleared
    // fields.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtConditionBad=null;
    target.txtConditionBad1=null;
    target.txtConditionBetter=null;
    target.txtConditionBetter1=null;
    target.txtConditionBest=null;
    target.txtConditionBest1=null;
    target.txtBuyCarPurchasePrice=null;
    target.txtBuyCarRetailPrice=null;
    target.txtDealerWholeCarPrice=null;
    target.txtPrice1=null;
    target.txtPrice2=null;
    target.txtPrice3=null;
    target.txtPrice4=null;
    target.llPriceFeedback=null;
    target.frame1=null;
    target.frame2=null;
    target.frame3=null;

    // Removing the listeners drops the views' references to the anonymous listeners, which
    // captured the constructor's target parameter. Nulling this.target alone would not release it.
    feedbackClickView.setOnClickListener(null);
    feedbackClickView=null;
    frame1ClickView.setOnClickListener(null);
    frame1ClickView=null;
    frame2ClickView.setOnClickListener(null);
    frame2ClickView=null;
    frame3ClickView.setOnClickListener(null);
    frame3ClickView=null;
    this.target=null;
  }

}
