/*
 * Binds the four views of AccidentVehicleResultActivity (title, VIN text, result image and result
 * text) through ButterKnife's required-view lookups, which fail at bind time if the layout lacks
 * any of them. It also routes title_left clicks through a debouncing listener to the activity's
 * onClick. unbind nulls the four fields, detaches the listener and clears the target, in that
 * order.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class AccidentVehicleResultActivity_ViewBinding<T extends AccidentVehicleResultActivity> implements Unbinder {
  protected T target;

  private View view2131297436;

  public AccidentVehicleResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'tvTitle'", TextView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tvVin, "field 'tvVin'", TextView.class);
    target.ivAccidentVehicleResult = Utils.findRequiredViewAsType(source, R.id.ivAccidentVehicleResult, "field 'ivAccidentVehicleResult'", ImageView.class);
    target.tvAccidentVehicleResult = Utils.findRequiredViewAsType(source, R.id.tvAccidentVehicleResult, "field 'tvAccidentVehicleResult'", TextView.class);
    // title_left is the only view given a click listener here; its debounced clicks reach the
    // activity's onClick, which finishes the screen.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    view2131297436 = view;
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
    // A second unbind call fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvVin = null;
    target.ivAccidentVehicleResult = null;
    target.tvAccidentVehicleResult = null;

    view2131297436.setOnClickListener(null);
    view2131297436 = null;

    this.target = null;
  }
}
