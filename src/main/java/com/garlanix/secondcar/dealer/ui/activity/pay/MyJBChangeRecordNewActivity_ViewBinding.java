/*
 * Connects MyJBChangeRecordNewActivity's fields to views found by id under source, and sends
 * clicks on the back view and the two tab labels to onViewClicked. Those three views are both
 * fields and click targets, and they are also kept privately for unbind. The cursor, pager, title
 * and sursor are plain field lookups. unbind clears all seven fields, removes the three listeners
 * and then drops the target, so a second unbind throws.
 */
package com.garlanix.secondcar.dealer.ui.activity.pay;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class MyJBChangeRecordNewActivity_ViewBinding<T extends MyJBChangeRecordNewActivity> implements Unbinder {
  protected T target;

  private View view2131297436;

  private View view2131297962;

  private View view2131297953;

  public MyJBChangeRecordNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the titleLeft field and the listener; castView fails if the view is
    // not an AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", AppCompatImageView.class);
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks on the tab labels go through onViewClicked, which matches them by id to pages 0 and
    // 1.
    view = Utils.findRequiredView(source, R.id.txt_jb, "field 'txtJb' and method 'onViewClicked'");
    target.txtJb = Utils.castView(view, R.id.txt_jb, "field 'txtJb'", TextView.class);
    view2131297962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_free_times, "field 'txtFreeTimes' and method 'onViewClicked'");
    target.txtFreeTimes = Utils.castView(view, R.id.txt_free_times, "field 'txtFreeTimes'", TextView.class);
    view2131297953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views have no listener, so unbind only clears their fields.
    target.cursor = Utils.findRequiredViewAsType(source, R.id.cursor, "field 'cursor'", ImageView.class);
    target.myViewPage = Utils.findRequiredViewAsType(source, R.id.my_view_page, "field 'myViewPage'", ViewPager.class);
    target.titleMiddle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'titleMiddle'", AppCompatTextView.class);
    target.sursor = Utils.findRequiredViewAsType(source, R.id.sursor, "field 'sursor'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLeft = null;
    target.txtJb = null;
    target.txtFreeTimes = null;
    target.cursor = null;
    target.myViewPage = null;
    target.titleMiddle = null;
    target.sursor = null;

    // Detaching the listeners drops the views' references to the listener objects that hold
    // target.
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131297962.setOnClickListener(null);
    view2131297962 = null;
    view2131297953.setOnClickListener(null);
    view2131297953 = null;

    this.target = null;
  }
}
