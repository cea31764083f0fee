/*
 * Shows the result of a quick car valuation that arrives as a serialized QuickValuationModel in
 * the fragment arguments. initAfterOnCreate reads that model and fills the base info, guidance
 * price, future trend, price analysis rows, order id and date, and history price views. Taps go
 * through onViewClicked. A new-car offer tap asks the presenter for the offer list, and the reply
 * in sucessOfferList opens the offer screen. Maintenance and insurance queries open directly, or
 * for customer type 1 wait for a permission reply in isHavePerm, while publishing info branches on
 * the auth status read once at init.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.utils.EmptyUtils;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.CarOfferList;
import com.garlanix.secondcar.dealer.bean.CarOfferListBean;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.SelectCitysResult;
import com.garlanix.secondcar.dealer.bean.valuation.CarHistoryPriceVo;
import com.garlanix.secondcar.dealer.bean.valuation.NameDescPaire;
import com.garlanix.secondcar.dealer.bean.valuation.QuickValuationModel;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.QuickValuationDetailsPresenter;
import com.garlanix.secondcar.dealer.ui.activity.AuthCarDealerActivity;
import com.garlanix.secondcar.dealer.ui.activity.NewCarOfferActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.PreservationRateRankActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CreateBuyCarInformationActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CreateSellCarInformationActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.InsuranceClaimsActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.QueryMaintenanceActivity;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.ViewUtility;
import com.garlanix.secondcar.dealer.view.IQuickValuationDetailsView;
import com.garlanix.secondcar.dealer.widget.ActionSheet;
import com.garlanix.secondcar.dealer.widget.HistoryPriceView;
import com.garlanix.secondcar.dealer.widget.QuickGuidancePriceView;
import com.garlanix.secondcar.dealer.widget.QuickValuationFutureTrendView;
import com.garlanix.secondcar.dealer.widget.ValuationBaseInfoView;
import com.garlanix.secondcar.dealer.widget.ValuationTransactionRecordView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * Acts as the MVP view for QuickValuationDetailsPresenter, which calls back into sucessOfferList,
 * onFailure and isHavePerm, and also handles all clicks through the ButterKnife-bound
 * onViewClicked.
 */
