/*
 * Binds views from a CarProblemIdentificationActivity layout onto the activity's fields and routes
 * clicks on the nine device text views to the activity's onClick. The constructor finds each view
 * by resource id inside the given source view, casts it to the field's type and assigns it. unbind
 * reverses this: it clears those fields, detaches the click listeners and drops the target. The
 * instance keeps the target and the nine clickable views so it can remove their listeners later,
 * and unbind can run only once.
 */
package com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

/**
 * The type parameter lets one binding serve subclasses of the activity, since it touches only
 * fields and onClick reachable through CarProblemIdentificationActivity.
 */
public class CarProblemIdentificationActivity_ViewBinding<T extends CarProblemIdentificationActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. It is set in the constructor and nulled at the end of
   * unbind, and that null is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each of these nine fields keeps the view that got a click listener, so unbind can detach that
   * exact listener. They are separate from the activity's own txtDevice fields, which unbind
   * clears first.
   */
  private View txtDevice1View;

  private View txtDevice2View;

  private View txtDevice3View;

  private View txtDevice4View;

  private View txtDevice5View;

  private View txtDevice6View;

  private View txtDevice7View;

  private View txtDevice8View;

  private View txtDevice9View;

  /**
   * Every lookup here is required, so a layout missing any of these ids makes the constructor
   * throw instead of leaving a null field.
   */
  public CarProblemIdentificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.valuationHistoryTabLayout = Utils.findRequiredViewAsType(source, R.id.valuation_history_tabLayout, "field 'valuationHistoryTabLayout'", TabLayout.class);
    target.vpFreeValuation = Utils.findRequiredViewAsType(source, R.id.vp_free_valuation, "field 'vpFreeValuation'", ViewPager.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    // A single variable is reused for each of the nine clickable views below: found once, cast for
    // the field, kept for unbind, then given a listener.
    View view;
    // The description string only appears in the error message, when the id is absent or the cast
    // fails.
    view = Utils.findRequiredView(source, R.id.txt_device1, "field 'txtDevice1' and method 'onClick'");
    target.txtDevice1 = Utils.castView(view, R.id.txt_device1, "field 'txtDevice1'", TextView.class);
    txtDevice1View = view;
    // DebouncingOnClickListener ignores further clicks until the main loop has run once after the
    // first, so a fast double tap reaches onClick only once. p0 is the clicked view, which lets
    // the single onClick tell the nine devices apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_device2, "field 'txtDevice2' and method 'onClick'");
    target.txtDevice2 = Utils.castView(view, R.id.txt_device2, "field 'txtDevice2'", TextView.class);
    txtDevice2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_device3, "field 'txtDevice3' and method 'onClick'");
    target.txtDevice3 = Utils.castView(view, R.id.txt_device3, "field 'txtDevice3'", TextView.class);
    txtDevice3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_device4, "field 'txtDevice4' and method 'onClick'");
    target.txtDevice4 = Utils.castView(view, R.id.txt_device4, "field 'txtDevice4'", TextView.class);
    txtDevice4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_device5, "field 'txtDevice5' and method 'onClick'");
    target.txtDevice5 = Utils.castView(view, R.id.txt_device5, "field 'txtDevice5'", TextView.class);
    txtDevice5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_device6, "field 'txtDevice6' and method 'onClick'");
    target.txtDevice6 = Utils.castView(view, R.id.txt_device6, "field 'txtDevice6'", TextView.class);
    txtDevice6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_device7, "field 'txtDevice7' and method 'onClick'");
    target.txtDevice7 = Utils.castView(view, R.id.txt_device7, "field 'txtDevice7'", TextView.class);
    txtDevice7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_device8, "field 'txtDevice8' and method 'onClick'");
    target.txtDevice8 = Utils.castView(view, R.id.txt_device8, "field 'txtDevice8'", TextView.class);
    txtDevice8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_device9, "field 'txtDevice9' and method 'onClick'");
    target.txtDevice9 = Utils.castView(view, R.id.txt_device9, "field 'txtDevice9'", TextView.class);
    txtDevice9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The dot views and title bar parts are plain fields with no listeners, so unbind only has to
    // null them.
    target.viewDot1 = Utils.findRequiredViewAsType(source, R.id.view_dot1, "field 'viewDot1'", TextView.class);
    target.viewDot2 = Utils.findRequiredViewAsType(source, R.id.view_dot2, "field 'viewDot2'", TextView.class);
    target.viewDot3 = Utils.findRequiredViewAsType(source, R.id.view_dot3, "field 'viewDot3'", TextView.class);
    target.viewDot4 = Utils.findRequiredViewAsType(source, R.id.view_dot4, "field 'viewDot4'", TextView.class);
    target.viewDot5 = Utils.findRequiredViewAsType(source, R.id.view_dot5, "field 'viewDot5'", TextView.class);
    target.viewDot6 = Utils.findRequiredViewAsType(source, R.id.view_dot6, "field 'viewDot6'", TextView.class);
    target.viewDot7 = Utils.findRequiredViewAsType(source, R.id.view_dot7, "field 'viewDot7'", TextView.class);
    target.viewDot8 = Utils.findRequiredViewAsType(source, R.id.view_dot8, "field 'viewDot8'", TextView.class);
    target.viewDot9 = Utils.findRequiredViewAsType(source, R.id.view_dot9, "field 'viewDot9'", TextView.class);
    // The title bar views use the AppCompat types, so the layout must declare compatible classes
    // or the cast check throws.
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", AppCompatImageView.class);
    target.titleMiddle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'titleMiddle'", AppCompatTextView.class);
    target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'titleRightTv'", AppCompatTextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", AppCompatImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local so the null check and the clearing below use one read of it.
    T target = this.target;
    // A repeated unbind fails here with a clear message instead of failing on null views further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // outlives its layout.
    target.valuationHistoryTabLayout = null;
    target.vpFreeValuation = null;
    target.llParent = null;
    target.txtDevice1 = null;
    target.txtDevice2 = null;
    target.txtDevice3 = null;
    target.txtDevice4 = null;
    target.txtDevice5 = null;
    target.txtDevice6 = null;
    target.txtDevice7 = null;
    target.txtDevice8 = null;
    target.txtDevice9 = null;
    target.viewDot1 = null;
    target.viewDot2 = null;
    target.viewDot3 = null;
    target.viewDot4 = null;
    target.viewDot5 = null;
    target.viewDot6 = null;
    target.viewDot7 = null;
    target.viewDot8 = null;
    target.viewDot9 = null;
    target.titleLeft = null;
    target.titleMiddle = null;
    target.titleRightTv = null;
    target.titleRight = null;
    target.layoutTitle = null;

    // Listeners are removed through the kept references because the target fields were nulled just
    // above. Each anonymous listener holds target, so a listener left attached would keep the
    // activity reachable from the view.
    txtDevice1View.setOnClickListener(null);
    txtDevice1View = null;
    txtDevice2View.setOnClickListener(null);
    txtDevice2View = null;
    txtDevice3View.setOnClickListener(null);
    txtDevice3View = null;
    txtDevice4View.setOnClickListener(null);
    txtDevice4View = null;
    txtDevice5View.setOnClickListener(null);
    txtDevice5View = null;
    txtDevice6View.setOnClickListener(null);
    txtDevice6View = null;
    txtDevice7View.setOnClickListener(null);
    txtDevice7View = null;
    txtDevice8View.setOnClickListener(null);
    txtDevice8View = null;
    txtDevice9View.setOnClickListener(null);
    txtDevice9View = null;

    // This is cleared last, and from here on any further unbind call throws.
    this.target = null;
  }
}
