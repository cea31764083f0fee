/*
 * Binds the car source detail screen's views to fields on the activity by resource ID. Five of
 * these views get debounced click listeners that call the activity's onViewClicked; title_left
 * also calls finished first. The constructor does all the lookups and listener attachments. unbind
 * reverses them: it nulls each field, detaches each listener through the saved click views and
 * clears target, so later calls throw. Any field or listener added to the constructor needs a
 * matching line in unbind.
 */
package com.garlanix.secondcar.dealer.ui.activity.authenticationCarResource;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.view.CutomNestedScrollView;
import com.garlanix.secondcar.dealer.widget.AuthCarCheckResultView;
import com.garlanix.secondcar.dealer.widget.DrawableCanterButton;
import com.garlanix.secondcar.dealer.widget.MyHeightViewPager;
import com.garlanix.secondcar.dealer.widget.RealCarConfigurationView;
import com.youth.banner.Banner;

public class AuthenticationCarResourceDetailActivity_ViewBinding<T extends AuthenticationCarResourceDetailActivity> implements Unbinder {
    protected T target;

    /**
     * One saved view per clickable control, each holding a listener so that unbind can detach it.
     */
    private View evaluateCarClickView;
    private View titleLeftClickView;
    private View titleRightClickView;
    private View callPhoneBtnClickView;
    private View collectBtnClickView;

    /**
     * Each lookup fails at once if the layout lacks the ID or the view has another type, so the
     * layout and these fields must stay in step.
     */
    public AuthenticationCarResourceDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.carDetailTopFrameLayout = Utils.findRequiredViewAsType(source, R.id.car_detail_top_frameLayout, "field 'carDetailTopFrameLayout'", FrameLayout.class);
        target.viewCarName = Utils.findRequiredViewAsType(source, R.id.viewCarName, "field 'viewCarName'", TextView.class);
        target.viewPubTime = Utils.findRequiredViewAsType(source, R.id.viewPubTime, "field 'viewPubTime'", TextView.class);
        target.carInfoLayout = Utils.findRequiredViewAsType(source, R.id.car_info_layout, "field 'carInfoLayout'", LinearLayout.class);
        // Binds the evaluate-car entry and routes its clicks to onViewClicked.
        view = Utils.findRequiredView(source, R.id.viewEvaluateCar, "field 'viewEvaluateCar' and method 'onViewClicked'");
        target.viewEvaluateCar = Utils.castView(view, R.id.viewEvaluateCar, "field 'viewEvaluateCar'", TextView.class);
        evaluateCarClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.valuationLayout = Utils.findRequiredViewAsType(source, R.id.valuation_layout, "field 'valuationLayout'", RelativeLayout.class);
        target.carDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.car_details_recyclerView, "field 'carDetailsRecyclerView'", RecyclerView.class);
        target.detailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.details_recyclerView, "field 'detailsRecyclerView'", RecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", CutomNestedScrollView.class);
        // One listener serves two handlers on title_left: finished runs first and onViewClicked
        // second, on the same click.
        view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft', method 'finished', and method 'onViewClicked'");
        target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", AppCompatImageView.class);
        titleLeftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.finished(clicked);
                target.onViewClicked(clicked);
            }
        });
        target.titleMiddle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'titleMiddle'", AppCompatTextView.class);
        // Bound as AppCompatTextView, so the layout's title_right_tv must be that type or a
        // subclass of it.
        target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'titleRightTv'", AppCompatTextView.class);
        // The right-hand title icon; its clicks also go to onViewClicked, which has to tell
        // controls apart by the clicked view.
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", AppCompatImageView.class);
        titleRightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", CollapsingToolbarLayout.class);
        // The call button, cast to the custom DrawableCanterButton.
        view = Utils.findRequiredView(source, R.id.viewCallPhoneBtn, "field 'viewCallPhoneBtn' and method 'onViewClicked'");
        target.viewCallPhoneBtn = Utils.castView(view, R.id.viewCallPhoneBtn, "field 'viewCallPhoneBtn'", DrawableCanterButton.class);
        callPhoneBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.carDetailBottomLayout = Utils.findRequiredViewAsType(source, R.id.car_detail_bottom_layout, "field 'carDetailBottomLayout'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.realCarConfigurationView = Utils.findRequiredViewAsType(source, R.id.realCarConfigurationView, "field 'realCarConfigurationView'", RealCarConfigurationView.class);
        target.authCarCheckResult = Utils.findRequiredViewAsType(source, R.id.authCarCheckResult, "field 'authCarCheckResult'", AuthCarCheckResultView.class);
        target.imgYirz = Utils.findRequiredViewAsType(source, R.id.img_yirz, "field 'imgYirz'", ImageView.class);
        target.tvValuationPrice = Utils.findRequiredViewAsType(source, R.id.tv_valuation_price, "field 'tvValuationPrice'", TextView.class);
        // The field name tabLayout differs from the resource ID viewTab, which is what the lookup
        // uses.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.viewTab, "field 'tabLayout'", TabLayout.class);
        // The pager is the custom MyHeightViewPager type, so the layout must declare that class.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyHeightViewPager.class);
        target.similarModelPriceLr = Utils.findRequiredViewAsType(source, R.id.similar_model_price_lr, "field 'similarModelPriceLr'", LinearLayout.class);
        // The collect button, the fifth control routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.viewCollectBtn, "field 'viewCollectBtn' and method 'onViewClicked'");
        target.viewCollectBtn = Utils.castView(view, R.id.viewCollectBtn, "field 'viewCollectBtn'", Button.class);
        collectBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Clears the activity's view fields, then the listeners, then the target reference.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to the bound views.
        target.banner = null;
        target.carDetailTopFrameLayout = null;
        target.viewCarName = null;
        target.viewPubTime = null;
        target.carInfoLayout = null;
        target.viewEvaluateCar = null;
        target.valuationLayout = null;
        target.carDetailsRecyclerView = null;
        target.detailsRecyclerView = null;
        target.nestedScrollView = null;
        target.titleLeft = null;
        target.titleMiddle = null;
        target.titleRightTv = null;
        target.titleRight = null;
        target.layoutTitle = null;
        target.viewCallPhoneBtn = null;
        target.carDetailBottomLayout = null;
        target.llContent = null;
        target.realCarConfigurationView = null;
        target.authCarCheckResult = null;
        target.imgYirz = null;
        target.tvValuationPrice = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.similarModelPriceLr = null;
        target.viewCollectBtn = null;

        // Each saved click view has its listener removed, which drops the listener's reference to
        // target.
        evaluateCarClickView.setOnClickListener(null);
        evaluateCarClickView = null;
        titleLeftClickView.setOnClickListener(null);
        titleLeftClickView = null;
        titleRightClickView.setOnClickListener(null);
        titleRightClickView = null;
        callPhoneBtnClickView.setOnClickListener(null);
        callPhoneBtnClickView = null;
        collectBtnClickView.setOnClickListener(null);
        collectBtnClickView = null;

        this.target = null;
    }
}
