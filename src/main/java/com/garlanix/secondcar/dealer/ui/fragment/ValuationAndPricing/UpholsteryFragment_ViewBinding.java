/*
 * Assigns four fields of UpholsteryFragment from the views under source and sets them back to null
 * in unbind, which may be called only once.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class UpholsteryFragment_ViewBinding<T extends UpholsteryFragment> implements Unbinder {
  protected T target;

  /**
   * No click handlers are bound, so target need not be final and there is nothing to detach later;
   * a missing or wrongly typed id throws.
   */
  public UpholsteryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.imgAppearance = Utils.findRequiredViewAsType(source, R.id.img_appearance, "field 'imgAppearance'", ImageView.class);
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", FrameLayout.class);
    target.txtNormal = Utils.findRequiredViewAsType(source, R.id.txt_normal, "field 'txtNormal'", TextView.class);
    target.txtAbnormality = Utils.findRequiredViewAsType(source, R.id.txt_abnormality, "field 'txtAbnormality'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because target is cleared at the end of unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgAppearance = null;
    target.rlImg = null;
    target.txtNormal = null;
    target.txtAbnormality = null;

    this.target = null;
  }
}
