/*
 * Connects ViolationFragment's fields to the views of its layout and routes clicks on four of them
 * to onViewClicked. The constructor looks up each view once and assigns it. unbind reverses that,
 * nulling every field and detaching the click listeners, and it may run only once per binding.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class ViolationFragment_ViewBinding<T extends ViolationFragment> implements Unbinder {
  /**
   * Held until unbind; null marks the binding as already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept apart from the fragment fields so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View tvRegionView;

  private View ivCaptureView;

  private View btnQueryView;

  private View tvUserAgreementView;

  public ViolationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout and uses the description string
    // in its message; castView checks the view type the same way.
    view = Utils.findRequiredView(source, R.id.tvRegion, "field 'tvRegion' and method 'onViewClicked'");
    target.tvRegion = Utils.castView(view, R.id.tvRegion, "field 'tvRegion'", TextView.class);
    tvRegionView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap is not handled
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPlateNo = Utils.findRequiredViewAsType(source, R.id.etPlateNo, "field 'etPlateNo'", EditText.class);
    target.llPlateNo = Utils.findRequiredViewAsType(source, R.id.llPlateNo, "field 'llPlateNo'", LinearLayout.class);
    target.etVin = Utils.findRequiredViewAsType(source, R.id.etVin, "field 'etVin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivCapture, "field 'ivCapture' and method 'onViewClicked'");
    target.ivCapture = Utils.castView(view, R.id.ivCapture, "field 'ivCapture'", ImageView.class);
    ivCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtFDJ = Utils.findRequiredViewAsType(source, R.id.edtFDJ, "field 'edtFDJ'", EditText.class);
    target.tvVinHint = Utils.findRequiredViewAsType(source, R.id.tvVinHint, "field 'tvVinHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnQuery, "field 'btnQuery' and method 'onViewClicked'");
    target.btnQuery = Utils.castView(view, R.id.btnQuery, "field 'btnQuery'", Button.class);
    btnQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvUserAgreement, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = Utils.castView(view, R.id.tvUserAgreement, "field 'tvUserAgreement'", TextView.class);
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUserAgreement = Utils.findRequiredViewAsType(source, R.id.llUserAgreement, "field 'llUserAgreement'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRegion = null;
    target.etPlateNo = null;
    target.llPlateNo = null;
    target.etVin = null;
    target.ivCapture = null;
    target.edtFDJ = null;
    target.tvVinHint = null;
    target.btnQuery = null;
    target.checkbox = null;
    target.tvUserAgreement = null;
    target.llUserAgreement = null;

    // Removing the listeners releases the anonymous classes that hold a reference to the fragment.
    tvRegionView.setOnClickListener(null);
    tvRegionView = null;
    ivCaptureView.setOnClickListener(null);
    ivCaptureView = null;
    btnQueryView.setOnClickListener(null);
    btnQueryView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;

    this.target = null;
  }
}
