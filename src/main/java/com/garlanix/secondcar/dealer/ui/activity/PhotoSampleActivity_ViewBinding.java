/*
 * Binds PhotoSampleActivity's view fields to the views in the inflated layout, looking each one up
 * by ID when the binding is constructed. unbind sets the same fields back to null and drops the
 * target.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.MultiTouchViewPager;

public class PhotoSampleActivity_ViewBinding<T extends PhotoSampleActivity> implements Unbinder {
  protected T target;

  public PhotoSampleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The findRequired lookups fail with an exception if an ID is missing from the layout or has
    // the wrong view type, so a layout change that drops one of these views breaks this screen
    // when it opens.
    target.rlTitleBar = Utils.findRequiredView(source, R.id.rlTitleBar, "field 'rlTitleBar'");
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.pdvp = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'pdvp'", MultiTouchViewPager.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitleBar = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.pdvp = null;
    target.tv_describe = null;
  }
}
