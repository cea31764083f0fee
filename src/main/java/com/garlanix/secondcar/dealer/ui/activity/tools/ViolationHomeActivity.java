/*
 * Runs the traffic-violation query home screen. It shows a list whose header carries an ad banner
 * and price info, followed by the user's recent violation orders. initAfterOnCreate sets up the
 * list, header and adapter, and each onResume refreshes the price and the first page of orders.
 * Presenter callbacks then update the header and the shared data list. Payment results and
 * successful order closes re-run recentQuery. A driving-licence OCR result fills the VIN field of
 * the embedded ViolationFragment only after the VIN passes validation. The list has the main
 * header, plus a second group header only while there are records.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.SizeUtils;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.bean.AdvertBean;
import com.garlanix.secondcar.dealer.bean.LicenseBean;
import com.garlanix.secondcar.dealer.bean.OrderNoBean;
import com.garlanix.secondcar.dealer.bean.ViolationReportBean;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.record.ViolationListBean;
import com.garlanix.secondcar.dealer.enums.AdType;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.AdvertisementPresenter;
import com.garlanix.secondcar.dealer.presenter.VinInputPresenter;
import com.garlanix.secondcar.dealer.presenter.ViolationPresenter;
import com.garlanix.secondcar.dealer.tools.FrescoImageLoader;
import com.garlanix.secondcar.dealer.ui.activity.pay.RechargeJBActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.OrderRecordListActivity;
import com.garlanix.secondcar.dealer.ui.adapter.record.ViolationRecordListAdapter;
import com.garlanix.secondcar.dealer.ui.fragment.ViolationFragment;
import com.garlanix.secondcar.dealer.utils.AdClickUtil;
import com.garlanix.secondcar.dealer.utils.CarVINCheck;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.KeyBoardUtils;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;
import com.garlanix.secondcar.dealer.view.ICommon2View;
import com.garlanix.secondcar.dealer.view.IVinInputView;
import com.garlanix.secondcar.dealer.view.IViolationView;
import com.garlanix.secondcar.dealer.widget.QueryRecycleView;
import com.garlanix.secondcar.dealer.widget.SpaceItemHorizontalDecoration;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ViolationHomeActivity extends BasePayActivity<IViolationView, ViolationPresenter>
        implements OnBannerListener, View.OnClickListener, IViolationView, IVinInputView, ICommon2View<Number, List<AdvertBean>> {

    /**
     * Used directly by initAfterOnCreate, so they must already be bound when it runs.
     */
    AppCompatTextView tvTitle;
    AppCompatTextView tvRight;
    FrameLayout flContent;
    LinearLayout llRoot;
    QueryRecycleView rvViolation;
    RelativeLayout rlGroup;
    TextView tvOrderHistory;
    View groupDivider;
    CollapsingToolbarLayout layoutTitle;
    AppCompatImageView titleRight;
    AppCompatImageView titleLeft;
    /**
     * Looked up from the fragment manager in initHeadView; its VIN field receives OCR results.
     */
    ViolationFragment violationFragment;
    private Banner mBanner;
    /**
     * Null until onSuccess2 runs, which is why OnBannerClick checks it before indexing.
     */
    private List<AdvertBean> advertList;
    View headerView;
    private View headerDivider;
    private LinearLayout rlPriceInfo;
    private TextView tvPriceExplain;
    /**
     * 0 enables the buy-coin button in the price header; any other value hides it.
     */
    int customType;
    /**
     * Shared with the adapter and mutated in place, so every change must be followed by
     * notifyDataSetChanged.
     */
    List<ViolationListBean> data;
    ViolationRecordListAdapter adapter;

    @Override
    public void initAfterOnCreate() {
        tvTitle.setText("违章查询");
        tvRight.setText("报告示例");
        tvRight.setVisibility(View.VISIBLE);
        rvViolation.setLayoutManager(new LinearLayoutManager(this));
        rvViolation.addItemDecoration(new SpaceItemHorizontalDecoration(SizeUtils.dp2px(1)));
        // rlGroup starts hidden and is handed to the list as its sticky group view.
        rlGroup.setVisibility(View.GONE);
        rvViolation.setStickyGroupView(rlGroup);
        initHeadView();
        data = new ArrayList<>();
        // getHeaderCount reads the live header count on each call, so positions stay correct when
        // the group header is added or removed later.
        adapter = new ViolationRecordListAdapter(ViolationHomeActivity.this, R.layout.violation_record_list_item, data) {
            @Override
            public int getHeaderCount() {
                return rvViolation.getHeadViewCount();
            }
        };
        rvViolation.setAdapter(adapter);
        tvOrderHistory.setOnClickListener(this);
    }

    @Override
    public ViolationPresenter createPresenter() {
        return new ViolationPresenter(this);
    }

    public void closeOrder(String orderId) {
        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("orderId", orderId)
                .build();
        mPresenter.closeOrder(params);
    }

    /**
     * Banner height is derived from screen width: on a 1080 px wide screen, 1080 / 2.8846… ≈ 374.4
     * is truncated to 374, and 374 − 5 = 369 px. Inflating with rvViolation as parent but without
     * attaching gives the header proper layout params before addHeaderView.
     */
    private void initHeadView() {
        headerView = getLayoutInflater().inflate(R.layout.violation_home_headview, rvViolation, false);
        mBanner = (Banner) headerView.findViewById(R.id.banner);
        float height = (int) ((DisplayUtils.getDisplayPixelWidth(this)) / 2.8846153846153846f) - 5;
        mBanner.getLayoutParams().height = (int) height;
        mBanner.setImageLoader(new FrescoImageLoader());
        List<String> images = new ArrayList<>();
        // One local resource image fills the banner until onSuccess2 replaces it with ad pictures.
        images.add("res:///2131231096");
        mBanner.setImages(images);
        mBanner.setOnBannerListener(this);
        mBanner.start();
        customType = getUserType();
        requestAd();
        rlPriceInfo = (LinearLayout) headerView.findViewById(R.id.rlPriceInfo);
        violationFragment = (ViolationFragment) getSupportFragmentManager().findFragmentById(R.id.violationFragment);
        headerDivider = headerView.findViewById(R.id.headerDivider);
        headerDivider.setVisibility(View.GONE);
        rvViolation.addHeaderView(headerView);
        // Relies on the layout containing violationFragment; a null lookup would throw here.
        KeyBoardUtils.initKeyBoard(flContent, violationFragment.getVinEdt());
    }

    /**
     * Requests ads of the WZ type; the answer arrives in onSuccess2 or onFailure2.
     */
    private void requestAd() {
        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("type", String.valueOf(AdType.WZ.getValue())).build();
        new AdvertisementPresenter<>(this).requestADs(2, params);
    }

    @Override
    public void OnBannerClick(int position) {
        // The size check also covers the placeholder banner being tapped before ads load.
        if (advertList != null && advertList.size() > position) {
            CountClickTool.onEvent(this, "vin_recognition_banner_view");
            AdClickUtil.dealClick(this, advertList.get(position), customType);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // tvBuyCoin only has this listener when customType is 0, as set in initGoodsInfo.
            case R.id.tvBuyCoin:
                CountClickTool.onEvent(ViolationHomeActivity.this, "recharge_jb", "违章查询");

                Intent intent = new Intent(ViolationHomeActivity.this,
                        RechargeJBActivity.class);
                intent.putExtra("recharge_from", "违章查询");
                startActivity(intent);
                break;
            // Both the activity's tvOrderHistory and the one in the group header route here. Order
            // record list screen type 3 is passed under a key equal to the class's simple name.
            case R.id.tvOrderHistory:
                Intent intent2 = new Intent(this, OrderRecordListActivity.class);
                intent2.putExtra(OrderRecordListActivity.class.getSimpleName(), 3);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Refreshing on every resume keeps the price and order list current after returning from
     * payment or report screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        recentQuery();
    }

    /**
     * Fetches the price for goods code 15 and the first 10 orders, with an empty orderStatus
     * parameter.
     */
    public void recentQuery() {
        mPresenter.getGoodsPrice(15);
        Map<String, String> map = RequestParameterBuilder.builder()
                .putParameter("orderStatus", "")
                .putParameter("pageIndex", "1")
                .putParameter("pageSize", "10")
                .build();
        mPresenter.getTrafficPeccancyList(map);
    }

    @Override
    public void paySuccessfully(OrderStatusBean statusBean) {
        // The two checks are independent: a payStatus of 2 shows the reason, and an orderStatus of
        // 3 opens the report. The list is refreshed in every case.
        if (statusBean.payStatus == 2) {
            ToastUtil.show(this, statusBean.reason);
        }
        if (statusBean.orderStatus == 3) {
            Intent intent = new Intent(this, ViolationReportActivity.class);
            intent.putExtra("orderId", statusBean.orderId);
            startActivity(intent);
        }
        recentQuery();
    }

    @Override
    public void payFailure() {
        recentQuery();
    }

    @Override
    public void dealRecentRecord(List<ViolationListBean> recordBean) {
        // On empty or null results, the list is cleared and the group header at index 1 is removed
        // only when two headers exist. With records present, it is added only when fewer than two
        // exist, so repeated refreshes never stack group headers.
        if (recordBean == null || recordBean.size() == 0) {
            headerDivider.setVisibility(View.GONE);
            data.clear();
            adapter.notifyDataSetChanged();
            if (rvViolation.getHeadViewCount() == 2) {
                rvViolation.removeHeaderView(1);
            }
            return;
        }
        headerDivider.setVisibility(View.VISIBLE);
        data.clear();
        data.addAll(recordBean);
        if (rvViolation.getHeadViewCount() < 2) {
            addItemGroupView();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dealOrderNo(OrderNoBean orderNoBean, String str) {

    }

    @Override
    public void dealReport(String url, ViolationReportBean reportBean) {

    }

    /**
     * The group view has its own tvOrderHistory, which must be wired to this listener separately.
     */
    private void addItemGroupView() {
        View groupView = getLayoutInflater().inflate(R.layout.item_group, rvViolation, false);
        groupView.findViewById(R.id.tvOrderHistory).setOnClickListener(this);
        rvViolation.addHeaderView(groupView);
    }

    @Override
    public void dealGoodsPrice(String price) {
        // An empty price leaves the price block in its layout state; only a non-empty price shows
        // it and fills the text.
        if (!TextUtils.isEmpty(price)) {
            rlPriceInfo.setVisibility(View.VISIBLE);
            initGoodsInfo(price);
        }
    }

    @Override
    public void ocrSuccessfully(LicenseBean licenseBean) {
        // A missing VIN and an invalid VIN give the same toast; only a VIN that passes CarVINCheck
        // reaches the fragment.
        if (TextUtils.isEmpty(licenseBean.vIN)) {
            ToastUtil.show(this, "车架号(VIN码)识别失败");
            return;
        }
        if (!CarVINCheck.getInstance().isVINValid(licenseBean.vIN)) {
            ToastUtil.show(this, "车架号(VIN码)识别失败");
            return;
        }
        violationFragment.setEdtVIN(licenseBean.vIN);
    }

    @Override
    public void dealCloseOrder(Boolean isSuccess) {
        if (isSuccess) {
            recentQuery();
        }
    }

    @Override
    public String getGoodName() {
        return null;
    }

    /**
     * Uses a fresh VinInputPresenter with this activity as its view, so the result comes back
     * through ocrSuccessfully.
     */
    public void drivingLicenseOCR(String base64) {
        VinInputPresenter presenter = new VinInputPresenter(this);
        presenter.drivingLicenseOCR(base64);
    }

    /**
     * Looks the views up again on each price response; only the price text changes between calls.
     */
    private void initGoodsInfo(String price) {
        TextView tvBuyCoin = (TextView) headerView.findViewById(R.id.tvBuyCoin);
        tvPriceExplain = (TextView) headerView.findViewById(R.id.tvPriceExplain);
        tvPriceExplain.setText(price);
        if (customType == 0) {
            tvBuyCoin.setOnClickListener(this);
        } else {
            tvBuyCoin.setVisibility(View.GONE);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens ViolationReportActivity with no orderId extra from the title's right-hand
            // "报告示例" text.
            case R.id.title_right_tv:
                Intent intentTitle = new Intent(this, ViolationReportActivity.class);
                jumpWithParams(intentTitle, false);
                break;
            case R.id.title_left:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess2(Number number, List<AdvertBean> itemList) {
        // advertList is replaced even when null or empty, but the banner keeps its current images
        // in that case.
        this.advertList = itemList;
        if (advertList != null && advertList.size() > 0) {
            List<String> imagesUrls = new ArrayList<>();
            for (AdvertBean bean : advertList) {
                imagesUrls.add(bean.getPicPath());
            }
            mBanner.update(imagesUrls);
        }
    }

    @Override
    public void onFailure2(Number number, String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_violation_home;
    }
}
