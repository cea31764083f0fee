/*
 * Binds the sell-car form's views from a source view into fields of a
 * CreateSellCarInformationActivity, and later releases them. The constructor looks up each view by
 * id, casts it into the matching field of the target, and attaches click listeners. Eight
 * clickable rows and title buttons forward to target.onAllClick, and the submit button forwards to
 * target.submit. unbind reverses all of this exactly once: it nulls the target's fields, detaches
 * every stored listener, and drops the target. A second call throws.
 */
package com.garlanix.secondcar.dealer.ui.activity.buyandsell;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.CustomEditButtonItemView;
import com.garlanix.secondcar.dealer.widget.CustomEditTextItemView;
import com.garlanix.secondcar.dealer.widget.CustomEditUnitItemView;
import com.garlanix.secondcar.dealer.widget.CustomJumpItemView;
import com.garlanix.secondcar.dealer.widget.CustomMultiLineRadioButtonLimitView;
import com.garlanix.secondcar.dealer.widget.CustomMultiLineReadTimeLimitView;

/**
 * Holds the target plus the nine views that received listeners, so that unbind can detach them
 * later.
 */
public class CreateSellCarInformationActivity_ViewBinding<T extends CreateSellCarInformationActivity> implements Unbinder {
  /**
   * Each field named view followed by digits keeps one view that got a click listener. Nothing
   * else reads these fields; they exist so that unbind can call setOnClickListener(null) on the
   * same nine views.
   */
  private View view2131297436;
  private View view2131297442;
  private View view2131296555;
  private View view2131296543;
  private View view2131296541;
  private View view2131296550;
  private View view2131296551;
  private View view2131296542;
  private View view2131296393;
  /**
   * Non-null between construction and unbind; unbind uses null here to detect that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type throws
   * IllegalStateException while binding. The quoted description strings serve only as the text of
   * that error.
   */
  public CreateSellCarInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.content_relative = Utils.findRequiredViewAsType(source, R.id.content_relative, "field 'content_relative'", RelativeLayout.class);
    // Uses findRequiredView plus castView instead of a single call because the raw view is needed
    // twice: once for the field and once for the listener kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onAllClick'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", AppCompatImageView.class);
    view2131297436 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick. Passing p0 lets
    // onAllClick pick the action by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    target.title_middle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'title_middle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'title_right_tv' and method 'onAllClick'");
    target.title_right_tv = Utils.castView(view, R.id.title_right_tv, "field 'title_right_tv'", AppCompatTextView.class);
    view2131297442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", AppCompatImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.customVin, "field 'customVin' and method 'onAllClick'");
    target.customVin = Utils.castView(view, R.id.customVin, "field 'customVin'", CustomEditButtonItemView.class);
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    target.custom_multi_line = Utils.findRequiredViewAsType(source, R.id.custom_multi_line, "field 'custom_multi_line'", CustomMultiLineRadioButtonLimitView.class);
    // The id customCarStyle fills the field customJumpItemView. The description string names the
    // field, not the id, so it must follow the field if the field is renamed.
    view = Utils.findRequiredView(source, R.id.customCarStyle, "field 'customJumpItemView' and method 'onAllClick'");
    target.customJumpItemView = Utils.castView(view, R.id.customCarStyle, "field 'customJumpItemView'", CustomJumpItemView.class);
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customCarColor, "field 'customCarColor' and method 'onAllClick'");
    target.customCarColor = Utils.castView(view, R.id.customCarColor, "field 'customCarColor'", CustomJumpItemView.class);
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customRegistrationAddress, "field 'customRegistrationAddress' and method 'onAllClick'");
    target.customRegistrationAddress = Utils.castView(view, R.id.customRegistrationAddress, "field 'customRegistrationAddress'", CustomJumpItemView.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customRegistrationData, "field 'customRegistrationData' and method 'onAllClick'");
    target.customRegistrationData = Utils.castView(view, R.id.customRegistrationData, "field 'customRegistrationData'", CustomJumpItemView.class);
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    target.customMileage = Utils.findRequiredViewAsType(source, R.id.customMileage, "field 'customMileage'", CustomEditUnitItemView.class);
    target.customSellPrice = Utils.findRequiredViewAsType(source, R.id.customSellPrice, "field 'customSellPrice'", CustomEditUnitItemView.class);
    target.customMobile = Utils.findRequiredViewAsType(source, R.id.customMobile, "field 'customMobile'", CustomEditTextItemView.class);
    view = Utils.findRequiredView(source, R.id.customCarPlace, "field 'customCarPlace' and method 'onAllClick'");
    target.customCarPlace = Utils.castView(view, R.id.customCarPlace, "field 'customCarPlace'", CustomJumpItemView.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    target.customDetailsAddress = Utils.findRequiredViewAsType(source, R.id.customDetailsAddress, "field 'customDetailsAddress'", CustomMultiLineReadTimeLimitView.class);
    target.customDetailsDescribe = Utils.findRequiredViewAsType(source, R.id.customDetailsDescribe, "field 'customDetailsDescribe'", CustomMultiLineReadTimeLimitView.class);
    target.checkboxAgree = Utils.findRequiredViewAsType(source, R.id.checkboxAgree, "field 'checkboxAgree'", CheckBox.class);
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tvUserAgreement, "field 'tvUserAgreement'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.linear_add_layout = Utils.findRequiredViewAsType(source, R.id.linear_add_layout, "field 'linear_add_layout'", LinearLayout.class);
    target.mPhotoRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPhotoRecyclerView, "field 'mPhotoRecyclerView'", RecyclerView.class);
    target.mContainerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'mContainerView'", LinearLayout.class);
    // The submit button gets no field on the target, only a listener that calls submit.
    // view2131296393 is its only reference, which unbind needs.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy checked for null makes a repeated unbind fail loudly instead of clearing
    // half-cleared state.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields stops the activity from keeping the view tree reachable after
    // unbind; any later use of these fields sees null.
    target.content_relative = null;
    target.titleLeft = null;
    target.title_middle = null;
    target.title_right_tv = null;
    target.titleRight = null;
    target.layoutTitle = null;
    target.customVin = null;
    target.custom_multi_line = null;
    target.customJumpItemView = null;
    target.customCarColor = null;
    target.customRegistrationAddress = null;
    target.customRegistrationData = null;
    target.customMileage = null;
    target.customSellPrice = null;
    target.customMobile = null;
    target.customCarPlace = null;
    target.customDetailsAddress = null;
    target.customDetailsDescribe = null;
    target.checkboxAgree = null;
    target.tvUserAgreement = null;
    target.tvTitle = null;
    target.linear_add_layout = null;
    target.mPhotoRecyclerView = null;
    target.mContainerView = null;

    // Detaching listeners before dropping the references means the views can no longer call
    // onAllClick or submit on a target that is being torn down.
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131297442.setOnClickListener(null);
    view2131297442 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;

    // Cleared last, after all other fields, so the null check at the top only trips once
    // everything has been released.
    this.target = null;
  }
}
