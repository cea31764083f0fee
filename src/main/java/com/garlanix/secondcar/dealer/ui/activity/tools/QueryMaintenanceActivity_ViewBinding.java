/*
 * Wires the activity's annotated views and click handlers: the constructor finds each required
 * view in source, casts it and assigns it to the target's fields, then attaches debouncing click
 * listeners that forward to target.onClick. The views that carry listeners are kept so unbind can
 * detach them. unbind then nulls every bound field and the target, and a second call throws
 * IllegalStateException.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.QueryRecycleView;

public class QueryMaintenanceActivity_ViewBinding<T extends QueryMaintenanceActivity> implements Unbinder {
  protected T target;

  private View titleRightTvView;

  private View titleLeftView;

  private View tvOrderHistoryView;

  public QueryMaintenanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvMaintenance = Utils.findRequiredViewAsType(source, R.id.rvMaintenance, "field 'rvMaintenance'", QueryRecycleView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'tvTitle'", TextView.class);
    // title_right_tv is looked up once and serves both the tvRight field and a click listener.
    View view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.title_right_tv, "field 'tvRight'", TextView.class);
    titleRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlGroup = Utils.findRequiredViewAsType(source, R.id.rlGroup, "field 'rlGroup'", RelativeLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);

    // title_left and tvOrderHistory have no fields; they are looked up only for their click
    // listeners, so both must exist in source or the lookup fails.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrderHistory, "method 'onClick'");
    tvOrderHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMaintenance = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlGroup = null;
    target.flContent = null;

    titleRightTvView.setOnClickListener(null);
    titleRightTvView = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    tvOrderHistoryView.setOnClickListener(null);
    tvOrderHistoryView = null;

    this.target = null;
  }
}
