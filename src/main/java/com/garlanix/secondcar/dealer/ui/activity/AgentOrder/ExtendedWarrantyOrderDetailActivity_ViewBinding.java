/*
 * Binds the views of an extended warranty order detail screen to fields on the activity passed in,
 * and sends clicks on four of those views to the activity's onClick. The constructor looks up each
 * view in source by resource id, casts it to the field's type and stores it on target. The four
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind nulls every bound field and listener and then clears target, so a second call
 * throws IllegalStateException.
 */
package com.garlanix.secondcar.dealer.ui.activity.AgentOrder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class ExtendedWarrantyOrderDetailActivity_ViewBinding<T extends ExtendedWarrantyOrderDetailActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * This field and the three below it are held only so that unbind can remove the listener set on
   * each clickable view.
   */
  private View view2131297436;

  private View view2131297442;

  private View view2131296387;

  private View view2131297604;

  public ExtendedWarrantyOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found in source, and the description string names
    // the field and method in that error; castView then throws if the view is not an
    // AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onClick'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", AppCompatImageView.class);
    view2131297436 = view;
    // DebouncingOnClickListener filters out repeated clicks in quick succession before calling
    // doClick, which forwards the clicked view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same onClick, so the view argument is the only thing that
        // tells the sources apart.
        target.onClick(v);
      }
    });
    // For views with no listener, findRequiredViewAsType does the lookup and the cast in one call
    // and keeps no reference of its own.
    target.titleMiddle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'titleMiddle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'titleRightTv' and method 'onClick'");
    target.titleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'titleRightTv'", AppCompatTextView.class);
    view2131297442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvContactAndPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_and_phone, "field 'tvContactAndPhone'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvInsureAndPhone = Utils.findRequiredViewAsType(source, R.id.tv_insure_and_phone, "field 'tvInsureAndPhone'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tvCreateDate, "field 'tvCreateDate'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    // btnNext is declared as a TextView, so the cast succeeds for any TextView subclass used in
    // the layout.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvInsureNo = Utils.findRequiredViewAsType(source, R.id.tv_insure_no, "field 'tvInsureNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOrderReport, "field 'tvOrderReport' and method 'onClick'");
    target.tvOrderReport = Utils.castView(view, R.id.tvOrderReport, "field 'tvOrderReport'", TextView.class);
    view2131297604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_insurer_layout = Utils.findRequiredViewAsType(source, R.id.ll_insurer_layout, "field 'll_insurer_layout'", LinearLayout.class);
    target.tvCheckPrice = Utils.findRequiredViewAsType(source, R.id.tv_check_price, "field 'tvCheckPrice'", TextView.class);
    target.tvPaymode = Utils.findRequiredViewAsType(source, R.id.tv_paymode, "field 'tvPaymode'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLeft = null;
    target.titleMiddle = null;
    target.titleRightTv = null;
    target.tvContactAndPhone = null;
    target.tvArea = null;
    target.tvInsureAndPhone = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvOrderNum = null;
    target.tvCreateDate = null;
    target.tvOrderStatus = null;
    target.btnNext = null;
    target.tvTotalCost = null;
    target.llBottom = null;
    target.tvInsureNo = null;
    target.tvOrderReport = null;
    target.ll_insurer_layout = null;
    target.tvCheckPrice = null;
    target.tvPaymode = null;

    // Removing each listener drops the anonymous class that captures target, so the activity is no
    // longer reachable through these views after unbind.
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131297442.setOnClickListener(null);
    view2131297442 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131297604.setOnClickListener(null);
    view2131297604 = null;

    // Done last, so that only a fully completed unbind makes a later call fail.
    this.target = null;
  }
}
