/*
 * Links VinRecognitionActivity's layout to its fields: the constructor fills five view fields and
 * routes clicks on three views to target.onClick through debouncing listeners. unbind reverses
 * this by nulling the fields and detaching those listeners, and it may run only once.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.QueryRecycleView;

public class VinRecognitionActivity_ViewBinding<T extends VinRecognitionActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  protected T target;

  /**
   * Clicked views are kept so unbind can detach their listeners after the target fields are gone.
   */
  private View view2131297442;

  private View view2131297594;

  private View view2131297436;

  public VinRecognitionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type, naming the field
    // in the message.
    target.rvVinRecognition = Utils.findRequiredViewAsType(source, R.id.rvVinRecognition, "field 'rvVinRecognition'", QueryRecycleView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'tvTitle'", TextView.class);
    // One lookup serves both the tvRight field and its click binding.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.title_right_tv, "field 'tvRight'", TextView.class);
    view2131297442 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlGroup = Utils.findRequiredViewAsType(source, R.id.rlGroup, "field 'rlGroup'", RelativeLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrderHistory, "method 'onClick'");
    view2131297594 = view;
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
    // A second unbind fails rather than acting on a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvVinRecognition = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlGroup = null;
    target.flContent = null;

    // Detaching listeners drops their references to the target, so it no longer receives clicks.
    view2131297442.setOnClickListener(null);
    view2131297442 = null;
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131297594.setOnClickListener(null);
    view2131297594 = null;

    this.target = null;
  }
}
