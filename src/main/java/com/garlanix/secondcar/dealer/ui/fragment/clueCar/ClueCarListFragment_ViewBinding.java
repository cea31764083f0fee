/*
 * Connects ClueCarListFragment's view fields to the inflated layout and forwards error-layout
 * clicks to onViewClicked through a debouncing listener. unbind reverses this by nulling the
 * fields and removing the listener, and it can run only once per binding.
 */
package com.garlanix.secondcar.dealer.ui.fragment.clueCar;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ErrorView;

public class ClueCarListFragment_ViewBinding<T extends ClueCarListFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the error-layout view so that unbind can remove its click listener.
   */
  private View view2131296602;

  @UiThread
  public ClueCarListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mXRecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mXRecyclerview'", XRecyclerView.class);
    // The error layout is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.err_layout, "field 'errLayout' and method 'onViewClicked'");
    target.errLayout = Utils.castView(view, R.id.err_layout, "field 'errLayout'", ErrorView.class);
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXRecyclerview = null;
    target.errLayout = null;

    view2131296602.setOnClickListener(null);
    view2131296602 = null;

    this.target = null;
  }
}
