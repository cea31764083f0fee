/*
 * Binds a FreeValuationFragment to the views of its inflated layout and later releases them, using
 * ButterKnife's helpers. The constructor looks up each view by resource id under source, casts it
 * to the type of the matching fragment field and assigns it. Seven of those views also get a click
 * listener that forwards to the fragment's single onClick, and each of the seven is kept in a
 * private field of this binding. unbind reverses all of this: it nulls every fragment field,
 * detaches the seven listeners and drops the target, so each binding can be unbound once.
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
 * Generic in T so one binding class serves FreeValuationFragment and any subclass; the fragment
 * fields it writes are assigned directly, so they must be visible from this package.
 */
public class FreeValuationFragment_ViewBinding<T extends FreeValuationFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the very end of unbind; its being null is what marks the
   * binding as already cleared.
   */
  protected T target;

  /**
   * Each of these seven fields holds one view that was given a click listener, kept only so unbind
   * can remove that listener again.
   */
  private View view2131231638;

  private View view2131231800;

  private View view2131231839;

  private View view2131231801;

  private View view2131231711;

  private View view2131231600;

  private View view2131231824;

  /**
   * Every lookup is required: a missing id, or a view whose class does not match the field, makes
   * the ButterKnife helper throw, and the constructor stops part-way with the earlier fragment
   * fields already assigned.
   */
  public FreeValuationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so one looked-up instance is cast into the
    // fragment field, stored for unbind and given its listener.
    View view;
    target.imgVin = Utils.findRequiredViewAsType(source, R.id.img_vin, "field 'imgVin'", ImageView.class);
    target.txtDiscernBrand = Utils.findRequiredViewAsType(source, R.id.txt_discern_brand, "field 'txtDiscernBrand'", TextView.class);
    target.viewCarStyleTextLabel = Utils.findRequiredViewAsType(source, R.id.view_car_style_text_label, "field 'viewCarStyleTextLabel'", TextView.class);
    target.viewCarStyleTextview = Utils.findRequiredViewAsType(source, R.id.view_car_style_textview, "field 'viewCarStyleTextview'", TextView.class);
    // The description names both the field and the onClick method, so an error for a missing view
    // points at both uses of the id.
    view = Utils.findRequiredView(source, R.id.view_car_style_container, "field 'viewCarStyleContainer' and method 'onClick'");
    target.viewCarStyleContainer = Utils.castView(view, R.id.view_car_style_container, "field 'viewCarStyleContainer'", RelativeLayout.class);
    view2131231638 = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes it; the debouncing base class ignores repeat clicks that arrive before it has
    // re-enabled itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views call the same onClick with the clicked view as p0, so telling
        // the sources apart is left to the fragment.
        target.onClick(p0);
      }
    });
    target.viewCarPlaceLabel = Utils.findRequiredViewAsType(source, R.id.view_car_place_label, "field 'viewCarPlaceLabel'", TextView.class);
    target.viewCarPlaceTextview = Utils.findRequiredViewAsType(source, R.id.view_car_place_textview, "field 'viewCarPlaceTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_car_place_container, "field 'viewCarPlaceContainer' and method 'onClick'");
    target.viewCarPlaceContainer = Utils.castView(view, R.id.view_car_place_container, "field 'viewCarPlaceContainer'", RelativeLayout.class);
    view2131231800 = view;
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
    view2131231839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewMileageLabel = Utils.findRequiredViewAsType(source, R.id.view_mileage_label, "field 'viewMileageLabel'", TextView.class);
    // Bound as EditText, unlike the neighbouring labels, so the view with this id in the layout
    // must be an EditText or the cast fails.
    target.viewMileageEditor = Utils.findRequiredViewAsType(source, R.id.view_mileage_editor, "field 'viewMileageEditor'", EditText.class);
    target.viewMileageUnit = Utils.findRequiredViewAsType(source, R.id.view_mileage_unit, "field 'viewMileageUnit'", TextView.class);
    target.mileageLayout = Utils.findRequiredViewAsType(source, R.id.mileage_layout, "field 'mileageLayout'", RelativeLayout.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_free_search, "field 'txtFreeSearch' and method 'onClick'");
    target.txtFreeSearch = Utils.castView(view, R.id.txt_free_search, "field 'txtFreeSearch'", TextView.class);
    view2131231711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the other clickable views: field assignment, stored copy, then the
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.rl_vin_recognition, "field 'rlVinRecognition' and method 'onClick'");
    target.rlVinRecognition = Utils.castView(view, R.id.rl_vin_recognition, "field 'rlVinRecognition'", RelativeLayout.class);
    view2131231600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_valuation_record, "field 'txtValuationRecord' and method 'onClick'");
    target.txtValuationRecord = Utils.castView(view, R.id.txt_valuation_record, "field 'txtValuationRecord'", TextView.class);
    view2131231824 = view;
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
    view2131231801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup; this container has no listener and therefore no stored copy to release.
    target.llFreeView = Utils.findRequiredViewAsType(source, R.id.ll_free_view, "field 'llFreeView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the null check and the clearing below work on one reference.
    T target = this.target;
    // A second call lands here with a clear message instead of failing on the already nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the old layout be collected while the fragment
    // object lives on; fragment code reading these fields afterwards sees null.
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

    // Removing each listener breaks the view-to-fragment link held by the anonymous class, and the
    // stored field is then cleared as well.
    view2131231638.setOnClickListener(null);
    view2131231638 = null;
    view2131231800.setOnClickListener(null);
    view2131231800 = null;
    view2131231839.setOnClickListener(null);
    view2131231839 = null;
    view2131231711.setOnClickListener(null);
    view2131231711 = null;
    view2131231600.setOnClickListener(null);
    view2131231600 = null;
    view2131231824.setOnClickListener(null);
    view2131231824 = null;
    view2131231801.setOnClickListener(null);
    view2131231801 = null;

    // Cleared last, after all listeners are gone; this is the value the guard at the top tests.
    this.target = null;
  }
}
