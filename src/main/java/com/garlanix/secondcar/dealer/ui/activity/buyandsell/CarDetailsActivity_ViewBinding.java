/*
 * Binds CarDetailsActivity's view fields and click handlers to a source view tree, and undoes that
 * through Butter Knife's Unbinder contract. The constructor looks up each required view by ID and
 * casts it to the field's type. Clicks on six views go to target.onAllClick, and the left title
 * goes to target.finished. Every clickable view is also kept in a private field so unbind can
 * detach its listener later. unbind may run once after construction, and a second call throws.
 */
package com.garlanix.secondcar.dealer.ui.activity.buyandsell;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.view.CutomNestedScrollView;
import com.garlanix.secondcar.dealer.widget.DrawableCanterButton;
import com.youth.banner.Banner;

public class CarDetailsActivity_ViewBinding<T extends CarDetailsActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * This field and the six below hold the views that received a click listener. They exist only so
   * unbind can clear those listeners, and together they cover all seven clickable views.
   */
  private View view2131297441;

  private View view2131297841;

  private View view2131297786;

  private View view2131297316;

  private View view2131296337;

  private View view2131297212;

  private View view2131297436;

  /**
   * Every lookup is required. Utils.findRequiredView throws IllegalStateException, naming the
   * field from its description string, when the ID is missing from source. The AsType and castView
   * variants also throw when the view has another class. A layout that drops or retypes any of
   * these views therefore fails at bind time, not later as a null or ClassCastException.
   */
  public CarDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.layoutRepairPresentation = Utils.findRequiredView(source, R.id.layout_repair_presentation, "field 'layoutRepairPresentation'");
    target.layout_title = Utils.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
    target.nested_scroll_view = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nested_scroll_view'", CutomNestedScrollView.class);
    target.title_middle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'title_middle'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, and reused
    // for the listener, so the field and the click source are the same object.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onAllClick'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", ImageView.class);
    view2131297441 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the first one has been
    // processed, so a fast double tap calls onAllClick once. The clicked view is passed along so
    // onAllClick can tell the six views apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    target.layoutBanner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'layoutBanner'", FrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tvNameCar = Utils.findRequiredViewAsType(source, R.id.tv_name_car, "field 'tvNameCar'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.valuation_layout = Utils.findRequiredView(source, R.id.valuation_layout, "field 'valuation_layout'");
    target.tvValuationPrice = Utils.findRequiredViewAsType(source, R.id.tv_valuation_price, "field 'tvValuationPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_valuation_details_data, "field 'tvValuationDetails_data' and method 'onAllClick'");
    target.tvValuationDetails_data = Utils.castView(view, R.id.tv_valuation_details_data, "field 'tvValuationDetails_data'", TextView.class);
    view2131297841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    target.tvRepairMaintainTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_maintain_time, "field 'tvRepairMaintainTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_maintenance_details, "field 'tvMaintenanceDetails' and method 'onAllClick'");
    target.tvMaintenanceDetails = Utils.castView(view, R.id.tv_maintenance_details, "field 'tvMaintenanceDetails'", TextView.class);
    view2131297786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    target.layout_bottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
    view = Utils.findRequiredView(source, R.id.save_car, "field 'saveCar' and method 'onAllClick'");
    target.saveCar = Utils.castView(view, R.id.save_car, "field 'saveCar'", DrawableCanterButton.class);
    view2131297316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_vin_code, "field 'askVinCode' and method 'onAllClick'");
    target.askVinCode = Utils.castView(view, R.id.ask_vin_code, "field 'askVinCode'", DrawableCanterButton.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    target.linear_layout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linear_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.relate_pay, "field 'relatePay' and method 'onAllClick'");
    target.relatePay = Utils.castView(view, R.id.relate_pay, "field 'relatePay'", DrawableCanterButton.class);
    view2131297212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    target.carConfigureRecyclerView = Utils.findRequiredViewAsType(source, R.id.car_configure_recyclerView, "field 'carConfigureRecyclerView'", RecyclerView.class);
    target.repairPresentationRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_repair_presentation, "field 'repairPresentationRecyclerView'", RecyclerView.class);
    target.details_recyclerView = Utils.findRequiredViewAsType(source, R.id.details_recyclerView, "field 'details_recyclerView'", RecyclerView.class);
    // title_left is bound only for its click and is not stored in an activity field, so it is
    // found without a cast. Its click closes the screen through finished, with the view passed
    // along.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'finished'");
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finished(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local first because this.target is cleared only at the end. A null here
    // means unbind already ran, and the exception makes a double unbind visible instead of letting
    // it pass silently.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every view field drops the activity's references into the view tree, so these views
    // are not reached through the activity after unbinding.
    target.layoutRepairPresentation = null;
    target.layout_title = null;
    target.nested_scroll_view = null;
    target.title_middle = null;
    target.title_right = null;
    target.layoutBanner = null;
    target.banner = null;
    target.tv_empty = null;
    target.tvNameCar = null;
    target.tvCarPrice = null;
    target.tv_time = null;
    target.valuation_layout = null;
    target.tvValuationPrice = null;
    target.tvValuationDetails_data = null;
    target.tvRepairMaintainTime = null;
    target.tvMaintenanceDetails = null;
    target.layout_bottom = null;
    target.saveCar = null;
    target.askVinCode = null;
    target.linear_layout = null;
    target.relatePay = null;
    target.carConfigureRecyclerView = null;
    target.repairPresentationRecyclerView = null;
    target.details_recyclerView = null;

    // Removing each listener breaks the path from the view back to the activity, which the
    // anonymous listener captured. Each stored view is released right after, so the binding no
    // longer holds it either.
    view2131297441.setOnClickListener(null);
    view2131297441 = null;
    view2131297841.setOnClickListener(null);
    view2131297841 = null;
    view2131297786.setOnClickListener(null);
    view2131297786 = null;
    view2131297316.setOnClickListener(null);
    view2131297316 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131297436.setOnClickListener(null);
    view2131297436 = null;

    // Marks the binding as spent, so any later unbind throws.
    this.target = null;
  }
}
