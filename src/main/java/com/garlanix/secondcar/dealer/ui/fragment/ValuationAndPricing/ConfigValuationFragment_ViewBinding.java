/*
 * Wires a ConfigValuationFragment to its layout. The constructor looks up the style-config view
 * and three text views in the given root, stores them in the fragment's fields, and routes clicks
 * on the three text views to the fragment's single onClick method. It keeps its own references to
 * those clickable views so that unbind can later detach their listeners and null every field it
 * set. unbind may run only once per instance.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.CarStyleConfigView;

public class ConfigValuationFragment_ViewBinding<T extends ConfigValuationFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener from the publish text view. view2131297995
   * and view2131297994 do the same for the maintenance and insurance views.
   */
  private View view2131297992;

  private View view2131297995;

  private View view2131297994;

  public ConfigValuationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This is the only binding without a listener, so unbind nulls the field but has nothing to
    // detach.
    target.viewCarStyleConfig = Utils.findRequiredViewAsType(source, R.id.view_car_style_config, "field 'viewCarStyleConfig'", CarStyleConfigView.class);
    view = Utils.findRequiredView(source, R.id.txt_publish_car_info, "field 'txtPublishCarInfo' and method 'onClick'");
    target.txtPublishCarInfo = Utils.castView(view, R.id.txt_publish_car_info, "field 'txtPublishCarInfo'", TextView.class);
    view2131297992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_query_maintenance, "field 'txtQueryMaintenance' and method 'onClick'");
    target.txtQueryMaintenance = Utils.castView(view, R.id.txt_query_maintenance, "field 'txtQueryMaintenance'", TextView.class);
    view2131297995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_query_insurance, "field 'txtQueryInsurance' and method 'onClick'");
    target.txtQueryInsurance = Utils.castView(view, R.id.txt_query_insurance, "field 'txtQueryInsurance'", TextView.class);
    view2131297994 = view;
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
    // A second call finds target already nulled at the end of the first call and fails here,
    // before it can touch the released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewCarStyleConfig = null;
    target.txtPublishCarInfo = null;
    target.txtQueryMaintenance = null;
    target.txtQueryInsurance = null;

    view2131297992.setOnClickListener(null);
    view2131297992 = null;
    view2131297995.setOnClickListener(null);
    view2131297995 = null;
    view2131297994.setOnClickListener(null);
    view2131297994 = null;

    this.target = null;
  }
}
