/*
 * Binds WXPayEntryActivity's views and click handling. The constructor looks up each required view
 * by id in source, casts it to the field's type and stores it on target. It also attaches
 * listeners to btnFinish and llOriderFinished that forward clicks to target.onClick. unbind undoes
 * this by nulling every field and removing both listeners, and can run only once.
 */
package com.garlanix.secondcar.dealer.wxapi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class WXPayEntryActivity_ViewBinding<T extends WXPayEntryActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View btnFinishView;
  private View llOriderFinishedView;

  public WXPayEntryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btnFinish, "field 'btnFinish'", Button.class);
    btnFinishView = view;
    // The debouncing listener drops rapid repeat clicks, so onClick does not run finish logic
    // twice for one tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tvPayState, "field 'tvPayState'", TextView.class);
    target.tvPayDesc = Utils.findRequiredViewAsType(source, R.id.tvPayDesc, "field 'tvPayDesc'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llOriderFinished, "field 'llOriderFinished' and method 'onClick'");
    target.llOriderFinished = Utils.castView(view, R.id.llOriderFinished, "field 'llOriderFinished'", LinearLayout.class);
    llOriderFinishedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVIN = Utils.findRequiredViewAsType(source, R.id.tvVIN, "field 'tvVIN'", TextView.class);
    target.ivImgSuccess = Utils.findRequiredViewAsType(source, R.id.ivImgSuccess, "field 'ivImgSuccess'", ImageView.class);
    target.tvWaitTip = Utils.findRequiredViewAsType(source, R.id.tvWaitTip, "field 'tvWaitTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnFinish = null;
    target.tvPayState = null;
    target.tvPayDesc = null;
    target.tvOrderNumber = null;
    target.llOriderFinished = null;
    target.tvVIN = null;
    target.ivImgSuccess = null;
    target.tvWaitTip = null;

    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    llOriderFinishedView.setOnClickListener(null);
    llOriderFinishedView = null;

    this.target = null;
  }
}
