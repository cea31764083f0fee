/*
 * Drives the insurance-claims query screen: a header with an ad banner, a price note and a VIN
 * input fragment sits above a list of recent query records. The presenter fills the list and the
 * price, and a separate advertisement presenter fills the banner. A query click builds order
 * parameters for goods id 4 and hands them to createOrder from the pay base class. The payment
 * outcome arrives in paySuccessfully, which branches on the order status to open a report, show a
 * dialog or reload records. isNeedRefresh is set by payment outcomes and record events and is
 * consumed in onResume, so the records reload once on return.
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

import com.blankj.utilcode.utils.SizeUtils;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.bean.AdvertBean;
import com.garlanix.secondcar.dealer.bean.BaseRecordBean;
import com.garlanix.secondcar.dealer.bean.InsuranceBean;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.dialog.OrderDialogUtils;
import com.garlanix.secondcar.dealer.enums.AdType;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.garlanix.secondcar.dealer.event.InsuranceRecordMoveEvent;
import com.garlanix.secondcar.dealer.global.Constant;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.AdvertisementPresenter;
import com.garlanix.secondcar.dealer.presenter.InsuranceClaimsPresenter;
import com.garlanix.secondcar.dealer.tools.FrescoImageLoader;
import com.garlanix.secondcar.dealer.ui.activity.pay.RechargeJBActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.InsuranceRecordActivity;
import com.garlanix.secondcar.dealer.ui.adapter.record.InsuranceRecordAdapter;
import com.garlanix.secondcar.dealer.ui.fragment.VinInputFragment;
import com.garlanix.secondcar.dealer.utils.AdClickUtil;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.FileUtils;
import com.garlanix.secondcar.dealer.utils.KeyBoardUtils;
import com.garlanix.secondcar.dealer.utils.MyToast;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;
import com.garlanix.secondcar.dealer.view.ICommon2View;
import com.garlanix.secondcar.dealer.view.IInsuranceClaimsView;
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

/**
 * 保险理赔
 */