public class QuickValuationDetailsFragment extends BaseMVPFragment<IQuickValuationDetailsView, QuickValuationDetailsPresenter> implements IQuickValuationDetailsView {
    Unbinder unbinder;
    @BindView(R.id.precise_val_hedge_ranking)
    TextView preciseValHedgeRanking;
    @BindView(R.id.ivNewcarPrice)
    ImageView ivNewcarPrice;
    @BindView(R.id.tv_new_car_discount_low_price)
    TextView tvNewCarDiscountLowPrice;
    @BindView(R.id.tv_new_car_discount_up_price)
    TextView tvNewCarDiscountUpPrice;
    @BindView(R.id.tv_new_car)
    TextView tvNewCar;
    @BindView(R.id.rl_new_car_preferential_price)
    RelativeLayout rlNewCarPreferentialPrice;
    @BindView(R.id.valuation_sell_car_info_hedge_carStyle)
    TextView valuationSellCarInfoHedgeCarStyle;
    @BindView(R.id.valuation_sell_car_info_hedge_layout)
    LinearLayout valuationSellCarInfoHedgeLayout;
    @BindView(R.id.valuationBaseInfoView)
    ValuationBaseInfoView valuationBaseInfoView;
    @BindView(R.id.viewValuationFutureTrend)
    QuickValuationFutureTrendView viewValuationFutureTrend;
    @BindView(R.id.llHistoryPrice)
    HistoryPriceView llHistoryPrice;
    @BindView(R.id.view_grey_line)
    View viewGreyLine;
    @BindView(R.id.txt_order_id)
    TextView txtOrderId;
    @BindView(R.id.txt_order_date)
    TextView txtOrderDate;
    @BindView(R.id.txt_publish_car_info)
    TextView txtPublishCarInfo;
    @BindView(R.id.view_valuation_transaction_record)
    ValuationTransactionRecordView viewValuationTransactionRecord;
    @BindView(R.id.view_line)
    View viewLine ;
    @BindView(R.id.txt_query_maintenance)
    TextView txtQueryMaintenance;
    @BindView(R.id.txt_query_insurance)
    TextView txtQueryInsurance;
    private SpannableStringBuilder spannable;
    private QuickValuationModel freeValuationModel;
    @BindView(R.id.view_guidance_price)
    QuickGuidancePriceView viewGuidancePrice;
    @BindView(R.id.llCarPriceAnalyze)
    LinearLayout llCarPriceAnalyze;
    @BindView(R.id.llAgeInfo)
    LinearLayout llAge;
    @BindView(R.id.viewAge)
    View  viewAge;
    @BindView(R.id.llMileage)
    LinearLayout llMileage;
    @BindView(R.id.viewMileage)
    View viewMileage;
    @BindView(R.id.llColor)
    LinearLayout llColor;
    @BindView(R.id.viewColor)
    View viewColor;
    @BindView(R.id.llSale)
    LinearLayout llSale;
    @BindView(R.id.tvAgeName)
    TextView txtAgeName;
    @BindView(R.id.txtAgeDesc)
    TextView txtAgeDesc;
    @BindView(R.id.txtMileageName)
    TextView txtMileageName;
    @BindView(R.id.txtMileageDesc)
    TextView txtMileageDesc;
    @BindView(R.id.txtColorName)
    TextView txtColorName;
    @BindView(R.id.txtColorDesc)
    TextView txtColorDesc;
    @BindView(R.id.txtSaleName)
    TextView txtSaleName;
    @BindView(R.id.txtSaleDest)
    TextView txtSaleDest;
    @BindView(R.id.txtLabel)
    TextView txtLabel;
    /**
     * Request tag sent with the offer-list request; the presenter hands tags back to the callbacks
     * as a Number.
     */
    private int FREE_DETAIL_FRGMENT = 0x111;
    private int mCityId;
    private String mCityName;
    private UserInfo userInfo;
    private double guidePrice;
    private String vin;
    private List<CarOfferList> carOfferList;
    private CarOfferListBean response;
    /**
     * The text starts with leading spaces and an arrow, but initValuationSellCarInfoHedgeCarStyle
     * resets it to an empty string and spanableLen to zero.
     */
    private String checkRankingList = "   查看排行榜  >";
    private int spanableLen = 0;
    /**
     * These four fields, together with mCityId and mCityName, are exactly the arguments TextClick
     * forwards to the hedge-value screen.
     */
    private int mModelLevel;
    private String mModelLevelName;
    private int mModelId;
    private int mMakeId;
    /**
     * Read from userInfo once in initAfterOnCreate and not refreshed afterwards; the publish
     * switch treats 0 as not authenticated, 1 as in progress, 2 as authenticated and 3 as
     * rejected, and stays 0 when there is no user info.
     */
    private int authStatus=0; //认证状态
    /**
     * Chooses the message of showWaitForAuthDialog: 0 for the buy-request path, 1 for the sell
     * path, so it must be assigned before that dialog is shown.
     */
    private int flag=0;
    @Override
    public void sucessOfferList(Number tag, CarOfferListBean response) {
        // The offer screen receives both the offer list and the valuation model, so it can show
        // offers next to the valuation it came from.
        this.response = response;
        Intent intent = new Intent(getActivity(), NewCarOfferActivity.class);
        intent.putExtra("carOfferList", response);
        intent.putExtra("quickValuationModel",freeValuationModel);
        startActivity(intent);
    }

    /**
     * A failed request leaves the screen unchanged; no message is shown.
     */
    @Override
    public void onFailure(Number tag, String msg) {

    }

    @Override
    protected QuickValuationDetailsPresenter createPresenter() {
        // The presenter reaches this view only through a WeakReference, so the presenter alone
        // does not keep the fragment reachable.
        return new QuickValuationDetailsPresenter(new WeakReference<IQuickValuationDetailsView>(this));
    }

