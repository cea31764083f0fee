/*
 * Binds the settings layout's views to the activity's fields and gives the clickable views
 * listeners that forward to the activity's onClick. The constructor keeps each clickable view so
 * that unbind can remove its listener. unbind clears both the activity fields and those views, and
 * a second call throws.
 */
package com.garlanix.secondcar.dealer.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listeners, since the views with no field on the activity
   * are not reachable from it.
   */
  private View mycenterLogoutView;

  private View mycenterAboutUsView;

  private View callView;

  private View setPwdView;

  private View titleLeftView;

  private View mycenterClearCacheView;

  private View mycenterMarkView;

  private View logoutBtnView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'mTitle'", TextView.class);
    target.pushSwitch = Utils.findRequiredViewAsType(source, R.id.mycenter_push_message, "field 'pushSwitch'", SwitchCompat.class);
    target.mCacheTV = Utils.findRequiredViewAsType(source, R.id.mycenter_clear_cache_tv, "field 'mCacheTV'", TextView.class);
    // A view that is both a field and a click target is found once, then cast to its field type
    // and kept for unbind, all through the same variable.
    view = Utils.findRequiredView(source, R.id.mycenter_logout, "field 'mycenter_logout' and method 'onClick'");
    target.mycenter_logout = Utils.castView(view, R.id.mycenter_logout, "field 'mycenter_logout'", LinearLayout.class);
    mycenterLogoutView = view;
    // The debouncing listener drops repeated clicks in quick succession before calling doClick, so
    // a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.line_logout = Utils.findRequiredView(source, R.id.line_logout, "field 'line_logout'");
    view = Utils.findRequiredView(source, R.id.logoutBtn, "field 'logoutBtn' and method 'onClick'");
    target.logoutBtn = Utils.castView(view, R.id.logoutBtn, "field 'logoutBtn'", Button.class);
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "field 'callTV' and method 'onClick'");
    target.callTV = Utils.castView(view, R.id.call, "field 'callTV'", TextView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.versionTV = Utils.findRequiredViewAsType(source, R.id.version, "field 'versionTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mycenter_pay_password, "field 'setPwd' and method 'onClick'");
    // setPwd is declared as a plain View, so no cast is needed.
    target.setPwd = view;
    setPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.setPwdLine = Utils.findRequiredView(source, R.id.viewSetPwdLine, "field 'setPwdLine'");
    // title_left has no field on the activity and gets only the click listener.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mycenter_clear_cache, "method 'onClick'");
    mycenterClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mycenter_mark, "method 'onClick'");
    mycenterMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mycenter_about_us, "method 'onClick'");
    mycenterAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets code such as updateCaches see that the views are gone.
    target.mTitle = null;
    target.pushSwitch = null;
    target.mCacheTV = null;
    target.mycenter_logout = null;
    target.line_logout = null;
    target.logoutBtn = null;
    target.callTV = null;
    target.versionTV = null;
    target.setPwd = null;
    target.setPwdLine = null;

    // Removing the listeners stops the views from keeping the activity reachable through target
    // after unbinding.
    mycenterLogoutView.setOnClickListener(null);
    mycenterLogoutView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
    callView.setOnClickListener(null);
    callView = null;
    setPwdView.setOnClickListener(null);
    setPwdView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    mycenterClearCacheView.setOnClickListener(null);
    mycenterClearCacheView = null;
    mycenterMarkView.setOnClickListener(null);
    mycenterMarkView = null;
    mycenterAboutUsView.setOnClickListener(null);
    mycenterAboutUsView = null;

    this.target = null;
  }
}
