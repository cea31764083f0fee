/*
 * Butter Knife binding that fills five view fields of the fragment and routes clicks on tvRegion,
 * btnQuery and tvUserAgreement to its onViewClicked. The three clickable views are kept here so
 * that unbind can remove their listeners after nulling the fields. Once unbind has cleared the
 * target, calling it again throws IllegalStateException.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class QueryByCarPlateFragment_ViewBinding<T extends QueryByCarPlateFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener; the number in the name is only a field name.
   */
  private View view2131297488;

  private View view2131296380;

  private View view2131297605;

  public QueryByCarPlateFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPlateNo = Utils.findRequiredViewAsType(source, R.id.etPlateNo, "field 'etPlateNo'", EditText.class);
    // Found as a plain View first so the same object serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tvRegion, "field 'tvRegion' and method 'onViewClicked'");
    target.tvRegion = Utils.castView(view, R.id.tvRegion, "field 'tvRegion'", TextView.class);
    view2131297488 = view;
    // Butter Knife's debouncing listener drops repeat clicks arriving in the same main-thread
    // pass, then calls onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPlateNo = Utils.findRequiredViewAsType(source, R.id.llPlateNo, "field 'llPlateNo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnQuery, "field 'btnQuery' and method 'onViewClicked'");
    target.btnQuery = Utils.castView(view, R.id.btnQuery, "field 'btnQuery'", Button.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // This view gets no field, only a click listener, so this reference is its sole holder.
    view = Utils.findRequiredView(source, R.id.tvUserAgreement, "method 'onViewClicked'");
    view2131297605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPlateNo = null;
    target.tvRegion = null;
    target.llPlateNo = null;
    target.btnQuery = null;
    target.checkbox = null;

    // Removing each listener stops taps from calling into the fragment after its fields are
    // nulled.
    view2131297488.setOnClickListener(null);
    view2131297488 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131297605.setOnClickListener(null);
    view2131297605 = null;

    this.target = null;
  }
}
