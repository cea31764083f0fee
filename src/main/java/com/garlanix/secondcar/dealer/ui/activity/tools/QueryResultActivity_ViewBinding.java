/*
 * Connects QueryResultActivity to its layout. It looks up the title text and the list by id,
 * assigns them to the activity's fields, and routes clicks on title_left to onViewClicked through
 * a ButterKnife debouncing listener. unbind reverses all of this and may run only once.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class QueryResultActivity_ViewBinding<T extends QueryResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View view2131297436;

  public QueryResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleMiddle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'titleMiddle'", AppCompatTextView.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleMiddle = null;
    target.rvItems = null;

    view2131297436.setOnClickListener(null);
    view2131297436 = null;

    this.target = null;
  }
}
