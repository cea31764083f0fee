/*
 * Runs the VIN lookup screen: a VIN entered in VinInputFragment goes to VinRecognitionPresenter
 * for an order number, then either to a report fetch or into the paid-query flow inherited from
 * BasePayActivity. Presenter callbacks (dealOrderNo, dealReport, dealRecentRecord, dealGoodsPrice)
 * and payment callbacks (paySuccessfully, payFailure) drive the UI from there. A recent-records
 * list sits under a header of banner, price info and input, with a second "group" header shown
 * only when records exist. In need_result mode the banner and record list stay off, and a chosen
 * style and VIN are returned to the caller instead of opening the report page. Events and payment
 * outcomes only set isNeedRefresh, and onResume reloads the list.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.garlanix.secondcar.dealer.bean.OrderNoBean;
import com.garlanix.secondcar.dealer.bean.VinQueryBean;
import com.garlanix.secondcar.dealer.bean.VinQueryReportBean;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.dialog.OrderDialogUtils;
import com.garlanix.secondcar.dealer.enums.AdType;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.garlanix.secondcar.dealer.event.ReportEvent;
import com.garlanix.secondcar.dealer.event.VinRecordMoveEvent;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.AdvertisementPresenter;
import com.garlanix.secondcar.dealer.presenter.VinRecognitionPresenter;
import com.garlanix.secondcar.dealer.tools.FrescoImageLoader;
import com.garlanix.secondcar.dealer.ui.activity.pay.RechargeJBActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.VinRecognitionRecordActivity;
import com.garlanix.secondcar.dealer.ui.adapter.record.VinRecognitionRecordAdapter;
import com.garlanix.secondcar.dealer.ui.fragment.VinInputFragment;
import com.garlanix.secondcar.dealer.utils.AdClickUtil;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.KeyBoardUtils;
import com.garlanix.secondcar.dealer.utils.MyToast;
import com.garlanix.secondcar.dealer.utils.ValuationToolUtil;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;
import com.garlanix.secondcar.dealer.view.ICommon2View;
import com.garlanix.secondcar.dealer.view.IVinRecognitionView;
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
 * @des 车架号识别（VIN）
 */

