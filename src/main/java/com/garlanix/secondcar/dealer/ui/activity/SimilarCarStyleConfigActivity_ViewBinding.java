/*
 * Binds SimilarCarStyleConfigActivity's title and configuration views from the layout and routes
 * clicks on the title_left view to the activity's onClick. unbind clears those fields and removes
 * the click listener, so the binding no longer reaches the activity.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.CarStyleConfigView;

public class SimilarCarStyleConfigActivity_ViewBinding<T extends SimilarCarStyleConfigActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View titleLeftView;

  public SimilarCarStyleConfigActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title_middle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'title_middle'", TextView.class);
    target.viewCarStyleConfig = Utils.findRequiredViewAsType(source, R.id.view_car_style_config, "field 'viewCarStyleConfig'", CarStyleConfigView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    titleLeftView = view;
    // DebouncingOnClickListener passes taps on to doClick and ignores further taps in quick
    // succession, so a double tap does not call finish twice.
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
    target.viewCarStyleConfig = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
