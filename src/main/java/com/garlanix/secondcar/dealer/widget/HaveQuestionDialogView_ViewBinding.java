/*
 * Connects a HaveQuestionDialogView to its layout by filling ivX, rvDoubtRecord and btnSure.
 * Clicks on ivX and btnSure go to onViewClicked through debounced listeners. unbind reverses this,
 * and a second call throws.
 */
package com.garlanix.secondcar.dealer.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class HaveQuestionDialogView_ViewBinding<T extends HaveQuestionDialogView> implements Unbinder {
  protected T target;

  private View ivXClickView;

  private View btnSureClickView;

  public HaveQuestionDialogView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The close icon is both a field and a click target, so it is fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.ivX, "field 'ivX' and method 'onViewClicked'");
    target.ivX = Utils.castView(view, R.id.ivX, "field 'ivX'", ImageView.class);
    ivXClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list gets no listener, so it needs no click-view field.
    target.rvDoubtRecord = Utils.findRequiredViewAsType(source, R.id.rvDoubtRecord, "field 'rvDoubtRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivX = null;
    target.rvDoubtRecord = null;
    target.btnSure = null;

    // Removing the listeners drops their captured reference to the target.
    ivXClickView.setOnClickListener(null);
    ivXClickView = null;
    btnSureClickView.setOnClickListener(null);
    btnSureClickView = null;

    this.target = null;
  }
}
