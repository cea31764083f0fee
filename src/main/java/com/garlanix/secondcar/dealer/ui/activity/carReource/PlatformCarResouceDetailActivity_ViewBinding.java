/*
 * Looks up each view the car detail screen needs in the inflated layout and assigns it to the
 * matching activity field. Five of those views also get debounced click listeners: four forward to
 * the activity's onViewClicked, and the back button forwards to finished. unbind reverses all of
 * this once. It clears every bound field, detaches the five listeners and drops the activity
 * reference. The constructor must run after the layout is in place, and unbind must run at most
 * once.
 */
package com.garlanix.secondcar.dealer.ui.activity.carReource;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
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
import com.garlanix.secondcar.dealer.view.CutomNestedScrollView;
import com.garlanix.secondcar.dealer.widget.DrawableCanterButton;
import com.youth.banner.Banner;

public class PlatformCarResouceDetailActivity_ViewBinding<T extends PlatformCarResouceDetailActivity> implements Unbinder {
    /**
     * The activity that receives the views. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    protected T target;
    /**
     * These fields keep only the views that were given click listeners, so that unbind can detach
     * exactly those listeners later.
     */
    private View view2131298119;
    private View view2131298114;
    private View view2131298124;
    private View view2131297441;
    private View view2131297436;

    /**
     * source is the root that every id is searched under. Each lookup is required, so a missing id
     * or a view of another type makes Utils throw, and the layout must contain all of them.
     */
    public PlatformCarResouceDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The quoted description is used only to build the exception message when the lookup or
        // cast fails.
        view = Utils.findRequiredView(source, R.id.viewCollectBtn, "field 'viewCollectBtn' and method 'onViewClicked'");
        target.viewCollectBtn = Utils.castView(view, R.id.viewCollectBtn, "field 'viewCollectBtn'", DrawableCanterButton.class);
        view2131298119 = view;
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable post runs on
        // the main thread. A fast double tap therefore reaches the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four of these buttons call the same onViewClicked, so the activity has to
                // tell them apart by the id of the view it receives.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewCallPhoneBtn, "field 'viewCallPhoneBtn' and method 'onViewClicked'");
        target.viewCallPhoneBtn = Utils.castView(view, R.id.viewCallPhoneBtn, "field 'viewCallPhoneBtn'", DrawableCanterButton.class);
        view2131298114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewEvaluateCar, "field 'viewEvaluateCar' and method 'onViewClicked'");
        target.viewEvaluateCar = Utils.castView(view, R.id.viewEvaluateCar, "field 'viewEvaluateCar'", TextView.class);
        view2131298124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a plain View with no cast, so any view type in the layout is accepted here.
        target.layout_title = Utils.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
        target.nested_scroll_view = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nested_scroll_view'", CutomNestedScrollView.class);
        target.title_middle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'title_middle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onViewClicked'");
        target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", ImageView.class);
        view2131297441 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.carDetailTopFrameLayout = Utils.findRequiredViewAsType(source, R.id.car_detail_top_frameLayout, "field 'carDetailTopFrameLayout'", FrameLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.carInfoLayout = Utils.findRequiredViewAsType(source, R.id.car_info_layout, "field 'carInfoLayout'", LinearLayout.class);
        target.carDetailBottomLayout = Utils.findRequiredViewAsType(source, R.id.car_detail_bottom_layout, "field 'carDetailBottomLayout'", LinearLayout.class);
        target.car_details_recyclerView = Utils.findRequiredViewAsType(source, R.id.car_details_recyclerView, "field 'car_details_recyclerView'", RecyclerView.class);
        target.details_recyclerView = Utils.findRequiredViewAsType(source, R.id.details_recyclerView, "field 'details_recyclerView'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.viewTab, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.viewCarName = Utils.findRequiredViewAsType(source, R.id.viewCarName, "field 'viewCarName'", TextView.class);
        target.viewPrice = Utils.findRequiredViewAsType(source, R.id.viewPrice, "field 'viewPrice'", TextView.class);
        target.viewPubTime = Utils.findRequiredViewAsType(source, R.id.viewPubTime, "field 'viewPubTime'", TextView.class);
        // The back arrow goes to finished instead of onViewClicked, so it is handled apart from
        // the other buttons.
        view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'finished'");
        target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", AppCompatImageView.class);
        view2131297436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finished(p0);
            }
        });
        target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'titleRightTv'", AppCompatTextView.class);
        target.viewAssessPrice = Utils.findRequiredViewAsType(source, R.id.viewAssessPrice, "field 'viewAssessPrice'", TextView.class);
        target.viewAssessPriceTv = Utils.findRequiredViewAsType(source, R.id.viewAssessPriceTv, "field 'viewAssessPriceTv'", TextView.class);
        target.mValuationLayout = Utils.findRequiredViewAsType(source, R.id.valuation_layout, "field 'mValuationLayout'", RelativeLayout.class);
        // top_line is also bound as a plain View with no type check.
        target.mValTopLine = Utils.findRequiredView(source, R.id.top_line, "field 'mValTopLine'");
        target.similarModelPriceLr = Utils.findRequiredViewAsType(source, R.id.similar_model_price_lr, "field 'similarModelPriceLr'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.viewCollectBtn = null;
        target.viewCallPhoneBtn = null;
        target.viewEvaluateCar = null;
        target.layout_title = null;
        target.nested_scroll_view = null;
        target.title_middle = null;
        target.title_right = null;
        target.carDetailTopFrameLayout = null;
        target.banner = null;
        target.carInfoLayout = null;
        target.carDetailBottomLayout = null;
        target.car_details_recyclerView = null;
        target.details_recyclerView = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.viewCarName = null;
        target.viewPrice = null;
        target.viewPubTime = null;
        target.titleLeft = null;
        target.titleRightTv = null;
        target.viewAssessPrice = null;
        target.viewAssessPriceTv = null;
        target.mValuationLayout = null;
        target.mValTopLine = null;
        target.similarModelPriceLr = null;


        // Each anonymous listener holds the activity. Clearing the listeners removes that
        // reference from the views.
        view2131298119.setOnClickListener(null);
        view2131298119 = null;
        view2131298114.setOnClickListener(null);
        view2131298114 = null;
        view2131298124.setOnClickListener(null);
        view2131298124 = null;
        view2131297441.setOnClickListener(null);
        view2131297441 = null;
        view2131297436.setOnClickListener(null);
        view2131297436 = null;

        // After this the binding is spent, and any later unbind call throws.
        this.target = null;
    }
}
