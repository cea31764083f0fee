/*
 * Connects the resale ratio ranking screen's layout to its activity through ButterKnife. The
 * constructor finds four required views by resource id and stores them in the target's fields. It
 * sets no click listeners, since the activity wires its own back icon. unbind() clears the fields
 * and the target, and it throws if called a second time.
 */
package com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;

public class PreservationRateRankActivity_ViewBinding<T extends PreservationRateRankActivity> implements Unbinder {
  protected T target;

  public PreservationRateRankActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", AppCompatImageView.class);
    target.titleMiddle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'titleMiddle'", AppCompatTextView.class);
    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.txtCarStyle = Utils.findRequiredViewAsType(source, R.id.txtCarStyle, "field 'txtCarStyle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLeft = null;
    target.titleMiddle = null;
    target.xrecyclerview = null;
    target.txtCarStyle = null;

    this.target = null;
  }
}
