/*
 * Shows a precise-valuation result that arrives in the fragment arguments. Each section widget is
 * filled from one PreciseValuationModel, and the config, ranking and car-source sections are
 * hidden, together with their header views, when their lists are null or empty. initAfterOnCreate
 * stores the user's auth status and the arguments, and onActivityCreated fills the widgets. Two
 * widget callbacks ask the presenter for a new-car offer list or for current-sale stock, and the
 * matching result methods each open an activity carrying the data. Bottom buttons open insurance
 * or maintenance queries behind a login check, or open a buy/sell publishing sheet gated on auth
 * status.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.CarOfferListBean;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.SelectCitysResult;
import com.garlanix.secondcar.dealer.bean.saleinventory.SaleStockBean;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.PreciseValuationPresenter;
import com.garlanix.secondcar.dealer.ui.activity.AuthCarDealerActivity;
import com.garlanix.secondcar.dealer.ui.activity.NewCarOfferActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CreateBuyCarInformationActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CreateSellCarInformationActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.InsuranceClaimsActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.QueryMaintenanceActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.SaleInventoryActivity;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.view.IPreceseValuationView;
import com.garlanix.secondcar.dealer.widget.ActionSheet;
import com.garlanix.secondcar.dealer.widget.ValuationPreciseBaseInfoView;
import com.garlanix.secondcar.dealer.widget.ValuationPreciseCarSourceView;
import com.garlanix.secondcar.dealer.widget.ValuationPreciseConfigView;
import com.garlanix.secondcar.dealer.widget.ValuationPreciseLineView;
import com.garlanix.secondcar.dealer.widget.ValuationPrecisePriceView;
import com.garlanix.secondcar.dealer.widget.ValuationPreciseRadarView;
import com.garlanix.secondcar.dealer.widget.ValuationPreciseRankingView;

import java.lang.ref.WeakReference;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Serves as the IPreceseValuationView handed to its own presenter and hosts the section widgets.
 * Every method that reads mPreciseValuationModel assumes the arguments supplied it.
 */
public class PreciseValuationDetailsFragment extends BaseMVPFragment<IPreceseValuationView, PreciseValuationPresenter> implements IPreceseValuationView {


    /**
     * Section widgets bound from R.layout.fragment_precise_valuation_details. initView fills each
     * of them from the same model.
     */
    @BindView(R.id.precise_baseinfo_view)
    ValuationPreciseBaseInfoView mBaseInfoView;
    @BindView(R.id.precise_price_view)
    ValuationPrecisePriceView mPriceView;
    @BindView(R.id.precise_radarchart_view)
    ValuationPreciseRadarView mRadarChartView;
    @BindView(R.id.precise_linechart_view)
    ValuationPreciseLineView mLineChartView;
    @BindView(R.id.precise_config_view)
    ValuationPreciseConfigView mConfigView;

    @BindView(R.id.precise_carsource_view)
    ValuationPreciseCarSourceView mCarSourceView;

    @BindView(R.id.precise_ranking_view)
    ValuationPreciseRankingView mRankingView;


    /**
     * Header views paired with the ranking, config and car-source sections. initView hides each
     * one together with its section, so no title is left above an empty section.
     */
    @BindView(R.id.precise_ranking_topview)
    View mRankingTopView;
    @BindView(R.id.precise_config_topview)
    View mConfigTopView;
    @BindView(R.id.precise_carsource_topview)
    View mCarSourceTopView;



    /**
     * Valuation result taken from the "preciseValuationModel" argument. It feeds every section
     * widget, the request parameters and the publishing sheet, and it is passed as is to
     * NewCarOfferActivity.
     */
    private PreciseValuationModel mPreciseValuationModel;

    /**
     * VIN from the "vin" argument, used only when opening the sell-information screen.
     */
    private String vin;

    /**
     * Tag sent with the offer-list request. sucessOfferList and onFailure each receive a
     * requestTag of type Number.
     */
    private int PRECESE_DETAIL_FRGMENT = 257;
    /**
     * Copied from the user info once, at creation. publishCar branches on the values 0 to 3, and
     * the field keeps its default 0 when no user info is available.
     */
    private int authStatus;

    @Override
    protected PreciseValuationPresenter createPresenter() {
        // Because the view is wrapped in a WeakReference, the presenter's hold on it does not by
        // itself keep the fragment reachable.
        return new PreciseValuationPresenter(new WeakReference<IPreceseValuationView>(this));
    }

