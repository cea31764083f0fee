/*
 * Runs the screen where a dealer creates or edits a fast buy-car request: car style, collection
 * area, expected price, car age, emission standard, phone, free-text requirement and quick tags.
 * The mode comes from the fast-need id read in onCreate: 0 is a blank new request, -1 is a new
 * request prefilled from launch extras, and 1 or more is an existing record whose detail is
 * fetched through the presenter and applied in onSuccess. The style and city pickers return
 * through onActivityResult, and the age and standard pickers are bottom-sheet dialogs; each
 * updates a field and the matching view. setSubmitStatus re-evaluates the submit button after
 * those changes, and submit validates the form, builds the request map and sends it through the
 * presenter.
 */
package com.garlanix.secondcar.dealer.ui.activity.buyandsell;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.BuyCarDetailBean;
import com.garlanix.secondcar.dealer.bean.CarAgeBean;
import com.garlanix.secondcar.dealer.bean.ProvAndCitys;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleSettingsModel;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.ProvinceBeanResult;
import com.garlanix.secondcar.dealer.bean.common.SelectCitysResult;
import com.garlanix.secondcar.dealer.bean.valuation.WebViewBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.presenter.CreateBuyCarInfoPresenter;
import com.garlanix.secondcar.dealer.tools.ShowDialogTool;
import com.garlanix.secondcar.dealer.tools.filter.DecimalInputFilter;
import com.garlanix.secondcar.dealer.ui.activity.ChooseCarStyle.ChooseCarInfoActivity;
import com.garlanix.secondcar.dealer.ui.activity.WebViewActivity;
import com.garlanix.secondcar.dealer.ui.activity.common.SelectCityActivity;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.EditTextUtils;
import com.garlanix.secondcar.dealer.utils.InputFilterUtil;
import com.garlanix.secondcar.dealer.utils.LogUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;
import com.garlanix.secondcar.dealer.view.IHomeView;
import com.garlanix.secondcar.dealer.widget.CustomEditTextItemView;
import com.garlanix.secondcar.dealer.widget.CustomEditUnitItemView;
import com.garlanix.secondcar.dealer.widget.CustomJumpItemView;
import com.garlanix.secondcar.dealer.widget.CustomJumpMultiCheckItemView;
import com.garlanix.secondcar.dealer.widget.CustomMultiLineReadTimeLimitView;
import com.garlanix.secondcar.dealer.widget.RadioTagLayout;
import com.garlanix.secondcar.dealer.widget.RangeSeekBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

