/*
 * Binds TotalSaleRankActivity's title, city label and rank list to their fields. It routes clicks
 * on the city label and the back view to the activity's onClick, which tells them apart by id.
 * unbind nulls the fields, removes both listeners and drops the target. Calling unbind a second
 * time throws IllegalStateException.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class TotalSaleRankActivity_ViewBinding<T extends TotalSaleRankActivity> implements Unbinder {
  protected T target;

  /**
   * The same view object as target.tvCity, kept here so unbind can still clear its listener after
   * nulling the field.
   */
  private View titleRightView;

  private View titleLeftView;

  public TotalSaleRankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'tvTitle'", TextView.class);
    // One lookup both fills tvCity and makes it the click source that opens the city picker.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.title_right_tv, "field 'tvCity'", TextView.class);
    titleRightView = view;
    // Debounced so quick double taps do not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvSaleRank = Utils.findRequiredViewAsType(source, R.id.rvSaleRank, "field 'rvSaleRank'", RecyclerView.class);
    // The back view has no field; it is looked up only to attach the listener and must exist.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    titleLeftView = view;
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
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvCity = null;
    target.rvSaleRank = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    this.target = null;
  }
}
