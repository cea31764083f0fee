/*
 * Puts the views of AuthOrderPaySuccessActivity into its fields and sends clicks on its two
 * buttons and its finished row to the activity's onClick. The constructor needs the inflated
 * layout as source. unbind undoes every step and may be called only once.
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

public class AuthOrderPaySuccessActivity_ViewBinding<T extends AuthOrderPaySuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener set on this view; the next two fields serve the
   * same purpose.
   */
  private View view2131755357;

  private View view2131755447;

  private View view2131755448;

  public AuthOrderPaySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing from the
    // layout or the view has another type.
    target.tvPayDesc = Utils.findRequiredViewAsType(source, R.id.tvPayDesc, "field 'tvPayDesc'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    // A single lookup fills both the field and the click target, so the listener goes on the same
    // view object.
    view = Utils.findRequiredView(source, R.id.btn_continue_order, "field 'btnContinueOrder' and method 'onClick'");
    target.btnContinueOrder = Utils.castView(view, R.id.btn_continue_order, "field 'btnContinueOrder'", Button.class);
    view2131755357 = view;
    // DebouncingOnClickListener ignores a tap that comes right after another, so a fast double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_order, "field 'btnCheckOrder' and method 'onClick'");
    target.btnCheckOrder = Utils.castView(view, R.id.btn_check_order, "field 'btnCheckOrder'", Button.class);
    view2131755447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOriderFinished, "field 'llOriderFinished' and method 'onClick'");
    target.llOriderFinished = Utils.castView(view, R.id.llOriderFinished, "field 'llOriderFinished'", LinearLayout.class);
    view2131755448 = view;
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
    // A second call, or any call after the bindings are cleared, throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPayDesc = null;
    target.tvOrderNumber = null;
    target.btnContinueOrder = null;
    target.btnCheckOrder = null;
    target.llOriderFinished = null;

    // Listeners are removed before the references are dropped; otherwise the views would still
    // hold listeners that point at the activity.
    view2131755357.setOnClickListener(null);
    view2131755357 = null;
    view2131755447.setOnClickListener(null);
    view2131755447 = null;
    view2131755448.setOnClickListener(null);
    view2131755448 = null;

    // Clearing target marks the binding as released, which the check above relies on.
    this.target = null;
  }
}
