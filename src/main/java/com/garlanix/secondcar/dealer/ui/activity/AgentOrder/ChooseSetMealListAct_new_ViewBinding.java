/*
 * Wires ChooseSetMealListAct_new's title bar, license date, mileage editor, detection switch,
 * service list, price and tip texts, city row and agreement widget to the activity's fields by
 * view id. Three views forward clicks to onViewClicked: the submit button, the city text and the
 * license-date container. Each of the three is also held in a private field so unbind can remove
 * its listener. unbind nulls every assigned field, detaches the three listeners and clears target,
 * so any later call throws.
 */
package com.garlanix.secondcar.dealer.ui.activity.AgentOrder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.UserAgreenmentView;

public class ChooseSetMealListAct_new_ViewBinding<T extends ChooseSetMealListAct_new> implements Unbinder {
  protected T target;

  /**
   * Held for unbind only; the same view is also stored in target.btnSubmit.
   */
  private View btnSubmitView;

  private View tvCityView;

  /**
   * The license-date container has no field on the activity, so this is the only reference the
   * binding keeps, used to clear its listener.
   */
  private View containerView;

  public ChooseSetMealListAct_new_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", AppCompatImageView.class);
    target.titleMiddle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'titleMiddle'", AppCompatTextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", AppCompatImageView.class);
    // Field names differ from layout ids here: txtSPTime maps to the license-date text and
    // edtMileage to the mileage editor, so renaming either id in the layout makes this required
    // lookup fail.
    target.txtSPTime = Utils.findRequiredViewAsType(source, R.id.view_car_license_date_textview, "field 'txtSPTime'", TextView.class);
    target.edtMileage = Utils.findRequiredViewAsType(source, R.id.view_mileage_editor, "field 'edtMileage'", EditText.class);
    target.ll_detection = Utils.findRequiredViewAsType(source, R.id.ll_detection, "field 'll_detection'", LinearLayout.class);
    target.ll_free_detection = Utils.findRequiredViewAsType(source, R.id.ll_free_detection, "field 'll_free_detection'", RelativeLayout.class);
    // switchFree reads the id sc_free_detection, while its row ll_free_detection is bound just
    // above as a RelativeLayout. If the layout holds a different widget type, the failure comes at
    // this typed lookup rather than later in the activity.
    target.switchFree = Utils.findRequiredViewAsType(source, R.id.sc_free_detection, "field 'switchFree'", SwitchCompat.class);
    target.recYB = Utils.findRequiredViewAsType(source, R.id.recYB, "field 'recYB'", RecyclerView.class);
    target.txtOrderPrice = Utils.findRequiredViewAsType(source, R.id.txtOrderPrice, "field 'txtOrderPrice'", TextView.class);
    // The description names both the field and the click method, so an error for a missing view
    // reports every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_extend_service = Utils.findRequiredViewAsType(source, R.id.rl_extend_service, "field 'rl_extend_service'", LinearLayout.class);
    target.rlDetectionService = Utils.findRequiredViewAsType(source, R.id.rl_detection_service, "field 'rlDetectionService'", LinearLayout.class);
    target.rlCity = Utils.findRequiredViewAsType(source, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
    target.tvExtendServiceLabel = Utils.findRequiredViewAsType(source, R.id.tv_extend_service_label, "field 'tvExtendServiceLabel'", TextView.class);
    target.linSingleYb = Utils.findRequiredViewAsType(source, R.id.lin_single_yb, "field 'linSingleYb'", LinearLayout.class);
    // tvCity is both a stored field and a click source; onViewClicked has to tell it apart from
    // btnSubmit and the date container by view id.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUpTip = Utils.findRequiredViewAsType(source, R.id.tvUpTip, "field 'tvUpTip'", TextView.class);
    target.txtdownTip = Utils.findRequiredViewAsType(source, R.id.txtdownTip, "field 'txtdownTip'", TextView.class);
    target.linYbCondition = Utils.findRequiredViewAsType(source, R.id.linYbCondition, "field 'linYbCondition'", LinearLayout.class);
    // The field userAgreenmentView reads the id llUserAgreement, and the layout must declare that
    // custom widget type there.
    target.userAgreenmentView = Utils.findRequiredViewAsType(source, R.id.llUserAgreement, "field 'userAgreenmentView'", UserAgreenmentView.class);
    // Only the click is bound for this view, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.view_car_license_date_container, "method 'onViewClicked'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLeft = null;
    target.titleMiddle = null;
    target.titleRight = null;
    target.txtSPTime = null;
    target.edtMileage = null;
    target.ll_detection = null;
    target.ll_free_detection = null;
    target.switchFree = null;
    target.recYB = null;
    target.txtOrderPrice = null;
    target.btnSubmit = null;
    target.rl_extend_service = null;
    target.rlDetectionService = null;
    target.rlCity = null;
    target.tvExtendServiceLabel = null;
    target.linSingleYb = null;
    target.tvCity = null;
    target.tvUpTip = null;
    target.txtdownTip = null;
    target.linYbCondition = null;
    target.userAgreenmentView = null;

    // Each click source is detached before its reference is dropped, so no view keeps a listener
    // that captures target.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    containerView.setOnClickListener(null);
    containerView = null;

    this.target = null;
  }
}
