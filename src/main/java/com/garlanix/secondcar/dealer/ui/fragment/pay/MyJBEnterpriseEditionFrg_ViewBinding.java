/*
 * Binds the enterprise fragment's two text views and its XRecyclerView by id from the inflated
 * root and writes them straight into the fragment's package-visible fields. unbind clears those
 * fields and drops the target.
 */
package com.garlanix.secondcar.dealer.ui.fragment.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;

public class MyJBEnterpriseEditionFrg_ViewBinding<T extends MyJBEnterpriseEditionFrg> implements Unbinder {
  protected T target;

  public MyJBEnterpriseEditionFrg_ViewBinding(T target, View source) {
    this.target = target;

    target.tvMyJBTip = Utils.findRequiredViewAsType(source, R.id.tvMyJBTip, "field 'tvMyJBTip'", TextView.class);
    target.tvMyJB = Utils.findRequiredViewAsType(source, R.id.tvMyJB, "field 'tvMyJB'", TextView.class);
    target.recycleTimes = Utils.findRequiredViewAsType(source, R.id.recycleTimes, "field 'recycleTimes'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMyJBTip = null;
    target.tvMyJB = null;
    target.recycleTimes = null;

    this.target = null;
  }
}
