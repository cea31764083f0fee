/*
 * Binds ViolationReportActivity's title, recycler and error views and sends clicks on the two
 * title buttons to onViewClicked. unbind reverses this and may be called only once.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ErrorView;

public class ViolationReportActivity_ViewBinding<T extends ViolationReportActivity> implements Unbinder {
  protected T target;

  /**
   * Both viewNNN fields keep the clickable views so unbind can detach their listeners.
   */
  private View view2131297436;

  private View view2131297441;

  public ViolationReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout lacks title_left, so a mismatched layout fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", AppCompatImageView.class);
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleMiddle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'titleMiddle'", AppCompatTextView.class);
    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.errLayout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'errLayout'", ErrorView.class);
    // title_right is looked up only to receive clicks and has no activity field, so unbind clears
    // only its listener and no field.
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onViewClicked'");
    view2131297441 = view;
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
    // Guards against a second unbind, since the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLeft = null;
    target.titleMiddle = null;
    target.xrecyclerview = null;
    target.errLayout = null;

    // Removing the listeners drops the views' references to the activity.
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131297441.setOnClickListener(null);
    view2131297441 = null;

    this.target = null;
  }
}
