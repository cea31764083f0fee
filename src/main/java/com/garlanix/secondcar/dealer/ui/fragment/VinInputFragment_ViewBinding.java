/*
 * Binds the fragment's layout views to its fields and routes the clicks on region, query, capture
 * and agreement to its onClick. The constructor assigns every field and click listener. unbind
 * reverses this by nulling the fields and detaching the listeners, and it can run only once per
 * binding.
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

public class VinInputFragment_ViewBinding<T extends VinInputFragment> implements Unbinder {
  protected T target;

  /**
   * Click views are kept here so unbind can detach their listeners, including ivCapture and
   * tvUserAgreement, which have no field in the fragment.
   */
  private View tvRegionClick;
  private View btnQueryClick;
  private View ivCaptureClick;
  private View tvUserAgreementClick;

  public VinInputFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView calls take a description naming the field or method, used in the error
    // raised when the layout lacks that view.
    target.llPlateNo = Utils.findRequiredViewAsType(source, R.id.llPlateNo, "field 'llPlateNo'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvRegion, "field 'tvRegion' and method 'onClick'");
    target.tvRegion = Utils.castView(view, R.id.tvRegion, "field 'tvRegion'", TextView.class);
    tvRegionClick = view;
    // DebouncingOnClickListener lets one click through and drops clicks that follow it at once, so
    // a fast double tap does not start two queries or two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPlateNo = Utils.findRequiredViewAsType(source, R.id.etPlateNo, "field 'etPlateNo'", EditText.class);
    target.etVin = Utils.findRequiredViewAsType(source, R.id.etVin, "field 'etVin'", EditText.class);
    target.tvVinHint = Utils.findRequiredViewAsType(source, R.id.tvVinHint, "field 'tvVinHint'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnQuery, "field 'btnQuery' and method 'onClick'");
    target.btnQuery = Utils.castView(view, R.id.btnQuery, "field 'btnQuery'", Button.class);
    btnQueryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llUserAgreement = Utils.findRequiredViewAsType(source, R.id.llUserAgreement, "field 'llUserAgreement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCapture, "method 'onClick'");
    ivCaptureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserAgreement, "method 'onClick'");
    tvUserAgreementClick = view;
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
    // A second unbind call is refused by this check because target is cleared at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llPlateNo = null;
    target.tvRegion = null;
    target.etPlateNo = null;
    target.etVin = null;
    target.tvVinHint = null;
    target.checkbox = null;
    target.btnQuery = null;
    target.llUserAgreement = null;

    // Detaching listeners drops the anonymous listeners' reference to the fragment held by the
    // views.
    tvRegionClick.setOnClickListener(null);
    tvRegionClick = null;
    btnQueryClick.setOnClickListener(null);
    btnQueryClick = null;
    ivCaptureClick.setOnClickListener(null);
    ivCaptureClick = null;
    tvUserAgreementClick.setOnClickListener(null);
    tvUserAgreementClick = null;

    this.target = null;
  }
}
