/*
 * Binds the views of a ConditionAddAct layout to the activity's fields and sends clicks on three
 * of them to its onViewClicked. The constructor looks up each id under the given root view. If a
 * view is missing or has the wrong type, the lookup fails with the quoted field description. The
 * clickable views are kept so that unbind can detach their listeners. unbind clears the target's
 * fields, removes the listeners and drops the target, so a second call throws.
 */
package com.garlanix.secondcar.dealer.ui.activity.AgentOrder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ErrorView;

public class ConditionAddAct_ViewBinding<T extends ConditionAddAct> implements Unbinder {
  protected T target;

  /**
   * These three views are held only so unbind can remove the listeners the constructor installed
   * on them. All three are nulled there.
   */
  private View titleLeftClickView;

  private View errLayoutClickView;

  private View txtFillOrderClickView;

  public ConditionAddAct_ViewBinding(final T target, View view) {
    this.target = target;

    View titleLeftView = Utils.findRequiredView(view, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(titleLeftView, R.id.title_left, "field 'titleLeft'", AppCompatImageView.class);
    this.titleLeftClickView = titleLeftView;
    // DebouncingOnClickListener hands the click to doClick, which passes the clicked view on.
    // onViewClicked can then tell the three sources apart by id.
    titleLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleMiddle = Utils.findRequiredViewAsType(view, R.id.title_middle, "field 'titleMiddle'", AppCompatTextView.class);
    target.xrecyclerview = Utils.findRequiredViewAsType(view, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    View errLayoutView = Utils.findRequiredView(view, R.id.err_layout, "field 'errLayout' and method 'onViewClicked'");
    target.errLayout = Utils.castView(errLayoutView, R.id.err_layout, "field 'errLayout'", ErrorView.class);
    this.errLayoutClickView = errLayoutView;
    errLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relRecy = Utils.findRequiredViewAsType(view, R.id.relRecy, "field 'relRecy'", RelativeLayout.class);
    View txtFillOrderView = Utils.findRequiredView(view, R.id.txtFillOrder, "field 'txtFillOrder' and method 'onViewClicked'");
    target.txtFillOrder = Utils.castView(txtFillOrderView, R.id.txtFillOrder, "field 'txtFillOrder'", TextView.class);
    this.txtFillOrderClickView = txtFillOrderView;
    txtFillOrderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks an earlier unbind, so a repeat call fails instead of touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLeft = null;
    target.titleMiddle = null;
    target.xrecyclerview = null;
    target.errLayout = null;
    target.relRecy = null;
    target.txtFillOrder = null;

    this.titleLeftClickView.setOnClickListener(null);
    this.titleLeftClickView = null;
    this.errLayoutClickView.setOnClickListener(null);
    this.errLayoutClickView = null;
    this.txtFillOrderClickView.setOnClickListener(null);
    this.txtFillOrderClickView = null;

    this.target = null;
  }
}
