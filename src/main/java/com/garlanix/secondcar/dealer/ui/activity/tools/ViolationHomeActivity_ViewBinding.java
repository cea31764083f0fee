/*
 * Binds ViolationHomeActivity's views from a layout root into the activity's fields and sends
 * clicks on three of them to the activity's onViewClicked. The constructor looks up each view by
 * id and checks its type, and it must run before the activity uses those fields. unbind undoes the
 * binding by nulling every field, detaching the three click listeners and dropping the target, so
 * each binding can be unbound only once.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.QueryRecycleView;

public class ViolationHomeActivity_ViewBinding<T extends ViolationHomeActivity> implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * view2131297436, view2131297594 and view2131297442 keep the clickable views so unbind can
   * remove their listeners after the activity's own fields are cleared.
   */
  private View view2131297436;

  private View view2131297594;

  private View view2131297442;

  public ViolationHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method if the id is
    // absent, so a layout without title_left fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", AppCompatImageView.class);
    view2131297436 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once. The clicked view is passed on so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.title_right_tv, "field 'tvRight'", AppCompatTextView.class);
    view2131297442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvViolation = Utils.findRequiredViewAsType(source, R.id.rvViolation, "field 'rvViolation'", QueryRecycleView.class);
    view = Utils.findRequiredView(source, R.id.tvOrderHistory, "field 'tvOrderHistory' and method 'onViewClicked'");
    target.tvOrderHistory = Utils.castView(view, R.id.tvOrderHistory, "field 'tvOrderHistory'", TextView.class);
    view2131297594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    target.rlGroup = Utils.findRequiredViewAsType(source, R.id.rlGroup, "field 'rlGroup'", RelativeLayout.class);
    // titleRight is bound as a field only and gets no click listener, unlike title_right_tv.
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", AppCompatImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", CollapsingToolbarLayout.class);
    // groupDivider is kept as a plain View, so no type check is made.
    target.groupDivider = Utils.findRequiredView(source, R.id.groupDivider, "field 'groupDivider'");
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llVioluationRoot, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rvViolation = null;
    target.tvOrderHistory = null;
    target.flContent = null;
    target.rlGroup = null;
    target.titleRight = null;
    target.layoutTitle = null;
    target.groupDivider = null;
    target.llRoot = null;

    // Clearing the listeners stops the views from holding the anonymous listeners that reference
    // the activity.
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131297442.setOnClickListener(null);
    view2131297442 = null;
    view2131297594.setOnClickListener(null);
    view2131297594 = null;

    this.target = null;
  }
}
