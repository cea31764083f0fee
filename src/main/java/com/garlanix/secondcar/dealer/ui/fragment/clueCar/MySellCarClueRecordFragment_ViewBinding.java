/*
 * Assigns the fragment's recycler view and error view from the inflated layout, failing if either
 * id is missing, and nulls them again on unbind.
 */
package com.garlanix.secondcar.dealer.ui.fragment.clueCar;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ErrorView;

public class MySellCarClueRecordFragment_ViewBinding<T extends MySellCarClueRecordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MySellCarClueRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mXRecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mXRecyclerview'", XRecyclerView.class);
    target.errLayout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'errLayout'", ErrorView.class);
  }

  /**
   * A second unbind throws, because target is cleared on the first call.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRecyclerview = null;
    target.errLayout = null;
  }
}
