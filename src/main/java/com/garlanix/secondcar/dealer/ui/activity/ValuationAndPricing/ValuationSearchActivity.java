/*
 * Hosts three valuation tabs in a CustomHeightViewPager below an advert banner, and passes payment
 * results on to the third tab. initAfterOnCreate binds the views, reads the starting tab and a car
 * style from the Intent, and builds the pages in initView. It then asks the presenter for banner
 * adverts, sizes the banner to the screen width and, after 500 ms, links the keyboard helper to
 * the third fragment's VIN field. Adverts arrive through onSuccess and fill the banner.
 * OnPageChange records the selected page, so paySuccessfully and payFailure act only while the
 * third page is shown.
 */
package com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing;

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
import android.view.ViewGroup;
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
import com.garlanix.secondcar.dealer.enums.AdType;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.presenter.ValuationPriceBannerPresenter;
import com.garlanix.secondcar.dealer.tools.FrescoImageLoader;
import com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing.AccurateValuationFragment;
import com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing.HistoryValuationFragment;
import com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing.QuickValuationFragment;
import com.garlanix.secondcar.dealer.utils.AdClickUtil;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.KeyBoardUtils;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;
import com.garlanix.secondcar.dealer.view.IValuationPriceBannerView;
import com.garlanix.secondcar.dealer.widget.CustomHeightViewPager;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ValuationSearchActivity extends BasePayActivity<IValuationPriceBannerView, ValuationPriceBannerPresenter> implements IValuationPriceBannerView, OnBannerListener {

    AppCompatImageView titleLeft;
    AppCompatTextView titleMiddle;
    AppCompatTextView titleRightTv;
    AppCompatImageView titleRight;
    TabLayout tabsValuation;
    CustomHeightViewPager vpContent;
    Banner banner;
    FrameLayout bannerFramelayout;
    RelativeLayout flHistory;
    private ValationPagerAdapter valationPagerAdapter;

    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Indexed in parallel with fragmentList: 0 quick, 1 accurate, 2 history.
     */
    private String[] title = new String[]{"免费估值", "精准估值", "车史定价"};
    private int PagerAdapterPosition;
    /**
     * Last selected page; it starts at 0 and is changed only by onPageSelected.
     */
    private int OnPageChange;

    private HistoryValuationFragment historyValuationFragment;


    private QuickValuationFragment quickValuationFragment;

    private JzgCarChooseStyle jzgCarChooseStyle;
    private List<String> homeImages = new ArrayList<>();
    private AccurateValuationFragment accurateValuationFragment;
    private List<AdvertBean> advertList;

    /**
     * 用int类型判断跳转那个选项
     */
    private int index = 0;
    /**
     * Stays true until initView finishes, so page selection during setup does not call a
     * fragment's initView.
     */
    private boolean isInitView = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved fragment state is dropped before super.onCreate, so the FragmentManager does
        // not restore old fragments next to the new instances that initView creates.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);

    }

    private void initView() {
        titleMiddle.setText("估值定价");
        historyValuationFragment = new HistoryValuationFragment();
        quickValuationFragment = new QuickValuationFragment();
        accurateValuationFragment = new AccurateValuationFragment();
        banner.setOnBannerListener(this);
        // Without a car style, none of the three fragments receives arguments.
        if (jzgCarChooseStyle != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("style", jzgCarChooseStyle);
            historyValuationFragment.setArguments(bundle);
            quickValuationFragment.setArguments(bundle);
            accurateValuationFragment.setArguments(bundle);
        }
        // This order fixes the page positions that title, addHeight, onPageSelected and the pay
        // callbacks (page 2) rely on.
        fragmentList.add(quickValuationFragment);
        fragmentList.add(accurateValuationFragment);
        fragmentList.add(historyValuationFragment);

        valationPagerAdapter = new ValationPagerAdapter(getSupportFragmentManager());
        vpContent.setAdapter(valationPagerAdapter);
        // With three pages, a limit of 3 keeps every page in memory.
        vpContent.setOffscreenPageLimit(3);
        // Heights are stored per page in pixels, and resetHeight in onPageSelected applies the
        // selected page's height, for example about 550dp for page 1.
        vpContent.addHeight(0, DisplayUtils.dpToPx(this,410));
        vpContent.addHeight(1, DisplayUtils.dpToPx(this,550));
        vpContent.addHeight(2, DisplayUtils.dpToPx(this,525));

        tabsValuation.setupWithViewPager(vpContent);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                vpContent.resetHeight(position);
                OnPageChange = position;
                // After setup, each new selection of a page runs its fragment's initView again.
                if(position == 0 && !isInitView) {
                    quickValuationFragment.initView();
                } else if (position == 1 && !isInitView) {
                    accurateValuationFragment.initView();
                } else if (position == 2 && !isInitView) {
                    historyValuationFragment.initView();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // When index is not 0 this fires onPageSelected while isInitView is still true, so only
        // the height and OnPageChange are updated.
        vpContent.setCurrentItem(index);
        isInitView = false;
    }

    class ValationPagerAdapter extends FragmentPagerAdapter {

        public ValationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Stores the position being created.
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

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    public void initAfterOnCreate() {
        ButterKnife.bind(this);
        // The "type" extra must be present as an Integer; its value picks the starting page (0 to
        // 2).
        index = (int) getIntent().getExtras().get("type");
        // May be null when the extra is absent; initView then skips the argument Bundle.
        jzgCarChooseStyle = (JzgCarChooseStyle) getIntent().getExtras().get("mQueryCarStyle");
        initView();
        Map<String, String> map = RequestParameterBuilder.builder().putParameter("type", AdType.valuation.getValue()).build();
        mPresenter.getValuationPriceBannerList(map);

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        double width = wm.getDefaultDisplay().getWidth();
        // The banner height is 0.3466… of the screen width; for example, 1080 px gives (int) 374.4
        // = 374 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(width*0.3466666666666667));
        layoutParams.setMargins(0,DisplayUtils.dpToPx(this,0),0,0);
        bannerFramelayout.setLayoutParams(layoutParams);

        // The history fragment's VIN field is read only when this task runs, 500 ms after setup.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                KeyBoardUtils.initKeyBoard(flHistory,historyValuationFragment.getVinEditText());
            }
        }, 500);
    }

    private void initBanner(BaseListResponse.BaseListBean<AdvertBean> data) {
        // advertList is kept so that OnBannerClick can look up the advert for banner position i;
        // image i is taken from advert i.
        advertList = data.list;
        if (data.list != null && data.list.size() > 0) {
            // Images are appended to homeImages, which is never cleared here.
            for (int i = 0; i < data.list.size(); i++) {
                homeImages.add(data.list.get(i).getPicPath());
            }
            // The loader and style are set before start, which must be called last.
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
    public void onSuccess(BaseListResponse.BaseListBean<AdvertBean>  data) {
        // Null data is ignored and the banner stays empty.
        if (data != null) {
            initBanner(data);
        }
    }

    @Override
    public ValuationPriceBannerPresenter createPresenter() {
        return new ValuationPriceBannerPresenter(this);
    }

    @Override
    public void paySuccessfully(OrderStatusBean data) {
        // Payment results reach the history fragment only while page 2 is selected; on other pages
        // they are dropped.
        if (OnPageChange == 2) {
            CountClickTool.onEvent(this, "history_valuation_pay_successfully");
            if (historyValuationFragment != null)
                historyValuationFragment.returnOrder(data);
        }
    }

    @Override
    public void payFailure() {
        if (OnPageChange == 2) {
            if (historyValuationFragment != null) {
                historyValuationFragment.payFailure();
            }
        }
    }

    @Override
    public void OnBannerClick(int i) {
        // The bounds check skips clicks on positions that have no matching advert.
        if (advertList != null && advertList.size() > i) {
            AdClickUtil.dealClick(this, advertList.get(i));
            AdvertBean advertBean = advertList.get(i);

            // Logs the clicked advert's name, URL, id and picture path as one analytics event.
            Map<String, String> keyEntities = new HashMap<String, String>();
            keyEntities.put("banner_name",advertBean.getBannerName());
            keyEntities.put("banner_url",advertBean.getBannerUrl());
            keyEntities.put("banner_id",advertBean.getId());
            keyEntities.put("banner_picPath",advertBean.getPicPath());
            CountClickTool.onEvent(this, "valuation_banner",keyEntities);
        }
    }
    @Override
    public void getHistoryAppraiseSucceed(HistoryValuationModel data) {

    }

    @Override
    public void getHistoryAppraiseFailed() {

    }
    @Override
    public String getGoodName() {
        // The same label as the third tab, whose fragment takes the payment results.
        return "车史定价";
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_free_valuation_search;
    }

    /**
     * Wired by the binding to the title_left view only.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }

}
