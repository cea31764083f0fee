/*
 * Shows the details of a free car valuation that arrives as a serialized FreeValuationModel in the
 * fragment arguments, together with a VIN. initAfterOnCreate copies the model's city, model level
 * and make ids into fields and passes the model to the base info, guidance price, future trend and
 * transaction record widgets. It then builds the value-retention ranking sentence and badge.
 * Clicks go in three directions: a car-offer request through the presenter, whose result opens the
 * offer screen in sucessOfferList; login-gated tool screens; and an action sheet for publishing
 * buy or sell information. The auth status read at start decides which publishing path is taken.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import com.garlanix.secondcar.dealer.bean.valuation.FreeValuationModel;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.FreeValuationDetailsPresenter;
import com.garlanix.secondcar.dealer.ui.activity.AuthCarDealerActivity;
import com.garlanix.secondcar.dealer.ui.activity.NewCarOfferActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CreateBuyCarInformationActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CreateSellCarInformationActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.InsuranceClaimsActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.QueryMaintenanceActivity;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.ViewUtility;
import com.garlanix.secondcar.dealer.view.IFreeValuationDetailsView;
import com.garlanix.secondcar.dealer.widget.ActionSheet;
import com.garlanix.secondcar.dealer.widget.GuidancePriceView;
import com.garlanix.secondcar.dealer.widget.NewValuationFutureTrendView;
import com.garlanix.secondcar.dealer.widget.ValuationBaseInfoView;
import com.garlanix.secondcar.dealer.widget.ValuationTransactionRecordView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class FreeValuationDetailsFragment extends BaseMVPFragment<IFreeValuationDetailsView, FreeValuationDetailsPresenter> implements IFreeValuationDetailsView {


    @BindView(R.id.valuationBaseInfoView)
    ValuationBaseInfoView valuationBaseInfoView;
    @BindView(R.id.viewGuidancePrice)
    GuidancePriceView viewGuidancePrice;
    @BindView(R.id.view_valuation_transaction_record)
    ValuationTransactionRecordView viewValuationTransactionRecord;
    @BindView(R.id.view_valuation_future_trend)
    NewValuationFutureTrendView viewValuationFutureTrend;
    @BindView(R.id.txt_query_insurance)
    TextView txtQueryInsurance;
    @BindView(R.id.txt_query_maintenance)
    TextView txtQueryMaintenance;
    @BindView(R.id.valuation_sell_car_info_hedge_car_style)
    TextView valuationSellCarInfoHedgeCarStyle;
    @BindView(R.id.precise_val_hedge_ranking)
    TextView preciseValHedgeRanking;
    @BindView(R.id.valuation_sell_car_info_hedge_image)
    ImageView valuationSellCarInfoHedgeImage;
    @BindView(R.id.valuation_sell_car_info_hedge_layout)
    LinearLayout valuationSellCarInfoHedgeLayout;
    @BindView(R.id.txt_publish_car_info)
    TextView txtPublishCarInfo;
    @BindView(R.id.tvHedgeValue)
    TextView tvHedgeValue;
    @BindView(R.id.viewGreyLine)
    View viewGreyLine;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.rl_image)
    RelativeLayout rlImage;
    @BindView(R.id.ivNewcarPrice)
    ImageView ivNewcarPrice;
    @BindView(R.id.tv_new_car)
    TextView tvNewCar;
    @BindView(R.id.tv_new_car_discount_low_price)
    TextView tvNewCarDiscountLowPrice;
    @BindView(R.id.tv_new_car_discount_up_price)
    TextView tvNewCarDiscountUpPrice;
    @BindView(R.id.rl_new_car_preferential_price)
    RelativeLayout rlNewCarPreferentialPrice;
    /**
     * Request number passed to requestCarOfferList when the new-car offer views are clicked.
     */
    private int FREE_DETAIL_FRGMENT = 0x111;

    /**
     * Set only from the fragment arguments in initAfterOnCreate; most display, navigation and
     * parameter code reads it without a null check.
     */
    private FreeValuationModel freeValuationModel;
    /**
     * Holds the last offer list delivered to sucessOfferList.
     */
    private CarOfferListBean response;
    private double guidePrice;
    private String mCityName;
    private int mModelLevel;
    private String mModelLevelName;
    private int mModelId;
    private int mMakeId;
    Unbinder unbinder;
    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder1;
    /**
     * Suffix appended to the ranking sentence; initValuationSellCarInfoHedgeCarStyle sets it to an
     * empty string before the sentence is built.
     */
    private String checkRankingList = "   查看排行榜  >";
    /**
     * Number of characters at the end of the ranking sentence that receive the colour and click
     * spans; 0 makes both spans cover an empty range at the end.
     */
    private int spanableLen = 0;
    /**
     * Kept between calls, so a rank that matches none of the sentence branches (a negative one)
     * leaves the previous sentence, or null on the first call.
     */
    private SpannableStringBuilder spannable;
    /**
     * Read once from DealerApp in initAfterOnCreate; stays 0 when no user info exists, which sends
     * both publish options to the wait-for-auth dialog.
     */
    private int authStatus = 0;
    private List<CarOfferList> carOfferList;
    private int flag = 0;//0急求 1急售
    /**
     * mCityId, mCityName, mModelLevel, mModelLevelName, mModelId and mMakeId are copies of model
     * values, used as the arguments for the value-retention ranking screen.
     */
    private int mCityId;
    private String vin;

    /**
     * Failed requests leave the screen as it is; no message is shown.
     */
    @Override
    public void onFailure(Number requestNo, String message) {

    }

    /**
     * Called with the result of the request made in onViewClicked; forwards both the offer list
     * and the current valuation model to NewCarOfferActivity as serializable extras.
     */
    @Override
    public void sucessOfferList(Number requestNo, CarOfferListBean datas) {
        this.response = datas;

        Intent intent = new Intent(getActivity(), NewCarOfferActivity.class);
        intent.putExtra("carOfferList", datas);
        intent.putExtra("freeValuationModel", freeValuationModel);
        startActivity(intent);
    }


    @Override
    protected FreeValuationDetailsPresenter createPresenter() {

        // The presenter receives the fragment through a WeakReference, so that reference alone
        // does not keep the fragment reachable.
        return new FreeValuationDetailsPresenter(new WeakReference<>(this));
    }


    @Override
    protected void initAfterOnCreate() {

        // A missing user leaves authStatus at 0.
        UserInfo userInfo = DealerApp.getUserInfo();
        if (userInfo != null) {
            authStatus = userInfo.getAuthStatus();
        }

        Bundle bundle = getArguments();
        // When a bundle exists it must contain the model: getCityId is called on it at once and
        // throws NullPointerException if the key is absent.
        if (bundle != null) {
            freeValuationModel = (FreeValuationModel) bundle.getSerializable("freeValuationModel");
            vin = bundle.getString("vin");
            mCityId = freeValuationModel.getCityId();
            mCityName = freeValuationModel.getCityName();
            mModelLevel = freeValuationModel.getModelLevel();
            mModelLevelName = freeValuationModel.getModelLevelName();
            mModelId = freeValuationModel.getModelId();
            mMakeId = freeValuationModel.getMakeId();
        }

        if (!EmptyUtils.isEmpty(freeValuationModel)) {
            guidePrice = freeValuationModel.getGuidePrice();
            // A guide price of exactly 0 hides the guidance price widget; any other value,
            // including negative, fills it from the model.
            if (guidePrice != 0 && guidePrice != 0 && guidePrice != 0) {
                viewGuidancePrice.setGuidancePriceViewData(freeValuationModel);
            } else {
                viewGuidancePrice.setVisibility(View.GONE);
            }
            valuationBaseInfoView.setValuationBuyCarBaseInfoData(freeValuationModel);
            viewValuationFutureTrend.setValuationBuyCarBaseInfoData(freeValuationModel);
            viewValuationTransactionRecord.setValuationTransactionRecordData(freeValuationModel);
        } else {
            valuationBaseInfoView.setVisibility(View.GONE);
            viewGuidancePrice.setVisibility(View.GONE);
            viewValuationFutureTrend.setVisibility(View.GONE);
            viewValuationTransactionRecord.setVisibility(View.GONE);
        }

        // initHedgeRatioView reads freeValuationModel directly, so this step needs a non-null
        // model.
        initValuationSellCarInfoHedgeCarStyle(1);

    }

    /**
     * Both values of hedgeRatioType take the same steps: clear the ranking suffix and its span
     * length, hide the new-car offer row, and build the ranking view. Only 1 is passed in.
     */
    private void initValuationSellCarInfoHedgeCarStyle(int hedgeRatioType) {
        preciseValHedgeRanking.setVisibility(View.VISIBLE);
        if (hedgeRatioType == 0) {
            checkRankingList = "";
            spanableLen = 0;
            rlNewCarPreferentialPrice.setVisibility(View.GONE);
            initHedgeRatioView();
        } else {
            checkRankingList = "";
            spanableLen = 0;
            rlNewCarPreferentialPrice.setVisibility(View.GONE);
            initHedgeRatioView();
        }
    }

    /**
     * Chooses how the new-car discount range is shown from the two prices, then builds the ranking
     * view. Example: low 12.5 and up 15.0 give "12.5" and "-15.0万"; equal prices of 10.0 give
     * "10.0万" alone; with both at 0 the row and its divider line are hidden.
     */
    private void initNewCarPreferentialPriceView() {
        double newCarDiscountLowPrice = freeValuationModel.getNewCarDiscountLowPrice();
        double newCarDiscountUpPrice = freeValuationModel.getNewCarDiscountUpPrice();
        if (TextUtils.isEmpty(newCarDiscountLowPrice + "") && TextUtils.isEmpty(newCarDiscountUpPrice + "")) {
            rlNewCarPreferentialPrice.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else if (0 == newCarDiscountLowPrice && 0 != newCarDiscountUpPrice) {
            tvNewCarDiscountLowPrice.setVisibility(View.GONE);
            tvNewCarDiscountUpPrice.setText(newCarDiscountUpPrice + "万");
        } else if (0 != newCarDiscountLowPrice && 0 == newCarDiscountUpPrice) {
            tvNewCarDiscountLowPrice.setText(newCarDiscountLowPrice + "万");
            tvNewCarDiscountUpPrice.setVisibility(View.GONE);
        } else if (0 == newCarDiscountLowPrice && 0 == newCarDiscountUpPrice) {
            rlNewCarPreferentialPrice.setVisibility(View.GONE);

            viewLine.setVisibility(View.GONE);
        } else if (0 != newCarDiscountLowPrice && 0 != newCarDiscountUpPrice) {

            // Equal non-zero bounds collapse to a single price so the range does not repeat one
            // value.
            if (newCarDiscountLowPrice == newCarDiscountUpPrice) {
                tvNewCarDiscountLowPrice.setText(newCarDiscountLowPrice + "万");
                tvNewCarDiscountUpPrice.setVisibility(View.GONE);
            } else {
                // The unit is attached only to the upper half, so the two views read as one
                // "low-up万" range.
                tvNewCarDiscountLowPrice.setText(newCarDiscountLowPrice + "");
                tvNewCarDiscountUpPrice.setText("-" + newCarDiscountUpPrice + "万");
            }

        }
        initHedgeRatioView();
    }

    /**
     * Shows the layout first and hides it again when the rank or city name is missing. Otherwise
     * it builds the sentence "该车在 <city>地区 <level>保值率排行第..." with the rank as a word for 1 to 3,
     * as a number for 4 to 99 and as "99+" above that, then sets the badge drawable and number.
     */
    private void initHedgeRatioView() {
        setHedgeViewVisible(true);
        final int hedgeRatioRank = freeValuationModel.getHedgeRatioRank();

        // A rank of 0 or an empty city name hides the layout and grey line; the badge code below
        // still runs for rank 0.
        if (TextUtils.isEmpty(hedgeRatioRank + "") || 0 == hedgeRatioRank || TextUtils.isEmpty(freeValuationModel.getCityName())
                || "——".equals(hedgeRatioRank)) {
            setHedgeViewVisible(false);
        } else {
            if (hedgeRatioRank == 1) {
                spannable = new SpannableStringBuilder("该车在" + " " + freeValuationModel.getCityName() + "地区" + " " + freeValuationModel.getModelLevelName() + "保值率排行第一" + checkRankingList);
            }
            if (hedgeRatioRank == 2) {
                spannable = new SpannableStringBuilder("该车在" + " " + freeValuationModel.getCityName() + "地区" + " " + freeValuationModel.getModelLevelName() + "保值率排行第二" + checkRankingList);
            }
            if (hedgeRatioRank == 3) {
                spannable = new SpannableStringBuilder("该车在" + " " + freeValuationModel.getCityName() + "地区" + " " + freeValuationModel.getModelLevelName() + "保值率排行第三" + checkRankingList);
            }
            // Example: rank 42 gives "...保值率排行第42" followed by the suffix.
            if (hedgeRatioRank > 3 && hedgeRatioRank <= 99) {
                spannable = new SpannableStringBuilder("该车在" + " " + freeValuationModel.getCityName() + "地区" + " " + freeValuationModel.getModelLevelName() + "保值率排行第" + hedgeRatioRank + checkRankingList);
            }
            if (hedgeRatioRank > 99) {
                spannable = new SpannableStringBuilder("该车在" + " " + freeValuationModel.getCityName() + "地区" + " " + freeValuationModel.getModelLevelName() + "保值率排行第99+" + checkRankingList);
            }
            if (null != spannable) {
                // Both spans run from length minus spanableLen to length, so only the suffix is
                // coloured and clickable; SPAN_EXCLUSIVE_INCLUSIVE would also stretch them over
                // text appended later.
                spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.review_more_color)),
                        spannable.length() - spanableLen, spannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // Without LinkMovementMethod the TextView does not pass touches to the
                // ClickableSpan, so TextClick.onClick would not fire.
                valuationSellCarInfoHedgeCarStyle.setMovementMethod(LinkMovementMethod.getInstance());
                spannable.setSpan(new TextClick(), spannable.length() - spanableLen, spannable.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                valuationSellCarInfoHedgeCarStyle.setText(spannable);
            }
        }


        // Ranks 0 to 3 share the fill_huangjp drawable and show the number, so rank 0 sets "0"
        // although the layout was hidden above.
        if (hedgeRatioRank == 0 || 1 == hedgeRatioRank || 2 == hedgeRatioRank || 3 == hedgeRatioRank) {
            valuationSellCarInfoHedgeImage.setImageResource(R.drawable.fill_huangjp);
            valuationSellCarInfoHedgeImage.setVisibility(View.VISIBLE);
            tvHedgeValue.setText(hedgeRatioRank + "");

        } else if (hedgeRatioRank > 3 && hedgeRatioRank <= 99) {
            valuationSellCarInfoHedgeImage.setImageResource(R.drawable.fill_huijp_grey);
            valuationSellCarInfoHedgeImage.setVisibility(View.VISIBLE);
            tvHedgeValue.setText(hedgeRatioRank + "");
        } else if (hedgeRatioRank > 99) {
            valuationSellCarInfoHedgeImage.setImageResource(R.drawable.fill_huijp_grey_more);
            valuationSellCarInfoHedgeImage.setVisibility(View.VISIBLE);
            tvHedgeValue.setText("");
        }

    }

    /**
     * The hedge layout is null-checked but the grey line is not, so the grey line must already be
     * bound when this runs.
     */
    private void setHedgeViewVisible(boolean visible) {
        if (visible) {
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


    /**
     * Makes the ranking suffix open the same value-retention ranking screen as the
     * precise_val_hedge_ranking button, with the stored city and model fields.
     */
    class TextClick extends ClickableSpan {
        @Override
        public void onClick(View view) {
            ViewUtility.navigateToValuationHedgeActivity(getContext(), mCityId, mCityName, mModelLevel, mModelLevelName, mModelId, mMakeId);

        }

        /**
         * The empty body keeps ClickableSpan's default link colour and underline off the text, so
         * the ForegroundColorSpan colour stays visible.
         */
        @Override
        public void updateDrawState(TextPaint textPaint) {

        }
    }


    @OnClick({R.id.ivNewcarPrice, R.id.tv_new_car, R.id.tv_new_car_discount_low_price, R.id.tv_new_car_discount_up_price, R.id.rl_new_car_preferential_price, R.id.txt_query_insurance, R.id.txt_query_maintenance, R.id.precise_val_hedge_ranking, R.id.txt_publish_car_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //车型新车优惠
            case R.id.ivNewcarPrice:
            case R.id.rl_new_car_preferential_price:
            case R.id.tv_new_car_discount_low_price:
            case R.id.tv_new_car_discount_up_price:
            case R.id.tv_new_car:
                mPresenter.requestCarOfferList(FREE_DETAIL_FRGMENT, getCarOfferListParams());
                break;
            case R.id.txt_query_insurance:
                // The insurance and maintenance tools need a local login; without one the user is
                // sent to the login screen and no click event is counted.
                if (getAccountHelper().isLoginFromLocal(getActivity())) {
                    // Counts the click under the event name with the free-valuation label before
                    // opening the tool.
                    CountClickTool.onEvent(getContext(),"insurance_view","免费估值");
                    startActivity(new Intent(getContext(), InsuranceClaimsActivity.class));
                } else {
                    getAccountHelper().goLoginActivity(getActivity());
                }

                break;
            case R.id.txt_query_maintenance:
                if (getAccountHelper().isLoginFromLocal(getActivity())) {
                    CountClickTool.onEvent(getContext(),"maintenance_view","免费估值");
                    startActivity(new Intent(getContext(), QueryMaintenanceActivity.class));
                } else {
                    getAccountHelper().goLoginActivity(getActivity());
                }

                break;
            case R.id.precise_val_hedge_ranking:
                // Same navigation as TextClick, so both entry points open the ranking screen with
                // identical arguments.
                ViewUtility.navigateToValuationHedgeActivity(getContext(), mCityId, mCityName, mModelLevel, mModelLevelName, mModelId, mMakeId);
                break;

            //发布车辆信息
            case R.id.txt_publish_car_info:
                // Publishing needs a login; the sheet offers index 0 for an urgent buy and index 1
                // for an urgent sell, and cancelling does nothing.
                if (getAccountHelper().isLoginFromLocal(getActivity())) {
                    showSheetDialog("取消", new String[]{"我要急求", "我要急售"}, new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {

                            // The car style is built from the model before the index is checked,
                            // so both buy and sell forms start with the same style, make and
                            // model.
                            JzgCarChooseStyle style = new JzgCarChooseStyle();
                            style.setId(freeValuationModel.getStyleId());
                            style.setFullName(freeValuationModel.getStyleFullName());
                            style.setBrandId(freeValuationModel.getMakeId());
                            style.setBrandName(freeValuationModel.getMakeName());
                            style.setModeId(freeValuationModel.getModelId());
                            style.setModeName(freeValuationModel.getModelName());


                            switch (index) {
                                case 0:

                                    // authStatus is the value read in initAfterOnCreate, so a
                                    // status change made elsewhere is not seen until that method
                                    // runs again.
                                    switch (authStatus) {
                                        case 0://未提交
                                            // flag must be set before showWaitForAuthDialog, which
                                            // picks its message from it.
                                            flag = 0;
                                            showWaitForAuthDialog();
                                            break;
                                        case 2://认证通过
                                            // Only the style is prefilled for a buy request; the
                                            // price is 0.0 and the other fields are null.
                                            CreateBuyCarInformationActivity.actionStart(getActivity(), style, null, 0.0, null, null, null, null);
                                            break;
                                        case 3://认证失败
                                            Intent intentOther = new Intent(getActivity(), AuthCarDealerActivity.class);
                                            // Key_param 0 goes with the failed-auth path; the
                                            // wait-for-auth dialog opens the same activity without
                                            // it.
                                            intentOther.putExtra("Key_param", 0);
                                            startActivity(intentOther);
                                            break;
                                        case 1://认证中
                                            showAuthProcessDialog();
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                case 1:
                                    // The sell branch has no default case, so an auth status
                                    // outside 0 to 3 does nothing.
                                    switch (authStatus) {
                                        case 0://未提交
                                            flag = 1;
                                            showWaitForAuthDialog();
                                            break;
                                        case 1://认证中
                                            showAuthProcessDialog();
                                            break;
                                        case 2://已认证
                                            // Wraps the model's city in a SelectCitysResult so the
                                            // sell form opens with the valuation's city already
                                            // chosen.
                                            SelectCitysResult selectCitysResult = new SelectCitysResult();

                                            CityBean cityBean = new CityBean();
                                            cityBean.id = freeValuationModel.getCityId();
                                            cityBean.name = freeValuationModel.getCityName();
                                            selectCitysResult.city = cityBean;


                                            // Besides the VIN, style and city, the sell form
                                            // receives the model's registration date and its
                                            // mileage turned into a string by concatenation.
                                            CreateSellCarInformationActivity.actionStart(getActivity(), vin,
                                                    0, style, null, selectCitysResult,
                                                    freeValuationModel.getRegDate(), ""+freeValuationModel.getMielage(),
                                                    0, null, null, null, null, null);
                                            break;

                                        case 3://认证失败
                                            Intent intent = new Intent(getActivity(), AuthCarDealerActivity.class);
                                            intent.putExtra("Key_param", 0);
                                            startActivity(intent);
                                            break;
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
        }
    }

    //认证中弹框
    private void showAuthProcessDialog() {
        // One-button notice for a pending review; pressing it only dismisses the dialog.
        ShowMsgDialog.showAlert2Btn(getActivity(), false, "提示", "认证中", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The message depends on flag: 0 gives the urgent-buy wording, 1 the urgent-sell wording. Any
     * other value leaves the message null. "去认证" opens AuthCarDealerActivity without Key_param.
     */
    private void showWaitForAuthDialog() {

        String message = null;
        if (flag == 0) {
            message = "认证后才能发布急求信息";
        } else if (flag == 1) {
            message = "认证后才能发布急售信息";
        }
        ShowMsgDialog.showAlert2Btn(getActivity(), false, "提示", message, "取消",
                "去认证", new DialogInterface.OnClickListener() {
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

    /**
     * The offer-list request uses only the model's style id and city id; the model must be present
     * or this throws.
     */
    private Map<String, String> getCarOfferListParams() {
        return RequestParameterBuilder.builder()
                .putParameter("styleId", freeValuationModel.getStyleId())
                .putParameter("cityId", freeValuationModel.getCityId())
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the inflated view; binding it here fills the @BindView fields
        // that the rest of the fragment uses.
        View layoutView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, layoutView);
        return layoutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check covers the case where binding never happened; unbinding clears the view
        // references once the view is destroyed.
        if (!EmptyUtils.isEmpty(unbinder1)) {
            unbinder1.unbind();
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds every view bound above.
        return R.layout.fragment_free_valuation_details;
    }
}
