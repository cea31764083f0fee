/*
 * Connects the layout's views to BuyAndSellActivity: it fills six view fields and routes clicks on
 * the title's right view, the floating button and the title's left view to onClick, addBuyAndSell
 * and OnFinish. unbind reverses this by clearing the fields and click listeners, and it may run
 * only once.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class BuyAndSellActivity_ViewBinding<T extends BuyAndSellActivity> implements Unbinder {
  protected T target;

  /**
   * Clicked views are kept here so unbind can detach their listeners.
   */
  private View view2131297441;

  private View view2131296629;

  private View view2131297436;

  /**
   * Each required lookup throws when the id is missing or the view has the wrong type, so a layout
   * without these ids fails at binding time.
   */
  @UiThread
  public BuyAndSellActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.title_radiogroup, "field 'mRadioGroup'", RadioGroup.class);
    target.title_radio1 = Utils.findRequiredViewAsType(source, R.id.title_radio1, "field 'title_radio1'", RadioButton.class);
    target.title_radio2 = Utils.findRequiredViewAsType(source, R.id.title_radio2, "field 'title_radio2'", RadioButton.class);
    target.mviewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mviewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mRightTitle' and method 'onClick'");
    target.mRightTitle = Utils.castView(view, R.id.title_right, "field 'mRightTitle'", TextView.class);
    view2131297441 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches the target
    // method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_btn, "field 'mFloatingActionButton' and method 'addBuyAndSell'");
    target.mFloatingActionButton = Utils.castView(view, R.id.fab_btn, "field 'mFloatingActionButton'", ImageView.class);
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBuyAndSell(p0);
      }
    });
    // The back arrow is bound only for its click; no target field holds it, only the reference
    // needed to detach its listener.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'OnFinish'");
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRadioGroup = null;
    target.title_radio1 = null;
    target.title_radio2 = null;
    target.mviewpager = null;
    target.mRightTitle = null;
    target.mFloatingActionButton = null;

    view2131297441.setOnClickListener(null);
    view2131297441 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131297436.setOnClickListener(null);
    view2131297436 = null;

    this.target = null;
  }
}
