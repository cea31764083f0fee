/*
 * Binds QuickValuationFragment's fields to the views of its inflated layout and later undoes that
 * binding. The constructor looks up each id under source, checks its type and assigns it to the
 * target. Eight views also get a listener that sends the click to target.onClick, the one handler
 * for all of these taps. Those eight views are kept in private fields, so unbind, which works only
 * once, can remove the listeners after nulling the target's fields.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

/**
 * T may be QuickValuationFragment or a subclass. Because the fields are assigned directly, they
 * must be visible from this package.
 */
public class QuickValuationFragment_ViewBinding<T extends QuickValuationFragment> implements Unbinder {
  protected T target;

  /**
   * Eight references held only so unbind can detach listeners. One of them, speechClickView, has
   * no matching field on the target.
   */
  private View viewCarStyleContainerClickView;
  private View viewCarPlaceContainerClickView;
  private View viewCarLicenseDateContainerClickView;
  private View freeSearchClickView;
  private View vinRecognitionClickView;
  private View valuationRecordClickView;
  private View viewCarColorContainerClickView;
  private View speechClickView;

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type. Fields set
   * before the failure stay assigned, and no listener after it is installed.
   */
  public QuickValuationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.imgVin = Utils.findRequiredViewAsType(source, R.id.img_vin, "field 'imgVin'", ImageView.class);
    target.txtDiscernBrand = Utils.findRequiredViewAsType(source, R.id.txt_discern_brand, "field 'txtDiscernBrand'", TextView.class);
    target.viewCarStyleTextLabel = Utils.findRequiredViewAsType(source, R.id.view_car_style_text_label, "field 'viewCarStyleTextLabel'", TextView.class);
    target.viewCarStyleTextview = Utils.findRequiredViewAsType(source, R.id.view_car_style_textview, "field 'viewCarStyleTextview'", TextView.class);
    View view;
    // Only the container gets a listener; the label and value TextViews bound just above it are
    // stored as fields without one.
    view = Utils.findRequiredView(source, R.id.view_car_style_container, "field 'viewCarStyleContainer' and method 'onClick'");
    target.viewCarStyleContainer = Utils.castView(view, R.id.view_car_style_container, "field 'viewCarStyleContainer'", RelativeLayout.class);
    viewCarStyleContainerClickView = view;
    // Debounced: a second tap that arrives while one is still being handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onClick, which has to use the passed view to decide
        // what to do.
        target.onClick(p0);
      }
    });
    target.viewCarPlaceLabel = Utils.findRequiredViewAsType(source, R.id.view_car_place_label, "field 'viewCarPlaceLabel'", TextView.class);
    target.viewCarPlaceTextview = Utils.findRequiredViewAsType(source, R.id.view_car_place_textview, "field 'viewCarPlaceTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_car_place_container, "field 'viewCarPlaceContainer' and method 'onClick'");
    target.viewCarPlaceContainer = Utils.castView(view, R.id.view_car_place_container, "field 'viewCarPlaceContainer'", RelativeLayout.class);
    viewCarPlaceContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewCarLicenseDateLabel = Utils.findRequiredViewAsType(source, R.id.view_car_license_date_label, "field 'viewCarLicenseDateLabel'", TextView.class);
    target.viewCarLicenseDateTextview = Utils.findRequiredViewAsType(source, R.id.view_car_license_date_textview, "field 'viewCarLicenseDateTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_car_license_date_container, "field 'viewCarLicenseDateContainer' and method 'onClick'");
    target.viewCarLicenseDateContainer = Utils.castView(view, R.id.view_car_license_date_container, "field 'viewCarLicenseDateContainer'", RelativeLayout.class);
    viewCarLicenseDateContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewMileageLabel = Utils.findRequiredViewAsType(source, R.id.view_mileage_label, "field 'viewMileageLabel'", TextView.class);
    // The mileage entry is an EditText bound with no listener here, so any handling of its input
    // lies outside this binding.
    target.viewMileageEditor = Utils.findRequiredViewAsType(source, R.id.view_mileage_editor, "field 'viewMileageEditor'", EditText.class);
    target.viewMileageUnit = Utils.findRequiredViewAsType(source, R.id.view_mileage_unit, "field 'viewMileageUnit'", TextView.class);
    target.mileageLayout = Utils.findRequiredViewAsType(source, R.id.mileage_layout, "field 'mileageLayout'", RelativeLayout.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_free_search, "field 'txtFreeSearch' and method 'onClick'");
    target.txtFreeSearch = Utils.castView(view, R.id.txt_free_search, "field 'txtFreeSearch'", TextView.class);
    freeSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vin_recognition, "field 'rlVinRecognition' and method 'onClick'");
    target.rlVinRecognition = Utils.castView(view, R.id.rl_vin_recognition, "field 'rlVinRecognition'", RelativeLayout.class);
    vinRecognitionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_valuation_record, "field 'txtValuationRecord' and method 'onClick'");
    target.txtValuationRecord = Utils.castView(view, R.id.txt_valuation_record, "field 'txtValuationRecord'", TextView.class);
    valuationRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewCarColorTextLabel = Utils.findRequiredViewAsType(source, R.id.view_car_color_text_label, "field 'viewCarColorTextLabel'", TextView.class);
    target.viewCarColorTextview = Utils.findRequiredViewAsType(source, R.id.view_car_color_textview, "field 'viewCarColorTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_car_color_container, "field 'viewCarColorContainer' and method 'onClick'");
    target.viewCarColorContainer = Utils.castView(view, R.id.view_car_color_container, "field 'viewCarColorContainer'", RelativeLayout.class);
    viewCarColorContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llFreeView = Utils.findRequiredViewAsType(source, R.id.ll_free_view, "field 'llFreeView'", LinearLayout.class);
    target.llRecharge = Utils.findRequiredViewAsType(source, R.id.ll_recharge, "field 'llRecharge'", LinearLayout.class);
    // ivSpeech is bound for its click only. The description names just the method, no target field
    // is written, and speechClickView is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.ivSpeech, "method 'onClick'");
    speechClickView = view;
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
    // Throws on a second call, since the last step of unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor assigned, including the ones that never had listeners.
    target.imgVin = null;
    target.txtDiscernBrand = null;
    target.viewCarStyleTextLabel = null;
    target.viewCarStyleTextview = null;
    target.viewCarStyleContainer = null;
    target.viewCarPlaceLabel = null;
    target.viewCarPlaceTextview = null;
    target.viewCarPlaceContainer = null;
    target.viewCarLicenseDateLabel = null;
    target.viewCarLicenseDateTextview = null;
    target.viewCarLicenseDateContainer = null;
    target.viewMileageLabel = null;
    target.viewMileageEditor = null;
    target.viewMileageUnit = null;
    target.mileageLayout = null;
    target.imgArrow = null;
    target.txtFreeSearch = null;
    target.rlVinRecognition = null;
    target.txtValuationRecord = null;
    target.viewCarColorTextLabel = null;
    target.viewCarColorTextview = null;
    target.viewCarColorContainer = null;
    target.llFreeView = null;
    target.llRecharge = null;

    // Listeners are detached through the saved references, because the target's fields are already
    // null and ivSpeech never had a field. A listener left on would keep the fragment reachable
    // and could still call onClick.
    viewCarStyleContainerClickView.setOnClickListener(null);
    viewCarStyleContainerClickView = null;
    viewCarPlaceContainerClickView.setOnClickListener(null);
    viewCarPlaceContainerClickView = null;
    viewCarLicenseDateContainerClickView.setOnClickListener(null);
    viewCarLicenseDateContainerClickView = null;
    freeSearchClickView.setOnClickListener(null);
    freeSearchClickView = null;
    vinRecognitionClickView.setOnClickListener(null);
    vinRecognitionClickView = null;
    valuationRecordClickView.setOnClickListener(null);
    valuationRecordClickView = null;
    viewCarColorContainerClickView.setOnClickListener(null);
    viewCarColorContainerClickView = null;
    speechClickView.setOnClickListener(null);
    speechClickView = null;

    // Set last, so the null check at the top of this method rejects any repeat call.
    this.target = null;
  }
}
