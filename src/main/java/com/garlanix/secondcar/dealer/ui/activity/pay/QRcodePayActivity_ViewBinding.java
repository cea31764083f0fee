/*
 * Connects QRcodePayActivity's five annotated fields to the layout in source and routes clicks on
 * five views to its single onClick, which branches on the view id. title_left is both a field and
 * a click target; the four payment rows are click targets only and are kept just in this class's
 * view fields. unbind clears the fields, detaches every listener and can run only once.
 */
package com.garlanix.secondcar.dealer.ui.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class QRcodePayActivity_ViewBinding<T extends QRcodePayActivity> implements Unbinder {
  protected T target;

  /**
   * Held for title_left; each of these view fields exists so unbind can remove that view's
   * listener.
   */
  private View view2131297436;

  private View view2131297274;

  private View view2131297277;

  private View view2131297276;

  private View view2131297273;

  public QRcodePayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Text views are looked up and cast in one step; a missing id or a wrong view type fails at
    // bind time and quotes the field name.
    target.tvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tvQROrderDesc, "field 'tvOrderDesc'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tvQROrderMoney, "field 'tvOrderMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onClick'");
    target.title_left = Utils.castView(view, R.id.title_left, "field 'title_left'", ImageView.class);
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_middle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'title_middle'", TextView.class);
    target.tvWXIsInstall = Utils.findRequiredViewAsType(source, R.id.tvWXIsInstall, "field 'tvWXIsInstall'", TextView.class);
    // The payment rows must exist even though the activity keeps no field for them; a missing row
    // id fails here, naming only the method.
    view = Utils.findRequiredView(source, R.id.rlWX_QRcode_Pay, "method 'onClick'");
    view2131297274 = view;
    // Each row gets its own debouncing listener, which drops further clicks until the main thread
    // has handled the current one.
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
    view = Utils.findRequiredView(source, R.id.rlZFB_Pay, "method 'onClick'");
    view2131297276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWX_Pay, "method 'onClick'");
    view2131297273 = view;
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
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvOrderDesc = null;
    target.tvOrderMoney = null;
    target.title_left = null;
    target.title_middle = null;
    target.tvWXIsInstall = null;

    // The listeners on the title icon and the four rows are cleared so they stop referring to the
    // activity.
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131297274.setOnClickListener(null);
    view2131297274 = null;
    view2131297277.setOnClickListener(null);
    view2131297277 = null;
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
    view2131297273.setOnClickListener(null);
    view2131297273 = null;

    this.target = null;
  }
}
