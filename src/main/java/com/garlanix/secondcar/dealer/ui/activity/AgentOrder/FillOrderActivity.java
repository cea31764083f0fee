/*
 * Collects contact details for an order, plus policyholder details when an insurance purchase is
 * flagged, then submits the order and routes the user by the outcome. The order's package, price,
 * city and vehicle data arrive in the launching Intent. initView reads the Intent extras, wires
 * input filters and watchers, and prefills the form from a follow-up order bean or from a JSON
 * draft stored under the "cache" key. checkAllParams both validates the form and copies the
 * trimmed field text into the member fields that submitOrder sends, so it must run right before
 * submission. The presenter answers through onSuccess or onFailure, and the draft is removed once
 * the flow ends as a free order, a paid order or a failed payment.
 */
package com.garlanix.secondcar.dealer.ui.activity.AgentOrder;

import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.bean.AgentOrder.AgentOrderBean;
import com.garlanix.secondcar.dealer.bean.AgentOrder.AgentOrderParam;
import com.garlanix.secondcar.dealer.bean.AgentOrder.PolicyPackage;
import com.garlanix.secondcar.dealer.bean.AgentOrder.TwoCheckOrderBean;
import com.garlanix.secondcar.dealer.bean.InsuranceCache;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.callback.EasyTextWatcher;
import com.garlanix.secondcar.dealer.global.ActivityStackManager;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.presenter.AgentSaveOrderPresenter;
import com.garlanix.secondcar.dealer.ui.activity.SingleSellInsuranceActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.QRcodePayActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.CheckRecordActivity;
import com.garlanix.secondcar.dealer.utils.CharacterUtils;
import com.garlanix.secondcar.dealer.utils.ClickControlTool;
import com.garlanix.secondcar.dealer.utils.EmojiUtils;
import com.garlanix.secondcar.dealer.utils.KeyBoardHelper;
import com.garlanix.secondcar.dealer.utils.LogUtil;
import com.garlanix.secondcar.dealer.utils.MyToast;
import com.garlanix.secondcar.dealer.utils.NumberUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.ViewUtility;
import com.garlanix.secondcar.dealer.utils.simplecache.ACache;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implementing ICommonView lets the presenter report back through onSuccess and onFailure with the
 * request tag and the response; the payment callbacks near the end are overrides from the
 * inherited types.
 */
public class FillOrderActivity extends BasePayActivity implements ICommonView<Number, BaseResponse> {

