/*
 * Shows a car's configuration from a valuation result and offers three actions: query maintenance
 * records, query insurance claims, and publish an urgent buy or urgent sell listing.
 * initAfterOnCreate reads the free or precise valuation model and the vin from the fragment
 * arguments. initView then fills the config view and reads the dealer's auth status once. onClick
 * requires a locally logged-in user for each of its three actions and otherwise opens the login
 * screen. The publish action builds a car style from whichever model is present and branches on
 * authStatus to start a listing screen or show a certification prompt.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseFragment;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.SelectCitysResult;
import com.garlanix.secondcar.dealer.bean.valuation.FreeValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.ui.activity.AuthCarDealerActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CreateBuyCarInformationActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CreateSellCarInformationActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.InsuranceClaimsActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.QueryMaintenanceActivity;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;
import com.garlanix.secondcar.dealer.widget.ActionSheet;
import com.garlanix.secondcar.dealer.widget.CarStyleConfigView;

/**
 * 配置估值
 */
public class ConfigValuationFragment extends BaseFragment {

    Unbinder unbinder;

    /**
     * Both models may arrive in the arguments. When both are non-null, the publish flow uses
     * freeValuationModel, while initView applies both to the config view.
     */
    private FreeValuationModel freeValuationModel;
    private PreciseValuationModel preciseValuationModel;
    private HistoryValuationModel historyValuationModel;

    /**
     * vin comes straight from the arguments and is forwarded unchanged to the maintenance,
     * insurance and sell screens; getString leaves it null if the argument is absent.
     */
    private String vin;
    @BindView(R.id.txt_query_maintenance)
    TextView txtQueryMaintenance;
    @BindView(R.id.txt_query_insurance)
    TextView txtQueryInsurance;
    @BindView(R.id.txt_publish_car_info)
    TextView txtPublishCarInfo;
    @BindView(R.id.view_car_style_config)
    CarStyleConfigView viewCarStyleConfig;

