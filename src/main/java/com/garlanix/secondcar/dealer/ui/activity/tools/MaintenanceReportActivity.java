/*
 * Shows a vehicle maintenance report in a list with a sticky group header. With type 0 it is a
 * sample view with no tool bar and no share button; any other type shows the full report with
 * share, valuation and insurance actions. The report comes either from the network, using the
 * order number in the "id" extra, or from a serialized bean in the "data" extra, and both paths
 * end in initData, which builds the adapter. Actions that need permission go through getHavePerm
 * to the presenter, which answers in isHavePerm. When the screen was opened with the "from_notify"
 * marker, leaving it by the title back button or by system back also starts MainActivity.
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

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.MaintenanceBean;
import com.garlanix.secondcar.dealer.bean.ShareModel;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.helper.HomeToolsHelper;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.presenter.MaintenanceReportPresenter;
import com.garlanix.secondcar.dealer.tools.ShareTools;
import com.garlanix.secondcar.dealer.ui.activity.MainActivity;
import com.garlanix.secondcar.dealer.ui.adapter.MaintenanceReportAdapter;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.LogUtil;
import com.garlanix.secondcar.dealer.utils.MyToast;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.ValuationToolUtil;
import com.garlanix.secondcar.dealer.view.IMaintenanceReportView;
import com.garlanix.secondcar.dealer.widget.ReportRecyclerView;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.socialize.media.UMImage;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MaintenanceReportActivity extends BaseMVPActivity<IMaintenanceReportView, MaintenanceReportPresenter> implements View.OnClickListener, IMaintenanceReportView {
    /**
     * The view fields are filled by MaintenanceReportActivity_ViewBinding and set back to null on
     * unbind, so they cannot be private.
     */
    TextView tvTitle;
    ImageView ivRight;
    ReportRecyclerView rvReport;
    LinearLayout llGroup;
    TextView tvServiceType;
    TextView tvMaintenanceInfo;
    LinearLayout llTools;
    TextView tvValuation;
    /**
     * Read from the "type" extra with a default of 0; only 0 gets the reduced sample layout.
     */
    private int type;
    /**
     * Stays null until data arrives from the intent or from the network, which is why the click
     * handlers check it before use.
     */
    private MaintenanceBean maintenanceBean;
    MaintenanceReportAdapter adapter;
    private String orderId;
    /**
     * A value of 0 opens insurance claims directly; any other value needs a permission check
     * first.
     */
    private int userType;
    /**
     * Navigation on exit changes only when this holds exactly "from_notify".
     */
    private String fromNotify;
    private ValuationToolUtil.IFastPerm fastPerm;
    private ValuationToolUtil.IHistoryPerm historyPerm;
    private ValuationToolUtil.IPrecisionPerm precisionPerm;


    @Override
    public int getLayoutId() {
        return R.layout.activity_maintenance_report;
    }

    @Override
    public void initAfterOnCreate() {
        fromNotify = getIntent().getStringExtra("from_notify");
        type = getIntent().getIntExtra("type", 0);//type =0 示例
        userType = getUserType();
        if (type == 0) {
            tvTitle.setText("报告示例");
            llTools.setVisibility(View.GONE);
        } else {
            tvTitle.setText("维保查询报告");
            ivRight.setImageResource(R.drawable.nav_share);
            ivRight.setVisibility(View.VISIBLE);
            llTools.setVisibility(View.VISIBLE);
        }
        orderId = getIntent().getStringExtra("id");
        // TextUtils.isEmpty treats both null and "" as missing, so only a non-empty id starts the
        // request. Otherwise the serialized bean is used, and if that is also absent the list
        // never gets an adapter.
        if (!TextUtils.isEmpty(orderId)) {
            getReport(orderId);
        } else {
            maintenanceBean = (MaintenanceBean) getIntent().getSerializableExtra("data");
            if (maintenanceBean != null) {
                orderId = maintenanceBean.orderNo;
                initData();
            }
        }
        // The sticky header starts hidden. ReportRecyclerView is given llGroup and reports through
        // stickyChange which group should be pinned.
        llGroup.setVisibility(View.GONE);
        rvReport.setLayoutManager(new LinearLayoutManager(this));
        rvReport.setStickyGroupView(llGroup, new ReportRecyclerView.StickyChangeListener() {
            @Override
            public void stickyChange(int groupPosition) {
                // groupPosition indexes maintainRecordList, the same list handed to the adapter in
                // initData, and the header text is refreshed from that group.
                MaintenanceBean.MaintainSubVo group = maintenanceBean.maintainRecordList.get(groupPosition);
                adapter.updateMaintenanceInfo(tvServiceType, tvMaintenanceInfo, group);
            }
        });

        initInterface();
    }

    /**
     * Builds three permission callbacks that forward codes 2, 1 and 14 to getHavePerm, then
     * registers them on a ValuationToolUtil created here.
     */
    private void initInterface(){
        ValuationToolUtil valuationToolUtil = new ValuationToolUtil();
        historyPerm = new ValuationToolUtil.IHistoryPerm() {
            @Override
            public void getHistoryPerm(Bundle bundle) {
                getHavePerm(2,bundle);
            }
        };
        precisionPerm = new ValuationToolUtil.IPrecisionPerm() {
            @Override
            public void getPrecisionPerm(Bundle bundle) {
                getHavePerm(1,bundle);
            }
        };

        fastPerm = new ValuationToolUtil.IFastPerm() {
            @Override
            public void getFastPerm(Bundle bundle) {
                getHavePerm(14,bundle);
            }
        };

        valuationToolUtil.setFastPerm(fastPerm);
        valuationToolUtil.setHistoryPerm(historyPerm);
        valuationToolUtil.setPrecisionPerm(precisionPerm);

    }


    /**
     * The answer comes back later in isHavePerm, carrying the same type and bundle.
     */
    public void getHavePerm(int type, Bundle bundle) {
        mPresenter.getOrgOrderPerm(type, bundle);
    }


    /**
     * Sends a single orderNo parameter. The request runs on the IO scheduler and delivers on the
     * main thread, and bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so
     * onSuccess never runs against a destroyed screen.
     */
    private void getReport(String id) {
        Map<String, String> params = RequestParameterBuilder.createOneParameter(
                "orderNo", id);
        ApiManager.getApiServer()
                .getMaintenanceReport(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<MaintenanceBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<BaseResponse<MaintenanceBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return MaintenanceReportActivity.this;
                    }

                    @Override
                    public void onSuccess(BaseResponse<MaintenanceBean> baseResponse) {
                        // Replaces the bean and rebuilds the adapter, so later sticky changes read
                        // the fetched record list.
                        maintenanceBean = baseResponse.data;
                        initData();
                    }
                });
    }

    /**
     * Needs a non-null maintenanceBean. The adapter receives both the whole bean and its record
     * list.
     */
    private void initData() {
        adapter = new MaintenanceReportAdapter(this, maintenanceBean, maintenanceBean.maintainRecordList);
        rvReport.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // Starting MainActivity before finish means a report opened from a notification
                // returns to the main screen instead of just closing.
                if("from_notify".equals(fromNotify)){
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.title_right:
                shareReport();
                break;
            case R.id.tvValuation:
                if (maintenanceBean == null) {
                    MyToast.showShort("数据错误");
                    return;
                }
                // The valuation popup is anchored on tvValuation and receives the report's VIN and
                // the user type.
                ValuationToolUtil.showValuationTool(this, tvValuation, null, maintenanceBean.vIN, userType);
                break;
            case R.id.tvInsurance:
                if (maintenanceBean == null) {
                    MyToast.showShort("数据错误");
                    return;
                }
                CountClickTool.onEvent(this,"insurance_view","维保报告");
                // For example, userType 0 goes straight to InsuranceClaimsActivity. userType 1
                // asks the presenter for permission code 4 with no bundle, and isHavePerm then
                // decides what happens.
                if (userType == 0) {
                    goInsuranceClaims();
                } else {

                    getHavePerm(4,null);
                }
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Applies the same rule as the title back button, and then the default back handling
        // finishes the activity.
        if("from_notify".equals(fromNotify)){
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    //跳转到保单理赔
    private void goInsuranceClaims() {
        Intent intent = new Intent(this, InsuranceClaimsActivity.class);
        intent.putExtra("vin", maintenanceBean.vIN);
        startActivity(intent);
    }


    private void shareReport() {
        if (maintenanceBean == null) {
            LogUtil.e(TAG, "维保报告数据错误");
            return;
        }
        ShareModel shareModel = new ShareModel();
        // Each flag maps 1 to 有, 0 to 无 and any other value to 未知. For example, threeBig 1, water
        // 0, fire 0 and structure 2 produce 有, 排除 and 未知 in the text.
        String threeBig = (maintenanceBean.threeBigUnusualFlag == 1) ? "有" : (maintenanceBean.threeBigUnusualFlag == 0) ? "无" : "未知";
        String fireWater = getFireWaterString(maintenanceBean.carWaterFlag, maintenanceBean.carFireFlag);
        String structure = (maintenanceBean.carConstructRecordsFlag == 1) ? "有" : (maintenanceBean.carConstructRecordsFlag == 0) ? "无" : "未知";
        String shareText = String.format("重要部件%s异常、%s火烧水泡车、车身结构%s异常", threeBig, fireWater, structure);
        shareModel.setShareText(shareText);
        shareModel.setShareUrl(maintenanceBean.shareUrl);
        // The title is the full style name followed by the report label, and the link is the
        // bean's shareUrl.
        shareModel.setShareTitle(String.format("%s维保报告", maintenanceBean.styleFullName));
        UMImage image = new UMImage(this, R.drawable.icon_share);
        shareModel.setUMImage(image);
        ShareTools shareTools = new ShareTools(this);
        shareTools.openShareBroad(shareModel);


    }

    @Override
    public void isHavePerm(boolean b, int type, Bundle bundle) {
        // If granted, HomeToolsHelper opens the screen for that type with the bundle given to
        // getHavePerm; if denied, a no-service toast is shown.
        if (b){
            new HomeToolsHelper(this).jumpAct(type,bundle);
        }else {
            ToastUtil.showNoService(this);
        }
    }

    @Override
    public MaintenanceReportPresenter createPresenter() {
        // The presenter holds this view only through a WeakReference, so it does not keep the
        // activity from being garbage collected.
        return new MaintenanceReportPresenter(new WeakReference<IMaintenanceReportView>(this));
    }

    /**
     * A suspected result wins over an excluded one. Water 0 and fire 1 give 疑似, both 0 give 排除,
     * and water 0 with fire 2 gives 未知.
     */
    private String getFireWaterString(int waterFlag, int fireFlag) {
        if (fireFlag == 1 || waterFlag == 1) {
            return "疑似";
        }
        if (fireFlag == 0 && waterFlag == 0) {
            return "排除";
        }
        return "未知";
    }


}
