/*
 * Binds the login screen's views onto a LoginActivity and sends clicks on six of them to the
 * activity's single onClick(View) handler. The constructor looks up each view by id in the source
 * view, casts it to the field's type and stores it on the activity. Views that take clicks are
 * also kept in private fields so unbind can detach their listeners. unbind is meant to run once:
 * it nulls the activity's fields, clears every click listener, then drops the target so a second
 * call throws.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ClearableAutoCompleteEditText;
import com.garlanix.secondcar.dealer.widget.TickButton;

/**
 * The type parameter lets the binding assign the activity's package-visible fields directly;
 * target stays non-null from the constructor until unbind.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each *ClickView field holds the very view that received a listener, kept only so unbind can
   * remove that listener later.
   */
  private View authCodeClickView;

  private View invitationCodeClickView;

  private View changeLoginTypeClickView;

  private View loginClickView;

  private View xyClickView;

  /**
   * title_left has no field on the activity, so this is the binding's only reference to it.
   */
  private View titleLeftClickView;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the layout or has another view type; the
    // quoted text only names the field in that error message.
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone, "field 'etPhoneNum'", ClearableAutoCompleteEditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", ClearableAutoCompleteEditText.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.authcode, "field 'etAuthCode'", EditText.class);
    View view;
    // Views that are both a field and a click target are fetched once untyped and then cast, so
    // the same View object is stored, kept here and given the listener.
    view = Utils.findRequiredView(source, R.id.authcode_btn, "field 'btnAuthCode' and method 'onClick'");
    target.btnAuthCode = Utils.castView(view, R.id.authcode_btn, "field 'btnAuthCode'", TickButton.class);
    authCodeClickView = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread
    // re-enables clicks, so a rapid double tap reaches onClick once; every listener passes the
    // clicked view, so onClick must tell the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitation_code_tv, "field 'invitationCodeTV' and method 'onClick'");
    target.invitationCodeTV = Utils.castView(view, R.id.invitation_code_tv, "field 'invitationCodeTV'", TextView.class);
    invitationCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangeLoginType, "field 'tvChangeLoginType' and method 'onClick'");
    target.tvChangeLoginType = Utils.castView(view, R.id.tvChangeLoginType, "field 'tvChangeLoginType'", TextView.class);
    changeLoginTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'etInvitationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.login, "field 'loginBtn'", Button.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'mTitle'", TextView.class);
    target.invitationCodeContainer = Utils.findRequiredViewAsType(source, R.id.invitation_code_llayout, "field 'invitationCodeContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_xy, "field 'txt_xy' and method 'onClick'");
    target.txt_xy = Utils.castView(view, R.id.txt_xy, "field 'txt_xy'", TextView.class);
    xyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cb_xy = Utils.findRequiredViewAsType(source, R.id.cb_xy, "field 'cb_xy'", CheckBox.class);
    target.lin_xy = Utils.findRequiredViewAsType(source, R.id.lin_xy, "field 'lin_xy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    titleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the field into a local gives the null check below a stable value.
    T target = this.target;
    // A second call finds target already null and throws instead of touching listeners on views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhoneNum = null;
    target.etUserName = null;
    target.etAuthCode = null;
    target.btnAuthCode = null;
    target.invitationCodeTV = null;
    target.tvChangeLoginType = null;
    target.etInvitationCode = null;
    target.loginBtn = null;
    target.mTitle = null;
    target.invitationCodeContainer = null;
    target.txt_xy = null;
    target.cb_xy = null;
    target.lin_xy = null;

    // Listeners are cleared before the references are dropped because each anonymous listener
    // captures the activity, and leaving them on the views would keep it reachable.
    authCodeClickView.setOnClickListener(null);
    authCodeClickView = null;
    invitationCodeClickView.setOnClickListener(null);
    invitationCodeClickView = null;
    changeLoginTypeClickView.setOnClickListener(null);
    changeLoginTypeClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    xyClickView.setOnClickListener(null);
    xyClickView = null;
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;

    // Clearing target last marks the binding as spent for the check at the top.
    this.target = null;
  }
}
