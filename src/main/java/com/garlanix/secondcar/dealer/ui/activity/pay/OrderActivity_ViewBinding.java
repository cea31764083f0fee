/*
 * Connects OrderActivity's view fields to views found by id under a root view, and routes clicks
 * on seven of them to OrderActivity.onClick. The constructor fills the fields and installs the
 * listeners; unbind undoes both and may be called only once. Each clickable view is also kept in a
 * field of this class so unbind can remove its listener.
 */
package com.garlanix.secondcar.dealer.ui.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * These fields hold each clickable view so unbind can clear its listener.
   */
  private View view2131297436;

  private View view2131297256;

  private View view2131297272;

  private View view2131297275;

  private View view2131297478;

  private View view2131297274;

  private View view2131297277;

  /**
   * Each lookup fails with the quoted description when the id is not under source, so the layout
   * must contain every id used here. A view that is both a field and a click target is found once,
   * cast to the field's type, stored and given a listener.
   */
  public OrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvDiscountRechard = Utils.findRequiredViewAsType(source, R.id.tvDiscountRechard, "field 'tvDiscountRechard'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onClick'");
    target.title_left = Utils.castView(view, R.id.title_left, "field 'title_left'", ImageView.class);
    view2131297436 = view;
    // The debouncing listener forwards the clicked view to onClick, whose id picks the case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_middle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'title_middle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlJBPay, "field 'rlJBPay' and method 'onClick'");
    target.rlJBPay = Utils.castView(view, R.id.rlJBPay, "field 'rlJBPay'", RelativeLayout.class);
    view2131297256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWXPay, "field 'rlWXPay' and method 'onClick'");
    target.rlWXPay = Utils.castView(view, R.id.rlWXPay, "field 'rlWXPay'", RelativeLayout.class);
    view2131297272 = view;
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
    target.tvWXIsInstall = Utils.findRequiredViewAsType(source, R.id.tvWXIsInstall, "field 'tvWXIsInstall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBuyVip, "field 'tvBuyVip' and method 'onClick'");
    target.tvBuyVip = Utils.castView(view, R.id.tvBuyVip, "field 'tvBuyVip'", TextView.class);
    view2131297478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tvOrderDesc, "field 'tvOrderDesc'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tvOrderMoney, "field 'tvOrderMoney'", TextView.class);
    target.llBuyVip = Utils.findRequiredViewAsType(source, R.id.llBuyVip, "field 'llBuyVip'", LinearLayout.class);
    // divideLine is declared as a plain View, so no cast is needed.
    target.divideLine = Utils.findRequiredView(source, R.id.divideLine, "field 'divideLine'");
    target.tvVIPTip = Utils.findRequiredViewAsType(source, R.id.tvVIPTip, "field 'tvVIPTip'", TextView.class);
    target.tvJB = Utils.findRequiredViewAsType(source, R.id.tvJB, "field 'tvJB'", TextView.class);
    target.tvBuyVipDesc = Utils.findRequiredViewAsType(source, R.id.tvBuyVipDesc, "field 'tvBuyVipDesc'", TextView.class);
    target.llQRPay = Utils.findRequiredViewAsType(source, R.id.llQRPay, "field 'llQRPay'", LinearLayout.class);
    // The two QR rows have no field in OrderActivity; only their listeners are set, and the views
    // are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.rlWX_QRcode_Pay, "method 'onClick'");
    view2131297274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlZFB_QRcode_Pay, "method 'onClick'");
    view2131297277 = view;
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
    // A second call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every view field on the activity so it no longer holds the views after unbinding.
    target.tvDiscountRechard = null;
    target.ivNext = null;
    target.title_left = null;
    target.title_middle = null;
    target.rlJBPay = null;
    target.rlWXPay = null;
    target.rlZFBPay = null;
    target.tvWXIsInstall = null;
    target.tvBuyVip = null;
    target.tvOrderDesc = null;
    target.tvOrderMoney = null;
    target.llBuyVip = null;
    target.divideLine = null;
    target.tvVIPTip = null;
    target.tvJB = null;
    target.tvBuyVipDesc = null;
    target.llQRPay = null;

    // Each stored view loses its listener, which also drops that listener's reference to target.
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131297256.setOnClickListener(null);
    view2131297256 = null;
    view2131297272.setOnClickListener(null);
    view2131297272 = null;
    view2131297275.setOnClickListener(null);
    view2131297275 = null;
    view2131297478.setOnClickListener(null);
    view2131297478 = null;
    view2131297274.setOnClickListener(null);
    view2131297274 = null;
    view2131297277.setOnClickListener(null);
    view2131297277 = null;

    // Marks this binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
