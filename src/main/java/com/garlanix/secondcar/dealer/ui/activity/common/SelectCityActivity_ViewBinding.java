/*
 * Binds SelectCityActivity's title, drawer, confirm container and count text by id, and fails if
 * any of them is missing or of the wrong type. Clicks on the confirm button and on the left title
 * button go to onClick through debouncing listeners. The two clicked views are kept so that unbind
 * can detach their listeners and null every bound field.
 */
package com.garlanix.secondcar.dealer.ui.activity.common;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class SelectCityActivity_ViewBinding<T extends SelectCityActivity> implements Unbinder {
  protected T target;

  private View view2131296388;

  private View view2131297436;

  public SelectCityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'mTitle'", TextView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    // The confirm view serves as both a field and a click target, so it is looked up once and then
    // cast separately for the field.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mMultipleContainer' and method 'onClick'");
    target.mMultipleContainer = Utils.castView(view, R.id.btn_ok, "field 'mMultipleContainer'", FrameLayout.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mMultipleTV = Utils.findRequiredViewAsType(source, R.id.btn_ok_tv, "field 'mMultipleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mDrawerLayout = null;
    target.mMultipleContainer = null;
    target.mMultipleTV = null;

    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131297436.setOnClickListener(null);
    view2131297436 = null;

    this.target = null;
  }
}
