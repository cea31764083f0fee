/*
 * Looks up the activity's views from the layout, assigns them to its fields and routes clicks on
 * the title's left and right buttons and on tvOrderHistory to the activity's onClick through
 * debouncing listeners. The three clicked views are held in fields so that unbind can detach their
 * listeners. unbind clears every field it set, and it may run only once, since a second call
 * throws.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.QueryRecycleView;

public class InsuranceClaimsActivity_ViewBinding<T extends InsuranceClaimsActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  protected T target;

  private View view2131297442;

  private View view2131297436;

  private View view2131297594;

  public InsuranceClaimsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvInsuranceClaims = Utils.findRequiredViewAsType(source, R.id.rvInsuranceClaims, "field 'rvInsuranceClaims'", QueryRecycleView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'tvTitle'", TextView.class);
    // One lookup of title_right_tv serves both the tvRight field and its click listener.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.title_right_tv, "field 'tvRight'", TextView.class);
    view2131297442 = view;
    // The debouncing listener drops a click that arrives too soon after the previous one before
    // forwarding it to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlGroup = Utils.findRequiredViewAsType(source, R.id.rlGroup, "field 'rlGroup'", RelativeLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    target.groupDivider = Utils.findRequiredView(source, R.id.groupDivider, "field 'groupDivider'");
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrderHistory, "method 'onClick'");
    view2131297594 = view;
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
    // A second unbind fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so any later call trips the check above.
    this.target = null;

    target.rvInsuranceClaims = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlGroup = null;
    target.flContent = null;
    target.groupDivider = null;

    // Removing the listeners keeps the held views from calling into the activity after unbinding.
    view2131297442.setOnClickListener(null);
    view2131297442 = null;
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131297594.setOnClickListener(null);
    view2131297594 = null;
  }
}
