/*
 * Connects a MineBuyAndSellRecord to the views under a layout root, and wires its click listeners
 * through ButterKnife's Utils. The constructor finds each required view by id and casts it to its
 * field's type. For each clickable view it also keeps the view in a private field, so unbind can
 * later detach that view's listener. Clicks on the title-right, delete and title-left views go to
 * target.onClick, and the fab_btn view calls addBuyAndSell. unbind clears the target's fields and
 * the listeners, then drops target, so a second call fails.
 */
package com.garlanix.secondcar.dealer.ui.activity.buyandsell;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class MineBuyAndSellRecord_ViewBinding<T extends MineBuyAndSellRecord> implements Unbinder {
  protected T target;

  private View view2131297441;

  private View view2131296629;

  private View view2131296565;

  private View view2131297436;

  /**
   * findRequiredView and findRequiredViewAsType fail if source has no view with the id. The quoted
   * description names the field or method that needed it in that error, so every listed id must
   * exist in the bound layout.
   */
  public MineBuyAndSellRecord_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.title_radiogroup, "field 'mRadioGroup'", RadioGroup.class);
    target.title_radio1 = Utils.findRequiredViewAsType(source, R.id.title_radio1, "field 'title_radio1'", RadioButton.class);
    target.title_radio2 = Utils.findRequiredViewAsType(source, R.id.title_radio2, "field 'title_radio2'", RadioButton.class);
    target.mviewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mviewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    // The same view is kept here as well as on the target, so unbind can still reach it to remove
    // the listener after the target field is nulled.
    view2131297441 = view;
    // The debouncing base class filters rapid repeat clicks before calling doClick, so onClick is
    // not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_btn, "field 'mFb' and method 'addBuyAndSell'");
    target.mFb = Utils.castView(view, R.id.fab_btn, "field 'mFb'", ImageView.class);
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBuyAndSell(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onClick'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", Button.class);
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_left has no field on the target; only its click is bound, so this private field is the
    // only reference to it that unbind can use.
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
    // target is read first and nulled last, so calling unbind again throws at once instead of
    // failing on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRadioGroup = null;
    target.title_radio1 = null;
    target.title_radio2 = null;
    target.mviewpager = null;
    target.title_right = null;
    target.mFb = null;
    target.mDelete = null;

    view2131297441.setOnClickListener(null);
    view2131297441 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
    view2131297436.setOnClickListener(null);
    view2131297436 = null;

    this.target = null;
  }
}
