/*
 * Collects the vehicle details needed for a precise valuation (VIN, car style, colour,
 * registration and production months, city, displayed mileage and transfer count) and passes them
 * as an AccurateValuationParamsBean to VehicleConditionActivity once the user is logged in. Values
 * come from picker screens through onActivityResult, from the colour popup, from typing, or from
 * driving-licence OCR. After most of these changes, setCache writes every field into an ACache and
 * updateNextStepButton then refreshes the next-step button's look. initView reloads that cache
 * first, so earlier input survives leaving the screen, and then lets a "style" or "vin" extra on
 * the host activity's intent override it. checkTime reads both dates from the cache rather than
 * from the fields, so setCache must run before any validation that depends on it.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.utils.FileUtils;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.garlanix.lib.slp.activity.SelectPhotoActivity;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.BaseRecordBean;
import com.garlanix.secondcar.dealer.bean.ChooseColor;
import com.garlanix.secondcar.dealer.bean.InsuranceBean;
import com.garlanix.secondcar.dealer.bean.LicenseBean;
import com.garlanix.secondcar.dealer.bean.SelectLocalPhotoExtra;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleSettingsModel;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.SelectCitysResult;
import com.garlanix.secondcar.dealer.bean.pay.AdvanceOrderBean;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.valuation.AccurateValuationParamsBean;
import com.garlanix.secondcar.dealer.bean.valuation.MemberPrivilegeBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.InsuranceClaimsPresenter;
import com.garlanix.secondcar.dealer.presenter.VinInputPresenter;
import com.garlanix.secondcar.dealer.tools.ShowDialogTool;
import com.garlanix.secondcar.dealer.ui.activity.ChooseCarStyle.ChooseCarInfoActivity;
import com.garlanix.secondcar.dealer.ui.activity.LoginActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationFrequencySheetActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationTimeSheetActivity;
import com.garlanix.secondcar.dealer.ui.activity.common.SelectCityActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.RechargeJBActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.ValuationPriceRecordContainerActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.VehicleConditionActivity;
import com.garlanix.secondcar.dealer.ui.camera.VehicleLicenseCameraActivity;
import com.garlanix.secondcar.dealer.utils.CarVINCheck;
import com.garlanix.secondcar.dealer.utils.CheckPermissionUtils;
import com.garlanix.secondcar.dealer.utils.ClickControlTool;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.ImageCompressor;
import com.garlanix.secondcar.dealer.utils.MileageInputFilter;
import com.garlanix.secondcar.dealer.utils.MyToast;
import com.garlanix.secondcar.dealer.utils.StringUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.simplecache.ACache;
import com.garlanix.secondcar.dealer.view.IInsuranceClaimsView;
import com.garlanix.secondcar.dealer.view.IVinInputView;
import com.garlanix.secondcar.dealer.widget.ActionSheet;
import com.garlanix.secondcar.dealer.widget.SelectColorAndTypeAndLevelPop;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 精准估值
 */

public class AccurateValuationFragment extends BaseMVPFragment<IInsuranceClaimsView, InsuranceClaimsPresenter> implements IInsuranceClaimsView, IVinInputView {

