/*
 * Binds views from a source hierarchy into fields of a VehicleConditionActivity by resource id,
 * and routes clicks on nine views to the activity's single onClick method. The constructor does
 * all lookups and wiring at once, and unbind reverses them: it clears the fields, detaches the
 * listeners and drops the target. The class keeps private references to every view that has a
 * listener, so unbind can reach them without the activity's fields. A binding can be unbound only
 * once, because the second call finds target null and throws.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.view.MyRecyclerView;

/**
 * The bound type T may be the activity or any subclass, since every field written is inherited
 * from VehicleConditionActivity.
 */
public class VehicleConditionActivity_ViewBinding<T extends VehicleConditionActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards; unbind uses this null as its
   * already-cleared flag.
   */
  protected T target;

  /**
   * Each of these private views holds a click listener that captures the target, so unbind must
   * detach it before the reference is dropped.
   */
  private View stepOneView;

  private View stepTwoView;

  private View stepThreeView;

  private View stepFourView;

  private View stepFiveView;

  private View stepSixView;

  private View stepSevenView;

  /**
   * The back title view and the submit view get listeners but no target field, so these references
   * are the only handles unbind has on them.
   */
  private View titleLeftView;

  private View submitValuationView;

  /**
   * Each required lookup throws if its id is absent from source or the view has the wrong class,
   * so binding fails at once instead of leaving a null field to surface later; fields assigned
   * before a failure stay set.
   */
  public VehicleConditionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view, so the same instance can both fill a field and
    // receive a listener.
    View view;
    // The quoted description is only used in the exception message when the lookup fails.
    target.titleMiddle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'titleMiddle'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'titleRight'", TextView.class);
    target.rvVehicleAppearance = Utils.findRequiredViewAsType(source, R.id.rv_vehicle_appearance, "field 'rvVehicleAppearance'", MyRecyclerView.class);
    target.rlProgressBar = Utils.findRequiredViewAsType(source, R.id.rl_progress_bar, "field 'rlProgressBar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.llStep = Utils.findRequiredViewAsType(source, R.id.ll_step, "field 'llStep'", LinearLayout.class);
    target.llLastStep = Utils.findRequiredViewAsType(source, R.id.ll_last_step, "field 'llLastStep'", LinearLayout.class);
    // Unlike findRequiredViewAsType, this fetches the view untyped first, then casts it for the
    // field; the untyped view is what gets stored and wired.
    view = Utils.findRequiredView(source, R.id.step_one, "field 'stepOne' and method 'onClick'");
    target.stepOne = Utils.castView(view, R.id.step_one, "field 'stepOne'", TextView.class);
    stepOneView = view;
    // The clicked view is passed through unchanged, so target.onClick has to tell the step buttons
    // apart by the view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Divider lines are kept as plain View with no cast, since only generic View behaviour is
    // needed.
    target.divideLineOne = Utils.findRequiredView(source, R.id.divide_line_one, "field 'divideLineOne'");
    view = Utils.findRequiredView(source, R.id.step_two, "field 'stepTwo' and method 'onClick'");
    target.stepTwo = Utils.castView(view, R.id.step_two, "field 'stepTwo'", TextView.class);
    stepTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.divideLineTwo = Utils.findRequiredView(source, R.id.divide_line_two, "field 'divideLineTwo'");
    view = Utils.findRequiredView(source, R.id.step_three, "field 'stepThree' and method 'onClick'");
    target.stepThree = Utils.castView(view, R.id.step_three, "field 'stepThree'", TextView.class);
    stepThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.divideLineThree = Utils.findRequiredView(source, R.id.divide_line_three, "field 'divideLineThree'");
    view = Utils.findRequiredView(source, R.id.step_four, "field 'stepFour' and method 'onClick'");
    target.stepFour = Utils.castView(view, R.id.step_four, "field 'stepFour'", TextView.class);
    stepFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.divideLineFour = Utils.findRequiredView(source, R.id.divide_line_four, "field 'divideLineFour'");
    view = Utils.findRequiredView(source, R.id.step_five, "field 'stepFive' and method 'onClick'");
    target.stepFive = Utils.castView(view, R.id.step_five, "field 'stepFive'", TextView.class);
    stepFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.divideLineFive = Utils.findRequiredView(source, R.id.divide_line_five, "field 'divideLineFive'");
    view = Utils.findRequiredView(source, R.id.step_six, "field 'stepSix' and method 'onClick'");
    target.stepSix = Utils.castView(view, R.id.step_six, "field 'stepSix'", TextView.class);
    stepSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.divideLineSix = Utils.findRequiredView(source, R.id.divide_line_six, "field 'divideLineSix'");
    view = Utils.findRequiredView(source, R.id.step_seven, "field 'stepSeven' and method 'onClick'");
    target.stepSeven = Utils.castView(view, R.id.step_seven, "field 'stepSeven'", TextView.class);
    stepSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These seven text views have no listeners, so unbind only nulls their fields.
    target.tvStepOneData = Utils.findRequiredViewAsType(source, R.id.tv_step_one_data, "field 'tvStepOneData'", TextView.class);
    target.tvStepTwoData = Utils.findRequiredViewAsType(source, R.id.tv_step_two_data, "field 'tvStepTwoData'", TextView.class);
    target.tvStepThreeData = Utils.findRequiredViewAsType(source, R.id.tv_step_three_data, "field 'tvStepThreeData'", TextView.class);
    target.tvStepFourData = Utils.findRequiredViewAsType(source, R.id.tv_step_four_data, "field 'tvStepFourData'", TextView.class);
    target.tvStepFiveData = Utils.findRequiredViewAsType(source, R.id.tv_step_five_data, "field 'tvStepFiveData'", TextView.class);
    target.tvStepSixData = Utils.findRequiredViewAsType(source, R.id.tv_step_six_data, "field 'tvStepSixData'", TextView.class);
    target.tvStepSevenData = Utils.findRequiredViewAsType(source, R.id.tv_step_seven_data, "field 'tvStepSevenData'", TextView.class);
    // Only a listener is attached here; the activity has no field for this view, hence the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Clicks on the submit view go to the same onClick as the step buttons.
    view = Utils.findRequiredView(source, R.id.txt_submit_valuation, "method 'onClick'");
    submitValuationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can be cleared through it even though this.target is nulled
    // at the end.
    T target = this.target;
    // A second unbind, or one after clearing, fails loudly rather than dereferencing null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from keeping views alive after its layout is torn
    // down.
    target.titleMiddle = null;
    target.titleRight = null;
    target.rvVehicleAppearance = null;
    target.rlProgressBar = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.llStep = null;
    target.llLastStep = null;
    target.stepOne = null;
    target.divideLineOne = null;
    target.stepTwo = null;
    target.divideLineTwo = null;
    target.stepThree = null;
    target.divideLineThree = null;
    target.stepFour = null;
    target.divideLineFour = null;
    target.stepFive = null;
    target.divideLineFive = null;
    target.stepSix = null;
    target.divideLineSix = null;
    target.stepSeven = null;
    target.tvStepOneData = null;
    target.tvStepTwoData = null;
    target.tvStepThreeData = null;
    target.tvStepFourData = null;
    target.tvStepFiveData = null;
    target.tvStepSixData = null;
    target.tvStepSevenData = null;

    // The listener is removed before the reference is dropped; otherwise the view would keep
    // holding the anonymous listener and, through it, the target activity.
    stepOneView.setOnClickListener(null);
    stepOneView = null;
    stepTwoView.setOnClickListener(null);
    stepTwoView = null;
    stepThreeView.setOnClickListener(null);
    stepThreeView = null;
    stepFourView.setOnClickListener(null);
    stepFourView = null;
    stepFiveView.setOnClickListener(null);
    stepFiveView = null;
    stepSixView.setOnClickListener(null);
    stepSixView = null;
    stepSevenView.setOnClickListener(null);
    stepSevenView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    submitValuationView.setOnClickListener(null);
    submitValuationView = null;

    // Cleared last, so the check above fires on any later call.
    this.target = null;
  }
}
