/*
 * Wires DetectionPriceDescription's views to its layout through Butter Knife. The constructor
 * looks up the list, the title and the price text in the source view, and it forwards debounced
 * clicks on title_left to target.onClick. unbind clears those references again.
 */
package com.garlanix.secondcar.dealer.ui.activity.authenticationCarResource;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class DetectionPriceDescription_ViewBinding<T extends DetectionPriceDescription> implements Unbinder {
  protected T target;

  private View view2131297436;

  public DetectionPriceDescription_ViewBinding(final T target, View source) {
    this.target = target;

    target.recycleViewPrciceDesc = Utils.findRequiredViewAsType(source, R.id.recycleViewPrciceDesc, "field 'recycleViewPrciceDesc'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'tvTitle'", TextView.class);
    target.tvPriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_Price_Desc, "field 'tvPriceDesc'", TextView.class);
    // title_left is needed only for its listener, so it is kept in a field that unbind can later
    // detach.
    view2131297436 = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    view2131297436.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleViewPrciceDesc = null;
    target.tvTitle = null;
    target.tvPriceDesc = null;

    view2131297436.setOnClickListener(null);
    view2131297436 = null;

    this.target = null;
  }
}
