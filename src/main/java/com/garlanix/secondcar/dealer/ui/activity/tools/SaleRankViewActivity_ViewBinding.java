/*
 * Binds the title, brand label and rank list of SaleRankViewActivity, and routes clicks on the
 * back view to its onClick. unbind nulls those fields, detaches the listener and drops the target.
 * A second call to unbind throws IllegalStateException.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class SaleRankViewActivity_ViewBinding<T extends SaleRankViewActivity> implements Unbinder {
  protected T target;

  /**
   * Retained only so unbind can clear the back view's listener.
   */
  private View titleLeftView;

  public SaleRankViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'tvTitle'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.rvSaleRank = Utils.findRequiredViewAsType(source, R.id.rvSaleRank, "field 'rvSaleRank'", RecyclerView.class);
    // No field stores the back view, yet the lookup is still required, so a layout without
    // title_left fails here.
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvBrand = null;
    target.rvSaleRank = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    this.target = null;
  }
}
