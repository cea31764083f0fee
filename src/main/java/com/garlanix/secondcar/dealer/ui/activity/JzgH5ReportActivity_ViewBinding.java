/*
 * Puts the report activity's progress bar, web view, error view and title views into its fields,
 * and sends clicks on the left title view to the activity's onClick. The constructor fills every
 * field from the source view, and unbind clears them again. unbind must come after the constructor
 * and may run only once.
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

public class JzgH5ReportActivity_ViewBinding<T extends JzgH5ReportActivity> implements Unbinder {
  protected T target;

  private View titleLeftView;

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type, so the layout
   * must contain all six ids; the quoted string names the field in that error.
   */
  public JzgH5ReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.errLayout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'errLayout'", ErrorView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onClick'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", AppCompatImageView.class);
    titleLeftView = view;
    // The debouncing listener ignores rapid repeated taps before handing the click to the
    // activity.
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

    // The view is kept so its listener can be removed here; otherwise the listener would still
    // hold the activity through target.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    // With target null, a second unbind call throws IllegalStateException.
    this.target = null;
  }
}
