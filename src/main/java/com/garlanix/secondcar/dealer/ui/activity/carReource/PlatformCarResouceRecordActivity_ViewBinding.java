/*
 * Connects the activity's view fields and click handling to its layout. The constructor looks up
 * each required view by id, casts it into the target's field, and routes clicks on the delete
 * button, right title and left title to target.onClick through debouncing listeners. It keeps each
 * clicked view so its listener can be detached later. unbind clears the fields and listeners and
 * nulls target, so a second call throws.
 */
package com.garlanix.secondcar.dealer.ui.activity.carReource;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class PlatformCarResouceRecordActivity_ViewBinding<T extends PlatformCarResouceRecordActivity> implements Unbinder {
  protected T target;

  private View viewBtnDelete;

  private View viewTitleRight;

  private View viewTitleLeft;

  public PlatformCarResouceRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    viewBtnDelete = view;
    // The debouncing listener filters out rapid repeated taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.title_right, "field 'tvRight'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // title_middle only fills a field and gets no click listener.
    target.titleMiddle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'titleMiddle'", AppCompatTextView.class);
    // title_left has no field in the activity, so only its click listener is attached.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so calling it twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnDelete = null;
    target.tvRight = null;
    target.titleMiddle = null;

    // Listeners are removed as well as fields, so the views no longer reference the activity.
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;

    this.target = null;
  }
}