    @Override
    protected void initAfterOnCreate() {
        // Without user info authStatus keeps its default of 0, which the publish flow treats as
        // not authenticated.
        userInfo = DealerApp.getUserInfo();
        if(null!=userInfo){
            authStatus=userInfo.getAuthStatus();
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            freeValuationModel = (QuickValuationModel) bundle.getSerializable("freeValuationModel");
            vin = bundle.getString("vin");
            // City id and name come from the model, not from separate bundle keys; they feed
            // getCarOfferListParams indirectly through the model and TextClick directly.
            mCityId = freeValuationModel.getCityId();
            mCityName = freeValuationModel.getCityName();
        }
        if(!EmptyUtils.isEmpty(freeValuationModel)) {
            guidePrice = freeValuationModel.getGuidePrice();
            // Only a guide price of exactly zero hides the guidance-price view; any other value,
            // negative included, is drawn from the model.
            if (guidePrice == 0d || guidePrice == 0 || guidePrice == 0.0) {
                viewGuidancePrice.setVisibility(View.GONE);
            }else{
                viewGuidancePrice.setGuidancePriceViewData(freeValuationModel);
            }

            valuationBaseInfoView.setValuationBuyCarBaseInfoData(freeValuationModel);
            viewValuationFutureTrend.setValuationBuyCarBaseInfoData(freeValuationModel);
        }else{
            valuationBaseInfoView.setVisibility(View.GONE);
            viewGuidancePrice.setVisibility(View.GONE);
            viewValuationFutureTrend.setVisibility(View.GONE);
            viewValuationTransactionRecord.setVisibility(View.GONE);
        }

        initValuationSellCarInfoHedgeCarStyle();
        initCarPriceAnalyze();
        txtOrderId.setText(freeValuationModel.getOrderId());
        // Turns the year and month characters of the create time into dots and drops the day
        // character, so a value shaped "X年Y月Z日" becomes "X.Y.Z".
        txtOrderDate.setText(freeValuationModel.getCreateTime().replace("年", ".").replace("月", ".").replace("日", ""));
        List<CarHistoryPriceVo> carHistoryPriceVoList = freeValuationModel.getCarHistoryPriceVoList();
        // A null or empty history list hides the history price view rather than drawing an empty
        // chart.
        if(carHistoryPriceVoList!=null && carHistoryPriceVoList.size()!=0) {
            llHistoryPrice.setData(carHistoryPriceVoList);
        }else{
            llHistoryPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the price analysis block only when the model has at least one description and reveals
     * one row per known type.
     */
    private void initCarPriceAnalyze(){
        // type: 1 车龄, 2 公里数, 3 颜色, 4 售卖城市
        List<NameDescPaire> carPriceDesc = freeValuationModel.getCarPriceDesc();
        if(carPriceDesc!=null&&carPriceDesc.size()>0){
            llCarPriceAnalyze.setVisibility(View.VISIBLE);
            // Each item's type picks its row; types other than 1 to 4 are skipped, a later item
            // with a repeated type overwrites the earlier texts, and rows with no matching item
            // keep the visibility set in the layout.
            for(int i=0;i<carPriceDesc.size();i++){
               if(carPriceDesc.get(i).getType()==1){
                   llAge.setVisibility(View.VISIBLE);
                   viewAge.setVisibility(View.VISIBLE);
                   txtAgeName.setText(carPriceDesc.get(i).getName());
                   txtAgeDesc.setText(carPriceDesc.get(i).getDesc());
               }
                if(carPriceDesc.get(i).getType()==2){
                    llMileage.setVisibility(View.VISIBLE);
                    viewMileage.setVisibility(View.VISIBLE);
                    txtMileageName.setText(carPriceDesc.get(i).getName());
                    txtMileageDesc.setText(carPriceDesc.get(i).getDesc());
                }
                if(carPriceDesc.get(i).getType()==3){
                    llColor.setVisibility(View.VISIBLE);
                    viewColor.setVisibility(View.VISIBLE);
                    txtColorName.setText(carPriceDesc.get(i).getName());
                    txtColorDesc.setText(carPriceDesc.get(i).getDesc());
                }
                if(carPriceDesc.get(i).getType()==4){
                    // Unlike the age, mileage and color rows, the sale-city row has no divider
                    // view to reveal.
                    llSale.setVisibility(View.VISIBLE);
                    txtSaleName.setText(carPriceDesc.get(i).getName());
                    txtSaleDest.setText(carPriceDesc.get(i).getDesc());

                }
            }
        }else{
            // No descriptions at all hides the whole analysis block, including rows the layout may
            // show.
            llCarPriceAnalyze.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the preservation-ranking text visible and hides the new-car preferential price row,
     * while clearing the ranking label text and span length.
     */
    private void initValuationSellCarInfoHedgeCarStyle() {
            preciseValHedgeRanking.setVisibility(View.VISIBLE);
        checkRankingList="";
        spanableLen =0;

        rlNewCarPreferentialPrice.setVisibility(View.GONE);

    }

    /**
     * Shows or hides the hedge layout and the grey line together; the layout is null-checked but
     * the grey line is used directly.
     */
    private void setHedgeViewVisible(boolean isVisible) {
        if (isVisible) {
            if (valuationSellCarInfoHedgeLayout != null) {
                valuationSellCarInfoHedgeLayout.setVisibility(View.VISIBLE);
            }
            viewGreyLine.setVisibility(View.VISIBLE);
        } else {
            if (valuationSellCarInfoHedgeLayout != null) {
                valuationSellCarInfoHedgeLayout.setVisibility(View.GONE);
            }
            viewGreyLine.setVisibility(View.GONE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class returns the view; ButterKnife must bind here, before any @BindView field
        // is touched, and the returned Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);  //绑定
        return view;
    }


    @OnClick({R.id.ivNewcarPrice, R.id.rl_new_car_preferential_price, R.id.tv_new_car_discount_low_price, R.id.tv_new_car_discount_up_price, R. id.tv_new_car,R.id.txt_query_maintenance,R.id.txt_query_insurance,
            R.id.txt_publish_car_info,R.id.precise_val_hedge_ranking})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The three preferential-price ids fall through into the ivNewcarPrice and tv_new_car
            // case, so all five send the same offer-list request, whose reply opens the offer
            // screen in sucessOfferList.
            case R.id.rl_new_car_preferential_price:
            case R.id.tv_new_car_discount_low_price:
            case R.id.tv_new_car_discount_up_price:
                //查看新车优惠
            case R.id.ivNewcarPrice:
            case R.id.tv_new_car:
                mPresenter.requestCarOfferList(FREE_DETAIL_FRGMENT, getCarOfferListParams());
                break;
            case R.id.txt_query_maintenance:
                // Not logged in goes to login; customer type 1 asks the presenter for permission
                // type 3, answered in isHavePerm; other customers log the click event and open the
                // maintenance query at once.
                if(getAccountHelper().isLoginFromLocal(getActivity())) {
                    if(userInfo.getCustomerType()==1){
                        mPresenter.getOrgOrderPerm(3);
                    }else {
                        CountClickTool.onEvent(getContext(),"maintenance_view","快速估值");
                        startActivity(new Intent(getContext(), QueryMaintenanceActivity.class));
                    }
                }else{
                    getAccountHelper().goLoginActivity(getActivity());
                }
                break;
            case R.id.txt_query_insurance:
                // Same flow as maintenance but with permission type 4 and the insurance claims
                // screen.
                if(getAccountHelper().isLoginFromLocal(getActivity())) {
                    if(userInfo.getCustomerType()==1){
                        mPresenter.getOrgOrderPerm(4);
                    }else {
                        CountClickTool.onEvent(getContext(),"insurance_view","快速估值");
                        startActivity(new Intent(getContext(), InsuranceClaimsActivity.class));
                    }
                }else{
                    getAccountHelper().goLoginActivity(getActivity());
                }
                break;
            case R.id.precise_val_hedge_ranking:
                // The ranking screen receives the whole valuation model under the "OBJ" key.
                Intent intent1 = new Intent(getActivity(), PreservationRateRankActivity.class);
                intent1.putExtra("OBJ", freeValuationModel);
                startActivity(intent1);
                break;
            case R.id.txt_publish_car_info:
                //发布供求信息
                if(getAccountHelper().isLoginFromLocal(getActivity())){
                    // The order of this array sets the sheet index: 0 is the first entry, the buy
                    // request, and 1 is the second, the sell request.
                    String[] sheets = {"我要急求","我要急售"};
                    showSheetDialog("取消", sheets, new com.garlanix.secondcar.dealer.widget.ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(com.garlanix.secondcar.dealer.widget.ActionSheet actionSheet, boolean isCancel) {

                        }

                        @Override
                        public void onOtherButtonClick(com.garlanix.secondcar.dealer.widget.ActionSheet actionSheet, int index) {
                            // Both branches share this style built from the model's style id and
                            // full name.
                            JzgCarChooseStyle carStyle = new JzgCarChooseStyle();
                            carStyle.setId(freeValuationModel.getStyleId());
                            carStyle.setFullName(freeValuationModel.getStyleFullName());
                            switch (index) {
                                case 1:
                                    // Customer type 1 cannot publish at all and gets the
                                    // no-service toast whatever its auth status.
                                    if(userInfo.getCustomerType()==1){
                                        ToastUtil.showNoService(getContext());
                                    }else {
                                        // Values of authStatus other than 0 to 3 fall through the
                                        // switch and do nothing.
                                        switch (authStatus){
                                            case 0:
                                                // flag is set before the dialog because
                                                // showWaitForAuthDialog reads it to choose the sell
                                                // message.
                                                flag=1;
                                                showWaitForAuthDialog();
                                                break;
                                            case 1:  //认证中
                                                showAuthProcessDialog();
                                                break;
                                            case 2:   //已认证
                                                // The sell form starts with the valuation's city,
                                                // VIN, registration date and mileage; the mileage is
                                                // turned into a String by concatenation with an
                                                // empty string.
                                                SelectCitysResult selectCitysResult=new SelectCitysResult();
                                                selectCitysResult.city=new CityBean();
                                                selectCitysResult.city.id=freeValuationModel.getCityId();
                                                selectCitysResult.city.name=freeValuationModel.getCityName();
                                                CreateSellCarInformationActivity.actionStart(getActivity(),vin,0,carStyle,null,selectCitysResult,
                                                        freeValuationModel.getRegDate(),freeValuationModel.getMileage()+"",0,null,null,null,null,null);
                                                break;
                                            case 3:  //认证被拒绝
                                                Intent it=new Intent(getActivity(), AuthCarDealerActivity.class);
                                                // The rejected path passes Key_param 0 to the auth
                                                // screen, which the "go authenticate" button in
                                                // showWaitForAuthDialog does not set.
                                                it.putExtra("Key_param",0);
                                                startActivity(it);
                                                break;
                                        }
                                    }
                                    break;
                                case 0:
                                    if(userInfo.getCustomerType()==1){
                                        ToastUtil.showNoService(getContext());
                                    }else {
                                        switch (authStatus){
                                            case 0:   //未认证
                                                // flag 0 selects the buy-request message in the
                                                // dialog that follows.
                                                flag=0;
                                                showWaitForAuthDialog();
                                                break;
                                            case 1:  //认证中
                                                showAuthProcessDialog();
                                                break;
                                            case 2:   //已认证
                                                // The buy-request form gets only the chosen car
                                                // style; the other arguments are null or zero.
                                                CreateBuyCarInformationActivity.actionStart(getActivity(),carStyle,null,0,null,
                                                        null,null,null);
                                                break;
                                            case 3:  //认证被拒绝
                                                Intent it=new Intent(getActivity(), AuthCarDealerActivity.class);
                                                it.putExtra("Key_param",0);
                                                startActivity(it);
                                                break;
                                        }
                                    }
                                    break;
                            }
                        }
                    });

                }else{
                    getAccountHelper().goLoginActivity(getActivity());
                }
                break;
        }
    }

    /**
     * Shows a notice that authentication is in progress; its only button just dismisses it.
     */
    private void showAuthProcessDialog(){
        ShowMsgDialog.showAlert2Btn(getActivity(), false, "提示", "认证中", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
    /**
     * content is assigned only for flag 0 or 1, so it would stay null for any other value.
     */
    private void showWaitForAuthDialog(){
        String content=null;
        if(flag==0){
            content="认证后才能发布急求信息";
        }else if(flag==1){
            content="认证后才能发布急售信息";
        }
        ShowMsgDialog.showAlert2Btn(getActivity(),false, "提示", content, "取消", "去认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the auth screen without extras, then dismisses the dialog.
                startActivity(new Intent(getContext(), AuthCarDealerActivity.class));
                dialog.dismiss();
            }
        });
    }
    /**
     * Span meant for the ranking text; a tap opens the hedge-value screen with the city and model
     * fields of this fragment.
     */
    class TextClick extends ClickableSpan {

        @Override
        public void onClick(View arg0) {
            ViewUtility.navigateToValuationHedgeActivity(getContext(), mCityId, mCityName, mModelLevel, mModelLevelName, mModelId, mMakeId);
        }

        /**
         * The empty override keeps ClickableSpan from applying its default link color and
         * underline, so the span draws with the text's own paint.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    /**
     * The offer list is keyed only by the model's style id and city id.
     */
    private Map<String, String> getCarOfferListParams() {
        return RequestParameterBuilder.builder()
                .putParameter("styleId", freeValuationModel.getStyleId())
                .putParameter("cityId", freeValuationModel.getCityId())
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quick_valuation_details;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the view is destroyed; the check covers a view that was
        // never created, since binding only happens in onCreateView.
        if (!EmptyUtils.isEmpty(unbinder)) {
            unbinder.unbind();
        }
    }

    @Override
    public void isHavePerm(boolean isHave,int type) {
        // type is the same number passed to getOrgOrderPerm: 3 is maintenance, 4 is insurance, and
        // any other value is ignored.
        if(type==3){
            // Granted maintenance logs the same click event as the direct path before opening the
            // query screen.
            if(isHave) {
                CountClickTool.onEvent(getContext(),"maintenance_view","快速估值");
                startActivity(new Intent(getContext(), QueryMaintenanceActivity.class));
            }else{
                ToastUtil.showNoService(getContext());
            }
        }else if(type==4){
            if(isHave) {
                CountClickTool.onEvent(getContext(),"insurance_view","快速估值");
                startActivity(new Intent(getContext(), InsuranceClaimsActivity.class));
            }else{
                // A refused insurance request shows a message that the company has not bought the
                // service, then the no-service toast.
                ToastUtil.show(getContext(), "您的企业没有购买此服务");
                ToastUtil.showNoService(getContext());
            }
        }
    }
}
