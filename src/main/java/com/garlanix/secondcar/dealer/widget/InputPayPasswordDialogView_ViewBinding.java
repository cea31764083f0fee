/*
 * Generated ButterKnife binder for InputPayPasswordDialogView. The constructor finds each required
 * view in the inflated layout, assigns it to the target's field and attaches debounced click
 * listeners that call target.onClick; unbind reverses all of this. It keeps the three clickable
 * views so their listeners can be removed later.
 */
package com.garlanix.secondcar.dealer.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class InputPayPasswordDialogView_ViewBinding<T extends InputPayPasswordDialogView> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Stored only so unbind can remove this view's click listener.
   */
  private View llCanclePayView;

  private View tvForgetPayPasswordView;

  private View tvBuyVipView;

  @UiThread
  public InputPayPasswordDialogView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and names the field in the message.
    target.tvPayTypeDesc = Utils.findRequiredViewAsType(source, R.id.tvPayTypeDesc, "field 'tvPayTypeDesc'", TextView.class);
    target.tvNeedJB = Utils.findRequiredViewAsType(source, R.id.tvNeedJB, "field 'tvNeedJB'", TextView.class);
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tvYue, "field 'tvYue'", TextView.class);
    target.tvPayPassWordError = Utils.findRequiredViewAsType(source, R.id.tvPayPassWordError, "field 'tvPayPassWordError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCanclePay, "field 'llCanclePay' and method 'onClick'");
    target.llCanclePay = Utils.castView(view, R.id.llCanclePay, "field 'llCanclePay'", LinearLayout.class);
    llCanclePayView = view;
    // The debouncing listener drops further clicks until the main thread next runs its queue, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvRemainTimes = Utils.findRequiredViewAsType(source, R.id.tvRemainTimes, "field 'tvRemainTimes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvForgetPayPassword, "field 'tvForgetPayPassword' and method 'onClick'");
    target.tvForgetPayPassword = Utils.castView(view, R.id.tvForgetPayPassword, "field 'tvForgetPayPassword'", TextView.class);
    tvForgetPayPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etPayPassword = Utils.findRequiredViewAsType(source, R.id.etPayPassword, "field 'etPayPassword'", PayPwdEditText.class);
    target.llBuyVip = Utils.findRequiredViewAsType(source, R.id.llBuyVip, "field 'llBuyVip'", LinearLayout.class);
    target.rlPayPasswordError = Utils.findRequiredViewAsType(source, R.id.rlPayPasswordError, "field 'rlPayPasswordError'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBuyVip, "field 'tvBuyVip' and method 'onClick'");
    target.tvBuyVip = Utils.castView(view, R.id.tvBuyVip, "field 'tvBuyVip'", TextView.class);
    tvBuyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of failing on the already cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPayTypeDesc = null;
    target.tvNeedJB = null;
    target.tvYue = null;
    target.tvPayPassWordError = null;
    target.llCanclePay = null;
    target.tvRemainTimes = null;
    target.tvForgetPayPassword = null;
    target.etPayPassword = null;
    target.llBuyVip = null;
    target.rlPayPasswordError = null;
    target.tvBuyVip = null;

    llCanclePayView.setOnClickListener(null);
    llCanclePayView = null;
    tvForgetPayPasswordView.setOnClickListener(null);
    tvForgetPayPasswordView = null;
    tvBuyVipView.setOnClickListener(null);
    tvBuyVipView = null;

    this.target = null;
  }
}
