/*
 * Connects the fragment's fields to views in its layout and sends clicks on the title right text,
 * the delete button and the title left button to the fragment's onClick. Each click goes through a
 * debouncing listener. unbind clears the fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.garlanix.secondcar.dealer.ui.fragment.record;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ErrorView;

public class FreeValuationRecordFragment_ViewBinding<T extends FreeValuationRecordFragment> implements Unbinder {
  protected T target;

  /**
   * Views with click listeners are kept so unbind can detach their listeners.
   */
  private View titleRightTvClickView;

  private View deleteClickView;

  private View titleLeftClickView;

  public FreeValuationRecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'mTitle'", TextView.class);
    View view;
    // findRequiredView fails when the id is missing from the layout, with the text naming the
    // field and method bound to it.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mOperation' and method 'onClick'");
    target.mOperation = Utils.castView(view, R.id.title_right_tv, "field 'mOperation'", TextView.class);
    titleRightTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onClick'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", Button.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mErrorView'", ErrorView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    titleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mOperation = null;
    target.mDelete = null;
    target.mRecyclerView = null;
    target.mErrorView = null;

    titleRightTvClickView.setOnClickListener(null);
    titleRightTvClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;

    this.target = null;
  }
}
