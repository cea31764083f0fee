/*
 * Collects the inputs for a quick used-car valuation: model, registration month, colour, city and
 * mileage. It restores them from an ACache on start, writes them back after each change, and
 * submits them. Each picker opens another screen or popup. The result returns through
 * onActivityResult or a callback, which updates the fields, saves them all with setCache and
 * recolours the query button through checkEnableCommit. Changing the model clears the registration
 * date and mileage, because both are checked against the model. Valuations fetched by order number
 * return from the presenter into getQuickValuaionInfo, and a goods price reported by the presenter
 * decides whether the recharge row is shown.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.bean.ChooseColor;
import com.garlanix.secondcar.dealer.bean.SpeechCarBrandBean;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleSettingsModel;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.SelectCitysResult;
import com.garlanix.secondcar.dealer.bean.valuation.QuickValuationModel;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.QuickValuationPresenter;
import com.garlanix.secondcar.dealer.tools.ShowDialogTool;
import com.garlanix.secondcar.dealer.ui.activity.ChooseCarStyle.ChooseCarInfoActivity;
import com.garlanix.secondcar.dealer.ui.activity.LoginActivity;
import com.garlanix.secondcar.dealer.ui.activity.SpeechRecogActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.QuickValuationActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationTimeSheetActivity;
import com.garlanix.secondcar.dealer.ui.activity.common.SelectCityActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.RechargeJBActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.ValuationPriceRecordContainerActivity;
import com.garlanix.secondcar.dealer.utils.ClickControlTool;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.MileageInputFilter;
import com.garlanix.secondcar.dealer.utils.NoDoubleClickUtil;
import com.garlanix.secondcar.dealer.utils.StringUtil;
import com.garlanix.secondcar.dealer.utils.simplecache.ACache;
import com.garlanix.secondcar.dealer.view.IQuickValuationView;
import com.garlanix.secondcar.dealer.widget.SelectColorAndTypeAndLevelPop;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * Acts as the view for QuickValuationPresenter, so the presenter calls back into
 * getQuickValuaionInfo, getQuickValuaionInfoFailed and getGoodsPrice.
 */
public class QuickValuationFragment extends BaseMVPFragment<IQuickValuationView, QuickValuationPresenter> implements IQuickValuationView {

    @BindView(R.id.ivSpeech)
    ImageView imgVin;
    @BindView(R.id.RlVinrecognition)
    RelativeLayout rlVinRecognition;

    /**
     * Request codes for startActivityForResult; onActivityResult switches on the same values, so
     * changing one here also changes which result branch runs.
     */
    private final int selectCityReqCode = 100;
    private final int INTENT_REQUEST_TIME = 0x1010;
    private final int TO_GET_CITY = 4098;

    /**
     * 品牌车系
     */
    @BindView(R.id.view_car_style_container)
    RelativeLayout viewCarStyleContainer;
    @BindView(R.id.view_car_style_text_label)
    TextView viewCarStyleTextLabel;
    @BindView(R.id.view_car_style_textview)
    TextView viewCarStyleTextview;

    /**
     * 上牌时间
     */
    @BindView(R.id.view_car_license_date_container)
    RelativeLayout viewCarLicenseDateContainer;
    @BindView(R.id.view_car_license_date_label)
    TextView viewCarLicenseDateLabel;
    @BindView(R.id.view_car_license_date_textview)
    TextView viewCarLicenseDateTextview;

    /**
     * 车辆颜色
     */
    @BindView(R.id.view_car_color_container)
    RelativeLayout viewCarColorContainer;
    @BindView(R.id.view_car_color_text_label)
    TextView viewCarColorTextLabel;
    @BindView(R.id.view_car_color_textview)
    TextView viewCarColorTextview;

    /**
     * 车辆所在地
     */
    @BindView(R.id.view_car_place_container)
    RelativeLayout viewCarPlaceContainer;
    @BindView(R.id.view_car_place_label)
    TextView viewCarPlaceLabel;
    @BindView(R.id.view_car_place_textview)
    TextView viewCarPlaceTextview;
    /**
     * 行驶里程
     */
    @BindView(R.id.view_mileage_label)
    TextView viewMileageLabel;
    @BindView(R.id.view_mileage_editor)
    EditText viewMileageEditor;
    @BindView(R.id.view_mileage_unit)
    TextView viewMileageUnit;
    @BindView(R.id.mileage_layout)
    RelativeLayout mileageLayout;