public class InsuranceClaimsActivity extends BasePayActivity<IInsuranceClaimsView, InsuranceClaimsPresenter> implements View.OnClickListener, IInsuranceClaimsView, VinInputFragment.QueryClickListener,
        MultiItemTypeAdapter.OnItemClickListener, ICommon2View<Number, List<AdvertBean>>, OnBannerListener {


    /**
     * Query list whose header views are counted by the adapter: index 0 is the banner header, and
     * index 1 is the order-history group header, which is added only once records exist.
     */
    QueryRecycleView rvInsuranceClaims;
    TextView tvTitle;
    TextView tvRight;
    /**
     * Set from getUserType() in initHeadView; 0 shows the buy-coin button, and the value is also
     * passed to AdClickUtil on banner clicks.
     */
    int customType;
    RelativeLayout rlGroup;
    FrameLayout flContent;
    View groupDivider;
    private LinearLayout rlPriceInfo;
    private TextView tvPriceExplain;
    private Banner mBanner;
    /**
     * Ads from the last successful request, so banner positions map to indices here; null until
     * onSuccess2 runs.
     */
    private List<AdvertBean> advertList;
    TextView tvBuyCoin;
    private VinInputFragment vinInputFragment;
    private View headerDivider;


    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same instance.
     */
    private List<BaseRecordBean> recentRecordList;
    private InsuranceRecordAdapter adapter;
    /**
     * VIN of the latest query, or of a pending order resumed from the list; paySuccessfully passes
     * it to the querying dialog.
     */
    private String queryVin;
    /**
     * Set when a payment outcome or record event may have changed the records; onResume clears it
     * and reloads once.
     */
    private boolean isNeedRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_claims;
    }

    @Override
    public InsuranceClaimsPresenter createPresenter() {
        return new InsuranceClaimsPresenter(this);
    }

    @Override
    public void onResume() {
        // The price is fetched on every resume, but the records only when flagged, so returning
        // from a report screen after a payment shows the new record.
        super.onResume();
        if (isNeedRefresh) {
            isNeedRefresh = false;
            mPresenter.queryRecentRecord();
        }
        // 4 is the same goods id used in the order parameters of onQueryClick and updatePayInfo.
        mPresenter.getGoodsPrice(4);
    }

    @Override
    public void initAfterOnCreate() {
        tvTitle.setText(R.string.insurance_claims);
        tvRight.setText("报告示例");
        tvRight.setVisibility(View.VISIBLE);
        rvInsuranceClaims.setLayoutManager(new LinearLayoutManager(this));
        rvInsuranceClaims.addItemDecoration(new SpaceItemHorizontalDecoration(SizeUtils.dp2px(1)));
        rlGroup.setVisibility(View.GONE);
        // Hidden at first; the list receives it as its sticky group view.
        rvInsuranceClaims.setStickyGroupView(rlGroup);
        initHeadView();
        groupDivider.setVisibility(View.GONE);
        /**<<<<<<<中间是列表布局>>>>>>>*/
        recentRecordList = new ArrayList<>();
        // The anonymous subclass reads the header count from the list on each call, so the adapter
        // follows the group header as it is added or removed.
        adapter = new InsuranceRecordAdapter(this, R.layout.insurance_record_list_item, recentRecordList) {
            @Override
            public int getHeaderCount() {
                return rvInsuranceClaims.getHeadViewCount();
            }
        };
        adapter.setStatusClickListener(this);
        rvInsuranceClaims.setAdapter(adapter);
        // First load of the records; later reloads come from onResume, payFailure and
        // paySuccessfully.
        mPresenter.queryRecentRecord();
        // Relies on vinInputFragment having been looked up in initHeadView, which is why
        // initHeadView runs earlier.
        KeyBoardUtils.initKeyBoard(flContent, vinInputFragment.getVinEditView());
    }

    private void initHeadView() {
        View headView = getLayoutInflater().inflate(R.layout.item_header, rvInsuranceClaims, false);
        mBanner = headView.findViewById(R.id.banner);
        // Height is the screen width divided by 2.8846154, minus 5 px; e.g. a 1080 px screen gives
        // 1080 / 2.8846154 ≈ 374.4, cast to 374, minus 5 = 369 px.
        mBanner.getLayoutParams().height = (int) (DisplayUtils.getDisplayPixelWidth(this) / 2.8846154f) - 5;
        mBanner.setImageLoader(new FrescoImageLoader());
        List<Object> images = new ArrayList<>();
        // A single local resource image is shown until onSuccess2 replaces the images with ad
        // pictures.
        images.add("res:///2131231096");
        mBanner.setImages(images);
        mBanner.setOnBannerListener(this);
        mBanner.start();
        requestAd();
        rlPriceInfo = headView.findViewById(R.id.rlPriceInfo);
        tvPriceExplain = headView.findViewById(R.id.tvPriceExplain);
        // The user type is read once here, so it stays fixed for the life of this screen.
        customType = getUserType();
        tvBuyCoin = headView.findViewById(R.id.tvBuyCoin);
        tvBuyCoin.setOnClickListener(this);
        vinInputFragment = (VinInputFragment) getSupportFragmentManager().findFragmentById(R.id.vinInputFragment);
        vinInputFragment.showPlateNo();
        // A VIN passed by the launching intent is prefilled only when it is non-empty.
        Bundle bundle = getIntent().getExtras();
        String vin = null;
        if (bundle != null) {
            vin = bundle.getString(Constant.VIN);
        }
        if (!TextUtils.isEmpty(vin)) {
            vinInputFragment.setVin(vin);
        }
        headerDivider = headView.findViewById(R.id.headerDivider);
        // Hidden until dealRecentRecord receives a non-empty list.
        headerDivider.setVisibility(View.GONE);
        rvInsuranceClaims.addHeaderView(headView);
    }

    private void requestAd() {
        Map<String, String> params = RequestParameterBuilder
                .builder().putParameter("type", String.valueOf(AdType.claims.getValue())).build();
        // Request code 2 comes back as requestCode in onSuccess2 and onFailure2, which do not
        // check it.
        new AdvertisementPresenter<AdvertBean>(this).requestADs(2, params);
    }

    @Override
    public void onSuccess2(Number requestCode, List<AdvertBean> response) {
        // Stored even when null or empty; the banner then keeps its current images, and
        // OnBannerClick's size check ignores clicks.
        advertList = response;
        if (advertList != null && advertList.size() > 0) {
            List<Object> bannerImages = new ArrayList<>();
            for (AdvertBean advertBean : advertList) {
                bannerImages.add(advertBean.getPicPath());
            }
            mBanner.update(bannerImages);
        }
    }

    @Override
    public void onFailure2(Number requestCode, String msg) {
        showError(msg);
    }

    @Override
    public void dealGoodsPrice(String info) {
        // Null or empty info hides the price row; the buy-coin visibility is recomputed on every
        // price result.
        if (!TextUtils.isEmpty(info)) {
            rlPriceInfo.setVisibility(View.VISIBLE);
            tvPriceExplain.setText(info);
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

    @Override
    public void onQueryClick(String mQueryCode) {
        // An empty VIN stops here with a toast, and no order is created.
        if (TextUtils.isEmpty(mQueryCode)) {
            MyToast.showShort("VIN码为空");
            return;
        }
        CountClickTool.onEvent(this, "maintenance_query");
        RequestParameterBuilder builder = RequestParameterBuilder.builder();
        builder.putParameter("goodsId", 4).putParameter("vinCode", mQueryCode);
        // The plate number is sent only when it is longer than one character, so a one-character
        // value is left out.
        if (vinInputFragment.getPlateNo().length() > 1) {
            builder.putParameter("plateNumber", vinInputFragment.getPlateNo());
        }
        createOrder(builder.build());
        // Kept for paySuccessfully, which shows it in the querying dialog.
        queryVin = mQueryCode;
    }

    @Override
    public void dealInsuranceResult(InsuranceBean data) {
        Intent reportIntent = new Intent(this, InsuranceReportActivity.class);
        // Type 1 is used for real results, with either the full data here or an order id; the
        // sample report uses type 0.
        reportIntent.putExtra("type", 1);
        reportIntent.putExtra("data", data);
        startActivity(reportIntent);
    }

    @Override
    public void dealRecentRecord(List<BaseRecordBean> recordList) {
        // For a null or empty result the list is emptied, and the group header at index 1 is
        // removed when two headers exist, which brings the count back to 1.
        if (recordList == null || recordList.size() == 0) {
            headerDivider.setVisibility(View.GONE);
            recentRecordList.clear();
            adapter.notifyDataSetChanged();
            if (rvInsuranceClaims.getHeadViewCount() == 2) {
                rvInsuranceClaims.removeHeaderView(1);
            }
        } else {
            headerDivider.setVisibility(View.VISIBLE);
            recentRecordList.clear();
            recentRecordList.addAll(recordList);
            // This guard keeps repeated loads from adding a second group header.
            if (rvInsuranceClaims.getHeadViewCount() < 2) {
                addItemGroupView();
            }
            // The adapter is notified after the header is in place, so the rebind sees the updated
            // header count.
            adapter.notifyDataSetChanged();
        }
    }

    private void addItemGroupView() {
        View groupView = getLayoutInflater().inflate(R.layout.item_group, rvInsuranceClaims, false);
        groupView.findViewById(R.id.tvOrderHistory).setOnClickListener(this);
        rvInsuranceClaims.addHeaderView(groupView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right_tv:
                // The sample report is read from a raw resource; a null result shows a toast and
                // skips navigation.
                InsuranceBean data = FileUtils.getDataFromRaw(this, R.raw.insurance_report_sample, InsuranceBean.class);
                if (data == null) {
                    ToastUtil.show(this, "读取示例数据失败");
                    return;
                }
                CountClickTool.onEvent(this, "insurance_simple_report");
                Intent reportIntent = new Intent(this, InsuranceReportActivity.class);
                reportIntent.putExtra("type", 0);
                reportIntent.putExtra("data", data);
                startActivity(reportIntent);
                break;
            case R.id.tvBuyCoin:
                CountClickTool.onEvent(this, "recharge_jb", "保险理赔");
                Intent intent = new Intent(this, RechargeJBActivity.class);
                intent.putExtra("recharge_from", "保险理赔");
                startActivity(intent);
                break;
            case R.id.tvOrderHistory:
                CountClickTool.onEvent(this, "insurance_record", "查询页面");
                jumpWithoutParams(InsuranceRecordActivity.class, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void paySuccessfully(final OrderStatusBean orderStatus) {
        if (orderStatus.orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CountClickTool.onEvent(InsuranceClaimsActivity.this, "insurance_record", "异常订单");
                    jumpWithoutParams(InsuranceRecordActivity.class, false);
                }
            };
            // The same listener is passed for both dialog buttons, so either one leads to the
            // record list.
            OrderDialogUtils.showAbnormalDialog(this, orderStatus.orderId, onClickListener, onClickListener);
            isNeedRefresh = true;
        } else if (orderStatus.orderStatus == OrderStatus.ORDER_REPORT.getValue()) {
            CountClickTool.onEvent(this, "insurance_report", "查询成功");
            Intent reportIntent = new Intent(this, InsuranceReportActivity.class);
            reportIntent.putExtra("type", 1);
            reportIntent.putExtra("id", orderStatus.orderId);
            startActivity(reportIntent);
            isNeedRefresh = true;
        } else if (orderStatus.orderStatus == OrderStatus.ORDER_ERROR.getValue()) {
            // The false argument selects the presenter's other overload, unlike the no-argument
            // calls elsewhere.
            mPresenter.queryRecentRecord(false);
            OrderDialogUtils.showRefundingDialog(this, orderStatus.orderId);
        } else if (orderStatus.orderStatus == OrderStatus.ORDER_CANCELED.getValue()) {
            mPresenter.queryRecentRecord(false);
            OrderDialogUtils.showPayRefundedDialog(this);
        } else if (orderStatus.orderStatus == OrderStatus.ORDER_QUERY.getValue()) {//查询中
            DialogInterface.OnClickListener onQueringClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CountClickTool.onEvent(InsuranceClaimsActivity.this, "insurance_record", "查询中订单");
                    jumpWithoutParams(InsuranceRecordActivity.class, false);
                }
            };
            // queryVin here is the VIN from the last onQueryClick or resumed list order.
            OrderDialogUtils.showQueryingDialog(this, orderStatus.orderId, queryVin, onQueringClickListener, onQueringClickListener);
            isNeedRefresh = true;
        }
    }

    @Override
    public void payFailure() {
        // Reloads the records immediately rather than waiting for a flagged onResume.
        mPresenter.queryRecentRecord();
    }

    @Override
    public String getGoodName() {
        return "保险理赔";
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The clicked record's status picks the action: SUBMIT resumes payment, QUERY and ERROR
        // show status dialogs, REPORT opens the report and CANCELED shows the refunded dialog with
        // its update time.
        BaseRecordBean baseRecord = recentRecordList.get(position);
        int orderStatus = baseRecord.orderStatus;
        if (orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {
            // A resumed order updates queryVin so that a later querying dialog shows this record's
            // VIN.
            queryVin = baseRecord.vin;
            updatePayInfo(baseRecord.orderId, String.valueOf(4), baseRecord.vin);
        } else if (orderStatus == OrderStatus.ORDER_QUERY.getValue()) {
            OrderDialogUtils.showQueryingDialog(this, baseRecord.orderId, baseRecord.vin);
        } else if (orderStatus == OrderStatus.ORDER_REPORT.getValue()) {
            CountClickTool.onEvent(this, "insurance_report", "查询页面");
            Intent reportIntent = new Intent(this, InsuranceReportActivity.class);
            reportIntent.putExtra("id", baseRecord.orderId);
            reportIntent.putExtra("type", 1);
            startActivity(reportIntent);
        } else if (orderStatus == OrderStatus.ORDER_CANCELED.getValue()) {
            OrderDialogUtils.showRefundedDialog(this, baseRecord.orderId, baseRecord.updateTime);
        } else if (orderStatus == OrderStatus.ORDER_ERROR.getValue()) {
            OrderDialogUtils.showRefundingDialog(this, baseRecord.orderId);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returns false, so long clicks are not consumed.
        return false;
    }

    @Override
    public String getAgreementUrl() {
        return "https://dealer.example/userAgreementBxlp";
    }

    @Override
    public void OnBannerClick(int position) {
        // The bounds check ignores clicks when no ads loaded, for example on the initial local
        // image.
        if (advertList != null && advertList.size() > position) {
            CountClickTool.onEvent(this, "insurance_banner_view");
            AdClickUtil.dealClick(this, advertList.get(position), customType);
        }
    }

    /**
     * Delivered on the main thread; it only sets the flag, and the reload happens in the next
     * onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordEvent(InsuranceRecordMoveEvent event) {
        isNeedRefresh = true;
    }

}
