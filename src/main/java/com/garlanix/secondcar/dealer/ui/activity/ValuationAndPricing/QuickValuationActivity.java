/*
 * Shows a quick valuation report. initView reads the serialized valuation model, VIN, sample flag
 * and source from the intent extras, logs a click event with the source, and hands the model and
 * VIN to a single details fragment shown in a tabbed pager. The header title switches between the
 * report and sample wording based on the sample flag. The share button builds a message from the
 * model's B price and image URL and opens the share board, and the return button finishes the
 * activity.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.bean.ShareModel;
import com.garlanix.secondcar.dealer.bean.valuation.QuickValuationModel;
import com.garlanix.secondcar.dealer.tools.ShareTools;
import com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing.QuickValuationDetailsFragment;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuickValuationActivity extends BaseActivity {

    @BindView(R.id.valuation_history_tabLayout)
    TabLayout valuationHistoryTabLayout;
    @BindView(R.id.valuation_history_return)
    TextView valuationHistoryReturn;
    @BindView(R.id.vp_free_valuation)
    ViewPager vpFreeValuation;
    @BindView(R.id.valuation_free_centerLayout)
    LinearLayout mTabLayout;
    @BindView(R.id.valuation_free_title_text)
    TextView mTitleText;
    @BindView(R.id.txt_report_title)
    TextView txtReportTitle;

    private ValationPagerAdapter valationPagerAdapter;
    /**
     * Pages served by the pager adapter; filled once in initView, so the adapter's count is this
     * list's size.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab labels, indexed by pager position through getPageTitle.
     */
    private String[] title = new String[]{"估值", "配置"};
    private QuickValuationModel quickValuationModel;
    private String vin;

    @Override
    public void initAfterOnCreate() {
        initView();
    }

    private void initView() {
        Bundle extras = getIntent().getExtras();
        // Without extras the method returns before the adapter is set, so the pager stays empty
        // and the title keeps its layout text.
        if (extras == null)
            return;
        quickValuationModel = (QuickValuationModel) extras
                .getSerializable("freeValuationModel");
        vin = extras.getString("vin");

        // A missing flag defaults to false, so ordinary launches get the normal report title.
        boolean isSample = extras.getBoolean("isSample", false);
        String from = extras.getString("from");


        // When "from" is absent the event is still logged, with a null value under that key.
        HashMap<String, String> params = new HashMap<>();
        params.put("from", from);
        CountClickTool.onEvent(this, "valuation_free_activity", params);

        // The details fragment reads the same keys, "freeValuationModel" and "vin", from its
        // arguments.
        Bundle options = new Bundle();
        options.putSerializable("freeValuationModel", quickValuationModel);
        options.putString("vin", vin);
        Fragment fragment = new QuickValuationDetailsFragment();
        fragment.setArguments(options);
        fragmentList.add(fragment);
        if (!isSample) {
            txtReportTitle.setText("快速估值报告");
        } else {
            txtReportTitle.setText("快速估值报告示例");
        }


        // The adapter is created after the fragment is added because getCount reads fragmentList's
        // size.
        valationPagerAdapter = new ValationPagerAdapter(getSupportFragmentManager());
        vpFreeValuation.setAdapter(valationPagerAdapter);
        vpFreeValuation.setOffscreenPageLimit(2);
        // setupWithViewPager builds the tabs from the adapter and labels them through
        // getPageTitle.
        valuationHistoryTabLayout.setupWithViewPager(vpFreeValuation);

    }

    /**
     * Both IDs reach this method through the click listeners set in
     * QuickValuationActivity_ViewBinding.
     */
    @OnClick({R.id.valuation_history_return, R.id.valuation_history_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.valuation_history_return:
                finish();
                break;
            case R.id.valuation_history_share:
                shareResult();
                break;
        }
    }

    private void shareResult() {

        // Needs quickValuationModel and every nested price object to be non-null. Any null in this
        // chain throws here.
        double price_B = quickValuationModel.getAllAppraisePrice().getC2BPrices().getB_Prices().getPrice_B();

        ShareModel shareModel = new ShareModel();
        // The price is concatenated as a double, e.g. 12.5 gives "12.5万元" and 12 gives "12.0万元".
        shareModel.setShareText("我刚刚在估车宝上评估了我的爱车，估价为" + price_B + "万元，你也估估你的车。");
        shareModel.setUMImage(new UMImage(QuickValuationActivity.this,quickValuationModel.getImgUrl()));
        ShareTools shareTools = new ShareTools(QuickValuationActivity.this);

        shareTools.openShareBroad(shareModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // QuickValuationActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Serves fragments straight from fragmentList; the activity's FragmentManager keeps them once
     * added.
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

    @Override
    public int getLayoutId() {
        // The layout must contain every bound ID, because the binding throws when a required view
        // is missing.
        return R.layout.activity_quick_valuation;
    }
}
