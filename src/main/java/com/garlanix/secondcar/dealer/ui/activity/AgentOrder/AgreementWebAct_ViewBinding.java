/*
 * Binds AgreementWebAct's title bar, web view, layout and confirm button to the activity's fields
 * by view id, and sends clicks on the return label and the confirm button to the activity's
 * onViewClicked. The constructor looks up each view in the inflated hierarchy and assigns it.
 * unbind later clears those fields and both listeners. It may run only once per binding.
 */
package com.garlanix.secondcar.dealer.ui.activity.AgentOrder;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.CustomButton;

public class AgreementWebAct_ViewBinding<T extends AgreementWebAct> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener; the activity's own field for the
   * same view is nulled separately.
   */
  private View viewTitleReturnTextView;

  private View btnOkView;

  public AgreementWebAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewTitleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_textView, "field 'viewTitleTextView'", TextView.class);
    target.jzgWebview = Utils.findRequiredViewAsType(source, R.id.jzg_webview, "field 'jzgWebview'", WebView.class);
    // Fetched as a plain View first so one reference serves both the typed field assignment and
    // the click listener below.
    view = Utils.findRequiredView(source, R.id.view_title_return_textView, "field 'viewTitleReturnTextView' and method 'onViewClicked'");
    target.viewTitleReturnTextView = Utils.castView(view, R.id.view_title_return_textView, "field 'viewTitleReturnTextView'", TextView.class);
    viewTitleReturnTextView = view;
    // Rapid repeated taps are debounced before reaching onViewClicked, which gets the clicked view
    // and can tell sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewTitleRightTextView = Utils.findRequiredViewAsType(source, R.id.view_title_right_textView, "field 'viewTitleRightTextView'", TextView.class);
    target.viewTitleRightSearchTextView = Utils.findRequiredViewAsType(source, R.id.view_title_right_search_textView, "field 'viewTitleRightSearchTextView'", TextView.class);
    target.viewTitleRightClearTextView = Utils.findRequiredViewAsType(source, R.id.view_title_right_clear_textView, "field 'viewTitleRightClearTextView'", TextView.class);
    target.viewTitleRightBlueTextView = Utils.findRequiredViewAsType(source, R.id.view_title_right_blue_textView, "field 'viewTitleRightBlueTextView'", TextView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rlLayout, "field 'rlLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", CustomButton.class);
    btnOkView = view;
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
    // After a first unbind target is null, so a second call throws here instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewTitleTextView = null;
    target.jzgWebview = null;
    target.viewTitleReturnTextView = null;
    target.viewTitleRightTextView = null;
    target.viewTitleRightSearchTextView = null;
    target.viewTitleRightClearTextView = null;
    target.viewTitleRightBlueTextView = null;
    target.rlLayout = null;
    target.btnOk = null;

    // The anonymous listeners capture target, so detaching them means these views no longer
    // reference the activity.
    viewTitleReturnTextView.setOnClickListener(null);
    viewTitleReturnTextView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;

    this.target = null;
  }
}
