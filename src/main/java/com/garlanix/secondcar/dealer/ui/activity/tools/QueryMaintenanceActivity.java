/*
 * Runs the maintenance-record query screen: a list whose first header holds an ad banner, price
 * note and VIN input, followed by the user's recent query orders. A VIN query becomes an order
 * through the inherited createOrder, and the pay callbacks paySuccessfully and payFailure then
 * open a report, show an order dialog or reload the record list. Reloads that should wait until
 * the user comes back are deferred through isNeedRefresh, which onResume consumes. onResume also
 * re-requests the price for goods id 3, the same id used when creating and re-paying orders.
 * Presenter callbacks fill the banner, the price text and the records.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.utils.SizeUtils;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.bean.AdvertBean;
import com.garlanix.secondcar.dealer.bean.BaseRecordBean;
import com.garlanix.secondcar.dealer.bean.MaintenanceBean;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.dialog.OrderDialogUtils;
import com.garlanix.secondcar.dealer.enums.AdType;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.garlanix.secondcar.dealer.event.MaintenanceRecordMoveEvent;
import com.garlanix.secondcar.dealer.global.Constant;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.AdvertisementPresenter;
import com.garlanix.secondcar.dealer.presenter.QueryMaintenancePresenter;
import com.garlanix.secondcar.dealer.tools.FrescoImageLoader;
import com.garlanix.secondcar.dealer.ui.activity.pay.RechargeJBActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.MaintenanceQuetyRecordActivity;
import com.garlanix.secondcar.dealer.ui.adapter.record.MaintenanceQueryRecordAdapter;
import com.garlanix.secondcar.dealer.ui.fragment.VinInputFragment;
import com.garlanix.secondcar.dealer.utils.AdClickUtil;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.FileUtils;
import com.garlanix.secondcar.dealer.utils.KeyBoardUtils;
import com.garlanix.secondcar.dealer.utils.MyToast;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;
import com.garlanix.secondcar.dealer.view.ICommon2View;
import com.garlanix.secondcar.dealer.view.IQueryMaintenanceView;
import com.garlanix.secondcar.dealer.widget.QueryRecycleView;
import com.garlanix.secondcar.dealer.widget.SpaceItemHorizontalDecoration;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QueryMaintenanceActivity extends BasePayActivity<IQueryMaintenanceView, QueryMaintenancePresenter>
        implements IQueryMaintenanceView, View.OnClickListener, VinInputFragment.QueryClickListener,
        MultiItemTypeAdapter.OnItemClickListener, ICommon2View<Number, List<AdvertBean>>, OnBannerListener {

    @BindView(R.id.rvMaintenance)
    QueryRecycleView rvMaintenance;
    @BindView(R.id.title_middle)
    TextView tvTitle;
    @BindView(R.id.title_right_tv)
    TextView tvRight;

    @BindView(R.id.rlGroup)
    RelativeLayout rlGroup;

    @BindView(R.id.flContent)
    FrameLayout flContent;

    /**
     * Handed to the adapter at construction and afterwards only cleared and refilled in place,
     * never reassigned; onItemClick reads it by position.
     */
    List<BaseRecordBean> maintenanceRecordList;
    private MaintenanceQueryRecordAdapter maintenanceAdapter;
    /**
     * VIN of the order in progress, set on a new query or when re-paying a submitted order, and
     * passed to the querying dialog in paySuccessfully.
     */
    private String queryVin;
    /**
     * Set when the record list may be stale; onResume clears it and reloads the records once.
     */
    private boolean isNeedRefresh;
    private LinearLayout rlPriceInfo;
    private VinInputFragment vinInputFragment;
    private Banner mBanner;
    private List<AdvertBean> advertList;
    private TextView tvPriceExplain;
    TextView tvBuyCoin;
    /**
     * User type read once in initHeadView; 0 shows the buy-coin button, and the value is also
     * passed to ad click handling.
     */
    int customType;
    private View headerDivider;

    @Override
    public QueryMaintenancePresenter createPresenter() {
        return new QueryMaintenancePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_query_maintenance;
    }


    /**
     * initHeadView must run before the keyboard setup at the end, because that is where
     * vinInputFragment is looked up; calling initKeyBoard first would dereference null.
     */
    @Override
    public void initAfterOnCreate() {
        tvTitle.setText(R.string.query_maintenance);

        tvRight.setText("报告示例");
        tvRight.setVisibility(View.VISIBLE);

        rvMaintenance.setLayoutManager(new LinearLayoutManager(this));
        rvMaintenance.addItemDecoration(new SpaceItemHorizontalDecoration(SizeUtils.dp2px(1)));
        rlGroup.setVisibility(View.GONE);
        rvMaintenance.setStickyGroupView(rlGroup);

        initHeadView();

        maintenanceRecordList = new ArrayList<>();
        // The adapter asks the list for its header count on every call rather than holding a
        // number, so it stays in step as dealRecentRecord adds or removes the group header.
        maintenanceAdapter = new MaintenanceQueryRecordAdapter(this, R.layout.insurance_record_list_item, maintenanceRecordList) {
            @Override
            public int getHeaderCount() {
                return rvMaintenance.getHeadViewCount();
            }
        };
        maintenanceAdapter.setStatusClickListener(this);
        rvMaintenance.setAdapter(maintenanceAdapter);
        // Initial record load; dealRecentRecord renders the records that come back.
        mPresenter.queryRecentRecord();

        KeyBoardUtils.initKeyBoard(flContent, vinInputFragment.getVinEditView());
    }

    /**
     * Builds the first list header (banner, price info, buy-coin button and divider) and copies an
     * optional VIN from the launching intent into the input fragment; the header is added to the
     * list last, after all its children are wired.
     */
    private void initHeadView() {
        View view = getLayoutInflater().inflate(R.layout.item_header, rvMaintenance, false);

        mBanner = view.findViewById(R.id.banner);
        // The cast truncates before 5 is subtracted: on a 1080-pixel-wide display, 1080 /
        // 2.8846154 is about 374.4, truncated to 374, giving a banner height of 369.
        mBanner.getLayoutParams().height = (int) (DisplayUtils.getDisplayPixelWidth(this) / 2.8846154f) - 5;
        mBanner.setImageLoader(new FrescoImageLoader());
        // Default banner image shown until the ads have loaded
        List<String> images = new ArrayList<>();
        images.add("res:///2131231096");
        mBanner.setImages(images);
        mBanner.setOnBannerListener(this);
        mBanner.start();
        // Requested after the banner has started, so the placeholder stays visible until
        // onSuccess2 swaps in the ad images.
        requestAd();


        rlPriceInfo = view.findViewById(R.id.rlPriceInfo);
        tvPriceExplain = view.findViewById(R.id.tvPriceExplain);

        tvBuyCoin = view.findViewById(R.id.tvBuyCoin);
        tvBuyCoin.setOnClickListener(this);

        customType = getUserType();

        vinInputFragment = (VinInputFragment) getSupportFragmentManager().findFragmentById(R.id.vinInputFragment);
        Bundle bundle = getIntent().getExtras();
        String vin = null;
        // Callers put the VIN under Constant.VIN ("vin").
        if (bundle != null)
            vin = bundle.getString(Constant.VIN);
        // An absent or empty VIN leaves the input untouched.
        if (!TextUtils.isEmpty(vin))
            vinInputFragment.setVin(vin);

        headerDivider = view.findViewById(R.id.headerDivider);
        // The divider stays hidden until dealRecentRecord receives at least one record.
        headerDivider.setVisibility(View.GONE);
        rvMaintenance.addHeaderView(view);
    }


    /**
     * Asks for ads of the maintain type; this activity is given to the presenter as its view, so
     * it implements onSuccess2 and onFailure2 to receive the result.
     */
    private void requestAd() {
        Map<String, String> parameter = RequestParameterBuilder
                .builder()
                .putParameter("type", String.valueOf(AdType.maintain.getValue()))
                .build();

        new AdvertisementPresenter<>(this).requestADs(2, parameter);
    }

    /**
     * advertList is replaced even by null or empty data, which turns later banner clicks into
     * no-ops. The banner images change only when at least one ad arrives, one image per ad in list
     * order, so banner positions match advertList indexes.
     */
    @Override
    public void onSuccess2(Number requestCode, List<AdvertBean> data) {
        advertList = data;
        if (data != null && data.size() > 0) {
            List<String> images = new ArrayList<>();
            for (AdvertBean adInfo : data) {
                images.add(adInfo.getPicPath());
            }
            mBanner.update(images);
        }
    }

    @Override
    public void onFailure2(Number requestCode, String errMsg) {
        showError(errMsg);
    }

    /**
     * Shows the price row only for a non-empty explanation, then updates the buy-coin button's
     * visibility.
     */
    @Override
    public void dealGoodsPrice(String priceExplain) {
        if (!TextUtils.isEmpty(priceExplain)) {
            rlPriceInfo.setVisibility(View.VISIBLE);
            tvPriceExplain.setText(priceExplain);
        } else {
            rlPriceInfo.setVisibility(View.GONE);
        }
        isShowBuyCoin();
    }

    private void isShowBuyCoin() {
        if (customType == 0) {
            tvBuyCoin.setVisibility(View.VISIBLE);
        } else {
            tvBuyCoin.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the buy-coin button wired in initHeadView, the order-history row wired in
     * addItemGroupView, and the title views bound through the view binding.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBuyCoin:
                CountClickTool.onEvent(this, "recharge_jb", "维保查询");
                Intent intent = new Intent(this, RechargeJBActivity.class);
                intent.putExtra("recharge_from", "维保查询");
                startActivity(intent);
                break;
            case R.id.title_left:
                finish();
                break;
            case R.id.tvOrderHistory:
                CountClickTool.onEvent(this, "maintenance_record", "查询页面");
                jumpWithoutParams(MaintenanceQuetyRecordActivity.class, false);
                break;
            case R.id.title_right_tv:
                // The sample report is read from a raw resource; if that fails, a toast is shown
                // and nothing is opened. Type 0 marks the sample, while real reports elsewhere use
                // type 1.
                MaintenanceBean data = FileUtils.getDataFromRaw(this, R.raw.maintenance_report_sample_new, MaintenanceBean.class);
                if (data == null) {
                    ToastUtil.show(this, "读取示例数据失败");
                    return;
                }
                CountClickTool.onEvent(this, "maintenance_simple_report");
                Intent reportIntent = new Intent(this, MaintenanceReportActivity.class);
                reportIntent.putExtra("type", 0);
                reportIntent.putExtra("data", data);
                startActivity(reportIntent);
                break;
        }
    }

    /**
     * The click is counted before validation, so empty submissions are counted too. A non-empty
     * VIN is remembered in queryVin and sent with goods id 3 to the inherited createOrder, and the
     * pay callbacks below handle the outcome.
     */
    @Override
    public void onQueryClick(String vin) {
        CountClickTool.onEvent(this, "maintenance_query");
        if (TextUtils.isEmpty(vin)) {
            MyToast.showShort("VIN码为空");
            return;
        }
        queryVin = vin;

        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("goodsId", 3)
                .putParameter("vinCode", vin)
                .build();
        createOrder(params);
    }

    @Override
    public void dealMaintenanceResult(MaintenanceBean data) {
        Intent intent = new Intent(this, MaintenanceReportActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    /**
     * Header 0 is always the banner header; header 1 is the group row with the order-history link.
     * A null or empty list clears the records and removes header 1 if present. A non-empty list
     * replaces the records and adds header 1 only when it is missing, so repeated loads never
     * stack group rows. Example: with two headers and an empty result, the count drops to one.
     */
    @Override
    public void dealRecentRecord(List<BaseRecordBean> list) {
        if (list == null || list.size() == 0) {
            headerDivider.setVisibility(View.GONE);
            maintenanceRecordList.clear();
            maintenanceAdapter.notifyDataSetChanged();

            if (rvMaintenance.getHeadViewCount() == 2)
                rvMaintenance.removeHeaderView(1);
        } else {
            headerDivider.setVisibility(View.VISIBLE);
            maintenanceRecordList.clear();
            maintenanceRecordList.addAll(list);
            if (rvMaintenance.getHeadViewCount() < 2)
                addItemGroupView();
            maintenanceAdapter.notifyDataSetChanged();
        }
    }

    private void addItemGroupView() {
        View view = getLayoutInflater().inflate(R.layout.item_group, rvMaintenance, false);
        view.findViewById(R.id.tvOrderHistory).setOnClickListener(this);
        rvMaintenance.addHeaderView(view);
    }

    /**
     * Chooses a reaction by order status. Submitted, report-ready and querying orders first open a
     * dialog or another screen, so they mark the list for reload on the next onResume; error and
     * cancelled orders reload at once. A status matching none of the five branches does nothing.
     */
    @Override
    public void paySuccessfully(OrderStatusBean data) {
        if (data.orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CountClickTool.onEvent(QueryMaintenanceActivity.this, "maintenance_record", "异常订单");
                    jumpWithoutParams(MaintenanceQuetyRecordActivity.class, false);
                }
            };
            // The same listener is passed twice, so both dialog buttons open the record screen.
            OrderDialogUtils.showAbnormalDialog(this, data.orderId, listener, listener);

            isNeedRefresh = true;
        } else if (data.orderStatus == OrderStatus.ORDER_REPORT.getValue()) {
            CountClickTool.onEvent(this, "maintenance_report", "查询成功");
            Intent intent = new Intent(this, MaintenanceReportActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("id", data.orderId);
            startActivity(intent);

            isNeedRefresh = true;
        } else if (data.orderStatus == OrderStatus.ORDER_ERROR.getValue()) {
            OrderDialogUtils.showRefundingDialog(this, data.orderId);
            mPresenter.queryRecentRecord(false);
        } else if (data.orderStatus == OrderStatus.ORDER_CANCELED.getValue()) {
            OrderDialogUtils.showPayRefundedDialog(this);
            mPresenter.queryRecentRecord(false);
        } else if (data.orderStatus == OrderStatus.ORDER_QUERY.getValue()) {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CountClickTool.onEvent(QueryMaintenanceActivity.this, "maintenance_record", "查询中订单");
                    Intent intent = new Intent(QueryMaintenanceActivity.this, MaintenanceQuetyRecordActivity.class);
                    intent.putExtra("key_flag", 20);
                    startActivity(intent);
                }
            };
            // Uses queryVin from the query or re-pay that started this order.
            OrderDialogUtils.showQueryingDialog(this, data.orderId, queryVin, listener, listener);

            isNeedRefresh = true;
        }
    }

    /**
     * A failed payment reloads the records immediately.
     */
    @Override
    public void payFailure() {
        mPresenter.queryRecentRecord();
    }

    /**
     * position indexes maintenanceRecordList directly. A submitted order is re-paid through the
     * inherited updatePayInfo with goods id 3, after its VIN is stored in queryVin. Other statuses
     * show a dialog or open the report by order id, and unmatched statuses are ignored.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        BaseRecordBean bean = maintenanceRecordList.get(position);
        int orderStatus = bean.orderStatus;
        if (orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {
            queryVin = bean.vin;
            updatePayInfo(bean.orderId, String.valueOf(3), bean.vin);
        } else if (orderStatus == OrderStatus.ORDER_QUERY.getValue()) {
            OrderDialogUtils.showQueryingDialog(this, bean.orderId, bean.vin);
        } else if (orderStatus == OrderStatus.ORDER_REPORT.getValue()) {
            CountClickTool.onEvent(this, "maintenance_report", "查询页面");
            Intent intent = new Intent(this, MaintenanceReportActivity.class);
            intent.putExtra("id", bean.orderId);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if (orderStatus == OrderStatus.ORDER_CANCELED.getValue()) {
            OrderDialogUtils.showRefundedDialog(this, bean.orderId, bean.updateTime);
        } else if (orderStatus == OrderStatus.ORDER_ERROR.getValue()) {
            OrderDialogUtils.showRefundingDialog(this, bean.orderId);
        }
    }

    /**
     * Returning false leaves long clicks unconsumed.
     */
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * The size check ignores clicks while advertList is null or has no entry at that position, for
     * example on the placeholder image before the ads load.
     */
    @Override
    public void OnBannerClick(int position) {
        if (advertList != null && advertList.size() > position) {
            CountClickTool.onEvent(this, "maintenance_banner_view");
            AdClickUtil.dealClick(this, advertList.get(position), customType);
        }
    }

    /**
     * Only marks the list stale; the reload itself happens in the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordEvent(MaintenanceRecordMoveEvent event) {
        isNeedRefresh = true;
    }

    @Override
    public String getGoodName() {
        return "维保查询";
    }

    @Override
    public String getAgreementUrl() {
        return "https://agreement.example/userAgreementWbcx";
    }

    /**
     * The price is fetched on every resume. The record reload runs at most once per flagged
     * change, because the flag is cleared before the request.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getGoodsPrice(3);
        if (isNeedRefresh) {
            isNeedRefresh = false;
            mPresenter.queryRecentRecord();
        }
    }
}
