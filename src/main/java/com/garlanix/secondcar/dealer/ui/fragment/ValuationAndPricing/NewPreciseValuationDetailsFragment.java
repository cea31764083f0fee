/*
 * Shows a precise-valuation result received in the fragment arguments and offers follow-up actions
 * based on it. initAfterOnCreate reads the model, the vin and the user's auth status, and creates
 * the condition-description and main presenters. onActivityCreated then fills every bound widget
 * from the model and requests condition level text; onGetDescSuccess passes that text to the radar
 * view. Clicks open the hedge ranking screen or the maintenance and insurance queries, or show an
 * action sheet for publishing buy or sell info. In that action sheet, customer type and authStatus
 * decide which dialog or screen appears.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.CarOfferListBean;
import com.garlanix.secondcar.dealer.bean.UpdateAppBean;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.SelectCitysResult;
import com.garlanix.secondcar.dealer.bean.saleinventory.SaleStockBean;
import com.garlanix.secondcar.dealer.bean.valuation.CarHistoryPriceVo;
import com.garlanix.secondcar.dealer.bean.valuation.LevelDescModel;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.helper.HomeToolsHelper;
import com.garlanix.secondcar.dealer.presenter.GetConditionDescPresenter;
import com.garlanix.secondcar.dealer.presenter.MainPresenter;
import com.garlanix.secondcar.dealer.presenter.PreciseValuationPresenter;
import com.garlanix.secondcar.dealer.ui.activity.AuthCarDealerActivity;
import com.garlanix.secondcar.dealer.ui.activity.NewCarOfferActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.PreservationRateRankActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CreateBuyCarInformationActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CreateSellCarInformationActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.InsuranceClaimsActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.QueryMaintenanceActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.SaleInventoryActivity;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.IsNull;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.IConditionDescView;
import com.garlanix.secondcar.dealer.view.IMainView;
import com.garlanix.secondcar.dealer.view.IPreceseValuationView;
import com.garlanix.secondcar.dealer.widget.ActionSheet;
import com.garlanix.secondcar.dealer.widget.HistoryPriceView;
import com.garlanix.secondcar.dealer.widget.ValuationPreciseCarBaseInfo;
import com.garlanix.secondcar.dealer.widget.ValuationPreciseHeaderInfoView;
import com.garlanix.secondcar.dealer.widget.ValuationPreciseLineView;
import com.garlanix.secondcar.dealer.widget.ValuationPrecisePriceView;
import com.garlanix.secondcar.dealer.widget.ValuationPreciseRadarView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * Implements three view interfaces so it can serve as the callback target for
 * PreciseValuationPresenter, GetConditionDescPresenter and MainPresenter. The first is held
 * through a WeakReference; the other two receive the fragment directly.
 */
public class NewPreciseValuationDetailsFragment extends BaseMVPFragment<IPreceseValuationView, PreciseValuationPresenter> implements IPreceseValuationView, IMainView, IConditionDescView {

    /**
     * NewPreciseValuationDetailsFragment_ViewBinding fills the annotated fields from the source
     * view and sets them back to null in unbind. That is why they are package-visible, and why
     * they may only be used while bound.
     */
    @BindView(R.id.precise_baseinfo_view)
    ValuationPreciseHeaderInfoView mBaseInfoView;
    @BindView(R.id.precise_price_view)
    ValuationPrecisePriceView mPriceView;
    @BindView(R.id.precise_radarchart_view)
    ValuationPreciseRadarView mRadarChartView;
    @BindView(R.id.precise_carBaseInfo)
    ValuationPreciseCarBaseInfo mCarBaseInfo;
    @BindView(R.id.txt_label)
    TextView txtLabel;
    @BindView(R.id.txt_order_id)
    TextView txtOrderId;
    @BindView(R.id.txt_order_date)
    TextView txtOrderDate;
    @BindView(R.id.tv_car_age_desc)
    TextView tvCarAgeDesc;
    @BindView(R.id.tv_car_mileage_desc)
    TextView tvCarMileageDesc;
    @BindView(R.id.tv_car_color_desc)
    TextView tvCarColorDesc;
    /**
     * Hidden when the model has no price history; otherwise it receives the list.
     */
    @BindView(R.id.llHistoryPrice)
    HistoryPriceView llHistoryPrice;
    @BindView(R.id.precise_linechart_view)
    ValuationPreciseLineView mPreciseLineChartView;
    /**
     * Visible only when the model's BaoZhiLv list holds at least one entry.
     */
    @BindView(R.id.valuation_sell_carInfo_hedgeLayout)
    LinearLayout valuationSellCarInfoHedgeLayout;

