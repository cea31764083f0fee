/*
 * Shows a user's recent query orders for one product, chosen by the goodsId intent extra (16
 * selects insurance calls, 17 driving-licence calls), under a header with an ad banner and price
 * information. onResume, onRefresh and the payment callbacks all call recentQuery, and the
 * presenter answers through dealGoodsPrice and dealInsuranceRecord or dealDLQueryRecord. Those
 * answers fill the shared data list and add or remove a second header row. Tapping a row acts on
 * its order status: it shows a refund dialog, fetches a report that opens QueryResultActivity
 * through queryIOSucceed or queryDLSucceed, or resumes payment. Ads arrive separately through
 * onSuccess2, which fills both the banner and advertList so that banner clicks can find their ad.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.SizeUtils;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.bean.AdvertBean;
import com.garlanix.secondcar.dealer.bean.DrivingLicenseDetail;
import com.garlanix.secondcar.dealer.bean.InsuranceOrderDetail;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.record.ViolationListBean;
import com.garlanix.secondcar.dealer.dialog.OrderDialogUtils;
import com.garlanix.secondcar.dealer.enums.AdType;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.AdvertisementPresenter;
import com.garlanix.secondcar.dealer.presenter.QueryByCarPlatePresenter;
import com.garlanix.secondcar.dealer.tools.FrescoImageLoader;
import com.garlanix.secondcar.dealer.ui.activity.pay.RechargeJBActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.OrderRecordListActivity;
import com.garlanix.secondcar.dealer.ui.adapter.record.QueryByCarPlateListAdapter;
import com.garlanix.secondcar.dealer.ui.fragment.QueryByCarPlateFragment;
import com.garlanix.secondcar.dealer.utils.AdClickUtil;
import com.garlanix.secondcar.dealer.utils.BusinessHelper;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;
import com.garlanix.secondcar.dealer.view.ICommon2View;
import com.garlanix.secondcar.dealer.view.IQueryByCarPlateView;
import com.garlanix.secondcar.dealer.widget.QueryRecycleView;
import com.garlanix.secondcar.dealer.widget.SpaceItemHorizontalDecoration;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonQueryActivity extends BasePayActivity<IQueryByCarPlateView,
        QueryByCarPlatePresenter> implements OnBannerListener, View.OnClickListener, IQueryByCarPlateView, ICommon2View<Number, List<AdvertBean>> {

    @Override
    public void initAfterOnCreate() {
        // If the extra is missing, goodsId becomes 1, which matches neither 16 nor 17. recentQuery
        // then only requests the price, and a tapped report row fetches nothing.
        goodsId = getIntent().getIntExtra("goodsId", 1);
        rvViolation.setLayoutManager(new LinearLayoutManager(this));
        rvViolation.addItemDecoration(new SpaceItemHorizontalDecoration(SizeUtils.dp2px(1)));
        rlGroup.setVisibility(View.GONE);
        rvViolation.setStickyGroupView(rlGroup);
        initHeadView();
        data = new ArrayList<>();
        // The adapter keeps the same list object as data, so the callbacks change data in place
        // and then notify the adapter instead of creating a new adapter.
        adapter = new QueryByCarPlateListAdapter(this, R.layout.violation_record_list_item, data) {
            @Override
            public int getHeaderCount() {
                return rvViolation.getHeadViewCount();
            }
        };
        adapter.setShowVin(false);
        adapter.setListener(v -> {
            Integer viewTag = (Integer) v.getTag();
            // the tag is the adapter position, which counts the two header views
            ViolationListBean doc = data.get(viewTag - 2);
            if (doc.orderStatus == OrderStatus.ORDER_CANCELED.getValue()) {
                OrderDialogUtils.showRefundedDialog(CommonQueryActivity.this, doc.orderId, doc.updateTime);
            } else if (doc.orderStatus == OrderStatus.ORDER_REPORT.getValue()) {
                Map<String, String> mapParam = RequestParameterBuilder.createOneParameter("orderNo", doc.orderId);
                // Report lookups depend on the product: 16 uses the insurance endpoint and 17 the
                // driving-licence one. Any other goodsId starts no request.
                if (goodsId == 16) {
                    mPresenter.getInsuranceByOrderNo(mapParam);
                } else if (goodsId == 17) {
                    mPresenter.getDrivingLicenseByOrderNo(mapParam);
                }
            } else if (doc.orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {
                updatePayInfo(String.valueOf(doc.orderId), String.valueOf(doc.goodsId), doc.vin);
            }
        });
        rvViolation.setAdapter(adapter);
        tvOrderHistory.setOnClickListener(this);

        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText(BusinessHelper.getTitleByGoodsId(goodsId));
        tvRight.setText("报告示例");
        queryByCarPlateFragment.setGoodsId(goodsId);
    }

    @Override
    public QueryByCarPlatePresenter createPresenter() {
        return new QueryByCarPlatePresenter(this);
    }

    private Banner mBanner;
    private QueryByCarPlateFragment queryByCarPlateFragment;
    private View headerDivider;

    private void initHeadView() {
        headerView = getLayoutInflater().inflate(R.layout.query_by_car_plate_headview, rvViolation, false);
        mBanner = headerView.findViewById(R.id.banner);
        // Height is the display width divided by the ratio, cut to an int, minus 5. For example, a
        // width of 1080 gives 374.4, which becomes 374, and 374 minus 5 is 369 px.
        mBanner.getLayoutParams().height = (int) (DisplayUtils.getDisplayPixelWidth(this) / 2.8846153846153846153846153846154f) - 5;
        mBanner.setImageLoader(new FrescoImageLoader());
        List<String> images = new ArrayList();
        // The banner starts with one local resource image, and onSuccess2 swaps in ad pictures
        // when they arrive. Until then advertList is null, so OnBannerClick ignores taps.
        images.add("res:///2131231096");
        mBanner.setImages(images);
        mBanner.setOnBannerListener(this);
        mBanner.start();

        // customType must be set here, because both OnBannerClick and initGoodsInfo read it later.
        customType = getUserType();
        requestAd();

        rlPriceInfo = headerView.findViewById(R.id.rlPriceInfo);
        queryByCarPlateFragment = (QueryByCarPlateFragment) getSupportFragmentManager()
                .findFragmentById(R.id.queryByCarPlateFragment);
        headerDivider = headerView.findViewById(R.id.headerDivider);
        headerDivider.setVisibility(View.GONE);

        // headerView is always header 0. fillReacordData adds or removes the group row only at
        // index 1.
        rvViolation.addHeaderView(headerView);
    }

    private void requestAd() {
        // Product 16 asks for BD ads. Every other goodsId, including the fallback 1, asks for
        // XSZCX ads.
        Map<String, String> param = RequestParameterBuilder.builder().putParameter("type", String.valueOf(goodsId == 16 ? AdType.BD.getValue() : AdType.XSZCX.getValue())).build();
        AdvertisementPresenter advertisementPresenter = new AdvertisementPresenter(this);
        advertisementPresenter.requestADs(2, param);
    }

    private List<AdvertBean> advertList;
    int customType;


    @Override
    public void OnBannerClick(int position) {
        // The size check guards against a banner position that has no matching ad, for example a
        // tap on the initial local image before any ads load.
        if (advertList != null && advertList.size() > position) {
            CountClickTool.onEvent(this, "vin_recognition_banner_view");
            AdClickUtil.dealClick(this, advertList.get(position), customType);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBuyCoin:
                CountClickTool.onEvent(this, "recharge_jb", BusinessHelper.getTitleByGoodsId(goodsId));
                Intent intent = new Intent(this, RechargeJBActivity.class);
                intent.putExtra("recharge_from", BusinessHelper.getTitleByGoodsId(goodsId));
                startActivity(intent);
                break;
            // This id is reached both from the bound tvOrderHistory and from the copy inside the
            // group header inflated by addItemGroupView.
            case R.id.tvOrderHistory:
                Intent intent2 = new Intent(this, OrderRecordListActivity.class);
                intent2.putExtra(OrderRecordListActivity.class.getSimpleName(), goodsId);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_violation_home;
    }

    @Override
    public void onResume() {
        super.onResume();
        recentQuery();
    }

    /**
     * The initializer is always overwritten in initAfterOnCreate, which reads the intent extra
     * with a default of 1.
     */
    private int goodsId = 16;
    List<ViolationListBean> data;
    QueryByCarPlateListAdapter adapter;

    /**
     * This runs on every resume, refresh and payment result, so the price and the list are
     * re-fetched each time rather than cached.
     */
    public void recentQuery() {
        mPresenter.getGoodsPrice(goodsId);

        // Only the first page of ten orders is requested, so the list never shows more than the
        // server returns for that page.
        Map<String, String> map = RequestParameterBuilder.builder()
                .putParameter("orderStatus", "")
                .putParameter("pageIndex", "1")
                .putParameter("pageSize", "10").build();
        if (goodsId == 16) {
            mPresenter.findInsuranceList(map);
        } else if (goodsId == 17) {
            mPresenter.findDrivingLicenseList(map);
        }
    }

    @Override
    public void paySuccessfully(OrderStatusBean responseBody) {
        if (responseBody.payStatus == 2) {
            ToastUtil.show(this, responseBody.reason);
        }
        // The report is fetched only for orderStatus 3. The list refresh below runs whatever the
        // payStatus or orderStatus.
        if (responseBody.orderStatus == 3) {
            Map<String, String> mapParam = RequestParameterBuilder.createOneParameter("orderNo", responseBody.orderId);
            if (goodsId == 16) {
                mPresenter.getInsuranceByOrderNo(mapParam);
            } else if (goodsId == 17) {
                mPresenter.getDrivingLicenseByOrderNo(mapParam);
            }
        }
        recentQuery();
    }

    @Override
    public void payFailure() {
        recentQuery();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        recentQuery();
    }

    @BindView(R.id.title_middle)
    AppCompatTextView tvTitle;
    @BindView(R.id.title_right_tv)
    AppCompatTextView tvRight;
    @BindView(R.id.rvViolation)
    QueryRecycleView rvViolation;
    @BindView(R.id.tvOrderHistory)
    TextView tvOrderHistory;
    @BindView(R.id.flContent)
    FrameLayout flContent;
    @BindView(R.id.rlGroup)
    RelativeLayout rlGroup;
    View headerView;

    /**
     * Adds the second header, which carries its own tvOrderHistory, wired to onClick.
     * fillReacordData calls this only when fewer than two headers exist, so at most one copy is
     * ever added.
     */
    private void addItemGroupView() {
        View group = getLayoutInflater().inflate(R.layout.item_group, rvViolation, false);
        group.findViewById(R.id.tvOrderHistory).setOnClickListener(this);
        rvViolation.addHeaderView(group);

    }

    private LinearLayout rlPriceInfo;
    private TextView tvPriceExplain;


    @Override
    public void dealGoodsPrice(String response) {
        if (!TextUtils.isEmpty(response)) {
            // An empty or null response leaves rlPriceInfo unchanged and does not call
            // initGoodsInfo.
            rlPriceInfo.setVisibility(View.VISIBLE);
            initGoodsInfo(response);
        }
    }

    @Override
    public void dealCloseOrder(Boolean response) {
        if (response) {
            recentQuery();
        }
    }

    @Override
    public void dealDLQueryRecord(List<ViolationListBean> result) {
        fillReacordData(result);
    }

    @Override
    public void dealInsuranceRecord(List<ViolationListBean> result) {
        fillReacordData(result);
    }

    @Override
    public void queryDLSucceed(DrivingLicenseDetail model) {
        Intent intent = new Intent(this, QueryResultActivity.class);
        intent.putExtra("sample", false);
        intent.putExtra("goodsId", 17);
        intent.putExtra("data", model);
        startActivity(intent);
    }

    @Override
    public void queryIOSucceed(InsuranceOrderDetail model) {
        Intent intent = new Intent(this, QueryResultActivity.class);
        intent.putExtra("sample", false);
        intent.putExtra("goodsId", 16);
        intent.putExtra("data", model);
        startActivity(intent);
    }

    /**
     * The header count tracks the list. For example, a first load with 3 rows finds 1 header and
     * adds the group, making 2; a later empty result removes index 1, leaving 1. Both branches
     * clear data before notifying, so stale rows never stay visible.
     */
    private void fillReacordData(List<ViolationListBean> result) {
        if (result == null || result.size() == 0) {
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
        data.addAll(result);
        if (rvViolation.getHeadViewCount() < 2) {
            addItemGroupView();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * This runs on each non-empty price response and looks the views up again inside headerView.
     * When customType is 0, the buy-coin button stays and opens recharge through onClick; any
     * other type hides it.
     */
    private void initGoodsInfo(String priceExplain) {
        TextView tvBuyCoin = headerView.findViewById(R.id.tvBuyCoin);
        tvPriceExplain = headerView.findViewById(R.id.tvPriceExplain);
        tvPriceExplain.setText(priceExplain);
        if (customType == 0) {
            tvBuyCoin.setOnClickListener(this);
        } else {
            tvBuyCoin.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.title_left, R.id.title_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right_tv:
                Intent intent = new Intent(this, QueryResultActivity.class);
                intent.putExtra("sample", true);
                intent.putExtra("goodsId", goodsId);
                // Product 17 gets makeSampleData and 16 gets makeSampleData2. Any other goodsId
                // starts QueryResultActivity with no data extra.
                switch (goodsId) {
                    case 17:
                        intent.putExtra("data", BusinessHelper.makeSampleData());
                        break;
                    case 16:
                        intent.putExtra("data", BusinessHelper.makeSampleData2());
                        break;
                    default:
                        break;
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    public String getGoodName() {
        return null;
    }

    @Override
    public void onSuccess2(Number num, List<AdvertBean> s) {
        // The stored list is replaced even when it is null or empty. In that case the banner keeps
        // its current images, but every tap is ignored.
        advertList = s;
        if (advertList != null && advertList.size() > 0) {
            List<Object> collect = new ArrayList<>();
            // Picture paths are collected in ad order, so banner position n matches
            // advertList.get(n) in OnBannerClick.
            for (AdvertBean abb : advertList) {
                collect.add(abb.getPicPath());
            }
            mBanner.update(collect);
        }
    }

    /**
     * Failure leaves advertList and the banner as they were.
     */
    @Override
    public void onFailure2(Number num, String msg) {

    }
}
