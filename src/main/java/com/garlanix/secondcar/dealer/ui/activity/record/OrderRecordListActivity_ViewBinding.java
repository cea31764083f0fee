/*
 * Binds the activity's title-bar views, content frame and delete button from a source view
 * hierarchy by resource id, and routes clicks on the back icon, the operation text and the delete
 * button to the activity's onClick. The constructor fills the activity's fields and keeps the
 * clickable views so that unbind can detach their listeners. unbind clears every bound field,
 * removes the three click listeners and drops the target, so the views are no longer held after
 * the screen is gone.
 */
package com.garlanix.secondcar.dealer.ui.activity.record;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class OrderRecordListActivity_ViewBinding<T extends OrderRecordListActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View titleLeftClick;
  private View titleRightClick;
  private View deleteClick;

  public OrderRecordListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws when the layout lacks this id, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onClick'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", AppCompatImageView.class);
    titleLeftClick = view;
    // Butter Knife's debouncing listener drops rapid repeated clicks before forwarding one to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleMiddle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'titleMiddle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mOperation' and method 'onClick'");
    target.mOperation = Utils.castView(view, R.id.title_right_tv, "field 'mOperation'", AppCompatTextView.class);
    titleRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onClick'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", Button.class);
    deleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLeft = null;
    target.titleMiddle = null;
    target.mOperation = null;
    target.flContent = null;
    target.mDelete = null;

    titleLeftClick.setOnClickListener(null);
    titleLeftClick = null;
    titleRightClick.setOnClickListener(null);
    titleRightClick = null;
    deleteClick.setOnClickListener(null);
    deleteClick = null;

    this.target = null;
  }
}
