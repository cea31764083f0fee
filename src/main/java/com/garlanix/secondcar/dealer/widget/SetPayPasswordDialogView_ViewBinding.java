/*
 * ButterKnife binding for SetPayPasswordDialogView. The constructor looks up each view by id in
 * the source tree, assigns the target's fields and routes clicks on tvGoON, tvCancle and
 * llCancleDialog to the target's onClick. The clickable views are kept here so that unbind can
 * clear their listeners and release the target.
 */
package com.garlanix.secondcar.dealer.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class SetPayPasswordDialogView_ViewBinding<T extends SetPayPasswordDialogView> implements Unbinder {
  protected T target;

  private View tvGoONView;

  private View tvCancleView;

  private View llCancleDialogView;

  @UiThread
  public SetPayPasswordDialogView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is missing or the view has the wrong type, and
    // the given field description goes into the message.
    target.tvDialogTiltle = Utils.findRequiredViewAsType(source, R.id.tvDialogTiltle, "field 'tvDialogTiltle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGoON, "field 'tvGoON' and method 'onClick'");
    target.tvGoON = Utils.castView(view, R.id.tvGoON, "field 'tvGoON'", TextView.class);
    tvGoONView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a posted
    // re-enable runs, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.tvCancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // llCancleDialog has no field on the target; only its click is bound.
    view = Utils.findRequiredView(source, R.id.llCancleDialog, "method 'onClick'");
    llCancleDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears the fields and listeners so the view tree and the target can be released; a second call
   * throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDialogTiltle = null;
    target.tvDesc = null;
    target.tvGoON = null;
    target.tvCancle = null;

    tvGoONView.setOnClickListener(null);
    tvGoONView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    llCancleDialogView.setOnClickListener(null);
    llCancleDialogView = null;

    this.target = null;
  }
}