    @Override
    protected void initAfterOnCreate() {
        UserInfo userInfo = DealerApp.getUserInfo();
        if (userInfo != null) {
            authStatus=userInfo.getAuthStatus();
        }
        Bundle bundle = getArguments();
        // The model is required: initView and every callback dereference it without a null check.
        if (bundle != null) {
            mPreciseValuationModel = (PreciseValuationModel) bundle.getSerializable("preciseValuationModel");
            vin=bundle.getString("vin");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Widgets are filled here, from the model that initAfterOnCreate stored.
        initView();
    }

    @Override
    public void onFailure(Number requestTag, String errorMessage) {

    }

    @Override
    public void querySuccessfully(SaleStockBean mSaleStockBean) {
        // Handles a current-sale stock result by opening the inventory screen. The screen gets the
        // model's city name, a display name from getModeInfo and the returned stock.
        Intent intent = new Intent(getActivity(), SaleInventoryActivity.class);
        intent.putExtra("city", mPreciseValuationModel.getCityName());
        intent.putExtra("fullName", getModeInfo(mPreciseValuationModel.getMakeName(), mPreciseValuationModel.getModelName()));
        intent.putExtra("sale_data", mSaleStockBean);
        startActivity(intent);
    }

    @Override
    public void sucessOfferList(Number requestTag, CarOfferListBean mCarOfferListBean) {
        // Handles the offer-list result by opening NewCarOfferActivity with both the list and the
        // whole valuation model.
        Intent intent = new Intent(getActivity(), NewCarOfferActivity.class);
        intent.putExtra("carOfferList", mCarOfferListBean);
        intent.putExtra("preciseValuationModel", mPreciseValuationModel);
        startActivity(intent);

    }


    /**
     * The base-info and price sections and both charts are always filled. The config, ranking and
     * car-source sections are filled only when their list is non-null and non-empty; otherwise
     * they are hidden along with their header view.
     */
    private void initView() {
        mBaseInfoView.setBaseInfoViewData(mPreciseValuationModel);
        mBaseInfoView.setRequestCallBack(new ValuationPreciseBaseInfoView.GetNewCarListCallBack() {
            @Override
            public void request() {
                // Asks for the new-car offer list for the model's style and city, tagged with
                // PRECESE_DETAIL_FRGMENT.
                mPresenter.requestCarOfferList(PRECESE_DETAIL_FRGMENT, getCarOfferListParams());
            }
        });
        mPriceView.setPriceViewData(mPreciseValuationModel);
        if (mPreciseValuationModel.getSimilarStyleConfig() != null && mPreciseValuationModel.getSimilarStyleConfig().size() > 0) {
            mConfigView.setConfigViewData(mPreciseValuationModel);
        } else {
            mConfigView.setVisibility(View.GONE);
            mConfigTopView.setVisibility(View.GONE);
        }

        if (mPreciseValuationModel.getStockModelRanking() != null && mPreciseValuationModel.getStockModelRanking().size() > 0) {
            mRankingView.setRankingViewData(mPreciseValuationModel);
        } else {
            mRankingView.setVisibility(View.GONE);
            mRankingTopView.setVisibility(View.GONE);
        }

        mLineChartView.setLineChartViewData(mPreciseValuationModel);
        mRadarChartView.setRadarChartViewData(mPreciseValuationModel);
        if (mPreciseValuationModel.getOnSaleCarSource() != null && mPreciseValuationModel.getOnSaleCarSource().size() > 0) {
            mCarSourceView.setCarSourceViewData(mPreciseValuationModel);
        } else {
            mCarSourceView.setVisibility(View.GONE);
            mCarSourceTopView.setVisibility(View.GONE);
        }
        // The callback is attached even when the car-source section was hidden.
        mCarSourceView.setmCallBack(new ValuationPreciseCarSourceView.RequestCallBack() {
            @Override
            public void request() {
                // City and model ids are held as strings in the model and parsed here; a null or
                // non-numeric value makes Integer.valueOf throw.
                int cityID = Integer.valueOf(mPreciseValuationModel.getCityId());
                int modelID = Integer.valueOf(mPreciseValuationModel.getModelId());
                mPresenter.queryCurrentSale(cityID, modelID);
            }
        });
    }

    /**
     * Prefixes the make unless the model name already contains it. Make "A" with model "B3" gives
     * "AB3", while make "A" with model "A3" gives "A3". A null make returns the model name alone,
     * and modelName must be non-null whenever make is set.
     */
    private String getModeInfo(String make, String modelName) {
        if (make != null) {
            if (!modelName.contains(make)) {
                return make + modelName;
            }
        }
        return modelName;
    }

    /**
     * Offer-list query parameters: styleId and cityId, taken from the model as strings.
     */
    private Map<String, String> getCarOfferListParams() {
        return RequestParameterBuilder.builder().
                putParameter("styleId", mPreciseValuationModel.getStyleId()).
                putParameter("cityId", mPreciseValuationModel.getCityId()).
                build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_precise_valuation_details;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    /**
     * Handles three text buttons. Publishing goes straight to the sheet with no login check. Both
     * query buttons need a local login and otherwise send the user to the login screen.
     */
    @OnClick({R.id.txt_query_insurance, R.id.txt_publish_car_info, R.id.txt_query_maintenance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_publish_car_info:
                publishCar();
                break;
            case R.id.txt_query_insurance:
                if (getAccountHelper().isLoginFromLocal(getActivity())) {
                    // A click event with a fixed label is recorded only for logged-in users, just
                    // before the query screen opens.
                    CountClickTool.onEvent(getContext(), "insurance_view", "精准估值");
                    Intent intent = new Intent(getContext(), InsuranceClaimsActivity.class);
                    startActivity(intent);
                } else {
                    getAccountHelper().goLoginActivity(getActivity());
                }
                break;
            case R.id.txt_query_maintenance:
                if (getAccountHelper().isLoginFromLocal(getActivity())) {
                    CountClickTool.onEvent(getContext(), "maintenance_view", "精准估值");
                    Intent intent = new Intent(getContext(), QueryMaintenanceActivity.class);
                    startActivity(intent);
                } else {
                    getAccountHelper().goLoginActivity(getActivity());
                }
                break;

        }
    }

    /**
     * Shows an action sheet with a cancel label and two options. Index 0 leads toward the
     * buy-information screen and index 1 toward the sell-information screen, each gated on
     * authStatus.
     */
    private void publishCar() {
        showSheetDialog("取消", new String[]{"我要急求", "我要急售"}, new ActionSheet.ActionSheetListener() {

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                // The style is built from the model's string ids with Integer.valueOf before the
                // index is checked. A non-numeric style, make or model id therefore throws on
                // either option, whatever the auth status.
                JzgCarChooseStyle styleInfo = new JzgCarChooseStyle();
                styleInfo.setId(Integer.valueOf(mPreciseValuationModel.getStyleId()));
                styleInfo.setFullName(mPreciseValuationModel.getStyleFullName());
                styleInfo.setBrandId(Integer.valueOf(mPreciseValuationModel.getMakeId()));
                styleInfo.setBrandName(mPreciseValuationModel.getMakeName());
                styleInfo.setModeId(Integer.valueOf(mPreciseValuationModel.getModelId()));
                styleInfo.setModeName(mPreciseValuationModel.getModelName());
                switch (index) {
                    case 0:
                        // Status 0 shows the go-to-auth prompt, 1 shows a notice, 2 opens the buy
                        // form with only the style filled, and 3 opens AuthCarDealerActivity with
                        // Key_param 0. Any other value does nothing.
                        switch (authStatus) {
                            case 0:
                                flag=0;
                                showWaitForAuthDialog();
                                break;
                            case 1:
                                showAuthProcessDialog();
                                break;
                            case 2:
                                CreateBuyCarInformationActivity.actionStart(getActivity(), styleInfo,null,0.0,null,null,null,null);
                                break;
                            case 3:
                                Intent intent = new Intent(getActivity(), AuthCarDealerActivity.class);
                                intent.putExtra("Key_param", 0);
                                startActivity(intent);
                                break;
                        }
                        break;
                    case 1:
                        switch (authStatus) {
                            case 0:
                                flag=1;
                                showWaitForAuthDialog();
                                break;
                            case 1:
                                showAuthProcessDialog();
                                break;
                            case 2:
                                // The city id and name are set only when the model has a city id;
                                // otherwise an empty CityBean is passed.
                                SelectCitysResult cityInfo = new SelectCitysResult();
                                cityInfo.city = new CityBean();
                                if(!TextUtils.isEmpty(mPreciseValuationModel.getCityId())){
                                    cityInfo.city.id = Integer.valueOf(mPreciseValuationModel.getCityId());
                                    cityInfo.city.name = mPreciseValuationModel.getCityName();
                                }
                                // The sell form is prefilled with the VIN, style, city,
                                // registration date and mileage from the model.
                                CreateSellCarInformationActivity.actionStart(getActivity(), vin,0,styleInfo,null,cityInfo,mPreciseValuationModel.getRegDate(),mPreciseValuationModel.getMileage(),0,null,null,null,null,null);
                                break;
                            case 3:
                                Intent intent = new Intent(getActivity(), AuthCarDealerActivity.class);
                                intent.putExtra("Key_param", 0);
                                startActivity(intent);
                                break;

                        }
                        break;


                }
            }
        });
    }
    /**
     * Notice with a single confirm button that only dismisses the dialog.
     */
    private void showAuthProcessDialog() {
        ShowMsgDialog.showAlert2Btn(getActivity(), false, "提示", "认证中", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
    }
    /**
     * Records which sheet option, 0 or 1, led to the auth prompt; it is set just before
     * showWaitForAuthDialog is called.
     */
    private int flag=0;
    // 认证控制
    private void showWaitForAuthDialog() {
        if(flag==0){

        }
        // The first button only dismisses the dialog. The second opens AuthCarDealerActivity
        // without the Key_param extra that publishCar's status-3 path adds, then dismisses.
        ShowMsgDialog.showAlert2Btn(getActivity(), false, "提示", "认证后才能查询卖家信息", "取消", "去认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(getContext(), AuthCarDealerActivity.class));
                dialog.dismiss();
            }
        });
    }
}
