/*
 * Puts the main web activity's views into its fields and sends clicks on the left title view to
 * its onClick, with unbind undoing both. The work runs in order: the constructor fills all fields
 * once, then unbind may run a single time before it throws.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.tencent.smtt.sdk.WebView;

public class JzgMainActivity_ViewBinding<T extends JzgMainActivity> implements Unbinder {
  protected T target;

  private View titleLeftView;

  /**
   * Every id used here must exist in the layout with a matching view type, or the lookup throws;
   * the quoted text names the field in that error message.
   */
  public JzgMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.errLayout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'errLayout'", ErrorView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onClick'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", AppCompatImageView.class);
    titleLeftView = view;
    // Rapid repeated taps are filtered out before the activity's onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleMiddle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'titleMiddle'", AppCompatTextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.webView = null;
    target.errLayout = null;
    target.titleLeft = null;
    target.titleMiddle = null;
    target.layoutTitle = null;

    // Detaching the listener drops its reference to the activity; the stored view exists only for
    // this step.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    // Clearing target makes any later unbind call fail with IllegalStateException.
    this.target = null;
  }
}
