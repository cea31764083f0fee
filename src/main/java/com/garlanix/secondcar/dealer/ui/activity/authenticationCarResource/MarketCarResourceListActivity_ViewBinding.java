/*
 * Binds title_middle of MarketCarResourceListActivity and sends debounced clicks on title_left to
 * its onClick, whose switch acts only on that id. unbind detaches the listener and drops every
 * reference.
 */
package com.garlanix.secondcar.dealer.ui.activity.authenticationCarResource;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class MarketCarResourceListActivity_ViewBinding<T extends MarketCarResourceListActivity> implements Unbinder {
  protected T target;

  private View view2131297436;

  public MarketCarResourceListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title_middle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'title_middle'", TextView.class);
    view2131297436 = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    view2131297436.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding; target is null afterwards, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_middle = null;

    // Once the listener is detached, the view no longer holds the anonymous listener, which keeps
    // a reference to target.
    view2131297436.setOnClickListener(null);
    view2131297436 = null;

    this.target = null;
  }
}
