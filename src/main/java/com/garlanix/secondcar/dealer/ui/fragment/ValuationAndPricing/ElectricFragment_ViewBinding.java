/*
 * Binds an ElectricFragment to its inflated layout. The constructor finds ten yes/no text views, a
 * submit view, a free-times label and the title-bar views in the given root, and writes them into
 * the fragment's package-visible fields. All eleven clickable views send their clicks to the
 * single onClick method on the fragment, which tells them apart by view id. Each clickable view is
 * also kept in a private field here so unbind can clear its listener. The fragment calls unbind
 * from onDestroyView, and it must not be called twice.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class ElectricFragment_ViewBinding<T extends ElectricFragment> implements Unbinder {
  /**
   * Nulled at the end of unbind; a non-null value means the bindings are still live.
   */
  protected T target;

  /**
   * These eleven fields keep the clickable views only so unbind can remove their listeners; the
   * fragment itself reads the typed fields set on target.
   */
  private View txtNo1ClickView;

  private View txtYes1ClickView;

  private View txtNo2ClickView;

  private View txtYes2ClickView;

  private View txtNo3ClickView;

  private View txtYes3ClickView;

  private View txtNo4ClickView;

  private View txtYes4ClickView;

  private View txtNo5ClickView;

  private View txtYes5ClickView;

  private View txtSubmitValuationClickView;

  public ElectricFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is missing from
    // the layout. A layout that drops any of these views therefore breaks binding at once instead
    // of leaving a null field.
    view = Utils.findRequiredView(source, R.id.txt_no_1, "field 'txtNo1' and method 'onClick'");
    target.txtNo1 = Utils.castView(view, R.id.txt_no_1, "field 'txtNo1'", TextView.class);
    txtNo1ClickView = view;
    // The debouncing listener suppresses clicks that arrive right after one has been handled, so a
    // fast double tap on a yes or no button yields a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_yes_1, "field 'txtYes1' and method 'onClick'");
    target.txtYes1 = Utils.castView(view, R.id.txt_yes_1, "field 'txtYes1'", TextView.class);
    txtYes1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_no_2, "field 'txtNo2' and method 'onClick'");
    target.txtNo2 = Utils.castView(view, R.id.txt_no_2, "field 'txtNo2'", TextView.class);
    txtNo2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_yes_2, "field 'txtYes2' and method 'onClick'");
    target.txtYes2 = Utils.castView(view, R.id.txt_yes_2, "field 'txtYes2'", TextView.class);
    txtYes2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_no_3, "field 'txtNo3' and method 'onClick'");
    target.txtNo3 = Utils.castView(view, R.id.txt_no_3, "field 'txtNo3'", TextView.class);
    txtNo3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_yes_3, "field 'txtYes3' and method 'onClick'");
    target.txtYes3 = Utils.castView(view, R.id.txt_yes_3, "field 'txtYes3'", TextView.class);
    txtYes3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_no_4, "field 'txtNo4' and method 'onClick'");
    target.txtNo4 = Utils.castView(view, R.id.txt_no_4, "field 'txtNo4'", TextView.class);
    txtNo4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_yes_4, "field 'txtYes4' and method 'onClick'");
    target.txtYes4 = Utils.castView(view, R.id.txt_yes_4, "field 'txtYes4'", TextView.class);
    txtYes4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_no_5, "field 'txtNo5' and method 'onClick'");
    target.txtNo5 = Utils.castView(view, R.id.txt_no_5, "field 'txtNo5'", TextView.class);
    txtNo5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_yes_5, "field 'txtYes5' and method 'onClick'");
    target.txtYes5 = Utils.castView(view, R.id.txt_yes_5, "field 'txtYes5'", TextView.class);
    txtYes5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit view shares onClick with the answer buttons; the fragment's switch tells it apart
    // by R.id.txt_submit_valuation.
    view = Utils.findRequiredView(source, R.id.txt_submit_valuation, "field 'txtSubmitValuation' and method 'onClick'");
    target.txtSubmitValuation = Utils.castView(view, R.id.txt_submit_valuation, "field 'txtSubmitValuation'", TextView.class);
    txtSubmitValuationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are bound without listeners. titleLeft gets its finish listener later in
    // the fragment's initAfterOnCreate, and unbind does not detach that listener.
    target.txtFreeValuationTimes = Utils.findRequiredViewAsType(source, R.id.txt_free_valuation_times, "field 'txtFreeValuationTimes'", TextView.class);
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", AppCompatImageView.class);
    target.titleMiddle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'titleMiddle'", AppCompatTextView.class);
    target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'titleRightTv'", AppCompatTextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", AppCompatImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets them go with the destroyed view hierarchy. Fragment
    // code that runs after onDestroyView must not use these fields.
    target.txtNo1 = null;
    target.txtYes1 = null;
    target.txtNo2 = null;
    target.txtYes2 = null;
    target.txtNo3 = null;
    target.txtYes3 = null;
    target.txtNo4 = null;
    target.txtYes4 = null;
    target.txtNo5 = null;
    target.txtYes5 = null;
    target.txtSubmitValuation = null;
    target.txtFreeValuationTimes = null;
    target.titleLeft = null;
    target.titleMiddle = null;
    target.titleRightTv = null;
    target.titleRight = null;
    target.layoutTitle = null;

    // Detaching each listener drops the anonymous listener's reference to target, so the old views
    // no longer hold on to the fragment.
    txtNo1ClickView.setOnClickListener(null);
    txtNo1ClickView = null;
    txtYes1ClickView.setOnClickListener(null);
    txtYes1ClickView = null;
    txtNo2ClickView.setOnClickListener(null);
    txtNo2ClickView = null;
    txtYes2ClickView.setOnClickListener(null);
    txtYes2ClickView = null;
    txtNo3ClickView.setOnClickListener(null);
    txtNo3ClickView = null;
    txtYes3ClickView.setOnClickListener(null);
    txtYes3ClickView = null;
    txtNo4ClickView.setOnClickListener(null);
    txtNo4ClickView = null;
    txtYes4ClickView.setOnClickListener(null);
    txtYes4ClickView = null;
    txtNo5ClickView.setOnClickListener(null);
    txtNo5ClickView = null;
    txtYes5ClickView.setOnClickListener(null);
    txtYes5ClickView = null;
    txtSubmitValuationClickView.setOnClickListener(null);
    txtSubmitValuationClickView = null;

    // Marks the binder as spent, which is what the guard at the top of unbind checks.
    this.target = null;
  }
}