public class CreateBuyCarInformationActivity extends BaseMVPActivity<IHomeView, CreateBuyCarInfoPresenter> implements IHomeView<Number, BaseResponse> {
    /**
     * Kind of CarAgeBean. 0 means an age picked from the preset tag list and 1 means a range from
     * the seek bar. onSuccess also compares raw ages against this constant as the number 0.
     */
    public static final int FLAG_CAR_AGE_BEAN_00 = 0;
    public static final int FLAG_CAR_AGE_BEAN_01 = 1;
    /**
     * Key for the mode id, used both in launch extras and in the saved instance state.
     */
    public static final String BUNDLE_FAST_NEED_ID = "fast_need_id";
    /**
     * Request code for the city picker; onActivityResult accepts its answer only with RESULT_OK.
     */
    private static final int BUY_CAR_AREA = 1001;
    /**
     * Any id of 1 or more is a real record id: edit mode fetches its detail and blocks changing
     * the car style.
     */
    private static final int FAST_NEED_ID_STATE_EDIT = 1;
    /**
     * A new request with no prefilled data; initAfterOnCreate fills only the phone from the
     * logged-in user.
     */
    private static final int FAST_NEED_ID_STATE_NEW_HAVE_NO_DATE = 0;
    /**
     * A new request whose fields arrive as extras from the eight-argument actionStart; it is the
     * only mode that copies those fields into the saved state.
     */
    private static final int FAST_NEED_ID_STATE_NEW_HAS_DATE = -1;
    /**
     * These keys carry the prefilled fields both in launch extras and in onSaveInstanceState, so
     * the two must stay in step.
     */
    public static final String BUNDLE_JZG_CAR_CHOOSE_STYLE = "jzgCarChooseStyle";
    public static final String BUNDLE_M_BUY_CAR_AREA_RESULT = "mBuyCarAreaResult";
    public static final String BUNDLE_SELL_PRICE = "sellPrice";
    public static final String BUNDLE_CAR_AGE = "carAge";
    public static final String BUNDLE_ENVIRONMENTAL = "environmental";
    public static final String BUNDLE_TELEPHONE = "telephone";
    public static final String BUNDLE_OTHER_REQUIREMENT = "otherRequirement";
    /**
     * Car age preset labels. Index i pairs with carLowAge[i] and carHigAge[i]; onSuccess maps
     * stored ages back to these labels.
     */
    private static final String[] DIALOG_CAR_AGE_VALUES = new String[]{"不限", "一年以内", "1-3年", "3-5年", "5-8年", "8年以上"};
    /**
     * Ten emission standard labels. Index i matches the label view txtEv(i+1), the value stored in
     * tagEnvironmentalPosition and the text initSelectEv writes for that index.
     */
    private static final String[] DIALOG_GENVIRONMENT_TAL_STANDARAvALUES = new String[]{"国一", "国二", "国三", "国四", "国五", "欧一", "欧二", "欧三", "欧四", "欧五"};
    /**
     * Request code that both actionStart overloads use when launching this screen.
     */
    public static final int REQUEST_CODE = 1000;
    /**
     * Save and update share the value 16, so onSuccess and onFailure handle an update response
     * through the same branch as a save.
     */
    public static final int RESPONCE_CODE_SAVE_FAST_BUY = 16;
    public static final int RESPONCE_CODE_UPDATE_FAST_BUY = 16;
    /**
     * Presenter tag for the detail request; onSuccess restores the form when a response carries
     * this tag.
     */
    public static final int RESPONCE_CODE_GET_DETAIL = 17;
    /**
     * Result code set after a successful save or update. It equals RESPONCE_CODE_GET_DETAIL but is
     * used as an activity result, not as a request tag.
     */
    public static final int RESULT_BUY_CAR_FLAG = 17;
    CustomJumpItemView customBrandCarSystem;
    CustomJumpMultiCheckItemView customSaveCarArea;
    CustomEditUnitItemView customSellPrice;
    CustomJumpItemView customCarAge;
    CustomJumpItemView customEnvironmentatStandard;
    CustomEditTextItemView customMobile;
    CustomMultiLineReadTimeLimitView customRequirement;
    CheckBox checkboxAgree;
    TextView tvUserAgreement;
    TagFlowLayout tagFlowLayout;
    TextView title_middle;
    TagFlowLayout dialog_tag_flowLayout;
    /**
     * Index of the chosen emission standard, or -1 when none is chosen; it becomes the initial
     * selection of the dialog's tag layout.
     */
    int tagEnvironmentalPosition = -1;
    /**
     * Kept in a field so initSelectEv can close the dialog after one of the ten labels is clicked.
     */
    private Dialog mCameraDialogEv;
    /**
     * The ten label views are rebound from a freshly inflated layout each time the standard dialog
     * opens, and they stay null until the first open.
     */
    private TextView txtEv1;
    private TextView txtEv2;
    private TextView txtEv3;
    private TextView txtEv4;
    private TextView txtEv5;
    private TextView txtEv6;
    private TextView txtEv7;
    private TextView txtEv8;
    private TextView txtEv9;
    private TextView txtEv10;
    /**
     * The chosen car style. In edit mode it is rebuilt from the fetched detail, and submitParams
     * takes the style, brand, model ids and title from it.
     */
    private JzgCarChooseStyle jzgCarChooseStyle;
    /**
     * The chosen collection area. It drives the area tag list, the submit button check and the
     * jsonArea parameter.
     */
    private SelectCitysResult mBuyCarAreaResult;
    /**
     * Prefilled or fetched price; initView shows it only when it is above 0.
     */
    private double sellPrice;
    /**
     * The chosen car age in years. submitParams sends its low and high ends, and with no bean it
     * sends the full range 0 to 999.
     */
    private CarAgeBean carAgeBean;
    /**
     * Display text for the car age field, taken from launch extras or built from the fetched
     * detail.
     */
    private String carAge;
    private String environmental;
    private String telephone;
    private String otherRequirement;
    /**
     * Quick tag labels shown in tagFlowLayout. mVals holds the adapter's copy, and submitParams
     * maps selected positions back to text through mVals.
     */
    private String[] values = {"客户急需", "里程数少", "合适就秒", "无事故", "车况精品"};
    private List<String> mVals = new ArrayList<>();
    /**
     * Tag texts from a fetched detail. It stays null until onSuccess sets it, and initFlowLayout
     * uses it to choose between building the adapter and restoring the selection.
     */
    private List<String> mSelectVals;
    /**
     * Year bounds per preset, where 999 means no upper limit; for example index 2, "1-3年", gives
     * low 1 and high 3.
     */
    private int[] carLowAge = {0, 0, 1, 3, 5, 8};
    private int[] carHigAge = {999, 1, 3, 5, 8, 999};
    /**
     * Index of the preset that the age dialog shows as selected when it opens; the latest preset
     * tap updates it.
     */
    int tagAgePosition;
    /**
     * The mode or record id; see the three state constants.
     */
    private int fastNeedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A fresh launch reads the intent, a recreation the saved state. The prefilled fields are
        // taken only in the -1 state, and a missing id key reads as 0, which is a blank new record.
        Bundle bundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        if (bundle != null) {
            // The value is read before super.onCreate, so the mode and prefilled fields are
            // already set when super.onCreate runs.
            fastNeedId = bundle.getInt(BUNDLE_FAST_NEED_ID);
            if (fastNeedId == FAST_NEED_ID_STATE_NEW_HAS_DATE) {
                jzgCarChooseStyle = (JzgCarChooseStyle) bundle.getSerializable(BUNDLE_JZG_CAR_CHOOSE_STYLE);
                mBuyCarAreaResult = (SelectCitysResult) bundle.getSerializable(BUNDLE_M_BUY_CAR_AREA_RESULT);
                sellPrice = bundle.getDouble(BUNDLE_SELL_PRICE);
                carAge = bundle.getString(BUNDLE_CAR_AGE);
                environmental = bundle.getString(BUNDLE_ENVIRONMENTAL);
                telephone = bundle.getString(BUNDLE_TELEPHONE);
                otherRequirement = bundle.getString(BUNDLE_OTHER_REQUIREMENT);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The id is always saved. Only the prefilled mode also saves its fields; an edit screen
        // refetches its detail after recreation, because initAfterOnCreate requests it again.
        outState.putInt(BUNDLE_FAST_NEED_ID, fastNeedId);
        if (fastNeedId == FAST_NEED_ID_STATE_NEW_HAS_DATE) {
            outState.putSerializable(BUNDLE_JZG_CAR_CHOOSE_STYLE, jzgCarChooseStyle);
            outState.putSerializable(BUNDLE_M_BUY_CAR_AREA_RESULT, mBuyCarAreaResult);
            outState.putDouble(BUNDLE_SELL_PRICE, sellPrice);
            outState.putString(BUNDLE_CAR_AGE, carAge);
            outState.putString(BUNDLE_ENVIRONMENTAL, environmental);
            outState.putString(BUNDLE_TELEPHONE, telephone);
            outState.putString(BUNDLE_OTHER_REQUIREMENT, otherRequirement);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initAfterOnCreate() {
        // Mode 0 prefills the phone with the logged-in account's user name. Edit mode starts the
        // asynchronous detail request, whose answer reaches onSuccess and then calls initView a
        // second time.
        if (fastNeedId == FAST_NEED_ID_STATE_NEW_HAVE_NO_DATE) {
            if (getAccountHelper().isLoginFromLocal(this) && getAccountHelper().getUserInfo(this) != null) {
                telephone = getAccountHelper().getUserInfo(this).getUserName();
                LogUtil.i("devlog", telephone);
            }
        } else if (fastNeedId >= FAST_NEED_ID_STATE_EDIT) {
            mPresenter.getFastNeedDetail(RESPONCE_CODE_GET_DETAIL, getParams_2());
        }
        // Listeners are attached before initView so that initView's checkbox change runs
        // setSubmitStatus through the checkbox listener.
        initListener();
        initView();
        setSubmitStatus();
    }

    /**
     * Public wrapper that only closes the screen.
     */
    public void finished() {
        finish();
    }

    @Override
    public CreateBuyCarInfoPresenter createPresenter() {
        // The presenter gets the view only through a WeakReference.
        return new CreateBuyCarInfoPresenter(new WeakReference<IHomeView>(this));
    }

    /**
     * Copies the stored fields into the views. It runs at startup and again after the detail
     * arrives, and each field is written only when it is non-null, non-empty or above zero, so a
     * missing value leaves the view as it is.
     */
    private void initView() {
        title_middle.setText("我要急求");
        if (jzgCarChooseStyle != null) {
            setCarStyle(jzgCarChooseStyle);
        }
        if (mBuyCarAreaResult != null) {
            setCarAreaResult(mBuyCarAreaResult);
        }
        if (sellPrice > 0) {
            String temp = null;
            try {
                // Two fixed decimals with no grouping, for example 12.5 becomes "12.50".
                temp = new DecimalFormat("######0.00").format(sellPrice);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            customSellPrice.setText(temp);
        }
        if (!TextUtils.isEmpty(carAge)) {
            customCarAge.setText(carAge);
        }
        if (!TextUtils.isEmpty(environmental)) {
            customEnvironmentatStandard.setText(environmental);
        }
        if (!TextUtils.isEmpty(telephone)) {
            customMobile.setText(telephone);
        }
        if (!TextUtils.isEmpty(otherRequirement)) {
            customRequirement.setText(otherRequirement);
        }
        // Agreement starts checked, so the button depends only on the other required fields.
        checkboxAgree.setChecked(true);
        // The first call builds the tag adapter; the call after a detail loads restores the
        // selected tags instead.
        initFlowLayout();
    }

    public void initListener() {
        customBrandCarSystem.setOnClickListener(onClickListener);
        customSaveCarArea.setOnClickListener(onClickListener);
        customCarAge.setOnClickListener(onClickListener);
        customEnvironmentatStandard.setOnClickListener(onClickListener);

        // Decimal numeric keyboard for the price, with Done as the action key.
        customSellPrice.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        customSellPrice.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        EditTextUtils.buyPriceWatcher(customSellPrice.getEditText(), this);

        // The phone field uses the same numeric keyboard, plus an input filter and a phone watcher
        // from shared utilities.
        customMobile.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        customMobile.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        InputFilterUtil.setInputFilters(customMobile.getEditText(), new DecimalInputFilter(11, 0));
        EditTextUtils.addPhoneWatcher(this, customMobile.getEditText());
        // Toggling the agreement immediately re-evaluates whether submit is allowed.
        checkboxAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setSubmitStatus();
            }
        });
        tvUserAgreement.setOnClickListener(onClickListener);
    }

    /**
     * One listener serves the form rows, the ten emission labels inside the standard dialog and
     * the agreement link, and it dispatches on the view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.customBrandCarSystem:
                    // In edit mode the style row ignores taps, so the loaded style stays fixed.
                    if (fastNeedId >= FAST_NEED_ID_STATE_EDIT) {
                        return;
                    }
                    selectBrandModel();
                    break;
                case R.id.customSaveCarArea:
                    Intent intent = new Intent(CreateBuyCarInformationActivity.this, SelectCityActivity.class);
                    intent.putExtra("flag_mode_key", 536870916);
                    // Passing the current selection lets the city picker start from it; the answer
                    // returns under BUY_CAR_AREA.
                    if (mBuyCarAreaResult != null) {
                        intent.putExtra("select_citys_result", mBuyCarAreaResult);
                    }
                    jumpForResult(intent, BUY_CAR_AREA);
                    break;
                case R.id.customCarAge:
                    showCarAgeDialog();
                    break;
                case R.id.customEnvironmentatStandard:
                    showEnvironmentalStandardDialog();
                    break;
                // Each label id txt_ev1 to txt_ev10 maps to index 0 to 9 in the standards array.
                case R.id.txt_ev1: {
                    initSelectEv(0);
                }
                break;
                case R.id.txt_ev2: {
                    initSelectEv(1);
                }
                break;
                case R.id.txt_ev3: {
                    initSelectEv(2);
                }
                break;
                case R.id.txt_ev4: {
                    initSelectEv(3);
                }
                break;
                case R.id.txt_ev5: {
                    initSelectEv(4);
                }
                break;
                case R.id.txt_ev6: {
                    initSelectEv(5);
                }
                break;
                case R.id.txt_ev7: {
                    initSelectEv(6);
                }
                break;
                case R.id.txt_ev8: {
                    initSelectEv(7);
                }
                break;
                case R.id.txt_ev9: {
                    initSelectEv(8);
                }
                break;
                case R.id.txt_ev10: {
                    initSelectEv(9);
                }
                break;
                case R.id.tvUserAgreement: {
                    // Opens the user agreement page in the in-app web view, with sharing turned
                    // off.
                    WebViewBean webViewBean = new WebViewBean();
                    webViewBean.title = "用户使用协议";
                    webViewBean.url = "http://sandbox.example/userAgreementWyjq";
                    webViewBean.isShowShare = false;
                    Intent intent2 = new Intent(CreateBuyCarInformationActivity.this, WebViewActivity.class);
                    intent2.putExtra("get_webViewBean", webViewBean);
                    startActivity(intent2);
                }
                break;
            }
        }
    };


    /**
     * Highlights the label at the given index and resets the other nine, stores the index, writes
     * the standard's text into the form field and closes the dialog. The txtEv views must already
     * be bound by showEnvironmentalStandardDialog, and an index outside 0 to 9 changes nothing.
     */
    private void initSelectEv(int position) {
        if (position == 0) {
            txtEv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_envir_style));
            txtEv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv3.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv4.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv5.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv6.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv7.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv8.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv9.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv10.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            tagEnvironmentalPosition = 0;
            customEnvironmentatStandard.setText("国一");
            // showEnvironmentalStandardDialog also calls this before showing the dialog; isShowing
            // is then false, so the dialog is not dismissed during setup.
            if (mCameraDialogEv != null && mCameraDialogEv.isShowing()) {
                mCameraDialogEv.dismiss();
            }
        } else if (position == 1) {
            txtEv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_envir_style));
            txtEv3.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv4.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv5.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv6.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv7.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv8.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv9.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv10.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            tagEnvironmentalPosition = 1;
            customEnvironmentatStandard.setText("国二");
            if (mCameraDialogEv != null && mCameraDialogEv.isShowing()) {
                mCameraDialogEv.dismiss();
            }
        } else if (position == 2) {
            txtEv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv3.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_envir_style));
            txtEv4.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv5.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv6.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv7.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv8.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv9.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv10.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            tagEnvironmentalPosition = 2;
            customEnvironmentatStandard.setText("国三");
            if (mCameraDialogEv != null && mCameraDialogEv.isShowing()) {
                mCameraDialogEv.dismiss();
            }
        } else if (position == 3) {
            txtEv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv3.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv4.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_envir_style));
            txtEv5.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv6.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv7.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv8.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv9.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv10.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            tagEnvironmentalPosition = 3;
            customEnvironmentatStandard.setText("国四");
            if (mCameraDialogEv != null && mCameraDialogEv.isShowing()) {
                mCameraDialogEv.dismiss();
            }
        } else if (position == 4) {
            txtEv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv3.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv4.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv5.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_envir_style));
            txtEv6.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv7.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv8.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv9.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv10.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            tagEnvironmentalPosition = 4;
            customEnvironmentatStandard.setText("国五");
            if (mCameraDialogEv != null && mCameraDialogEv.isShowing()) {
                mCameraDialogEv.dismiss();
            }
        } else if (position == 5) {
            txtEv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv3.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv4.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv5.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv6.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_envir_style));
            txtEv7.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv8.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv9.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv10.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            tagEnvironmentalPosition = 5;
            customEnvironmentatStandard.setText("欧一");
            if (mCameraDialogEv != null && mCameraDialogEv.isShowing()) {
                mCameraDialogEv.dismiss();
            }
        } else if (position == 6) {
            txtEv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv3.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv4.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv5.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv6.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv7.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_envir_style));
            txtEv8.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv9.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv10.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            tagEnvironmentalPosition = 6;
            customEnvironmentatStandard.setText("欧二");
            if (mCameraDialogEv != null && mCameraDialogEv.isShowing()) {
                mCameraDialogEv.dismiss();
            }
        } else if (position == 7) {
            txtEv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv3.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv4.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv5.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv6.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv7.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv8.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_envir_style));
            txtEv9.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv10.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            tagEnvironmentalPosition = 7;
            customEnvironmentatStandard.setText("欧三");
            if (mCameraDialogEv != null && mCameraDialogEv.isShowing()) {
                mCameraDialogEv.dismiss();
            }
        } else if (position == 8) {
            txtEv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv3.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv4.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv5.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv6.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv7.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv8.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv9.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_envir_style));
            txtEv10.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            tagEnvironmentalPosition = 8;
            customEnvironmentatStandard.setText("欧四");
            if (mCameraDialogEv != null && mCameraDialogEv.isShowing()) {
                mCameraDialogEv.dismiss();
            }
        } else if (position == 9) {
            txtEv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv3.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv4.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv5.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv6.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv7.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv8.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv9.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_envir_style));
            txtEv10.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_envir_style));
            tagEnvironmentalPosition = 9;
            customEnvironmentatStandard.setText("欧五");
            if (mCameraDialogEv != null && mCameraDialogEv.isShowing()) {
                mCameraDialogEv.dismiss();
            }
        }
    }

    /**
     * Launches the style picker with the current style preselected when one exists. Request code 1
     * is answered in onActivityResult, which also requires result code 1.
     */
    private void selectBrandModel() {
        ChooseStyleSettingsModel policy = new ChooseStyleSettingsModel();
        policy.setInSale(0);
        policy.setIsEstimate(0);
        policy.setIsShowType(2);
        if (jzgCarChooseStyle != null) {
            policy.setmChooseStyle(jzgCarChooseStyle);
        }
        Intent intent = new Intent(CreateBuyCarInformationActivity.this, ChooseCarInfoActivity.class);
        intent.putExtra("get_choose_view_settings_model", policy);
        startActivityForResult(intent, 0x00000001);
        // Slides the picker in from the right while this screen stays in place.
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    /**
     * Builds the tag adapter from the fixed labels when no fetched tags exist. When tags were
     * fetched, it converts their texts to positions and selects them on the existing adapter.
     */
    private void initFlowLayout() {
        if (mSelectVals == null) {
            mVals.addAll(Arrays.asList(values));
            tagFlowLayout.setAdapter(new TagAdapter<String>(mVals) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(CreateBuyCarInformationActivity.this).inflate(R.layout.list_item_text_view, tagFlowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Only logs the sorted selected positions; the layout itself manages the
                    // selection.
                    LogUtil.i(TAG, new TreeSet<>(tagFlowLayout.getSelectedList()).toString());
                    return false;
                }
            });
        } else {
            // For each fetched tag text, it finds its index in mVals; for example "无事故,车况精品" gives
            // positions [3, 4].
            int[] set = new int[mSelectVals.size()];
            for (int i = 0; i < set.length; i++) {
                String select = mSelectVals.get(i);
                for (int j = 0; j < mVals.size(); j++) {
                    String val = mVals.get(j);
                    if (select != null && select.equals(val)) {
                        set[i] = j;
                    }
                }
            }
            // This relies on the adapter set by the first call from initView.
            tagFlowLayout.getAdapter().setSelectedList(set);
        }
    }

    /**
     * Both checks always run so both error toasts can show together. The record id is sent as "id"
     * in every mode, so a new request carries 0 or -1.
     */
    public void submit(View view) {
        boolean isSubmit1 = checkPhoneNum(customMobile.getText().trim());
        boolean isSubmit2 = checkPrice(customSellPrice.getText().trim());
        if (isSubmit1 && isSubmit2) {
            // Edit mode updates the existing record; both new modes save a new one.
            if (fastNeedId >= FAST_NEED_ID_STATE_EDIT) {
                mPresenter.updateFastNeed(RESPONCE_CODE_UPDATE_FAST_BUY, submitParams(fastNeedId));
            } else {
                mPresenter.saveFastNeed(RESPONCE_CODE_SAVE_FAST_BUY, submitParams(fastNeedId));
            }
        } else {
            if (!isSubmit1) {
                ShowDialogTool.showCenterToast(getApplicationContext(), "手机号输入错误");
            }
            if (!isSubmit2) {
                ShowDialogTool.showCenterToast(getApplicationContext(), "请正确输入期望售价");
            }
        }
    }

    /**
     * The button is enabled only when the style text is non-empty, at least one area tag exists,
     * the phone is non-empty and the agreement is checked. Price, age and standard are not
     * required here, and the phone's format is checked only in submit.
     */
    public void setSubmitStatus() {
        if (!TextUtils.isEmpty(customBrandCarSystem.getText().trim()) &&
                customSaveCarArea.getTagFlowLayoutListSize() != 0 &&
                !TextUtils.isEmpty(customMobile.getText()) &&
                checkboxAgree.isChecked()) {
            findViewById(R.id.btnSubmit).setEnabled(true);
        } else {
            findViewById(R.id.btnSubmit).setEnabled(false);
        }
    }

    /**
     * The length check runs first, then the pattern: a leading 1, a second digit from 3, 4, 5, 7,
     * 8 or 9, and nine more digits. "13812345678" passes, and "12812345678" fails on its second
     * digit.
     */
    private boolean checkPhoneNum(String phoneNum) {
        if (phoneNum.trim().length() != 11) {
            return false;
        }
        String reg = "^[1][345789][0-9]{9}$";
        return Pattern.matches(reg, phoneNum);
    }

    /**
     * Rejects exactly "0" and any decimal below 0.1: "0.05" fails and "0.1" passes. An empty price
     * passes, so the price stays optional.
     */
    private boolean checkPrice(String price) {
        if (price.equals("0") ||
                price.contains(".") && Double.valueOf(price) < 0.1) {
            return false;
        }
        return true;
    }


    /**
     * The detail request carries only the record id.
     */
    private Map<String, String> getParams_2() {
        RequestParameterBuilder builder = RequestParameterBuilder.builder();
        builder.putParameter("fastNeedId", fastNeedId);
        return builder.build();
    }

    /**
     * Returns the customer id as text, or null when no account info is stored.
     */
    private String getCustomerID() {
        UserInfo info = DealerApp.getAppContext().getAccountHelper().getUserInfo(this);
        if (info != null) {
            return "" + info.getCustomerId();
        }
        return null;
    }

    /**
     * Builds the save or update request from the fields and views. When no style is chosen, its
     * four values are sent as empty strings.
     */
    private Map<String, String> submitParams(int fastNeedId) {
        RequestParameterBuilder builder = RequestParameterBuilder.builder();
        builder.putParameter("id", fastNeedId);
        builder.putParameter("customerId", getCustomerID());
        if (jzgCarChooseStyle != null) {
            builder.putParameter("styleId", "" + jzgCarChooseStyle.getId());
            builder.putParameter("makeId", "" + jzgCarChooseStyle.getBrandId());
            builder.putParameter("modelId", "" + jzgCarChooseStyle.getModeId());
            builder.putParameter("title", jzgCarChooseStyle.getFullName());
        } else {
            builder.putParameter("styleId", "");
            builder.putParameter("makeId", "");
            builder.putParameter("modelId", "");
            builder.putParameter("title", "");
        }
        // The price stays empty when the field is blank or unparsable; otherwise it is sent with
        // two decimals, for example "8" becomes "8.00".
        String price = "";
        if (!TextUtils.isEmpty(customSellPrice.getText())) {
            double m_price = 0.0;
            try {
                m_price = Double.parseDouble(customSellPrice.getText());
                DecimalFormat df = new DecimalFormat("######0.00");
                price = df.format(m_price);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        builder.putParameter("expectPrice", price);
        // A high age of 10 marks an open upper end from the seek bar or from a "N年以上" detail, so
        // it is sent as 999. A preset's own 999 is sent unchanged; for example a detail of 3 to
        // 999 becomes the bean (3, 10) and is submitted again as 3 and 999.
        if (carAgeBean != null) {
            builder.putParameter("carLowAge", carAgeBean.carLowAge + "");
            if (carAgeBean.carHigAge != 10) {
                builder.putParameter("carHigAge", carAgeBean.carHigAge + "");
            } else {
                builder.putParameter("carHigAge", "999");
            }
        } else {
            builder.putParameter("carLowAge", "0");
            builder.putParameter("carHigAge", "999");
        }
        // The emission value is always sent empty; the chosen standard goes in
        // environmentStandard.
        builder.putParameter("emission", "");
        builder.putParameter("environmentStandard", customEnvironmentatStandard.getText());
        builder.putParameter("phone", customMobile.getText());
        builder.putParameter("otherRequire", customRequirement.getText());
        // A TreeSet sorts the selected positions so the tags join in list order; the index check
        // avoids a trailing comma. For example positions {4, 0} give "客户急需,车况精品".
        Set<Integer> selectPos = new TreeSet<>(tagFlowLayout.getSelectedList());
        StringBuffer buffer = new StringBuffer();
        int index = 0;
        for (int val : selectPos) {
            buffer.append(mVals.get(val));
            if (index != selectPos.size() - 1) {
                buffer.append(",");
            }
            index++;
        }
        builder.putParameter("tag", buffer.toString());
        LogUtil.i(TAG, "tag:" + buffer.toString());
        //收车区域
        ProvAndCitys m_provAndCitys = new ProvAndCitys();
        // Each province becomes one entry with its id, name, a type of 1 when all its cities are
        // checked and 0 otherwise, and its city ids joined by commas, such as "101,102". onSuccess
        // parses the same shape back.
        if (mBuyCarAreaResult != null) {
            List<ProvinceBeanResult> provinces = mBuyCarAreaResult.provinces;
            int len = 0;
            if (provinces != null && provinces.size() > 0) {
                len = provinces.size();
            }
            List<ProvAndCitys.Data> datas = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                ProvAndCitys.Data data = new ProvAndCitys.Data();
                data.setProvId(provinces.get(i).id);
                data.setProvName(provinces.get(i).name);
                data.setType(provinces.get(i).isCheckAll() ? 1 : 0);
                List<CityBean> citys = provinces.get(i).citys;
                StringBuffer cityBuffer = new StringBuffer();
                for (int j = 0; j < citys.size(); j++) {
                    cityBuffer.append(citys.get(j).id);
                    if (j != citys.size() - 1) {
                        cityBuffer.append(",");
                    }
                }
                data.setCityIDs(cityBuffer.toString());
                datas.add(data);
            }
            m_provAndCitys.setData(datas);
        }
        // With no area chosen, the JSON comes from a ProvAndCitys whose data list was never set.
        String jsonArea = new Gson().toJson(m_provAndCitys);
        LogUtil.i(TAG, "jsonArea:" + jsonArea);
        builder.putParameter("jsonArea", jsonArea);
        return builder.build();
    }

    /**
     * Looks up the platform's navigation bar height dimension by name and returns it in pixels.
     */
    public int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Bottom sheet for the car age with two ways to set carAgeBean: a preset tap applies and
     * closes at once, while the range seek bar updates a label and needs the confirm button.
     */
    private void showCarAgeDialog() {
        final LinearLayout inflate = (LinearLayout) LayoutInflater.from(CreateBuyCarInformationActivity.this).inflate(R.layout.layout_camera_control, null);
        final Dialog mCameraDialog = new Dialog(CreateBuyCarInformationActivity.this, R.style.ActionSheet);
        final int navigationHeight = getNavigationBarHeight(this);
        if (carAgeBean != null && carAgeBean.id != FLAG_CAR_AGE_BEAN_00) {
            int position = carAgeBean.id;
        }
        // Finds the first preset whose label contains the current field text; for example "1-3年"
        // gives index 2.
        if (customCarAge.getText() != null) {
            for (int i = 0; i < DIALOG_CAR_AGE_VALUES.length; i++) {
                String str = DIALOG_CAR_AGE_VALUES[i];
                if (str != null && str.contains(customCarAge.getText())) {
                    tagAgePosition = i;
                    break;
                }
            }
        }
        final Button btnConfirm = (Button) inflate.findViewById(R.id.btnConfirm);
        final RadioTagLayout gtlNormal = (RadioTagLayout) inflate.findViewById(R.id.gtlNormal);
        gtlNormal.setDealSelfClick(true);
        // A preset bean highlights its index, no bean highlights the first preset, and a range
        // bean highlights none.
        if (carAgeBean != null && carAgeBean.id == FLAG_CAR_AGE_BEAN_00) {
            gtlNormal.setTags(DIALOG_CAR_AGE_VALUES, tagAgePosition);
        } else if (carAgeBean == null) {
            gtlNormal.setTags(DIALOG_CAR_AGE_VALUES, 0);
        } else if (carAgeBean != null && carAgeBean.id != FLAG_CAR_AGE_BEAN_00) {
            gtlNormal.setTags(DIALOG_CAR_AGE_VALUES, -1);
        }
        gtlNormal.setOnSelectListener(new RadioTagLayout.OnSelectListener() {
            @Override
            public void onSelected(String text, int position) {
                // A preset choice takes its years from the arrays; for example position 3 gives
                // low 3 and high 5 with the text "3-5年".
                tagAgePosition = position;
                carAgeBean = new CarAgeBean(FLAG_CAR_AGE_BEAN_00, carLowAge[position], carHigAge[position], text);
                mCameraDialog.dismiss();
                customCarAge.setText(text);
            }
        });
        final TextView tvCarAge = (TextView) inflate.findViewById(R.id.tv_car_age);
        // The label starts as "不限" and is replaced below when a range bean exists.
        tvCarAge.setText("不限");
        final RangeSeekBar rangeSeekBar = (RangeSeekBar) inflate.findViewById(R.id.rangeSeekBarCarAge);
        rangeSeekBar.clearRangeValue();
        if (carAgeBean != null && carAgeBean.id == FLAG_CAR_AGE_BEAN_01) {
            // Range beans store years, so dividing by 10 turns them back into the seek bar's
            // fractions for getSelVaue; for example (2, 6) becomes "0.2" and "0.6", shown as
            // "2-6年".
            rangeSeekBar.setRangeValue(carAgeBean.carLowAge, carAgeBean.carHigAge);
            tvCarAge.setText(getSelVaue("" + carAgeBean.carLowAge / 10.0f, "" + carAgeBean.carHigAge / 10.0f, "年"));
            btnConfirm.setEnabled(true);
        }
        rangeSeekBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {

            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max) {

            }

            @Override
            public void onRangeChangedValue(String min, String max) {
                // Moving the range clears any preset highlight and enables confirm. A value that
                // fails to parse counts as 0.
                gtlNormal.setCheckIndex(-1);
                btnConfirm.setEnabled(true);
                float tempMin = 0;
                try {
                    tempMin = Float.parseFloat(min);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                float tempMax = 0;
                try {
                    tempMax = Float.parseFloat(max);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Fractions times 10 give years; for example "0.2" and "0.6" give the bean (1, 2,
                // 6, "2-6年"), and "1.0" gives 10, the open upper end.
                carAgeBean = new CarAgeBean(FLAG_CAR_AGE_BEAN_01, (int) (tempMin * 10), (int) (tempMax * 10), getSelVaue(min, max, "年"));
                tvCarAge.setText(getSelVaue(min, max, "年"));
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCameraDialog.dismiss();
                // Confirm copies the range label into the form field; carAgeBean was already set
                // while dragging.
                customCarAge.setText(tvCarAge.getText().toString());
            }
        });
        ((ImageView) inflate.findViewById(R.id.iv_dialog_closed)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCameraDialog.dismiss();
            }
        });
        mCameraDialog.setContentView(inflate);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Docked at the bottom at full width and 70% of the display height, and a tap outside
        // closes it.
        lp.height = (int) (DisplayUtils.getDisplayPixelHeight(this) * 0.7);
        lp.alpha = 9.0f;
        dialogWindow.setAttributes(lp);
        mCameraDialog.setCanceledOnTouchOutside(true);
        mCameraDialog.show();
    }

    /**
     * Creates a new dialog and rebinds the ten label views each time it opens. Both the tag layout
     * and the labels set the standard: tags through the listener below, labels through
     * onClickListener and then initSelectEv.
     */
    private void showEnvironmentalStandardDialog() {
        final LinearLayout inflate = (LinearLayout) LayoutInflater.from(CreateBuyCarInformationActivity.this).inflate(R.layout.layout_show_environmental_standard_dialog, null);
        mCameraDialogEv = new Dialog(CreateBuyCarInformationActivity.this, R.style.ActionSheet);
        ((ImageView) inflate.findViewById(R.id.iv_dialog_closed)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCameraDialogEv.dismiss();
            }
        });
        RadioTagLayout gtlNormal = (RadioTagLayout) inflate.findViewById(R.id.gtlNormal);
        gtlNormal.setTags(DIALOG_GENVIRONMENT_TAL_STANDARAvALUES, tagEnvironmentalPosition);
        txtEv1 = (TextView) inflate.findViewById(R.id.txt_ev1);
        txtEv2 = (TextView) inflate.findViewById(R.id.txt_ev2);
        txtEv3 = (TextView) inflate.findViewById(R.id.txt_ev3);
        txtEv4 = (TextView) inflate.findViewById(R.id.txt_ev4);
        txtEv5 = (TextView) inflate.findViewById(R.id.txt_ev5);
        txtEv6 = (TextView) inflate.findViewById(R.id.txt_ev6);
        txtEv7 = (TextView) inflate.findViewById(R.id.txt_ev7);
        txtEv8 = (TextView) inflate.findViewById(R.id.txt_ev8);
        txtEv9 = (TextView) inflate.findViewById(R.id.txt_ev9);
        txtEv10 = (TextView) inflate.findViewById(R.id.txt_ev10);
        txtEv1.setOnClickListener(onClickListener);
        txtEv2.setOnClickListener(onClickListener);
        txtEv3.setOnClickListener(onClickListener);
        txtEv4.setOnClickListener(onClickListener);
        txtEv5.setOnClickListener(onClickListener);
        txtEv6.setOnClickListener(onClickListener);
        txtEv7.setOnClickListener(onClickListener);
        txtEv8.setOnClickListener(onClickListener);
        txtEv9.setOnClickListener(onClickListener);
        txtEv10.setOnClickListener(onClickListener);
        // Preselects the label whose text contains the current field value. This runs before show,
        // so initSelectEv leaves the dialog open.
        if (!TextUtils.isEmpty(customEnvironmentatStandard.getText())) {
            int m = 0;
            for (int i = m; i <= 9; i++) {
                if (DIALOG_GENVIRONMENT_TAL_STANDARAvALUES[i].contains(customEnvironmentatStandard.getText())) {
                    m = i;
                    tagEnvironmentalPosition = m;
                    initSelectEv(m);
                    break;
                }
            }
        }
        // A tag choice stores its index and text directly and closes the dialog, without changing
        // the label highlights.
        gtlNormal.setOnSelectListener(new RadioTagLayout.OnSelectListener() {
            @Override
            public void onSelected(String text, int position) {
                tagEnvironmentalPosition = position;
                customEnvironmentatStandard.setText(text);
                mCameraDialogEv.dismiss();
            }
        });
        mCameraDialogEv.setContentView(inflate);
        Window mWindow = mCameraDialogEv.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Same bottom placement as the age dialog, at 60% of the display height.
        lp.height = (int) (DisplayUtils.getDisplayPixelHeight(this) * 0.6);
        lp.alpha = 9.0f;
        mWindow.setAttributes(lp);
        mCameraDialogEv.setCanceledOnTouchOutside(true);
        mCameraDialogEv.show();
    }


    /**
     * City results are taken only with RESULT_OK. Style results need result code 1 and request
     * code 1, matching selectBrandModel. The local area variable shadows the field, and
     * setCarAreaResult stores it.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == BUY_CAR_AREA) {
            SelectCitysResult mBuyCarAreaResult = (SelectCitysResult) data.getSerializableExtra("select_citys_result");
            if (mBuyCarAreaResult != null) {
                setCarAreaResult(mBuyCarAreaResult);
            }
        } else if (resultCode == 0x00000001 && requestCode == 0x00000001) {
            JzgCarChooseStyle model = (JzgCarChooseStyle) data.getSerializableExtra("mQueryCarStyle");
            if (model != null) {
                setCarStyle(model);
            }
        }
    }

    /**
     * Stores the style, shows its full name and re-evaluates the submit button, which requires the
     * style text.
     */
    private void setCarStyle(JzgCarChooseStyle model) {
        jzgCarChooseStyle = model;
        customBrandCarSystem.setText(model.getFullName());
        setSubmitStatus();
    }

    /**
     * Stores the selection and shows one tag per province name. The hint changes to a "modify"
     * text once any province exists, and the button is then re-evaluated because the area count is
     * one of its conditions.
     */
    private void setCarAreaResult(SelectCitysResult selectCitysResult) {
        mBuyCarAreaResult = selectCitysResult;
        List<String> desList = new ArrayList<>();
        if (selectCitysResult != null && selectCitysResult.provinces != null) {
            for (ProvinceBeanResult data : selectCitysResult.provinces) {
                desList.add(data.name);
            }
        }
        if (!desList.isEmpty()) {
            customSaveCarArea.setTextHint("修改收车区域");
        } else {
            customSaveCarArea.setTextHint("请选择收车区域");
        }
        customSaveCarArea.setTagFlowLayoutList(desList);
        setSubmitStatus();
    }

    /**
     * Turns seek-bar fractions into a label: "0.0" to "0.8" in steps of 0.2 become 0 to 8 years,
     * and "1.0" means no limit. Examples: ("0.0", "0.6") gives "6年以下", ("0.4", "1.0") gives
     * "4年以上", ("0.0", "1.0") gives "不限" and ("0.2", "0.8") gives "2-8年". An empty min returns an
     * empty string.
     */
    private String getSelVaue(String min, String max, String endTitle) {
        String carAgeMin = "";
        String carAgeMax = "";
        if (TextUtils.isEmpty(min)) {
            return carAgeMin;
        }
        switch (min) {
            case "0.0":
                carAgeMin = "0";
                break;
            case "0.2":
                carAgeMin = "2";
                break;
            case "0.4":
                carAgeMin = "4";
                break;
            case "0.6":
                carAgeMin = "6";
                break;
            case "0.8":
                carAgeMin = "8";
                break;
            case "1.0":
                carAgeMin = "不限";
                break;
        }
        switch (max) {
            case "0.0":
                carAgeMax = "0" + endTitle;
                break;
            case "0.2":
                carAgeMax = "2" + endTitle;
                break;
            case "0.4":
                carAgeMax = "4" + endTitle;
                break;
            case "0.6":
                carAgeMax = "6" + endTitle;
                break;
            case "0.8":
                carAgeMax = "8" + endTitle;
                break;
            case "1.0":
                carAgeMax = "不限";
                break;
        }
        String selVaue = carAgeMin + "-" + carAgeMax;
        if (!"不限".equals(carAgeMax) && "0".equals(carAgeMin)) {
            return carAgeMax + "以下";
        } else if (!"0".equals(carAgeMin) && "不限".equals(carAgeMax)) {
            return carAgeMin + endTitle + "以上";
        } else if ("0".equals(carAgeMin) && "不限".equals(carAgeMax)) {
            return "不限";
        }
        return selVaue;
    }

    /**
     * Only save and update failures, which share tag 16, show the message; a failed detail request
     * is silent.
     */
    @Override
    public void onFailure(Number tag, String message) {
        if (tag.intValue() == RESPONCE_CODE_SAVE_FAST_BUY) {
            ToastUtil.show(this, message);
        }
    }

    @Override
    public void onSuccess(Number tag, BaseResponse data) {
        // Tag 16 covers both save and update. The screen closes with RESULT_BUY_CAR_FLAG only when
        // the response data is Boolean true, and the click event is still recorded after finish is
        // called.
        if (tag.intValue() == RESPONCE_CODE_SAVE_FAST_BUY) {
            if (data.data instanceof Boolean) {
                Boolean isSuccess = (Boolean) data.data;
                if (isSuccess) {
                    ToastUtil.show(this, "发布成功");
                    setResult(RESULT_BUY_CAR_FLAG);
                    finish();
                    CountClickTool.onEvent(this, "successful_submit_fast_need_number");
                }

            }
        } else if (tag.intValue() == RESPONCE_CODE_GET_DETAIL) {
            if (data.data instanceof BuyCarDetailBean) {
                BuyCarDetailBean buyCarDetailBean = (BuyCarDetailBean) data.data;
                // Only the style, brand, model and full name are restored from the detail. The
                // style picker is not reachable in edit mode, so the style cannot be replaced.
                jzgCarChooseStyle = new JzgCarChooseStyle();
                jzgCarChooseStyle.setId(buyCarDetailBean.getStyleId());
                jzgCarChooseStyle.setBrandId(buyCarDetailBean.getMakeId());
                jzgCarChooseStyle.setModeId(buyCarDetailBean.getModelId());
                jzgCarChooseStyle.setFullName(buyCarDetailBean.getTitle());
                // jsonId holds the same province JSON that submitParams sends as jsonArea. Each
                // comma-separated city id becomes a CityBean carrying only its id, an id that
                // fails to parse leaves that bean's id unset, and the type comes back as checkAll.
                if (!TextUtils.isEmpty(buyCarDetailBean.getJsonId())) {
                    mBuyCarAreaResult = new SelectCitysResult();
                    ProvAndCitys provAndCitys = new Gson().fromJson(buyCarDetailBean.getJsonId(), ProvAndCitys.class);
                    List<ProvinceBeanResult> provinces = new ArrayList<>();
                    if (provAndCitys != null && provAndCitys.getData() != null && !provAndCitys.getData().isEmpty()) {
                        for (ProvAndCitys.Data d : provAndCitys.getData()) {
                            ProvinceBeanResult provinceBeanResult = new ProvinceBeanResult();
                            provinceBeanResult.id = d.getProvId();
                            provinceBeanResult.name = d.getProvName();
                            if (!TextUtils.isEmpty(d.getCityIDs())) {
                                String[] cityId = d.getCityIDs().split(",");
                                List<CityBean> citys = new ArrayList<>();
                                for (String id : cityId) {
                                    CityBean city = new CityBean();
                                    try {
                                        city.id = Integer.parseInt(id);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    citys.add(city);
                                }
                                provinceBeanResult.citys = citys;
                            }
                            provinceBeanResult.checkAll = d.getType();
                            provinces.add(provinceBeanResult);
                        }
                    }
                    mBuyCarAreaResult.provinces = provinces;
                }
                // The age mapping checks the six presets first, so for example 0 to 1 becomes
                // "一年以内" and 8 to 999 becomes "8年以上". Then 0 to 0 clears the text and leaves any
                // bean unchanged, 0 to N below 999 becomes "N年以下", N to 999 becomes "N年以上" with 10
                // as the stored open end, and any other pair goes through getSelVaue in tenths.
                sellPrice = buyCarDetailBean.getExpectPrice();
                if (buyCarDetailBean.getCarLowAge() == carLowAge[0] && buyCarDetailBean.getCarHigAge() == carHigAge[0]) {
                    carAge = DIALOG_CAR_AGE_VALUES[0];
                    if (!TextUtils.isEmpty(carAge)) {
                        carAgeBean = new CarAgeBean(FLAG_CAR_AGE_BEAN_00, buyCarDetailBean.getCarLowAge(), buyCarDetailBean.getCarHigAge(), carAge);
                    }
                } else if (buyCarDetailBean.getCarLowAge() == carLowAge[1] && buyCarDetailBean.getCarHigAge() == carHigAge[1]) {
                    carAge = DIALOG_CAR_AGE_VALUES[1];
                    if (!TextUtils.isEmpty(carAge)) {
                        carAgeBean = new CarAgeBean(FLAG_CAR_AGE_BEAN_00, buyCarDetailBean.getCarLowAge(), buyCarDetailBean.getCarHigAge(), carAge);
                    }
                } else if (buyCarDetailBean.getCarLowAge() == carLowAge[2] && buyCarDetailBean.getCarHigAge() == carHigAge[2]) {
                    carAge = DIALOG_CAR_AGE_VALUES[2];
                    if (!TextUtils.isEmpty(carAge)) {
                        carAgeBean = new CarAgeBean(FLAG_CAR_AGE_BEAN_00, buyCarDetailBean.getCarLowAge(), buyCarDetailBean.getCarHigAge(), carAge);
                    }
                } else if (buyCarDetailBean.getCarLowAge() == carLowAge[3] && buyCarDetailBean.getCarHigAge() == carHigAge[3]) {
                    carAge = DIALOG_CAR_AGE_VALUES[3];
                    if (!TextUtils.isEmpty(carAge)) {
                        carAgeBean = new CarAgeBean(FLAG_CAR_AGE_BEAN_00, buyCarDetailBean.getCarLowAge(), buyCarDetailBean.getCarHigAge(), carAge);
                    }
                } else if (buyCarDetailBean.getCarLowAge() == carLowAge[4] && buyCarDetailBean.getCarHigAge() == carHigAge[4]) {
                    carAge = DIALOG_CAR_AGE_VALUES[4];
                    if (!TextUtils.isEmpty(carAge)) {
                        carAgeBean = new CarAgeBean(FLAG_CAR_AGE_BEAN_00, buyCarDetailBean.getCarLowAge(), buyCarDetailBean.getCarHigAge(), carAge);
                    }
                } else if (buyCarDetailBean.getCarLowAge() == carLowAge[5] && buyCarDetailBean.getCarHigAge() == carHigAge[5]) {
                    carAge = DIALOG_CAR_AGE_VALUES[5];
                    if (!TextUtils.isEmpty(carAge)) {
                        carAgeBean = new CarAgeBean(FLAG_CAR_AGE_BEAN_00, buyCarDetailBean.getCarLowAge(), buyCarDetailBean.getCarHigAge(), carAge);
                    }
                } else if (buyCarDetailBean.getCarLowAge() == FLAG_CAR_AGE_BEAN_00 && buyCarDetailBean.getCarHigAge() == FLAG_CAR_AGE_BEAN_00) {
                    carAge = null;
                } else if (buyCarDetailBean.getCarLowAge() == FLAG_CAR_AGE_BEAN_00 && buyCarDetailBean.getCarHigAge() > FLAG_CAR_AGE_BEAN_00 && buyCarDetailBean.getCarHigAge() < 999) {
                    carAge = buyCarDetailBean.getCarHigAge() + "年以下";
                    carAgeBean = new CarAgeBean(FLAG_CAR_AGE_BEAN_01, buyCarDetailBean.getCarLowAge(), buyCarDetailBean.getCarHigAge(), carAge);
                } else if (buyCarDetailBean.getCarHigAge() == 999 && buyCarDetailBean.getCarLowAge() > 0 && buyCarDetailBean.getCarLowAge() < 999) {
                    carAge = buyCarDetailBean.getCarLowAge() + "年以上";
                    carAgeBean = new CarAgeBean(FLAG_CAR_AGE_BEAN_01, buyCarDetailBean.getCarLowAge(), 10, carAge);
                } else {
                    carAge = getSelVaue("" + buyCarDetailBean.getCarLowAge() / 10.0f, "" + buyCarDetailBean.getCarHigAge() / 10.0f, "年");
                    carAgeBean = new CarAgeBean(FLAG_CAR_AGE_BEAN_01, buyCarDetailBean.getCarLowAge(), buyCarDetailBean.getCarHigAge(), carAge);
                }
                environmental = buyCarDetailBean.getEnvironmentStandard();
                telephone = buyCarDetailBean.getPhone();
                otherRequirement = buyCarDetailBean.getOtherRequire();
                // A non-null list, even an empty one, switches initFlowLayout to restoring the
                // selection. The stored tag string is split on commas into texts.
                mSelectVals = new ArrayList<>();
                if (!TextUtils.isEmpty(buyCarDetailBean.getTag())) {
                    String[] tags = buyCarDetailBean.getTag().split(",");
                    for (String tagStr : tags) {
                        mSelectVals.add(tagStr);
                    }
                }
                // Reapplies every restored field to the views and selects the fetched tags.
                initView();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_buy_car;
    }

    /**
     * Opens a blank new request (mode 0).
     */
    public static void actionStart(Context context) {
        actionStart(context, 0);
    }

    /**
     * The context must be an Activity, since the cast is needed to start the screen for a result.
     */
    public static void actionStart(Context context, int fastNeedId) {
        Intent intent = new Intent(context, CreateBuyCarInformationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_FAST_NEED_ID, fastNeedId);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Opens a new request prefilled with these values (mode -1). onCreate reads them back, and
     * onSaveInstanceState keeps them across recreation.
     */
    public static void actionStart(Context context, JzgCarChooseStyle jzgCarChooseStyle,
                                   SelectCitysResult mBuyCarAreaResult, double sellPrice,
                                   String carAge, String environmental, String telephone, String otherRequirement) {
        Intent intent = new Intent(context, CreateBuyCarInformationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_FAST_NEED_ID, FAST_NEED_ID_STATE_NEW_HAS_DATE);
        bundle.putSerializable(BUNDLE_JZG_CAR_CHOOSE_STYLE, jzgCarChooseStyle);
        bundle.putSerializable(BUNDLE_M_BUY_CAR_AREA_RESULT, mBuyCarAreaResult);
        bundle.putDouble(BUNDLE_SELL_PRICE, sellPrice);
        bundle.putString(BUNDLE_CAR_AGE, carAge);
        bundle.putString(BUNDLE_ENVIRONMENTAL, environmental);
        bundle.putString(BUNDLE_TELEPHONE, telephone);
        bundle.putString(BUNDLE_OTHER_REQUIREMENT, otherRequirement);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }


}
