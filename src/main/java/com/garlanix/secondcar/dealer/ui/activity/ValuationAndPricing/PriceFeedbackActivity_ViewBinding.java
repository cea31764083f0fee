/*
 * Binds the annotated fields of PriceFeedbackActivity to views found by id under a source view,
 * and routes clicks on the back icon, the three grade frames and the publish button into the
 * activity's onClick. The constructor does every lookup at once and keeps each clickable view in
 * its own field. unbind later nulls every bound field, removes those five listeners and clears the
 * target, so a binding can be released only once.
 */
package com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

/**
 * Generic over the activity type, so the same bindings serve PriceFeedbackActivity and any
 * subclass of it.
 */
public class PriceFeedbackActivity_ViewBinding<T extends PriceFeedbackActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null by unbind, and that null marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can still detach their listeners after the matching
   * target fields have been nulled.
   */
  private View view2131297436;
  private View view2131296657;
  private View view2131296658;
  private View view2131296659;
  private View view2131297993;

  /**
   * Every lookup runs against source, the root to search. An id missing from the layout makes
   * Utils throw with the quoted field description, so a layout change that drops an id fails here
   * at bind time.
   */
  public PriceFeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are used here instead of findRequiredViewAsType because the
    // plain View is also needed to attach the click listener and to be kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onClick'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", AppCompatImageView.class);
    view2131297436 = view;
    // DebouncingOnClickListener passes one click on and ignores further clicks that follow too
    // quickly, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, which branches on the id of the clicked view.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType also checks the view's class and fails with the field name if the
    // layout holds a different type under that id.
    target.titleMiddle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'titleMiddle'", AppCompatTextView.class);
    target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'titleRightTv'", AppCompatTextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", AppCompatImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", CollapsingToolbarLayout.class);
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", ImageView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.txtConditionBad = Utils.findRequiredViewAsType(source, R.id.txt_condition_bad, "field 'txtConditionBad'", TextView.class);
    target.txtConditionBad1 = Utils.findRequiredViewAsType(source, R.id.txt_condition_bad1, "field 'txtConditionBad1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame1, "field 'frame1' and method 'onClick'");
    target.frame1 = Utils.castView(view, R.id.frame1, "field 'frame1'", FrameLayout.class);
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtConditionBetter = Utils.findRequiredViewAsType(source, R.id.txt_condition_better, "field 'txtConditionBetter'", TextView.class);
    target.txtConditionBetter1 = Utils.findRequiredViewAsType(source, R.id.txt_condition_better1, "field 'txtConditionBetter1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame2, "field 'frame2' and method 'onClick'");
    target.frame2 = Utils.castView(view, R.id.frame2, "field 'frame2'", FrameLayout.class);
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtConditionBest = Utils.findRequiredViewAsType(source, R.id.txt_condition_best, "field 'txtConditionBest'", TextView.class);
    target.txtConditionBest1 = Utils.findRequiredViewAsType(source, R.id.txt_condition_best1, "field 'txtConditionBest1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame3, "field 'frame3' and method 'onClick'");
    target.frame3 = Utils.castView(view, R.id.frame3, "field 'frame3'", FrameLayout.class);
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llConditionSelect = Utils.findRequiredViewAsType(source, R.id.ll_condition_select, "field 'llConditionSelect'", LinearLayout.class);
    // Divider lines are plain View fields, so findRequiredView is enough and no cast is needed.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.txtDealerBuyPrice = Utils.findRequiredViewAsType(source, R.id.txt_dealer_buy_price, "field 'txtDealerBuyPrice'", TextView.class);
    target.llDealerBuyPrice = Utils.findRequiredViewAsType(source, R.id.ll_dealer_buy_price, "field 'llDealerBuyPrice'", RelativeLayout.class);
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.edtRealBuyPrice = Utils.findRequiredViewAsType(source, R.id.edt_real_buy_price, "field 'edtRealBuyPrice'", EditText.class);
    target.llRealBuyCar = Utils.findRequiredViewAsType(source, R.id.ll_real_buy_car, "field 'llRealBuyCar'", RelativeLayout.class);
    target.viewLine3 = Utils.findRequiredView(source, R.id.view_line3, "field 'viewLine3'");
    target.txtDealerRetailPrice = Utils.findRequiredViewAsType(source, R.id.txt_dealer_retail_price, "field 'txtDealerRetailPrice'", TextView.class);
    target.llDealerRetailPrice = Utils.findRequiredViewAsType(source, R.id.ll_dealer_retail_price, "field 'llDealerRetailPrice'", RelativeLayout.class);
    target.viewLine4 = Utils.findRequiredView(source, R.id.view_line4, "field 'viewLine4'");
    target.edtRealRetailCar = Utils.findRequiredViewAsType(source, R.id.edt_real_retail_car, "field 'edtRealRetailCar'", EditText.class);
    target.llRealRetailCar = Utils.findRequiredViewAsType(source, R.id.ll_real_retail_car, "field 'llRealRetailCar'", RelativeLayout.class);
    // The publish button is wired even while disabled; a disabled view does not deliver clicks, so
    // onClick sees it only after a price has been typed.
    view = Utils.findRequiredView(source, R.id.txt_publish_price_feedback, "field 'txtPublishPriceFeedback' and method 'onClick'");
    target.txtPublishPriceFeedback = Utils.castView(view, R.id.txt_publish_price_feedback, "field 'txtPublishPriceFeedback'", TextView.class);
    view2131297993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Release step for the activity's views; it must run once, after which target is null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the view tree.
    target.titleLeft = null;
    target.titleMiddle = null;
    target.titleRightTv = null;
    target.titleRight = null;
    target.layoutTitle = null;
    target.imgBanner = null;
    target.llHeader = null;
    target.txtConditionBad = null;
    target.txtConditionBad1 = null;
    target.frame1 = null;
    target.txtConditionBetter = null;
    target.txtConditionBetter1 = null;
    target.frame2 = null;
    target.txtConditionBest = null;
    target.txtConditionBest1 = null;
    target.frame3 = null;
    target.llConditionSelect = null;
    target.viewLine1 = null;
    target.txtDealerBuyPrice = null;
    target.llDealerBuyPrice = null;
    target.viewLine2 = null;
    target.edtRealBuyPrice = null;
    target.llRealBuyCar = null;
    target.viewLine3 = null;
    target.txtDealerRetailPrice = null;
    target.llDealerRetailPrice = null;
    target.viewLine4 = null;
    target.edtRealRetailCar = null;
    target.llRealRetailCar = null;
    target.txtPublishPriceFeedback = null;

    // The anonymous listeners hold target, so each is removed from its saved view before that
    // field is cleared.
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131297993.setOnClickListener(null);
    view2131297993 = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