    @BindView(R.id.txt_valuation_record)
    TextView txtValuationRecord;

    @BindView(R.id.txt_free_search)
    TextView txtFreeSearch;
    @BindView(R.id.iv_top_arrow)
    ImageView imgArrow;
    @BindView(R.id.ll_free_view)
    LinearLayout llFreeView;

    @BindView(R.id.txt_discern_brand)
    TextView txtDiscernBrand;

    @BindView(R.id.llRecharge)
    LinearLayout llRecharge;

    /**
     * City shown in the place row and its id sent as cityId in the order parameters; both are
     * filled from the cache or from the city picker result.
     */
    private String cityName;

    private String cityId;


    /**
     * Unlike selectYear and selectMonth, which receive the registration date from the picker,
     * these two are never written here.
     */
    private int mYear;

    private int mMonth;
    /**
     * Registration month as "year-month" without zero padding, for example "Y-5"; an empty string
     * means no date has been chosen.
     */
    private String mRequestTime;
    private SelectColorAndTypeAndLevelPop.SelectColorInterface selectColorInterface;

    /**
     * Currently selected model, restored from the cache, replaced by intent extras or by picker
     * results, and written back by setCache.
     */
    private JzgCarChooseStyle jzgCarChooseStyle;

    private ACache mACache;
    private int selectYear;
    private int selectMonth;


    /**
     * 上牌至今的月数
     */
    private int mMonths = -1;
    private String mileage;
    /**
     * Set just before initView runs, and cleared inside it once a style with a full name has been
     * applied.
     */
    private boolean isInit = false;
    private String CHOOSECOLOR = "chooseCarColor";

    private int mColorCheckedPosition;
    private String mCarColor;
    private String FROMTYPE = "ValuationChooseCarColor";

    public ChooseColor selectedColor;
    /**
     * Minus one means no colour was picked, and getOrderParams then leaves colorId out of the
     * request.
     */
    private int colorId = -1;

    private String styleid;
    private String vin;
    private SelectColorAndTypeAndLevelPop selecteColorPop = null;
    Unbinder unbinder;

    @Override
    protected QuickValuationPresenter createPresenter() {
        // The presenter holds the view only through a weak reference, so it does not by itself
        // keep the fragment reachable.
        return new QuickValuationPresenter(new WeakReference<IQuickValuationView>(this));
    }

    @Override
    protected void initAfterOnCreate() {
        // Must be set before initView so that a style and VIN arriving together reset the cached
        // date and mileage on this first pass.
        isInit = true;
        initView();
        checkEnableCommit();
        // The goods id 14 matches the goodsId sent in getOrderParams; the price comes back through
        // getGoodsPrice.
        mPresenter.getGoodsPrice(14);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the price each time the fragment resumes, so the recharge row follows the
        // latest server value.
        mPresenter.getGoodsPrice(14);
    }

