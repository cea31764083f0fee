/*
 * Runs the history pricing screen: a tab strip and view pager holding one pricing fragment, with
 * an ad banner above them, and it acts on payment results. initAfterOnCreate binds the views and
 * reads the "type" and "mQueryCarStyle" extras. initView then builds the fragment and the pager
 * adapter, and the presenter is asked for valuation banner ads, which come back in onSuccess to
 * fill the banner. Payment results from the base class reach the fragment, and the order status
 * decides which dialog is shown. Clicks on banners are passed on and logged.
 */
package com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.bean.AdvertBean;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationModel;
import com.garlanix.secondcar.dealer.dialog.OrderDialogUtils;
import com.garlanix.secondcar.dealer.enums.AdType;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.presenter.ValuationPriceBannerPresenter;
import com.garlanix.secondcar.dealer.tools.FrescoImageLoader;
import com.garlanix.secondcar.dealer.ui.activity.record.HistoryValuationRecordActivity;
import com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing.HistoryValuationFragment;
import com.garlanix.secondcar.dealer.utils.AdClickUtil;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.KeyBoardUtils;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;
import com.garlanix.secondcar.dealer.view.IValuationPriceBannerView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryValuationSearchActivity extends BasePayActivity<IValuationPriceBannerView, ValuationPriceBannerPresenter> implements IValuationPriceBannerView,OnBannerListener {

    AppCompatImageView titleLeft;
    AppCompatTextView titleMiddle;
    AppCompatTextView titleRightTv;
    AppCompatImageView titleRight;
    TabLayout tabsValuation;
    ViewPager vpContent;
    Banner banner;
    private List<AdvertBean> advertList;
    FrameLayout bannerFramelayout;

    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The tab titles are indexed in step with fragmentList, so each added fragment needs a title
     * at the same index.
     */
    private String[] title = {"车史定价"};
    private List<String> homeImages = new ArrayList<>();

    private HistoryValuationFragment historyValuationFragment;
    /**
     * Holds the page to open first, taken from the "type" extra.
     */
    private int index = 0;
    /**
     * This field is private and nothing in this class writes it, so it stays 0 and the page checks
     * in the payment callbacks always pass.
     */
    private int OnPageChange;
    private JzgCarChooseStyle jzgCarChooseStyle;
    private ValationPagerAdapter valationPagerAdapter;
    private boolean isInitView = true;
    /**
     * Records the last position the adapter was asked to build.
     */
    private int PagerAdapterPosition;

    RelativeLayout flHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Drop saved fragment state so fragments are not restored on recreation
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        // The removal must come before super.onCreate, which is where the saved fragments would be
        // restored.
        super.onCreate(savedInstanceState);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_history_valuation_search;
    }

    /**
     * This must run after binding and after jzgCarChooseStyle has been read, because it uses the
     * bound views and puts the style into the fragment's arguments.
     */
    private void initView() {
        titleMiddle.setText("车史定价");
        historyValuationFragment = new HistoryValuationFragment();
        banner.setOnBannerListener(this);


        // With no style extra, the fragment gets no arguments bundle at all.
        if (jzgCarChooseStyle != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("style", jzgCarChooseStyle);
            historyValuationFragment.setArguments(bundle);
        }

        fragmentList.add(historyValuationFragment);

        valationPagerAdapter = new ValationPagerAdapter(getSupportFragmentManager());
        vpContent.setAdapter(valationPagerAdapter);
        // With only one page, this limit keeps every page alive.
        vpContent.setOffscreenPageLimit(3);
        // The adapter must be set first, because the tabs are made from its getPageTitle values.
        tabsValuation.setupWithViewPager(vpContent);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // The current item is taken from the "type" extra read before initView.
        vpContent.setCurrentItem(index);
        isInitView = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void initAfterOnCreate() {
        // Binding must come before anything that touches a view field.
        ButterKnife.bind(this);

        // The caller has to supply extras with an Integer "type"; missing extras or a missing
        // value fail at the cast or when it is unboxed to int.
        index= (int) getIntent().getExtras().get("type");
        // This may be absent, which leaves jzgCarChooseStyle null.
        jzgCarChooseStyle= (JzgCarChooseStyle) getIntent().getExtras().get("mQueryCarStyle");

        initView();

        Map<String, String> map = RequestParameterBuilder.builder().putParameter("type", AdType.valuation.getValue()).build();
        // The ads arrive later in onSuccess and are passed to initBanner.
        mPresenter.getValuationPriceBannerList(map);

        // The banner height is the screen width in pixels times 0.3466…; for example, 1080 px
        // gives 374.4, and the cast makes it 374.
        double width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 0.3466666666666667 ;
        LinearLayout.LayoutParams imgViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) width);
        // Converting 0 dp gives 0, so the banner has no top margin.
        imgViewParams.setMargins(0, DisplayUtils.dpToPx(HistoryValuationSearchActivity.this, 0), 0, 0);
        bannerFramelayout.setLayoutParams(imgViewParams);
        // The keyboard setup runs 500 ms later on this thread's looper, pairing flHistory with the
        // fragment's VIN input field.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //需要延迟执行的代码
                KeyBoardUtils.initKeyBoard(flHistory,historyValuationFragment.getVinEditText());
            }
        }, 500);
    }

    /**
     * advertList is replaced on every call, but homeImages is only added to, so the banner
     * positions match the ads only for the first list.
     */
    private void initBanner(BaseListResponse.BaseListBean<AdvertBean> data) {
        advertList = data.list;
        // An empty or null list leaves the banner unconfigured and not started.
        if (data.list != null && data.list.size() > 0) {
            for (int i = 0; i < data.list.size(); i++) {
                homeImages.add(data.list.get(i).getPicPath());
            }
            banner.setImageLoader(new FrescoImageLoader());
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            banner.setImages(homeImages);
            banner.start();
        }
    }

    @Override
    public void onSuccess(BaseListResponse.BaseListBean<AdvertBean> data) {
        // A null response is ignored, which leaves the banner empty.
        if (data != null){
            initBanner(data);
        }
    }

    @Override
    public void getHistoryAppraiseFailed() {

    }

    @Override
    public void getHistoryAppraiseSucceed(HistoryValuationModel data) {

    }

    @Override
    public ValuationPriceBannerPresenter createPresenter() {
        return new ValuationPriceBannerPresenter(this);
    }

    @Override
    public String getGoodName() {
        // Uses the same label as the screen title and the single tab.
        return "车史定价";
    }

    @Override
    public void paySuccessfully(OrderStatusBean orderStatusBean) {
        // The fragment only hears of the payment when OnPageChange is 0, its page here.
        if (OnPageChange == 0) {
            CountClickTool.onEvent(this, "history_valuation_pay_successfully");
            if (historyValuationFragment != null) {
                historyValuationFragment.returnOrder(orderStatusBean);
            }
        }
        // A canceled or failed order shows the refund dialog; a querying or reported order shows
        // the querying dialog; any other status shows no dialog.
        if (orderStatusBean.orderStatus == OrderStatus.ORDER_CANCELED.getValue() || orderStatusBean.orderStatus == OrderStatus.ORDER_ERROR.getValue()) {
            OrderDialogUtils.showPayRefundedDialog(this);
        } else if (orderStatusBean.orderStatus == OrderStatus.ORDER_QUERY.getValue() || orderStatusBean.orderStatus == OrderStatus.ORDER_REPORT.getValue()) {
            // The car text shown in the dialog is read from the fragment's frame text view.
            String carInfo = historyValuationFragment.viewCarFrameTextview.getText().toString();
            // The first button asks the fragment to request the price again, and the second opens
            // the valuation record list.
            OrderDialogUtils.showQueryingDialog(
                    this,
                    orderStatusBean.orderId,
                    carInfo,
                    ((dialog, which) -> {
                        //重新请求估价
                        historyValuationFragment.requestGoodPrice();
                    }),
                    ((dialog, which) -> {
                        //跳转到我的估价
                        jumpWithoutParams(HistoryValuationRecordActivity.class, false);
                    }));
        }
    }

    @Override
    public void payFailure() {
        if (OnPageChange == 0) {
            if (historyValuationFragment != null) {
                historyValuationFragment.payFailure();
            }
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // The bounds check ignores a position that has no ad behind it, for example position 2
        // when only two ads are loaded.
        if (advertList != null && advertList.size() > position) {
            // The ad's own click handling runs first, then the banner's name, URL, id and picture
            // path are logged as one analytics event.
            AdClickUtil.dealClick(this, advertList.get(position));
            AdvertBean advertBean = advertList.get(position);
            HashMap<String, String> pamars = new HashMap<>();
            pamars.put("banner_name", advertBean.getBannerName());
            pamars.put("banner_url", advertBean.getBannerUrl());
            pamars.put("banner_id",advertBean.getId());
            pamars.put("banner_picPath",advertBean.getPicPath());
            CountClickTool.onEvent(this,"valuation_banner",pamars);
        }
    }

    /**
     * The binding sends clicks on title_left here; that closes the screen, and any other id does
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }

    /**
     * Pages come from fragmentList and their tab titles from title, both looked up by the same
     * position.
     */
    class ValationPagerAdapter extends FragmentPagerAdapter {

        public ValationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            PagerAdapterPosition = position;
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

}
