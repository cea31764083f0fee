/*
 * Binds DetectionOrderActivity's widgets from an inflated layout and routes clicks on four views
 * to its onClick. The constructor looks up five display fields by id. It stores each clickable
 * view in a private field and attaches a listener that forwards the click. unbind later uses those
 * stored views to detach the listeners, then clears the target's fields. The binding can be used
 * once: after unbind the target is null and a second unbind throws.
 */
package com.garlanix.secondcar.dealer.ui.activity.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.secondcar.dealer.R;

public class DetectionOrderActivity_ViewBinding<T extends DetectionOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here only so unbind can remove their listeners; the activity itself
   * has no field for them.
   */
  private View view2131297638;

  private View view2131297436;

  private View view2131297489;

  private View view2131297624;

  public DetectionOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the layout lacks the id or the view has another
    // type, rather than leaving a null field to fail later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'tvTitle'", TextView.class);
    target.sdvCarIcon = Utils.findRequiredViewAsType(source, R.id.sdvCarIcon, "field 'sdvCarIcon'", SimpleDraweeView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tvFullName, "field 'tvFullName'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tvCarInfo, "field 'tvCarInfo'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    view2131297436 = view;
    // All four listeners call the same target.onClick, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClause, "method 'onClick'");
    view2131297489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPriceExplain, "method 'onClick'");
    view2131297624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReinspection, "method 'onClick'");
    view2131297638 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.sdvCarIcon = null;
    target.tvFullName = null;
    target.tvCarInfo = null;
    target.tvOrderPrice = null;

    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131297489.setOnClickListener(null);
    view2131297489 = null;
    view2131297624.setOnClickListener(null);
    view2131297624 = null;
    view2131297638.setOnClickListener(null);
    view2131297638 = null;

    this.target = null;
  }
}
