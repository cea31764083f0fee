/*
 * Connects DifferenceConfigSelectActivity's view fields and click handling to its inflated layout
 * through ButterKnife. The constructor looks up each required view by id, assigns it to the
 * target's fields, and routes clicks on btnSelect and title_left to the target's onClick through
 * DebouncingOnClickListener. unbind reverses all of this and may run only once.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.scrolltag.HorizontalScrollTagView;

public class DifferenceConfigSelectActivity_ViewBinding<T extends DifferenceConfigSelectActivity> implements Unbinder {
  protected T target;

  /**
   * The btnSelect view, kept so unbind can detach its listener.
   */
  private View view2131296375;

  /**
   * The title_left view, kept for the same reason; it has a click handler but no field on the
   * target.
   */
  private View view2131297436;

  public DifferenceConfigSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'tvTitle'", TextView.class);
    target.tvSelectedConfig = Utils.findRequiredViewAsType(source, R.id.tvSelectedConfig, "field 'tvSelectedConfig'", TextView.class);
    target.tvSplit = Utils.findRequiredViewAsType(source, R.id.tvSplit, "field 'tvSplit'", TextView.class);
    target.tvTotalConfig = Utils.findRequiredViewAsType(source, R.id.tvTotalConfig, "field 'tvTotalConfig'", TextView.class);
    target.scrollTagView = Utils.findRequiredViewAsType(source, R.id.scrollTagView, "field 'scrollTagView'", HorizontalScrollTagView.class);
    target.rvDiffConfig = Utils.findRequiredViewAsType(source, R.id.rvDiffConfig, "field 'rvDiffConfig'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnSelect, "field 'btnSelect' and method 'onClick'");
    target.btnSelect = Utils.castView(view, R.id.btnSelect, "field 'btnSelect'", Button.class);
    view2131296375 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    view2131297436 = view;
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
    // A null target means bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvSelectedConfig = null;
    target.tvSplit = null;
    target.tvTotalConfig = null;
    target.scrollTagView = null;
    target.rvDiffConfig = null;
    target.btnSelect = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131297436.setOnClickListener(null);
    view2131297436 = null;

    this.target = null;
  }
}
