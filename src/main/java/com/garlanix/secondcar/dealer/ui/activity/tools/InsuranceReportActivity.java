/*
 * Shows an insurance claim report as a list with a sticky group header, loading the report either
 * from the server by the "id" order number or from a serialized bean in the "data" extra. Once the
 * bean is present, initData builds the adapter and reveals the header. The sticky listener records
 * which group is on top, so the action button can toggle that group through the adapter.
 * Maintenance, valuation and share buttons read the loaded bean. Permission checks go to the
 * presenter, and isHavePerm acts on the answer using the same type code the request used.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.InsuranceBean;
import com.garlanix.secondcar.dealer.bean.ShareModel;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.helper.HomeToolsHelper;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.presenter.InsuranceReportPresenter;
import com.garlanix.secondcar.dealer.tools.ShareTools;
import com.garlanix.secondcar.dealer.ui.activity.MainActivity;
import com.garlanix.secondcar.dealer.ui.adapter.InsuranceReportAdapter;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.LogUtil;
import com.garlanix.secondcar.dealer.utils.MyToast;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.ValuationToolUtil;
import com.garlanix.secondcar.dealer.view.IinsuranceReportView;
import com.garlanix.secondcar.dealer.widget.ReportRecyclerView;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.socialize.media.UMImage;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Layout views are bound by the matching view binding, and clicks on the bound views all arrive in
 * onClick.
 */