    public void initView() {
        // The cache must exist before getCache reads from it, and setCache later writes to the
        // same instance.
        if (mACache == null) {
            mACache = ACache.get(DealerApp.app);
        }
        // Loads the saved inputs first, so the intent extras handled below can override them.
        getCache();

        UserInfo userInfo = DealerApp.getUserInfo();
        if (userInfo != null) {
            // Customer type 1 hides the recharge row; any other type shows it, and with no user
            // info the visibility is left as the layout sets it.
            if (userInfo.getCustomerType() == 1) {
                llRecharge.setVisibility(View.GONE);
            } else {
                llRecharge.setVisibility(View.VISIBLE);
            }
        }

        JzgCarChooseStyle tmpJzgCarChooseStyle = null;
        String vinParam = "";
        // The style extra wins over the cached style, and a VIN arriving with it replaces the
        // cached VIN.
        if (getActivity() != null) {
            tmpJzgCarChooseStyle = (JzgCarChooseStyle) getActivity().getIntent().getSerializableExtra("style");
            vinParam = getActivity().getIntent().getStringExtra("vin");
        }
        // A VIN alone starts a new vehicle: style, date, mileage and style id are cleared and
        // saved. The extra is removed so that reading the intent again does not wipe the inputs a
        // second time.
        if (!TextUtils.isEmpty(vinParam) && tmpJzgCarChooseStyle == null) {
            vin = getActivity().getIntent().getStringExtra("vin");
            getActivity().getIntent().removeExtra("vin");
            jzgCarChooseStyle = null;
            mRequestTime = "";
            mileage = null;
            styleid = "";
            setCache();
        }
        if (tmpJzgCarChooseStyle != null) {
            jzgCarChooseStyle = tmpJzgCarChooseStyle;
            if (!TextUtils.isEmpty(vinParam)) {
                vin = vinParam;
            }
        }
        if (jzgCarChooseStyle != null) {
            if (!TextUtils.isEmpty(jzgCarChooseStyle.getFullName())) {
                viewCarStyleTextview.setText(jzgCarChooseStyle.getFullName());

                // When both a style and a VIN arrive, the registration date and mileage from the
                // previous vehicle are dropped; this only happens on the first pass after
                // creation.
                if (!TextUtils.isEmpty(vinParam) && tmpJzgCarChooseStyle != null && isInit) {
                    mRequestTime = "";
                    mileage = null;
                }
                isInit = false;
                styleid = "" + jzgCarChooseStyle.getId();
                setCache();
            }
            // The date text is blanked whenever a style is present; the block below puts it back
            // if a registration month survived.
            viewCarLicenseDateTextview.setText("");
        }

        if (!TextUtils.isEmpty(mRequestTime)) {
            // Splits the "year-month" value. For example, the current month 3 of year Y with a
            // registration of Y-2, month 5 gives mMonths = 2*12 + (3-5) = 22.
            int tempSelectYear = Integer.valueOf(mRequestTime.split("-")[0]);
            int tempSelectMonth = Integer.valueOf(mRequestTime.split("-")[1]);
            viewCarLicenseDateTextview.setText(mRequestTime.split("-")[0] + "年" + mRequestTime.split("-")[1] + "月");
            mMonths = ((Calendar.getInstance().get(Calendar.YEAR) - tempSelectYear) * 12) + ((Calendar.getInstance().get(Calendar.MONTH) + 1) - tempSelectMonth);
        }
        if (!TextUtils.isEmpty(cityName)) {
            viewCarPlaceTextview.setText(cityName);
        }
        if (mileage != null) {
            // The text watcher is attached only afterwards, so restoring the mileage here does not
            // run the validation or save again.
            viewMileageEditor.setText("" + mileage);
        }
        if (selectedColor != null) {
            colorId = selectedColor.getColorid();
            viewCarColorTextview.setText(selectedColor.getTextname());
            mColorCheckedPosition = selectedColor.getCheckedposition();
            mCarColor = selectedColor.getTextname();
        }
        // From here on every edit, including programmatic setText calls, passes through the
        // watcher, which validates, saves and refreshes the button.
        viewMileageEditor.addTextChangedListener(mMileageEditorTexWatcher);
        MileageInputFilter mileageInputFilter = new MileageInputFilter(getContext());
        // setFilters replaces any filters already on the field with the mileage filter alone.
        viewMileageEditor.setFilters(new InputFilter[]{mileageInputFilter});

    }

    @OnClick({R.id.view_car_style_container, R.id.view_car_license_date_container, R.id.view_car_color_container, R.id.view_car_place_container, R.id.txt_valuation_record, R.id.txt_free_search, R.id.ivSpeech, R.id.rl_vin_recognition})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSpeech://语音识别

                // NoDoubleClickUtil suppresses rapid repeated taps; the recognised model returns
                // under request code 10003.
                if (NoDoubleClickUtil.canClick()) {
                    jumpForResult(new Intent(getContext(), SpeechRecogActivity.class), 10003);
                }
                break;
            case R.id.rl_vin_recognition://跳转充值；

