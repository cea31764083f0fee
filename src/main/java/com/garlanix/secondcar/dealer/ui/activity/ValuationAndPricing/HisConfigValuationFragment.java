/*
 * Shows the stored car-style configuration of a past valuation and offers three actions beneath
 * it: publishing a buy or sell post, and opening insurance-claims or maintenance lookups for the
 * car's VIN. initAfterOnCreate reads the vin and the serialized HistoryValuationModel from the
 * fragment arguments, and reads the user's auth status and customer type from DealerApp; it then
 * hands the model to the config view. onClick requires a local login first. Platform users
 * (userType 1) get a no-service toast, or for lookups a permission check through the presenter
 * that answers in isHavePerm. Dealer users are routed by authStatus to a dialog, the auth screen
 * or a create-post screen.
 */
package com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.SelectCitysResult;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationModel;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.presenter.HistoryValuationConfigPresenter;
import com.garlanix.secondcar.dealer.ui.activity.AuthCarDealerActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CreateBuyCarInformationActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CreateSellCarInformationActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.InsuranceClaimsActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.QueryMaintenanceActivity;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;
import com.garlanix.secondcar.dealer.view.IHistoryValuationConfigView;
import com.garlanix.secondcar.dealer.widget.ActionSheet;
import com.garlanix.secondcar.dealer.widget.HisCarStyleConfigView;

import java.lang.ref.WeakReference;

public class HisConfigValuationFragment extends BaseMVPFragment<IHistoryValuationConfigView, HistoryValuationConfigPresenter> implements IHistoryValuationConfigView {
    /**
     * The view fields are filled by HisConfigValuationFragment_ViewBinding when onCreateView
     * binds, and they are set back to null by unbind in onDestroyView.
     */
    HisCarStyleConfigView viewCarHisStyleConfig;
    TextView txtPublishCarInfo;
    TextView txtQueryMaintenance;
    TextView txtQueryInsurance;
    Unbinder unbinder;
    /**
     * Comes from the "vin" argument, which HistoryValuationActivity puts in the bundle it shares
     * with the report page; it is forwarded to both lookup screens and to the sell post.
     */
    private String vin;

