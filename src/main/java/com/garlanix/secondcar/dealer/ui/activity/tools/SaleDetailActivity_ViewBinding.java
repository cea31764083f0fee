/*
 * Connects SaleDetailActivity to its layout. It finds the title, brand, style, sale-info and list
 * views by id and stores them in the activity's fields. It also sends clicks on title_left to the
 * activity's onClick through a debouncing listener. unbind clears those fields and the listener,
 * and it can be called only once.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class SaleDetailActivity_ViewBinding<T extends SaleDetailActivity> implements Unbinder {
  protected T target;

  private View view2131297436;

  public SaleDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The shared title_middle view is stored in the activity as tvTitle.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'tvTitle'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvStyleSaleInfo = Utils.findRequiredViewAsType(source, R.id.tvStyleSaleInfo, "field 'tvStyleSaleInfo'", TextView.class);
    target.tvSaleInfo = Utils.findRequiredViewAsType(source, R.id.tvSaleInfo, "field 'tvSaleInfo'", TextView.class);
    target.rvSaleInfo = Utils.findRequiredViewAsType(source, R.id.rvSaleInfo, "field 'rvSaleInfo'", RecyclerView.class);
    // findRequiredView fails at bind time if title_left is missing, so the layout must contain it
    // for the back click to be wired.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    view2131297436 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the activity keeps no references to views after unbinding.
    target.tvTitle = null;
    target.tvBrand = null;
    target.tvStyleSaleInfo = null;
    target.tvSaleInfo = null;
    target.rvSaleInfo = null;

    view2131297436.setOnClickListener(null);
    view2131297436 = null;

    this.target = null;
  }
}