                // The recharge screen opens only when the account helper returns false; otherwise
                // the tap does nothing more here.
                if (!getAccountHelper().goLoginActivityIfNoLogin(getContext())) {
                    Intent intent = new Intent(getActivity(), RechargeJBActivity.class);
                    intent.putExtra("recharge_from", "保险理赔");
                    startActivity(intent);
                }
                break;
            case R.id.view_car_style_container:
                // ClickControlTool throttles taps, and the chosen model comes back under request
                // code 1 as "mQueryCarStyle".
                if (ClickControlTool.isCanToClick()) {
                    ChooseStyleSettingsModel chooseStyleSettingsModel = new ChooseStyleSettingsModel();
                    chooseStyleSettingsModel.setInSale(0);//是否包含在售
                    chooseStyleSettingsModel.setIsEstimate(1);//过滤车系
                    chooseStyleSettingsModel.setmChooseStyle(jzgCarChooseStyle);

                    if (jzgCarChooseStyle != null && !TextUtils.isEmpty(jzgCarChooseStyle.getBrandName())) {
                        chooseStyleSettingsModel.setmChooseStyle(jzgCarChooseStyle);
                    }
                    Intent intent = new Intent(getContext(), ChooseCarInfoActivity.class);
                    intent.putExtra("get_choose_view_settings_model", chooseStyleSettingsModel);
                    startActivityForResult(intent, 1);

                    ((Activity) getContext()).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);

                }
                break;
            case R.id.view_car_license_date_container:
                if (ClickControlTool.isCanToClick()) {
                    // A registration date can only be picked after a model is chosen, because its
                    // allowed range comes from the model's min and max years.
                    if (TextUtils.isEmpty(styleid)) {
                        ShowDialogTool.showCenterToast(getContext(), "请选择品牌车型");
                        return;
                    }
                    // Without both year bounds on the style the tap is ignored silently, with no
                    // toast; a style recognised by speech lacks them when its years could not be
                    // parsed.
                    if (jzgCarChooseStyle == null || TextUtils.isEmpty(jzgCarChooseStyle.getMaxYEAR()) || TextUtils.isEmpty(jzgCarChooseStyle.getMinYEAR())) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), ValuationTimeSheetActivity.class);
                    // The bounds are split into year and month by StringUtil and returned as
                    // "year" and "month" under INTENT_REQUEST_TIME.
                    intent.putExtra("Maxyear", StringUtil.getYear4String(jzgCarChooseStyle.getMaxYEAR()));
                    intent.putExtra("Minyear", StringUtil.getYear4String(jzgCarChooseStyle.getMinYEAR()));
                    intent.putExtra("MaxMonth", StringUtil.getMonth4String(jzgCarChooseStyle.getMaxYEAR()));
                    intent.putExtra("MinMonth", StringUtil.getMonth4String(jzgCarChooseStyle.getMinYEAR()));
                    startActivityForResult(intent, INTENT_REQUEST_TIME);
                }
                break;
            case R.id.view_car_color_container:
                if (ClickControlTool.isCanToClick()) {
                    // Seeds the popup with the last checked position so the previous colour
                    // appears selected, or with position 0 when no colour has been chosen yet.
                    if (!TextUtils.isEmpty(mCarColor)) {
                        selectedColor = new ChooseColor();
                        selectedColor.setFrom(CHOOSECOLOR);
                        selectedColor.setCheckedposition(mColorCheckedPosition);
                    } else {
                        selectedColor = new ChooseColor();
                        selectedColor.setFrom(CHOOSECOLOR);
                        selectedColor.setCheckedposition(0);
                    }


                    selecteColorPop = new SelectColorAndTypeAndLevelPop(getActivity(), llFreeView,
                            selectedColor, CHOOSECOLOR, FROMTYPE);
                    // The callback copies the chosen colour into the id, text and position fields,
                    // then saves and refreshes the button; a null choice changes nothing.
                    selectColorInterface = new SelectColorAndTypeAndLevelPop.SelectColorInterface() {
                        @Override
                        public void selectColor(ChooseColor chooseColor) {
                            if (chooseColor != null) {
                                QuickValuationFragment.this.selectedColor = chooseColor;
                                colorId = chooseColor.getColorid();
                                viewCarColorTextview.setText(chooseColor.getTextname());
                                mColorCheckedPosition = chooseColor.getCheckedposition();
                                mCarColor = chooseColor.getTextname();
                                setCache();
                                checkEnableCommit();
                            }

                        }
                    };
                    selecteColorPop.setSelectColorInterface(selectColorInterface);

                }
                break;
            case R.id.view_car_place_container:
                // No click throttling here; the chosen city returns under selectCityReqCode as a
                // SelectCitysResult.
                Intent intent = new Intent(getContext(), SelectCityActivity.class);
                intent.putExtra("flag_mode_key", 134217730);
                jumpForResult(intent, selectCityReqCode);
                break;
            case R.id.txt_valuation_record:
                Intent intent1 = new Intent(getContext(), ValuationPriceRecordContainerActivity.class);
                intent1.putExtra("key_valuation_price_record", 1);
                // Passes the current VIN, which may be empty, to the record list screen.
                intent1.putExtra("vin", vin);
                jumpWithParams(intent1, false);
                break;
            case R.id.txt_free_search:
                // Validation toasts the first missing or bad input; only a valid form reaches the
                // login check.
                if (checkoutAppraisementParams() == true) {
                    if (getAccountHelper().isLoginFromLocal(getActivity())) {
                        ((BasePayActivity) getActivity()).getVipFreeTimes(getOrderParams());
                    } else {
                        Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent2);
                    }
                }
                // The click event is counted on every tap, whether or not validation passed.
                CountClickTool.onEvent(getActivity(), "valuation_quick_query_times");
                break;

            default:
                break;
        }
    }

    //根据订单编号获取估值信息
    public void getQuickValuation(String orderNo) {
        // Builds a one-entry request; the presenter answers through getQuickValuaionInfo on
        // success or getQuickValuaionInfoFailed with a message.
        Map<String, String> map = RequestParameterBuilder.builder()
                .putParameter("orderNo", orderNo)
                .build();
        mPresenter.getQuickValuaionInfo(map);
    }


    private Map<String, String> getOrderParams() {
        RequestParameterBuilder builder = RequestParameterBuilder.builder();
        // Colour is optional: at -1 the key is left out entirely rather than sent empty.
        if (colorId >= 0) {
            builder.putParameter("colorId", String.valueOf(colorId));
        }
        // regDate gets "-01" appended to the stored month, so "Y-5" becomes "Y-5-01"; mileage is
        // converted by StringUtil before sending.
        builder.putParameter("goodsId", 14)
                .putParameter("styleId", styleid)
                .putParameter("regDate", mRequestTime + "-01")
                .putParameter("cityId", cityId)
                .putParameter("mileage", StringUtil.convertMileageUnit(mileage));
        return builder.build();
    }

    public Map<String, String> getParams() {
        // Builds a request map holding one fixed order number.
        return RequestParameterBuilder.builder()
                .putParameter("orderNo", "20180313143129358072")
                .build();
    }


    /**
     * Null or empty text fields are normalised to empty strings before storing, so the cache only
     * ever receives strings for these keys.
     */
    private void setCache() {
        if (TextUtils.isEmpty(cityId)) {
            cityId = "";
        }
        if (TextUtils.isEmpty(cityName)) {
            cityName = "";
        }
        if (TextUtils.isEmpty(mRequestTime)) {
            mRequestTime = "";
        }
        if (TextUtils.isEmpty(mileage)) {
            mileage = "";
        }
        if (TextUtils.isEmpty(vin)) {
            vin = "";
        }
        // A colour is only written once one exists; a previously stored colour otherwise stays in
        // the cache.
        if (selectedColor != null) {
            mACache.put("selectedColor", selectedColor);
        }
        // The style is written even when null, overwriting any earlier cached style.
        mACache.put("jzgCarChooseStyle", jzgCarChooseStyle);
        mACache.put("cityId", cityId);
        mACache.put("cityName", cityName);
        mACache.put("registerDate", mRequestTime);
        mACache.put("mileage", mileage);
        mACache.put("vin", vin);
    }

    private void getCache() {
        // Reads back the keys written by setCache; a key that was never stored comes back as
        // whatever ACache returns for a miss.
        jzgCarChooseStyle = (JzgCarChooseStyle) mACache.getAsObject("jzgCarChooseStyle");
        cityId = mACache.getAsString("cityId");
        cityName = mACache.getAsString("cityName");
        mRequestTime = mACache.getAsString("registerDate");
        mileage = mACache.getAsString("mileage");
        vin = mACache.getAsString("vin");
        selectedColor = (ChooseColor) mACache.getAsObject("selectedColor");
    }

    private TextWatcher mMileageEditorTexWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String mileageStr = viewMileageEditor.getText().toString().trim();
            // A lone decimal point is cleared. The setText call re-enters this watcher with an
            // empty field, and this call then continues with an empty string.
            if (mileageStr.equals(".")) {
                viewMileageEditor.setText("");
                mileageStr = "";
            }
            if (TextUtils.isEmpty(mileageStr) == false) {
                // The mileage may not exceed the number of months since registration, so the
                // monthly average stays at most one unit. For example, 22 months allows up to 22,
                // and 23 is rejected.
                if (mMonths != -1) {
                    if (Double.valueOf(mileageStr) > mMonths) {
                        ShowDialogTool.showCenterToast(getContext(), "月均行驶里程需小于1万公里");
                        // On a rejected value the method returns before saving, so the field keeps
                        // the previous valid mileage and the button state is not refreshed.
                        return;
                    }
                } else {
                    // With no registration date known, the limit falls back to one unit in total.
                    if (Double.valueOf(mileageStr) > 1) {
                        ShowDialogTool.showCenterToast(getContext(), "月均行驶里程需小于1万公里");
                        return;
                    }
                }

            }

            // Reached for accepted and empty input; an empty field stores an empty mileage, which
            // checkEnableCommit then treats as incomplete.
            mileage = viewMileageEditor.getText().toString().trim();
            setCache();
            checkEnableCommit();
        }
    };

    /**
     * 校验估值所需参数
     */
    private boolean checkoutAppraisementParams() {
        // The model is checked through styleid, but place and date are checked through their
        // displayed texts, so those texts must stay in step with the fields.
        if (TextUtils.isEmpty(styleid)) {
            ShowDialogTool.showCenterToast(getContext(), "请选择品牌车型");
            return false;
        }
        if (TextUtils.isEmpty(viewCarPlaceTextview.getText().toString().trim())) {
            ShowDialogTool.showCenterToast(getContext(), "请选择车牌所在地");
            return false;
        }
        if (TextUtils.isEmpty(viewCarLicenseDateTextview.getText().toString().trim())) {
            ShowDialogTool.showCenterToast(getContext(), "请选择上牌时间");
            return false;
        }
        String mileageStr = viewMileageEditor.getText().toString().trim();
        if (TextUtils.isEmpty(mileageStr)) {
            ShowDialogTool.showCenterToast(getContext(), "请输入行驶里程");
            return false;
        }
        // Rejects zero, a trailing-dot zero and any value that parses to zero or below.
        if (mileageStr.equals("0") || mileageStr.equals("0.") || Double.compare(Double.valueOf(mileageStr), 0) <= 0) {
            ShowDialogTool.showCenterToast(getContext(), "请输入正确里程数");
            return false;
        }
        try {
            double mileages = Double.valueOf(viewMileageEditor.getText().toString().trim());
            // Same month-based limit as the text watcher, repeated here because the field may hold
            // text the watcher did not accept.
            if (mMonths != -1) {
                if (mileages > mMonths) {
                    ShowDialogTool.showCenterToast(getContext(), "月均行驶里程需小于1万公里");
                    return false;
                }
            } else {
                if (mileages > 1) {
                    ShowDialogTool.showCenterToast(getContext(), "月均行驶里程需小于1万公里");
                    return false;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4097 with either result code closes the dialog; this runs before the
        // null-data check, so it works when no data comes back.
        if (requestCode == 4097 && resultCode == 4097) {
            ShowDialogTool.dismissSelfViewDialog();
        } else if (requestCode == 4097 && resultCode == 4098) {
            ShowDialogTool.dismissSelfViewDialog();
        }

        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1: {
                // A null style still reaches setCarBrand, which then only clears the date and
                // mileage displays.
                jzgCarChooseStyle = (JzgCarChooseStyle) data.getSerializableExtra("mQueryCarStyle");
                setCarBrand(jzgCarChooseStyle);
                break;
            }
            case selectCityReqCode: {
                if (data != null) {
                    SelectCitysResult selectCityResult = (SelectCitysResult) data.getSerializableExtra("select_citys_result");
                    CityBean chooseCity = null;
                    // A located city wins over a hot-city pick, which wins over the plain list
                    // choice; a null result leaves the city unchanged.
                    if (selectCityResult.locationCity != null) {
                        chooseCity = selectCityResult.locationCity;
                    } else if (selectCityResult.hotCitys != null && selectCityResult.hotCitys.getCityBean() != null) {
                        chooseCity = selectCityResult.hotCitys.getCityBean();
                    } else {
                        chooseCity = selectCityResult.city;
                    }
                    if (chooseCity != null) {
                        cityName = chooseCity.name;
                        cityId = "" + chooseCity.id;

                        viewCarPlaceTextview.setText(cityName);
                        setCache();
                        checkEnableCommit();
                    }
                }
                break;
            }

            case INTENT_REQUEST_TIME:
                // Missing extras default to -1, and that value would then be stored in
                // mRequestTime as is.
                selectYear = data.getIntExtra("year", -1);
                selectMonth = data.getIntExtra("month", -1);
                mRequestTime = selectYear + "-" + selectMonth;
                viewCarLicenseDateTextview.setText(selectYear + "年" + selectMonth + "月");
                int nowYear = Calendar.getInstance().get(Calendar.YEAR);
                int nowMoth = Calendar.getInstance().get(Calendar.MONTH) + 1;

                // Month count since registration, for example 22 for a registration two years ago
                // in a later month; it drives the mileage limits.
                mMonths = ((nowYear - selectYear) * 12) + (nowMoth - selectMonth);
                setCache();
                checkEnableCommit();
                break;
            case 999:
                // A new style also resets the date and mileage. The VIN is replaced by the
                // returned extra even when the style is null, and clearing the mileage field runs
                // the watcher.
                jzgCarChooseStyle = (JzgCarChooseStyle) data.getSerializableExtra("style");
                if (jzgCarChooseStyle != null) {
                    viewCarStyleTextview.setText(jzgCarChooseStyle.getFullName());
                    styleid = "" + jzgCarChooseStyle.getId();
                    mRequestTime = "";
                    mileage = "";
                }
                vin = data.getStringExtra("vin");
                setCache();
                viewCarLicenseDateTextview.setText("");
                viewMileageEditor.setText("");
                break;
            case 10003://语音识别
                // Builds a style from the speech result, filling only the name, ids and the year
                // bounds that the date picker needs.
                jzgCarChooseStyle = new JzgCarChooseStyle();
                SpeechCarBrandBean speechCarBrandBean = (SpeechCarBrandBean) data.getSerializableExtra(SpeechRecogActivity.obj);
                jzgCarChooseStyle.setFullName(speechCarBrandBean.getStyleFullName());
                jzgCarChooseStyle.setId(speechCarBrandBean.getStyleId());
                jzgCarChooseStyle.setModeId(speechCarBrandBean.getModelId());
                jzgCarChooseStyle.setBrandId(speechCarBrandBean.getMakeId());
                // Both bounds stay null when parsing fails, and the catch block keeps any
                // exception from reaching the caller.
                String maxYear = null;
                String minYear = null;
                try {
                    Integer year = Integer.valueOf(speechCarBrandBean.getNextYear());
                    Date nowDate = TimeUtils.getNowTimeDate();
                    Calendar c = Calendar.getInstance();
                    c.setTime(nowDate);
                    nowYear = c.get(Calendar.YEAR);
                    int momth = c.get(Calendar.MONTH);
                    if (year > 0) {
                        // The upper bound is the year after the model's next year, or the previous
                        // month if that would reach the current year (Calendar.MONTH is zero-based;
                        // in January it is December of last year). For example, a next year of N
                        // with the current year at N + 3 gives "(N+1)-12".
                        if (year + 1 < nowYear) {
                            maxYear = (year + 1) + "-12";
                        } else if (momth == 0) {
                            maxYear = (nowYear - 1) + "-12";
                        } else {
                            maxYear = (nowYear) + "-" + String.format("%02d", momth);
                        }
                    }
                    // The lower bound is January of the year before the style year, for example
                    // "(S-1)-01" for a style year of S.
                    int styleYear = Integer.valueOf(speechCarBrandBean.getStyleYear());
                    if (styleYear > 0) {
                        minYear = (styleYear - 1) + "-01";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Bounds are set only as a pair; with either one missing the date row refuses to
                // open.
                if (EmptyUtils.isNotEmpty(maxYear) && EmptyUtils.isNotEmpty(minYear)) {
                    jzgCarChooseStyle.setMaxYEAR(maxYear);
                    jzgCarChooseStyle.setMinYEAR(minYear);
                }
                setCarBrand(jzgCarChooseStyle);
                break;
        }
    }

    /**
     * The date and mileage belong to the old model, so both are cleared. The date text is blanked
     * first, so the watcher fired by clearing the mileage sees it empty when it refreshes the
     * button.
     */
    private void setCarBrand(JzgCarChooseStyle style) {
        if (style != null) {
            viewCarStyleTextview.setText(style.getFullName());
            styleid = "" + style.getId();
            mRequestTime = "";
            mileage = "";
            setCache();
        }
        viewCarLicenseDateTextview.setText("");
        viewMileageEditor.setText("");
    }

    /**
     * Only recolours the query button; taps still go through checkoutAppraisementParams. Colour is
     * not required, while model, date, place and mileage text all must be non-empty.
     */
    private void checkEnableCommit() {
        boolean isEnable = true;
        String tempStr = viewCarStyleTextview.getText().toString().trim();
        if (TextUtils.isEmpty(tempStr)) {
            isEnable = false;
        }
        tempStr = viewCarLicenseDateTextview.getText().toString().trim();
        if (TextUtils.isEmpty(tempStr)) {
            isEnable = false;
        }
        tempStr = viewCarPlaceTextview.getText().toString().trim();
        if (TextUtils.isEmpty(tempStr)) {
            isEnable = false;
        }
        tempStr = viewMileageEditor.getText().toString().trim();
        if (TextUtils.isEmpty(tempStr)) {
            isEnable = false;
        }

        if (isEnable) {
            txtFreeSearch.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_dark_blue_color_round));
        } else {
            txtFreeSearch.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_color_round));
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quick_valuation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound after the base class inflates the layout; the unbinder is released in
        // onDestroyView, after which the bound views must not be used.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void getQuickValuaionInfo(QuickValuationModel quickValuationModel) {
        // A null model is ignored without any message.
        if (quickValuationModel == null) {
            return;
        }
        Intent intent = new Intent(getContext(), QuickValuationActivity.class);
        Bundle bundle = new Bundle();
        // The result screen receives the model, the current VIN and a fixed source label.
        bundle.putSerializable("freeValuationModel", quickValuationModel);
        bundle.putString("vin", vin);
        bundle.putString("from", "估值查询");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void getQuickValuaionInfoFailed(String msg) {
        ShowDialogTool.showCenterToast(getContext(), msg);
    }

    @Override
    public void getGoodsPrice(String price) {
        // An empty price hides the VIN recognition row; otherwise the row shows the price text.
        if (EmptyUtils.isEmpty(price)) {
            rlVinRecognition.setVisibility(View.GONE);
        } else {
            rlVinRecognition.setVisibility(View.VISIBLE);
            txtDiscernBrand.setText(price);
        }
    }
}
