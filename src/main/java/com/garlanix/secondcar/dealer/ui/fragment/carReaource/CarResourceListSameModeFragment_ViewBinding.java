/*
 * Butter Knife binding that looks up the recycler, the bottom bar and the error view in the
 * fragment's layout, and sends clicks on the bar to onViewClicked. The bar's view is kept
 * separately so unbind can detach its listener after the fragment's fields are nulled. A second
 * unbind throws.
 */
package com.garlanix.secondcar.dealer.ui.fragment.carReaource;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ErrorView;

public class CarResourceListSameModeFragment_ViewBinding<T extends CarResourceListSameModeFragment> implements Unbinder {
  protected T target;

  private View bottomLayoutView;

  public CarResourceListSameModeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout' and method 'onViewClicked'");
    target.bottomLayout = Utils.castView(view, R.id.bottomLayout, "field 'bottomLayout'", TextView.class);
    bottomLayoutView = view;
    // Butter Knife's debouncing listener drops a click that follows another too quickly, so one
    // tap does not open the same-model screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.errorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'errorView'", ErrorView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xrecyclerview = null;
    target.bottomLayout = null;
    target.errorView = null;

    // Removing the listener stops the view from keeping a reference to the unbound fragment.
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;

    this.target = null;
  }
}
