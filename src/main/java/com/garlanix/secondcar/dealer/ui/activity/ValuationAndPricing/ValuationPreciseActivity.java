/*
 * Shows a precise valuation report, taken from the launching Intent, in a ViewPager that has one
 * or two pages. initAfterOnCreate calls initView, which reads the model and vin extras and logs an
 * analytics event carrying the "from" extra. It then builds the page fragments, which share one
 * argument Bundle, and the inner adapter serves them from fragmentList with titles from title. The
 * view fields must already be bound when initView runs, because it changes their visibility.
 * onClick handles the return and share views, and sharing builds a ShareModel from the same model.
 */
package com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.bean.ShareModel;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;
import com.garlanix.secondcar.dealer.tools.ShareTools;
import com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing.ConfigValuationFragment;
import com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing.NewPreciseValuationDetailsFragment;
import com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing.PreciseValuationDetailsFragment;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.IsNull;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ValuationPreciseActivity extends BaseActivity {

    TabLayout valuationHistoryTabLayout;
    TextView valuationHistoryReturn;
    TextView valuationHistoryShare;
    ViewPager vpFreeValuation;
    LinearLayout mTabLayout;
    TextView mTitleText;

    private ValuationPagerAdapter valuationPagerAdapter;
    /**
     * Position 0 always holds the report fragment; position 1 holds the config fragment only when
     * the model has style config entries.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Indexed in parallel with fragmentList, so its two entries cover the largest possible page
     * count.
     */
    private String[] title = new String[]{"报告", "配置"};
    private PreciseValuationModel preciseValuationModel;
    private String vin;

    @Override
    public void initAfterOnCreate() {
        initView();
    }

    private void initView() {
        // Read without a null check; getAccurateCarScore below is called on it directly.
        preciseValuationModel = (PreciseValuationModel) getIntent().getSerializableExtra("preciseValuationModel");
        vin = getIntent().getStringExtra("vin");
        String from = getIntent().getStringExtra("from");
        HashMap<String, String> map = new HashMap<>();
        // The "from" extra may be absent, which puts a null value into the HashMap.
        map.put("from", from);
        CountClickTool.onEvent(this, "valuation_precise_activity", map);
        Fragment fragment;
        // One Bundle is given to both fragments, so each receives the same model and vin.
        Bundle bundle = new Bundle();
        bundle.putSerializable("preciseValuationModel", preciseValuationModel);
        bundle.putString("vin", vin);
        if (!IsNull.isNull(preciseValuationModel.getAccurateCarScore())) {
            fragment = new NewPreciseValuationDetailsFragment();
        } else {
            fragment = new PreciseValuationDetailsFragment();
        }
        fragment.setArguments(bundle);
        fragmentList.add(fragment);

        // The config page is added only for a non-null model with at least one config entry; the
        // tab strip is then shown in place of the plain title.
        if (!IsNull.isNull(preciseValuationModel) && preciseValuationModel.getCarStyleConfig() != null && preciseValuationModel.getCarStyleConfig().size() > 0) {
            Fragment configValuationFragment;
            configValuationFragment = new ConfigValuationFragment();
            configValuationFragment.setArguments(bundle);
            fragmentList.add(configValuationFragment);
            mTabLayout.setVisibility(View.VISIBLE);
            mTitleText.setVisibility(View.GONE);
        } else {
            mTabLayout.setVisibility(View.GONE);
            mTitleText.setVisibility(View.VISIBLE);
        }
        valuationPagerAdapter = new ValuationPagerAdapter(getSupportFragmentManager());
        vpFreeValuation.setAdapter(valuationPagerAdapter);
        // With at most two pages, a limit of 2 keeps every page alive while swiping.
        vpFreeValuation.setOffscreenPageLimit(2);//缓存页面数
        // Tab labels come from the adapter's getPageTitle, so the adapter must be set before this
        // call.
        valuationHistoryTabLayout.setupWithViewPager(vpFreeValuation);

        // The title text changes only for this exact "from" value; otherwise the layout's own text
        // stays.
        if ("精准估值报告示例".equals(from)) {
            mTitleText.setText("精准估值报告示例");
        }

        // Share shows only when there is no accurate score, which is the case where the older
        // details fragment is displayed.
        valuationHistoryShare.setVisibility(!IsNull.isNull(preciseValuationModel.getAccurateCarScore()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Called by the binding's listeners for the return and share views only.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.valuation_precise_return:
                finish();
                break;
            case R.id.valuation_precise_share:
                shareResult();
                break;
        }
    }

    /**
     * Reads fragmentList on each call, so getCount matches the number of pages built in initView.
     */
    class ValuationPagerAdapter extends FragmentPagerAdapter {

        public ValuationPagerAdapter(FragmentManager fm) {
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

    private void shareResult() {
        ShareModel shareModel = new ShareModel();
        // The price is joined by string concatenation, so a null purchase price would appear in
        // the text as "null".
        shareModel.setShareText("我刚刚在精真估专业版上评估了我的爱车，估价为" + preciseValuationModel.getPurchasePrice() + "万元，你也估估你的车。");
        shareModel.setShareUrl(preciseValuationModel.getShareUrl());
        shareModel.setShareTitle(preciseValuationModel.getModelName()+"估值报告");
        shareModel.setUMImage(new UMImage(this,preciseValuationModel.getImgUrl()));
        // The assembled model, including an image built from the model's image URL, goes to the
        // share board.
        new ShareTools(this).openShareBroad(shareModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_precise_valuation;
    }
}
