/*
 * Screen showing one past valuation in a ViewPager: a report page and, when the model carries
 * style-config entries, a config page. The model comes either serialized in the Intent or, when an
 * "id" extra is present, from the presenter's carHistoryAppraise request, whose result arrives in
 * onSuccess. Both paths end in initData, which copies fields into a Bundle shared by both
 * fragments before initView builds the pages. When opened from a notification, the return button
 * and back key go to MainActivity, and the share button builds its text from the accident flag and
 * purchase price.
 */
package com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.blankj.utilcode.utils.EmptyUtils;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.LicenseBean;
import com.garlanix.secondcar.dealer.bean.ShareModel;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationPriceBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.HistoryValuationPresenter;
import com.garlanix.secondcar.dealer.tools.ShareTools;
import com.garlanix.secondcar.dealer.tools.ShowDialogTool;
import com.garlanix.secondcar.dealer.ui.activity.MainActivity;
import com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing.HistoryValuationReportFragment;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.view.IHistoryValuationView;
import com.umeng.socialize.media.UMImage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryValuationActivity extends BaseMVPActivity<IHistoryValuationView, HistoryValuationPresenter> implements IHistoryValuationView {
    TextView valuationHistoryReturn;
    TextView valuationHistoryShare;
    TabLayout valuationHistoryTabLayout;
    ViewPager vpFreeValuation;
    private Unbinder butter;

    private Bundle bundle;
    private ValationPagerAdapter valationPagerAdapter;
    private String vin;
    private String carStyle;
    private String carMileage;
    private String carLicenceDate;
    private String carPlaceCity;
    private String styleId;
    private String cityId;
    /**
     * Holds the "from_notify" extra; getStringExtra can still return null, so the comparisons in
     * onClick and onKeyDown check for that first.
     */
    private String from = "";

    /**
     * Filled only by initView and read by ValationPagerAdapter, so it holds one fragment or two.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Indexed by page position in getPageTitle; the two entries cover the most pages initView
     * creates.
     */
    private String[] title = {"报告", "配置"};
    /**
     * 历史估值页传入的车款详细信息
     */
    private HistoryValuationModel historyValuationModel;
    private String key_id;
    LinearLayout mTabLayout;
    TextView mTitleText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_free_valuation;
    }

    @Override
    public void initAfterOnCreate() {
        ShowDialogTool.showLoadingDialog(getParent());
        try {
            key_id = getIntent().getStringExtra("id");
            from = getIntent().getStringExtra("from_notify");
        } catch (Exception e) {
            key_id = "";
            from = "";
        }

        // An id means the model must be fetched; otherwise the model is taken straight from the
        // Intent and the pages are built at once.
        if (!TextUtils.isEmpty(key_id)) {
            // Sends request code 2184 with an orderId parameter built from the id; the result
            // returns through onSuccess.
            mPresenter.carHistoryAppraise(2184, getHisParams(key_id));
        } else {
            try {
                historyValuationModel = (HistoryValuationModel) getIntent().getSerializableExtra("historyValuationModel");
            } catch (Exception e) {
                historyValuationModel = null;
            }
            initData();
        }

        // This local variable hides the field and reads a different extra, "from"; it only feeds
        // the analytics event below.
        String from = getIntent().getStringExtra("from");
        HashMap<String, String> countMap = new HashMap<>();
        countMap.put("from", from);
        CountClickTool.onEvent(this, "valuation_history_activity", countMap);

    }

    @Override
    public void onSuccess(Number requestCode, HistoryValuationModel hisModel) {
        // Network path: stores the fetched model and builds the pages exactly as the Intent path
        // does.
        historyValuationModel = hisModel;
        initData();
    }

    @Override
    public void onFailure(Number requestCode, String msg) {
        
    }

    /**
     * Each getter sits in its own try, so a null model turns every value into "" instead of
     * throwing. For example, with no model all seven strings are "", the bundle stays empty and no
     * pages are built.
     */
    private void initData() {
        try {
            carStyle = historyValuationModel.getStyleFullName();
        } catch (Exception e) {
            carStyle = "";
        }
        try {
            carMileage = historyValuationModel.getMileage();
        } catch (Exception e) {
            carMileage = "";
        }
        try {
            carPlaceCity = historyValuationModel.getCityName();
        } catch (Exception e) {
            carPlaceCity = "";
        }
        try {
            carLicenceDate = historyValuationModel.getRegDate();
        } catch (Exception e) {
            carLicenceDate = "";
        }
        try {
            vin = historyValuationModel.getVin();
        } catch (Exception e) {
            vin = "";
        }
        try {
            cityId = historyValuationModel.getCityId();
        } catch (Exception e) {
            cityId = "";
        }
        try {
            styleId = historyValuationModel.getStyleId();
        } catch (Exception e) {
            styleId = "";
        }
        bundle = new Bundle();

        // Pages are built only when a model exists, so the fragments never receive an empty
        // bundle.
        if (!EmptyUtils.isEmpty(historyValuationModel)) {
            bundle.putSerializable("historyValuationModel", historyValuationModel);
            bundle.putString("vin", vin);
            bundle.putString("carStyle", carStyle);
            bundle.putString("carMileage", carMileage);
            bundle.putString("carLicenceDate", carLicenceDate);
            bundle.putString("carPlaceCity", carPlaceCity);
            bundle.putString("cityId", cityId);
            bundle.putString("styleId", styleId);
            initView();
        }

    }

    /**
     * Wraps the order id in the request parameter map under the key "orderId".
     */
    private Map<String, String> getHisParams(String orderId) {
        return RequestParameterBuilder.builder()
                .putParameter("orderId", orderId)
                .build();
    }

    /**
     * The report page is always first. The config page is added only for a non-empty config list;
     * with a single page the tabs are hidden and the plain title is shown instead.
     */
    private void initView() {
        Fragment valuationReport = new HistoryValuationReportFragment();
        valuationReport.setArguments(bundle);
        fragmentList.add(valuationReport);

        if (historyValuationModel.getCarStyleConfig() != null && historyValuationModel.getCarStyleConfig().size() > 0) {
            Fragment valuationConfig = new HisConfigValuationFragment();
            valuationConfig.setArguments(bundle);
            fragmentList.add(valuationConfig);
            mTabLayout.setVisibility(View.VISIBLE);
            mTitleText.setVisibility(View.GONE);
        } else {
            mTabLayout.setVisibility(View.GONE);
            mTitleText.setVisibility(View.VISIBLE);
        }
        // The adapter is created after fragmentList is filled, so getCount sees the final page
        // count.
        valationPagerAdapter = new ValationPagerAdapter(getSupportFragmentManager());
        vpFreeValuation.setAdapter(valationPagerAdapter);
        // A limit of 2 keeps both pages alive while switching tabs.
        vpFreeValuation.setOffscreenPageLimit(2);
        valuationHistoryTabLayout.setupWithViewPager(vpFreeValuation);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.valuation_history_return:
                // When opened from a notification, MainActivity is started before finishing so the
                // user does not leave the app.
                if (!EmptyUtils.isEmpty(from) && from.equals("from_notify")) {
                    startActivity(new Intent(HistoryValuationActivity.this, MainActivity.class));
                }
                finish();
                break;
            case R.id.valuation_history_share:
                setShareContent();
                break;
        }
    }

    private void setShareContent() {
        ShareModel shareModel = new ShareModel();
        // A getAccidentCarFlag of "0" gives text containing getPurchasePrice in units of ten
        // thousand; any other value gives the text saying the car is abnormal and has no price.
        shareModel.setShareText(historyValuationModel.getAccidentCarFlag().equals("0") ? "我刚刚在易评车专业版上评估了我的爱车，定价为" + historyValuationModel.getPurchasePrice() + "万元，你也估估你的车。" : "我刚刚在易评车专业版上评估了我的爱车，车异常暂无定价，你也估估你的车。");
        shareModel.setShareUrl(historyValuationModel.getShareUrl());
        shareModel.setShareTitle(historyValuationModel.getModelName()+"定价报告");
        shareModel.setUMImage(new UMImage(this,historyValuationModel.getImgUrl()));
        new ShareTools(this).openShareBroad(shareModel);
    }

    @Override
    public HistoryValuationPresenter createPresenter() {
        return new HistoryValuationPresenter(new WeakReference<>(this));
    }

    @Override
    public void getHistoryValuationInfo(HistoryValuationPriceBean value) {

    }

    @Override
    public void ocrSuccessfully(LicenseBean licenseBean) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back from a notification also starts MainActivity and finishes; super.onKeyDown still
        // runs afterwards for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (from != null && from.equals("from_notify")) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Serves fragmentList by position and takes tab titles from title, which setupWithViewPager
     * shows in the TabLayout.
     */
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
}
