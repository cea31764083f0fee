/*
 * Shows the style details decoded from a VIN and offers follow-up tools for that vehicle. On
 * start, intent extras pick the mode. Type 0 is a sample view with the tools row and the
 * diff-config link hidden. Any other type shows the tools, and shows the diff-config link only
 * when the result was not unique. The style either comes from a network fetch by the "id" order
 * number or is read directly from the serialized "data" extra, and initData copies it into the
 * text views. Tool taps first pass a permission check, and a granted result reaches isHavePerm,
 * which opens the tool through HomeToolsHelper.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.UpdateAppBean;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.bean.VinQueryBean;
import com.garlanix.secondcar.dealer.bean.VinQueryReportBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.helper.HomeToolsHelper;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.presenter.MainPresenter;
import com.garlanix.secondcar.dealer.presenter.VinRecognitionReportPresenter;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.ValuationToolUtil;
import com.garlanix.secondcar.dealer.view.IMainView;
import com.garlanix.secondcar.dealer.view.IVinRecognitionReportView;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VinRecognitionReportActivity extends BaseMVPActivity<IVinRecognitionReportView, VinRecognitionReportPresenter>
        implements View.OnClickListener, IVinRecognitionReportView, IMainView {
    /**
     * Set by VinRecognitionReportActivity_ViewBinding and reset to null by its unbind, so they are
     * only usable while the layout is bound.
     */
    TextView tvTitle;
    TextView tvVin;
    TextView tvStyleInfo;
    TextView tvDiffConfig;
    TextView tvDisplacement;
    TextView tvEnvironmentStandard;
    TextView tvB2cPrice;
    LinearLayout llTools;
    TextView tvValuation;
    /**
     * 0 selects the sample layout; any other value selects the live recognition result.
     */
    private int type;
    /**
     * Stays null until the "data" extra or the report response fills it, which is why each tool
     * click checks it first.
     */
    private VinQueryBean.StyleBean styleBean;
    private ValuationToolUtil.IHistoryPerm historyPerm;
    private ValuationToolUtil.IPrecisionPerm precisionPerm;
    private ValuationToolUtil.IFastPerm fastPerm;
    /**
     * Defaults to true when the extra is missing, so the diff-config link stays hidden unless the
     * caller says otherwise.
     */
    private boolean isUnique;
    /**
     * Stays 0 when no user is logged in.
     */
    private int userType;

    @Override
    public void updateApp(UpdateAppBean updateAppBean) {

    }

    @Override
    public void initAfterOnCreate() {
        type = getIntent().getIntExtra("type", 0);
        isUnique = getIntent().getBooleanExtra("isUnique", true);
        UserInfo user = DealerApp.getUserInfo();
        if (user != null) {
            userType = user.getCustomerType();
        }
        if (type == 0) {
            tvTitle.setText("报告示例");
            llTools.setVisibility(View.GONE);
            tvDiffConfig.setVisibility(View.GONE);
        } else {
            tvTitle.setText("车架号识别结果");
            llTools.setVisibility(View.VISIBLE);
            tvDiffConfig.setVisibility(isUnique ? View.GONE : View.VISIBLE);
        }
        // A non-empty order number wins over the "data" extra; with neither present, the text
        // views keep their layout defaults.
        String orderNo = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(orderNo)) {
            getReport(orderNo);
        } else {
            styleBean = (VinQueryBean.StyleBean) getIntent().getSerializableExtra("data");
            if (styleBean != null) {
                initData();
            }
        }
        initInterface();
    }

    /**
     * Builds the three valuation permission callbacks, mapping history to code 2, precision to 1
     * and fast to 14. Each one routes through getHavePerm, so the passed bundle reaches the jump
     * unchanged.
     */
    private void initInterface() {
        ValuationToolUtil valuationToolUtil = new ValuationToolUtil();
        historyPerm = new ValuationToolUtil.IHistoryPerm() {

            @Override
            public void getHistoryPerm(Bundle bundle) {
                getHavePerm(2, bundle);
            }
        };
        precisionPerm = new ValuationToolUtil.IPrecisionPerm() {

            @Override
            public void getPrecisionPerm(Bundle bundle) {
                getHavePerm(1, bundle);
            }
        };
        fastPerm = new ValuationToolUtil.IFastPerm() {

            @Override
            public void getFastPerm(Bundle bundle) {
                getHavePerm(14, bundle);
            }
        };

        valuationToolUtil.setFastPerm(fastPerm);
        valuationToolUtil.setHistoryPerm(historyPerm);
        valuationToolUtil.setPrecisionPerm(precisionPerm);
    }

    /**
     * Runs the request on the IO scheduler and delivers the result on the main thread. It is
     * disposed at DESTROY, so a late response never touches views of a finished activity.
     */
    private void getReport(String orderNo) {
        Map<String, String> map = RequestParameterBuilder.createOneParameter("orderNo", orderNo);
        ApiManager.getApiServer().getVinRecognitionReport(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<BaseResponse<VinQueryReportBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return VinRecognitionReportActivity.this;
                    }

                    @Override
                    public void onSuccess(BaseResponse<VinQueryReportBean> item) {
                        styleBean = item.data.vinRecord;
                        initData();
                    }
                });
    }

    /**
     * Asks this activity's own presenter about the given permission code; the bundle is carried
     * along so a granted check can open the tool with it.
     */
    public void getHavePerm(final int dealerAuth, Bundle bundle) {
        mPresenter.getOrgOrderPerm(dealerAuth, bundle);
    }

    /**
     * Requires styleBean to be non-null. The price falls back from guidePrice to b2cPrice to "暂无",
     * then gets "万" appended. For example, an empty guidePrice with b2cPrice "12.5" yields
     * "12.5万".
     */
    private void initData() {
        tvVin.setText(String.format("车辆识别代码: %s", styleBean.vin));
        tvStyleInfo.setText(styleBean.styleFullName);
        tvDisplacement.setText(styleBean.emission);
        tvEnvironmentStandard.setText(styleBean.environmentStandard);
        tvB2cPrice.setText(String.format("%s万", TextUtils.isEmpty(styleBean.guidePrice) ? TextUtils.isEmpty(styleBean.b2cPrice) ? "暂无" : styleBean.b2cPrice : styleBean.guidePrice));
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tvValuation:
                if (styleBean == null) break;
                ValuationToolUtil.showValuationTool(this, tvValuation, styleBean, styleBean.vin, userType);

                break;
            // Maintenance and insurance use permission codes 3 and 4. Only the VIN travels in the
            // bundle.
            case R.id.tvMaintenance:
                if (styleBean == null) break;
                CountClickTool.onEvent(this, "maintenance_view", "车架号识别报告");
                Intent intent = new Intent(this, QueryMaintenanceActivity.class);
                bundle.putString("vin", styleBean.vin);
                checkGoodsPerm(3, bundle);
                break;
            case R.id.tvInsurance:
                if (styleBean == null) break;
                CountClickTool.onEvent(this, "insurance_view", "车架号识别报告");
                bundle.putString("vin", styleBean.vin);
                checkGoodsPerm(4, bundle);
                break;
            // Returns RESULT_OK to the caller and closes, letting the caller react to a non-unique
            // match.
            case R.id.tvDiffConfig:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Creates a fresh MainPresenter on each call, with this activity as its IMainView, so its
     * answer arrives in isHavePerm.
     */
    public void checkGoodsPerm(final int dealerAuth, Bundle bundle) {
        new MainPresenter(this).getOrgOrderPerm(dealerAuth, bundle);
    }

    /**
     * Opens the tool for the same permission code and bundle when granted; otherwise shows the
     * no-service toast.
     */
    @Override
    public void isHavePerm(boolean isHavePerm, int dealerAuth, Bundle bundle) {
        if (isHavePerm) {
            HomeToolsHelper helper = new HomeToolsHelper(this);
            helper.jumpAct(dealerAuth, bundle);
        } else {
            ToastUtil.showNoService(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vin_recognition_report;
    }

    @Override
    public VinRecognitionReportPresenter createPresenter() {
        // The presenter holds the view only through a WeakReference, so it does not keep the
        // activity alive.
        return new VinRecognitionReportPresenter(new WeakReference<IVinRecognitionReportView>(this));
    }
}
