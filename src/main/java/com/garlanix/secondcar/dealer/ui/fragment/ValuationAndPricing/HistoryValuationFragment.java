/*
 * Collects the inputs for a paid vehicle history pricing order (VIN, car style, first registration
 * month, city and mileage), validates them and hands an order request to the host pay activity.
 * Each field is mirrored into an ACache under fixed keys by setCache, and getCache reloads them.
 * This lets the form survive leaving the screen, and initView rebuilds its views from the cache
 * rather than from the fields directly. Picker screens for style, date, city, VIN recognition,
 * camera and gallery return through onActivityResult, which updates the fields, writes the cache
 * and refreshes the submit button's look. After payment, returnOrder branches on the order status
 * to show a dialog, open the record list or ask the presenter for the finished report; onSuccess
 * opens a HistoryValuationModel in the result screen.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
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

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.FileUtils;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.garlanix.lib.slp.activity.SelectPhotoActivity;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.bean.LicenseBean;
import com.garlanix.secondcar.dealer.bean.SelectLocalPhotoExtra;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleSettingsModel;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.SelectCitysResult;
import com.garlanix.secondcar.dealer.bean.pay.AdvanceOrderBean;
import com.garlanix.secondcar.dealer.bean.pay.JBRechargeBean;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationPriceBean;
import com.garlanix.secondcar.dealer.bean.valuation.MemberPrivilegeBean;
import com.garlanix.secondcar.dealer.dialog.OrderDialogUtils;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.HistoryValuationPresenter;
import com.garlanix.secondcar.dealer.tools.ShowDialogTool;
import com.garlanix.secondcar.dealer.ui.activity.ChooseCarStyle.ChooseCarInfoActivity;
import com.garlanix.secondcar.dealer.ui.activity.LoginActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.HistoryValuationActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationTimeSheetActivity;
import com.garlanix.secondcar.dealer.ui.activity.common.SelectCityActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.RechargeJBActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.HistoryValuationRecordActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.VinRecognitionActivity;
import com.garlanix.secondcar.dealer.ui.camera.VehicleLicenseCameraActivity;
import com.garlanix.secondcar.dealer.utils.CarVINCheck;
import com.garlanix.secondcar.dealer.utils.CheckPermissionUtils;
import com.garlanix.secondcar.dealer.utils.ClickControlTool;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.ImageCompressor;
import com.garlanix.secondcar.dealer.utils.InputLowerToUpper;
import com.garlanix.secondcar.dealer.utils.MileageInputFilter;
import com.garlanix.secondcar.dealer.utils.MyToast;
import com.garlanix.secondcar.dealer.utils.StringUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.simplecache.ACache;
import com.garlanix.secondcar.dealer.view.IHistoryValuationView;
import com.garlanix.secondcar.dealer.view.pay.IBasePayView;
import com.garlanix.secondcar.dealer.widget.ActionSheet;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Serves as the MVP view for HistoryValuationPresenter and as a pay view; its own ActionSheet
 * listener methods at the end are empty, because the camera sheet uses a separate anonymous
 * listener.
 */
