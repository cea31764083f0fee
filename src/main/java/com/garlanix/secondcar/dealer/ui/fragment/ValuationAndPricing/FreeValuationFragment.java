/*
 * Collects the inputs for a free used-car valuation (car style, registration month, plate city,
 * colour and mileage) and sends them through FreeValuationPresenter, which answers through
 * getFreeValuaionInfo or getFreeValuaionInfoFailed. Each input is chosen in a child activity or
 * popup and comes back through onActivityResult or a callback. That path updates the fields and
 * labels, writes the state to ACache with setCache and repaints the query button with
 * checkEnableCommit. initView first restores the cache with getCache and then applies a style or
 * VIN passed in the host activity's intent. The registration month also yields mMonths, the car's
 * age in months, which caps the mileage that is accepted.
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

import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.ChooseColor;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleSettingsModel;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.SelectCitysResult;
import com.garlanix.secondcar.dealer.bean.valuation.FreeValuationModel;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.FreeValuationPresenter;
import com.garlanix.secondcar.dealer.tools.ShowDialogTool;
import com.garlanix.secondcar.dealer.ui.activity.ChooseCarStyle.ChooseCarInfoActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.FreeValuationActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationTimeSheetActivity;
import com.garlanix.secondcar.dealer.ui.activity.common.SelectCityActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.RechargeJBActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.ValuationPriceRecordContainerActivity;
import com.garlanix.secondcar.dealer.utils.CacheValuationUtils;
import com.garlanix.secondcar.dealer.utils.ClickControlTool;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.MileageInputFilter;
import com.garlanix.secondcar.dealer.utils.StringUtil;
import com.garlanix.secondcar.dealer.utils.simplecache.ACache;
import com.garlanix.secondcar.dealer.view.IFreeValuationView;
import com.garlanix.secondcar.dealer.widget.SelectColorAndTypeAndLevelPop;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Map;

/**
 * Views are bound by ButterKnife in onCreateView and released in onDestroyView, so the bound
 * fields are only usable between those two calls.
 */
