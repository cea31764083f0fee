/*
 * Precise-valuation screen that hosts an AccurateValuationFragment in flContent, shows advert
 * banners and offers a report example from the title bar. initAfterOnCreate runs in order: the
 * title texts, the fragment (committed synchronously), the banner request to the presenter, and
 * the banner height. After that come a delayed keyboard hookup and, when the intent carries one, a
 * car style forwarded to the fragment. Adverts arrive later through onSuccess, which fills
 * advertList and homeImages and starts the Banner. Banner clicks index into advertList, so they
 * only act once a load has succeeded.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.bean.AdvertBean;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;
import com.garlanix.secondcar.dealer.enums.AdType;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.presenter.ValuationPriceBannerPresenter;
import com.garlanix.secondcar.dealer.tools.FrescoImageLoader;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.ValuationPreciseActivity;
import com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing.AccurateValuationFragment;
import com.garlanix.secondcar.dealer.utils.AdClickUtil;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.FileUtils;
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

public class AccurateAppraiseActivity extends BasePayActivity<IValuationPriceBannerView, ValuationPriceBannerPresenter> implements IValuationPriceBannerView, OnBannerListener {


    AccurateValuationFragment accurateValuationFragment;
    private List<String> homeImages = new ArrayList<>();
    Banner banner;
    FrameLayout bannerFrameLayout;

    TextView titleMiddle;

    TextView titleRight;

    RelativeLayout rl_accurate_valuation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_accurate_apprise_layout;
    }

    @Override
    public void initAfterOnCreate() {
        titleMiddle.setText("精准估值");
        titleRight.setText("报告示例");
        titleRight.setVisibility(View.VISIBLE);

        // commitNow adds the fragment synchronously instead of queuing it, so it is already in the
        // manager when the rest of this method uses accurateValuationFragment.
        initFragment();

        getValuationPriceBannerList();
        initBanner();

        // The keyboard helper is posted to the calling thread's looper and attached 500 ms later,
        // pairing rl_accurate_valuation with the fragment's VIN edit view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                KeyBoardUtils.initKeyBoard(rl_accurate_valuation, accurateValuationFragment.getVinEditView());
            }
        }, 500);
        // Only a non-null style is forwarded; the fragment receives it as a Serializable under
        // "style" in its arguments bundle.
        jzgCarChooseStyle = (JzgCarChooseStyle) getIntent().getExtras().get("style");
        if (jzgCarChooseStyle != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("style", jzgCarChooseStyle);
            accurateValuationFragment.setArguments(bundle);
        }
    }

    private void getValuationPriceBannerList() {
        Map<String, String> map = RequestParameterBuilder.builder()
                .putParameter("type", AdType.valuation.getValue())
                .build();
        mPresenter.getValuationPriceBannerList(map);
    }

    private void initBanner() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Banner height follows screen width: a 1080 px wide display gives (int)(1080 ×
        // 0.3466666666666667) = 374 px, with the width matching the parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (width * 0.3466666666666667));
        layoutParams.setMargins(0, DisplayUtils.dpToPx(this, 0), 0, 0);
        bannerFrameLayout.setLayoutParams(layoutParams);
    }

    private JzgCarChooseStyle jzgCarChooseStyle;

    private void initFragment() {
        accurateValuationFragment = new AccurateValuationFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.flContent, accurateValuationFragment, "HomeFragment");
        fragmentTransaction.commitNow();
    }

    /**
     * Receives clicks from both title_left and title_right_tv through the view binding, telling
     * them apart by id.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right_tv:
                go2ReportSample();
                break;
            default:
                break;
        }
    }

    private void go2ReportSample() {
        // The sample report is a PreciseValuationModel loaded through FileUtils from assets. It is
        // passed to ValuationPreciseActivity together with a fixed VIN string and a "from" label.
        PreciseValuationModel preciseValuationModel = FileUtils.readDataFromAsset();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("preciseValuationModel", preciseValuationModel);
        mBundle.putSerializable("vin", "LJDKAA245D0094828");
        mBundle.putString("from", "精准估值报告示例");
        Intent intent = new Intent(DealerApp.app, ValuationPreciseActivity.class);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    private List<AdvertBean> advertList;

    @Override
    public void OnBannerClick(int position) {
        // A null list means no banner has loaded yet, and the size check rejects a position beyond
        // the loaded adverts.
        if (advertList != null && advertList.size() > position) {
            AdClickUtil.dealClick(this, advertList.get(position));
            // banner 点击统计
            AdvertBean advertBean = advertList.get(position);
            // After the click is handled, the advert's name, URL, id and picture path are recorded
            // under the valuation_banner event.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("banner_name", advertBean.getBannerName());
            hashMap.put("banner_url", advertBean.getBannerUrl());
            hashMap.put("banner_id", advertBean.getId());
            hashMap.put("banner_picPath", advertBean.getPicPath());
            CountClickTool.onEvent(this, "valuation_banner", hashMap);
        }
    }

    @Override
    public ValuationPriceBannerPresenter createPresenter() {
        return new ValuationPriceBannerPresenter(this);
    }

    @Override
    public void onSuccess(BaseListResponse.BaseListBean<AdvertBean> baseListBean) {
        // A null response is ignored, which leaves the banner unstarted and advertList unchanged.
        if (baseListBean != null) {
            initBanner(baseListBean);
        }
    }

    private void initBanner(BaseListResponse.BaseListBean<AdvertBean> baseListBean) {

        // advertList is replaced even when the new list is null or empty, so later banner clicks
        // check against this list.
        advertList = baseListBean.list;
        if (baseListBean.list != null && baseListBean.list.size() > 0) {
            for (int i = 0; i < baseListBean.list.size(); i++) {
                // homeImages is only appended to here, so each successful load adds its picture
                // paths after any already held.
                homeImages.add(baseListBean.list.get(i).getPicPath());
            }
            // The banner is configured and started only when at least one advert exists.
            banner.setImageLoader(new FrescoImageLoader());
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            banner.setOnBannerListener(this);
            banner.setImages(homeImages);
            banner.start();
        }
    }

    @Override
    public String getGoodName() {
        return null;
    }

    @Override
    public void getHistoryAppraiseFailed() {

    }

    @Override
    public void getHistoryAppraiseSucceed(HistoryValuationModel historyValuationModel) {

    }

    @Override
    public void payFailure() {

    }

    @Override
    public void paySuccessfully(OrderStatusBean orderStatusBean) {

    }
}
