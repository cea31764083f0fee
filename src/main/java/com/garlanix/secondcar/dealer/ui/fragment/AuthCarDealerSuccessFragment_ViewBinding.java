/*
 * Wires the back and finish buttons of an AuthCarDealerSuccessFragment to its onClick method
 * through debouncing listeners. Both views are kept so unbind can detach them. unbind may run only
 * once, because a second call throws.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class AuthCarDealerSuccessFragment_ViewBinding<T extends AuthCarDealerSuccessFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear its listener.
   */
  private View view2131296823;

  private View view2131296369;

  public AuthCarDealerSuccessFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws at bind time if the layout lacks iv_back or btnFinish.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFinish, "method 'onClick'");
    view2131296369 = view;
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
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Detaching the listeners stops clicks from reaching a fragment whose binding has been
    // cleared.
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;

    this.target = null;
  }
}
