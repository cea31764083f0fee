/*
 * Binds the views of a DetectServiceAct layout into that activity's fields and sends clicks from
 * three views to its onViewClicked handler. The constructor looks up every view by id in source
 * and assigns it, keeping the three clickable views in fields so that unbind can detach their
 * listeners later. Bindings are valid between construction and a single call to unbind. A second
 * call to unbind throws.
 */
package com.garlanix.secondcar.dealer.ui.activity.AgentOrder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.UserAgreenmentView;

/**
 * T lets a subclass of DetectServiceAct reuse this binding, since only the fields and handler
 * declared on DetectServiceAct are touched.
 */
public class DetectServiceAct_ViewBinding<T extends DetectServiceAct> implements Unbinder {
  protected T target;

  /**
   * Holds the tv_city view so unbind can remove its click listener.
   */
  private View view2131297728;

  /**
   * Holds the btnSubmit view for the same listener cleanup.
   */
  private View view2131296379;

  /**
   * Holds the licence-date container, which has a click handler but no target field.
   */
  private View view2131298159;

  /**
   * Required lookups throw if an id is missing from source or the view has the wrong class, so a
   * layout change that drops one of these ids fails here rather than later with a null field.
   */
  public DetectServiceAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", AppCompatImageView.class);
    target.titleMiddle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'titleMiddle'", AppCompatTextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", AppCompatImageView.class);
    // The view is fetched once and used both as the tvCity field and as the click source. The
    // description names both so an error for a missing view points at both uses.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    view2131297728 = view;
    // The debouncing listener ignores a second click that comes before the first has been handled,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_arrow_city = Utils.findRequiredViewAsType(source, R.id.img_arrow_city, "field 'img_arrow_city'", ImageView.class);
    target.txtSPTime = Utils.findRequiredViewAsType(source, R.id.view_car_license_date_textview, "field 'txtSPTime'", TextView.class);
    target.edtMileage = Utils.findRequiredViewAsType(source, R.id.view_mileage_editor, "field 'edtMileage'", EditText.class);
    target.txtOrderPrice = Utils.findRequiredViewAsType(source, R.id.txtOrderPrice, "field 'txtOrderPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtdownTip = Utils.findRequiredViewAsType(source, R.id.txtdownTip, "field 'txtdownTip'", TextView.class);
    target.userAgreenmentView = Utils.findRequiredViewAsType(source, R.id.llUserAgreement, "field 'userAgreenmentView'", UserAgreenmentView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    // Only a listener is bound here, so onViewClicked must tell this container apart from tvCity
    // and btnSubmit by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.view_car_license_date_container, "method 'onViewClicked'");
    view2131298159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the field into a local and checking it for null is what makes a repeated unbind fail
    // with an exception.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLeft = null;
    target.titleMiddle = null;
    target.titleRight = null;
    target.tvCity = null;
    target.img_arrow_city = null;
    target.txtSPTime = null;
    target.edtMileage = null;
    target.txtOrderPrice = null;
    target.btnSubmit = null;
    target.txtdownTip = null;
    target.userAgreenmentView = null;
    target.llContent = null;

    // Each anonymous listener captures target, so clearing the listeners stops the views from
    // keeping the activity reachable.
    view2131297728.setOnClickListener(null);
    view2131297728 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131298159.setOnClickListener(null);
    view2131298159 = null;

    // Clearing target marks the bindings as released for the null check above.
    this.target = null;
  }
}
