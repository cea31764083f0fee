/*
 * Wires ExtendedWarrantyPaySuccessActivity to its layout. Two text views are assigned directly.
 * Three views are assigned to activity fields and also given listeners that forward clicks to the
 * activity's onClick. Each clickable view is kept in a private field so unbind can detach its
 * listener before clearing the activity's fields. After unbind the binding holds no target and
 * cannot be unbound again.
 */
package com.garlanix.secondcar.dealer.ui.activity.pay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class ExtendedWarrantyPaySuccessActivity_ViewBinding<T extends ExtendedWarrantyPaySuccessActivity> implements Unbinder {
  protected T target;

  private View view2131296384;

  private View view2131296383;

  private View view2131296932;

  public ExtendedWarrantyPaySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvPayDesc = Utils.findRequiredViewAsType(source, R.id.tvPayDesc, "field 'tvPayDesc'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    // findRequiredView followed by castView lets one lookup serve both the typed field and the
    // click listener; castView fails if the view is not of the stated type.
    view = Utils.findRequiredView(source, R.id.btn_continue_order, "field 'btnContinueOrder' and method 'onClick'");
    target.btnContinueOrder = Utils.castView(view, R.id.btn_continue_order, "field 'btnContinueOrder'", Button.class);
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_order, "field 'btnCheckOrder' and method 'onClick'");
    target.btnCheckOrder = Utils.castView(view, R.id.btn_check_order, "field 'btnCheckOrder'", Button.class);
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOriderFinished, "field 'llOriderFinished' and method 'onClick'");
    // The whole llOriderFinished row is clickable and shares its branch in onClick with
    // btnCheckOrder.
    target.llOriderFinished = Utils.castView(view, R.id.llOriderFinished, "field 'llOriderFinished'", LinearLayout.class);
    view2131296932 = view;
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

    target.tvPayDesc = null;
    target.tvOrderNumber = null;
    target.btnContinueOrder = null;
    target.btnCheckOrder = null;
    target.llOriderFinished = null;

    // Listeners are removed so the anonymous listeners, which hold target, no longer reach the
    // activity through the views.
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;

    this.target = null;
  }
}
