/*
 * Binds WebViewActivity's title text, web view, share label and bottom button by view id, and
 * sends clicks on the share label and the return label to the activity's onClick. unbind nulls the
 * four fields, detaches both listeners and clears target, so calling it twice throws.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.CustomButton;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  private View viewTitleRightTextView;

  private View viewTitleReturnTextView;

  public WebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.view_title_textView, "field 'tvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.jzg_webview, "field 'mWebView'", WebView.class);
    // The right-hand title label becomes the mShare field, so clicks on the id
    // view_title_right_textView are the ones onClick treats as share.
    view = Utils.findRequiredView(source, R.id.view_title_right_textView, "field 'mShare' and method 'onClick'");
    target.mShare = Utils.castView(view, R.id.view_title_right_textView, "field 'mShare'", TextView.class);
    viewTitleRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", CustomButton.class);
    // The return label is bound for clicks only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.view_title_return_textView, "method 'onClick'");
    viewTitleReturnTextView = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.mWebView = null;
    target.mShare = null;
    target.btnOk = null;

    viewTitleRightTextView.setOnClickListener(null);
    viewTitleRightTextView = null;
    viewTitleReturnTextView.setOnClickListener(null);
    viewTitleReturnTextView = null;

    this.target = null;
  }
}