    @BindView(R.id.view_car_color_textview)
    TextView viewCarColorTextview;//车辆颜色
    @BindView(R.id.view_car_license_date_textview)
    TextView viewCarLicenseDateTextview;//上牌时间
    @BindView(R.id.view_car_place_textview)
    TextView viewCarPlaceTextview;//车辆所在地
    @BindView(R.id.view_mileage_editor)
    EditText viewMileageEditor;//表显里程
    @BindView(R.id.view_car_color_container)
    RelativeLayout viewCarColorContainer;//车辆颜色
    @BindView(R.id.view_car_transfer_ownership_textview)
    TextView viewCarTransferOwnershipTextview;//过户次数
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.txt_valuation_record)
    TextView txtValuationRecord;
    @BindView(R.id.et_vin)
    EditText etVin;
    @BindView(R.id.tv_query_price)
    TextView tvQueryPrice;
    @BindView(R.id.rl_vin_recognition)
    RelativeLayout rlVinRecognition;
    @BindView(R.id.view_car_style_textview)
    TextView viewCarStyleTextview;
    @BindView(R.id.view_car_style_container)
    RelativeLayout viewCarStyleContainer;
    @BindView(R.id.view_car_license_date_container)
    RelativeLayout viewCarLicenseDateContainer;
    @BindView(R.id.view_car_place_container)
    RelativeLayout viewCarPlaceContainer;
    @BindView(R.id.view_car_transfer_ownership_container)
    RelativeLayout viewCarTransferOwnershipContainer;
    @BindView(R.id.view_priduction_date_textview)
    TextView viewProductionDate;
    @BindView(R.id.ll_data_upload)
    View llDataUpload;
    @BindView(R.id.tv_discount_rechard)
    TextView tvDiscountRechard;
    @BindView(R.id.view_car_style_text_label)
    TextView viewCarStyleTextLabel;
    @BindView(R.id.view_car_color_text_label)
    TextView viewCarColorTextLabel;
    @BindView(R.id.view_car_license_date_label)
    TextView viewCarLicenseDateLabel;
    @BindView(R.id.view_car_place_label)
    TextView viewCarPlaceLabel;
    @BindView(R.id.view_mileage_label)
    TextView viewMileageLabel;
    @BindView(R.id.view_car_transfer_ownership_label)
    TextView viewCarTransferOwnershipLabel;
    @BindView(R.id.view_mileage_unit)
    TextView viewMileageUnit;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.mileage_layout)
    RelativeLayout mileageLayout;
    /**
     * Request codes for the registration-month and transfer-count pickers. onActivityResult
     * switches on these together with 1, 100, 999, 1024, 1025 and the manufacture-time code, so
     * all of them must stay distinct.
     */
    private final int INTENT_REQUEST_TIME = 0x1010;
    private final int INTENT_REQUEST_FREQUENCY = 0x1011;

    Unbinder unbinder;

    /**
     * Currently chosen car style. Its id is copied into styleId, and its MinYEAR/MaxYEAR strings
     * bound the registration picker's range.
     */
    private JzgCarChooseStyle jzgCarChooseStyle;
    private String cityId;

    /**
     * Registration month, stored as "year-month" with an unpadded month, for example "Y-5" for
     * month five. It is empty when unset and is cached under "registerDate".
     */
    private String mRequestTime;
    private String cityName;
    private int selectYear;
    private int selectMonth;
    private ACache mACache;
    private String mileage;
    private String styleId;
    private String transferTimes;
    /**
     * Current year and 1-based month, captured once in initAfterOnCreate. onActivityResult
     * subtracts the picked month from these to get mMonths.
     */
    private int mYear;
    private int mMonth;
    /**
     * Last colour picked. It is cached as an object and reapplied to the label and colour fields
     * in initView.
     */
    public ChooseColor selectedColor;
    private final int TO_GET_CITY = 0x1002;
    /**
     * Request code for the production-month picker, handled in the INTENT_REQUEST_MANUFACTURE_TIME
     * branch of onActivityResult.
     */
    private final int INTENT_REQUEST_MANUFACTURE_TIME = 0x1003;
    private String mCarColor;
    /**
     * Production month, in the same unpadded "year-month" form as mRequestTime. It is optional, so
     * it may stay empty all the way to submission.
     */
    private String productionDate;
    /**
     * Index handed back to the colour popup, so it reopens with the previous choice checked.
     */
    private int mColorCheckedPosition;
    /**
     * Request code for SelectCityActivity. Its result is read in the selectCityReqCode branch of
     * onActivityResult.
     */
    private final int selectCityReqCode = 100;
    /**
     * Created lazily in drivingLicenseOCR. OCR results come back through ocrSuccessfully.
     */
    private VinInputPresenter mVinInputPresenter;
    private SelectColorAndTypeAndLevelPop.SelectColorInterface selectColorInterface;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accurate_valuation;
    }

    @Override
    protected InsuranceClaimsPresenter createPresenter() {
        return new InsuranceClaimsPresenter(this);
    }

    @Override
    public String getGoodName() {
        return "精准估值";
    }

    @Override
    public void paySuccessfully(OrderStatusBean orderStatusBean) {

    }

    @Override
    public void payFailure() {

    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initAfterOnCreate() {
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to match the 1-based months the pickers
        // return. The mMonths arithmetic relies on both sides using the same base.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        // Set before initView, so the first pass may clear the date and mileage once when the
        // intent carries both a VIN and a style.
        isInit = true;
        initView();
        // The button state is computed after initView so it reflects the restored values.
        // getGoodsPrice then fetches the price shown in tvQueryPrice.
        updateNextStepButton();
        getGoodsPrice();
    }

    /**
     * 获取商品价格
     */
    private void getGoodsPrice() {
        // Goods id 1 is requested here; the presenter answers through dealGoodsPrice.
        mPresenter.getGoodsPrice(1);
    }

    public void initView() {
        // The cache is restored before the intent extras are read, so the extras below can
        // override the cached values.
        if (mACache == null) mACache = ACache.get(DealerApp.app);
        if (mACache != null) getCache();
        JzgCarChooseStyle jzgCarChooseStyleFromRecord = null;
        String vin = "";
        if (getActivity() != null) {
            jzgCarChooseStyleFromRecord = (JzgCarChooseStyle) getActivity().getIntent().getSerializableExtra("style");
            vin = getActivity().getIntent().getStringExtra("vin");
        }
        // A VIN arriving without a style starts a fresh entry. The extra is removed so a later
        // initView does not repeat this. The style, dates, mileage and style id are blanked, and
        // the blanks are written to the cache at once.
        if (!TextUtils.isEmpty(vin) && jzgCarChooseStyleFromRecord == null) {
            this.vin = getActivity().getIntent().getStringExtra("vin");
            getActivity().getIntent().removeExtra("vin");
            jzgCarChooseStyle = null;
            mRequestTime = "";
            mileage = "";
            styleId = "";
            productionDate = "";
            setCache();
        }
        // A style from the intent takes precedence over the one restored from the cache.
        if (jzgCarChooseStyleFromRecord != null) this.jzgCarChooseStyle = jzgCarChooseStyleFromRecord;
        if (this.jzgCarChooseStyle != null) {
            if (jzgCarChooseStyle != null) {
                viewCarStyleTextview.setText(jzgCarChooseStyle.getFullName());
                // Only on the first pass (isInit) with both a VIN and a style in the intent are
                // the date and mileage dropped. Mileage becomes null rather than "", so the editor
                // is left unfilled below.
                if (!TextUtils.isEmpty(vin) && jzgCarChooseStyleFromRecord != null && isInit) {
                    mRequestTime = "";
                    mileage = null;
                }
                isInit = false;
                styleId = this.jzgCarChooseStyle.getId() + "";
                setCache();
            }
            // The date label is cleared whenever a style is present. The next block refills it
            // only if mRequestTime is still set, so these two steps must keep this order.
            viewCarLicenseDateTextview.setText("");
        }
        if (!TextUtils.isEmpty(mRequestTime)) {
            int year = Integer.valueOf(mRequestTime.split("-")[0]);
            int month = Integer.valueOf(mRequestTime.split("-")[1]);
            viewCarLicenseDateTextview.setText(year + "年" + month + "月");
            // Months between registration and now. For example, month 5 of last year against month
            // 3 of this year gives 12 + (3 − 5) = 10. The mileage watcher and checkOutJumpReplace
            // use this as the mileage cap.
            mMonths = (Calendar.getInstance().get(Calendar.YEAR) - year) * 12 + (Calendar.getInstance().get(Calendar.MONTH) + 1 - month);
        }
        if (!TextUtils.isEmpty(cityName))
            viewCarPlaceTextview.setText(cityName);
        if (mileage != null)
            viewMileageEditor.setText(mileage);
        // The listener is attached after the restored mileage is written, so restoring it does not
        // run the watcher's checks or rewrite the cache.
        viewMileageEditor.addTextChangedListener(mMileageEditorTexWatcher);
        MileageInputFilter mileageInputFilter = new MileageInputFilter(getContext());
        // setFilters replaces any filters already set on the editor with just the mileage filter.
        viewMileageEditor.setFilters(new InputFilter[]{mileageInputFilter});
        // A restored colour fills the same four values as the popup callback: colorId, label,
        // checked position and mCarColor.
        if (selectedColor != null) {
            colorId = selectedColor.getColorid();
            viewCarColorTextview.setText(selectedColor.getTextname());
            mColorCheckedPosition = selectedColor.getCheckedposition();
            mCarColor = selectedColor.getTextname();
        }
        if (!TextUtils.isEmpty(transferTimes)) {
            viewCarTransferOwnershipTextview.setText(transferTimes);
        }
        if (!TextUtils.isEmpty(productionDate)) {
            int year = Integer.valueOf(productionDate.split("-")[0]);
            int month = Integer.valueOf(productionDate.split("-")[1]);
            viewProductionDate.setText(year + "年" + month + "月");
        }
        if (!TextUtils.isEmpty(this.vin)) {
            etVin.setText(this.vin);
        }
        // Subscribed after etVin's text is restored, so the first emission already sees the cached
        // VIN.
        initRxVin();
        int type = DealerApp.getUserInfo().getCustomerType();
        // Customer type 1 hides the discount-recharge link; every other type shows it.
        tvDiscountRechard.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
    }

    void initRxVin() {
        RxTextView.textChanges(etVin).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                // RxTextView.textChanges emits the current text on subscription and again on every
                // edit. The button is therefore refreshed immediately and after each keystroke.
                int len = charSequence.length();
                // Index 8 is the ninth character, where only a digit or x/X is accepted. Otherwise
                // the text is cut back to its first eight characters with the cursor at the end.
                // That setText emits again with length 8, which passes and refreshes the button,
                // so returning here avoids a second refresh.
                if (len >= 9) {
                    char ch = charSequence.charAt(8);
                    if ((ch < '0' || ch > '9') && ch != 'x' && ch != 'X') {
                        MyToast.showShort("第9位只能输入数字或X");
                        etVin.setText(charSequence.subSequence(0, 8));
                        etVin.setSelection(8);
                        return;
                    }
                }
                // At the full length of 17, an invalid VIN only produces a toast. The text is
                // kept, and checkEnableCommit then keeps the button in its disabled look.
                if (len == 17) {
                    if (!CarVINCheck.getInstance().isVINValid(charSequence.toString())) {
                        ToastUtil.show(getActivity(), "车架号(VIN码)输入错误");
                    }
                }
                updateNextStepButton();
            }
        });

    }

    /**
     * Gives code outside the fragment access to the VIN editor.
     */
    public EditText getVinEditView() {
        return etVin;
    }

    /**
     * 封装请求参数
     */
    private Map<String, String> getParams() {
        RequestParameterBuilder builder = RequestParameterBuilder.builder();
        return builder.putParameter("goodsId", 1).build();
    }

    private void setCache() {
        // Unset values are normalised to "" before writing, so later TextUtils.isEmpty checks
        // treat them as unset after a reload.
        if (TextUtils.isEmpty(cityId)) cityId = "";
        if (TextUtils.isEmpty(cityName)) cityName = "";
        if (TextUtils.isEmpty(mRequestTime)) mRequestTime = "";
        if (TextUtils.isEmpty(mileage)) mileage = "";
        // The colour is written only when one has been chosen, so an earlier cached colour stays
        // otherwise.
        if (selectedColor != null) {
            mACache.put("selectedColor", selectedColor);
        }
        if (TextUtils.isEmpty(transferTimes)) transferTimes = "";
        if (TextUtils.isEmpty(vin)) vin = "";
        productionDate = TextUtils.isEmpty(productionDate) ? "" : productionDate;

        // The style is passed to the cache even when it is null.
        mACache.put("jzgCarChooseStyle", jzgCarChooseStyle);
        mACache.put("cityId", cityId);
        mACache.put("cityName", cityName);
        mACache.put("registerDate", mRequestTime);
        mACache.put("mileage", mileage);
        mACache.put("transferTimes", transferTimes);
        // The VIN is taken from the edit text rather than the vin field, so the cache follows what
        // is on screen.
        mACache.put("vin", etVin.getText().toString().trim());
        mACache.put("productionDate", productionDate);
    }

    private void getCache() {

        // styleId is not cached itself; it is rebuilt here from the cached style's id.
        jzgCarChooseStyle = (JzgCarChooseStyle) mACache.getAsObject("jzgCarChooseStyle");
        if (jzgCarChooseStyle != null)
            styleId = jzgCarChooseStyle.getId() + "";
        cityName = mACache.getAsString("cityName");
        cityId = mACache.getAsString("cityId");
        mRequestTime = mACache.getAsString("registerDate");
        productionDate = mACache.getAsString("productionDate");
        selectedColor = (ChooseColor) mACache.getAsObject("selectedColor");
        transferTimes = mACache.getAsString("transferTimes");
        mileage = mACache.getAsString("mileage");
        vin = mACache.getAsString("vin");
    }


    private TextWatcher mMileageEditorTexWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String mileage = viewMileageEditor.getText().toString().trim();
            // A lone "." is cleared so that Double.valueOf below never has to parse it.
            if (mileage.equals(".")) {
                viewMileageEditor.setText("");
                mileage = "";
            }
            // Same cap as in checkOutJumpReplace. With mMonths at 24, an entry of 25 is refused.
            // With no registration month (mMonths -1), anything above 1 is refused.
            if (!TextUtils.isEmpty(mileage)) {
                if (mMonths != -1) {
                    if (Double.valueOf(mileage) > mMonths) {
                        ShowDialogTool.showCenterToast(getContext(), "月均行驶里程需小于1万公里");
                        // The early return leaves the mileage field and the cache at their
                        // previous values, and the button is not refreshed.
                        return;
                    }
                } else {
                    if (Double.valueOf(mileage) > 1) {
                        ShowDialogTool.showCenterToast(getContext(), "月均行驶里程需小于1万公里");
                        return;
                    }
                }
            }
            // Only input that passed the checks reaches here. It is stored, cached, and the button
            // is re-evaluated.
            AccurateValuationFragment.this.mileage = viewMileageEditor.getText().toString().trim();
            setCache();
            updateNextStepButton();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };


    /**
     * -1 means no registration month is known yet. It is set from the picker result or from the
     * restored mRequestTime.
     */
    private int mMonths = -1;//上牌时间与当前时间相差月份

    @OnClick({R.id.txt_next, R.id.txt_valuation_record, R.id.view_car_color_container, R.id.ivCapture,
            R.id.view_car_style_container, R.id.view_car_place_container, R.id.view_car_license_date_container,
            R.id.view_car_transfer_ownership_textview, R.id.tvDiscountRechard, R.id.view_priduction_date_textview})
    public void onClick(View v) {
        //到处都要清楚焦点
        etVin.clearFocus();
        switch (v.getId()) {
            case R.id.txt_next:
                // The cache is written before validating because checkTime, reached through
                // checkOutJumpReplace, reads both dates from the cache.
                setCache();
                if (checkOutJumpReplace()) {
                    // If validation passes but the user is not logged in, LoginActivity opens
                    // instead. The input is already cached, so it survives the detour.
                    if (getAccountHelper().isLoginFromLocal(getActivity())) {
                        AccurateValuationParamsBean accurateValuationParamsBean = initAccurateValuationParams();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("accurateValuationParamsBean", accurateValuationParamsBean);
                        Intent intent = new Intent(getContext(), VehicleConditionActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                    }
                }
                // The click event is counted whether or not validation passed.
                CountClickTool.onEvent(getActivity(), "valuation_precise_nextstep");
                break;
            case R.id.txt_valuation_record:
                if (getAccountHelper().isLoginFromLocal(getActivity())) {
                    Intent intent = new Intent(getContext(), ValuationPriceRecordContainerActivity.class);
                    intent.putExtra("key_valuation_price_record", 2);
                    jumpWithParams(intent, false);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.view_car_color_container:
                // Nothing opens while ClickControlTool.isCanToClick returns false.
                if (ClickControlTool.isCanToClick()) {
                    ChooseColor preselectedColor;
                    // If a colour was picked before, the popup opens at its checked position;
                    // otherwise it opens at position 0.
                    if (!TextUtils.isEmpty(mCarColor)) {
                        preselectedColor = new ChooseColor();
                        preselectedColor.setFrom(CHOOSECOLOR);
                        preselectedColor.setCheckedposition(mColorCheckedPosition);
                    } else {
                        preselectedColor = new ChooseColor();
                        preselectedColor.setFrom(CHOOSECOLOR);
                        preselectedColor.setCheckedposition(0);
                    }
                    // A new popup, anchored to llDataUpload, and a new callback are created on
                    // every tap.
                    selectColorPop = new SelectColorAndTypeAndLevelPop(getActivity(), llDataUpload, preselectedColor, CHOOSECOLOR, FROMTYPE);
                    selectColorInterface = new SelectColorAndTypeAndLevelPop.SelectColorInterface() {
                        @Override
                        public void selectColor(ChooseColor selectedColor) {
                            // A null selection is ignored. Otherwise the colour fields are updated
                            // as in initView, then cached, and the button is refreshed.
                            if (selectedColor != null) {
                                AccurateValuationFragment.this.selectedColor = selectedColor;
                                colorId = selectedColor.getColorid();
                                viewCarColorTextview.setText(selectedColor.getTextname());
                                mColorCheckedPosition = selectedColor.getCheckedposition();
                                mCarColor = selectedColor.getTextname();
                                setCache();
                                updateNextStepButton();
                            }
                        }
                    };
                    selectColorPop.setSelectColorInterface(selectColorInterface);
                }
                break;
            case R.id.view_car_style_container:
                // The picker's result comes back under request code 1. The current style is passed
                // along so the picker can start from it.
                ChooseStyleSettingsModel settingsModel = new ChooseStyleSettingsModel();
                settingsModel.setInSale(0);
                settingsModel.setIsEstimate(1);
                settingsModel.setmChooseStyle(jzgCarChooseStyle);
                if (jzgCarChooseStyle != null && !TextUtils.isEmpty(jzgCarChooseStyle.getBrandName())) {
                    settingsModel.setmChooseStyle(jzgCarChooseStyle);
                }
                Intent intent = new Intent(getContext(), ChooseCarInfoActivity.class);
                intent.putExtra("get_choose_view_settings_model", settingsModel);
                startActivityForResult(intent, 1);
                ((Activity) getContext()).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.view_car_license_date_container:
                if (ClickControlTool.isCanToClick()) {
                    // The registration picker requires a style first, and its year/month range
                    // comes from the style's MinYEAR and MaxYEAR. If either string is empty,
                    // nothing opens and no message is shown.
                    if (TextUtils.isEmpty(styleId)) {
                        ShowDialogTool.showCenterToast(getContext(), "请选择品牌车型");
                    } else if (jzgCarChooseStyle != null && !TextUtils.isEmpty(jzgCarChooseStyle.getMaxYEAR())
                            && !TextUtils.isEmpty(jzgCarChooseStyle.getMinYEAR())) {
                        Intent mIntent = new Intent(getContext(), ValuationTimeSheetActivity.class);
                        mIntent.putExtra("Maxyear", StringUtil.getYear4String(jzgCarChooseStyle.getMaxYEAR()));
                        mIntent.putExtra("Minyear", StringUtil.getYear4String(jzgCarChooseStyle.getMinYEAR()));
                        mIntent.putExtra("MaxMonth", StringUtil.getMonth4String(jzgCarChooseStyle.getMaxYEAR()));
                        mIntent.putExtra("MinMonth", StringUtil.getMonth4String(jzgCarChooseStyle.getMinYEAR()));
                        startActivityForResult(mIntent, INTENT_REQUEST_TIME);
                    }
                }
                break;
            case R.id.view_car_place_container:
                Intent getCity = new Intent(getContext(), SelectCityActivity.class);
                // The mode flag is passed through unchanged; the chosen city returns under
                // selectCityReqCode.
                getCity.putExtra("flag_mode_key", 134217730);
                jumpForResult(getCity, selectCityReqCode);
                break;
            case R.id.view_car_transfer_ownership_textview:
                startActivityForResult(new Intent(getContext(), ValuationFrequencySheetActivity.class), INTENT_REQUEST_FREQUENCY);
                break;
            case R.id.view_priduction_date_textview:
                // The production picker's upper bound is the style's MaxYEAR, while its lower
                // bound is fixed at "2000-01". Unlike the registration row, this row has no
                // ClickControlTool gate.
                if (TextUtils.isEmpty(styleId)) {
                    ShowDialogTool.showCenterToast(getContext(), "请选择品牌车型");
                } else if (jzgCarChooseStyle != null && !TextUtils.isEmpty(jzgCarChooseStyle.getMaxYEAR())
                        && !TextUtils.isEmpty(jzgCarChooseStyle.getMinYEAR())) {
                    Intent mIntent = new Intent(getContext(), ValuationTimeSheetActivity.class);
                    mIntent.putExtra("Maxyear", StringUtil.getYear4String(jzgCarChooseStyle.getMaxYEAR()));
                    mIntent.putExtra("Minyear", StringUtil.getYear4String("2000-01"));
                    mIntent.putExtra("MaxMonth", StringUtil.getMonth4String(jzgCarChooseStyle.getMaxYEAR()));
                    mIntent.putExtra("MinMonth", StringUtil.getMonth4String("2000-01"));
                    mIntent.putExtra("title", "请选择出厂日期");
                    startActivityForResult(mIntent, INTENT_REQUEST_MANUFACTURE_TIME);
                }
                break;
            case R.id.ivCapture:
                ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(false)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, final int index) {
                                // Both options run only once checkPhotoPermissions invokes the
                                // callback. The camera returns under 1024 and the gallery under
                                // 1025, and both results end in compressImage.
                                CheckPermissionUtils.checkPhotoPermissions(getActivity(), new Action0() {
                                    @Override
                                    public void call() {
                                        if (index == 0) {
                                            Intent intent = new Intent(getActivity(), VehicleLicenseCameraActivity.class);
                                            startActivityForResult(intent, 1024);
                                        } else if (index == 1) {
                                            Intent selectPhoto = new Intent(getActivity(), SelectPhotoActivity.class);
                                            selectPhoto.putExtra("localPhotosTitle", "行驶证");
                                            selectPhoto.putExtra("isLockPhotoSample", true);
                                            selectPhoto.putExtra("selectPhotoExtra", new SelectLocalPhotoExtra(18, 0, true));
                                            startActivityForResult(selectPhoto, 1025);
                                            getActivity().overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                            }
                        }).show();
                break;
            case R.id.tvDiscountRechard:
                // Opens the recharge screen without extras.
                jumpWithoutParams(RechargeJBActivity.class, false);
                break;
        }
    }


    /**
     * Stays 0 until a colour is chosen, and is then sent as "0".
     */
    private int colorId = 0;

    private boolean checkOutJumpReplace() {
        // Checks run in a fixed order and stop at the first failure with a toast: VIN present, VIN
        // valid, style, colour, registration text, city text, mileage, dates, monthly cap, then
        // transfer count. The method returns true only when every check passes.
        if (TextUtils.isEmpty(etVin.getText().toString().trim())) {
            ShowDialogTool.showCenterToast(this.getContext(), "请输入车架号(VIN)");
            return false;
        } else if (!CarVINCheck.getInstance().isVINValid(etVin.getText().toString().trim())) {
            ShowDialogTool.showCenterToast(this.getContext(), "车架号(VIN码)输入错误");
            return false;
        } else if (TextUtils.isEmpty(styleId)) {
            ShowDialogTool.showCenterToast(getContext(), "请选择品牌车型");
            return false;
        } else if (TextUtils.isEmpty(mCarColor)) {
            ShowDialogTool.showCenterToast(getContext(), "请选择车辆颜色");
            return false;
        } else if (TextUtils.isEmpty(viewCarLicenseDateTextview.getText().toString().trim())) {
            ShowDialogTool.showCenterToast(getContext(), "请选择上牌时间");
            return false;
        } else if (TextUtils.isEmpty(viewCarPlaceTextview.getText().toString().trim())) {
            ShowDialogTool.showCenterToast(getContext(), "请选择上牌城市");
            return false;
        }
        String mileageStr = viewMileageEditor.getText().toString().trim();
        if (TextUtils.isEmpty(mileageStr)) {
            ShowDialogTool.showCenterToast(getContext(), "请输入行驶里程");
            return false;
        } else if (mileageStr.equals("0") || mileageStr.equals("0.") || Double.compare(Double.valueOf(mileageStr), 0.0) <= 0) {
            ShowDialogTool.showCenterToast(getContext(), "请输入正确的行驶里程");
            return false;
        } else if (!checkTime()) {
            return false;
        } else {
            try {
                double mMileage = Double.valueOf(mileageStr);
                // The mileage value may not exceed the number of months since registration; for
                // example, 10 months allows up to 10. When mMonths is 0, any positive mileage
                // fails. Without a registration month the cap is 1.
                if (mMonths != -1) {
                    if (mMileage > mMonths) {
                        ShowDialogTool.showCenterToast(getContext(), "月均行驶里程需小于1万公里");
                        return false;
                    }
                } else {
                    if (mMileage > 1) {
                        ShowDialogTool.showCenterToast(getContext(), "月均行驶里程需小于1万公里");
                        return false;
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
            // The transfer count is read from the label, which only the frequency picker sets.
            if (TextUtils.isEmpty(viewCarTransferOwnershipTextview.getText().toString().trim())) {
                ShowDialogTool.showCenterToast(this.getContext(), "请选择过户次数");
                return false;
            }
        }
        return true;
    }


    private AccurateValuationParamsBean initAccurateValuationParams() {
        AccurateValuationParamsBean accurateValuationParamsBean = new AccurateValuationParamsBean();
        accurateValuationParamsBean.setCityId(cityId);
        accurateValuationParamsBean.setColorId(colorId + "");
        // "-01" is appended to make a full date, so "Y-5" becomes "Y-5-01". An empty production
        // date stays "" instead of becoming "-01".
        accurateValuationParamsBean.setRegDate(mRequestTime + "-01");
        accurateValuationParamsBean.setProductDate(TextUtils.isEmpty(productionDate) ? "" : productionDate + "-01");
        // The editor text goes through StringUtil.convertMileageUnit before being sent.
        accurateValuationParamsBean.setMileage(StringUtil.convertMileageUnit(viewMileageEditor.getText().toString().trim()) + "");
        accurateValuationParamsBean.setStyleId(styleId);
        // The transfer count and VIN are read from the views rather than from the transferTimes
        // and vin fields.
        accurateValuationParamsBean.setTransferTimes(viewCarTransferOwnershipTextview.getText().toString().trim());
        accurateValuationParamsBean.setVin(etVin.getText().toString().trim());
        return accurateValuationParamsBean;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 4097 with result 4097 or 4098 dismisses the ShowDialogTool dialog. This runs
        // before the null check, so it happens even when no data is returned.
        if (requestCode == 4097 && resultCode == 4097) {
            ShowDialogTool.dismissSelfViewDialog();
        } else if (requestCode == 4097 && resultCode == 4098) {
            ShowDialogTool.dismissSelfViewDialog();
        }
        // Every branch below needs the returned Intent.
        if (data == null) return;
        switch (requestCode) {
            case 1:
                // A new style invalidates the registration month and mileage. Clearing the editor
                // also runs the watcher, which writes "" into mileage and the cache.
                this.jzgCarChooseStyle = (JzgCarChooseStyle) data.getSerializableExtra("mQueryCarStyle");
                if (this.jzgCarChooseStyle != null) {
                    viewCarStyleTextview.setText(jzgCarChooseStyle.getFullName());
                    styleId = jzgCarChooseStyle.getId() + "";
                    mRequestTime = "";
                    mileage = "";
                }
                viewCarLicenseDateTextview.setText("");
                viewMileageEditor.setText("");
                setCache();
                updateNextStepButton();
                break;
            case INTENT_REQUEST_TIME:
                // A missing extra yields -1 for the year or month.
                selectYear = data.getIntExtra("year", -1);
                selectMonth = data.getIntExtra("month", -1);
                mRequestTime = selectYear + "-" + selectMonth;
                viewCarLicenseDateTextview.setText(selectYear + "年" + selectMonth + "月");
                // Uses mYear/mMonth captured in initAfterOnCreate. For example, now at month 3
                // with month 11 of last year picked gives 12 + (3 − 11) = 4.
                mMonths = (mYear - selectYear) * 12 + (mMonth - selectMonth);
                setCache();
                updateNextStepButton();
                break;
            case INTENT_REQUEST_FREQUENCY:
                // A result without the extra counts as one transfer.
                int frequency = data.getIntExtra("frequency", 1);
                this.viewCarTransferOwnershipTextview.setText(String.valueOf(frequency));
                this.transferTimes = String.valueOf(frequency);
                setCache();
                updateNextStepButton();
                break;
            case INTENT_REQUEST_MANUFACTURE_TIME:
                int year = data.getIntExtra("year", -1);
                int month = data.getIntExtra("month", -1);
                // Stored in the same unpadded form as the registration month. checkTime compares
                // the two once setCache has run.
                productionDate = year + "-" + month;
                viewProductionDate.setText(year + "年" + month + "月");
                setCache();
                updateNextStepButton();
                break;
            case selectCityReqCode:
                if (data != null) {
                    SelectCitysResult selectCitysResult = (SelectCitysResult) data.getSerializableExtra("select_citys_result");
                    // The location city is preferred, then the hot-city bean, then the plain city.
                    // If all are absent, nothing changes.
                    CityBean mCity = selectCitysResult.locationCity;
                    if (mCity == null) {
                        if (selectCitysResult.hotCitys != null && selectCitysResult.hotCitys.getCityBean() != null) {
                            mCity = selectCitysResult.hotCitys.getCityBean();
                        } else {
                            mCity = selectCitysResult.city;
                        }
                    }
                    if (mCity != null) {
                        cityName = mCity.name;
                        cityId = mCity.id + "";
                        viewCarPlaceTextview.setText(cityName);
                        setCache();
                        updateNextStepButton();
                    }
                }
                break;
            case 1024:
                // The photo path must be non-empty and name an existing file; otherwise the branch
                // returns, with a toast only when the file is absent.
                if (data == null) return;
                String imgPath = data.getStringExtra("imgPath");
                if (TextUtils.isEmpty(imgPath)) return;
                if (!FileUtils.isFileExists(imgPath)) {
                    MyToast.showShort("拍摄的图片不存在，请重新拍摄");
                    return;
                }
                compressImage(imgPath);
                break;
            case 1025:
                if (data != null) {
                    // Only the first selected photo is used.
                    ArrayList<String> photos = data.getStringArrayListExtra("localPhotos");
                    if (photos == null || photos.size() == 0) return;
                    String photoPath = photos.get(0);
                    if (photoPath == null || "".equals(photoPath)) return;
                    compressImage(photoPath);
                }
                break;
            case 999:
                // This result carries both a style and a VIN; the date and mileage are reset as in
                // the style branch. Only the vin field takes the returned VIN, while setCache
                // stores the editor's text.
                this.jzgCarChooseStyle = (JzgCarChooseStyle) data.getSerializableExtra("style");
                if (this.jzgCarChooseStyle != null) {
                    viewCarStyleTextview.setText(jzgCarChooseStyle.getFullName());
                    styleId = jzgCarChooseStyle.getId() + "";
                    mileage = "";
                    mRequestTime = "";
                }
                vin = data.getStringExtra("vin");
                viewCarLicenseDateTextview.setText("");
                viewMileageEditor.setText("");
                setCache();
                updateNextStepButton();
                break;

            default:
                break;
        }
    }


    private void compressImage(String imgPath) {
        // Compresses with gear 3. On success, the result is copied to a fixed DrivingLicense.jpg
        // under ROOT_PATH, after deleting any earlier copy, and OCR runs on that copy. Errors are
        // only printed, so the user sees no message.
        ImageCompressor.get(getActivity())
                .load(new File(imgPath))
                .putGear(3)
                .setCompressListener(new ImageCompressor.OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        String outFilePath = DealerApp.getAppContext().ROOT_PATH + File.separator + "DrivingLicense.jpg";
                        FileUtils.deleteFile(outFilePath);
                        FileUtils.copyFile(file.getAbsolutePath(), outFilePath);
                        drivingLicenseOCR(outFilePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                }).launch();
    }

    private void drivingLicenseOCR(String outFilePath) {
        // The presenter is created on first use and then reused for every later OCR request.
        if (mVinInputPresenter == null)
            mVinInputPresenter = new VinInputPresenter(this);
        mVinInputPresenter.drivingLicenseOCR(outFilePath);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the ButterKnife views; bound views must not be touched after this.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound on the layout inflated by the base class from getLayoutId.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    private boolean checkEnableCommit() {
        // A lighter form of checkOutJumpReplace, used only for the button's look. It needs a valid
        // VIN and non-empty transfer, colour, style, date, city and mileage text plus checkTime.
        // It does not check the mileage value or the monthly cap, and only checkTime can show a
        // toast.
        if (TextUtils.isEmpty(etVin.getText().toString().trim())
                || !CarVINCheck.getInstance().isVINValid(etVin.getText().toString().trim())) {
            return false;
        }
        if (TextUtils.isEmpty(viewCarTransferOwnershipTextview.getText().toString().trim())) {
            return false;
        } else if (TextUtils.isEmpty(viewCarColorTextview.getText().toString().trim())) {
            return false;
        } else if (TextUtils.isEmpty(viewCarStyleTextview.getText().toString().trim())) {
            return false;
        } else if (TextUtils.isEmpty(viewCarLicenseDateTextview.getText().toString().trim())) {
            return false;
        } else if (TextUtils.isEmpty(viewCarPlaceTextview.getText().toString().trim())) {
            return false;
        } else if (TextUtils.isEmpty(viewMileageEditor.getText().toString().trim())) {
            return false;
        } else if (!checkTime()) {
            return false;
        }
        return true;
    }

    private void updateNextStepButton() {
        // Only the background changes, so the button stays clickable; a tap still runs the full
        // checkOutJumpReplace.
        txtNext.setBackgroundDrawable(getResources().getDrawable(checkEnableCommit() ?
                R.drawable.btn_dark_blue_color_round : R.drawable.btn_blue_color_round));
    }

    /**
     * Cleared after the first style is applied in initView.
     */
    private boolean isInit;
    private String vin;
    /**
     * Both strings are passed to SelectColorAndTypeAndLevelPop; CHOOSECOLOR also becomes the
     * preselected colour's from value.
     */
    private String FROMTYPE = "ValuationChooseCarColor";
    private String CHOOSECOLOR = "chooseCarColor";
    private SelectColorAndTypeAndLevelPop selectColorPop = null;

    @Override
    public void dealInsuranceResult(InsuranceBean insuranceBean) {

    }

    @Override
    public void getVipInfoSuccess(MemberPrivilegeBean memberPrivilegeInfo) {

    }

    @Override
    public void getVipInfoFailure(String errMsg) {

    }

    @Override
    public void createOrderResult(AdvanceOrderBean advanceOrderBean) {

    }

    @Override
    public void getOrderStatusResult(OrderStatusBean orderStatusBean) {

    }


    @Override
    public void dealRecentRecord(List<BaseRecordBean> recentRecordList) {
    }


    private boolean checkTime() {
        // Reads the cache, so its result reflects the fields only after setCache has run.
        String productDate = mACache.getAsString("productionDate");
        String regDate = mACache.getAsString("registerDate");

        // Only when both dates are present is anything compared; if either is missing, the check
        // passes.
        if (!TextUtils.isEmpty(productDate) && !TextUtils.isEmpty(regDate)) {
            // The "yyyy-M-dd" pattern accepts unpadded months once "-01" is appended. For example,
            // production "Y-5" and registration "Y-3" of the same year give a registration before
            // production, so a toast is shown and false returned. Equal months pass.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-dd");
            try {
                Date productDateDate = simpleDateFormat.parse(productDate + "-01");
                Date registerDateDate = simpleDateFormat.parse(regDate + "-01");
                boolean before = registerDateDate.before(productDateDate);
                if (before) {
                    MyToast.showLong("出厂日期不应晚于上牌日期");
                    return false;
                }
            } catch (ParseException e) {
                // A parse failure also returns false, which blocks both the button look and
                // submission.
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }




    @Override
    public void dealGoodsPrice(String price) {
        // The price is shown only when non-empty; otherwise tvQueryPrice keeps the visibility set
        // in the layout.
        if (!TextUtils.isEmpty(price)) {
            tvQueryPrice.setVisibility(View.VISIBLE);
            tvQueryPrice.setText(price);
        }
    }

    @Override
    public void ocrSuccessfully(LicenseBean licenseBean) {
        // An empty and an invalid recognised VIN get the same toast, and the editor is left
        // unchanged.
        if (TextUtils.isEmpty(licenseBean.vIN)) {
            ToastUtil.show(getContext(), "车架号(VIN码)识别失败");
        } else if (!CarVINCheck.getInstance().isVINValid(licenseBean.vIN)) {
            ToastUtil.show(getContext(), "车架号(VIN码)识别失败");
        } else {
            // setText also fires the Rx VIN listener, which applies the ninth-character rule and
            // refreshes the button as well.
            etVin.setText(licenseBean.vIN);
            updateNextStepButton();
        }
    }
}