    /**
     * Read from the "preciseValuationModel" argument. If the bundle lacks it, this stays null and
     * initView only hides the line chart.
     */
    private PreciseValuationModel mPreciseValuationModel;
    private GetConditionDescPresenter mDescPresenter;
    private MainPresenter mMainPresenter;
    /**
     * Taken from the "vin" argument and used only when opening the sell-info screen.
     */
    private String vin;
    /**
     * Read once, when the fragment is created, so later auth changes are not seen here. It stays 0
     * when DealerApp has no user info, which leads publishCar to the wait-for-auth dialog.
     */
    private int authStatus;
    /**
     * publishCar sets this just before calling showWaitForAuthDialog, which reads it to choose the
     * message: 0 for the buy entry, 1 for the sell entry.
     */
    private int flag = 0;


    @Override
    protected PreciseValuationPresenter createPresenter() {
        // The presenter gets the fragment only through a WeakReference, so the reference does not
        // keep the fragment reachable by itself.
        return new PreciseValuationPresenter(new WeakReference<>(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_precise_valuation_details;
    }

    @Override
    protected void initAfterOnCreate() {
        // authStatus keeps its default of 0 when no user is stored.
        UserInfo userInfo = DealerApp.getUserInfo();
        if (userInfo != null) authStatus = userInfo.getAuthStatus();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPreciseValuationModel = (PreciseValuationModel) bundle.getSerializable("preciseValuationModel");
            vin = bundle.getString("vin");
        }
        // Presenters must exist before initView runs from onActivityCreated, because initView ends
        // by calling getConditionDesc.
        initPresenter();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        // Without a model, only the line chart is hidden; every other widget keeps its layout
        // defaults.
        if (mPreciseValuationModel == null) {
            mPreciseLineChartView.setVisibility(View.GONE);
            return;
        }
        txtOrderId.setText(mPreciseValuationModel.getOrderId());
        if (mPreciseValuationModel.getAccurateCarScore() != null) {
            String carValueAssessmentTimeStr = mPreciseValuationModel.getAccurateCarScore().getCreateTime();

            // Keeps the text before the first space and swaps dashes for dots, so "yyyy-MM-dd
            // HH:mm:ss" becomes "yyyy.MM.dd". Text with no space is kept whole.
            String formartStr = carValueAssessmentTimeStr.split(" ")[0];
            if (formartStr.contains("-")) {
                formartStr = formartStr.replace("-", ".");
            }
            txtOrderDate.setText(formartStr);
        }

        // Each widget reads what it needs from the same model instance.
        mBaseInfoView.setBaseInfoViewData(mPreciseValuationModel);
        mPriceView.setNewPriceViewData(mPreciseValuationModel);
        mRadarChartView.setRadarChartNewViewData(mPreciseValuationModel);
        mCarBaseInfo.setViewData(mPreciseValuationModel);
        mPreciseLineChartView.setLineChartViewData(mPreciseValuationModel);

        List<CarHistoryPriceVo> carHistroryPriceVoList = mPreciseValuationModel.getCarHsitoryPriceVoList();
        // A null list and an empty list are treated alike: the history view is hidden.
        if (carHistroryPriceVoList == null || carHistroryPriceVoList.size() == 0) {
            llHistoryPrice.setVisibility(View.GONE);
        } else {
            llHistoryPrice.setData(carHistroryPriceVoList);
        }
        // size stays 0 when the list is null, which hides the hedge layout.
        int size = 0;
        if (mPreciseValuationModel.getBaoZhiLvVoList() != null) {
            size = mPreciseValuationModel.getBaoZhiLvVoList().size();
        }
        valuationSellCarInfoHedgeLayout.setVisibility(size > 0 ? View.VISIBLE : View.GONE);

        // Fills the three description texts, then asks for the condition level text that
        // onGetDescSuccess hands to the radar view.
        setCarBaseInfoAnalyse();
        getConditionDesc();
    }

    /**
     * Creates each presenter only when it is still null, so repeated calls reuse the existing
     * instances.
     */
    private void initPresenter() {
        if (mDescPresenter == null) {
            mDescPresenter = new GetConditionDescPresenter(this);
        }
        if (mMainPresenter == null) {
            mMainPresenter = new MainPresenter(this);
        }
    }

    private void getConditionDesc() {
        if (mDescPresenter != null) {
            mDescPresenter.getConditionDesc();
        }
    }

    /**
     * Each text falls back to "--" whenever IsNull.isNull reports the model value as null.
     */
    private void setCarBaseInfoAnalyse() {
        tvCarAgeDesc.setText(!IsNull.isNull(mPreciseValuationModel.getCarAgeDesc()) ? mPreciseValuationModel.getCarAgeDesc() : "--");
        tvCarColorDesc.setText(!IsNull.isNull(mPreciseValuationModel.getCarColorDesc()) ? mPreciseValuationModel.getCarColorDesc() : "--");
        tvCarMileageDesc.setText(!IsNull.isNull(mPreciseValuationModel.getCarMileageDesc()) ? mPreciseValuationModel.getCarMileageDesc() : "--");
    }

    /**
     * Opens SaleInventoryActivity with the received stock data, the model's city name and the
     * combined make and model name from getModeInfo.
     */
    @Override
    public void querySuccessfully(SaleStockBean saleStock) {
        Intent intent = new Intent(getActivity(), SaleInventoryActivity.class);
        intent.putExtra("city", mPreciseValuationModel.getCityName());
        intent.putExtra("fullName", getModeInfo(mPreciseValuationModel.getMakeName(), mPreciseValuationModel.getModelName()));
        intent.putExtra("sale_data", saleStock);
        startActivity(intent);
    }


    //车系名称和车款名称拼接
    private String getModeInfo(String brand, String model) {
        // Prefixes the brand only when the model name does not already contain it. For example,
        // brand "X" and model "Y3" give "XY3", brand "X" and model "X Y3" stay "X Y3", and a null
        // brand returns the model unchanged.
        String result = model;
        if (brand != null) {
            if (!model.contains(brand)) {
                result = brand + model;
            }
        }
        return result;
    }


    /**
     * tag is ignored. NewCarOfferActivity receives the offer list together with the valuation
     * model.
     */
    @Override
    public void sucessOfferList(Number tag, CarOfferListBean carOfferListBean) {
        Intent intent = new Intent(getActivity(), NewCarOfferActivity.class);
        intent.putExtra("carOfferList", carOfferListBean);
        intent.putExtra("preciseValuationModel", mPreciseValuationModel);
        startActivity(intent);
    }

    @Override
    public void onFailure(Number tag, String message) {

    }

    /**
     * Builds the request map from the model's style id and city id.
     */
    private Map<String, String> getCarOfferListParams() {
        return RequestParameterBuilder.builder()
                .putParameter("styleId", mPreciseValuationModel.getStyleId())
                .putParameter("cityId", mPreciseValuationModel.getCityId())
                .build();
    }

    @Override
    public void updateApp(UpdateAppBean updateAppBean) {

    }


    /**
     * The four ids get debounced listeners in the binding class, and each listener calls this
     * method with the clicked view.
     */
    @OnClick({R.id.txt_publish_car_info, R.id.txt_query_insurance, R.id.txt_query_maintenance, R.id.precise_val_hedge_ranking})
    public void onClick(View v) {
        switch (v.getId()) {
            //发布车辆信息
            case R.id.txt_publish_car_info:
                publishCar();
                break;

            //点击保值率跳转保值率排行
            case R.id.precise_val_hedge_ranking:
                // The ranking screen opens only when a model was supplied, and it receives that
                // model under "OBJ".
                if (mPreciseValuationModel != null) {
                    Intent rankingHedgeIntent = new Intent(getActivity(), PreservationRateRankActivity.class);
                    rankingHedgeIntent.putExtra("OBJ", mPreciseValuationModel);
                    startActivity(rankingHedgeIntent);
                }

                break;


            //维保查询
            case R.id.txt_query_maintenance:
                // A logged-out user is sent to login instead. For customer type 1, access is
                // requested through getOrgOrderPerm with 3, and isHavePerm handles the answer.
                // Other users open the query screen directly. The click event is counted only for
                // logged-in users.
                if (getAccountHelper().isLoginFromLocal(getActivity())) {
                    if (DealerApp.getUserInfo().getCustomerType() == 1) {
                        mMainPresenter.getOrgOrderPerm(3, null);
                    } else {
                        Intent intent = new Intent(getContext(), QueryMaintenanceActivity.class);
                        startActivity(intent);
                    }
                    CountClickTool.onEvent(getContext(), "maintenance_view", "精准估值");
                } else {
                    getAccountHelper().goLoginActivity(getActivity());
                }
                break;
            //理赔查询
            case R.id.txt_query_insurance:
                // Follows the same path as the maintenance query, passing 4 to getOrgOrderPerm and
                // opening InsuranceClaimsActivity directly for other customer types.
                if (getAccountHelper().isLoginFromLocal(getActivity())) {
                    if (DealerApp.getUserInfo().getCustomerType() == 1) {
                        mMainPresenter.getOrgOrderPerm(4, null);
                    } else {
                        Intent intent = new Intent(getContext(), InsuranceClaimsActivity.class);
                        startActivity(intent);
                    }
                    CountClickTool.onEvent(getContext(), "insurance_view", "精准估值");
                } else {
                    getAccountHelper().goLoginActivity(getActivity());
                }
                break;
        }
    }

    /**
     * Shows a two-entry action sheet whose index matches the position in titles: 0 for the buy
     * entry, 1 for the sell entry.
     */
    private void publishCar() {
        String cancelText = "取消";
        String[] titles = new String[]{"我要急求", "我要急售"};
        showSheetDialog(cancelText, titles, new ActionSheet.ActionSheetListener() {
            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                //JzgCarChooseStyle需要拿完整的一套数据
                JzgCarChooseStyle jzgCarChooseStyle = new JzgCarChooseStyle();
                // Style, make and model ids must be numeric strings, because Integer.valueOf
                // throws NumberFormatException otherwise. The style object is built before the
                // index is examined, so this holds for both entries.
                jzgCarChooseStyle.setId(Integer.valueOf(mPreciseValuationModel.getStyleId()));
                jzgCarChooseStyle.setFullName(mPreciseValuationModel.getStyleFullName());
                jzgCarChooseStyle.setBrandId(Integer.valueOf(mPreciseValuationModel.getMakeId()));
                jzgCarChooseStyle.setBrandName(mPreciseValuationModel.getMakeName());
                jzgCarChooseStyle.setModeId(Integer.valueOf(mPreciseValuationModel.getModelId()));
                jzgCarChooseStyle.setModeName(mPreciseValuationModel.getModelName());
                // Any index other than 0 or 1 does nothing.
                switch (index) {
                    case 0://我要急求
                        // Customer type 1 always gets the no-service toast, whatever its auth
                        // status.
                        if (DealerApp.getUserInfo().getCustomerType() == 1) {
                            ToastUtil.showNoService(getContext());
                        } else {
                            // 0 shows the wait-for-auth dialog, 1 shows the in-progress dialog, 2
                            // opens the create screen, and 3 opens AuthCarDealerActivity with
                            // Key_param 0. Any other value does nothing.
                            switch (authStatus) {
                                case 0:
                                    // flag must be set before showWaitForAuthDialog runs, since
                                    // that method reads it to choose its text.
                                    flag = 0;
                                    showWaitForAuthDialog();
                                    break;
                                case 1:
                                    showAuthProcessDialog();
                                    break;
                                case 2:
                                    CreateBuyCarInformationActivity.actionStart(
                                            getActivity(), jzgCarChooseStyle, null, 0, null, null, null, null);
                                    break;
                                case 3:
                                    Intent intent = new Intent(getActivity(), AuthCarDealerActivity.class);
                                    intent.putExtra("Key_param", 0);
                                    startActivity(intent);
                                    break;
                            }
                        }
                        break;
                    case 1://我要急售
                        if (DealerApp.getUserInfo().getCustomerType() == 1) {
                            ToastUtil.showNoService(getContext());
                        } else {
                            switch (authStatus) {
                                case 0:
                                    flag = 1;
                                    showWaitForAuthDialog();
                                    break;
                                case 1:
                                    showAuthProcessDialog();
                                    break;
                                case 2:
                                    // The city id and name are filled only when the model has a
                                    // non-empty city id. Otherwise the CityBean keeps its default
                                    // fields.
                                    SelectCitysResult selectCitysResult = new SelectCitysResult();
                                    selectCitysResult.city = new CityBean();
                                    if (!TextUtils.isEmpty(mPreciseValuationModel.getCityId())) {
                                        selectCitysResult.city.id = Integer.valueOf(mPreciseValuationModel.getCityId());
                                        selectCitysResult.city.name = mPreciseValuationModel.getCityName();
                                    }
                                    // Passes the vin from the arguments along with the model's
                                    // style, city, registration date and mileage.
                                    CreateSellCarInformationActivity.actionStart(
                                            getActivity(),
                                            vin, 0, jzgCarChooseStyle, null, selectCitysResult,
                                            mPreciseValuationModel.getRegDate(),
                                            mPreciseValuationModel.getMileage(), 0, null, null, null, null, null);
                                    break;
                                case 3:
                                    Intent intent = new Intent(getActivity(), AuthCarDealerActivity.class);
                                    intent.putExtra("Key_param", 0);
                                    startActivity(intent);
                                    break;
                            }
                        }
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

            }
        });
    }

    /**
     * 认证审核提示
     */
    private void showAuthProcessDialog() {
        // A one-button alert whose only action is to close itself.
        ShowMsgDialog.showAlert2Btn(getActivity(), false, "提示", "认证中", "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * 认证提示
     */
    private void showWaitForAuthDialog() {
        // flag is only ever set to 0 or 1, so one of the two messages is always chosen.
        String msg = null;
        switch (flag) {
            case 0:
                msg = "认证后才能发布急求信息";
                break;
            case 1:
                msg = "认证后才能发布急售信息";
                break;
        }
        // Cancel only closes the dialog. The other button opens AuthCarDealerActivity without the
        // Key_param extra that publishCar adds, then closes the dialog.
        ShowMsgDialog.showAlert2Btn(getActivity(), false, "提示", msg, "取消", "去认证", (dialog, which) -> dialog.dismiss(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(getContext(), AuthCarDealerActivity.class));
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * On success, HomeToolsHelper picks the target screen from type and bundle; otherwise the
     * no-service toast is shown.
     */
    @Override
    public void isHavePerm(boolean success, int type, Bundle bundle) {
        if (success) {
            HomeToolsHelper helper = new HomeToolsHelper(getContext());
            helper.jumpAct(type, bundle);
        } else {
            ToastUtil.showNoService(getContext());
        }
    }

    /**
     * A null result is ignored, so the radar view keeps its previous level text.
     */
    @Override
    public void onGetDescSuccess(LevelDescModel bean) {
        if (bean != null) {
            mRadarChartView.setLevelDesc(bean);
        }
    }

}
