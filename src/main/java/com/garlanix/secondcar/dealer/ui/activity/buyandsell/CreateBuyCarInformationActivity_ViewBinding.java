/*
 * Attaches CreateBuyCarInformationActivity's form views and wires its two buttons: the left title
 * to finished() and btnSubmit to submit. The views are the tag flow layout, the custom jump, edit
 * and multi-line item views, the agreement checkbox and its label. Every view is required, so a
 * layout that lacks one of these IDs, or holds a view of another class, throws
 * IllegalStateException at bind time. unbind reverses the constructor and may run only once.
 */
package com.garlanix.secondcar.dealer.ui.activity.buyandsell;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.CustomEditTextItemView;
import com.garlanix.secondcar.dealer.widget.CustomEditUnitItemView;
import com.garlanix.secondcar.dealer.widget.CustomJumpItemView;
import com.garlanix.secondcar.dealer.widget.CustomJumpMultiCheckItemView;
import com.garlanix.secondcar.dealer.widget.CustomMultiLineReadTimeLimitView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CreateBuyCarInformationActivity_ViewBinding<T extends CreateBuyCarInformationActivity> implements Unbinder {
  /**
   * Set from construction until unbind; null marks a binding that has already been cleared.
   */
  protected T target;

  /**
   * The two click targets, stored only so unbind can detach their listeners. Neither is assigned
   * to an activity field.
   */
  private View view2131297436;

  private View view2131296379;

  public CreateBuyCarInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.title_middle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'title_middle'", TextView.class);
    target.customBrandCarSystem = Utils.findRequiredViewAsType(source, R.id.customBrandCarSystem, "field 'customBrandCarSystem'", CustomJumpItemView.class);
    target.customSaveCarArea = Utils.findRequiredViewAsType(source, R.id.customSaveCarArea, "field 'customSaveCarArea'", CustomJumpMultiCheckItemView.class);
    target.customSellPrice = Utils.findRequiredViewAsType(source, R.id.customSellPrice, "field 'customSellPrice'", CustomEditUnitItemView.class);
    target.customCarAge = Utils.findRequiredViewAsType(source, R.id.customCarAge, "field 'customCarAge'", CustomJumpItemView.class);
    target.customEnvironmentatStandard = Utils.findRequiredViewAsType(source, R.id.customEnvironmentatStandard, "field 'customEnvironmentatStandard'", CustomJumpItemView.class);
    target.customMobile = Utils.findRequiredViewAsType(source, R.id.customMobile, "field 'customMobile'", CustomEditTextItemView.class);
    target.customRequirement = Utils.findRequiredViewAsType(source, R.id.customRequirement, "field 'customRequirement'", CustomMultiLineReadTimeLimitView.class);
    target.checkboxAgree = Utils.findRequiredViewAsType(source, R.id.checkboxAgree, "field 'checkboxAgree'", CheckBox.class);
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tvUserAgreement, "field 'tvUserAgreement'", TextView.class);
    // The back arrow's listener drops the clicked view and calls finished() with no argument. The
    // submit handler, by contrast, receives the button.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'finished'");
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finished();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'submit'");
    view2131296379 = view;
    // Debounced, so a rapid second tap on submit before the first has been processed does not call
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every view field so the activity holds no views after unbinding; the form fields must
    // not be read after this.
    target.tagFlowLayout = null;
    target.title_middle = null;
    target.customBrandCarSystem = null;
    target.customSaveCarArea = null;
    target.customSellPrice = null;
    target.customCarAge = null;
    target.customEnvironmentatStandard = null;
    target.customMobile = null;
    target.customRequirement = null;
    target.checkboxAgree = null;
    target.tvUserAgreement = null;

    // Each listener is removed before its stored view is released, so neither button keeps a path
    // back to the activity.
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;

    // A later unbind now hits the null check and throws.
    this.target = null;
  }
}
