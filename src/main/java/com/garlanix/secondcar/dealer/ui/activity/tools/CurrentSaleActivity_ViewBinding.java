/*
 * Connects CurrentSaleActivity to its layout: the constructor looks up each view in source,
 * assigns it to the target's field, and gives six of them a debounced listener that forwards the
 * click to target.onClick, whose switch on view id picks the action. The clickable views are also
 * kept in fields so unbind can detach their listeners. unbind clears the target's view fields, the
 * listeners and the target reference, and may be called only once.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class CurrentSaleActivity_ViewBinding<T extends CurrentSaleActivity> implements Unbinder {
  protected T target;

  private View view2131297442;

  private View view2131297484;

  private View view2131297476;

  private View view2131296373;

  private View view2131297436;

  private View view2131297490;

  public CurrentSaleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'tvTitle'", TextView.class);
    View view;
    // Each clickable view is looked up once, cast into the activity's field where it has one, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.title_right_tv, "field 'tvRight'", TextView.class);
    view2131297442 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap triggers a single onClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", TextView.class);
    view2131297484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBrand, "field 'tvBrand' and method 'onClick'");
    target.tvBrand = Utils.castView(view, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    view2131297476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQuery, "field 'btnQuery' and method 'onClick'");
    target.btnQuery = Utils.castView(view, R.id.btnQuery, "field 'btnQuery'", Button.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llHistory = Utils.findRequiredView(source, R.id.llHistory, "field 'llHistory'");
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
    // The back button and the clear-history link have no field in the activity; they are looked up
    // only to receive the click listener.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClearHistory, "method 'onClick'");
    view2131297490 = view;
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
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;
    target.tvCity = null;
    target.tvBrand = null;
    target.btnQuery = null;
    target.llHistory = null;
    target.rvHistory = null;

    // Listeners are removed before the stored views are dropped, so the views no longer reach the
    // activity through the forwarding listeners.
    view2131297442.setOnClickListener(null);
    view2131297442 = null;
    view2131297484.setOnClickListener(null);
    view2131297484 = null;
    view2131297476.setOnClickListener(null);
    view2131297476 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131297490.setOnClickListener(null);
    view2131297490 = null;

    this.target = null;
  }
}