    @BindView(R.id.title_middle)
    AppCompatTextView titleMiddle;
    @BindView(R.id.title_rightTv)
    AppCompatTextView titleRightTv;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.tv_car_city)
    TextView tvCarCity;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_contact_phone)
    EditText etContactPhone;
    @BindView(R.id.lin_check)
    LinearLayout linCheck;
    @BindView(R.id.et_car_address)
    EditText etCarAddress;
    @BindView(R.id.tv_total_cost)
    TextView tvTotalCost;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.et_insurer)
    EditText etInsurer;
    @BindView(R.id.et_insurer_phone)
    EditText etInsurerPhone;
    @BindView(R.id.et_insurer_identity_no)
    EditText etInsurerIdentityNo;
    @BindView(R.id.ll_Insurer)
    LinearLayout llInsurer;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private AgentSaveOrderPresenter presenter;
    private String regDate;
    private String mileage;
    /**
     * Package price text from the Intent; onSuccess parses it, and a value of zero marks an order
     * that needs no payment.
     */
    private String totalCost;
    private String goodsId;
    private String packageName;
    private String contact;//联系人姓名
    private String contactPhone;//联系人电话
    private String address;
    /**
     * Chooses which extra keys submitOrder sends (1, 2, 3 or 5) and, for 2 and 3, whether
     * policyholder fields are validated; it stays 0 when no usable param arrives.
     */
    int goodsType;
    private String cityId;
    private String cityName;
    private String policyId;
    /**
     * "1" shows the policyholder block and adds the policyholder keys to the request; an empty
     * value is sent as "0".
     */
    private String isBuyPolicy;
    private String freeOrderFlag;
    AgentOrderParam param;
    private String insurer;//投保人姓名
    private String insurerPhone;//投保人电话
    private String insurerIdentityNo;//投保人身份证号码

    /**
     * Parsed from the param's tool type text and only assigned here, while submitOrder sends the
     * raw string from param.
     */
    int toolType;


    private static final String SHOW_INSURER_INFO = "1";//是否购买保险   1-是


    /**
     * Launch mode from the "from_type" extra, 0 when absent; modes 1 and 2 pass a successful order
     * to updatePayInfo, and payFailure uses 2 to pick its return path.
     */
    int from_type;

    /**
     * Earlier order passed under its simple class name; when present it prefills the contact
     * fields instead of the draft and supplies firstOrderId for goodsType 5.
     */
    TwoCheckOrderBean twoCheckOrderBean;


    @Override
    public void initAfterOnCreate() {
        titleMiddle.setText("新建订单");
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The back arrow stores the current draft before closing, so the next visit can restore it.
     * The next button is throttled by ClickControlTool and then validated with toasts and with the
     * length and format checks switched on.
     */
    @OnClick({R.id.title_left, R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:

                saveCache();

                finish();

                break;

            case R.id.btn_next:
                if (!ClickControlTool.isCanToClick())
                    return;
                if (checkAllParams(true, false))
                    submitOrder();

                break;
        }
    }

    /**
     * Extras are read before any view setup because isBuyPolicy decides the policyholder block's
     * visibility, which the validation rules depend on.
     */
    private void initView() {
        from_type = getIntent().getIntExtra("from_type", 0);

        param = (AgentOrderParam) getIntent().getSerializableExtra("obj");


        Serializable serializable =
                getIntent().getSerializableExtra(TwoCheckOrderBean.class.getSimpleName());
        if (serializable != null) {
            if (serializable instanceof TwoCheckOrderBean) {
                twoCheckOrderBean = (TwoCheckOrderBean) serializable;
            }
        }

        // Only a non-null param with a non-empty parameter map fills the order fields; otherwise
        // they stay null, goodsType stays 0 and the policyholder block is hidden. City id and name
        // fall back to the logged-in user's city when the param has none.
        if (param != null && !param.getParameter().isEmpty()) {
            // Integer.valueOf throws NumberFormatException unless the tool type is a decimal
            // integer string.
            toolType = Integer.valueOf(param.getToolType());
            goodsType = param.getGoodsType();
            cityId = TextUtils.isEmpty(param.getCityId()) ?
                    String.valueOf(DealerApp.getUserInfo().getCityId()) : param.getCityId();

            cityName = TextUtils.isEmpty(param.getCityName()) ?
                    DealerApp.getUserInfo().getCityName() : param.getCityName();

            packageName = param.getPackageName();
            tvItemTitle.setText(param.getPackageName());

            totalCost = param.getPackagePrice();
            tvTotalCost.setText("¥  " + NumberUtil.showDouble(totalCost));

            tvCarCity.setText(cityName);

            regDate = param.getRegDate();
            mileage = param.getMileage();
            goodsId = param.getGoodsId();
            policyId = param.getPolicyId();
            isBuyPolicy = param.getIsBuyPolicy();
            freeOrderFlag=param.getFreeOrderFlag();
        }


        // checkAllParams tests this visibility, so the policyholder fields become required only
        // when isBuyPolicy is "1" and goodsType is 2 or 3.
        llInsurer.setVisibility(SHOW_INSURER_INFO.equals(isBuyPolicy) ?
                View.VISIBLE : View.GONE);


        etContact.setFilters(inputFilter);
        etInsurer.setFilters(inputFilter);
        etCarAddress.setFilters(addressInputFilter);

        // These watchers enforce the leading-digit rule on both phone fields.
        etContactPhone.addTextChangedListener(textWatcherContact);
        etInsurerPhone.addTextChangedListener(textWatcherInsure);

        // Every field feeds the same observer after 500 ms without change, so the button colour is
        // recomputed once typing pauses rather than on each keystroke. observeOn moves delivery
        // back to the main thread, which the observer needs because it updates a view.
        RxTextView.textChangeEvents(etContact).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        RxTextView.textChangeEvents(etContactPhone).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

        RxTextView.textChangeEvents(etCarAddress).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

        RxTextView.textChangeEvents(etInsurer).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        RxTextView.textChangeEvents(etInsurerPhone).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        RxTextView.textChangeEvents(etInsurerIdentityNo).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

        // Upper-cases the ID number as it is typed, so a trailing "x" becomes "X". The listener
        // detaches itself before setText, because setText would otherwise call it again without
        // end, and it moves the cursor to the end of the text.
        etInsurerIdentityNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //将当前的监听移除
                etInsurerIdentityNo.removeTextChangedListener(this);
                //将当前输入的转换为大写
                //将转换后的结果设置进去
                etInsurerIdentityNo.setText(s.toString().toUpperCase());
                //重新设置当前的光标
                etInsurerIdentityNo.setSelection(s.toString().length());
                //将监听添加回来
                etInsurerIdentityNo.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A follow-up order restores only the contact name, phone and address; the policyholder
        // fields stay empty.
        if (twoCheckOrderBean != null) {
            etContact.setText(twoCheckOrderBean.getContactName());
            etContactPhone.setText(twoCheckOrderBean.getContactPhone());
            etCarAddress.setText(twoCheckOrderBean.getContactAddress());

        } else {
            //读取缓存
            String s = ACache.get(this).getAsString("cache");
            // The draft is JSON written by saveCache. A draft whose content is empty, as reported
            // by isEmptyContent, leaves every field blank, and each null or empty value is written
            // as "".
            if (!TextUtils.isEmpty(s)) {
                InsuranceCache insuranceCache = JSON.parseObject(s, InsuranceCache.class);
                LogUtil.e(TAG, "read:=====>" + JSON.toJSONString(insuranceCache));
                if (insuranceCache != null) {
                    if (!insuranceCache.isEmptyContent()) {
                        etContact.setText(TextUtils.isEmpty(insuranceCache.getContact()) ? "" : insuranceCache.getContact());
                        etInsurer.setText(TextUtils.isEmpty(insuranceCache.getInsurer()) ? "" : insuranceCache.getInsurer());
                        etCarAddress.setText(TextUtils.isEmpty(insuranceCache.getAddress()) ? "" : insuranceCache.getAddress());
                        etContactPhone.setText(TextUtils.isEmpty(insuranceCache.getContactPhone()) ? "" : insuranceCache.getContactPhone());
                        etInsurerPhone.setText(TextUtils.isEmpty(insuranceCache.getInsurerPhone()) ? "" : insuranceCache.getInsurerPhone());
                        etInsurerIdentityNo.setText(TextUtils.isEmpty(insuranceCache.getInsurerIdentityNo()) ? "" : insuranceCache.getInsurerIdentityNo());
                    }
                }
            }
        }



        // Sets the initial button colour from any prefilled values, using the lenient checks.
        updatePayButtonStatus();

        // The presenter is built here because createPresenter returns null.
        presenter = new AgentSaveOrderPresenter(this);


    }

    // 过滤emoji表情
    private InputFilter[] inputFilter = new InputFilter[]{
            new InputFilter() {

                // Caps the name fields at 25 characters and drops emoji. When the existing text
                // already holds 25 characters, any insertion is rejected with a toast. Otherwise
                // an insertion that would pass 25 is cut: with 20 characters present, an
                // 8-character paste makes 28, so only its first 5 characters are kept,
                // upper-cased. An insertion that fits is returned unchanged, keeping its case.
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    String str = source.toString().toUpperCase();
                    String curr_content = dest.toString().toUpperCase();
                    if ((curr_content + "").length() >= 25) {
                        MyToast.showLong("最多25个字符");
                        return "";
                    }

                    if (EmojiUtils.isEmojiCharacter(source)) {
                        return "";
                    } else if ((str + curr_content).length() > 25) {
                        str = str.substring(0, 25 - dest.length());
                        return str;
                    } else {
                        return source;
                    }
                }
            }
    };
    /**
     * Same rules as inputFilter with a 100-character cap for the address; for example, with 98
     * characters present, a 5-character paste keeps 2.
     */
    private InputFilter[] addressInputFilter = new InputFilter[]{
            new InputFilter() {

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    String str = source.toString().toUpperCase();
                    String curr_content = dest.toString().toUpperCase();
                    if ((curr_content + "").length() >= 100) {
                        MyToast.showLong("最多100个字符");
                        return "";
                    }

                    if (EmojiUtils.isEmojiCharacter(source)) {
                        return "";
                    } else if ((str + curr_content).length() > 100) {
                        str = str.substring(0, 100 - dest.length());
                        return str;
                    } else {
                        return source;
                    }
                }
            }
    };

    /**
     * Contact phone numbers must begin with 1: when the field holds a single character other than
     * "1", it is cleared. Typing "5" first leaves the field empty, while "1" stays.
     */
    private EasyTextWatcher textWatcherContact = new EasyTextWatcher() {

        @Override
        public void onTextChanged(Editable s) {

            if (s.length() == 1 && !s.toString().equals("1")) {
                etContactPhone.setText("");
            }
        }

    };
    /**
     * Applies the same leading "1" rule to the policyholder phone.
     */
    private EasyTextWatcher textWatcherInsure = new EasyTextWatcher() {

        @Override
        public void onTextChanged(Editable s) {

            if (s.length() == 1 && !s.toString().equals("1")) {
                etInsurerPhone.setText("");
            }

        }
    };

    /**
     * Runs the lenient checks, without toasts and without the length and ID-format tests, so the
     * button turns active as soon as each required field is non-empty; the strict checks run only
     * on click.
     */
    private void updatePayButtonStatus() {
        btnNext.setBackgroundColor(getResources().getColor(checkAllParams(false, true) ?
                R.color.text_light_blue :
                R.color.item_background_blue_disabled));
    }

    /**
     * Returns false at the first failing rule. isNeedToast shows that rule's message, and
     * showAllCBE skips the 11-digit phone, 18-character ID and ID-format tests. Every call also
     * stores the trimmed texts in the member fields that submitOrder reads.
     */
    private boolean checkAllParams(boolean isNeedToast, boolean showAllCBE) {
        contact = etContact.getText().toString().trim();
        contactPhone = etContactPhone.getText().toString().trim();
        address = etCarAddress.getText().toString().trim();
        insurer = etInsurer.getText().toString().trim();
        insurerPhone = etInsurerPhone.getText().toString().trim();
        insurerIdentityNo = etInsurerIdentityNo.getText().toString().trim();

        if (TextUtils.isEmpty(contact)) {
            if (isNeedToast)
                MyToast.showLong("请输入联系人姓名");
            return false;
        }
        if (TextUtils.isEmpty(contactPhone)) {
            if (isNeedToast)
                MyToast.showLong("请输入联系人手机号");
            return false;
        }
        // For example, "1380013" (7 digits) fails here under the strict checks but passes when
        // showAllCBE is true.
        if (contactPhone.length() < 11 && !showAllCBE) {
            if (isNeedToast)
                MyToast.showLong("请输入11位联系人手机号");
            return false;
        }
        if (TextUtils.isEmpty(address)) {
            if (isNeedToast)
                MyToast.showLong("请输入详细地址");
            return false;
        }
        // Policyholder rules apply only to goodsType 2 or 3 with the block visible; for goodsType
        // 1 or 5 these fields are not validated, yet submitOrder still sends them when isBuyPolicy
        // is "1".
        if (goodsType == 2 || goodsType == 3) {
            if (llInsurer.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(insurer)) {
                    if (isNeedToast)
                        MyToast.showLong("请输入投保人姓名");
                    return false;
                }
                if (TextUtils.isEmpty(insurerPhone)) {
                    if (isNeedToast)
                        MyToast.showLong("请输入投保人手机号");
                    return false;
                }
                if (insurerPhone.length() < 11 && !showAllCBE) {
                    if (isNeedToast)
                        MyToast.showLong("请输入11位投保人手机号");
                    return false;
                }
                if (TextUtils.isEmpty(insurerIdentityNo)) {
                    if (isNeedToast)
                        MyToast.showLong("请输入投保人身份证号");
                    return false;
                }
                // Length is tested before format, so a 17-character ID gets the 18-character
                // message rather than the invalid-ID one.
                if (insurerIdentityNo.length() < 18 && !showAllCBE) {
                    if (isNeedToast)
                        MyToast.showLong("请输入18位身份证号");
                    return false;
                }
                if (!CharacterUtils.isValidIdentifyNo(insurerIdentityNo) && !showAllCBE) {
                    if (isNeedToast)
                        MyToast.showLong("请输入正确身份证号");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Receives debounced changes from all six fields. If the changed field is now empty, the
     * button is greyed at once; otherwise the full lenient check runs, since other required fields
     * may still be empty.
     */
    private Observer<TextViewTextChangeEvent> observer = new Observer<TextViewTextChangeEvent>() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
            if (TextUtils.isEmpty(textViewTextChangeEvent.text().toString())) {
                btnNext.setBackgroundColor(getResources()
                        .getColor(R.color.item_background_blue_disabled));
            } else {
                updatePayButtonStatus();
            }


        }
    };
    /**
     * Hides the bottom bar with the next button while the keyboard is shown, and shows it again
     * 100 ms after the keyboard closes.
     */
    private KeyBoardHelper.OnKeyBoardStatusChangeListener onKeyBoardStatusChangeListener = new
            KeyBoardHelper.OnKeyBoardStatusChangeListener() {

                public void OnKeyBoardPop(int keyBoardheight) {
                    llBottom.setVisibility(View.GONE);
                }

                public void OnKeyBoardClose(int oldKeyBoardheight) {
                    llBottom.postDelayed(() -> llBottom.setVisibility(View.VISIBLE), 100);
                }
            };
    /**
     * Request code for the QR payment screen, matched in onActivityResult.
     */
    private static final int REQUEST_CODE = 10010;

    private void submitOrder() {
        // Builds the request from member fields last filled by checkAllParams, so it relies on the
        // click handler validating just before. Common keys go out for every goods type, then the
        // type-specific keys; a goodsType outside 1, 2, 3 and 5 sends only the common keys.
        RequestParameterBuilder builder = RequestParameterBuilder.builder()//   默认传contact, contactPhone
                .putParameter("regDate", regDate)
                .putParameter("mileage", mileage)
                .putParameter("contactName", contact)
                .putParameter("contactPhone", contactPhone)
                .putParameter("contactAddress", address)
                .putParameter("cityId", cityId)
                .putParameter("toolType", param.getToolType())
                .putParameter("isBuyPolicy", TextUtils.isEmpty(isBuyPolicy) ?
                        "0" : isBuyPolicy)
                .putParameter("freeOrderFlag",freeOrderFlag);

        switch (goodsType) {
            case 1:
                builder.putParameter("goodsId", goodsId);
                // The warranty chosen with a detection package (isBuyPolicy "1").
                builder.putParameter("policyId", policyId);
                break;

            // Without a follow-up order, firstOrderId is sent as an empty string.
            case 5:
                TwoCheckOrderBean bean = twoCheckOrderBean;
                builder.putParameter("firstOrderId", bean == null ?
                        "" : bean.getOrderId()).putParameter("goodsId", goodsId);
                builder.putParameter("vinCode", param.getVinCode());

                break;

            case 2:
                builder.putParameter("policyId", policyId);
                builder.putParameter("vinCode", param.getVinCode());
                builder.putParameter("policyConfigId", String.valueOf(param.getPolicyConfigId()));
                break;

            case 3:
                builder.putParameter("assembleId", param.getAssembleId());
                builder.putParameter("policyConfigId", String.valueOf(param.getPolicyConfigId()));
                break;
        }

        // Policyholder keys are added whenever isBuyPolicy is "1", whatever the goodsType.
        if (SHOW_INSURER_INFO.equals(isBuyPolicy)) {    //是否购买保险   1-是
            builder.putParameter("policyHolder", insurer)
                    .putParameter("policyIdCard", insurerIdentityNo)
                    .putParameter("policyMobile", insurerPhone);
        }

        Map<String, String> parms = builder.build();

        // The presenter gets tag 11 with the built map; its result comes back through onSuccess or
        // onFailure.
        presenter.saveOrder(11, parms);
    }

    /**
     * Casts the response data to AgentOrderBean and does nothing when it is null; a rejected order
     * shows the server's reason. Modes 1 and 2 pass the order id and goods id to updatePayInfo,
     * except goodsType 5 with payFee at or below zero, which skips payment and opens
     * SingleSellInsuranceActivity with from_type 2. Other modes decide from the local package
     * price.
     */
    @Override
    public void onSuccess(Number from, BaseResponse list) {
        AgentOrderBean bean = (AgentOrderBean) list.data;
        if (bean == null)
            return;

        if (!bean.isSuccess()) {
            showFailedInfoDialog(bean.getReason());
        } else {
            if (from_type == 2 || from_type == 1) {
                if (goodsType == 5) {
                    if (bean.getPayFee() <= 0) {
                        Intent intent = new Intent(this, SingleSellInsuranceActivity.class);
                        intent.putExtra("from_type", 2);
                        startActivity(intent);
                        finish();
                        return;
                    } else {
                        updatePayInfo(bean.getOrderId(),
                                String.valueOf(bean.getGoodsId()), null);
                    }
                } else {
                    updatePayInfo(bean.getOrderId(),
                            String.valueOf(bean.getGoodsId()), null);
                }
            } else {
                // When totalCost is empty, nothing more happens after a successful save. For
                // example, "0.00" parses to 0.0, so the order counts as free: the draft is
                // removed, result code -1000 is set and the records screen opens.
                if (!TextUtils.isEmpty(totalCost)) {
                    if (Double.parseDouble(totalCost) == 0) {
                        ACache.get(this).remove("cache");
                        setResult(-1000);
                        jumpWithoutParams(CheckRecordActivity.class, true);
                        return;
                    }
                    // The QR screen gets the server's payFee and goods name, not the local
                    // totalCost, along with the saved order bean.
                    final PolicyPackage aPackage = new PolicyPackage();
                    aPackage.setGoodsId(bean.getGoodsId());
                    aPackage.setPackageName(bean.getGoodsName());
                    aPackage.setPackagePrice(String.valueOf(bean.getPayFee()));
                    Intent intent = new Intent(this, QRcodePayActivity.class);
                    intent.putExtra(PolicyPackage.class.getSimpleName(), aPackage);
                    intent.putExtra(AgentOrderBean.class.getSimpleName(), bean);
                    jumpForResult(intent, REQUEST_CODE);
                }
            }
        }
    }


    /**
     * Shows the presenter's failure message as a toast; the form and the draft stay as they were.
     */
    @Override
    public void onFailure(Number flag, String msg) {
        ToastUtil.show(this, msg);
    }

    /**
     * Only RESULT_OK from the QR payment screen clears the draft, opens the records screen and
     * closes both this screen and the package list; any other result leaves this form open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            ACache.get(this).remove("cache");
            jumpWithoutParams(CheckRecordActivity.class, true);
            finish();
            ActivityStackManager.getAppManager().finishActivity(ChooseSetMealListAct_new.class);
        }
    }

    /**
     * No goods name is supplied here.
     */
    @Override
    public String getGoodName() {
        return null;
    }

    /**
     * Clears the draft and closes the package list and this screen through the stack manager, then
     * opens the success screen with the package name, the paid order id and from_type.
     */
    @Override
    public void paySuccessfully(OrderStatusBean orderStatusBean) {
        ACache.get(this).remove("cache");
        ActivityStackManager.getAppManager().finishActivity(ChooseSetMealListAct_new.class);
        ActivityStackManager.getAppManager().finishActivity(FillOrderActivity.class);

        ViewUtility.navigateToExtendedWarrantyPaySuccessActivity(FillOrderActivity.this, packageName, orderStatusBean.orderId, from_type);
    }

    /**
     * Clears the draft and returns to SingleSellInsuranceActivity. Mode 2 closes DetectServiceAct
     * and passes 2; every other mode closes the package list and passes 1.
     */
    @Override
    public void payFailure() {
        ACache.get(this).remove("cache");
        Intent intent;
        if (from_type == 2) {
            ActivityStackManager.getAppManager().finishActivity(DetectServiceAct.class);
            intent = new Intent(this, SingleSellInsuranceActivity.class);
            intent.putExtra("from_type", 2);
            startActivity(intent);
            finish();
        } else {
            ActivityStackManager.getAppManager().finishActivity(ChooseSetMealListAct_new.class);
            intent = new Intent(this, SingleSellInsuranceActivity.class);
            intent.putExtra("from_type", 1);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 缓存:
     * 联系人, 联系人电话, 投保人, 投保人电话, 投保人身份证号, 车辆所在地
     */
    private void saveCache() {
        // Saves the untrimmed text of all six fields under "cache", replacing any earlier draft;
        // initView reads it back on the next launch without a follow-up order.
        InsuranceCache insuranceCache = new InsuranceCache();
        insuranceCache.setContact(etContact.getText().toString());
        insuranceCache.setContactPhone(etContactPhone.getText().toString());
        insuranceCache.setAddress(etCarAddress.getText().toString());
        insuranceCache.setInsurer(etInsurer.getText().toString());
        insuranceCache.setInsurerPhone(etInsurerPhone.getText().toString());
        insuranceCache.setInsurerIdentityNo(etInsurerIdentityNo.getText().toString());
        LogUtil.e(TAG, "write:=====>" + JSON.toJSONString(insuranceCache));
        ACache.get(this).put("cache", JSON.toJSONString(insuranceCache));
    }

    /**
     * The draft is saved after the default back handling starts finishing the screen; the views
     * still hold their text at that point.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        saveCache();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fill_order;
    }

    /**
     * Returns null because initView creates the order presenter itself.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
