/*
 * Binds the personal fragment's four views and wires the recharge button and the free-coin text to
 * the fragment's onViewClicked through ButterKnife's debouncing listener. It keeps its own
 * references to those two views so that unbind can remove their listeners after clearing the
 * fragment's fields.
 */
package com.garlanix.secondcar.dealer.ui.fragment.pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class MyJBPersonEditionFrg_ViewBinding<T extends MyJBPersonEditionFrg> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.btnGoRecharge because unbind nulls the target field before it detaches
   * the listener.
   */
  private View btnGoRechargeView;

  private View tvGetFreeJBView;

  public MyJBPersonEditionFrg_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvMyJB = Utils.findRequiredViewAsType(source, R.id.tvMyJB, "field 'tvMyJB'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnGoRecharge, "field 'btnGoRecharge' and method 'onViewClicked'");
    target.btnGoRecharge = Utils.castView(view, R.id.btnGoRecharge, "field 'btnGoRecharge'", Button.class);
    btnGoRechargeView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before it re-enables
    // itself, so a fast double tap does not start the recharge screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The same view and handler as the recharge button. onViewClicked tells the two apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.tvGetFreeJB, "field 'tvGetFreeJB' and method 'onViewClicked'");
    target.tvGetFreeJB = Utils.castView(view, R.id.tvGetFreeJB, "field 'tvGetFreeJB'", TextView.class);
    tvGetFreeJBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMyJBTip = Utils.findRequiredViewAsType(source, R.id.tvMyJBTip, "field 'tvMyJBTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMyJB = null;
    target.btnGoRecharge = null;
    target.tvGetFreeJB = null;
    target.tvMyJBTip = null;

    // Removing the listeners stops later taps from calling onViewClicked on a fragment whose view
    // fields are now null.
    btnGoRechargeView.setOnClickListener(null);
    btnGoRechargeView = null;
    tvGetFreeJBView.setOnClickListener(null);
    tvGetFreeJBView = null;

    this.target = null;
  }
}
