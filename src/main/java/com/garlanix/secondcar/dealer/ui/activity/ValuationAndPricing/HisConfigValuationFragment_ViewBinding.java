/*
 * Connects HisConfigValuationFragment's four view fields to views in its layout and sends clicks
 * on the three text views to the fragment's onClick. The constructor looks up each view by id,
 * which fails if the view is absent. It keeps the clickable views so unbind can detach their
 * listeners. unbind nulls the fragment's fields and its own references, and a second call throws.
 */
package com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.HisCarStyleConfigView;

public class HisConfigValuationFragment_ViewBinding<T extends HisConfigValuationFragment> implements Unbinder {
  /**
   * Becomes null after unbind, and unbind uses that null to detect a repeated call.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131297992;

  private View view2131297995;

  private View view2131297994;

  public HisConfigValuationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewCarHisStyleConfig = Utils.findRequiredViewAsType(source, R.id.view_car_his_style_config, "field 'viewCarHisStyleConfig'", HisCarStyleConfigView.class);
    view = Utils.findRequiredView(source, R.id.txt_publish_car_info, "field 'txtPublishCarInfo' and method 'onClick'");
    target.txtPublishCarInfo = Utils.castView(view, R.id.txt_publish_car_info, "field 'txtPublishCarInfo'", TextView.class);
    view2131297992 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick only once.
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
    // Guards against unbinding twice, which would otherwise dereference the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewCarHisStyleConfig = null;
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