public class VinRecognitionActivity extends BasePayActivity<IVinRecognitionView, VinRecognitionPresenter> implements View
        .OnClickListener, IVinRecognitionView, VinInputFragment.QueryClickListener, MultiItemTypeAdapter.OnItemClickListener, ICommon2View<Number, List<AdvertBean>>, OnBannerListener {

    /**
     * Package-private so VinRecognitionActivity_ViewBinding can assign these views directly.
     */
    QueryRecycleView rvVinRecognition;
    TextView tvTitle;
    TextView tvRight;
    RelativeLayout rlGroup;
    FrameLayout flContent;
    TextView tvBuyCoin;
    private LinearLayout rlPriceInfo;
    private TextView tvPriceExplain;
    private Banner mBanner;
    /**
     * Ads behind the banner images, indexed like the banner pages once onSuccess2 has replaced the
     * initial image; null until then.
     */
    private List<AdvertBean> advertList;

    private VinRecognitionRecordAdapter adapter;
    List<BaseRecordBean> recentRecordList;
    private View headerDivider;
    /**
     * Deferred-reload flag: set by events and some payment outcomes, consumed and cleared in
     * onResume.
     */
    private boolean isNeedRefresh;
    /**
     * VIN of the query in progress, shown in the querying dialog after payment.
     */
    private String queryVin;
    private boolean needResult;//是否需要返回值
    private VinInputFragment vinInputFragment;
    /**
     * User type from getUserType, re-read in isShowBuyCoin and passed to AdClickUtil on banner
     * clicks.
     */
    int customType;
    // index of the clicked record awaiting payment, -1 when none
    private int position = -1;

    @Override
    public VinRecognitionPresenter createPresenter() {
        return new VinRecognitionPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vin_recognition;
    }

    @Override
    public void onResume() {
        // Reloads records only when flagged, but refreshes the price on every resume.
        super.onResume();
        if (isNeedRefresh) {
            isNeedRefresh = false;
            queryRecentRecord(true);
        }
        mPresenter.getGoodsPrice(5);
    }

    @Override
    public void initAfterOnCreate() {
        tvTitle.setText(R.string.vin_recognition);
        tvRight.setText("报告示例");
        tvRight.setVisibility(View.VISIBLE);
        // Must be read before initHeadView, which hides the banner and skips the ad request based
        // on it.
        needResult = getIntent().getBooleanExtra("need_result", false);

        rvVinRecognition.setLayoutManager(new LinearLayoutManager(this));
        rvVinRecognition.addItemDecoration(new SpaceItemHorizontalDecoration(SizeUtils.dp2px(1)));
        rlGroup.setVisibility(View.GONE);
        rvVinRecognition.setStickyGroupView(rlGroup);

        initHeadView();

        recentRecordList = new ArrayList<>();
        // getHeaderCount follows the recycler's live header count, which changes between 1 and 2
        // as dealRecentRecord adds or removes the group header.
        adapter = new VinRecognitionRecordAdapter(this, R.layout.item_order, recentRecordList) {
            @Override
            public int getHeaderCount() {
                return rvVinRecognition.getHeadViewCount();
            }
        };
        adapter.setStatusClickListener(this);
        rvVinRecognition.setAdapter(adapter);

        // vinInputFragment is looked up inside initHeadView, so the keyboard setup below has to
        // run after it.
        queryRecentRecord(true);
        KeyBoardUtils.initKeyBoard(flContent, vinInputFragment.getVinEditView());
    }

    private void initHeadView() {
        View headerView = getLayoutInflater().inflate(R.layout.item_header, rvVinRecognition, false);
        mBanner = headerView.findViewById(R.id.banner);

        if (needResult) {
            mBanner.setVisibility(View.GONE);
        } else {
            // Height scales with screen width: e.g. 1080 px wide gives (int)(1080 / 2.8846154) =
            // 374, minus 5 = 369 px.
            mBanner.getLayoutParams().height = (int) (DisplayUtils.getDisplayPixelWidth(this) / 2.8846154f) - 5;
            mBanner.setImageLoader(new FrescoImageLoader());
            List<String> banners = new ArrayList<>();
            // The banner starts with one local resource image; onSuccess2 swaps in ad pictures
            // only if any arrive.
            banners.add("res:///2131231096");
            mBanner.setImages(banners);
            mBanner.setOnBannerListener(this);
            mBanner.start();

            requestAd();
        }

        customType = getUserType();

        rlPriceInfo = headerView.findViewById(R.id.rlPriceInfo);
        tvPriceExplain = headerView.findViewById(R.id.tvPriceExplain);
        tvBuyCoin = headerView.findViewById(R.id.tvBuyCoin);
        tvBuyCoin.setOnClickListener(this);
        vinInputFragment = (VinInputFragment) getSupportFragmentManager().findFragmentById(R.id.vinInputFragment);

        // Local variable: it only pre-fills the input; the queryVin field is set later by a query
        // or a record click.
        String queryVin = getIntent().getStringExtra("vin");
        if (!TextUtils.isEmpty(queryVin)) {
            vinInputFragment.setVin(queryVin);
        }

        headerDivider = headerView.findViewById(R.id.headerDivider);
        headerDivider.setVisibility(View.GONE);
        // This becomes header index 0; addItemGroupView later adds index 1.
        rvVinRecognition.addHeaderView(headerView);
    }

    private void requestAd() {
        Map<String, String> parameterMap = RequestParameterBuilder.builder().
                putParameter("type", String.valueOf(AdType.vin.getValue())).
                build();
        new AdvertisementPresenter<>(this).requestADs(2, parameterMap);
    }

    @Override
    public void onSuccess2(Number type, List<AdvertBean> data) {
        // Stored even when null or empty, in which case the initial image stays and
        // OnBannerClick's bounds check ignores clicks.
        advertList = data;
        if (data != null && data.size() > 0) {
            List<String> banners = new ArrayList<>();
            for (AdvertBean bean : data) {
                banners.add(bean.getPicPath());
            }
            mBanner.update(banners);
        }
    }

    @Override
    public void onFailure2(Number type, String msg) {
        showError(msg);
    }

    @Override
    public void dealGoodsPrice(String price) {
        // Empty or null price hides the whole price block.
        if (!TextUtils.isEmpty(price)) {
            rlPriceInfo.setVisibility(View.VISIBLE);
            tvPriceExplain.setText(price);
        } else {
            rlPriceInfo.setVisibility(View.GONE);
        }
        isShowBuyCoin();
    }

    private void isShowBuyCoin() {
        // Re-read on each price callback rather than relying on the value cached in initHeadView.
        customType = getUserType();
        if (customType == 0) {
            tvBuyCoin.setVisibility(View.VISIBLE);
        } else {
            tvBuyCoin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onQueryClick(String vin) {
        if (TextUtils.isEmpty(vin)) {
            MyToast.showShort("VIN码为空");
            return;
        }
        CountClickTool.onEvent(this, "vin_recognition_query");
        // Clears any clicked-record index so dealOrderNo takes the new-query path instead of
        // paying for a stale record.
        position = -1;
        mPresenter.getOrderNo(vin);
        queryVin = vin;
    }

    @Override
    public void dealOrderNo(OrderNoBean bean, String vin) {
        // An order number means the result is already available and only the report needs
        // fetching.
        if (bean != null && !TextUtils.isEmpty(bean.orderNo)) {
            mPresenter.getReport(bean.orderNo);
        } else {
            // A record clicked in onItemClick is paid for through its existing order id, and the
            // index is reset so later queries are not tied to it.
            if (position >= 0) {
                BaseRecordBean order = recentRecordList.get(position);
                updatePayInfo(order.orderId, String.valueOf(5), order.vin);
                position = -1;
            } else {
                // A fresh query with no order number goes into the base class's free-times check
                // with goods id 5 and the VIN.
                getVipFreeTimes(RequestParameterBuilder.builder().putParameter("goodsId", 5)
                        .putParameter("vinCode", vin).build());
            }
        }
    }

    @Override
    public void dealReport(String id, VinQueryReportBean bean) {
        // A resolved vinRecord means a single style was matched; otherwise the user must pick a
        // configuration from vinAllVo.
        if (bean.vinRecord != null) {
            VinQueryBean.StyleBean vinRecord = bean.vinRecord;
            if (needResult) {
                Intent intent = new Intent();
                intent.putExtra("style", ValuationToolUtil.buildStyle(vinRecord));
                intent.putExtra("vin", vinRecord.vin);
                // Caller mode: the style built by ValuationToolUtil and the VIN go back to the
                // caller without showing a report.
                setResult(RESULT_OK, intent);
                finish();
            } else {
                CountClickTool.onEvent(this, "vin_recognition_report", "查询成功");
                Intent intent = new Intent(this, VinRecognitionReportActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("data", vinRecord);
                startActivity(intent);
            }

        } else {
            CountClickTool.onEvent(this, "vin_recognition_config");
            Intent intent = new Intent(this, DifferenceConfigSelectActivity.class);
            intent.putExtra("data", bean.vinAllVo);
            intent.putExtra("id", id);
            intent.putExtra("need_result", needResult);
            // Request code 999 is what onActivityResult checks; an OK result there is passed
            // straight back and this screen closes.
            startActivityForResult(intent, 999);
        }
    }

    @Override
    public void dealRecentRecord(List<BaseRecordBean> list) {
        // An empty or null list clears the rows and drops the group header so no "history" heading
        // shows over nothing.
        if (null == list || list.size() == 0) {
            headerDivider.setVisibility(View.GONE);
            recentRecordList.clear();
            adapter.notifyDataSetChanged();

            // Two headers means the group header is present at index 1; index 0 is the main header
            // and always stays.
            if (rvVinRecognition.getHeadViewCount() == 2) {
                rvVinRecognition.removeHeaderView(1);
            }
        } else {
            headerDivider.setVisibility(View.VISIBLE);
            recentRecordList.clear();
            recentRecordList.addAll(list);
            // Adds the group header only once, however many times records reload.
            if (rvVinRecognition.getHeadViewCount() < 2) {
                addItemGroupView();
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void addItemGroupView() {
        View groupView = getLayoutInflater().inflate(R.layout.item_group, rvVinRecognition, false);
        groupView.findViewById(R.id.tvOrderHistory).setOnClickListener(this);
        rvVinRecognition.addHeaderView(groupView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right_tv:
                VinQueryBean.StyleBean bean = new VinQueryBean.StyleBean();
                // Fixed sample data for the example report; it is sent without the "type" extra
                // that real results carry as 1.
                bean.vin = "LS5A3ADE0AB046793";
                bean.styleFullName = "奔驰 E级 2015款 2.0T E260 运动轿车";
                bean.emission = "2.0L";
                bean.environmentStandard = "国5";
                bean.b2cPrice = "53.20";
                Intent intent = new Intent(this, VinRecognitionReportActivity.class);
                intent.putExtra("data", bean);
                startActivity(intent);
                break;
            case R.id.tvBuyCoin:
                CountClickTool.onEvent(this, "recharge_jb", "车架号识别");
                Intent intent1 = new Intent(this, RechargeJBActivity.class);
                intent1.putExtra("recharge_from", "车架号识别");
                startActivity(intent1);
                break;
            case R.id.tvOrderHistory:
                CountClickTool.onEvent(this, "vin_recognition_record", "查询页面");
                toOrderHistory();
                break;
        }
    }

    private void toOrderHistory() {
        jumpWithoutParams(VinRecognitionRecordActivity.class, false);
    }

    @Override
    public void paySuccessfully(OrderStatusBean bean) {
        // Each order status gets its own dialog; statuses not listed here are ignored.
        if (bean.orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {

            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CountClickTool.onEvent(VinRecognitionActivity.this, "vin_recognition_record", "异常订单");
                    toOrderHistory();
                }
            };
            // The same listener is given for both dialog buttons, so either one opens the order
            // history.
            OrderDialogUtils.showAbnormalDialog(this, bean.orderId, listener, listener);

            // Reloads on the next resume, after the user returns from the dialog's history link.
            isNeedRefresh = true;
        } else if (bean.orderStatus == OrderStatus.ORDER_REPORT.getValue()) {

            // Payment already produced a report, so it is fetched now and handled by dealReport.
            mPresenter.getReport(bean.orderId);
            isNeedRefresh = true;

        } else if (bean.orderStatus == OrderStatus.ORDER_ERROR.getValue()) {

            OrderDialogUtils.showRefundingDialog(this, bean.orderId);

            // Reloads right away without a loading indicator, since the dialog is already showing.
            queryRecentRecord(false);

        } else if (bean.orderStatus == OrderStatus.ORDER_CANCELED.getValue()) {

            OrderDialogUtils.showPayRefundedDialog(this);

            queryRecentRecord(false);

        } else if (bean.orderStatus == OrderStatus.ORDER_QUERY.getValue()) {

            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CountClickTool.onEvent(VinRecognitionActivity.this, "vin_recognition_record", "查询中订单");
                    toOrderHistory();
                }
            };
            OrderDialogUtils.showQueryingDialog(this, bean.orderId, queryVin, listener, listener);
            isNeedRefresh = true;

        }
    }

    @Override
    public void payFailure() {
        // Reloads with a loading indicator so the list reflects the failed order's state.
        queryRecentRecord(true);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Kept so dealOrderNo can charge this record's existing order when no order number comes
        // back.
        this.position = position;
        BaseRecordBean record = recentRecordList.get(position);
        int status = record.orderStatus;
        // An unpaid submitted order reruns the order-number check for its VIN, and dealOrderNo
        // then resumes payment.
        if (status == OrderStatus.ORDER_SUBMIT.getValue()) {
            queryVin = record.vin;
            mPresenter.getOrderNo(queryVin);
        } else if (status == OrderStatus.ORDER_QUERY.getValue()) {
            OrderDialogUtils.showQueryingDialog(this, record.orderId, record.vin);
        } else if (status == OrderStatus.ORDER_REPORT.getValue()) {
            // Caller mode fetches the report so dealReport can return its style; other modes open
            // a page directly.
            if (needResult) {
                mPresenter.getReport(record.orderId);
            } else {
                // confirmStatus 1 goes straight to the report; any other value still needs a
                // configuration picked first.
                if (record.confirmStatus == 1) {
                    CountClickTool.onEvent(this, "vin_recognition_report", "查询页面");

                    Intent intent = new Intent(this, VinRecognitionReportActivity.class);
                    intent.putExtra("id", record.orderId);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    CountClickTool.onEvent(this, "vin_recognition_config");
                    Intent intent = new Intent(this, DifferenceConfigSelectActivity.class);
                    intent.putExtra("id", record.orderId);
                    startActivity(intent);
                }
            }
        } else if (status == OrderStatus.ORDER_CANCELED.getValue()) {
            OrderDialogUtils.showRefundedDialog(this, record.orderId, record.updateTime);
        } else if (status == OrderStatus.ORDER_ERROR.getValue()) {
            OrderDialogUtils.showRefundingDialog(this, record.orderId);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returns false so long presses are not consumed.
        return false;
    }

    @Override
    public String getAgreementUrl() {
        // Hooks that BasePayActivity overrides for this product: the agreement address and the
        // goods name.
        return "https://dealer.example/userAgreementCjhsb";
    }

    @Override
    public String getGoodName() {
        return "车架号识别";
    }

    @Override
    public void OnBannerClick(int position) {
        // Guards against clicks on the initial image before ads load, or when fewer ads than pages
        // exist.
        if (advertList != null && advertList.size() > position) {
            CountClickTool.onEvent(this, "vin_recognition_banner_view");
            AdClickUtil.dealClick(this, advertList.get(position), customType);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the configuration-pick request started in dealReport, forwarding its data
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 999) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void queryRecentRecord(boolean showLoading) {
        // In caller mode no records are loaded, so the list and the group header stay empty.
        if (!needResult) {
            mPresenter.queryRecentRecord(showLoading);
        }
    }

    /**
     * Only sets the flag; the reload happens in the next onResume on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportEvent(ReportEvent event) {
        isNeedRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordEvent(VinRecordMoveEvent event) {
        isNeedRefresh = true;
    }

}
