/*
 * Binds SimilarModelsActivity's title, list and error views from the layout and routes clicks on
 * the title_left view to the activity's onClick. The constructor looks the views up by ID, and
 * unbind reverses each assignment, removes the click listener and then rejects any second call.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ErrorView;

public class SimilarModelsActivity_ViewBinding<T extends SimilarModelsActivity> implements Unbinder {
  protected T target;

  private View titleLeftView;

  public SimilarModelsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title_middle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'title_middle'", TextView.class);
    // The field is bound to the layout ID xrecyclerview, so renaming either the field or the ID
    // means changing this lookup as well.
    target.mXRecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mXRecyclerview'", XRecyclerView.class);
    target.errLayout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'errLayout'", ErrorView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    titleLeftView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_middle = null;
    target.mXRecyclerview = null;
    target.errLayout = null;

    // The listener is removed from the stored view because the target's fields have already been
    // cleared above.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
