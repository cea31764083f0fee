/*
 * Connects OrderPaySuccessActivity's annotated fields to views in the layout passed as source, and
 * routes clicks on btnFinish and llOriderFinished to its onClick. The constructor fills the fields
 * and keeps the two clickable views. unbind clears them and can run only once.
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

public class OrderPaySuccessActivity_ViewBinding<T extends OrderPaySuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the btnFinish listener.
   */
  private View view2131296369;

  /**
   * Kept so unbind can detach the llOriderFinished listener.
   */
  private View view2131296932;

  public OrderPaySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the layout has no such
    // id, so the layout must contain every bound view.
    view = Utils.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btnFinish, "field 'btnFinish'", Button.class);
    view2131296369 = view;
    // The debouncing listener drops further clicks that arrive before the main thread has handled
    // the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tvPayState, "field 'tvPayState'", TextView.class);
    target.tvPayDesc = Utils.findRequiredViewAsType(source, R.id.tvPayDesc, "field 'tvPayDesc'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llOriderFinished, "field 'llOriderFinished' and method 'onClick'");
    target.llOriderFinished = Utils.castView(view, R.id.llOriderFinished, "field 'llOriderFinished'", LinearLayout.class);
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVIN = Utils.findRequiredViewAsType(source, R.id.tvVIN, "field 'tvVIN'", TextView.class);
    target.tvWaitTip = Utils.findRequiredViewAsType(source, R.id.tvWaitTip, "field 'tvWaitTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.btnFinish = null;
    target.tvPayState = null;
    target.tvPayDesc = null;
    target.tvOrderNumber = null;
    target.llOriderFinished = null;
    target.tvVIN = null;
    target.tvWaitTip = null;

    // Removing the listeners means the views no longer refer back to the activity through them.
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;

    this.target = null;
  }
}
