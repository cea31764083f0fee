/*
 * Attaches a HistoryValuationFragment to the views of its layout and detaches it again, through
 * ButterKnife's lookup and cast helpers. The constructor finds each view by id under source, casts
 * it to the type of the matching fragment field and stores it there. Nine of the views also
 * receive a listener forwarding clicks to the fragment's one onClick method, and those nine are
 * remembered in private fields here. unbind nulls every one of the fragment's bound fields, strips
 * the nine listeners and releases the target, after which a further unbind call throws.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

/**
 * T may be HistoryValuationFragment or a subclass; the fragment fields are written directly, so
 * they must be accessible from this package.
 */
public class HistoryValuationFragment_ViewBinding<T extends HistoryValuationFragment> implements Unbinder {
  /**
   * Assigned in the constructor and cleared at the end of unbind; a null value means the bindings
   * were already released.
   */
  protected T target;

  /**
   * These nine fields each keep one view that was given a click listener, so unbind can detach
   * exactly the listeners set here.
   */
  private View view2131231890;

  private View view2131231018;

  private View view2131230964;

  private View view2131231638;

  private View view2131231800;

  private View view2131231839;

  private View view2131231847;

  private View view2131231711;

  private View view2131231597;

  /**
   * Lookups run in order and are all required, so a missing id or a view of the wrong class throws
   * from the ButterKnife helper and leaves the fields bound before it in place.
   */
  public HistoryValuationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Holds each clickable view between lookup, cast, storage for unbind and listener
    // registration.
    View view;
    target.tvJBText = Utils.findRequiredViewAsType(source, R.id.tvJBText, "field 'tvJBText'", TextView.class);
    // The message names the field and the onClick method, so a lookup failure identifies both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.tvHisPriceRecord, "field 'tvHisPriceRecord' and method 'onClick'");
    target.tvHisPriceRecord = Utils.castView(view, R.id.tvHisPriceRecord, "field 'tvHisPriceRecord'", TextView.class);
    view2131231890 = view;
    // The listener captures target, so the view holds the fragment until unbind detaches it; the
    // debouncing base class ignores repeat clicks arriving before it has re-enabled itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the nine listeners calls the same onClick with the clicked view as p0, so the
        // fragment itself must tell the sources apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCamera, "field 'ivCamera' and method 'onClick'");
    target.ivCamera = Utils.castView(view, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    view2131231018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivArrow1 = Utils.findRequiredViewAsType(source, R.id.ivArrow1, "field 'ivArrow1'", ImageView.class);
    target.ivArrow2 = Utils.findRequiredViewAsType(source, R.id.ivArrow2, "field 'ivArrow2'", ImageView.class);
    // This view's stored field is declared third, so each view sits in its own field regardless of
    // where it appears in the layout.
    view = Utils.findRequiredView(source, R.id.iv_go, "field 'ivGo' and method 'onClick'");
    target.ivGo = Utils.castView(view, R.id.iv_go, "field 'ivGo'", ImageView.class);
    view2131230964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivArrow3 = Utils.findRequiredViewAsType(source, R.id.ivArrow3, "field 'ivArrow3'", ImageView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    target.imgVin = Utils.findRequiredViewAsType(source, R.id.img_vin, "field 'imgVin'", ImageView.class);
    target.txtDiscernBrand = Utils.findRequiredViewAsType(source, R.id.txt_discern_brand, "field 'txtDiscernBrand'", TextView.class);
    target.viewCarFrameTextLabel = Utils.findRequiredViewAsType(source, R.id.view_car_frame_text_label, "field 'viewCarFrameTextLabel'", TextView.class);
    // Bound as EditText despite its name, so the layout view with this id must be an EditText or
    // the cast throws.
    target.viewCarFrameTextview = Utils.findRequiredViewAsType(source, R.id.view_car_frame_textview, "field 'viewCarFrameTextview'", EditText.class);
    // The frame-number container is bound without a listener; clicks in that area come from the
    // separate rlCarFrameNum binding near the end.
    target.viewCarFrameContainer = Utils.findRequiredViewAsType(source, R.id.view_car_frame_container, "field 'viewCarFrameContainer'", RelativeLayout.class);
    target.viewCarStyleTextLabel = Utils.findRequiredViewAsType(source, R.id.view_car_style_text_label, "field 'viewCarStyleTextLabel'", TextView.class);
    target.viewCarStyleTextview = Utils.findRequiredViewAsType(source, R.id.view_car_style_textview, "field 'viewCarStyleTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_car_style_container, "field 'viewCarStyleContainer' and method 'onClick'");
    target.viewCarStyleContainer = Utils.castView(view, R.id.view_car_style_container, "field 'viewCarStyleContainer'", RelativeLayout.class);
    view2131231638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.viewMileageEditor = Utils.findRequiredViewAsType(source, R.id.view_mileage_editor, "field 'viewMileageEditor'", EditText.class);
    target.viewMileageUnit = Utils.findRequiredViewAsType(source, R.id.view_mileage_unit, "field 'viewMileageUnit'", TextView.class);
    target.mileageLayout = Utils.findRequiredViewAsType(source, R.id.mileage_layout, "field 'mileageLayout'", RelativeLayout.class);
    target.viewCarRechargeTextLabel = Utils.findRequiredViewAsType(source, R.id.view_car_recharge_text_label, "field 'viewCarRechargeTextLabel'", TextView.class);
    // Here the text view carries the listener, while its container, bound next, has none.
    view = Utils.findRequiredView(source, R.id.view_car_recharge_textview, "field 'viewCarRechargeTextview' and method 'onClick'");
    target.viewCarRechargeTextview = Utils.castView(view, R.id.view_car_recharge_textview, "field 'viewCarRechargeTextview'", TextView.class);
    view2131231847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener, so no stored copy; unbind only nulls the fragment field.
    target.viewCarRechargeContainer = Utils.findRequiredViewAsType(source, R.id.view_car_recharge_container, "field 'viewCarRechargeContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_free_search, "field 'txtFreeSearch' and method 'onClick'");
    target.txtFreeSearch = Utils.castView(view, R.id.txt_free_search, "field 'txtFreeSearch'", TextView.class);
    view2131231711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last clickable view; storing it completes the nine references that unbind walks in the same
    // order as their declarations.
    view = Utils.findRequiredView(source, R.id.rl_car_frame_num, "field 'rlCarFrameNum' and method 'onClick'");
    target.rlCarFrameNum = Utils.castView(view, R.id.rl_car_frame_num, "field 'rlCarFrameNum'", RelativeLayout.class);
    view2131231597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and the clearing act on one reference.
    T target = this.target;
    // Guards a repeated call, which would otherwise fail later on the nulled stored views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's view fields lets the old view tree be collected while the fragment
    // persists; later reads of these fields in the fragment return null.
    target.tvJBText = null;
    target.tvHisPriceRecord = null;
    target.ivCamera = null;
    target.ivArrow1 = null;
    target.ivArrow2 = null;
    target.ivGo = null;
    target.ivArrow3 = null;
    target.imgArrow = null;
    target.imgVin = null;
    target.txtDiscernBrand = null;
    target.viewCarFrameTextLabel = null;
    target.viewCarFrameTextview = null;
    target.viewCarFrameContainer = null;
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
    target.viewCarRechargeTextLabel = null;
    target.viewCarRechargeTextview = null;
    target.viewCarRechargeContainer = null;
    target.txtFreeSearch = null;
    target.rlCarFrameNum = null;

    // Detaching each listener removes the view's link back to the fragment through the captured
    // target; the stored view is then nulled too.
    view2131231890.setOnClickListener(null);
    view2131231890 = null;
    view2131231018.setOnClickListener(null);
    view2131231018 = null;
    view2131230964.setOnClickListener(null);
    view2131230964 = null;
    view2131231638.setOnClickListener(null);
    view2131231638 = null;
    view2131231800.setOnClickListener(null);
    view2131231800 = null;
    view2131231839.setOnClickListener(null);
    view2131231839 = null;
    view2131231847.setOnClickListener(null);
    view2131231847 = null;
    view2131231711.setOnClickListener(null);
    view2131231711 = null;
    view2131231597.setOnClickListener(null);
    view2131231597 = null;

    // Cleared only after all listeners are removed; this is what the guard at the start checks.
    this.target = null;
  }
}
