/*
 * Connects the layout views to SpeechRecogActivity and tears the connection down again. The
 * constructor looks up each required view by id, writes it into the activity's package-visible
 * fields, and attaches debounced click listeners that send taps on title_left and vAnchors to
 * onViewClicked. unbind clears those fields and listeners and may be called only once; a second
 * call throws.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.WaveView;

public class SpeechRecogActivity_ViewBinding<T extends SpeechRecogActivity> implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, and that null marks the binding as cleared.
   */
  protected T target;

  /**
   * Keeps the title_left view so that unbind can detach its listener.
   */
  private View view2131297436;

  /**
   * Keeps the vAnchors view for the same reason.
   */
  private View view2131298074;

  public SpeechRecogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is missing from the layout or the view has a
    // different type, so the fields are set once this constructor returns.
    target.titleMiddle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'titleMiddle'", AppCompatTextView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'waveView'", WaveView.class);
    target.txtResult = Utils.findRequiredViewAsType(source, R.id.txtResult, "field 'txtResult'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.txtGuideTips = Utils.findRequiredViewAsType(source, R.id.txtGuideTips, "field 'txtGuideTips'", TextView.class);
    target.txtResultTips = Utils.findRequiredViewAsType(source, R.id.txtResultTips, "field 'txtResultTips'", TextView.class);
    target.recyResult = Utils.findRequiredViewAsType(source, R.id.recyResult, "field 'recyResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    view2131297436 = view;
    // A DebouncingOnClickListener drops repeated taps that arrive close together, so one quick
    // double tap on vAnchors does not start and then stop listening at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vAnchors, "method 'onViewClicked'");
    view2131298074 = view;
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
    // The null target shows that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleMiddle = null;
    target.waveView = null;
    target.txtResult = null;
    target.tvTips = null;
    target.txtGuideTips = null;
    target.txtResultTips = null;
    target.recyResult = null;

    // Detaching the listeners removes the closures that hold the activity, and only then is the
    // target released.
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131298074.setOnClickListener(null);
    view2131298074 = null;

    this.target = null;
  }
}
