/*
 * Drives a form for creating or editing a quick-sale listing of a used car: VIN,
 * maintenance-report option, style, color, registration city and date, mileage, price, phone,
 * viewing place, address, description and up to eight photos. The int fastSellId sets the mode: -1
 * means the fields arrive prefilled through the intent or saved state, 0 means a blank form, and 1
 * or more means an existing listing whose details are fetched before initView fills the widgets.
 * Pickers and camera screens report back through onActivityResult, and presenter replies arrive in
 * onSuccess and onFailure tagged with the RESPONCE_CODE markers. The shared list mphtotData backs
 * the photo grid and holds a placeholder item with id 0 after the real photos, which the grid
 * draws as the add tile. Submitting builds a parameter map from the current widgets and calls
 * saveOrUpdateFastSell with fastSellId as the id.
 */
package com.garlanix.secondcar.dealer.ui.activity.buyandsell;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.ZipUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.lib.slp.CofigSelectPhoto.ConfigSelectPhoto;
import com.garlanix.lib.slp.activity.SelectPhotoActivity;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.bean.CarDetailsBean;
import com.garlanix.secondcar.dealer.bean.CarDetailsEditBean;
import com.garlanix.secondcar.dealer.bean.CarValuateOptionData;
import com.garlanix.secondcar.dealer.bean.ChooseColor;
import com.garlanix.secondcar.dealer.bean.FastSellBean;
import com.garlanix.secondcar.dealer.bean.FastSellEditBean;
import com.garlanix.secondcar.dealer.bean.LicenseBean;
import com.garlanix.secondcar.dealer.bean.MaintenanceBean;
import com.garlanix.secondcar.dealer.bean.SelectLocalPhotoExtra;
import com.garlanix.secondcar.dealer.bean.UpdateAppBean;
import com.garlanix.secondcar.dealer.bean.UploadPhotoBean;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleSettingsModel;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.ProvinceBean;
import com.garlanix.secondcar.dealer.bean.common.SelectCitysResult;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.WebViewBean;
import com.garlanix.secondcar.dealer.dialog.OrderDialogUtils;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.garlanix.secondcar.dealer.global.Constant;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseJson;
import com.garlanix.secondcar.dealer.presenter.CreateSellCarInformationPresenter;
import com.garlanix.secondcar.dealer.presenter.MainPresenter;
import com.garlanix.secondcar.dealer.presenter.VinInputPresenter;
import com.garlanix.secondcar.dealer.tools.filter.DecimalInputFilter;
import com.garlanix.secondcar.dealer.tools.filter.TextInputFilter;
import com.garlanix.secondcar.dealer.ui.activity.ChooseCarStyle.ChooseCarInfoActivity;
import com.garlanix.secondcar.dealer.ui.activity.MainActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationTimeSheetActivity;
import com.garlanix.secondcar.dealer.ui.activity.WebViewActivity;
import com.garlanix.secondcar.dealer.ui.activity.common.SelectCityActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.MaintenanceQuetyRecordActivity;
import com.garlanix.secondcar.dealer.ui.adapter.buyandsell.PhotoCommonAdapter;
import com.garlanix.secondcar.dealer.ui.camera.SingleShotCameraActivity;
import com.garlanix.secondcar.dealer.ui.camera.VehicleLicenseCameraActivity;
import com.garlanix.secondcar.dealer.utils.CarVINCheck;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.EditTextUtils;
import com.garlanix.secondcar.dealer.utils.FileUtils;
import com.garlanix.secondcar.dealer.utils.ImageCompressor;
import com.garlanix.secondcar.dealer.utils.InputFilterUtil;
import com.garlanix.secondcar.dealer.utils.InputLowerToUpper;
import com.garlanix.secondcar.dealer.utils.KeyBoardUtils;
import com.garlanix.secondcar.dealer.utils.LogUtil;
import com.garlanix.secondcar.dealer.utils.MileageInputFilter;
import com.garlanix.secondcar.dealer.utils.MyToast;
import com.garlanix.secondcar.dealer.utils.StringUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.upload.ConstantForAct;
import com.garlanix.secondcar.dealer.view.ICommonView3;
import com.garlanix.secondcar.dealer.view.IMainView;
import com.garlanix.secondcar.dealer.view.IVinInputView;
import com.garlanix.secondcar.dealer.widget.ActionSheet;
import com.garlanix.secondcar.dealer.widget.CustomEditButtonItemView;
import com.garlanix.secondcar.dealer.widget.CustomEditTextItemView;
import com.garlanix.secondcar.dealer.widget.CustomEditUnitItemView;
import com.garlanix.secondcar.dealer.widget.CustomJumpItemView;
import com.garlanix.secondcar.dealer.widget.CustomMultiLineRadioButtonLimitView;
import com.garlanix.secondcar.dealer.widget.CustomMultiLineReadTimeLimitView;
import com.garlanix.secondcar.dealer.widget.FullyGridLayoutManager;
import com.garlanix.secondcar.dealer.widget.SelectColorAndTypeAndLevelPop;
import com.garlanix.secondcar.dealer.widget.interfaces.OnAfterTextChangedListener;
import com.garlanix.secondcar.dealer.widget.interfaces.OnTextChangedListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.LifecycleProvider;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class CreateSellCarInformationActivity extends BasePayActivity<ICommonView3, CreateSellCarInformationPresenter> implements IVinInputView, ICommonView3<Number, ResponseJson> {
    /**
     * Paths for the photo upload archive: every upload zips into the one ZIP_FILE_SOURCE path, and
     * the presenter is then handed that same path.
     */
    public static final String CACHE = "/cache/";
    public static final String CACHE_IMAGES = "/cache/images/";
    public static final String ZIP_FILE_SOURCE = "/sdcard/jzgsecondcar/" + CACHE + "img.zip";
    /**
     * Result code set for the caller after a successful submit when the screen was opened with
     * FROME_NO_WHERE. It shares the value 16 with FROME_NOTIFY_CODE and
     * RESPONCE_CODE_UPLOAD_PHOTO, but each is compared in a different place: result code, entry
     * origin and presenter marker.
     */
    public static final int RESULT_SELL_CAR_FLAG = 16;
    public static final int FROME_NO_WHERE = 0;
    /**
     * Extra key holding the entry origin. onCreate defaults it to FROME_NO_WHERE, and only
     * FROME_NOTIFY_CODE changes behaviour: back, the title button and a successful submit then
     * start MainActivity before finishing.
     */
    public static final String FROM_SOURCE = "from_source";


    /**
     * Key for fastSellId, whose value also selects the mode described by the FAST_NEED_ID_STATE
     * constants. The same key is used in the intent and in the saved instance state.
     */
    public static final String BUNDLE_FAST_SELL_ID = "fast_sell_id";
    private static final String CHOOSECOLOR = "chooseCarColor";
    /**
     * These keys serve both the prefilled actionStart and onSaveInstanceState. onCreate reads them
     * back only when fastSellId is -1.
     */
    public static final String BUNDLE_VIN_CODE = "vin_code";
    public static final String BUNDLE_HAS_MAINTENANCE_RECORD = "hasMaintenanceRecord";
    public static final String BUNDLE_JZG_CAR_CHOOSE_STYLE = "jzgCarChooseStyle";
    public static final String BUNDLE_SELECT_CITY_RESULT = "mRegistrationCitysResult";
    public static final String BUNDLE_ON_CARD_TIME = "onCardTime";
    public static final String BUNDLE_MILEAGE = "mileage";
    public static final String BUNDLE_SELL_PRICE = "sellPrice";
    public static final String BUNDLE_TELEPHONE = "telephone";
    public static final String BUNDLE_SELECT_CITY_RESULT_AREA = "mSeeCityResult";
    public static final String BUNDLE_ADDRESS_DETAILS = "addrDetails";
    public static final String BUNDLE_DESCRIPTION_DETAILS = "descriptionDetails";
    public static final String BUNDLE_CHOOSE_COLOR = "mSelectColor";
    public static final String BUNDLE_UPLOAD_PHOTO_LIST = "mphtotData";

    /**
     * Upper bound on real photos. The gallery picker, the delete handler, initView and the upload
     * reply all measure mphtotData against it, and because the list size includes the placeholder,
     * the gallery count adds one back.
     */
    public static final int MAX_PHOTO_COUNT = 8;
    /**
     * 从通知入口进入
     */
    public static final int FROME_NOTIFY_CODE = 16;
    /**
     * Markers handed to each presenter call and passed back unchanged to onSuccess or onFailure,
     * which branch on them to know which request answered.
     */
    public static final int RESPONCE_CODE_UPLOAD_PHOTO = 16;
    public static final int RESPONCE_CODE_SUBMIT_FAST_SELL = 17;
    public static final int RESPONCE_CODE_GET_VIN_IS_MAINTAIN = 18;
    public static final int RESPONCE_CODE_DEL_FAST_SELL_IMG = 19;
    public static final int RESPONCE_CODE_GET_FAST_SELL_DETAIL = 20;
    /**
     * Request code used when this screen is started from another Activity. It has the same value
     * as CAR_REGISTRATION_RESPONCE, which is why the registration city result is handled under
     * case REQUEST_CODE in onActivityResult.
     */
    public static final int REQUEST_CODE = 1000;
    AppCompatImageView titleLeft;
    AppCompatTextView title_middle;
    AppCompatTextView title_right_tv;
    AppCompatImageView titleRight;
    TextView tvTitle;
    CollapsingToolbarLayout layoutTitle;
    CustomEditButtonItemView customVin;
    CustomMultiLineRadioButtonLimitView custom_multi_line;
    CustomJumpItemView customJumpItemView;
    CustomJumpItemView customCarColor;
    CustomJumpItemView customRegistrationAddress;
    CustomJumpItemView customRegistrationData;
    CustomEditUnitItemView customMileage;
    CustomEditUnitItemView customSellPrice;
    CustomEditTextItemView customMobile;
    CustomJumpItemView customCarPlace;
    CustomMultiLineReadTimeLimitView customDetailsAddress;
    CustomMultiLineReadTimeLimitView customDetailsDescribe;
    LinearLayout linear_add_layout;
    RecyclerView mPhotoRecyclerView;
    CheckBox checkboxAgree;
    LinearLayout mContainerView;
    RelativeLayout content_relative;
    TextView tvUserAgreement;
    private int mYear;
    private int mMonth;
    /**
     * Last VIN text the after-text listener handled. When the new non-empty text equals it, the
     * listener returns early, so the VIN lookup is not repeated for an unchanged value.
     */
    public String oldVinCode;
    private String addrDetails;
    private String descriptionDetails;
    private String carLicenceDate;
    private String telephone;
    private String carStyle;
    private String carMileage;
    private String carPlaceCity;
    private int selectMonth;
    private int selectYear;
    private String mRequestTime;
    private String sellPrice;
    private String emission;
    private String bsqValueName;
    /**
     * Id of the listing being edited, or -1 or 0 for the two new-listing modes. It is sent as the
     * id on submit and decides which setup path initAfterOnCreate takes.
     */
    private int fastSellId;
    private SelectColorAndTypeAndLevelPop mColorPopWindow;
    private UploadPhotoBean nullUploadPhotoBean;
    private PhotoCommonAdapter mPhotoAdapter;
    private float appraisePrice;//建议车价
    private MaintenanceBean maintenanceBeanEdit;
    /**
     * 1 when the maintenance report should be attached, else 0. The checkbox, the VIN lookup
     * reply, the pay result and the fetched listing all write it, and getSubmitParams sends it as
     * addMaintenance.
     */
    private int hasMaintenanceRecord;
    private MaintenanceBean maintenanceBean;
    private JzgCarChooseStyle jzgCarChooseStyle;
    /**
     * When set with a non-empty brand name, it takes priority as the preselected style in
     * selectBrandModel.
     */
    private JzgCarChooseStyle localJzgCarChooseStyle;
    private ChooseColor mSelectColor;
    /**
     * City picker results. The registration city feeds the licensed city id and label, and the
     * viewing city feeds the viewing place. In edit mode both are rebuilt from the fetched listing
     * with only province and city filled.
     */
    private SelectCitysResult mRegistrationCitysResult;
    private SelectCitysResult mSeeCityResult;
    private String mileage;
    private String onCardTime;
    private String vin;
    private String styleid;
    private SelectColorAndTypeAndLevelPop.SelectColorInterface selectColorInterface;
    private Subscription rxSbscription;
    /**
     * 从哪个入口进入
     */
    private int fromeResouce;
    private EditText etMileage;
    /**
     * Request code for the registration date picker. Its result is matched with resultCode 32
     * instead of RESULT_OK in onActivityResult.
     */
    private final int INTENT_REQUEST_TIME = 4112;
    private int mMonths;//车龄多少个月
    private String vinCode;
    /**
     * Order id from the last maintenance-report payment reply. It is submitted as orderNo, or as
     * an empty string when no payment was made.
     */
    private String orderNo;
    /**
     * 0 means the picked image is a driving licence for VIN OCR, 1 means a car photo for upload.
     * It is set before the permission request, so the camera and gallery results are routed by it.
     */
    private int photo_flag = 0;
    private HistoryValuationModel historyValuationModel;
    public static final int CAR_REGISTRATION_RESPONCE = 1000;//注册城市
    public static final int CAR_SEE_PLACE_RESPONCE = 1001;//看车城市
    public static final int UPLOAD_PHOTO = 1;
    public static final int VIN_CODE_TAKE_PHOTO = 0;
    /**
     * fastSellId is compared with these using < and >=, so any id of 1 or more is treated as
     * editing an existing listing.
     */
    private static final int FAST_NEED_ID_STATE_NEW_HAS_DATE = -1;//state of has data came from nofifity or mainactivity but not from outside
    private static final int FAST_NEED_ID_STATE_NEW_HAVE_NO_DATE = 0;//state of have no data came from nofifity or mainactivity but not from outside
    private static final int FAST_NEED_ID_STATE_EDIT = 1;//state of come from edit list or sellcar recordactivity
    /**
     * Backing list of the photo grid, handed to the adapter so both work on the same data. Items
     * with id above 0 are uploaded photos, id 0 is the add placeholder, and sort 1 marks the cover
     * photo.
     */
    private ArrayList<UploadPhotoBean> mphtotData = new ArrayList<>();
    private String FROMTYPE = "sellChooseCarColor";

    /**
     * Opens a blank new listing: fastSellId 0, with no entry origin.
     */
    public static void actionStart(Context context) {
        actionStart(context, 0);
    }

    public static void actionStart(Context context, int fastSellId) {
        actionStart(context, fastSellId, FROME_NO_WHERE);
    }

    /**
     * Activity callers use startActivityForResult with REQUEST_CODE so they can receive
     * RESULT_SELL_CAR_FLAG, and other contexts use startActivity. Only the notification origin
     * adds NEW_TASK and CLEAR_TOP; Android requires NEW_TASK when an Activity is started from a
     * non-Activity context.
     */
    public static void actionStart(Context context, int fastSellId, int fromePage) {
        Intent intent = new Intent(context, CreateSellCarInformationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_FAST_SELL_ID, fastSellId);
        bundle.putInt(FROM_SOURCE, fromePage);
        if (fromePage != FROME_NO_WHERE && fromePage == FROME_NOTIFY_CODE) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtras(bundle);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 去查询界面填充的数据跳转到上架界面
     *
     * @param context
     * @param vinCode                    vin码
     * @param hasMaintenanceRecord       是否有维修记录
     * @param jzgCarChooseStyle          车型
     * @param mSelectColor               车身颜色
     * @param mRegistrationCitysResult   注册城市
     * @param onCardTime                 上牌时间
     * @param mileage                    里程数
     * @param telephone                  预留手机号
     * @param mSeeCityResult             看车城市
     * @param addrDetails                详细地址
     * @param descriptionDetails         描述详情
     * @param mphtotData                 照片集合
     */
    public static void actionStart(Context context, String vinCode, int hasMaintenanceRecord, JzgCarChooseStyle jzgCarChooseStyle,
                                   ChooseColor mSelectColor, SelectCitysResult mRegistrationCitysResult,
                                   String onCardTime, String mileage, int sellPrice, String telephone, SelectCitysResult mSeeCityResult,
                                   String addrDetails, String descriptionDetails, ArrayList<UploadPhotoBean> mphtotData) {
        // Prefilled entry: fastSellId is set to -1 so that onCreate reads every extra below. The
        // context is cast to Activity when starting, so callers must pass an Activity.
        Intent intent = new Intent(context, CreateSellCarInformationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_FAST_SELL_ID, FAST_NEED_ID_STATE_NEW_HAS_DATE);//用来区分是不是从首页过来
        bundle.putString(BUNDLE_VIN_CODE, vinCode);
        bundle.putInt(BUNDLE_HAS_MAINTENANCE_RECORD, hasMaintenanceRecord);
        bundle.putSerializable(BUNDLE_JZG_CAR_CHOOSE_STYLE, jzgCarChooseStyle);
        bundle.putSerializable(BUNDLE_CHOOSE_COLOR, mSelectColor);
        bundle.putSerializable(BUNDLE_SELECT_CITY_RESULT, mRegistrationCitysResult);
        bundle.putString(BUNDLE_ON_CARD_TIME, onCardTime);
        bundle.putString(BUNDLE_MILEAGE, mileage);
        bundle.putInt(BUNDLE_SELL_PRICE, sellPrice);
        bundle.putString(BUNDLE_TELEPHONE, telephone);
        bundle.putSerializable(BUNDLE_SELECT_CITY_RESULT_AREA, mSeeCityResult);
        bundle.putString(BUNDLE_ADDRESS_DETAILS, addrDetails);
        bundle.putString(BUNDLE_DESCRIPTION_DETAILS, descriptionDetails);
        bundle.putSerializable(BUNDLE_UPLOAD_PHOTO_LIST, mphtotData);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public CreateSellCarInformationPresenter createPresenter() {
        return new CreateSellCarInformationPresenter(this);
    }

    /**
     * Mode and origin are always kept. The form values are kept only in mode -1, because after
     * recreation edit mode fetches the listing again and mode 0 reads the account phone again.
     * What is saved are the fields received on entry or from the server, not the current widget
     * text.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        /**********入口********/
        outState.putInt(BUNDLE_FAST_SELL_ID, fastSellId);
        outState.putInt(FROM_SOURCE, fromeResouce);
        if (fastSellId == FAST_NEED_ID_STATE_NEW_HAS_DATE) {
            outState.putString(BUNDLE_VIN_CODE, vinCode);
            outState.putInt(BUNDLE_HAS_MAINTENANCE_RECORD, hasMaintenanceRecord);
            outState.putSerializable(BUNDLE_JZG_CAR_CHOOSE_STYLE, jzgCarChooseStyle);
            outState.putSerializable(BUNDLE_CHOOSE_COLOR, mSelectColor);
            outState.putSerializable(BUNDLE_SELECT_CITY_RESULT, mRegistrationCitysResult);
            outState.putString(BUNDLE_ON_CARD_TIME, onCardTime);
            outState.putString(BUNDLE_MILEAGE, mileage);
            outState.putString(BUNDLE_SELL_PRICE, sellPrice);
            outState.putString(BUNDLE_TELEPHONE, telephone);
            outState.putSerializable(BUNDLE_SELECT_CITY_RESULT_AREA, mSeeCityResult);
            outState.putString(BUNDLE_ADDRESS_DETAILS, addrDetails);
            outState.putString(BUNDLE_DESCRIPTION_DETAILS, descriptionDetails);
            outState.putSerializable(BUNDLE_UPLOAD_PHOTO_LIST, mphtotData);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A fresh launch reads the intent extras and a recreation reads the saved bundle. Both
        // follow the same rule and fill the form fields only when fastSellId is -1. Saved photos
        // are inserted at the front of mphtotData, ahead of the placeholder that initView adds
        // later. All of this happens before super.onCreate is called.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                fastSellId = extras.getInt(BUNDLE_FAST_SELL_ID);
                /**********入口********/
                fromeResouce = extras.getInt(FROM_SOURCE, FROME_NO_WHERE);
                if (fastSellId == FAST_NEED_ID_STATE_NEW_HAS_DATE) {//-1 come from not edit but has data
                    vinCode = extras.getString(BUNDLE_VIN_CODE);
                    hasMaintenanceRecord = extras.getInt(BUNDLE_HAS_MAINTENANCE_RECORD);
                    jzgCarChooseStyle = (JzgCarChooseStyle) extras.getSerializable(BUNDLE_JZG_CAR_CHOOSE_STYLE);
                    mSelectColor = (ChooseColor) extras.getSerializable(BUNDLE_CHOOSE_COLOR);
                    mRegistrationCitysResult = (SelectCitysResult) extras.getSerializable(BUNDLE_SELECT_CITY_RESULT);
                    onCardTime = extras.getString(BUNDLE_ON_CARD_TIME);
                    mileage = extras.getString(BUNDLE_MILEAGE);
                    sellPrice = extras.getString(BUNDLE_SELL_PRICE);
                    telephone = extras.getString(BUNDLE_TELEPHONE);
                    mSeeCityResult = (SelectCitysResult) extras.getSerializable(BUNDLE_SELECT_CITY_RESULT_AREA);
                    addrDetails = extras.getString(BUNDLE_ADDRESS_DETAILS);
                    descriptionDetails = extras.getString(BUNDLE_DESCRIPTION_DETAILS);
                    ArrayList<UploadPhotoBean> photoBeen = (ArrayList<UploadPhotoBean>) extras.getSerializable(BUNDLE_UPLOAD_PHOTO_LIST);
                    if (photoBeen != null && !photoBeen.isEmpty()) {
                        mphtotData.addAll(0, photoBeen);
                    }
                }
            }
        } else {
            fastSellId = savedInstanceState.getInt(BUNDLE_FAST_SELL_ID);
            /**********入口********/
            fromeResouce = savedInstanceState.getInt(FROM_SOURCE, FROME_NO_WHERE);
            if (fastSellId == FAST_NEED_ID_STATE_NEW_HAS_DATE) {
                vinCode = savedInstanceState.getString(BUNDLE_VIN_CODE);
                hasMaintenanceRecord = savedInstanceState.getInt(BUNDLE_HAS_MAINTENANCE_RECORD);
                jzgCarChooseStyle = (JzgCarChooseStyle) savedInstanceState.getSerializable(BUNDLE_JZG_CAR_CHOOSE_STYLE);
                mSelectColor = (ChooseColor) savedInstanceState.getSerializable(BUNDLE_CHOOSE_COLOR);
                mRegistrationCitysResult = (SelectCitysResult) savedInstanceState.getSerializable(BUNDLE_SELECT_CITY_RESULT);
                onCardTime = savedInstanceState.getString(BUNDLE_ON_CARD_TIME);
                mileage = savedInstanceState.getString(BUNDLE_MILEAGE);
                sellPrice = savedInstanceState.getString(BUNDLE_SELL_PRICE);
                telephone = savedInstanceState.getString(BUNDLE_TELEPHONE);
                mSeeCityResult = (SelectCitysResult) savedInstanceState.getSerializable(BUNDLE_SELECT_CITY_RESULT_AREA);
                addrDetails = savedInstanceState.getString(BUNDLE_ADDRESS_DETAILS);
                descriptionDetails = savedInstanceState.getString(BUNDLE_DESCRIPTION_DETAILS);
                ArrayList<UploadPhotoBean> photoBeen = (ArrayList<UploadPhotoBean>) savedInstanceState.getSerializable(BUNDLE_UPLOAD_PHOTO_LIST);
                if (photoBeen != null && !photoBeen.isEmpty()) {
                    mphtotData.addAll(0, photoBeen);
                }
            }
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Setup runs in order: file root, then listeners (which also create the photo adapter), then
     * mode-specific data. In mode 0 a logged-in user's name prefills the phone. Edit mode requests
     * the listing details. In every mode the keyboard helper is attached to the VIN field.
     */
    @Override
    public void initAfterOnCreate() {
        FileUtils.initRootDIR();
        initListener();
        if (fastSellId != FAST_NEED_ID_STATE_NEW_HAS_DATE) {//state of has data came from nofifity or mainactivity
            if (fastSellId == FAST_NEED_ID_STATE_NEW_HAVE_NO_DATE) {//come from other activity
                if (getAccountHelper().isLoginFromLocal(this)) {
                    if (getAccountHelper().getUserInfo(this) != null) {
                        telephone = getAccountHelper().getUserInfo(this).getUserName();
                    }
                }
            } else if (fastSellId >= FAST_NEED_ID_STATE_EDIT) {
                mPresenter.getFastSellEcho(RESPONCE_CODE_GET_FAST_SELL_DETAIL, getDetailParams());
            }
        }
        // Modes -1 and 0 already have their data, so the widgets are filled now. Edit mode calls
        // initView later from onSuccess, once the details reply has set the fields.
        if (fastSellId < FAST_NEED_ID_STATE_EDIT) {
            initView();
        }
        KeyBoardUtils.initKeyBoard(content_relative, customVin.getEtText());
    }


    /**
     * 获取详情参数
     *
     * @return 参数map
     */
    private Map<String, String> getDetailParams() {
        // Only the listing id is sent, as a required parameter.
        return RequestParameterBuilder.builder().putRequiredParameter("fastSellId", fastSellId + "").build();
    }


    /**
     * 订单生成参数
     *
     * @param vinCode VIN码
     * @return 参数map
     */
    private Map<String, String> getPayParams(String vinCode) {
        // Order parameters for the paid maintenance query: a fixed goodsId, the customer id (which
        // may be null when no user is stored) and the VIN.
        RequestParameterBuilder requestParameterBuilder = RequestParameterBuilder.builder();
        requestParameterBuilder.putParameter("goodsId", "3");
        requestParameterBuilder.putParameter("customerId", getCustomerID());
        requestParameterBuilder.putParameter("vinCode", vinCode);
        return requestParameterBuilder.build();
    }

    /**
     * 添加照片点击
     *
     * @param v
     */
    public void addPhoto(View v) {
        // Same path as tapping the placeholder tile: the user chooses camera or gallery for a car
        // photo, and photo_flag becomes UPLOAD_PHOTO.
        showPhotoSelector(UPLOAD_PHOTO);
    }

    /**
     * 设置提交按钮状态
     */
    public void setSubmitStatus() {
        // Submit is enabled only when style, registration city, registration date, mileage, price,
        // phone, viewing city and detail address are filled and the agreement is ticked. The VIN
        // may be empty, but if typed it must pass CarVINCheck. Color and description are not
        // required. Mileage, price, phone and address are trimmed first, so a price made only of
        // spaces counts as empty.
        if (!TextUtils.isEmpty(customJumpItemView.getText())
                && (TextUtils.isEmpty(customVin.getText()) || CarVINCheck.getInstance().isVINValid(customVin.getText()))
                && !TextUtils.isEmpty(customRegistrationAddress.getText())
                && !TextUtils.isEmpty(customRegistrationData.getText())
                && !(TextUtils.isEmpty(customMileage.getText().trim()))
                && !(TextUtils.isEmpty(customSellPrice.getText().trim()))
                && !(TextUtils.isEmpty(customMobile.getText().trim()))
                && !TextUtils.isEmpty(customCarPlace.getText())
                && !(TextUtils.isEmpty(customDetailsAddress.getText().trim()))
                && checkboxAgree.isChecked()
                ) {
            findViewById(R.id.btn_submit).setEnabled(true);
        } else {
            findViewById(R.id.btn_submit).setEnabled(false);
        }
    }

    /**
     * Returns null when no account info is stored. Callers pass that value straight into the
     * parameter builders.
     */
    private String getCustomerID() {
        UserInfo userInfo = DealerApp.getAppContext().getAccountHelper().getUserInfo(this);
        if (userInfo != null) {
            return userInfo.getCustomerId() + "";
        } else {
            return null;
        }
    }

    /**
     * Shared by mileage, price, phone and detail address, so any edit in those fields rechecks the
     * submit button.
     */
    private OnAfterTextChangedListener onAfterTextChangedListener = new OnAfterTextChangedListener() {
        @Override
        public void onAfterTextChanged(int position, Editable editable) {
            setSubmitStatus();
        }
    };

    private void initListener() {

        // Shows the VIN in upper case. The stored text can still contain lower case letters, which
        // is why the VIN is uppercased again wherever it is sent.
        customVin.setTransformationMethod(new InputLowerToUpper());
        customVin.setLimitInput();

        customMileage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        customMileage.setOnAfterTextChangedListener(onAfterTextChangedListener);
        customSellPrice.setOnAfterTextChangedListener(onAfterTextChangedListener);
        customMobile.setOnAfterTextChangedListener(onAfterTextChangedListener);
        customDetailsAddress.setOnAfterTextChangedListener(onAfterTextChangedListener);
        checkboxAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setSubmitStatus();
            }
        });
        customMobile.setInputType(InputType.TYPE_CLASS_PHONE);
        customSellPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        customSellPrice.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        EditTextUtils.priceWatcher(customSellPrice.getEditText(), this);
        customMobile.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        customMobile.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        InputFilterUtil.setInputFilters(customMobile.getEditText(), new DecimalInputFilter(11, 0));
        EditTextUtils.addPhoneWatcher(this, customMobile.getEditText());
        // Starting a maintenance query needs a VIN. User type 0 goes straight to the free-times
        // and order step. Other types first ask for order permission through checkPerm, which ends
        // in the same call when permission is granted.
        custom_multi_line.setOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(customVin.getText())) {
                    customVin.getEtText().clearFocus();
                    if (getUserType() == 0) {
                        getVipFreeTimes(getPayParams(customVin.getText().toUpperCase()));
                    } else {
                        checkPerm();
                    }
                }
            }
        });

        // The checkbox records the user's own choice. Later replies from the VIN lookup or from a
        // payment can overwrite hasMaintenanceRecord.
        custom_multi_line.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    hasMaintenanceRecord = 1;
                } else {
                    hasMaintenanceRecord = 0;
                }
            }
        });
        // Rejects a 9th character that is not a digit or X by cutting the text back to its first 8
        // characters and placing the cursor at the end. "ABCDEFGHJ" becomes "ABCDEFGH" and a toast
        // is shown. Only index 8 is checked on each change.
        customVin.setOnTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 9) {
                    char c = s.charAt(8);
                    if (!((c >= '0' && c <= '9') || (c == 'x') || (c == 'X'))) {
                        MyToast.showShort("第9位只能输入数字或X");
                        customVin.getEtText().setText(s.subSequence(0, 8));
                        customVin.getEtText().setSelection(8);
                    }
                }
            }
        });
        // A full-length valid VIN starts a maintenance lookup, whose reply sets the maintenance
        // widget state. A full-length invalid VIN only shows a toast. Any shorter text resets the
        // widget to state 0. The tick mark follows validity at every length, and the submit button
        // is rechecked last.
        customVin.setOnAfterTextChangedListener(new OnAfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(int position, Editable editable) {
                if (!TextUtils.isEmpty(customVin.getText()) && customVin.getText().equals(oldVinCode)) {
                    //如果没有编辑就失去焦点,则验证直接返回
                    return;
                }
                oldVinCode = customVin.getText();
                boolean isValid = CarVINCheck.getInstance().isVINValid(customVin.getText());
                customVin.setYes(isValid);
                if (editable.toString().length() == customVin.getMaxNumber()) {//输入的VIN值位数合法
                    if (isValid) {
                        mPresenter.getVinIsMaintain(RESPONCE_CODE_GET_VIN_IS_MAINTAIN, getVinParams(editable.toString()));
                    } else {
                        ToastUtil.show(CreateSellCarInformationActivity.this, "车架号(VIN码)输入错误");
                    }
                } else {
                    custom_multi_line.setState(0);
                }
                setSubmitStatus();
            }
        });
        // Four photo tiles per row.
        mPhotoRecyclerView.setLayoutManager(new FullyGridLayoutManager(this, 4));
        mPhotoAdapter = new PhotoCommonAdapter<UploadPhotoBean>(this, R.layout.list_item_upload_photo, mphtotData) {
            @Override
            protected void convert(ViewHolder holder, final UploadPhotoBean uploadPhotoBean, final int position) {
                // The placeholder tile only shows the add layout and opens the photo chooser.
                if (uploadPhotoBean.id == 0) {//表示添加图片
                    holder.setVisible(R.id.layout_add, true);
                    holder.setOnClickListener(R.id.layout_add, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPhotoSelector(UPLOAD_PHOTO);
                        }
                    });
                } else if (uploadPhotoBean.id > 0) {
                    holder.setVisible(R.id.layout_add, false);
                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.iv_photo);
                    simpleDraweeView.setImageURI(uploadPhotoBean.imgUrl);
                    simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //非空判空很重要，否则无法预览图片
                            ArrayList<UploadPhotoBean> imgs = new ArrayList<UploadPhotoBean>();
                            for (int i = 0; i < mphtotData.size(); i++) {
                                UploadPhotoBean uploadPhotoBeanSet = mphtotData.get(i);
                                if (uploadPhotoBeanSet.id > 0 && !TextUtils.isEmpty(uploadPhotoBeanSet.imgUrl)) {
                                    uploadPhotoBeanSet.setPic(uploadPhotoBeanSet.imgUrl);
                                    imgs.add(uploadPhotoBeanSet);
                                }
                            }
                            Intent it = new Intent(getApplicationContext(), BuyCarDatailImageActivity.class);
                            it.putExtra("get_buycar_detail_imageList", imgs);
                            it.putExtra("get_buycar_detail_imageSelect", position);
                            it.putExtra("set_cover_flag", 1);
                            // The chosen cover comes back under REQUEST_SET_COVER_CODE in
                            // onActivityResult.
                            startActivityForResult(it, BuyCarDatailImageActivity.REQUEST_SET_COVER_CODE);
                        }
                    });
                    holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The photo is removed locally first. A placeholder is added back if
                            // the list is below the limit and has none. Only then is the server
                            // asked to delete the image. The delete reply is ignored and a failure
                            // only shows a toast, so the local list is not rolled back.
                            Iterator<UploadPhotoBean> iterator = mphtotData.iterator();

                            while (iterator.hasNext()) {
                                UploadPhotoBean uploadPhotoBeanIter = iterator.next();
                                if (uploadPhotoBeanIter.id == uploadPhotoBean.id) {
                                    iterator.remove();
                                    if (mphtotData.size() < MAX_PHOTO_COUNT && !checkPhotoHasNull()) {
                                        mphtotData.add(createAddPhotoItem());
                                    }
                                    mPresenter.delFastSellImg(RESPONCE_CODE_DEL_FAST_SELL_IMG, getDelParams(uploadPhotoBean.id));
                                    break;
                                }
                            }
                            adatperNotifyDataSetChanged();
                        }
                    });
                    // The cover label is shown on the photo whose sort is 1.
                    holder.setVisible(R.id.tv_cover, uploadPhotoBean.sort == 1);
                }
            }

            // Before redrawing, makes sure a cover exists. If no real photo has sort 1, the first
            // item becomes the cover when it is a real photo: [A, B, placeholder] with both sorts
            // 0 gives A sort 1, and a list holding only the placeholder stays unchanged. It then
            // switches between the grid and the empty add layout.
            @Override
            public void adatperNotifyDataSetChanged() {
                List<UploadPhotoBean> datas = getDatas();

                if (getDatas() != null && getDatas().size() > 0) {
                    boolean isHasNoDefualCover = false;
                    for (int i = 0; i < getDatas().size(); i++) {//已有封面则退出循环
                        UploadPhotoBean pho = getDatas().get(i);
                        if (pho.id > 0 && pho.sort == 1) {
                            isHasNoDefualCover = true;
                            break;
                        }
                    }
                    if (!isHasNoDefualCover) {//没有封面就把第一个变成封面
                        UploadPhotoBean pho = getDatas().get(0);
                        if (pho.id > 0) {
                            pho.sort = 1;
                        }
                    }
                }
                notifyDataSetChanged();
                checkAddLinearVisible();
            }
        };

        mPhotoRecyclerView.setAdapter(mPhotoAdapter);
        /**
         * 用户使用协议
         */
        tvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewBean webViewBean = new WebViewBean();
                webViewBean.title = "用户使用协议";
                webViewBean.url = "http://agreement.example/userAgreementWyjs";
                webViewBean.isShowShare = false;
                Intent intent = new Intent(CreateSellCarInformationActivity.this, WebViewActivity.class);
                intent.putExtra("get_webViewBean", webViewBean);
                startActivity(intent);
            }
        });
        initMileageEdit();
    }

    /**
     * 检测权限
     */
    private void checkPerm() {
        IMainView iMainView = new IMainView() {
            @Override
            public void showLoading() {

            }

            @Override
            public void showLoading(String msg) {

            }

            @Override
            public void showLoading(String msg, boolean isDismiss) {

            }

            @Override
            public void dismissLoading() {

            }

            @Override
            public void showError(String string) {

            }

            @Override
            public LifecycleProvider getLifecycleProvider() {
                return null;
            }

            @Override
            public void onNoLogin(String msg) {

            }

            @Override
            public void onUserDisable(String msg) {

            }

            @Override
            public void isHavePerm(boolean isHavePerm, int orderType, Bundle bundle) {
                if (isHavePerm) {
                    getVipFreeTimes(getPayParams(customVin.getText().toUpperCase()));
                } else {
                    ToastUtil.showNoService(CreateSellCarInformationActivity.this);
                }
            }

            @Override
            public void onSingleLoginView(String msg) {

            }

            @Override
            public void updateApp(UpdateAppBean updateAppBean) {

            }
        };

        new MainPresenter(iMainView).getOrgOrderPerm(3, null);
    }

    /**
     * mphotData是否有空对象
     *
     * @return
     */
    public boolean checkPhotoHasNull() {
        if (mphtotData != null && !mphtotData.isEmpty()) {
            Iterator<UploadPhotoBean> iterator = mphtotData.iterator();
            while (iterator.hasNext()) {
                UploadPhotoBean next = iterator.next();
                if (next.id == 0) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * The large add layout replaces the grid when there are no real photos, that is, an empty list
     * or a list holding just one placeholder.
     */
    public void checkAddLinearVisible() {
        if (mphtotData.isEmpty()) {
            linear_add_layout.setVisibility(View.VISIBLE);
            mPhotoRecyclerView.setVisibility(View.GONE);
        } else if (mphtotData.size() == 1 && checkPhotoHasNull()) {//如果只有一个添加的照片对象
            linear_add_layout.setVisibility(View.VISIBLE);
            mPhotoRecyclerView.setVisibility(View.GONE);
        } else {
            linear_add_layout.setVisibility(View.GONE);
            mPhotoRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the fields into the widgets. It is called once for new listings and after the details
     * reply in edit mode. It ends by making sure a placeholder exists and refreshing the adapter,
     * so it must run after initListener has created mPhotoAdapter.
     */
    private void initView() {
        title_middle.setText("我要急售");
        title_right_tv.setText("预览");
        title_right_tv.setVisibility(View.VISIBLE);
        //过滤详细地址输入
        InputFilterUtil.setInputFilters(customDetailsAddress.getEditText(), new TextInputFilter());

        if (!TextUtils.isEmpty(vinCode)) {
            customVin.setText(vinCode);
        }

        // In edit mode an existing VIN is locked, and onAllClick also ignores taps on it.
        if (fastSellId >= FAST_NEED_ID_STATE_EDIT && (!TextUtils.isEmpty(customVin.getText()))) {//车架号不可编辑
            customVin.inputInvalided();
        }
        if (hasMaintenanceRecord == 1) {
            custom_multi_line.setState(1);
        }

        if (jzgCarChooseStyle != null) {
            customJumpItemView.setText(jzgCarChooseStyle.getFullName());
        }

        if (mSelectColor != null) {
            customCarColor.setText(mSelectColor.getTextname());
        }

        // Builds "province city" and leaves the city out when the province text already contains
        // it. Province A with city B shows "A B"; province A with city A shows "A".
        if (mRegistrationCitysResult != null) {
            StringBuffer stringBuffer = new StringBuffer();
            if (mRegistrationCitysResult.province != null && !TextUtils.isEmpty(mRegistrationCitysResult.province.name)) {
                stringBuffer.append(mRegistrationCitysResult.province.name);
            }
            if (mRegistrationCitysResult.city != null && !TextUtils.isEmpty(mRegistrationCitysResult.city.name)) {
                if (stringBuffer.length() > 0) {
                    if (!stringBuffer.toString().contains(mRegistrationCitysResult.city.name)) {
                        stringBuffer.append(" " + mRegistrationCitysResult.city.name);
                    }
                } else {
                    stringBuffer.append(mRegistrationCitysResult.city.name);
                }
            }
            customRegistrationAddress.setText(stringBuffer.toString());
        }
        customRegistrationData.setText(onCardTime);

        // Formats the mileage to two decimals, so "12.5" becomes "12.50". A null or non-numeric
        // mileage is caught, and the field is then given null.
        String format = null;
        try {
            double ldouble = Double.parseDouble(mileage);
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            format = decimalFormat.format(ldouble);
        } catch (Exception e) {
            e.printStackTrace();
        }
        customMileage.setText(format);


        if (!TextUtils.isEmpty(sellPrice)) {
            String formatSellPrice = null;
            try {
                double ldouble = Double.parseDouble(sellPrice);
                DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                formatSellPrice = decimalFormat.format(ldouble);
            } catch (Exception e) {
                e.printStackTrace();
            }
            customSellPrice.setText(formatSellPrice);
        }

        customMobile.setText(telephone);

        if (mSeeCityResult != null) {
            StringBuffer seeCityName = new StringBuffer();
            if (mSeeCityResult.province != null && !TextUtils.isEmpty(mSeeCityResult.province.name)) {
                seeCityName.append(mSeeCityResult.province.name);
            }
            if (mSeeCityResult.city != null && !TextUtils.isEmpty(mSeeCityResult.city.name)) {
                if (seeCityName.length() > 0) {
                    if (!seeCityName.toString().contains(mSeeCityResult.city.name)) {
                        seeCityName.append(" " + mSeeCityResult.city.name);
                    }
                } else {
                    seeCityName.append(mSeeCityResult.city.name);
                }
            }
            customCarPlace.setText(seeCityName.toString());
        }

        customDetailsAddress.setText(addrDetails);
        customDetailsDescribe.setText(descriptionDetails);


        // Counts the items before the first placeholder. If none was found (the count equals the
        // size) and the count is under the limit, one is appended. With 3 photos the count is 3
        // and the size is 3, so a placeholder is added. With 8 photos the count is 8 and nothing
        // is added. A list that already has a placeholder is left alone.
        if (!mphtotData.isEmpty()) {
            int index = 0;
            Iterator<UploadPhotoBean> iterator = mphtotData.iterator();
            while (iterator.hasNext()) {
                UploadPhotoBean next = iterator.next();
                if (next.id == 0) {
                    break;
                }
                index += 1;
            }
            if (index < MAX_PHOTO_COUNT) {
                if (index == mphtotData.size()) {
                    mphtotData.add(createAddPhotoItem());
                }
            }
        } else {
            mphtotData.add(createAddPhotoItem());
        }
        mPhotoAdapter.adatperNotifyDataSetChanged();
    }

    /**
     * Id 0 is what the other methods check to recognise the add tile. The empty URL also keeps it
     * out of the preview list and picList.
     */
    private UploadPhotoBean createAddPhotoItem() {
        return new UploadPhotoBean(0, "", 0);
    }

    /***********
     * 行驶里程控件
     ***********/
    private void initMileageEdit() {
        etMileage = customMileage.getEditText();
        MileageInputFilter mileageInputFilter = new MileageInputFilter(this);
        InputFilter[] filters = {mileageInputFilter};
        etMileage.setFilters(filters);
        etMileage.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String s1 = etMileage.getText().toString();
                String format = s1.toString();
                if (!s1.equals(format)) {
                    etMileage.setText(format);
                    etMileage.setSelection(format.length());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etMileage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) return;
                if (!etMileage.hasFocus()) {
                    etMileage.setHint("输入行驶里程");
                } else {
                    etMileage.setHint("输入行驶里程");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0 && etMileage.hasFocus()) {
                    etMileage.setHint("输入行驶里程");
                } else if (s.length() == 0 && !etMileage.hasFocus()) {
                    etMileage.setHint("输入行驶里程");
                }
            }
        });
        etMileage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && TextUtils.isEmpty(etMileage.getText().toString())) {
                    etMileage.setHint("输入行驶里程");
                } else {
                    etMileage.setHint("输入行驶里程");
                }
            }
        });
        // Done hides the keyboard if the input method is active and consumes the action. Other
        // actions fall through to default handling.
        etMileage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 构建车辆数据bean
     *
     * @return
     */
    public CarDetailsBean structureCarDetailsBean() {
        CarDetailsBean carDetailsBean = new CarDetailsBean();
        FastSellBean fastSellBean = new FastSellBean();
        if (!TextUtils.isEmpty(customVin.getText())) {
            fastSellBean.setVinCode(customVin.getText().toUpperCase());
        } else {
            fastSellBean.setVinCode("");
        }
        fastSellBean.setAddMaintenance(custom_multi_line.getState() == 1 ? 1 : 0);
        fastSellBean.setStyleFullName(customJumpItemView.getText());
        fastSellBean.setBodyColor(customCarColor.getText());
        fastSellBean.setCityName(customRegistrationAddress.getText());
        if (mRegistrationCitysResult != null && mRegistrationCitysResult.city != null) {
            fastSellBean.setCityId(mRegistrationCitysResult.city.id);
        }
        if (jzgCarChooseStyle != null) {
            fastSellBean.setStyleId(jzgCarChooseStyle.getId());
        }
        fastSellBean.setAppraisePrice(appraisePrice);//建议车价
        fastSellBean.setEmission(emission);
        fastSellBean.setBsqValueName(bsqValueName);
        // Rounds the mileage to two decimals by formatting and parsing back: 12.347 gives "12.35"
        // and then 12.35. A blank or invalid field leaves 0.
        double dmileage = 0;
        /**
         * 里程保留两位小数
         */
        try {
            dmileage = Double.parseDouble(customMileage.getText());
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            dmileage = Double.parseDouble(decimalFormat.format(dmileage));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        fastSellBean.setMileage(dmileage);


        // The price is parsed as typed with no rounding. A parse failure leaves 0.
        double sellPriceD = 0;

        try {
            sellPriceD = Double.parseDouble(customSellPrice.getText());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Picks the registration city in the order used throughout: the located city, then the
        // hot-city choice, then the plain city.
        CityBean cityBean = null;
        if (mRegistrationCitysResult != null) {
            if (mRegistrationCitysResult.locationCity != null) {
                cityBean = mRegistrationCitysResult.locationCity;
            } else if (mRegistrationCitysResult.hotCitys != null
                    && mRegistrationCitysResult.hotCitys.getCityBean() != null) {
                cityBean = mRegistrationCitysResult.hotCitys.getCityBean();
            } else {
                cityBean = mRegistrationCitysResult.city;
            }
        }

        if (cityBean != null) {
            fastSellBean.setLicensedCityId(cityBean.id);
        }
        // Keeps the text after the first space, so the label "A B" gives "B" and a single name
        // stays as it is.
        String licensedCityName = customRegistrationAddress.getText();
        if (!TextUtils.isEmpty(licensedCityName)) {
            if (licensedCityName.contains(" ")) {
                licensedCityName = licensedCityName.substring(licensedCityName.indexOf(" ") + 1, licensedCityName.length());
            }
            fastSellBean.setLicensedCityName(licensedCityName);
        } else {
            fastSellBean.setLicensedCityName(licensedCityName);
        }
        fastSellBean.setLicensedDate(customRegistrationData.getText());
        fastSellBean.setSellPrice(sellPriceD);
        fastSellBean.setPhone(customMobile.getText());
        // Joins province and city with no space here, then appends the detail address. Nothing is
        // set when no viewing city was chosen.
        if (mSeeCityResult != null) {
            StringBuffer seeCityName = new StringBuffer();
            if (mSeeCityResult.province != null && !TextUtils.isEmpty(mSeeCityResult.province.name)) {
                seeCityName.append(mSeeCityResult.province.name);
            }
            if (mSeeCityResult.city != null && !TextUtils.isEmpty(mSeeCityResult.city.name)) {
                if (seeCityName.length() > 0) {
                    if (!seeCityName.toString().contains(mSeeCityResult.city.name)) {
                        seeCityName.append("" + mSeeCityResult.city.name);
                    }
                } else {
                    seeCityName.append(mSeeCityResult.city.name);
                }
            }
            fastSellBean.setLookCarAdress(seeCityName.toString() + customDetailsAddress.getText());
        }
        fastSellBean.setOwnerDes(customDetailsDescribe.getText());
        // Placeholders have an empty URL and are skipped, so picList holds only uploaded photo
        // URLs.
        List<String> list = new ArrayList<>();
        for (UploadPhotoBean uploadPhotoBean : mphtotData) {
            if (!TextUtils.isEmpty(uploadPhotoBean.imgUrl)) {
                list.add(uploadPhotoBean.imgUrl);
            }
        }
        fastSellBean.setPicList(list);
        carDetailsBean.setFastSell(fastSellBean);
        return carDetailsBean;
    }

    /**
     * 选择车型
     */
    private void selectBrandModel() {
        Intent intent = new Intent(this, ChooseCarInfoActivity.class);
        ChooseStyleSettingsModel chooseSettingsModel = new ChooseStyleSettingsModel();
        chooseSettingsModel.setInSale(0);
        chooseSettingsModel.setIsEstimate(0);
        chooseSettingsModel.setmChooseStyle(jzgCarChooseStyle);
        CarValuateOptionData carValuateOptionData = ConstantForAct.getCarValuationOption(this);
        if (jzgCarChooseStyle == null && carValuateOptionData != null) {
            if (carValuateOptionData.mCarChooseStyle != null && !TextUtils.isEmpty(customJumpItemView.getText())) {
                if (!TextUtils.isEmpty(carValuateOptionData.mCarChooseStyle.getBrandGroupName())) {
                    chooseSettingsModel.setmChooseStyle(carValuateOptionData.mCarChooseStyle);
                }
            }
        }
        if (localJzgCarChooseStyle != null && !TextUtils.isEmpty(localJzgCarChooseStyle.getBrandName())) {
            chooseSettingsModel.setmChooseStyle(localJzgCarChooseStyle);
        }

        intent.putExtra("get_choose_view_settings_model", chooseSettingsModel);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    /**
     * Click handler for the form rows and title buttons, dispatched on view id. Every click first
     * takes focus off the VIN field.
     */
    public void onAllClick(View view) {
        customVin.getEtText().clearFocus();
        Intent intent;
        switch (view.getId()) {
            case R.id.title_left:
                // A notification entry starts MainActivity before finishing, and onKeyDown repeats
                // this for the back key.
                if (fromeResouce == FROME_NOTIFY_CODE) {
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
                break;
            case R.id.customVin:
                if (fastSellId >= FAST_NEED_ID_STATE_EDIT && !TextUtils.isEmpty(customVin.getText())) {//车架号不可编辑
                    return;
                }
                // A tap on the VIN row offers a photo of the driving licence. That photo is
                // compressed and sent to OCR, which fills the VIN.
                showPhotoSelector(VIN_CODE_TAKE_PHOTO);
                break;
            case R.id.customRegistrationAddress://注册城市
                intent = new Intent(this, SelectCityActivity.class);
                intent.putExtra("flag_mode_key", 134217730);
                intent.putExtra("select_citys_result", mRegistrationCitysResult);
                jumpForResult(intent, CAR_REGISTRATION_RESPONCE);
                break;
            case R.id.customRegistrationData:
                intent = new Intent(this, ValuationTimeSheetActivity.class);
                // The latest allowed date is last month. Calendar.MONTH counts from 0, so its raw
                // value is last month's number: in March it is 2 and gives "year-2". In January it
                // is 0, so the year is decreased and the month set to 12. The lower bound is fixed
                // in the code.
                String year;
                if (Calendar.getInstance().get(Calendar.MONTH) == 0) {
                    year = (Calendar.getInstance().get(Calendar.YEAR) - 1) + "-12";
                } else {
                    year = Calendar.getInstance().get(Calendar.YEAR) + "-" + Calendar.getInstance().get(Calendar.MONTH);
                }
                intent.putExtra("Maxyear", StringUtil.getYear4String(year));
                intent.putExtra("Minyear", StringUtil.getYear4String("1990-01"));
                intent.putExtra("MaxMonth", StringUtil.getMonth4String(year));
                intent.putExtra("MinMonth", StringUtil.getMonth4String("1990-01"));
                // The picker answers with resultCode 32 and year and month extras, handled at the
                // end of onActivityResult.
                startActivityForResult(intent, INTENT_REQUEST_TIME);
                break;
            case R.id.customCarStyle:
                // The style is locked in edit mode.
                if (fastSellId >= FAST_NEED_ID_STATE_EDIT) {
                    return;
                }
                selectBrandModel();
                break;
            case R.id.customCarColor:
                // Opens the color popup. When a color name is set, the entry with matching text is
                // preselected; when no color is chosen yet, position 0 is used. The callback
                // applies a choice only when its from tag equals CHOOSECOLOR, then rechecks the
                // submit button.
                mColorPopWindow = new SelectColorAndTypeAndLevelPop(this, mContainerView,
                        mSelectColor, CHOOSECOLOR, FROMTYPE);
                // 设置默认选中
                if (mSelectColor == null) {
                    mSelectColor = new ChooseColor();
                    mSelectColor.setCheckedposition(0);
                } else if (!TextUtils.isEmpty(mSelectColor.getTextname())) {
                    for (int i = 0; i < SelectColorAndTypeAndLevelPop.colorTexts.length; i++) {
                        if (SelectColorAndTypeAndLevelPop.colorTexts[i].equals(mSelectColor.getTextname())) {
                            mSelectColor.setIschecked(true);
                            mSelectColor.setCheckedposition(i);
                        }
                    }
                }
                mSelectColor.setFrom(CHOOSECOLOR);
                selectColorInterface = new SelectColorAndTypeAndLevelPop.SelectColorInterface() {
                    @Override
                    public void selectColor(ChooseColor selectColor) {
                        if (selectColor != null) {// 设置选择的颜色
                            String mFrom = selectColor.getFrom();
                            if (CHOOSECOLOR.equals(mFrom)) {
                                mSelectColor = selectColor;
                                customCarColor.setText(mSelectColor.getTextname());
                                setSubmitStatus();
                            }
                        }
                    }
                };
                mColorPopWindow.setSelectColorInterface(selectColorInterface);
                break;
            case R.id.customCarPlace://看车地址
                intent = new Intent(this, SelectCityActivity.class);
                intent.putExtra("flag_mode_key", 2);
                intent.putExtra("select_citys_result", mSeeCityResult);
                jumpForResult(intent, CAR_SEE_PLACE_RESPONCE);
                break;
            case R.id.title_right_tv:
                CountClickTool.onEvent(this, "preview_submit_fast_sell");
                // The preview shows the bean built from the current form; nothing is submitted.
                CarDetailsActivity.actionStart(this, structureCarDetailsBean(), "我要急售-预览");
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void take() {
        // Camera and storage permissions are requested together. When they are granted, toCamera
        // picks the camera screen from photo_flag.
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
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

    public void toCamera() {
        // photo_flag 0 opens the licence camera for VIN OCR, and 1 opens the single-shot camera
        // for a car photo.
        if (photo_flag == 0) {//拍摄行驶证
            Intent intent = new Intent(this, VehicleLicenseCameraActivity.class);
            // Both camera screens return on REQ_CODE_CAMERA with the image path in imgPath.
            startActivityForResult(intent, Constant.REQ_CODE_CAMERA);
        } else if (photo_flag == 1) {
            Intent singleShot = new Intent(this, SingleShotCameraActivity.class);
            singleShot.putExtra("isGetDrivingLicense", true);
            singleShot.putExtra("position", 0);
            singleShot.putExtra("photoType", 3);
            singleShot.putExtra("taskType", 0);
            singleShot.putExtra("id", -1);
            startActivityForResult(singleShot, Constant.REQ_CODE_CAMERA);
        }
    }

    private void photo(final int flag) {
        // Gallery access needs read permission. The flag passed here is the same value already
        // stored in photo_flag.
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    toSelectPhoto(flag);
                } else {
                    MyToast.showShort("此功能需要开启读取SD卡内容的权限，请在设置-权限管理中开启!");
                }
            }
        });
    }

    private void toSelectPhoto(int flag) {
        Intent intent;
        intent = new Intent(this, SelectPhotoActivity.class);
        // For a licence, one image is allowed.
        if (flag == 0) {// 单张
            ConfigSelectPhoto.build().setSelectPhotoCount(1);
            intent.putExtra("localPhotosTitle", "行驶证");
            intent.putExtra("selectPhotoExtra", new SelectLocalPhotoExtra(18, 0, true));
            intent.putExtra("isLockPhotoSample", true);
        } else if (flag == 1) {// 多张
            // For car photos the count is MAX_PHOTO_COUNT minus the list size, plus one, because
            // the size includes the placeholder: 3 photos plus the placeholder give 8 − 4 + 1 = 5,
            // which reaches 8 in total.
            int num = MAX_PHOTO_COUNT - mphtotData.size();
            ConfigSelectPhoto.build().setSelectPhotoCount(num + 1);
            intent.putExtra("localPhotosTitle", " ");
        }
        startActivityForResult(intent, Constant.REQ_CODE_GALLERY);
        overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK covers the city, camera, gallery, style and cover results. resultCode 1 is a
        // second style result, and the date picker answers with 32.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // REQUEST_CODE and CAR_REGISTRATION_RESPONCE share the value 1000, so this case
                // receives the registration city result requested in onAllClick.
                case REQUEST_CODE: {
                    //从注册城市返回的
                    if (data == null) {
                        return;
                    }
                    mRegistrationCitysResult = (SelectCitysResult) data.getSerializableExtra("select_citys_result");
                    String city = null;
                    CityBean cityBean = null;
                    ProvinceBean province = null;
                    // A located or hot city is shown by its name alone. A plain city is shown as
                    // "province city", or just the province when both names are equal.
                    if (mRegistrationCitysResult.locationCity != null) {
                        cityBean = mRegistrationCitysResult.locationCity;
                    } else if (mRegistrationCitysResult.hotCitys != null && mRegistrationCitysResult.hotCitys.getCityBean() != null) {
                        cityBean = mRegistrationCitysResult.hotCitys.getCityBean();
                    } else {
                        cityBean = mRegistrationCitysResult.city;
                        province = mRegistrationCitysResult.province;
                    }
                    if (cityBean != null) {
                        if (province == null) {
                            city = cityBean.name;
                        } else {
                            if (province.name.equals(cityBean.name)) {//直辖市类似北京
                                city = province.name;
                            } else {
                                city = province.name + " " + cityBean.name;
                            }
                        }
                        customRegistrationAddress.setText(city);
                    }
                    break;
                }
                // The viewing place follows the same label rules as the registration city.
                case CAR_SEE_PLACE_RESPONCE: {
                    //看车地址
                    if (data == null) {
                        return;
                    }
                    mSeeCityResult = (SelectCitysResult) data.getSerializableExtra("select_citys_result");
                    String city = null;
                    CityBean cityBean = null;
                    ProvinceBean province = null;
                    if (mSeeCityResult.locationCity != null) {
                        cityBean = mSeeCityResult.locationCity;
                    } else if (mSeeCityResult.hotCitys != null && mSeeCityResult.hotCitys.getCityBean() != null) {
                        cityBean = mSeeCityResult.hotCitys.getCityBean();
                    } else {
                        cityBean = mSeeCityResult.city;
                        province = mSeeCityResult.province;
                    }
                    if (cityBean != null) {
                        if (province == null) {
                            city = cityBean.name;
                        } else {
                            if (province.name.equals(cityBean.name)) {//直辖市类似北京
                                city = province.name;
                            } else {
                                city = province.name + " " + cityBean.name;
                            }
                        }
                        customCarPlace.setText(city);
                    }
                    break;
                }
                case Constant.REQ_CODE_CAMERA: {//拍照返回
                    if (data == null) {
                        return;
                    }
                    // The camera screens return the path in imgPath. An empty path stops silently,
                    // and a missing file shows a toast.
                    String path = data.getStringExtra("imgPath");
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    if (!FileUtils.isFileExists(path)) {
                        MyToast.showShort("拍摄的图片不存在，请重新拍摄");
                        return;
                    }
                    // photo_flag decides the route: a licence image goes to compression and OCR,
                    // and a car photo is uploaded as a one-item list.
                    if (photo_flag == 0) {
                        compressImage(path);
                    } else if (photo_flag == 1) {
                        List<String> paths = new ArrayList<>();
                        paths.add(path);
                        uploadPhoto(paths);
                    }
                    break;
                }
                case Constant.REQ_CODE_GALLERY: {//相册选择返回
                    if (data == null) {
                        break;
                    }
                    // The gallery returns paths in localPhotos. For a licence only the first path
                    // is used.
                    ArrayList<String> pathList = data.getStringArrayListExtra("localPhotos");
                    if (pathList == null || pathList.size() == 0) {
                        return;
                    } else {
                        if (photo_flag == 0) {
                            String finalImgPath = pathList.get(0);
                            if (finalImgPath != null && !"".equals(finalImgPath)) {
                                compressImage(finalImgPath);
                            }
                        } else if (photo_flag == 1) {
                            uploadPhoto(pathList);
                        }
                    }
                    break;
                }
                case 1: {
                    //选择车型返回
                    if (data == null) {
                        return;
                    }
                    // The chosen style also updates styleid.
                    jzgCarChooseStyle = (JzgCarChooseStyle) data.getSerializableExtra("mQueryCarStyle");
                    styleid = jzgCarChooseStyle.getId() + "";
                    customJumpItemView.setText(jzgCarChooseStyle.getFullName());
                    break;
                }
                case BuyCarDatailImageActivity.REQUEST_SET_COVER_CODE: {
                    if (data == null) {
                        return;
                    }
                    Bundle extras = data.getExtras();
                    if (extras == null) {
                        return;
                    }

                    // The preview screen returns the photo list with the chosen cover marked by
                    // sort 1.
                    List<UploadPhotoBean> uploadPhotoBeanList = (ArrayList<UploadPhotoBean>) extras.getSerializable("set_cover_string");
                    if (uploadPhotoBeanList == null) {
                        return;
                    }
                    // Decides whether the returned list still holds the same photos, in which case
                    // only the cover is copied, or differs, in which case mphtotData is replaced.
                    // Below eight returned photos, the lists match when mphtotData has a
                    // placeholder and is exactly one longer; eight returned photos always count as
                    // a match. With 3 photos plus a placeholder (size 4), a returned list of 3
                    // updates the cover, while a list of 2 replaces the data with those 2 and a
                    // new placeholder.
                    boolean isUpdateListAndSort = false; //是否更新集合和默认封面
                    if (uploadPhotoBeanList.size() < MAX_PHOTO_COUNT) {
                        Iterator<UploadPhotoBean> iterator = mphtotData.iterator();
                        boolean isHasNull = false;
                        while (iterator.hasNext()) {
                            UploadPhotoBean next = iterator.next();
                            if (next.id == 0) {
                                isHasNull = true;
                                break;
                            }
                        }
                        if (isHasNull) {
                            if (mphtotData.size() == uploadPhotoBeanList.size() + 1) {//更新mphtotData的条件是mphtotData的size等于返回的集合的size+1，因为有最后一个 id为0的占位项
                                isUpdateListAndSort = true;
                            }
                        } else {
                            isUpdateListAndSort = false;
                        }
                    } else if (uploadPhotoBeanList.size() == MAX_PHOTO_COUNT) {//图片数量最多的情况
                        isUpdateListAndSort = true;
                    } else {
                        isUpdateListAndSort = false;
                    }
                    if (isUpdateListAndSort) {//只更新封面
                        // Copies the cover by index. For each returned item with sort 1, all sorts
                        // in mphtotData are cleared and the item at the same index gets sort 1.
                        // This relies on both lists being in the same order.
                        for (int i = 0; i < uploadPhotoBeanList.size(); i++) {
                            UploadPhotoBean uploadPhotoBeanGet = uploadPhotoBeanList.get(i);
                            if (uploadPhotoBeanGet.sort == 1) {//默认封面
                                if (mphtotData.size() > i) {
                                    Iterator<UploadPhotoBean> iterator = mphtotData.iterator();
                                    while (iterator.hasNext()) {
                                        UploadPhotoBean next = iterator.next();
                                        next.sort = 0;
                                    }
                                    UploadPhotoBean uploadPhotoBean = mphtotData.get(i);
                                    uploadPhotoBean.sort = 1;
                                }
                            }
                        }
                    } else {//直接全部替换，最后加上添加项
                        mphtotData.clear();
                        mphtotData.addAll(uploadPhotoBeanList);
                        mphtotData.add(uploadPhotoBeanList.size(), createAddPhotoItem());
                    }
                    mPhotoAdapter.adatperNotifyDataSetChanged();
                    break;
                }
            }
            // Any RESULT_OK result may have filled a required field, so the submit button is
            // rechecked.
            setSubmitStatus();
        } else if (resultCode == 1) {
            // The style chooser can also answer with resultCode 1. This path sets the style and
            // label but leaves styleid unchanged.
            if (requestCode == 1) {
                jzgCarChooseStyle = (JzgCarChooseStyle) data.getSerializableExtra("mQueryCarStyle");
                customJumpItemView.setText(jzgCarChooseStyle.getFullName());
                setSubmitStatus();
            }
        } else if (requestCode == INTENT_REQUEST_TIME && resultCode == 32) {
            // Builds "year-month" and reformats it as yyyy-MM, so year Y and month 3 give "Y-3"
            // and then "Y-03".
            selectYear = data.getIntExtra("year", -1);
            selectMonth = data.getIntExtra("month", -1);
            mRequestTime = selectYear + "-" + selectMonth;
            mMonths = ((mYear - selectYear) * 12) + (mMonth - selectMonth);
            Date date = null;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            try {
                date = sdf.parse(mRequestTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            customRegistrationData.setText(sdf.format(date));
            setSubmitStatus();
        }
    }

    /**
     * Zips the selected files on a background thread, then returns to the UI thread to hide the
     * loader. It then either uploads the archive through the presenter or shows a failure toast.
     * The reply arrives in onSuccess under RESPONCE_CODE_UPLOAD_PHOTO, which inserts the returned
     * photos into the grid.
     */
    private void uploadPhoto(List<String> paths) {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean zipped = false;
                if (FileUtils.createOrExistsDir("/sdcard/jzgsecondcar/" + CACHE_IMAGES)) {
                    List<File> files = new ArrayList<>();
                    for (String path : paths) {
                        files.add(new File(path));
                    }
                    if (FileUtils.createOrExistsFile(ZIP_FILE_SOURCE)) {
                        try {
                            zipped = ZipUtils.zipFiles(files, ZIP_FILE_SOURCE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                final boolean finalZipped = zipped;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (finalZipped) {
                            mPresenter.uploadImg(RESPONCE_CODE_UPLOAD_PHOTO, ZIP_FILE_SOURCE);
                        } else {
                            ToastUtil.show(CreateSellCarInformationActivity.this, "压缩失败");
                        }
                    }
                });
            }
        }).start();
    }

    private void compressImage(String finalImgPath) {
        // Compresses the licence image and copies the compressed file to DrivingLicense.jpg under
        // the app root path, deleting any older copy first. It then starts OCR on the path passed
        // in, through a new VinInputPresenter; the result arrives in ocrSuccessfully. Compression
        // errors are only printed.
        ImageCompressor.get(this)
                .load(new File(finalImgPath))
                .putGear(3)
                .setCompressListener(new ImageCompressor.OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        String drivingLicenseDest = DealerApp.getAppContext().ROOT_PATH + File.separator + "DrivingLicense.jpg";
                        com.blankj.utilcode.utils.FileUtils.deleteFile(drivingLicenseDest);
                        com.blankj.utilcode.utils.FileUtils.copyFile(file.getAbsolutePath(), drivingLicenseDest);
                        new VinInputPresenter(CreateSellCarInformationActivity.this).drivingLicenseOCR(finalImgPath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                }).launch();
    }

    @Override
    public void ocrSuccessfully(LicenseBean licenseBean) {
        // The VIN is filled only when OCR found one that passes CarVINCheck. Otherwise a failure
        // toast is shown and the field is left as it was.
        if (TextUtils.isEmpty(licenseBean.vIN)) {
            ToastUtil.show(this, "车架号(VIN码)识别失败");
        } else {
            if (!CarVINCheck.getInstance().isVINValid(licenseBean.vIN)) {
                ToastUtil.show(this, "车架号(VIN码)识别失败");
            } else {
                customVin.setText(licenseBean.vIN);
            }
        }
    }


    @Override
    public void paySuccessfully(OrderStatusBean orderStatusBean) {
        if (orderStatusBean != null) {
            orderNo = orderStatusBean.orderId;
        }
        if (orderStatusBean.orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {//异常车辆
            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CountClickTool.onEvent(CreateSellCarInformationActivity.this, "maintenance_record", "异常订单");
                    jumpWithoutParams(MaintenanceQuetyRecordActivity.class, false);
                }
            };
            OrderDialogUtils.showAbnormalDialog(this, orderStatusBean.orderId, clickListener, clickListener);
        } else if (orderStatusBean.orderStatus == OrderStatus.ORDER_REPORT.getValue()) {//返回报告
            custom_multi_line.setState(1);
            hasMaintenanceRecord = 1;
        } else if (orderStatusBean.orderStatus == OrderStatus.ORDER_ERROR.getValue()) {//查询失败，退款中
            OrderDialogUtils.showRefundingDialog(this, orderStatusBean.orderId);
        } else if (orderStatusBean.orderStatus == OrderStatus.ORDER_CANCELED.getValue()) {//查询失败已经退款
            OrderDialogUtils.showPayRefundedDialog(this);
        } else if (orderStatusBean.orderStatus == OrderStatus.ORDER_QUERY.getValue()) {//查询中
            String vinTip = customVin.getText();
            if (!TextUtils.isEmpty(vinTip)) {
                vinTip = vinTip.toUpperCase();
            }
            OrderDialogUtils.showQueryingDialog(this, orderStatusBean.orderId, vinTip, null, null);
            custom_multi_line.setState(3);
        }
    }

    @Override
    public void payFailure() {

    }

    private void showPhotoSelector(final int flag) {
        // Button index 0 opens the camera and 1 the gallery. Cancelling leaves photo_flag
        // unchanged.
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "从相册选择")
                .setCancelableOnTouchOutside(false)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        photo_flag = flag;
                        if (index == 0) {
                            take();
                        } else if (index == 1) {
                            photo(flag);
                        }
                    }
                })
                .show();
    }

    @Override
    public void onFailure(Number marker, final String info) {
        ToastUtil.show(this, info);
        LogUtil.i(TAG, info);
        if (marker.intValue() == RESPONCE_CODE_UPLOAD_PHOTO) {

        } else if (marker.intValue() == RESPONCE_CODE_SUBMIT_FAST_SELL) {

        }
    }

    @Override
    public void onSuccess(Number marker, ResponseJson responseJson) {
        if (marker.intValue() == RESPONCE_CODE_UPLOAD_PHOTO) {
            if (responseJson instanceof BaseListResponse) {
                BaseListResponse<UploadPhotoBean> baseListResponse = (BaseListResponse<UploadPhotoBean>) responseJson;
                if (baseListResponse.data == null || baseListResponse.data.list == null) {
                    return;
                }
                ArrayList<UploadPhotoBean> datas = null;
                try {
                    datas = (ArrayList<UploadPhotoBean>) baseListResponse.data.list;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (datas == null || datas.isEmpty()) {
                    return;
                }
                // New photos go ahead of the placeholder. If the list holds only the placeholder
                // they go in front; otherwise they go before the last item, so [A, B, placeholder]
                // plus [C, D] gives [A, B, C, D, placeholder].
                if (mphtotData.size() == 1) {//只有占位项时插入到最前面
                    mphtotData.addAll(0, datas);
                } else if (mphtotData.size() > 1) {
                    mphtotData.addAll(mphtotData.size() - 1, datas);
                }

                // Keeps only the first eight entries and drops any extra photos and the
                // placeholder behind them. With 7 photos and a placeholder, uploading 2 gives 10
                // entries: the first new photo is kept as the 8th, and the second new photo and
                // the placeholder are removed.
                if (mphtotData.size() > MAX_PHOTO_COUNT) {//超过8张时移除多余的
                    int index = 0;
                    Iterator<UploadPhotoBean> iterator = mphtotData.iterator();
                    while (iterator.hasNext()) {
                        UploadPhotoBean next = iterator.next();
                        if (index < 8) {
                            index += 1;
                        } else {
                            nullUploadPhotoBean = createAddPhotoItem();
                            iterator.remove();
                        }
                    }
                }
                mPhotoAdapter.adatperNotifyDataSetChanged();
            }
        } else if (marker.intValue() == RESPONCE_CODE_SUBMIT_FAST_SELL) {
            // After publishing, a caller with no origin receives RESULT_SELL_CAR_FLAG, a
            // notification entry opens MainActivity, and the screen closes.
            ToastUtil.show(this, "发布成功");
            /**统计*/
            CountClickTool.onEvent(this, "successful_submit_fast_sell_number");
            if (fromeResouce == FROME_NO_WHERE) {
                setResult(RESULT_SELL_CAR_FLAG);
            } else if (fromeResouce == FROME_NOTIFY_CODE) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        } else if (marker.intValue() == RESPONCE_CODE_GET_VIN_IS_MAINTAIN) {//判断车架号是否有维保报告
            if (responseJson instanceof BaseResponse) {
                BaseResponse<MaintenanceBean> baseResponse = (BaseResponse<MaintenanceBean>) responseJson;
                if (baseResponse.data != null) {
                    maintenanceBean = baseResponse.data;
                    String vin = baseResponse.data.vIN;
                    // Sets the maintenance widget from the report status. When a report exists,
                    // edit mode keeps the stored choice (state 1 when it was attached, 11 when
                    // not), and a new listing ticks it by default. An unlisted status, an empty
                    // VIN or a reply with null data gives state 2.
                    if (!TextUtils.isEmpty(vin) && (baseResponse.data.status == 40 || baseResponse.data.status == 50)) {
                        custom_multi_line.setState(2);//超时或者是有错误
                    } else if (!TextUtils.isEmpty(vin) && (baseResponse.data.status == 10 || baseResponse.data.status == 20)) {//正在查询结果和正在保存数据
                        custom_multi_line.setState(3);
                    } else if (!TextUtils.isEmpty(vin) && baseResponse.data.status == 30) {//已有报告
                        if (fastSellId >= FAST_NEED_ID_STATE_EDIT && hasMaintenanceRecord == 1) {
                            custom_multi_line.setState(1);
                            hasMaintenanceRecord = 1;
                        } else if (fastSellId >= FAST_NEED_ID_STATE_EDIT && hasMaintenanceRecord == 0) {
                            custom_multi_line.setState(11);
                            hasMaintenanceRecord = 0;
                        } else if (fastSellId < FAST_NEED_ID_STATE_EDIT) {//新建发布默认选中
                            custom_multi_line.setState(1);
                            hasMaintenanceRecord = 1;
                        }
                    } else {//其余直接添加维修记录报告
                        custom_multi_line.setState(2);
                    }
                } else {//也可能data 是 null
                    custom_multi_line.setState(2);
                }
            }
        } else if (marker.intValue() == RESPONCE_CODE_DEL_FAST_SELL_IMG) {

        } else if (marker.intValue() == RESPONCE_CODE_GET_FAST_SELL_DETAIL) {
            // Copies the fetched listing into the fields, rebuilds style, color and both city
            // results, and prepends its photos. initView runs even when the reply has no usable
            // data, so the form still appears.
            if (responseJson instanceof BaseResponse) {
                BaseResponse<CarDetailsEditBean> baseResponse = (BaseResponse<CarDetailsEditBean>) responseJson;
                if (baseResponse.data instanceof CarDetailsEditBean) {
                    CarDetailsEditBean carDetailsEditBean = baseResponse.data;
                    if (carDetailsEditBean.getFastSell() != null) {
                        FastSellEditBean fastSell = carDetailsEditBean.getFastSell();
                        vinCode = fastSell.getVinCode();
                        hasMaintenanceRecord = fastSell.getAddMaintenance();
                        maintenanceBeanEdit = carDetailsEditBean.getReport();
                        appraisePrice = fastSell.getAppraisePrice();
                        emission = fastSell.getEmission();
                        bsqValueName = fastSell.getBsqValueName();
                        jzgCarChooseStyle = new JzgCarChooseStyle();
                        jzgCarChooseStyle.setFullName(fastSell.getStyleFullName());
                        jzgCarChooseStyle.setId(fastSell.getStyleId());
                        styleid = jzgCarChooseStyle.getId() + "";
                        jzgCarChooseStyle.setModeId(fastSell.getModelID());
                        mSelectColor = new ChooseColor();
                        mSelectColor.setTextname(fastSell.getBodyColor());
                        mRegistrationCitysResult = new SelectCitysResult();
                        mRegistrationCitysResult.province = new ProvinceBean();
                        mRegistrationCitysResult.province.name = fastSell.getLicensedProvName();
                        mRegistrationCitysResult.province.id = fastSell.getLicensedProvId();
                        mRegistrationCitysResult.city = new CityBean();
                        mRegistrationCitysResult.city.name = fastSell.getLicensedCityName();
                        mRegistrationCitysResult.city.id = fastSell.getLicensedCityId();

                        onCardTime = fastSell.getLicensedDate();
                        // Numbers become strings here: a mileage of 12.5 gives "12.5", which
                        // initView then formats as "12.50".
                        mileage = fastSell.getMileage() + "";
                        sellPrice = fastSell.getSellPrice() + "";
                        telephone = fastSell.getPhone();

                        mSeeCityResult = new SelectCitysResult();
                        mSeeCityResult.province = new ProvinceBean();
                        mSeeCityResult.province.name = fastSell.getProvName();
                        mSeeCityResult.province.id = fastSell.getProvId();
                        mSeeCityResult.city = new CityBean();
                        mSeeCityResult.city.name = fastSell.getCityName();
                        mSeeCityResult.city.id = fastSell.getCityId();
                        addrDetails = fastSell.getDetailAdress();
                        descriptionDetails = fastSell.getOwnerDes();
                        if (fastSell.getPicCarSourceList() != null && !fastSell.getPicCarSourceList().isEmpty()) {
                            mphtotData.addAll(0, fastSell.getPicCarSourceList());
                        }
                    }
                }
            }
            initView();
        }
    }

    /**
     * 获取车架号参数
     *
     * @param vinCode 车架号
     * @return 参数map
     */
    private Map<String, String> getVinParams(String vinCode) {
        return RequestParameterBuilder.builder().putParameter("vinCode", vinCode)
                .putParameter("customerId", getCustomerID()).build();
    }

    /**
     * 获取删除照片参数
     *
     * @param imgId id
     * @return 参数map
     */
    private Map<String, String> getDelParams(long imgId) {
        return RequestParameterBuilder.builder().putParameter("id", imgId + "").putParameter("customerId", getCustomerID()).build();
    }

    /**
     * Builds the submit map from the current widgets, plus the style, maintenance flag, photos and
     * order id held in fields.
     */
    private Map<String, String> getSubmitParams(int id) {
        int chooseCarStyleId = 0;
        String styleName = null;
        if (jzgCarChooseStyle != null) {
            chooseCarStyleId = jzgCarChooseStyle.getId();
            styleName = jzgCarChooseStyle.getFullName();
        }
        /********************
         * ids是图片的串合集
         */
        StringBuffer ids = new StringBuffer();
        // Joins all photo ids with commas in list order. The placeholder is included, so [11, 12,
        // placeholder] gives "11,12,0". master ends as the id of the last item with sort 1; when
        // no item has it, the first item's id is sent as isMasterID.
        long master = 0;
        for (int i = 0; i < mphtotData.size(); i++) {
            UploadPhotoBean uploadPhotoBean = mphtotData.get(i);
            ids.append(uploadPhotoBean.id);
            if (i < mphtotData.size() - 1) {
                ids.append(",");
            }
            if (uploadPhotoBean.sort == 1) {
                master = uploadPhotoBean.id;
            }
        }

        // Only the city name is sent for the viewing place, chosen as the located city first, then
        // the hot city, then the plain city.
        String seeCityName = "";
        if (mSeeCityResult != null) {
            CityBean cityBean = null;
            if (mSeeCityResult.locationCity != null) {
                cityBean = mSeeCityResult.locationCity;
            } else if (mSeeCityResult.hotCitys != null && mSeeCityResult.hotCitys.getCityBean() != null) {
                cityBean = mSeeCityResult.hotCitys.getCityBean();
            } else {
                cityBean = mSeeCityResult.city;
            }
            if (cityBean != null) {
                seeCityName = cityBean.name;
            }
        }


        // Licensed city id, chosen in the same order, or 0 when no registration city is set.
        int cityId = 0;
        if (mRegistrationCitysResult != null) {
            CityBean cityBean = null;
            if (mRegistrationCitysResult.locationCity != null) {
                cityBean = mRegistrationCitysResult.locationCity;
            } else if (mRegistrationCitysResult.hotCitys != null
                    && mRegistrationCitysResult.hotCitys.getCityBean() != null) {
                cityBean = mRegistrationCitysResult.hotCitys.getCityBean();
            } else {
                cityBean = mRegistrationCitysResult.city;
            }
            if (cityBean != null) {
                cityId = cityBean.id;
            }
        }
        // Mileage and price are sent with two decimals, so "80" becomes "80.00".
        String format = null;
        try {
            double ldouble = Double.parseDouble(customMileage.getText());
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            format = decimalFormat.format(ldouble);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String formatSellPrice = null;
        try {
            double ldouble = Double.parseDouble(customSellPrice.getText());
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            formatSellPrice = decimalFormat.format(ldouble);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String vin = customVin.getText();
        if (!TextUtils.isEmpty(vin)) {
            vin = vin.toUpperCase();
        } else {
            vin = "";
        }
        return RequestParameterBuilder.builder()
                .putParameter("id", id)
                .putParameter("customerId", getCustomerID())
                .putParameter("vinCode", vin)
                .putParameter("styleId", chooseCarStyleId + "")
                .putParameter("title", styleName)
                .putParameter("colour", customCarColor.getText())
                .putParameter("cityName", seeCityName)
                .putParameter("detailAddress", customDetailsAddress.getText())
                .putParameter("liceneseCityId", cityId + "")
                .putParameter("licenseTime", customRegistrationData.getText())
                .putParameter("mileage", format + "")
                .putParameter("sellPrice", formatSellPrice)
                .putParameter("phone", customMobile.getText())
                .putParameter("addMaintenance", hasMaintenanceRecord)
                .putParameter("detail", customDetailsDescribe.getText())
                .putParameter("imgIDs", ids.toString())
                .putParameter("isMasterID", master == 0 && mphtotData.size() > 0 ? mphtotData.get(0).id + "" : master + "")
                .putParameter("orderNo", !TextUtils.isEmpty(orderNo) ? orderNo : "")
                .build();
    }

    public void submit(View view) {
        // A non-empty phone must be 11 characters: a 1, then 3, 4, 5, 7, 8 or 9, then 9 digits. A
        // price typed exactly as "0" is refused. Anything else goes to saveOrUpdateFastSell with
        // fastSellId as the id, so new listings send -1 or 0.
        if (!TextUtils.isEmpty(customMobile.getText()) && (customMobile.getText().length() != 11 || !customMobile.getText().matches("^[1][345789][0-9]{9}$"))) {
            ToastUtil.show(this, "手机号输入错误");
        } else if ("0".equals(customSellPrice.getText())) {
            ToastUtil.show(this, "请正确输入期望出售价格");
        } else {
            mPresenter.saveOrUpdateFastSell(RESPONCE_CODE_SUBMIT_FAST_SELL, getSubmitParams(fastSellId));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does the same as the title back button and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (fromeResouce == FROME_NOTIFY_CODE) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_sell_car_information;
    }

    /**
     * Product name given to the base pay activity for the paid maintenance query.
     */
    @Override
    public String getGoodName() {
        return "维保查询";
    }
}
