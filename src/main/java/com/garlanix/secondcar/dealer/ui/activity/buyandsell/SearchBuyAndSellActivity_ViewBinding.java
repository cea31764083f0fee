/*
 * Connects a SearchBuyAndSellActivity to the views under a layout root using ButterKnife's Utils.
 * The constructor assigns the title bar, search box, history layout, tag layout, delete-history
 * text, tip view, suggestion list and frame container. Clicks on the back, search and
 * delete-history views go to the activity's OnClick. Those three clickable views are also kept in
 * private fields so unbind can detach their listeners. unbind nulls every assigned field, removes
 * the listeners, and drops target, so it can run only once.
 */
package com.garlanix.secondcar.dealer.ui.activity.buyandsell;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ClearableAutoCompleteEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchBuyAndSellActivity_ViewBinding<T extends SearchBuyAndSellActivity> implements Unbinder {
  protected T target;

  private View view2131297436;

  private View view2131297441;

  private View view2131297737;

  /**
   * Each lookup fails if source lacks the id, so the activity's layout must contain all of these
   * views. The quoted text names the field or method that needed the view.
   */
  public SearchBuyAndSellActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'OnClick'");
    target.title_left = Utils.castView(view, R.id.title_left, "field 'title_left'", AppCompatImageView.class);
    view2131297436 = view;
    // The debouncing listener filters rapid repeat clicks, so a fast double tap does not run
    // OnClick twice, for example finishing the activity or searching twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.title_middle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'title_middle'", ClearableAutoCompleteEditText.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'OnClick'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", AppCompatButton.class);
    view2131297441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.viewHistoryLayout = Utils.findRequiredViewAsType(source, R.id.viewHistoryLayout, "field 'viewHistoryLayout'", LinearLayout.class);
    target.tag_flowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flowLayout, "field 'tag_flowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_history, "field 'tv_delete_history' and method 'OnClick'");
    target.tv_delete_history = Utils.castView(view, R.id.tv_delete_history, "field 'tv_delete_history'", TextView.class);
    view2131297737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // searchTip is assigned as a plain View with no cast, because the activity only toggles its
    // visibility.
    target.searchTip = Utils.findRequiredView(source, R.id.searchTip, "field 'searchTip'");
    target.mAutoListView = Utils.findRequiredViewAsType(source, R.id.auto_listview, "field 'mAutoListView'", ListView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled only at the end, so a repeated unbind throws here instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_left = null;
    target.title_middle = null;
    target.title_right = null;
    target.viewHistoryLayout = null;
    target.tag_flowLayout = null;
    target.tv_delete_history = null;
    target.searchTip = null;
    target.mAutoListView = null;
    target.mFrameLayout = null;

    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131297441.setOnClickListener(null);
    view2131297441 = null;
    view2131297737.setOnClickListener(null);
    view2131297737 = null;

    this.target = null;
  }
}
