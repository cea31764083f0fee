/*
 * Binds PillarFragment's image, frame and two text fields to views found by id in the source
 * layout, and nulls them again on unbind. No click listeners are registered here. A second unbind
 * throws IllegalStateException because target is already null.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class PillarFragment_ViewBinding<T extends PillarFragment> implements Unbinder {
  protected T target;

  public PillarFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the source view.
    target.imgAppearance = Utils.findRequiredViewAsType(source, R.id.img_appearance, "field 'imgAppearance'", ImageView.class);
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", FrameLayout.class);
    target.txtNormal = Utils.findRequiredViewAsType(source, R.id.txt_normal, "field 'txtNormal'", TextView.class);
    target.txtAbnormality = Utils.findRequiredViewAsType(source, R.id.txt_abnormality, "field 'txtAbnormality'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields after target is nulled leaves the fragment holding no view references.
    target.imgAppearance = null;
    target.rlImg = null;
    target.txtNormal = null;
    target.txtAbnormality = null;
  }
}
