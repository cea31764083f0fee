/*
 * Butter Knife binding for ClueRecordActivity. The constructor finds each required view in the
 * source view, stores it in the activity's fields, and routes the delete button to onClick and the
 * back button to OnFinish. unbind reverses this by clearing the fields, removing both listeners
 * and dropping the target, so a second unbind throws.
 */
package com.garlanix.secondcar.dealer.ui.activity.clue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class ClueRecordActivity_ViewBinding<T extends ClueRecordActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View deleteClueView;

  private View titleLeftView;

  @UiThread
  public ClueRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.title_radiogroup, "field 'mRadioGroup'", RadioGroup.class);
    target.title_radio1 = Utils.findRequiredViewAsType(source, R.id.title_radio1, "field 'title_radio1'", RadioButton.class);
    target.title_radio2 = Utils.findRequiredViewAsType(source, R.id.title_radio2, "field 'title_radio2'", RadioButton.class);
    target.mviewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mviewpager'", ViewPager.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    View view;
    // The delete view is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.deleteClue, "field 'mDelete' and method 'onClick'");
    target.mDelete = Utils.castView(view, R.id.deleteClue, "field 'mDelete'", Button.class);
    deleteClueView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left, "method 'OnFinish'");
    titleLeftView = view;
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
    // A null target means unbind has already run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRadioGroup = null;
    target.title_radio1 = null;
    target.title_radio2 = null;
    target.mviewpager = null;
    target.title_right = null;
    target.mDelete = null;

    deleteClueView.setOnClickListener(null);
    deleteClueView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    this.target = null;
  }
}