    /**
     * 历史估值页传入的车款详细信息
     */
    private HistoryValuationModel historyValuationModel;
    /**
     * Stays 0 when DealerApp returns no user, so a missing user takes the unverified branch in
     * onClick.
     */
    private int authStatus = 0;//0未认证 1 认证中 2认证通过 3认证拒绝
    /**
     * Only written just before showWaitForAuthDialog, which reads it to pick the buy or sell
     * wording.
     */
    private int flag = 0; //0采购 1销售
    /**
     * Defaults to dealer handling when no user info is present, but onClick checks login before
     * any branch uses it.
     */
    private int userType = 0; //0商家 1平台

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_his_config_valuation;
    }

    @Override
    protected void initAfterOnCreate() {
        // The key matches the one HistoryValuationActivity.initData writes into the shared bundle.
        vin = getArguments().getString("vin");
        UserInfo userInfo = DealerApp.getUserInfo();
        if (null != userInfo) {
            authStatus = userInfo.getAuthStatus();
            userType = userInfo.getCustomerType();
        }
        // Replaces the view's layout params with match-parent in both directions plus a bottom
        // margin, so the config view stops short of the bottom of its RelativeLayout parent.
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // dpToPx converts 45 dp to pixels for the current screen density before it is used as the
        // margin.
        mParams.setMargins(0, 0, 0, DisplayUtils.dpToPx(getContext(), 45));
        viewCarHisStyleConfig.setLayoutParams(mParams);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Same key the activity uses for putSerializable; if it is absent the model stays null
            // and the config view is given null.
            historyValuationModel = (HistoryValuationModel) bundle.getSerializable("historyValuationModel");
        }
        viewCarHisStyleConfig.initCarStyleConfigData(historyValuationModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has inflated the layout, because the binder looks
        // views up inside v; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected HistoryValuationConfigPresenter createPresenter() {
        // The presenter holds the view only through a WeakReference, so it does not keep the
        // fragment reachable after the fragment is gone.
        return new HistoryValuationConfigPresenter(new WeakReference<>(this));
    }

    /**
     * Dispatches on the clicked view id; all three actions send a logged-out user to the login
     * screen instead of acting.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_publish_car_info:
                if (getAccountHelper().isLoginFromLocal(getActivity())) {
                    // Index 0 of the sheet is the urgent-buy entry and index 1 is the urgent-sell
                    // entry; the inner switch below relies on that order.
                    showSheetDialog("取消", new String[]{"我要急求", "我要急售"}, new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            // The style is only filled when a model exists; otherwise an empty
                            // JzgCarChooseStyle is passed on to the buy or sell screen.
                            JzgCarChooseStyle jzgCarChooseStyle = new JzgCarChooseStyle();
                            if (null != historyValuationModel) {
                                // The ids are held as strings on the model and parsed with
                                // Integer.valueOf, so they are expected to be decimal integers.
                                jzgCarChooseStyle.setId(Integer.valueOf(historyValuationModel.getStyleId()));
                                jzgCarChooseStyle.setFullName(historyValuationModel.getStyleFullName());
                                jzgCarChooseStyle.setBrandId(Integer.valueOf(historyValuationModel.getMakeId()));
                                jzgCarChooseStyle.setBrandName(historyValuationModel.getMakeName());
                                jzgCarChooseStyle.setModeId(Integer.valueOf(historyValuationModel.getModelId()));
                                jzgCarChooseStyle.setModeName(historyValuationModel.getModelName());
                            }
                            switch (index) {
                                case 0: // 我要急求
                                    // Platform accounts cannot publish, so they only get the
                                    // no-service toast regardless of auth status.
                                    if (userType == 1) {
                                        //平台
                                        ToastUtil.showNoService(getContext());
                                    } else {
                                        // Any authStatus other than 0 to 3 matches no case, and
                                        // the tap then does nothing.
                                        switch (authStatus) {
                                            case 0:
                                                // flag must be set before the dialog is built,
                                                // because showWaitForAuthDialog reads it to choose
                                                // the buy message.
                                                flag = 0;
                                                showWaitForAuthDialog();
                                                break;
                                            case 1:
                                                showAuthProcessDialog();
                                                break;
                                            case 2:
                                                // Only the car style is prefilled; the other
                                                // arguments are passed as null or 0.0.
                                                CreateBuyCarInformationActivity.actionStart(getActivity(), jzgCarChooseStyle,null,0.0,null,null,null,null);
                                                break;
                                            case 3:
                                                // A rejected dealer is sent straight to the auth
                                                // screen with Key_param 0, and no dialog is shown
                                                // first.
                                                Intent intent1 = new Intent(getActivity(), AuthCarDealerActivity.class);
                                                intent1.putExtra("Key_param", 0);
                                                startActivity(intent1);
                                                break;
                                        }
                                    }
                                    break;
                                case 1: // 我要急售
                                    if (userType == 1) {
                                        //平台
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
                                                // Builds a city selection from the model's city id
                                                // and name, so the sell form starts on the valued
                                                // car's city.
                                                SelectCitysResult area = new SelectCitysResult();
                                                area.city = new CityBean();
                                                area.city.id = Integer.valueOf(historyValuationModel.getCityId());
                                                area.city.name = historyValuationModel.getCityName();
                                                // Prefills the sell form with the vin, style, city,
                                                // registration date and mileage from the past
                                                // valuation.
                                                CreateSellCarInformationActivity.actionStart(getActivity(), vin, 0, jzgCarChooseStyle, null, area, historyValuationModel.getRegDate(), historyValuationModel.getMileage(), 0, null, null, null, null, null);
                                                break;
                                            case 3:
                                                Intent intent2 = new Intent(getActivity(), AuthCarDealerActivity.class);
                                                intent2.putExtra("Key_param", 0);
                                                startActivity(intent2);
                                                break;
                                        }
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

                        }
                    });
                } else {
                    getAccountHelper().goLoginActivity(getActivity());
                }
                break;
            case R.id.txt_query_insurance:
                if (getAccountHelper().isLoginFromLocal(getActivity())) {
                    if (userType == 1) {
                        //平台
                        mPresenter.getOrgOrderPerm(4);
                    } else {
                        // Dealer accounts skip the permission check. The event is logged with this
                        // page as its source before the claims screen opens.
                        CountClickTool.onEvent(getContext(), "insurance_view", "历史估值");
                        Intent intent = new Intent(getContext(), InsuranceClaimsActivity.class);
                        intent.putExtra("vin", vin);
                        startActivity(intent);
                    }
                } else {
                    getAccountHelper().goLoginActivity(getActivity());
                }
                break;
            case R.id.txt_query_maintenance:
                if (getAccountHelper().isLoginFromLocal(getActivity())) {
                    if (userType == 1) {
                        //平台
                        mPresenter.getOrgOrderPerm(3);
                    } else {
                        CountClickTool.onEvent(getContext(), "maintenance_view", "历史估值");
                        Intent intent = new Intent(getContext(), QueryMaintenanceActivity.class);
                        intent.putExtra("vin", vin);
                        startActivity(intent);
                    }
                } else {
                    getAccountHelper().goLoginActivity(getActivity());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 认证中
     */
    private void showAuthProcessDialog() {
        DialogInterface.OnClickListener onPositiveClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dia, int which) {
                dia.dismiss();
            }
        };
        ShowMsgDialog.showAlert2Btn(getActivity(), false, "提示", "认证中", "确定", onPositiveClick);
    }

    /**
     * 未认证
     */
    private void showWaitForAuthDialog() {
        // Callers always set flag to 0 or 1 first, so one of the two messages is chosen.
        String msg = null;
        if (flag == 0) {
            msg = "认证后才能发布急求信息";
        } else if (flag == 1) {
            msg = "认证后才能发布急售信息";
        }
        // 点击取消
        DialogInterface.OnClickListener onNegativeClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        // 执行认证
        DialogInterface.OnClickListener onPositiveClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Unlike the rejected-status path in onClick, this opens the auth screen without a
                // Key_param extra.
                startActivity(new Intent(getContext(), AuthCarDealerActivity.class));
                dialog.dismiss();
            }
        };
        ShowMsgDialog.showAlert2Btn(getActivity(), false, "提示", msg, "取消", "去认证", onNegativeClick, onPositiveClick);
    }

    @Override
    public void onDestroyView() {
        // unbind clears the bound fields and click listeners; a second unbind on the same binder
        // throws IllegalStateException.
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void isHavePerm(boolean isHavePerm, int orderType) {
        if (orderType == 4) {
            if (isHavePerm) {
                CountClickTool.onEvent(getContext(), "insurance_view", "历史估值");
                Intent intent = new Intent(getContext(), InsuranceClaimsActivity.class);
                intent.putExtra("vin", vin);
                startActivity(intent);
            } else {
                ToastUtil.showNoService(getContext());
            }
        } else if (orderType == 3) {
            if (isHavePerm) {
                CountClickTool.onEvent(getContext(), "maintenance_view", "历史估值");
                Intent intent = new Intent(getContext(), QueryMaintenanceActivity.class);
                intent.putExtra("vin", vin);
                startActivity(intent);
            } else {
                ToastUtil.showNoService(getContext());
            }
        }
    }
}
