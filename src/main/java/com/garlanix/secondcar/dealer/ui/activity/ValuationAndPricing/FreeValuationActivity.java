/*
 * Shows a free valuation result in a swipeable pager. A details page is always shown, and a
 * configuration page is added when the model carries car style configs. Tabs appear only when that
 * second page exists, and a plain title appears otherwise. initAfterOnCreate calls initView, which
 * reads the model and vin from the launching intent, logs a click-count event with the intent's
 * "from" value, gives one argument bundle to the fragments, and connects the adapter, pager and
 * tab layout. onClick closes the screen or opens a share board built from the model's price, link,
 * name and image.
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
import com.garlanix.secondcar.dealer.bean.valuation.FreeValuationModel;
import com.garlanix.secondcar.dealer.tools.ShareTools;
import com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing.ConfigValuationFragment;
import com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing.FreeValuationDetailsFragment;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FreeValuationActivity extends BaseActivity {


    /**
     * These views are package-private so FreeValuationActivity_ViewBinding can assign them.
     * initView uses them directly, so they must be bound before it runs.
     */
    TabLayout valuationHistoryTabLayout;
    ViewPager vpFreeValuation;
    LinearLayout mTabLayout;
    TextView mTitleText;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Page titles by position. At most two fragments are ever added, so getPageTitle stays inside
     * this array.
     */
    private String[] title = {"估值", "配置"};
    private FreeValuationModel freeValuationModel;
    private String vin;
    TextView valuationHistoryReturn;
    private ValationPagerAdapter valationPagerAdapter;

    @Override
    public void initAfterOnCreate() {
        initView();
    }

    private void initView() {
        // The intent must carry freeValuationModel, because the model is dereferenced further
        // down.
        freeValuationModel = (FreeValuationModel) getIntent().getSerializableExtra("freeValuationModel");
        vin = getIntent().getStringExtra("vin");
        String from = getIntent().getStringExtra("from");
        HashMap<String, String> map = new HashMap<>();
        map.put("from", from);
        CountClickTool.onEvent(this, "valuation_free_activity", map);
        // The same bundle instance becomes the arguments of both fragments, so both receive the
        // model and the vin.
        Bundle bundle = new Bundle();
        bundle.putSerializable("freeValuationModel", freeValuationModel);
        bundle.putString("vin", vin);
        Fragment fragment = new FreeValuationDetailsFragment();
        fragment.setArguments(bundle);
        fragmentList.add(fragment);

        // Example: a null or empty config list leaves one page, hides the tab container and shows
        // the title text instead.
        if (freeValuationModel.getCarStyleConfig() != null && freeValuationModel.getCarStyleConfig().size() > 0) {
            Fragment configValuationFragment = new ConfigValuationFragment();
            configValuationFragment.setArguments(bundle);
            fragmentList.add(configValuationFragment);
            mTabLayout.setVisibility(View.VISIBLE);
            mTitleText.setVisibility(View.GONE);
        } else {
            mTabLayout.setVisibility(View.GONE);
            mTitleText.setVisibility(View.VISIBLE);
        }

        valationPagerAdapter = new ValationPagerAdapter(getSupportFragmentManager());
        vpFreeValuation.setAdapter(valationPagerAdapter);
        // A limit of 2 keeps both possible pages in memory, so switching tabs does not recreate
        // either fragment.
        vpFreeValuation.setOffscreenPageLimit(2);
        valuationHistoryTabLayout.setupWithViewPager(vpFreeValuation);

    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.valuation_history_return:
                finish();
                break;
            case R.id.valuation_history_share:
                shareResult();
            default:
                break;
        }
    }

    /**
     * 分享估价结果
     */
    private void shareResult() {
        // The B price goes into the share text unformatted, and the text states it in units of ten
        // thousand yuan.
        double price_B = freeValuationModel.getAllAppraisePrice().getC2BPrices().getB_Prices().getPrice_B();
        ShareModel shareModel = new ShareModel();
        shareModel.setShareText("我刚刚在示例车评专业版上评估了我的爱车，估价为" + price_B + "万元，你也估估你的车。");
        shareModel.setShareUrl(freeValuationModel.getShareUrl());
        shareModel.setShareTitle(freeValuationModel.getModelName() + "估值报告");
        shareModel.setUMImage(new UMImage(this, freeValuationModel.getImgUrl()));
        new ShareTools(this).openShareBroad(shareModel);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_free_valuation;
    }

    /**
     * Serves pages straight from fragmentList, so the list must be fully built before setAdapter
     * is called. Pages added later would also need notifyDataSetChanged.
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
