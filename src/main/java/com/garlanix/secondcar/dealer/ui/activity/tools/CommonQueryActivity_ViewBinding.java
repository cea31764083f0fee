/*
 * Connects CommonQueryActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id, stores it in the activity's field, and sends clicks on the
 * title-right, order-history and title-left views to onViewClicked through debouncing listeners.
 * The clicked views are also kept in this object's fields, so unbind can detach their listeners.
 * unbind clears the activity fields, removes the listeners and drops the target. A second unbind
 * call throws because target is already null.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.QueryRecycleView;

public class CommonQueryActivity_ViewBinding<T extends CommonQueryActivity> implements Unbinder {
  protected T target;

  private View viewTitleRightTv;

  private View viewTvOrderHistory;

  private View viewTitleLeft;

  public CommonQueryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'tvTitle'", AppCompatTextView.class);
    // This one lookup serves both the field and the click handler, so the same View is cast to
    // tvRight and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.title_right_tv, "field 'tvRight'", AppCompatTextView.class);
    viewTitleRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvViolation = Utils.findRequiredViewAsType(source, R.id.rvViolation, "field 'rvViolation'", QueryRecycleView.class);
    // onViewClicked has no case for R.id.tvOrderHistory, so a click routed through this listener
    // falls to its default branch and does nothing.
    view = Utils.findRequiredView(source, R.id.tvOrderHistory, "field 'tvOrderHistory' and method 'onViewClicked'");
    target.tvOrderHistory = Utils.castView(view, R.id.tvOrderHistory, "field 'tvOrderHistory'", TextView.class);
    viewTvOrderHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    target.rlGroup = Utils.findRequiredViewAsType(source, R.id.rlGroup, "field 'rlGroup'", RelativeLayout.class);
    // title_left has no field on the activity and is bound only for its click, so only
    // viewTitleLeft keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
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
    // target serves as the bound flag: it is nulled at the end, so any later call fails here
    // instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;
    target.rvViolation = null;
    target.tvOrderHistory = null;
    target.flContent = null;
    target.rlGroup = null;

    // The listeners are detached before the references are dropped, so the views no longer point
    // back to the activity through their listeners.
    viewTitleRightTv.setOnClickListener(null);
    viewTitleRightTv = null;
    viewTvOrderHistory.setOnClickListener(null);
    viewTvOrderHistory = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;

    this.target = null;
  }
}
