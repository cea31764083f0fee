/*
 * Binds WelcomeFragment's image and its two text views from the layout, and forwards clicks on the
 * skip and start views to onViewClicked. unbind nulls the fields, removes both listeners and
 * throws if it is called again.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class WelcomeFragment_ViewBinding<T extends WelcomeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listeners after the fragment's fields are cleared.
   */
  private View viewSkipView;

  private View viewStartView;

  public WelcomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookups throw if an id is missing from the layout; welcomeImg gets no click handler.
    target.welcomeImg = Utils.findRequiredViewAsType(source, R.id.welcome_Img, "field 'welcomeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.viewSkip, "field 'viewSkip' and method 'onViewClicked'");
    target.viewSkip = Utils.castView(view, R.id.viewSkip, "field 'viewSkip'", TextView.class);
    viewSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewStart, "field 'viewStart' and method 'onViewClicked'");
    target.viewStart = Utils.castView(view, R.id.viewStart, "field 'viewStart'", TextView.class);
    viewStartView = view;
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
    // A second unbind fails here instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.welcomeImg = null;
    target.viewSkip = null;
    target.viewStart = null;

    viewSkipView.setOnClickListener(null);
    viewSkipView = null;
    viewStartView.setOnClickListener(null);
    viewStartView = null;

    this.target = null;
  }
}
