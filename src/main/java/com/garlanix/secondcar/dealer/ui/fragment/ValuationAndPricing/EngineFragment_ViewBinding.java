/*
 * Connects an EngineFragment to its inflated layout. The constructor looks up six TextViews by id,
 * stores each one in the matching fragment field and keeps its own reference to it. It also
 * installs a click listener on each that forwards to the fragment's onClick. unbind reverses all
 * of this in one call, after which the instance cannot be used again.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class EngineFragment_ViewBinding<T extends EngineFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as released.
   */
  protected T target;

  /**
   * References to the six clickable views. They are kept so that unbind can detach the listeners
   * even after the fragment's fields are nulled.
   */
  private View view2131298000;

  private View view2131297999;

  private View view2131297938;

  private View view2131297939;

  private View view2131297960;

  private View view2131297961;

  public EngineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, if the layout
    // lacks this id. castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.txt_run_normal, "field 'txtRunNormal' and method 'onClick'");
    target.txtRunNormal = Utils.castView(view, R.id.txt_run_normal, "field 'txtRunNormal'", TextView.class);
    view2131298000 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_run_abnormal, "field 'txtRunAbnormal' and method 'onClick'");
    target.txtRunAbnormal = Utils.castView(view, R.id.txt_run_abnormal, "field 'txtRunAbnormal'", TextView.class);
    view2131297999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_engine_change_no, "field 'txtEngineChangeNo' and method 'onClick'");
    target.txtEngineChangeNo = Utils.castView(view, R.id.txt_engine_change_no, "field 'txtEngineChangeNo'", TextView.class);
    view2131297938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_engine_change_yes, "field 'txtEngineChangeYes' and method 'onClick'");
    target.txtEngineChangeYes = Utils.castView(view, R.id.txt_engine_change_yes, "field 'txtEngineChangeYes'", TextView.class);
    view2131297939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_gearbox_change_no, "field 'txtGearboxChangeNo' and method 'onClick'");
    target.txtGearboxChangeNo = Utils.castView(view, R.id.txt_gearbox_change_no, "field 'txtGearboxChangeNo'", TextView.class);
    view2131297960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_gearbox_change_yes, "field 'txtGearboxChangeYes' and method 'onClick'");
    target.txtGearboxChangeYes = Utils.castView(view, R.id.txt_gearbox_change_yes, "field 'txtGearboxChangeYes'", TextView.class);
    view2131297961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and checking it first makes a second unbind fail with a clear message,
    // rather than a NullPointerException on the already-nulled view fields.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtRunNormal = null;
    target.txtRunAbnormal = null;
    target.txtEngineChangeNo = null;
    target.txtEngineChangeYes = null;
    target.txtGearboxChangeNo = null;
    target.txtGearboxChangeYes = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the fragment reachable.
    view2131298000.setOnClickListener(null);
    view2131298000 = null;
    view2131297999.setOnClickListener(null);
    view2131297999 = null;
    view2131297938.setOnClickListener(null);
    view2131297938 = null;
    view2131297939.setOnClickListener(null);
    view2131297939 = null;
    view2131297960.setOnClickListener(null);
    view2131297960 = null;
    view2131297961.setOnClickListener(null);
    view2131297961 = null;

    // Nulling target last lets the check at the top detect a repeated call.
    this.target = null;
  }
}