public class InsuranceReportActivity extends BaseMVPActivity<IinsuranceReportView, InsuranceReportPresenter> implements
        View.OnClickListener,IinsuranceReportView {
    InsuranceReportAdapter adapter;
    private int userType;

    @BindView(R.id.title_middle)
    TextView tvTitle;

    @BindView(R.id.title_right)
    ImageView ivRight;

    @BindView(R.id.rvReport)
    ReportRecyclerView rvReport;
    @BindView(R.id.llGroup)
    View llGroup;
    @BindView(R.id.tvInsuranceDateAndMoney)
    TextView tvInsuranceDateAndMoney;
    @BindView(R.id.tvInsuranceInfo)
    TextView tvInsuranceInfo;
    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(R.id.llTools)
    LinearLayout llTools;
    @BindView(R.id.tvValuation)
    TextView tvValuation;

    private int type;
    private InsuranceBean insuranceBean;
    private String orderId;
    private String fromNotify;
    /**
     * Adapter position of the group currently shown in the sticky header, updated by the sticky
     * listener and read by the action button.
     */
    private int currentPosition;

    @Override
    public void initAfterOnCreate() {
        userType = getUserType();
        fromNotify = getIntent().getStringExtra("from_notify");
        type = getIntent().getIntExtra("type", 0);
        // Type 0 is the sample report: the tools bar is hidden and the share icon is never set up,
        // while any other type shows both.
        if (type == 0) {
            tvTitle.setText("报告示例");
            llTools.setVisibility(View.GONE);
        } else {
            tvTitle.setText("保险理赔报告");
            ivRight.setImageResource(R.drawable.nav_share);
            ivRight.setVisibility(View.VISIBLE);
            llTools.setVisibility(View.VISIBLE);
        }
        // The header stays hidden until initData runs, since it has nothing to show before the
        // adapter exists.
        llGroup.setVisibility(View.GONE);
        orderId = getIntent().getStringExtra("id");
        // An "id" extra takes priority and triggers a network load; only without it is the "data"
        // bean used, with orderId copied from that bean.
        if (!TextUtils.isEmpty(orderId)) {
            getReport(orderId);
        } else {
            insuranceBean = (InsuranceBean) getIntent().getSerializableExtra("data");
            if (insuranceBean != null) {
                orderId = insuranceBean.orderNo;
                initData();
            }
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvReport.setLayoutManager(manager);
        // Each time a new group reaches the top, the adapter fills the header's date and amount,
        // info and action texts for that position.
        rvReport.setStickyGroupView(llGroup, new ReportRecyclerView.StickyChangeListener() {
            @Override
            public void stickyChange(int position) {
                currentPosition = position;
                adapter.updateStickyData(currentPosition, tvInsuranceDateAndMoney, tvInsuranceInfo, tvAction);
            }
        });
        manager.scrollToPositionWithOffset(0, 0);
        initInterface();
    }

    private ValuationToolUtil.IHistoryPerm historyPerm;
    private ValuationToolUtil.IPrecisionPerm precisionPerm;
    private ValuationToolUtil.IFastPerm fastPerm;

    /**
     * Each valuation callback forwards its result bundle to getHavePerm with a fixed code (fast
     * 14, history 2, precision 1), so the permission answer is routed to the matching screen in
     * isHavePerm.
     */
    private void initInterface() {
        ValuationToolUtil valuationToolUtil = new ValuationToolUtil();
        historyPerm = new ValuationToolUtil.IHistoryPerm() {
            @Override
            public void getHistoryPerm(Bundle result) {
                getHavePerm(2, result);
            }
        };

        precisionPerm = new ValuationToolUtil.IPrecisionPerm() {
            @Override
            public void getPrecisionPerm(Bundle result) {
                getHavePerm(1, result);
            }
        };
        fastPerm = new ValuationToolUtil.IFastPerm() {
            @Override
            public void getFastPerm(Bundle result) {
                getHavePerm(14, result);
            }
        };
        valuationToolUtil.setFastPerm(fastPerm);
        valuationToolUtil.setHistoryPerm(historyPerm);
        valuationToolUtil.setPrecisionPerm(precisionPerm);
    }

    /**
     * The request runs on the io scheduler and delivers on the main thread, and it is unsubscribed
     * at DESTROY so onSuccess cannot touch a destroyed activity.
     */
    private void getReport(String orderId) {
        Map<String, String> params = RequestParameterBuilder.createOneParameter("orderNo", orderId);
        ApiManager.getApiServer().getInsuranceReport(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<InsuranceBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<BaseResponse<InsuranceBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return InsuranceReportActivity.this;
                    }

                    @Override
                    public void onSuccess(BaseResponse<InsuranceBean> response) {
                        insuranceBean = response.data;
                        initData();
                    }
                });
    }

    /**
     * Requires insuranceBean to be non-null, and replaces any previous adapter with one built from
     * the bean and its claim records.
     */
    private void initData() {
        adapter = new InsuranceReportAdapter(this, insuranceBean, insuranceBean.carClaimRecords);
        rvReport.setAdapter(adapter);
        llGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                // When the screen was opened from a notification, MainActivity is started before
                // finishing, so it is shown once this one closes.
                if ("from_notify".equals(fromNotify)) {
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
                break;
            case R.id.title_right:
                shareReport();
                break;

            case R.id.tvAction:
                // Flips the expanded state of the sticky group: for example, if the group at
                // currentPosition is collapsed (false), it becomes true and the label switches to
                // "收起".
                boolean isLoosen = !adapter.getStatus(currentPosition);
                adapter.setStatus(currentPosition, isLoosen);
                tvAction.setText(isLoosen ? "收起" : "展开");
                break;
            case R.id.tvMaintenance:
                // User type 1 must pass the permission check with code 3, and the screen then
                // opens from isHavePerm; other user types open the maintenance query directly.
                if (userType == 1) {
                    getHavePerm(3, null);
                } else {
                    if(insuranceBean==null){
                        MyToast.showShort("数据错误");
                        return;
                    }
                    CountClickTool.onEvent(this,"maintenance_view","保险理赔报告");
                    Intent intent = new Intent(this, QueryMaintenanceActivity.class);
                    intent.putExtra("vin",insuranceBean.vin);
                    startActivity(intent);
                }
                break;
            case R.id.tvValuation:
                if(insuranceBean==null){
                    MyToast.showShort("数据错误");
                    return;
                }
                ValuationToolUtil.showValuationTool(this, tvValuation, null, insuranceBean.vin,userType);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same notification handling as the title back button, so both exits lead to MainActivity.
        if ("from_notify".equals(fromNotify)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
    }

    private void shareReport() {
        if (insuranceBean == null) {
            LogUtil.e(TAG, "保险理赔报告数据错误");
            return;
        }
        ShareModel model = new ShareModel();
        // The share text is built from three counts, so claimCount 2, repairCount 5 and renewCount
        // 1 put 2, 5 and 1 into the three placeholders.
        model.setShareText(String.format("该车出险%d次，维修%d个部件，更换%d个部件", insuranceBean.claimCount,
                insuranceBean.repairCount, insuranceBean.renewCount));
        model.setShareUrl(insuranceBean.shareUrl);
        model.setShareTitle(String.format("%s出险报告", insuranceBean.styleFullName));
        model.setUMImage(new UMImage(this, R.drawable.icon_share));

        ShareTools shareTools = new ShareTools(this);
        shareTools.openShareBroad(model);
    }

    /**
     * The type code picks the feature being checked, and the bundle carries the valuation
     * callback's result toward HomeToolsHelper.
     */
    public void getHavePerm(int type, Bundle result) {
        mPresenter.getOrgOrderPerm(type,result);
    }

    @Override
    public void isHavePerm(boolean isHave,int type,Bundle result) {
        if (type == 3) {
            if (isHave) {
                if(insuranceBean==null){
                    MyToast.showShort("数据错误");
                    return;
                }
                CountClickTool.onEvent(this,"maintenance_view","保险理赔报告");
                Intent intent = new Intent(this, QueryMaintenanceActivity.class);
                intent.putExtra("vin",insuranceBean.vin);
                startActivity(intent);
            } else {
                ToastUtil.showNoService(this);
            }
        } else if (type == 14) {
            if (isHave) {
                new HomeToolsHelper(this).jumpAct(14,result);
            } else {
                ToastUtil.showNoService(this);
            }
        }else if (type == 1){
               if (isHave) {
                new HomeToolsHelper(this).jumpAct(1,result);
            } else {
                ToastUtil.showNoService(this);
            }
        }else if (type == 2){
            if (isHave) {
                new HomeToolsHelper(this).jumpAct(2,result);
            } else {
                ToastUtil.showNoService(this);
            }
        }
    }

    @Override
    public InsuranceReportPresenter createPresenter() {
        // The presenter gets only a weak reference to this view, so it does not keep the activity
        // alive.
        return new InsuranceReportPresenter(new WeakReference<IinsuranceReportView>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_report;
    }
}
