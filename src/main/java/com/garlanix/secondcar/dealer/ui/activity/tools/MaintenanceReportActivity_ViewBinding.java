/*
 * Connects MaintenanceReportActivity to its layout. The constructor looks up each view by id in
 * source, stores it in the activity's fields, and routes clicks on the two title buttons,
 * tvValuation and tvInsurance to the activity's onClick. The four clickable views are also kept
 * here so that unbind can detach their listeners and then clear the activity's fields.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ReportRecyclerView;

public class MaintenanceReportActivity_ViewBinding<T extends MaintenanceReportActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  protected T target;

  private View titleRightView;

  private View tvValuationView;

  private View titleLeftView;

  private View tvInsuranceView;

  @UiThread
  public MaintenanceReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, and the quoted description names the field
    // in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'tvTitle'", TextView.class);
    View view;
    // title_right is both the ivRight field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.title_right, "field 'ivRight'", ImageView.class);
    titleRightView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so rapid taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvReport = Utils.findRequiredViewAsType(source, R.id.rvReport, "field 'rvReport'", ReportRecyclerView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.llGroup, "field 'llGroup'", LinearLayout.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tvServiceType, "field 'tvServiceType'", TextView.class);
    target.tvMaintenanceInfo = Utils.findRequiredViewAsType(source, R.id.tvMaintenanceInfo, "field 'tvMaintenanceInfo'", TextView.class);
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
    // title_left and tvInsurance have no field in the activity; they are kept here only so their
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInsurance, "method 'onClick'");
    tvInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivRight = null;
    target.rvReport = null;
    target.llGroup = null;
    target.tvServiceType = null;
    target.tvMaintenanceInfo = null;
    target.llTools = null;
    target.tvValuation = null;

    // Removing the listeners drops their reference to the activity from views that may outlive it.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    tvValuationView.setOnClickListener(null);
    tvValuationView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    tvInsuranceView.setOnClickListener(null);
    tvInsuranceView = null;

    this.target = null;
  }
}
