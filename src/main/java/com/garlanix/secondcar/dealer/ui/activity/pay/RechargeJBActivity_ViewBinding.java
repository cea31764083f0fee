/*
 * Binds RechargeJBActivity's view fields from the inflated layout and routes back-arrow clicks to
 * its onClick. The constructor looks up each required view by id and casts it. unbind clears those
 * fields and the stored listener, and it may run only once.
 */
package com.garlanix.secondcar.dealer.ui.activity.pay;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ErrorView;

public class RechargeJBActivity_ViewBinding<T extends RechargeJBActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back-arrow view so unbind can detach its click listener.
   */
  private View view2131297436;

  public RechargeJBActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or has another type; the
    // quoted text names the field in that error.
    target.recyclerRecharge = Utils.findRequiredViewAsType(source, R.id.recyclerRecharge, "field 'recyclerRecharge'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onClick'");
    target.title_left = Utils.castView(view, R.id.title_left, "field 'title_left'", ImageView.class);
    view2131297436 = view;
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so one tap
    // finishes the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_middle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'title_middle'", TextView.class);
    target.tvJByue = Utils.findRequiredViewAsType(source, R.id.tvJByue, "field 'tvJByue'", TextView.class);
    target.err_view_layout = Utils.findRequiredViewAsType(source, R.id.err_view_layout, "field 'err_view_layout'", ErrorView.class);
    target.ll_recharge_layout = Utils.findRequiredViewAsType(source, R.id.ll_recharge_layout, "field 'll_recharge_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerRecharge = null;
    target.title_left = null;
    target.title_middle = null;
    target.tvJByue = null;
    target.err_view_layout = null;
    target.ll_recharge_layout = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131297436.setOnClickListener(null);
    view2131297436 = null;

    this.target = null;
  }
}
