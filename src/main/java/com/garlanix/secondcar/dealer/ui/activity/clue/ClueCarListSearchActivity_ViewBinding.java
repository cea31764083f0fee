/*
 * Connects ClueCarListSearchActivity to its layout: each required view is looked up by id and cast
 * into the activity's field. Three views get debounced click listeners that call deleteHistory,
 * onSearchBtnClick and onFinished. Those views are kept in their own fields so unbind can detach
 * the listeners. unbind also nulls every view field and the target, so a second call throws
 * IllegalStateException.
 */
package com.garlanix.secondcar.dealer.ui.activity.clue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ClearableAutoCompleteEditText;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ClueCarListSearchActivity_ViewBinding<T extends ClueCarListSearchActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * These three fields keep the views that have click listeners, so unbind can clear the listeners
   * after the activity's fields are nulled.
   */
  private View view2131297737;

  private View view2131297441;

  private View view2131297436;

  public ClueCarListSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flowLayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.viewHistoryLayout = Utils.findRequiredViewAsType(source, R.id.viewHistoryLayout, "field 'viewHistoryLayout'", LinearLayout.class);
    target.scroll_delete_history_layout = Utils.findRequiredViewAsType(source, R.id.scroll_delete_history_layout, "field 'scroll_delete_history_layout'", ScrollView.class);
    // Looked up as a plain view first because it is both stored in a field and given a click
    // handler. The description names both for the missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_delete_history, "field 'tv_delete_history' and method 'deleteHistory'");
    target.tv_delete_history = Utils.castView(view, R.id.tv_delete_history, "field 'tv_delete_history'", TextView.class);
    view2131297737 = view;
    // The debouncing listener forwards the click to deleteHistory with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteHistory(p0);
      }
    });
    target.title_middle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'title_middle'", ClearableAutoCompleteEditText.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onSearchBtnClick'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    view2131297441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchBtnClick();
      }
    });
    target.mXRecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mXRecyclerview'", XRecyclerView.class);
    target.errLayout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'errLayout'", ErrorView.class);
    target.viewXRecyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.viewXRecyclerViewLayout, "field 'viewXRecyclerViewLayout'", RelativeLayout.class);
    target.searchTip = Utils.findRequiredViewAsType(source, R.id.searchTip, "field 'searchTip'", TextView.class);
    // title_left has no field in the activity. It is kept only for its click listener, which calls
    // onFinished.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onFinished'");
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinished(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTagFlowLayout = null;
    target.viewHistoryLayout = null;
    target.scroll_delete_history_layout = null;
    target.tv_delete_history = null;
    target.title_middle = null;
    target.title_right = null;
    target.mXRecyclerview = null;
    target.errLayout = null;
    target.viewXRecyclerViewLayout = null;
    target.searchTip = null;

    // Listeners are removed through the stored views, because the activity's fields are already
    // null at this point.
    view2131297737.setOnClickListener(null);
    view2131297737 = null;
    view2131297441.setOnClickListener(null);
    view2131297441 = null;
    view2131297436.setOnClickListener(null);
    view2131297436 = null;

    this.target = null;
  }
}
