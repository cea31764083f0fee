/*
 * Hosts the paid quick valuation entry screen. initAfterOnCreate binds views, reads the starting
 * page and an optional chosen car style from the extras, builds a one-page pager holding a
 * QuickValuationFragment, asks the presenter for valuation banner ads and sizes the banner to the
 * screen width. The presenter answers through onSuccess, which fills the banner; banner clicks
 * open the advert and log an event. After payment, paySuccessfully picks a dialog or a report
 * fetch from the order status. The right header text opens a bundled sample report in
 * QuickValuationActivity.
 */
package com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.bean.AdvertBean;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.QuickValuationModel;
import com.garlanix.secondcar.dealer.dialog.OrderDialogUtils;
import com.garlanix.secondcar.dealer.enums.AdType;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.presenter.ValuationPriceBannerPresenter;
import com.garlanix.secondcar.dealer.tools.FrescoImageLoader;
import com.garlanix.secondcar.dealer.ui.activity.LoginActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.ValuationPriceRecordContainerActivity;
import com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing.QuickValuationFragment;
import com.garlanix.secondcar.dealer.utils.AdClickUtil;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.FileUtils;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;
import com.garlanix.secondcar.dealer.view.IValuationPriceBannerView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickValuationSearchActivity extends BasePayActivity<IValuationPriceBannerView, ValuationPriceBannerPresenter>
        implements IValuationPriceBannerView, OnBannerListener {

    @BindView(R.id.title_left)
    AppCompatImageView titleLeft;
    @BindView(R.id.title_middle)
    AppCompatTextView titleMiddle;
    @BindView(R.id.title_right_tv)
    AppCompatTextView titleRightTv;
    @BindView(R.id.title_right)
    AppCompatImageView titleRight;
    @BindView(R.id.tabs_valuation)
    TabLayout tabsValuation;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.banner_framelayout)
    FrameLayout bannerFramelayout;
    @BindView(R.id.flHistory)
    RelativeLayout flHistory;


    private ValationPagerAdapter valationPagerAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * One label for the single page; the tab bar is hidden in initView.
     */
    private String[] title = new String[]{"快速估值"};

    /**
     * Kept so paySuccessfully can ask the same fragment to load the report for a paid order.
     */
    private QuickValuationFragment quickValuationFragment;
    /**
     * Set from the "mQueryCarStyle" extra; when present it is passed to the fragment under
     * "style".
     */
    private JzgCarChooseStyle jzgCarChooseStyle;

    /**
     * Picture paths in the same order as advertList, so a banner position maps to the same advert
     * on click.
     */
    private List<String> homeImages = new ArrayList<>();
    /**
     * Starting pager page, read from the "type" extra.
     */
    private int index = 0;
    private List<AdvertBean> advertList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            //不恢复系统保存的Fragment状态
            savedInstanceState.remove("android:support:fragments");
        }
        // The key must be removed before super.onCreate, because that is where the support
        // FragmentActivity restores fragments from it; initView then builds a fresh fragment on
        // each creation.
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        // With a single page the tabs are hidden, and the right header text becomes the sample
        // report link.
        tabsValuation.setVisibility(View.GONE);
        titleRightTv.setVisibility(View.VISIBLE);
        titleMiddle.setText("快速估值");
        titleRightTv.setText("报告示例");
        quickValuationFragment = new QuickValuationFragment();

        banner.setOnBannerListener(this);//设置点击事件
        // Arguments are set only when a style was passed; otherwise the fragment gets none.
        if (jzgCarChooseStyle != null) {
            Bundle options = new Bundle();
            options.putSerializable("style", jzgCarChooseStyle);
            quickValuationFragment.setArguments(options);
        }
        fragmentList.add(quickValuationFragment);
        valationPagerAdapter = new ValationPagerAdapter(getSupportFragmentManager());
        vpContent.setAdapter(valationPagerAdapter);
        vpContent.setOffscreenPageLimit(1);
        tabsValuation.setupWithViewPager(vpContent);//将TabLayout和ViewPager关联起来。
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // ViewPager clamps the index to the pages that exist, so with one page any "type" value
        // lands on page 0.
        vpContent.setCurrentItem(index);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void initAfterOnCreate() {

        // Binding has to come before initView, which reads the bound views.
        ButterKnife.bind(this);

        index = (int) getIntent().getExtras().get("type");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // A value of another type raises ClassCastException, which is caught and printed,
                // leaving the style null.
                jzgCarChooseStyle = (JzgCarChooseStyle) bundle.get("mQueryCarStyle");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        initView();
        //获取banner图
        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("type", AdType.valuation.getValue())
                .build();

        // The result comes back through onSuccess; until then the banner has no images.
        mPresenter.getValuationPriceBannerList(params);
        //设置banner高度适应屏幕
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // For example, a width of 1080 px gives a banner height of (int)(1080 ×
        // 0.3466666666666667) = 374 px.
        int width = wm.getDefaultDisplay().getWidth();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (width * 0.3466666666666667));
        layoutParams.setMargins(0, DisplayUtils.dpToPx(this, 0), 0, 0);
        // Set on the frame around the banner, so the banner's height follows the screen width.
        bannerFramelayout.setLayoutParams(layoutParams);
    }

    private void initBanner(BaseListResponse.BaseListBean<AdvertBean> listBean) {
        // advertList is replaced even when the new list is empty or null; OnBannerClick checks for
        // both.
        advertList = listBean.list;
        // An empty or null list skips setup, so start is not called and no images show.
        if (listBean.list != null && listBean.list.size() > 0) {
            for (int i = 0; i < listBean.list.size(); i++) {
                homeImages.add(listBean.list.get(i).getPicPath());
            }

            // Loader, style and images are all set before start, which uses them.
            banner.setImageLoader(new FrescoImageLoader());
            //设置banner样式
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            //设置图片集合
            banner.setImages(homeImages);
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        }
    }

    @Override
    public void onSuccess(BaseListResponse.BaseListBean<AdvertBean> listBean) {
        // A null response leaves the banner as it is.
        if (listBean != null) {
            initBanner(listBean);
        }
    }

    @Override
    public ValuationPriceBannerPresenter createPresenter() {
        return new ValuationPriceBannerPresenter(this);
    }

    class ValationPagerAdapter extends FragmentPagerAdapter {

        public ValationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }

    @Override
    public String getGoodName() {
        // Goods name supplied to the BasePayActivity payment flow.
        return "快速估值";
    }

    @Override
    public void paySuccessfully(final OrderStatusBean statusBean) {
        // One listener serves both dialog buttons: a logged-in user goes to the record screen with
        // "key_valuation_price_record" set to 1, anyone else to the login screen.
        DialogInterface.OnClickListener pay = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                if (getAccountHelper().isLoginFromLocal(QuickValuationSearchActivity.this)) {
                    Intent intentRecord = new Intent(QuickValuationSearchActivity.this, ValuationPriceRecordContainerActivity.class);
                    intentRecord.putExtra("key_valuation_price_record", 1);
                    jumpWithParams(intentRecord, false);
                } else {
                    intent = new Intent(QuickValuationSearchActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        };
        // Each branch compares against one OrderStatus value; a status matching none of the five
        // shows nothing.
        if (statusBean.orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {
            OrderDialogUtils.showAbnormalDialog(this, statusBean.orderId, pay, pay);
        } else if (statusBean.orderStatus == OrderStatus.ORDER_REPORT.getValue()) {
            // A ready report skips the dialogs, and the fragment loads the valuation for this
            // order id.
            quickValuationFragment.getQuickValuation(statusBean.orderId);
        } else if (statusBean.orderStatus == OrderStatus.ORDER_ERROR.getValue()) {
            OrderDialogUtils.showRefundingDialog(this, statusBean.orderId);
        } else if (statusBean.orderStatus == OrderStatus.ORDER_CANCELED.getValue()) {
            OrderDialogUtils.showPayRefundedDialog(this);
        }else if (statusBean.orderStatus == OrderStatus.ORDER_QUERY.getValue()) {
            OrderDialogUtils.showQuickValuationQueryingDialog(this, statusBean.orderId, pay, pay);
        }
    }

    @OnClick({R.id.title_left, R.id.title_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right_tv:
                // The sample is parsed from a raw resource into the same model type used for real
                // reports.
                QuickValuationModel model = FileUtils.getDataFromRaw(this, R.raw.quick_valuation_report_sample, QuickValuationModel.class);
                // A null model means the sample could not be read or parsed, so the user gets a
                // toast and nothing opens.
                if (model == null) {
                    ToastUtil.show(this, "读取示例数据失败");
                    return;
                }
                // Only the model and sample flag are sent, so QuickValuationActivity passes a null
                // vin to its fragment and logs a null source.
                Intent intent = new Intent(this, QuickValuationActivity.class);
                intent.putExtra("freeValuationModel", model);
                intent.putExtra("isSample", true);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void payFailure() {

    }

    @Override
    public void getHistoryAppraiseSucceed(HistoryValuationModel valuationModel) {

    }

    @Override
    public void getHistoryAppraiseFailed() {

    }

    @Override
    public void OnBannerClick(int position) {
        // Positions past the list are ignored; for example, with 3 adverts, position 3 does
        // nothing.
        if (advertList != null && advertList.size() > position) {
            // The advert is opened first, then the click is logged with its name, URL, id and
            // picture path.
            AdClickUtil.dealClick(this, advertList.get(position));
            AdvertBean advertBean = advertList.get(position);
            HashMap<String, String> params = new HashMap<>();
            params.put("banner_name", advertBean.getBannerName());
            params.put("banner_url", advertBean.getBannerUrl());
            params.put("banner_id", advertBean.getId());
            params.put("banner_picPath", advertBean.getPicPath());
            CountClickTool.onEvent(this, "valuation_banner", params);
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must hold every ID bound in QuickValuationSearchActivity_ViewBinding.
        return R.layout.activity_quick_valuation_search;
    }
}
