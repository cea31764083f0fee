/*
 * Binds HomeFragment's view fields to the views in its layout by id and routes taps on eight of
 * them to HomeFragment.onClick. The constructor looks up each view as required and casts it to the
 * field's type. The clickable views are kept in fields so that unbind can remove their listeners.
 * unbind clears every fragment field and held view and can run only once.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.AuthCarSourceView;
import com.youth.banner.Banner;

/**
 * T lets the binding serve subclasses of HomeFragment; target is set to null by unbind to mark the
 * bindings as released.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Views whose click listeners were set, held so unbind can remove those listeners without new
   * lookups.
   */
  private View view2131297840;

  private View view2131296851;

  private View view2131297213;

  private View view2131297808;

  private View view2131297214;

  private View view2131296341;

  private View view2131297314;

  private View view2131297315;

  /**
   * findRequiredView fails when an id is absent from source, and the description string names the
   * field or method in that error; castView fails when the view is not of the expected class.
   */
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The assignment inside the call keeps the raw view in view so its listener can be set and
    // stored below.
    target.tvUserPhone = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone' and method 'onClick'"), R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    view2131297840 = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession and forwards the rest
    // to onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRechargeMoney = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_recharge_money, "field 'tvRechargeMoney' and method 'onClick'"), R.id.tv_recharge_money, "field 'tvRechargeMoney'", TextView.class);
    view2131297808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only found and cast.
    target.tv_free_valuation = Utils.findRequiredViewAsType(source, R.id.tv_free_valuation, "field 'tv_free_valuation'", TextView.class);
    target.relativeFastValuation = Utils.castView(view = Utils.findRequiredView(source, R.id.relative_fast_Valuation, "field 'relativeFastValuation' and method 'onClick'"), R.id.relative_fast_Valuation, "field 'relativeFastValuation'", LinearLayout.class);
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativeAccurateValuation = Utils.castView(view = Utils.findRequiredView(source, R.id.relative_accurate_Valuation, "field 'relativeAccurateValuation' and method 'onClick'"), R.id.relative_accurate_Valuation, "field 'relativeAccurateValuation'", RelativeLayout.class);
    view2131297213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rootScrollview = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'rootScrollview'", NestedScrollView.class);
    target.fresco_simple_drawee_view = Utils.findRequiredView(source, R.id.fresco_simple_drawee_view, "field 'fresco_simple_drawee_view'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerClue = Utils.findRequiredViewAsType(source, R.id.recyclerClue, "field 'recyclerClue'", RecyclerView.class);
    target.recyclerPhoto = Utils.findRequiredViewAsType(source, R.id.recyclerPhoto, "field 'recyclerPhoto'", RecyclerView.class);
    target.ivFreeValuation = Utils.findRequiredViewAsType(source, R.id.iv_free_valuation, "field 'ivFreeValuation'", ImageView.class);
    target.authCarSourceView = Utils.findRequiredViewAsType(source, R.id.authCarSourceView, "field 'authCarSourceView'", AuthCarSourceView.class);
    target.fmBanner = Utils.findRequiredViewAsType(source, R.id.fmBanner, "field 'fmBanner'", FrameLayout.class);
    target.jzgzImg = Utils.findRequiredViewAsType(source, R.id.iv_precision_valuation, "field 'jzgzImg'", ImageView.class);
    // These four views are needed only for their clicks, so no fragment field is set for them.
    view = Utils.findRequiredView(source, R.id.iv_user_portrait, "method 'onClick'");
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_car_layout, "method 'onClick'");
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sales_platform_layout, "method 'onClick'");
    view2131297315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saler_platform_layout, "method 'onClick'");
    view2131297314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws, because target is already null after the first; afterwards the
   * fragment's view fields are null until it is bound again.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserPhone = null;
    target.tvRechargeMoney = null;
    target.tv_free_valuation = null;
    target.relativeFastValuation = null;
    target.relativeAccurateValuation = null;
    target.rootScrollview = null;
    target.fresco_simple_drawee_view = null;
    target.banner = null;
    target.recyclerClue = null;
    target.recyclerPhoto = null;
    target.ivFreeValuation = null;
    target.authCarSourceView = null;
    target.fmBanner = null;
    target.jzgzImg = null;

    // Removing each listener drops that listener's reference to target.
    view2131297840.setOnClickListener(null);
    view2131297840 = null;
    view2131297808.setOnClickListener(null);
    view2131297808 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131297213.setOnClickListener(null);
    view2131297213 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131297315.setOnClickListener(null);
    view2131297315 = null;
    view2131297314.setOnClickListener(null);
    view2131297314 = null;

    // Cleared last so the check at the top catches any later call.
    this.target = null;
  }
}
