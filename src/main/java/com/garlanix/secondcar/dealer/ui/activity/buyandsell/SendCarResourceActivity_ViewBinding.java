/*
 * Connects SendCarResourceActivity's four view fields to views found in the given source View,
 * casting each to its declared type. The back arrow, create button and send button each also get a
 * DebouncingOnClickListener that forwards to the activity's onClick. References to those three
 * views are kept so unbind can detach the listeners. unbind reverses all of this and may run only
 * once.
 */
package com.garlanix.secondcar.dealer.ui.activity.buyandsell;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.DrawableCanterButton;

public class SendCarResourceActivity_ViewBinding<T extends SendCarResourceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear this view's click listener; the same holds for the two fields
   * below.
   */
  private View view2131297436;

  private View view2131296536;

  private View view2131297353;

  public SendCarResourceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onClick'");
    target.title_left = Utils.castView(view, R.id.title_left, "field 'title_left'", AppCompatImageView.class);
    view2131297436 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap cannot
    // fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_middle is bound without a listener because it only shows text.
    target.title_middle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'title_middle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.create_car_resource_btn, "field 'create_car_resource_btn' and method 'onClick'");
    target.create_car_resource_btn = Utils.castView(view, R.id.create_car_resource_btn, "field 'create_car_resource_btn'", DrawableCanterButton.class);
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'send_btn' and method 'onClick'");
    target.send_btn = Utils.castView(view, R.id.send_btn, "field 'send_btn'", DrawableCanterButton.class);
    view2131297353 = view;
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
    // target is set to null at the end of this method, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_left = null;
    target.title_middle = null;
    target.create_car_resource_btn = null;
    target.send_btn = null;

    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131297353.setOnClickListener(null);
    view2131297353 = null;

    this.target = null;
  }
}
