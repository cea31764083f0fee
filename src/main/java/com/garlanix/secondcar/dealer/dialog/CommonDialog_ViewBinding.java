/*
 * Wires CommonDialog's title, content frame and OK button fields to views found under the given
 * root, and routes clicks on the OK button and the cancel area to the dialog's onClick. unbind
 * undoes this by clearing fields, listeners and then the target, so a second call throws.
 */
package com.garlanix.secondcar.dealer.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class CommonDialog_ViewBinding<T extends CommonDialog> implements Unbinder {
  protected T target;

  private View btnOkView;

  private View llCancelView;

  public CommonDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkView = view;
    // ButterKnife's DebouncingOnClickListener drops a click arriving too soon after another, then
    // forwards the clicked view to onClick, whose id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel area gets only a click listener and no field, so unbind reaches it through
    // llCancelView.
    view = Utils.findRequiredView(source, R.id.llCancel, "method 'onClick'");
    llCancelView = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.flContent = null;
    target.btnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
    llCancelView.setOnClickListener(null);
    llCancelView = null;

    this.target = null;
  }
}