public class FreeValuationFragment extends BaseMVPFragment<IFreeValuationView, FreeValuationPresenter>
        implements IFreeValuationView {

    @BindView(R.id.rl_vin_recognition)
    RelativeLayout rlVinRecognition;
    @BindView(R.id.img_vin)
    ImageView imgVin;
    @BindView(R.id.txt_discern_brand)
    TextView txtDiscernBrand;

    @BindView(R.id.view_car_style_container)
    RelativeLayout viewCarStyleContainer;
    @BindView(R.id.view_car_style_text_label)
    TextView viewCarStyleTextLabel;
    @BindView(R.id.view_car_style_textview)
    TextView viewCarStyleTextview;

    @BindView(R.id.view_car_license_date_container)
    RelativeLayout viewCarLicenseDateContainer;
    @BindView(R.id.view_car_license_date_label)
    TextView viewCarLicenseDateLabel;
    @BindView(R.id.view_car_license_date_textview)
    TextView viewCarLicenseDateTextview;

    @BindView(R.id.view_car_place_container)
    RelativeLayout viewCarPlaceContainer;
    @BindView(R.id.view_car_place_label)
    TextView viewCarPlaceLabel;
    @BindView(R.id.view_car_place_textview)
    TextView viewCarPlaceTextview;

    // 车辆颜色
    @BindView(R.id.view_car_color_container)
    RelativeLayout viewCarColorContainer;
    @BindView(R.id.view_car_color_text_label)
    TextView viewCarColorTextLabel;
    @BindView(R.id.view_car_color_textview)
    TextView viewCarColorTextview;

    @BindView(R.id.mileage_layout)
    RelativeLayout mileageLayout;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.view_mileage_editor)
    EditText viewMileageEditor;
    @BindView(R.id.view_mileage_unit)
    TextView viewMileageUnit;
    @BindView(R.id.view_mileage_label)
    TextView viewMileageLabel;

    @BindView(R.id.ll_free_view)
    LinearLayout llFreeView;
    @BindView(R.id.txt_free_search)
    TextView txtFreeSearch;
    @BindView(R.id.txt_valuation_record)
    TextView txtValuationRecord;

    /**
     * Plate city id and name, filled from the city picker or the cache; the id is sent as cityId
     * in the request.
     */
    private String cityId;
    private String cityName;
    /**
     * Selected car style; its id becomes styleid, and its min and max years bound the registration
     * picker.
     */
    private JzgCarChooseStyle jzgCarChooseStyle;
    private int mMonth;

    /**
     * Last accepted mileage text; afterTextChanged only updates it when the entry passes the
     * monthly limit.
     */
    private String mileage;
    private int mYear;
    /**
     * Request codes are 100 for the city picker and 0x1010 for the registration month sheet; the
     * style chooser uses the literal 1, and onActivityResult also handles 999.
     */
    private final int selectCityReqCode = 100;
    private final int INTENT_REQUEST_TIME = 0x1010;
    /**
     * Registration month stored as "year-month" with no zero padding, for example "Y-5"; getParams
     * appends "-01" to form regDate.
     */
    private String mRequestTime;
    private int selectYear;
    private int selectMonth;
    private final int TO_GET_CITY = 0x1002;
    private ACache mACache;
    /**
     * Car age in months, derived from the registration month; -1 means no month is known, and the
     * mileage check then falls back to a fixed limit of 1.
     */
    private int mMonths = -1;
    /**
     * True only from initAfterOnCreate until initView first shows a style, so the date and mileage
     * reset for an incoming VIN plus style happens once.
     */
    private boolean isInit = false;
    /**
     * Used both as the colour group passed to SelectColorAndTypeAndLevelPop and as the source tag
     * set on ChooseColor.
     */
    private String CHOOSECOLOR = "chooseCarColor";
    private String styleid;
    /**
     * Colour id sent in the request; it stays 0 if no colour was chosen or cached, since colour is
     * not checked before querying.
     */
    private int colorId = 0;
    private String mCarColor;
    private int mColorCheckedPosition;
    /**
     * Last chosen colour; it is cached only when non-null, so setting it to null does not remove
     * the cached copy.
     */
    public ChooseColor selectedColor;
    private SelectColorAndTypeAndLevelPop selecteColorPop = null;
    private String FROMTYPE = "OldValuationChooseCarColor";
    private SelectColorAndTypeAndLevelPop.SelectColorInterface selectColorInterface;
    /**
     * VIN taken from the intent, a returned result or the cache; it is passed to the records
     * screen and the result screen.
     */
    private String vin;

    Unbinder unbinder;

    @Override
    protected FreeValuationPresenter createPresenter() {
        // The presenter holds the view through a WeakReference so it does not keep the fragment
        // alive.
        return new FreeValuationPresenter(new WeakReference<>(this));
    }

    @Override
    protected void initAfterOnCreate() {
        // Must be set before initView so that the first display of a style can clear date and
        // mileage for a new VIN.
        isInit = true;
        initView();
        checkEnableCommit();
    }

    /**
     * Restores state from ACache, lets intent extras override it, fills the labels, then attaches
     * the mileage watcher and input filter.
     */
    public void initView() {
        if (mACache == null) {
            mACache = ACache.get(DealerApp.app);
        }

        // getCache does not restore styleid or colorId; they are rebuilt below from the cached
        // style and colour.
        getCache();

        JzgCarChooseStyle style = null;
        String vin = "";
        if (getActivity() != null) {
            style = (JzgCarChooseStyle) getActivity().getIntent().getSerializableExtra("style");
            vin = getActivity().getIntent().getStringExtra("vin");
        }

        // A VIN without a style starts a new valuation. The extra is removed so later initView
        // calls do not reset again, and style, date, mileage and style id are cleared and written
        // back to the cache.
        if (!TextUtils.isEmpty(vin) && style == null) {
            this.vin = getActivity().getIntent().getStringExtra("vin");
            getActivity().getIntent().removeExtra("vin");
            jzgCarChooseStyle = null;
            mRequestTime = "";
            mileage = null;
            styleid = "";
            setCache();
        }

        // A passed style replaces the cached one; a VIN is kept alongside it only when non-empty.
        if (style != null) {
            jzgCarChooseStyle = style;
            if (!TextUtils.isEmpty(vin)) {
                this.vin = vin;
            }
        }

        if (jzgCarChooseStyle != null) {
            String modelName = jzgCarChooseStyle.getFullName() ;
            if (!TextUtils.isEmpty(modelName)) {
                viewCarStyleTextview.setText(modelName);

                // A VIN arriving with a style on first init clears date and mileage, since the
                // cached ones may belong to another car; the setCache below stores the cleared
                // values.
                if (!TextUtils.isEmpty(vin) && style != null && isInit) {
                    mRequestTime = "";
                    mileage = null;
                }

                isInit = false;

                // styleid is set only when the style has a non-empty full name; otherwise it keeps
                // its old, possibly empty, value and the query is refused.
                styleid = jzgCarChooseStyle.getId() + "";
                setCache();
            }

            // 重设一些值
            viewCarLicenseDateTextview.setText("");

        }

        // Rebuilds the date label and mMonths from the stored month, refilling the label cleared
        // above. For "Y-3" with today in month 7 of year Y+2, mMonths = 2*12 + 7 - 3 = 28.
        if (!TextUtils.isEmpty(mRequestTime)) {
            int year = Integer.valueOf(mRequestTime.split("-")[0]);
            int month = Integer.valueOf(mRequestTime.split("-")[1]);
            viewCarLicenseDateTextview.setText(mRequestTime.split("-")[0] + "年" + mRequestTime.split("-")[1] + "月");
            int years = Calendar.getInstance().get(Calendar.YEAR);
            int months = Calendar.getInstance().get(Calendar.MONTH) + 1;
            mMonths = (years - year) * 12 + months - month;

        }
        if (!TextUtils.isEmpty(cityName)) {
            viewCarPlaceTextview.setText(cityName);
        }

        // mileage is null only when nothing was cached; the VIN branch's setCache turns it into an
        // empty string.
        if (mileage != null) {
            viewMileageEditor.setText(mileage);
        }

        // colorId, the label and the popup's checked position come back from the cached colour
        // object.
        if (selectedColor != null) {
            colorId = selectedColor.getColorid();
            viewCarColorTextview.setText(selectedColor.getTextname());
            mColorCheckedPosition = selectedColor.getCheckedposition();
            mCarColor = selectedColor.getTextname();
        }

        // The filter replaces any filters the editor had; the watcher keeps mileage, cache and
        // button state in step with typing.
        viewMileageEditor.addTextChangedListener(mMileageEditorTexWatcher);
        MileageInputFilter filter = new MileageInputFilter(getContext());
        viewMileageEditor.setFilters(new InputFilter[]{filter});

    }

    @OnClick({R.id.txt_free_search, R.id.view_car_color_container,
            R.id.view_car_style_container,R.id.view_car_place_container,
            R.id.view_car_license_date_container,R.id.txt_valuation_record,R.id.rl_vin_recognition})
    public void onClick(View v) {
        switch (v.getId()) {
            // When goLoginActivityIfNoLogin returns true the click stops there; otherwise
            // RechargeJBActivity opens with a recharge_from label.
            case R.id.rl_vin_recognition:
                if(getAccountHelper().goLoginActivityIfNoLogin(getContext())){
                    return;
                }
                Intent intent1 = new Intent(getActivity(), RechargeJBActivity.class);
                intent1.putExtra("recharge_from", "保险理赔");
                startActivity(intent1);
                break;
            // Opens the record list with the current VIN, which may be an empty string after
            // setCache.
            case R.id.txt_valuation_record:
                Intent intent2 = new Intent(getContext(), ValuationPriceRecordContainerActivity.class);
                intent2.putExtra("key_valuation_price_record", 1);
                intent2.putExtra("vin",vin);
                jumpWithParams(intent2,false);
                break;
            // The presenter is called only after every check passes, but the click is counted
            // either way.
            case R.id.txt_free_search:
                if (checkoutAppraisementParams()) {
                    mPresenter.getFreeValuaionInfo(getParams());
                }
                CountClickTool.onEvent(getActivity(), "valuation_free_query_times");
                break;
            case R.id.view_car_color_container://车辆颜色
                // Proceeds only when ClickControlTool.isCanToClick allows it, as the date and
                // style rows also do. A fresh ChooseColor is built on each click; the previous
                // checked position is reused only when a colour name is known, otherwise the popup
                // starts at 0.
                if (ClickControlTool.isCanToClick()) {
                    //车辆颜色选择器
                    if (!TextUtils.isEmpty(mCarColor)) {
                        selectedColor = new ChooseColor();
                        //颜色的来源 以方便判断按哪个分组进行颜色筛选
                        selectedColor.setFrom(CHOOSECOLOR);
                        selectedColor.setCheckedposition(mColorCheckedPosition);
                    } else {
                        selectedColor = new ChooseColor();
                        //颜色的来源 以方便判断按哪个分组进行颜色筛选
                        selectedColor.setFrom(CHOOSECOLOR);
                        selectedColor.setCheckedposition(0);
                    }

                    // A new popup is created on each click with llFreeView passed to it, and its
                    // callback is attached afterwards.
                    selecteColorPop = new SelectColorAndTypeAndLevelPop(getActivity(),
                            llFreeView, selectedColor, CHOOSECOLOR, FROMTYPE);
                    selectColorInterface = new SelectColorAndTypeAndLevelPop.SelectColorInterface() {
                        @Override
                        public void selectColor(ChooseColor currentColor) {
                            // The popup's choice replaces selectedColor and the derived id, label
                            // and position, is cached, and then the button is refreshed.
                            if (currentColor != null) { //车辆颜色
                                selectedColor = currentColor;
                                colorId = currentColor.getColorid();
                                viewCarColorTextview.setText(currentColor.getTextname());
                                mColorCheckedPosition = currentColor.getCheckedposition();
                                mCarColor = currentColor.getTextname();
                                setCache();
                                checkEnableCommit();
                            }
                        }
                    };
                    selecteColorPop.setSelectColorInterface(selectColorInterface);
                }

                break;
            case R.id.view_car_license_date_container:
                if (ClickControlTool.isCanToClick()) {
                    // The date sheet needs the style's year range, so without a style id it shows
                    // a toast and returns.
                    if (TextUtils.isEmpty(styleid)) {
                        ShowDialogTool.showCenterToast(getContext(), "请选择品牌车型");
                        return;
                    }

                    if (jzgCarChooseStyle != null) {
                        // If either year bound is missing the click does nothing; StringUtil
                        // splits each bound into a year and a month, which are passed as separate
                        // extras.
                        if (!TextUtils.isEmpty(jzgCarChooseStyle.getMaxYEAR()) && !TextUtils.isEmpty(jzgCarChooseStyle.getMinYEAR())) {

                            Intent intent = new Intent(getContext(), ValuationTimeSheetActivity.class);
                            intent.putExtra("Maxyear", StringUtil.getYear4String(jzgCarChooseStyle.getMaxYEAR()));
                            intent.putExtra("Minyear", StringUtil.getYear4String(jzgCarChooseStyle.getMinYEAR()));
                            intent.putExtra("MaxMonth", StringUtil.getMonth4String(jzgCarChooseStyle.getMaxYEAR()));
                            intent.putExtra("MinMonth", StringUtil.getMonth4String(jzgCarChooseStyle.getMinYEAR()));
                            startActivityForResult(intent, INTENT_REQUEST_TIME);
                        }

                    }
                }
                break;
            case R.id.view_car_place_container:
                // The city picker is opened through jumpForResult with a mode flag; its answer
                // returns under selectCityReqCode.
                Intent intent3 = new Intent(getContext(), SelectCityActivity.class);
                intent3.putExtra("flag_mode_key", 134217730);
                jumpForResult(intent3, selectCityReqCode);
                break;
            case R.id.view_car_style_container:
                if (ClickControlTool.isCanToClick()) {
                    // The chooser is set up with inSale 0 and isEstimate 1 and given the current
                    // style, which may be null; the result comes back under request code 1.
                    ChooseStyleSettingsModel mChooseStyleSettings = new ChooseStyleSettingsModel();
                    mChooseStyleSettings.setInSale(0);
                    mChooseStyleSettings.setIsEstimate(1);
                    mChooseStyleSettings.setmChooseStyle(jzgCarChooseStyle);
                    if (jzgCarChooseStyle != null && !TextUtils.isEmpty(jzgCarChooseStyle.getBrandName())) {
                        mChooseStyleSettings.setmChooseStyle(jzgCarChooseStyle);
                    }
                    Intent intent4 = new Intent(getContext(), ChooseCarInfoActivity.class);
                    intent4.putExtra("get_choose_view_settings_model", mChooseStyleSettings);
                    startActivityForResult(intent4, 1);
                    ((Activity)getContext()).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
        }
    }

    /**
     * Builds the request from fields, not labels: styleid, mRequestTime plus "-01", cityId,
     * colorId, and the editor's mileage after StringUtil.convertMileageUnit. It is called only
     * after checkoutAppraisementParams has checked style, city, date and mileage.
     */
    public Map<String, String> getParams() {
        String mieage = viewMileageEditor.getText().toString().trim();
        return RequestParameterBuilder.builder()
                .putParameter("styleId", styleid)
                .putParameter("regDate", mRequestTime + "-01")
                .putParameter("cityId", cityId)
                .putParameter("colorId", colorId)
                .putParameter("mileage", StringUtil.convertMileageUnit(mieage)).build();
    }

    /**
     * 存入缓存
     */
    private void setCache() {
        // Null or empty values become empty strings, both in the fields and in what is written, so
        // each key is stored as a string.
        if (TextUtils.isEmpty(cityId))
            cityId = "";
        if (TextUtils.isEmpty(cityName))
            cityName = "";
        if (TextUtils.isEmpty(mRequestTime))
            mRequestTime = "";
        if (TextUtils.isEmpty(mileage))
            mileage = "";
        if (TextUtils.isEmpty(vin))
            vin = "";

        if (selectedColor != null) {
            mACache.put("selectedColor", selectedColor);
        }

        // The style is written even when null, while the colour is written only when set.
        mACache.put("jzgCarChooseStyle", jzgCarChooseStyle);
        mACache.put("cityId", cityId);
        mACache.put("cityName", cityName);
        mACache.put("registerDate", mRequestTime);
        mACache.put("mileage", mileage);
        mACache.put("vin", vin);
    }

    /**
     * 获取缓存
     */
    private void getCache() {
        // Reads every key setCache writes; mACache must already exist, which initView ensures
        // before calling this.
        jzgCarChooseStyle = (JzgCarChooseStyle) mACache.getAsObject("jzgCarChooseStyle");
        cityId = mACache.getAsString("cityId");
        cityName = mACache.getAsString("cityName");
        mRequestTime = mACache.getAsString("registerDate");
        mileage = mACache.getAsString("mileage");
        vin = mACache.getAsString("vin");
        selectedColor = (ChooseColor) mACache.getAsObject("selectedColor");
    }

    /**
     * Checks run in order and stop at the first failure with a toast: style id, city label, date
     * label, non-empty mileage, positive mileage, then mileage per month.
     */
    private boolean checkoutAppraisementParams() {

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

        String mileage = viewMileageEditor.getText().toString().trim();
        if (TextUtils.isEmpty(mileage)) {
            ShowDialogTool.showCenterToast(getContext(), "请输入行驶里程");
            return false;
        }

        // "0" and "0." are caught as text before parsing; any other value of zero or less fails
        // the numeric compare.
        if (mileage.equals("0") || mileage.equals("0.")
                || Double.compare(Double.valueOf(mileage), 0) <= 0) {
            ShowDialogTool.showCenterToast(getContext(), "请输入正确里程数");
            return false;
        }

        // The limit equals the car's age in months, so with mMonths 28 an entry of 28 passes and
        // 28.5 fails. With no known age (-1) the limit is 1; with an age of 0, any positive
        // mileage fails.
        try {
            double mile = Double.valueOf(viewMileageEditor.getText().toString().trim());
            if (mMonths != -1) {
                if (mile > mMonths) {
                    ShowDialogTool.showCenterToast(getContext(), "月均行驶里程需小于1万公里");
                    return false;
                }
            } else {
                if (mile > 1) {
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
        // Request 0x1001 with result 0x1001 or 0x1002 only dismisses ShowDialogTool's self view
        // dialog, and this runs before the null-data check.
        if (requestCode == 0x1001 && resultCode == 0x1001) {
            ShowDialogTool.dismissSelfViewDialog();
        }
        if (requestCode == 0x1001 && resultCode == 0x1002) {
            ShowDialogTool.dismissSelfViewDialog();
        }

        // Every case below needs returned data; a pick that returns no intent leaves the state
        // unchanged.
        if (data == null) return;

        switch (requestCode) {
            // A returned style resets date and mileage. The VIN is replaced by the returned one
            // even when absent, and setCache then stores an empty string.
            case 999:
                jzgCarChooseStyle = (JzgCarChooseStyle)data.getSerializableExtra("style");
                if (jzgCarChooseStyle != null) {
                    viewCarStyleTextview.setText(jzgCarChooseStyle.getFullName());
                    styleid = jzgCarChooseStyle.getId() + "";
                    mRequestTime = "";
                    mileage = "";
                }
                vin = data.getStringExtra("vin");
                //存入缓存
                setCache();
                // Both labels are cleared even if no style came back; clearing the editor also
                // fires the watcher, which caches the empty mileage.
                viewCarLicenseDateTextview.setText("");
                viewMileageEditor.setText("");
                break;
            // The city is taken from the located city first, then the hot-city pick, then the list
            // pick; nothing changes if the chosen one is null.
            case selectCityReqCode:
                SelectCitysResult selectCitysResult = null;
                if (data != null) {
                    selectCitysResult = (SelectCitysResult) data.getSerializableExtra("select_citys_result");
                    CityBean cityBean = null;
                    if (selectCitysResult.locationCity != null) {
                        cityBean = selectCitysResult.locationCity;
                    } else if (selectCitysResult.hotCitys != null && selectCitysResult.hotCitys.getCityBean() != null) {
                        cityBean = selectCitysResult.hotCitys.getCityBean();
                    } else {
                        cityBean = selectCitysResult.city;
                    }
                    if (cityBean != null) {
                        cityName = cityBean.name;
                        cityId = cityBean.id + "";
                        viewCarPlaceTextview.setText(cityName);
                        //存入缓存
                        setCache();
                        checkEnableCommit();
                    }
                }
                break;
            case INTENT_REQUEST_TIME:
                // A missing extra gives -1 for year or month. mMonths is derived the same way as
                // in initView: month 3 of year Y, with today in month 7 of year Y+2, gives 28.
                selectYear = data.getIntExtra("year", -1);
                selectMonth = data.getIntExtra("month", -1);
                mRequestTime = selectYear + "-" + selectMonth;
                viewCarLicenseDateTextview.setText(selectYear + "年" + selectMonth + "月");

                int years = Calendar.getInstance().get(Calendar.YEAR);
                int months = Calendar.getInstance().get(Calendar.MONTH) + 1;
                mMonths = (years - selectYear) * 12 + months - selectMonth;
                //存入缓存
                setCache();
                checkEnableCommit();
                break;
            // Result of the style chooser started with code 1; unlike 999, it keeps the VIN and
            // caches only when a style came back.
            case 1:
                jzgCarChooseStyle = (JzgCarChooseStyle) data.getSerializableExtra("mQueryCarStyle");
                if (jzgCarChooseStyle != null) {
                    viewCarStyleTextview.setText(jzgCarChooseStyle.getFullName());
                    styleid = jzgCarChooseStyle.getId() + "";
                    mRequestTime = "";
                    mileage = "";

                    //存入缓存
                    setCache();
                }
                // Cleared even without a new style; the editor change passes through the watcher,
                // which caches the empty mileage.
                viewCarLicenseDateTextview.setText("");
                viewMileageEditor.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Null results are ignored. Otherwise the result activity opens with the model and VIN, and
     * when isLoginFromLocal is false the result is also stored through CacheValuationUtils.
     */
    @Override
    public void getFreeValuaionInfo(FreeValuationModel freeValuationModel) {
        if (freeValuationModel == null)
            return;

        Intent intent = new Intent(getContext(), FreeValuationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("freeValuationModel", freeValuationModel);
        bundle.putString("vin", vin);
        bundle.putString("from", "估值查询");
        intent.putExtras(bundle);
        startActivity(intent);

        if (!getAccountHelper().isLoginFromLocal(getActivity())) {//执行缓存
            CacheValuationUtils.addCacheListBean(getActivity(), freeValuationModel);
        }

    }

    /**
     * Shows the presenter's failure message as a toast.
     */
    @Override
    public void getFreeValuaionInfoFailed(String message) {
        ShowDialogTool.showCenterToast(getContext(), message);
    }

    /**
     * Runs after each edit, including the setText calls made by initView and onActivityResult.
     */
    private TextWatcher mMileageEditorTexWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An entry over the monthly limit shows a toast and returns, so mileage and the cache
            // keep the previous value; an empty entry skips the check and is stored.
            String mieage = viewMileageEditor.getText().toString().trim();
            if (!TextUtils.isEmpty(mieage)) {
                if (mMonths != -1) {
                    if (Double.valueOf(mieage) > mMonths) {
                        ShowDialogTool.showCenterToast(getContext(), "月均行驶里程需小于1万公里");
                        return;
                    }
                } else {
                    if (Double.valueOf(mieage) > 1) {
                        ShowDialogTool.showCenterToast(getContext(), "月均行驶里程需小于1万公里");
                        return;
                    }
                }
            }
            mileage = viewMileageEditor.getText().toString().trim();
            //存入缓存
            setCache();
            checkEnableCommit();

        }
    };

    /**
     * Only the button background switches between two drawables, so the button stays clickable and
     * checkoutAppraisementParams does the real validation. Validity reads the four labels, so
     * colour is not required.
     */
    private void checkEnableCommit() {
        boolean isValid = true;
        isValid = !TextUtils.isEmpty(viewCarStyleTextview.getText().toString().trim()) && isValid;
        isValid = !TextUtils.isEmpty(viewCarLicenseDateTextview.getText().toString().trim()) && isValid;
        isValid = !TextUtils.isEmpty(viewCarPlaceTextview.getText().toString().trim()) && isValid;
        isValid = !TextUtils.isEmpty(viewMileageEditor.getText().toString().trim()) && isValid;

        if (isValid) {
            txtFreeSearch.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_dark_blue_color_round));
        } else {
            txtFreeSearch.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_color_round));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Layout resource this fragment supplies to its base class.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quick_valuation;
    }

}