    /**
     * Copied from UserInfo.getAuthStatus() once in initView, and left at 0 when there is no user
     * info. The publish branches handle 0 to 3 and do nothing for any other value. Later changes
     * to the user's status are not seen until initView runs again.
     */
    private int authStatus = 0;
    /**
     * Written just before showWaitForAuthDialog, which reads it to pick the message, so the
     * assignment must stay ahead of that call.
     */
    private int flag = 0;//0发布急求，1发布急售

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_config_valuation;
    }


    /**
     * getArguments() must be non-null here or this throws NullPointerException. initView must come
     * after the arguments are read because it hands the models to the config view, and it also
     * dereferences viewCarStyleConfig, so the views must already be bound.
     */
    @Override
    protected void initAfterOnCreate() {
        freeValuationModel = (FreeValuationModel) getArguments().getSerializable("freeValuationModel");
        preciseValuationModel = (PreciseValuationModel) getArguments().getSerializable("preciseValuationModel");
        vin = getArguments().getString("vin");
        initView();
    }

    /**
     * Dispatches on the clicked view's id; any id other than the three handled ones falls to
     * default and does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_query_maintenance://查询维修保养
                // The login check is repeated in each case, so every action either proceeds or
                // sends the user to the login screen instead.
                if (getAccountHelper().isLoginFromLocal(getActivity())) {
                    CountClickTool.onEvent(getContext(), "maintenance_view", "估值页面");
                    Intent intent2 = new Intent(getContext(), QueryMaintenanceActivity.class);
                    intent2.putExtra("vin", vin);
                    startActivity(intent2);
                } else {
                    getAccountHelper().goLoginActivity(getActivity());
                }
                break;
            case R.id.txt_query_insurance://查询理赔
                if (getAccountHelper().isLoginFromLocal(getActivity())) {
                    CountClickTool.onEvent(getContext(), "insurance_view", "估值页面");
                    Intent intent1 = new Intent(getContext(), InsuranceClaimsActivity.class);
                    intent1.putExtra("vin", vin);
                    startActivity(intent1);
                } else {
                    getAccountHelper().goLoginActivity(getActivity());
                }
                break;
            case R.id.txt_publish_car_info:
                if (getAccountHelper().isLoginFromLocal(getActivity())) {
                    // The sheet lists two buttons after the cancel label: index 0 is the first
                    // ("我要急求", urgent buy) and index 1 the second (urgent sell). Dismissing or
                    // cancelling does nothing.
                    showSheetDialog("取消", new String[]{"我要急求", "我要急售",}, new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                        }

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            //根据估值数据构建车型
                            JzgCarChooseStyle style = new JzgCarChooseStyle();
                            // freeValuationModel is checked first, so its ids win when both models
                            // exist; the precise model's ids go through Integer.valueOf instead of
                            // being passed directly. If neither model is set, style keeps whatever
                            // the no-argument JzgCarChooseStyle constructor gives.
                            if (null != freeValuationModel) {
                                style.setId(freeValuationModel.getStyleId());
                                style.setFullName(freeValuationModel.getStyleFullName());
                                style.setBrandId(freeValuationModel.getMakeId());
                                style.setBrandName(freeValuationModel.getMakeName());
                                style.setModeId(freeValuationModel.getModelId());
                                style.setModeName(freeValuationModel.getModelName());
                            } else if (null != preciseValuationModel) {
                                style.setId(Integer.valueOf(preciseValuationModel.getStyleId()));
                                style.setFullName(preciseValuationModel.getStyleFullName());
                                style.setBrandId(Integer.valueOf(preciseValuationModel.getMakeId()));
                                style.setBrandName(preciseValuationModel.getMakeName());
                                style.setModeId(Integer.valueOf(preciseValuationModel.getModelId()));
                                style.setModeName(preciseValuationModel.getModelName());
                            }

                            if (index == 0) {//我要急求
                                // Status 0 sets flag to 0 and shows the certify prompt with the
                                // urgent-buy message, and 1 shows the in-progress alert. Status 2
                                // opens CreateBuyCarInformationActivity with the style, a Double
                                // of 0 and nulls for the remaining arguments. Status 3 opens
                                // AuthCarDealerActivity with Key_param 0.
                                switch (authStatus) {
                                    case 0:
                                        flag = 0;
                                        showWaitForAuthDialog();
                                        break;
                                    case 1:
                                        showAuthProcessDialog();
                                        break;
                                    case 2:
                                        CreateBuyCarInformationActivity.actionStart(getActivity(),
                                                style, null,
                                                Double.valueOf(0), null, null, null, null);
                                        break;
                                    case 3:
                                        Intent intent = new Intent(getActivity(), AuthCarDealerActivity.class);
                                        intent.putExtra("Key_param", 0);
                                        startActivity(intent);
                                        break;
                                }
                            } else if (index == 1) {//我要急售
                                switch (authStatus) {
                                    case 0:
                                        // Same status branches as the buy case, except that flag
                                        // becomes 1 so the prompt shows the urgent-sell message.
                                        flag = 1;
                                        showWaitForAuthDialog();
                                        break;
                                    case 1:
                                        showAuthProcessDialog();
                                        break;
                                    case 2:
                                        // The city comes from the same model that built the style.
                                        // If neither model exists, both inner branches are skipped
                                        // and no screen opens, even at status 2.
                                        SelectCitysResult city = new SelectCitysResult();
                                        city.city = new CityBean();
                                        if (null != freeValuationModel) {
                                            city.city.id = freeValuationModel.getCityId();
                                            city.city.name = freeValuationModel.getCityName();
                                            // The mileage getter's result is concatenated with an
                                            // empty string to pass it as a String.
                                            CreateSellCarInformationActivity.actionStart(getActivity(), vin,
                                                    0, style, null, city,
                                                    freeValuationModel.getRegDate(), freeValuationModel.getMielage() + "",
                                                    0, null, null, null, null, null);
                                        } else if (null != preciseValuationModel) {
                                            city.city.id = Integer.valueOf(preciseValuationModel.getCityId());
                                            city.city.name = preciseValuationModel.getCityName();
                                            CreateSellCarInformationActivity.actionStart(getActivity(), vin,
                                                    0, style, null, city,
                                                    preciseValuationModel.getRegDate(), preciseValuationModel.getMileage() + "",
                                                    0, null, null, null, null, null);
                                        }
                                        break;
                                    case 3:
                                        Intent intent = new Intent(getActivity(), AuthCarDealerActivity.class);
                                        intent.putExtra("Key_param", 0);
                                        startActivity(intent);
                                        break;
                                }
                            }

                        }
                    });
                } else {
                    getAccountHelper().goLoginActivity(getActivity());
                }
                break;
            default:
                break;
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Replaces the config view's layout params with MATCH_PARENT in both directions and a bottom
     * margin of DisplayUtils.dpToPx(getContext(), 45). The params are RelativeLayout ones, so they
     * only take effect as such inside a RelativeLayout parent.
     */
    private void initView() {
        UserInfo userInfo = DealerApp.getUserInfo();
        if (null != userInfo) authStatus = userInfo.getAuthStatus();

        RelativeLayout.LayoutParams layoutParms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParms.setMargins(0, 0, 0, DisplayUtils.dpToPx(getContext(), 45));
        viewCarStyleConfig.setLayoutParams(layoutParms);

        // When both models are present, both calls run and the precise model's data is applied
        // last.
        if (null != freeValuationModel) viewCarStyleConfig.initCarStyleConfigData(freeValuationModel);
        if (null != preciseValuationModel)
            viewCarStyleConfig.initCarStyleConfigData(preciseValuationModel);
    }


    /* 展示认证中对话框*/
    private void showAuthProcessDialog() {
        // The only listener given just dismisses the alert, so the user stays on this screen.
        ShowMsgDialog.showAlert2Btn(getActivity(), false, "提示", "认证中", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /* 展示等待认证对话框*/
    private void showWaitForAuthDialog() {
        // messageTips would stay null for a flag other than 0 or 1, but this class only ever sets
        // 0 or 1, with 0 as the initial value. For example, choosing urgent sell at status 0 sets
        // flag to 1 and shows the urgent-sell message.
        String messageTips = null;
        if (flag == 0) {
            messageTips = "认证后才能发布急求信息";
        } else if (flag == 1) {
            messageTips = "认证后才能发布急售信息";
        }
        ShowMsgDialog.showAlert2Btn(getActivity(), false, "提示", messageTips,
                "取消", "去认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //跳转到认证车商页面
                        Intent intent = new Intent(getContext(), AuthCarDealerActivity.class);
                        // Unlike the status-3 branches, this intent carries no Key_param extra.
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });

    }
}