public class HistoryValuationFragment extends BaseMVPFragment<IHistoryValuationView, HistoryValuationPresenter>
        implements IHistoryValuationView, IBasePayView, ActionSheet.ActionSheetListener {
    @BindView(R.id.view_car_recharge_textview)
    TextView viewCarRechargeTextview;
    @BindView(R.id.view_car_recharge_text_label)
    TextView viewCarRechargeTextLabel;
    @BindView(R.id.tv_jb_text)
    TextView tvJBText;
    @BindView(R.id.view_car_recharge_container)
    RelativeLayout viewCarRechargeContainer;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.txt_discern_brand)
    TextView txtDiscernBrand;
    @BindView(R.id.tvHisPriceRecord)
    TextView tvHisPriceRecord;
    @BindView(R.id.view_car_frame_container)
    RelativeLayout viewCarFrameContainer;
    @BindView(R.id.view_car_frame_text_label)
    TextView viewCarFrameTextLabel;
    @BindView(R.id.view_car_frame_textview)
    public EditText viewCarFrameTextview;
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
    @BindView(R.id.iv_arrow2)
    ImageView ivArrow2;
    @BindView(R.id.view_car_place_container)
    RelativeLayout viewCarPlaceContainer;
    @BindView(R.id.view_car_place_label)
    TextView viewCarPlaceLabel;
    @BindView(R.id.view_car_place_textview)
    TextView viewCarPlaceTextview;
    @BindView(R.id.iv_arrow3)
    ImageView ivArrow3;
    @BindView(R.id.mileage_layout)
    RelativeLayout mileageLayout;
    @BindView(R.id.view_mileage_label)
    TextView viewMileageLabel;
    @BindView(R.id.view_mileage_editor)
    EditText viewMileageEditor;
    @BindView(R.id.view_mileage_unit)
    TextView viewMileageUnit;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow1;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.rl_car_frame_num)
    RelativeLayout rlCarFrameNum;
    @BindView(R.id.img_vin)
    ImageView imgVin;
    @BindView(R.id.txt_free_search)
    TextView txtFreeSearch;
    /**
     * Request code for the city picker; onActivityResult matches on it, so it must differ from the
     * other codes handled there (1, 999, 1024, 1025, 2150 and INTENT_REQUEST_TIME).
     */
    private final int selectCityReqCode = 0x64;
    private BigDecimal balance;
    private JzgCarChooseStyle jzgCarChooseStyle;
    private String mileage;
    private String styleid;
    /**
     * Current VIN as typed; the VIN text watcher overwrites it on every edit, and checkValues
     * stores an upper-cased copy before the order is built.
     */
    private String vin = "";
    /**
     * Standard VIN length; longer input is truncated to it, and only a value of exactly this
     * length can pass checkValues.
     */
    private final int VIN_LENGTH = 17;
    private ACache mACache;
    private String cityId;
    private String cityName;
    /**
     * First registration as "year-month" without zero padding, e.g. "2019-7"; initView splits it
     * on the dash and loginStatus sends it with "-01" appended.
     */
    private String mRequestTime;
    private final int INTENT_REQUEST_TIME = 0x1010;
    private int mYear;
    private int mMonth;
    private int selectYear;
    private int selectMonth;
    private final int TO_GET_CITY = 0x1002;
    private String mMileage;
    private CarVINCheck carVINCheck;
    /**
     * Months between the registration month and now, or -1 while no date is known; it is the upper
     * bound for the mileage value, and -1 makes that bound 1.
     */
    private int mMonths = -1;
    private List<JBRechargeBean> list = new ArrayList<>();
    private int indexPosition;
    private int num;
    private Unbinder unbinder;
    private String updateTime;
    private String orderId;
    private HistoryValuationModel data;
    private AdvanceOrderBean advanceOrderBean;
    private OrderStatusBean orderStatus;
    private boolean ifCouldClick = false;
    /**
     * Becomes false only when the launching intent carries both a style and a VIN; initView then
     * drops the cached date and mileage once and sets it back to true.
     */
    private boolean isIntentParamsNull = true;

    /**
     * Reads the cache first, then lets intent extras override it, writing each override back with
     * setCache before initView runs. The order matters because initView calls getCache again and
     * would otherwise replace these fields with the older cached values.
     */
    @Override
    protected void initAfterOnCreate() {
        mACache = ACache.get(DealerApp.app);
        if (mACache != null) {
            getCache();
        }
        carVINCheck = CarVINCheck.getInstance();
        JzgCarChooseStyle style = null;
        String vin = "";
        if (getActivity() != null) {
            style = (JzgCarChooseStyle) getActivity().getIntent().getSerializableExtra("style");
            vin = getActivity().getIntent().getStringExtra("vin");

            if (style != null && vin != null) {
                isIntentParamsNull = false;
            }
        }

        // A VIN arriving without a style starts a fresh form: style, date, mileage and style id
        // are cleared and saved, so no details from an earlier car stay next to the new VIN.
        if (!TextUtils.isEmpty(vin) && style == null) {
            this.vin = getActivity().getIntent().getStringExtra("vin");
            // Removing the extra means a later pass reads the VIN from the cache instead of
            // applying the intent value again.
            getActivity().getIntent().removeExtra("vin");
            this.jzgCarChooseStyle = null;
            this.mRequestTime = "";
            this.mileage = "";
            this.styleid = "";
            setCache();


        }
        // A style extra replaces the cached style; the date and mileage are cleared later in
        // initView, and only when a VIN came with it.
        if (!EmptyUtils.isEmpty(style)) {
            this.jzgCarChooseStyle = style;
            setCache();

        }
        if (!EmptyUtils.isEmpty(vin)) {
            this.vin = vin;
            getActivity().getIntent().removeExtra("vin");
            setCache();

        }

        initView();
        checkEnableCommit();
    }

    public EditText getVinEditText() {
        return viewCarFrameTextview;
    }

    @Override
    public void createOrderResult(AdvanceOrderBean data) {
        this.advanceOrderBean = data;
        orderId = advanceOrderBean.orderId;
    }

    @Override
    public void getOrderStatusResult(OrderStatusBean data) {

    }

    @Override
    public void payFailure() {

    }

    @Override
    public void paySuccessfully(OrderStatusBean status) {

    }

    @Override
    public void getVipInfoSuccess(MemberPrivilegeBean vipinfo) {

    }

    @Override
    public void getVipInfoFailure(String message) {

    }

    /**
     * Goods name reported through IBasePayView; the same label is used as recharge_from and in the
     * recharge click event.
     */
    @Override
    public String getGoodName() {
        return "车史定价";
    }

    /**
     * Shows the price row only when a price string is present; a null bean or an empty price hides
     * the whole row, so no earlier price stays visible after a refresh.
     */
    @Override
    public void getHistoryValuationInfo(HistoryValuationPriceBean data) {

        if (data == null
                || (data != null && TextUtils.isEmpty(data.getPrice()))) {
            viewCarRechargeContainer.setVisibility(View.GONE);
        } else {
            if (data != null && !TextUtils.isEmpty(data.getPrice())) {
                viewCarRechargeContainer.setVisibility(View.VISIBLE);
                viewCarRechargeTextLabel.setText(data.getPrice());
            }
        }

    }

    /**
     * Logs a pay-success event and opens the result screen with the model; the tag is not checked,
     * so any success reported through this callback opens it.
     */
    @Override
    public void onSuccess(Number tag, HistoryValuationModel data) {
        CountClickTool.onEvent(getActivity(), "valuation_history_pay_success");
        Intent i = new Intent(getActivity(), HistoryValuationActivity.class);
        i.putExtra("historyValuationModel", data);
        i.putExtra("from", "估值查询");
        startActivity(i);

    }

    @Override
    public void onFailure(Number tag, String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_valuation;
    }

    /**
     * The presenter gets a WeakReference, and that reference alone does not keep the fragment
     * reachable.
     */
    @Override
    protected HistoryValuationPresenter createPresenter() {
        return new HistoryValuationPresenter(new WeakReference<>(this));
    }

    /**
     * Rebuilds every view from the state last written by setCache, since it re-reads the cache
     * first, and then installs the mileage filter and watcher and the VIN listeners.
     */
    public void initView() {
        if (mACache == null) {
            mACache = ACache.get(DealerApp.app);
        }
        if (mACache != null) {
            getCache();
        }


        // Reads the balance from the logged-in user's info; with no user info the recharge label
        // keeps its layout text.
        if (getAccountHelper().getUserInfo(getActivity()) != null) {
            balance = getAccountHelper().getUserInfo(getActivity()).balance;
            viewCarRechargeTextview.setText(
                    "立即去充精币");
        }


        if (jzgCarChooseStyle != null) {
            if (jzgCarChooseStyle != null) {
                viewCarStyleTextview.setText(jzgCarChooseStyle.getFullName());
                // When both extras arrived, the stored date and mileage are dropped once, and the
                // flag is reset so that later calls keep what the user enters.
                if (!isIntentParamsNull) {
                    mRequestTime = "";
                    mileage = null;
                    isIntentParamsNull = true;
                }
                styleid = "" + jzgCarChooseStyle.getId();
                setCache();

            }
            // The date label is cleared whenever a style is present; the next block refills it
            // from mRequestTime if a date is still stored, so the label ends empty only when no
            // date remains.
            viewCarLicenseDateTextview.setText("");
        }

        if (!TextUtils.isEmpty(mRequestTime)) {
            String yearStr = mRequestTime.split("-")[0];
            String monthStr = mRequestTime.split("-")[1];
            viewCarLicenseDateTextview.setText(yearStr + "年" + monthStr + "月");
            int nowYear = Calendar.getInstance().get(Calendar.YEAR);
            int nowMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            // Example: registration "2019-7" read in March 2021 gives (2021-2019)*12 + (3-7) = 20
            // months, the mileage bound used by the watcher and by checkValues.
            mMonths = (nowYear - Integer.valueOf(yearStr)) * 12 + (nowMonth - Integer.valueOf(monthStr));
        }
        if (!TextUtils.isEmpty(cityName)) {
            viewCarPlaceTextview.setText(cityName);
        }
        if (mileage != null) {
            viewMileageEditor.setText(mileage);
        }
        viewMileageEditor.addTextChangedListener(mMileageEditorTexWatcher);
        MileageInputFilter MileageInputFilter = new MileageInputFilter(getContext());
        // setFilters replaces any filters already on the field, leaving MileageInputFilter as the
        // only one.
        viewMileageEditor.setFilters(new InputFilter[]{MileageInputFilter});
        if (!TextUtils.isEmpty(vin)) {
            viewCarFrameTextview.setText(vin);
        } else {
            viewCarFrameTextview.setText("");
        }
        // RxTextView emits the current text on subscribe and then on every change; text equal to
        // the stored vin is skipped, so a value just restored or left unchanged is not validated
        // again.
        RxTextView.textChanges(viewCarFrameTextview).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                final int count = charSequence.length();
                if (!viewCarFrameTextview.getText().toString().trim().equals(vin)) {
                    // Position nine of a VIN is the check digit and must be 0-9 or X; any other
                    // character there cuts the text back to its first eight characters, with the
                    // cursor placed after them.
                    if (count >= 9) {
                        char s9 = charSequence.charAt(8);
                        if (((s9 <= '9') && (s9 >= '0')) || ((s9 == 'x') || (s9 == 'X'))) {
                        } else {
                            ShowDialogTool.showCenterToast(getContext(), "第9位只能输入数字或X");
                            viewCarFrameTextview.setText(charSequence.subSequence(0, 8));
                            viewCarFrameTextview.setSelection(8);
                            return;
                        }
                    }
                    // A full 17-character VIN that fails carVINCheck shows an error toast and
                    // returns before checkEnableCommit runs, but the text stays in the field.
                    if ((count == VIN_LENGTH) && !carVINCheck.isVINValid(charSequence.toString())) {
                        ShowDialogTool.showCenterToast(getContext(), "车架号(VIN码)输入错误");
                        return;
                    }

                    // Input longer than 17 characters keeps only the first 17; the setText call
                    // re-enters this listener with the shortened text.
                    if (count > VIN_LENGTH) {
                        viewCarFrameTextview.setText(charSequence.subSequence(0, VIN_LENGTH));
                        viewCarFrameTextview.setSelection(VIN_LENGTH);
                    }
                    checkEnableCommit();
                }


            }

        });
        // Registered after the Rx listener; its afterTextChanged copies the trimmed text into vin
        // and the cache on every edit, including values the Rx listener rejected.
        viewCarFrameTextview.addTextChangedListener(vinTextWatcher);
        // A transformation method only changes how the text is displayed, not the editable
        // content, which is why checkValues upper-cases vin itself.
        viewCarFrameTextview.setTransformationMethod(new InputLowerToUpper());
    }

    /**
     * Validates after each edit. A value above mMonths, or above 1 while mMonths is -1, shows a
     * toast and returns before mileage and the cache are updated, so the field shows the number
     * while the saved value keeps the last accepted one. With mMonths 20, typing 25 warns and
     * stores nothing, while typing 18 is stored.
     */
    private TextWatcher mMileageEditorTexWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String text = viewMileageEditor.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                if (mMonths == -1) {
                    if (Double.valueOf(text) > 1) {
                        ShowDialogTool.showCenterToast(getContext(), "月均行驶里程需小于1万公里");
                        return;
                    }
                } else {
                    if (Double.valueOf(text) > mMonths) {
                        ShowDialogTool.showCenterToast(getContext(), "月均行驶里程需小于1万公里");
                        return;
                    }
                }
            }
            mileage = viewMileageEditor.getText().toString().trim();
            setCache();
            checkEnableCommit();
        }
    };

    private TextWatcher vinTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            vin = viewCarFrameTextview.getText().toString().trim();
            setCache();
            checkEnableCommit();
        }
    };

    /**
     * Refreshes the price each time the screen comes back, for example after the recharge or login
     * screens close.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestGoodPrice();
    }

    /**
     * Asks the presenter for the price of goods number "2" with tag 818; getHistoryValuationInfo
     * is the view method that displays such a price.
     */
    public void requestGoodPrice() {
        Map<String, String> map = RequestParameterBuilder.builder()
                .putRequiredParameter("goodsNo", "2").build();
        mPresenter.getHistoryValuationPriceInfo(818, map);
    }

    /**
     * Turns every null or empty text field into "" before writing all seven keys, so each call
     * stores a complete snapshot; the style object is written without that step. mACache must
     * already be set, and initAfterOnCreate assigns it before any call.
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
        if (TextUtils.isEmpty(styleid)) {
            styleid = "";
        }
        mACache.put("jzgCarChooseStyle", jzgCarChooseStyle);
        mACache.put("cityId", cityId);
        mACache.put("cityName", cityName);
        mACache.put("registerDate", mRequestTime);
        mACache.put("mileage", mileage);
        mACache.put("styleid", styleid);
        mACache.put("vin", vin);
    }

    /**
     * 从缓存中读取上次填写的内容
     */
    private void getCache() {
        // Each key is read in its own try block, so a failure on one key resets only that field to
        // its default while the others still load.
        try {
            jzgCarChooseStyle = (JzgCarChooseStyle) mACache.getAsObject("jzgCarChooseStyle");
        } catch (Exception e) {
            jzgCarChooseStyle = null;
        }
        try {
            cityId = mACache.getAsString("cityId");
        } catch (Exception e) {
            cityId = "";
        }
        try {
            styleid = mACache.getAsString("styleid");
        } catch (Exception e) {
            styleid = "";
        }
        try {
            cityName = mACache.getAsString("cityName");
        } catch (Exception e) {
            cityName = "";
        }
        try {
            mRequestTime = mACache.getAsString("registerDate");
        } catch (Exception e) {
            mRequestTime = "";
        }
        try {
            mileage = mACache.getAsString("mileage");
        } catch (Exception e) {
            mileage = "";
        }
        try {
            vin = mACache.getAsString("vin");
        } catch (Exception e) {
            vin = "";
        }

    }

    /**
     * Clears focus from the VIN field first, then routes by the id of the tapped view.
     */
    @OnClick({R.id.ivCamera, R.id.iv_go, R.id.view_car_recharge_textview, R.id.rl_car_frame_num,
            R.id.tvHisPriceRecord, R.id.txt_free_search, R.id.view_car_license_date_container,
            R.id.view_car_place_container, R.id.view_car_style_container})
    public void onClick(View v) {
        viewCarFrameTextview.clearFocus();
        switch (v.getId()) {
            case R.id.ivCamera:
                ActionSheet.createBuilder(this.getContext(), this.getFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(false).setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, final int index) {
                        // The chosen index is acted on only after the photo permission check calls
                        // back: 0 opens the camera path and 1 opens the gallery.
                        CheckPermissionUtils.checkPhotoPermissions(getActivity(), new Action0() {
                            @Override
                            public void call() {
                                if (index == 0) {
                                    take();
                                } else if (index == 1) {
                                    photo();
                                }
                            }

                        });
                    }
                }).show();
                break;
            case R.id.view_car_recharge_textview:
            case R.id.iv_go:
                // Logged-in users go straight to recharge; others go to login with request code
                // 2150, and onActivityResult opens recharge when that screen returns data.
                if (getAccountHelper().isLoginFromLocal(getActivity())) {
                    CountClickTool.onEvent(getActivity(), "recharge_jb", "车史定价");
                    Intent intent = new Intent(getActivity(), RechargeJBActivity.class);
                    intent.putExtra("recharge_from", "车史定价");
                    startActivity(intent);
                    CountClickTool.onEvent(getActivity(), "valuation_recharge");
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivityForResult(intent, 2150);
                    return;
                }
                break;
            case R.id.rl_car_frame_num:
                // VIN recognition opens only when goLoginActivityIfNoLogin returns false; it
                // receives the current vin and returns a style and a VIN under request code 999.
                if (!getAccountHelper().goLoginActivityIfNoLogin(getContext())) {
                    Intent intent1 = new Intent(getContext(), VinRecognitionActivity.class);
                    intent1.putExtra("need_result", true);
                    intent1.putExtra("vin", vin);
                    startActivityForResult(intent1, 999);
                }
                break;

            case R.id.tvHisPriceRecord:
                if (getAccountHelper().isLoginFromLocal(getActivity())) {
                    jumpWithoutParams(HistoryValuationRecordActivity.class, false);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                    return;
                }

                break;
            case R.id.txt_free_search:
                if (checkValues()) {
                    loginStatus();
                }
                break;
            case R.id.view_car_license_date_container:
                // The date picker needs a chosen style with both year bounds, whose years and
                // months StringUtil splits out of the style's year strings. Without a style id a
                // toast is shown; with a style lacking bounds, nothing happens.
                if (ClickControlTool.isCanToClick()) {
                    if (!TextUtils.isEmpty(styleid)) {
                        if (jzgCarChooseStyle != null && !TextUtils.isEmpty(jzgCarChooseStyle.getMaxYEAR()) && !TextUtils.isEmpty(jzgCarChooseStyle.getMinYEAR())) {
                            Intent intentTime = new Intent(getContext(), ValuationTimeSheetActivity.class);
                            intentTime.putExtra("Maxyear", StringUtil.getYear4String(jzgCarChooseStyle.getMaxYEAR()));
                            intentTime.putExtra("Minyear", StringUtil.getYear4String(jzgCarChooseStyle.getMinYEAR()));
                            intentTime.putExtra("MaxMonth", StringUtil.getMonth4String(jzgCarChooseStyle.getMaxYEAR()));
                            intentTime.putExtra("MinMonth", StringUtil.getMonth4String(jzgCarChooseStyle.getMinYEAR()));

                            startActivityForResult(intentTime, INTENT_REQUEST_TIME);
                        }
                    } else {
                        ShowDialogTool.showCenterToast(getContext(), "请选择首次上牌时间");
                    }
                }
                break;
            case R.id.view_car_place_container:
                // The picker's mode flag is passed as is, and its result comes back under
                // selectCityReqCode.
                Intent intent = new Intent(getContext(), SelectCityActivity.class);
                intent.putExtra("flag_mode_key", 134217730);
                jumpForResult(intent, selectCityReqCode);
                break;
            case R.id.view_car_style_container:
                // Style picker settings use setInSale(0) and setIsEstimate(1) and are seeded with
                // the current style; the choice returns with request code 1.
                ChooseStyleSettingsModel chooseStyleViewModel = new ChooseStyleSettingsModel();
                chooseStyleViewModel.setInSale(0);
                chooseStyleViewModel.setIsEstimate(1);
                chooseStyleViewModel.setmChooseStyle(jzgCarChooseStyle);
                if (jzgCarChooseStyle != null && !TextUtils.isEmpty(jzgCarChooseStyle.getBrandName())) {
                    chooseStyleViewModel.setmChooseStyle(jzgCarChooseStyle);
                }
                Intent intentBase1 = new Intent(getContext(), ChooseCarInfoActivity.class);
                intentBase1.putExtra("get_choose_view_settings_model", chooseStyleViewModel);
                startActivityForResult(intentBase1, 1);
                ((Activity) getContext()).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
        }
    }

    /**
     * Checks fields in a fixed order (VIN presence, VIN length and check, style id, city id, date,
     * mileage presence, mileage form, mileage bound) and stops at the first failure with a toast.
     * It also stores the upper-cased VIN in vin and the raw mileage text in mMileage for
     * loginStatus.
     */
    private boolean checkValues() {
        vin = viewCarFrameTextview.getText().toString().trim().toUpperCase();
        mMileage = viewMileageEditor.getText().toString().trim();
        // indexPosition and num catch a trailing decimal point: for "12." the dot is at 2 and the
        // length is 3, so num is 1 and the value is refused; without a dot indexPosition is -1 and
        // this case never applies.
        indexPosition = mMileage.indexOf(".");
        num = mMileage.length() - indexPosition;
        if (vin.length() == 0 || TextUtils.isEmpty(vin)) {
            ToastUtil.show(getActivity(), "需要您输入vin码");
            return false;
        } else {
            if ((vin.length() != VIN_LENGTH) || (vin.length() == VIN_LENGTH && !carVINCheck.isVINValid(vin))) {
                ShowDialogTool.showCenterToast(getContext(), "车架号(VIN码)输入错误");
                return false;
            } else if (TextUtils.isEmpty(styleid)) {
                ShowDialogTool.showCenterToast(getContext(), "请选择品牌车型");
                return false;
            } else if (TextUtils.isEmpty(cityId)) {
                ShowDialogTool.showCenterToast(getContext(), "请选择车牌所在地");
                return false;
            } else if (TextUtils.isEmpty(mRequestTime)) {
                ShowDialogTool.showCenterToast(getContext(), "请选择首次上牌时间");
                return false;
            } else if (TextUtils.isEmpty(mMileage)) {
                ShowDialogTool.showCenterToast(getContext(), "请填写行使里程");
                return false;
            } else if ((mMileage.equals("0") || mMileage.equals("0."))
                    || Double.compare(Double.valueOf(mMileage), 0) <= 0 || (indexPosition >= 1 && num == 1)) {
                ShowDialogTool.showCenterToast(getContext(), "请输入正确里程数");
                return false;
            } else {
                try {
                    double value = Double.valueOf(mMileage);
                    // Same bound as the mileage watcher: with mMonths 20 a value of 21 fails and
                    // 20 passes, and with no date the limit is 1.
                    if (mMonths == -1) {
                        if (value > 1) {
                            ShowDialogTool.showCenterToast(getContext(), "月均行驶里程需小于1万公里");
                            return false;
                        }
                    } else {
                        if (value > mMonths) {
                            ShowDialogTool.showCenterToast(getContext(), "月均行驶里程需小于1万公里");
                            return false;
                        }
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds the order request only for a logged-in user. styleid and cityId are parsed as
     * integers, which checkValues has already required to be non-empty, and regDate gets "-01", so
     * "2019-7" becomes "2019-7-01". The host must be a BasePayActivity, or the cast throws
     * ClassCastException.
     */
    private void loginStatus() {
        if (getAccountHelper().isLoginFromLocal(getActivity())) {
            Map<String, String> map = RequestParameterBuilder.builder()
                    .putParameter("goodsId", 2)
                    .putParameter("styleId", Integer.parseInt(styleid))
                    .putParameter("regDate", mRequestTime + "-01")
                    .putParameter("cityId", Integer.parseInt(cityId))
                    .putParameter("mileage", StringUtil.convertMileageUnit(viewMileageEditor.getText().toString().trim()))
                    .putParameter("vinCode", vin).build();
            ((BasePayActivity) getActivity()).createOrder(map);
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
            return;
        }
    }

    /**
     * Opens the local photo picker titled for a driving license; the first returned path is
     * compressed under request code 1025.
     */
    private void photo() {
        Intent photosIntent = new Intent(getActivity(), SelectPhotoActivity.class);
        photosIntent.putExtra("localPhotosTitle", "行驶证");
        photosIntent.putExtra("isLockPhotoSample", true);
        photosIntent.putExtra("selectPhotoExtra", new SelectLocalPhotoExtra(18, 0, true));
        startActivityForResult(photosIntent, 1025);
        getActivity().overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
    }

    /**
     * Requests camera and external storage permissions together; RxPermissions reports a single
     * result that is true only when all are granted, and only then does toCamera run.
     */
    private void take() {
        new RxPermissions(getActivity())
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            toCamera();
                        } else {
                            MyToast.showShort("此功能需要开启相机和读写SD卡授权，请在设置-权限管理中开启!");
                        }
                    }
                });
    }

    /**
     * The camera screen returns the image path in imgPath under request code 1024.
     */
    private void toCamera() {
        Intent cameraIntent = new Intent(getActivity(), VehicleLicenseCameraActivity.class);
        startActivityForResult(cameraIntent, 1024);
    }

    /**
     * The 4097 codes dismiss the shared dialog before the null-data guard, so that happens even
     * without data; every case in the switch below needs a non-null data intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4097 && resultCode == 4097) {
            ShowDialogTool.dismissSelfViewDialog();
        } else if (requestCode == 4097 && resultCode == 4098) {
            ShowDialogTool.dismissSelfViewDialog();
        }
        if (data == null) return;
        switch (requestCode) {
            // A new style clears the date and mileage, whose valid range came from the previous
            // style, and empties both views; clearing the mileage text also runs the mileage
            // watcher.
            case 1:
                jzgCarChooseStyle = (JzgCarChooseStyle) data.getSerializableExtra("mQueryCarStyle");
                if (jzgCarChooseStyle != null) {
                    viewCarStyleTextview.setText(jzgCarChooseStyle.getFullName());
                    styleid = "" + jzgCarChooseStyle.getId();
                    mRequestTime = "";
                    mileage = "";
                }
                viewCarLicenseDateTextview.setText("");
                viewMileageEditor.setText("");
                setCache();
                checkEnableCommit();
                break;
            case INTENT_REQUEST_TIME:
                selectYear = data.getIntExtra("year", -1);
                selectMonth = data.getIntExtra("month", -1);
                // There is no zero padding: year 2019 and month 7 give "2019-7" and the label
                // "2019年7月", and mMonths is recomputed here against the current month.
                mRequestTime = selectYear + "-" + selectMonth;
                viewCarLicenseDateTextview.setText(selectYear + "年" + selectMonth + "月");
                mYear = Calendar.getInstance().get(Calendar.YEAR);
                mMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                mMonths = (mYear - selectYear) * 12 + (mMonth - selectMonth);
                setCache();
                checkEnableCommit();
                break;
            case selectCityReqCode:
                if (data != null) {
                    SelectCitysResult result = (SelectCitysResult) data.getSerializableExtra("select_citys_result");
                    CityBean cityBean = null;
                    // The picker may fill one of three result slots; the located city wins over a
                    // hot city, which wins over the list city.
                    if (result.locationCity != null) {
                        cityBean = result.locationCity;
                    } else if (result.hotCitys != null && result.hotCitys.getCityBean() != null) {
                        cityBean = result.hotCitys.getCityBean();
                    } else {
                        cityBean = result.city;
                    }
                    if (cityBean != null) {
                        cityName = cityBean.name;
                        cityId = cityBean.id + "";
                        viewCarPlaceTextview.setText(cityName);
                        setCache();
                        checkEnableCommit();
                    }
                }
                break;
            // VIN recognition returns both a style and a VIN; the style is handled as in case 1,
            // then setting the VIN text also runs both VIN listeners.
            case 999:
                jzgCarChooseStyle = (JzgCarChooseStyle) data.getSerializableExtra("style");
                if (jzgCarChooseStyle != null) {
                    viewCarStyleTextview.setText(jzgCarChooseStyle.getFullName());
                    styleid = "" + jzgCarChooseStyle.getId();
                    mRequestTime = "";
                    mileage = "";
                }
                viewCarLicenseDateTextview.setText("");
                viewMileageEditor.setText("");
                vin = data.getStringExtra("vin");
                viewCarFrameTextview.setText(vin);
                setCache();
                checkEnableCommit();
                break;
            // After login returns, the recharge screen opens directly.
            case 2150:
                startActivity(new Intent(getActivity(), RechargeJBActivity.class));
                break;
            case 1024:
                if (data == null) {
                    return;
                }
                String imgPath = data.getStringExtra("imgPath");
                if (TextUtils.isEmpty(imgPath)) {
                    return;
                }
                // Only an existing file is compressed; otherwise a toast asks the user to take the
                // photo again.
                if (FileUtils.isFileExists(imgPath)) {
                    compressImage(imgPath);
                } else {
                    MyToast.showShort("拍摄的图片不存在，请重新拍摄");
                }
                break;
            case 1025:
                if (data != null) {
                    ArrayList<String> mMPhotos = data.getStringArrayListExtra("localPhotos");
                    if (mMPhotos == null || mMPhotos.size() == 0) {
                        return;
                    }
                    // Only the first selected photo is used.
                    String path = mMPhotos.get(0);
                    if (path != null && !"".equals(path)) {
                        compressImage(path);
                    }
                }
                break;
        }
    }

    /**
     * Compresses at gear 3, then copies the result to a fixed DrivingLicense.jpg under the app
     * root, deleting any earlier copy first, and sends that path to the presenter for
     * driving-license OCR.
     */
    private void compressImage(String path) {
        ImageCompressor.get(getActivity()).load(new File(path)).putGear(3).setCompressListener(new ImageCompressor.OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                String imgPath = DealerApp.getAppContext().ROOT_PATH + File.separator + "DrivingLicense.jpg";
                FileUtils.deleteFile(imgPath);
                FileUtils.copyFile(file.getAbsolutePath(), imgPath);
                mPresenter.drivingLicenseOCR(imgPath);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        }).launch();
    }

    /**
     * Fills the VIN only when the recognised value passes carVINCheck; an empty or invalid value
     * leaves the field as it was and shows a toast, and setCache runs in every branch.
     */
    @Override
    public void ocrSuccessfully(LicenseBean data) {
        if (TextUtils.isEmpty(data.vIN)) {
            ToastUtil.show(getContext(), "车架号(VIN码)识别失败");
        } else {
            boolean carVINVaild = CarVINCheck.getInstance().isVINValid(data.vIN);//车架检测
            if (carVINVaild) {
                vin = data.vIN;
                viewCarFrameTextview.setText(vin);
            } else {
                ToastUtil.show(getContext(), "车架号(VIN码)识别失败");
            }
        }
        setCache();
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife bindings made in onCreateView.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Records the order id and update time, then picks the next step from the status. An order
     * still in query opens a dialog whose two buttons both lead to the record list with type 20. A
     * ready report makes the presenter fetch it with tag 819. Refunding and refunded orders get
     * info dialogs, and any other status opens a dialog whose buttons lead to the list with type
     * 10.
     */
    public void returnOrder(OrderStatusBean orderInfo) {
        orderId = orderInfo.orderId;
        updateTime = orderInfo.updateTime;
        //判断订单状态，确定下一步操作
        if (orderInfo.orderStatus == OrderStatus.ORDER_QUERY.getValue()) {
            //定价中
            OrderDialogUtils.showQueryingHisDialog(getActivity(), orderId, vin, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    jumpToHisRecord(dialog, 20);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    jumpToHisRecord(dialog, 20);
                }
            });
        } else if (orderInfo.orderStatus == OrderStatus.ORDER_REPORT.getValue()) {
            //定价完成
            mPresenter.carHistoryAppraise(819, getHisParams(orderId));
        } else if (orderInfo.orderStatus == OrderStatus.ORDER_ERROR.getValue()) {
            //退款中
            OrderDialogUtils.showRefundingDialog(getActivity(), orderId);
        } else if (orderInfo.orderStatus == OrderStatus.ORDER_CANCELED.getValue()) {
            //退款完成
            OrderDialogUtils.showPayRefundedDialog(getActivity());
        } else {
            //异常状况
            OrderDialogUtils.showAbnormalDialog(getActivity(), orderInfo.orderId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    jumpToHisRecord(dialog, 10);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    jumpToHisRecord(dialog, 10);
                }
            });
        }
    }

    /**
     * Closes the dialog before opening the record list; the type goes out as key_flag, and
     * FROM_PAGE is 819.
     */
    private void jumpToHisRecord(DialogInterface dialog, int type) {
        dialog.dismiss();
        Intent intent = new Intent(getActivity(), HistoryValuationRecordActivity.class);
        intent.putExtra("key_flag", type);
        intent.putExtra("FROM_PAGE", 819);
        jumpWithParams(intent, false);
    }

    private Map<String, String> getHisParams(String orderId) {
        return RequestParameterBuilder.builder()
                .putParameter("orderId", orderId)
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views to the layout the base class inflates; the Unbinder is kept so
        // onDestroyView can release it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Switches only the submit button's background: the dark style when all five displayed fields
     * are non-empty, the lighter one otherwise. It does not block taps, which checkValues gates.
     */
    private void checkEnableCommit() {
        boolean vin = !TextUtils.isEmpty(viewCarFrameTextview.getText().toString().trim());
        boolean style = !TextUtils.isEmpty(viewCarStyleTextview.getText().toString().trim());
        boolean date = !TextUtils.isEmpty(viewCarLicenseDateTextview.getText().toString().trim());
        boolean city = !TextUtils.isEmpty(viewCarPlaceTextview.getText().toString().trim());
        boolean mileage = !TextUtils.isEmpty(viewMileageEditor.getText().toString().trim());
        if (vin && style && date && city && mileage) {
            txtFreeSearch.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_dark_blue_color_round));
        } else {
            txtFreeSearch.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_color_round));
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {

    }
}
