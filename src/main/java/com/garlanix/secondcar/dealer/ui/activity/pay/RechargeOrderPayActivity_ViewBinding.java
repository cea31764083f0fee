/*
 * Binds the order pay screen's seven view fields and wires the back arrow and both payment rows to
 * the activity's single onClick, which tells them apart by view id. The constructor looks up each
 * view by id and throws when a required id is absent or of another type. It keeps each clickable
 * view so unbind can remove its listener. unbind clears the fields, detaches the three listeners
 * and drops the target; a second call throws IllegalStateException.
 */
package com.garlanix.secondcar.dealer.ui.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class RechargeOrderPayActivity_ViewBinding<T extends RechargeOrderPayActivity> implements Unbinder {
  protected T target;

  /**
   * Back-arrow view, kept so unbind can clear its listener.
   */
  private View view2131297436;

  /**
   * WeChat payment row, kept for unbind.
   */
  private View view2131297272;

  /**
   * Alipay payment row, kept for unbind.
   */
  private View view2131297275;

  public RechargeOrderPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tvOrderDesc, "field 'tvOrderDesc'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tvOrderMoney, "field 'tvOrderMoney'", TextView.class);
    target.tvWXIsInstall = Utils.findRequiredViewAsType(source, R.id.tvWXIsInstall, "field 'tvWXIsInstall'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onClick'");
    target.title_left = Utils.castView(view, R.id.title_left, "field 'title_left'", ImageView.class);
    view2131297436 = view;
    // Debounced like the payment rows, so a quick double tap on the arrow finishes the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_middle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'title_middle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlWXPay, "field 'rlWXPay' and method 'onClick'");
    target.rlWXPay = Utils.castView(view, R.id.rlWXPay, "field 'rlWXPay'", RelativeLayout.class);
    view2131297272 = view;
    // A rapid second tap on a payment row is dropped, so one tap sends one order request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlZFBPay, "field 'rlZFBPay' and method 'onClick'");
    target.rlZFBPay = Utils.castView(view, R.id.rlZFBPay, "field 'rlZFBPay'", RelativeLayout.class);
    view2131297275 = view;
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

    target.tvOrderDesc = null;
    target.tvOrderMoney = null;
    target.tvWXIsInstall = null;
    target.title_left = null;
    target.title_middle = null;
    target.rlWXPay = null;
    target.rlZFBPay = null;

    // Clearing each listener releases the anonymous listener's reference to the activity.
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131297272.setOnClickListener(null);
    view2131297272 = null;
    view2131297275.setOnClickListener(null);
    view2131297275 = null;

    this.target = null;
  }
}
