/*
 * Looks up this activity's views in the layout, stores them in the activity's fields, and sends
 * clicks on five views to the activity's onClick. Each click goes through a debouncing listener,
 * which drops rapid repeat clicks. unbind reverses this by clearing the fields and detaching every
 * listener.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ReportRecyclerView;

public class InsuranceReportActivity_ViewBinding<T extends InsuranceReportActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners, including title_left
   * and tvMaintenance, which have no field in the activity.
   */
  private View titleRightView;

  private View tvActionView;

  private View tvValuationView;

  private View titleLeftView;

  private View tvMaintenanceView;

  public InsuranceReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout, and the quoted description
    // names the field or method in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'tvTitle'", TextView.class);
    // title_right is both stored as ivRight and wired to onClick, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.title_right, "field 'ivRight'", ImageView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvReport = Utils.findRequiredViewAsType(source, R.id.rvReport, "field 'rvReport'", ReportRecyclerView.class);
    target.llGroup = Utils.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.tvInsuranceDateAndMoney = Utils.findRequiredViewAsType(source, R.id.tvInsuranceDateAndMoney, "field 'tvInsuranceDateAndMoney'", TextView.class);
    target.tvInsuranceInfo = Utils.findRequiredViewAsType(source, R.id.tvInsuranceInfo, "field 'tvInsuranceInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAction, "field 'tvAction' and method 'onClick'");
    target.tvAction = Utils.castView(view, R.id.tvAction, "field 'tvAction'", TextView.class);
    tvActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTools = Utils.findRequiredViewAsType(source, R.id.llTools, "field 'llTools'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvValuation, "field 'tvValuation' and method 'onClick'");
    target.tvValuation = Utils.castView(view, R.id.tvValuation, "field 'tvValuation'", TextView.class);
    tvValuationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button and maintenance button only get click handlers: the activity tells them
    // apart by view id in onClick.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMaintenance, "method 'onClick'");
    tvMaintenanceView = view;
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
    // A second unbind call fails here, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.ivRight = null;
    target.rvReport = null;
    target.llGroup = null;
    target.tvInsuranceDateAndMoney = null;
    target.tvInsuranceInfo = null;
    target.tvAction = null;
    target.llTools = null;
    target.tvValuation = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that reference the
    // activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    tvActionView.setOnClickListener(null);
    tvActionView = null;
    tvValuationView.setOnClickListener(null);
    tvValuationView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    tvMaintenanceView.setOnClickListener(null);
    tvMaintenanceView = null;

    this.target = null;
  }
}
