/*
 * Runs a login screen with two modes chosen by loginType: phone number plus SMS code (0), or user
 * name plus password (1). Text watchers record which fields are valid in editTextInputState and
 * enable the login button only when the fields of the current mode are valid. A click then sends a
 * form map to the login presenter, which answers through onSuccess/onFailure; SMS code requests
 * answer through onSuccess2/onFailure2. On each start it asks for location permission and turns
 * the located city into a cityId that goes with the login request. A successful login opens
 * MainActivity, returns the caller's tag as a result, or just closes.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.common.base.Throwables;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.valuation.WebViewBean;
import com.garlanix.secondcar.dealer.event.GetCityInfoEvent;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.RxThreadUtil;
import com.garlanix.secondcar.dealer.presenter.LoginPresenter;
import com.garlanix.secondcar.dealer.presenter.LoginSmsComponentPresenter;
import com.garlanix.secondcar.dealer.presenter.SelectCityPresenter;
import com.garlanix.secondcar.dealer.presenter.SmsCodePresenter;
import com.garlanix.secondcar.dealer.simple.SimpleTextWatcher;
import com.garlanix.secondcar.dealer.tools.filter.DecimalInputFilter;
import com.garlanix.secondcar.dealer.tools.filter.NumberAlphaInputFilter;
import com.garlanix.secondcar.dealer.utils.InputFilterUtil;
import com.garlanix.secondcar.dealer.utils.LocationUtil;
import com.garlanix.secondcar.dealer.utils.SharePreferenceUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.ACommonView;
import com.garlanix.secondcar.dealer.view.ICommon2View;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.garlanix.secondcar.dealer.widget.ClearableAutoCompleteEditText;
import com.garlanix.secondcar.dealer.widget.TickButton;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.security.InvalidParameterException;
import java.util.Map;

import rx.functions.Action1;

/**
 * ICommonView receives login results and ICommon2View receives SMS code results; the presenter
 * bundles one presenter for each.
 */
public class LoginActivity extends BaseMVPActivity<IBaseView, LoginSmsComponentPresenter> implements ICommonView<Number, UserInfo>, ICommon2View<Number, String> {

    public static final String KEY_MODE_LOGOUT = "mode_logout";
    public static final String KEY_TAG = "key_tag";
    /**
     * Sentinel for "no caller tag"; a logout launch must carry exactly this value.
     */
    public static final int TAG_NONE = -1;
    /**
     * Option id passed with login requests and returned in the login callbacks.
     */
    private final int LOGIN = 0;
    TickButton btnAuthCode;
    EditText etAuthCode;
    ClearableAutoCompleteEditText etPhoneNum;
    ClearableAutoCompleteEditText etUserName;
    LinearLayout invitationCodeContainer;
    LinearLayout lin_xy;
    Button loginBtn;
    TextView mTitle;
    TextView tvChangeLoginType;
    TextView txt_xy;
    EditText etInvitationCode;
    TextView invitationCodeTV;
    CheckBox cb_xy;
    private AlertDialog dialog;
    private String cityId;

    // 判断是否从注销登陆入口进入
    private boolean mFromLogOut;
    /**
     * Tag from the caller, returned in the activity result after login unless the screen was
     * opened from logout.
     */
    private Integer mTag;

    @Override
    public LoginSmsComponentPresenter createPresenter() {
        return new LoginSmsComponentPresenter(new LoginPresenter<>(this), new SmsCodePresenter(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The mode and tag come from the launching intent on first creation and from the saved
        // bundle on recreation. Both are set before super.onCreate, so they are ready before the
        // base activity's setup runs.
        if (savedInstanceState == null) {
            Intent src = getIntent();
            if (src != null) {
                mFromLogOut = src.getBooleanExtra(KEY_MODE_LOGOUT, false);
                mTag = src.getIntExtra(KEY_TAG, TAG_NONE);

                // InvalidParameterException is a RuntimeException, so propagateIfPossible rethrows
                // it, and a logout launch that carries a tag fails here.
                if (mFromLogOut && mTag != TAG_NONE) {
                    Throwables.propagateIfPossible(new InvalidParameterException("参数错误，注销登陆 不带有tag属性"));
                }
            } else {
                mFromLogOut = false;
            }
        } else {

            mFromLogOut = savedInstanceState.getBoolean(KEY_MODE_LOGOUT, false);
            mTag = savedInstanceState.getInt(KEY_TAG, TAG_NONE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving both values lets a recreated screen keep its logout mode and tag.
        outState.putBoolean(KEY_MODE_LOGOUT, mFromLogOut);
        outState.putInt(KEY_TAG, mTag);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initAfterOnCreate() {
        // Both buttons start disabled and only the text watchers turn them on; the countdown text
        // uses a 60-second format.
        btnAuthCode.setEnabled(false);
        loginBtn.setEnabled(false);
        btnAuthCode.setParams("%ds后重新发送", 60);

        // At login, a non-empty invitation code must trim to at least 6 characters.
        etInvitationCode.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        InputFilterUtil.setInputFilters(etInvitationCode, new NumberAlphaInputFilter(6));
        etPhoneNum.setVisibility(View.VISIBLE);

        etPhoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
        InputFilterUtil.setInputFilters(etPhoneNum, new DecimalInputFilter(11, 0));
        // Each watcher is told its field's view id, so one factory serves all three fields.
        phoneWatcher = createTextWatcher(etPhoneNum.getId());
        etPhoneNum.addTextChangedListener(phoneWatcher);
        authCodeWatcher = createTextWatcher(etAuthCode.getId());
        etAuthCode.addTextChangedListener(authCodeWatcher);
        userNameWatcher = createTextWatcher(etUserName.getId());
        etUserName.addTextChangedListener(userNameWatcher);

        // Applies the initial mode (loginType 0, SMS code).
        changeLoginTypeInput();
    }

    /**
     * Clears every field and resets the validity flags, then sets up the shared code/password
     * field for the current mode.
     */
    private void changeLoginTypeInput() {
        etPhoneNum.setText("");
        etUserName.setText("");
        etAuthCode.setText("");
        etInvitationCode.setText("");
        // Clearing the fields above fires the watchers, which write into the flags; replacing the
        // array afterwards leaves all three flags false whatever they wrote. Index 0 means the
        // phone number is valid, 1 that the code or password is filled, and 2 that the user name
        // is filled.
        editTextInputState = new boolean[]{false, false, false};

        if (loginType == 0) {
            etPhoneNum.requestFocus();
            etAuthCode.clearFocus();
            etPhoneNum.setVisibility(View.VISIBLE);
            etUserName.setVisibility(View.GONE);
            etAuthCode.setInputType(InputType.TYPE_CLASS_PHONE);
            InputFilterUtil.setInputFilters(etAuthCode, new DecimalInputFilter(6, 0));
            invitationCodeContainer.setVisibility(View.GONE);
            invitationCodeTV.setVisibility(View.VISIBLE);
            lin_xy.setVisibility(View.VISIBLE);
        } else {
            etUserName.requestFocus();
            etAuthCode.clearFocus();
            invitationCodeContainer.setVisibility(View.GONE);
            invitationCodeTV.setVisibility(View.GONE);
            etUserName.setVisibility(View.VISIBLE);
            etPhoneNum.setVisibility(View.GONE);
            InputFilterUtil.setInputFilters(etAuthCode, new InputFilter.LengthFilter(25));
            etAuthCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            lin_xy.setVisibility(View.VISIBLE);
        }
    }

    private TextWatcher phoneWatcher = null;
    private TextWatcher authCodeWatcher = null;
    private TextWatcher userNameWatcher = null;
    /**
     * 0 selects SMS code login and 1 selects password login; onClick toggles between them.
     */
    private int loginType = 0;//手机验证码登陆
    private boolean[] editTextInputState = {
            false, false, false,
    };

    private TextWatcher createTextWatcher(final int resId) {
        return new SimpleTextWatcher() {
            // In SMS mode the code counts only at exactly 6 trimmed characters: "12345" stays
            // false, "123456" sets flag 1.
            private void handleAuthCodeET(Editable s, boolean hasText) {
                boolean isCodeComplete = hasText
                        && s.toString().trim().length() == 6;

                editTextInputState[1] = isCodeComplete;
            }

            // result is -1 when the field is empty or not yet 11 characters, 0 for 11 characters
            // that fail the pattern (with a toast), and 1 for a match. For example, "13812345678"
            // matches, while "12012345678" fails on its second digit. Both -1 and 0 fall through
            // and stop the countdown.
            private void handlePhoneET(Editable s, boolean isNotEmpty) {
                int result = -1;
                if (isNotEmpty) {
                    String trimString = s.toString().trim();
                    if (trimString.length() == 11) {
                        result = trimString.matches("^[1][345789][0-9]{9}$") ? 1 : 0;

                    }
                }
                switch (result) {
                    case -1:
                        break;
                    case 0:
                        ToastUtil.show(LoginActivity.this, getString(R.string.mobile_number_error));
                        break;
                    case 1:
                        editTextInputState[0] = true;
                        btnAuthCode.setEnabled(true);
                        etAuthCode.requestFocus();
                        // Returning here skips the reset below, so a valid number keeps the SMS
                        // button enabled.
                        return;
                    default:
                        throw new InvalidParameterException(getString(R.string.ionvalid_parameter));
                }
                // Editing the number stops any running countdown and disables the SMS button until
                // the number is valid again.
                btnAuthCode.stop();

                editTextInputState[0] = false;
                btnAuthCode.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean hasText = s != null && (s.toString() != null) && !TextUtils.isEmpty(s.toString());
                if (resId == R.id.phone) {
                    handlePhoneET(s, hasText);
                } else if (resId == R.id.authcode) {
                    String trimString = s.toString().trim();
                    if (loginType == 0) {
                        handleAuthCodeET(s, hasText);
                    } else {
                        // In password mode any non-blank text counts, with no length check.
                        editTextInputState[1] = !TextUtils.isEmpty(trimString);
                    }
                } else if (resId == R.id.etUserName) {
                    String trimString = s.toString().trim();
                    editTextInputState[2] = !TextUtils.isEmpty(trimString);
                }

                // 登陆按钮是否可用
                boolean state = loginType == 0
                        ? editTextInputState[0] && editTextInputState[1]
                        : editTextInputState[1] && editTextInputState[2];
                // SMS mode needs flags 0 and 1 (phone and code); password mode needs flags 1 and 2
                // (password and user name).
                loginBtn.setEnabled(state);
            }
        };
    }

    private void setAlias(int customerId) {
        // The customer id serves both as the request sequence number and, as a decimal string, as
        // the push alias.
        JPushInterface.setAlias(this, customerId, customerId + "");
    }

    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.txt_xy:
                WebViewBean webViewBean = new WebViewBean();
                webViewBean.title = "隐私政策";
                webViewBean.url = "http://res.example/ptvm/active/neiWash/yszc-m.html";
                webViewBean.isShowBootomButton = false;
                webViewBean.isShowShare = false;
                Intent yintentWeb = new Intent(this, WebViewActivity.class);
                yintentWeb.putExtra("get_webViewBean", webViewBean);
                startActivity(yintentWeb);
                break;
            // The countdown starts before the request is sent; onFailure2 calls reTry when the
            // request fails with a message.
            case R.id.authcode_btn:
                btnAuthCode.start();
                requestSmsCode();
                break;
            case R.id.login:
                // Login is blocked until the privacy checkbox is ticked.
                if (!cb_xy.isChecked()) {
                    ToastUtil.show(this, "请您阅读并同意隐私政策");
                    return;
                }
                String inviteCode = etInvitationCode.getText().toString();

                // An empty invitation code is allowed. A non-empty one must trim to at least 6
                // characters: " ab12 " trims to 4 and is rejected.
                if (!TextUtils.isEmpty(inviteCode)) {
                    String trim = inviteCode.trim();
                    int length = trim.length();
                    if (length >= 6) {
                        requestLogin();
                    } else {
                        ToastUtil.show(this, "请输入正确邀请码");
                        return;
                    }
                } else {
                    requestLogin();
                }

                break;
            case R.id.title_left:
                finish();
                break;
            case R.id.invitation_code_tv:
                invitationCodeContainer.setVisibility(View.VISIBLE);
                invitationCodeTV.setVisibility(View.GONE);
                break;
            case R.id.tvChangeLoginType:
                // The presenter is told the new mode before the inputs are reset, so later
                // requests use the new mode's logic.
                loginType = loginType == 0 ? 1 : 0;
                // 更换LoginPresenter里面的逻辑
                mPresenter.getLoginPresenter().setLoginType(loginType);
                changeLoginTypeInput();
                tvChangeLoginType.setText(loginType == 0 ? "手机号密码登录" : "手机号验证码登录");

                // The SMS button appears only in code mode, and the hint changes between code and
                // password.
                btnAuthCode.setVisibility(loginType == 0 ? View.VISIBLE : View.GONE);
                etAuthCode.setHint(loginType == 0 ? R.string.prompt_auth_code : R.string.prompt_password);
                break;
        }
    }

    /**
     * Option id for SMS code requests, returned in onSuccess2/onFailure2.
     */
    private final int SMS_CODE = 1;

    private void requestSmsCode() {
        mPresenter.getSmsCodePresenter().requestAuthCode(SMS_CODE, getSmsCodeParams());
    }

    /**
     * Both modes send the same map from getLoginParams; only the presenter method differs.
     */
    private void requestLogin() {

        if (loginType == 0) {
            mPresenter.getLoginPresenter().requestLogin(LOGIN, getLoginParams());
        } else {
            mPresenter.getLoginPresenter().registerLoginByPass(LOGIN, getLoginParams());
        }
    }

    /**
     * The second key is "verifyCode" or "password" depending on mode, and cityId is sent as ""
     * until a location lookup has set it.
     */
    public Map<String, String> getLoginParams() {

        return RequestParameterBuilder.builder()
                .putParameter("userName", loginType == 0 ? etPhoneNum.getText().toString().trim() : etUserName.getText().toString().trim())
                .putParameter((loginType == 0 ? "verifyCode" : "password"), etAuthCode.getText().toString().trim())
                .putParameter("inviteCode", etInvitationCode.getText().toString().trim())
                .putParameter("cityId", TextUtils.isEmpty(cityId) ? "" : cityId)
                .build();
    }

    public Map<String, String> getSmsCodeParams() {
        return RequestParameterBuilder.builder()
                .putParameter("userName", etPhoneNum.getText().toString().trim())
                .build();
    }

    @Override
    public void onSuccess(Number option, UserInfo data) {
        // A null user is handled as a failure. Otherwise the login flag is stored under the user
        // name, the user is set on the app and the push alias is registered before the screen
        // closes.
        if (data != null) {
            SharePreferenceUtil.put(this, data.getUserName(), "login_status", String.valueOf(true));
            DealerApp.setUserInfo(data);
            ToastUtil.show(this, "登录成功");
            setAlias(data.getCustomerId());
            // Logout mode takes precedence. If neither branch applies, the screen finishes without
            // setting a result.
            if (mFromLogOut) {
                startActivity(new Intent(this, MainActivity.class));
            } else if (mTag != TAG_NONE) {
                Intent intent = new Intent();
                intent.putExtra(KEY_TAG, mTag);
                setResult(RESULT_OK, intent);
            }
            finish();
        } else {
            onFailure(option, "登录失败，请重新登陆!");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps the error dialog from outliving the paused screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onFailure(Number option, String errMessage) {
        // In password mode the server message is ignored: a fixed phone/password error dialog
        // appears, and closing it clears the password.
        if (loginType == 1) {
            dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("手机号/密码错误，请重新输入")
                    .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            etAuthCode.setText("");
                        }
                    }).create();
            dialog.show();
        } else {
            showError(errMessage);
        }
    }

    @Override
    public void onSuccess2(Number option, String data) {
        ToastUtil.show(this, getString(R.string.prompt_auth_code_send));
    }

    @Override
    public void onFailure2(Number option, String errMessage) {
        showError(errMessage);
        // The countdown is reset for another attempt only when the failure carries a message.
        if (!TextUtils.isEmpty(errMessage)) {
            btnAuthCode.reTry();
        }
    }

    @Override
    public void onUserDisable(String errMsg) {
        ToastUtil.show(this, errMsg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so permission is requested again each time the screen returns.
        goLocation();
    }

    private void goLocation() {
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .compose(RxThreadUtil.<Boolean>networkSchedulers())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {

                        if (granted) {
                            new LocationUtil(LoginActivity.this).startLocation(false);
                            // Each grant adds a subscription for city events; only code 1 triggers
                            // the city lookup.
                            getSubscription().add(toSubscription(GetCityInfoEvent.class, new Action1<GetCityInfoEvent>() {
                                @Override
                                public void call(GetCityInfoEvent getCityInfoEvent) {
                                    if (getCityInfoEvent.getCode() == 1) {
                                        String displayCityName = getCityInfoEvent.getCityName();
                                        requestLocation(displayCityName);
                                    }
                                }
                            }));
                        } else {
                            ToastUtil.show(LoginActivity.this, "定位功能需要授权，请在设置-权限管理中开启!");
                        }
                    }
                });
    }

    /**
     * Asks the city presenter for the id of the named city; a success stores it in cityId for
     * getLoginParams, and a failure leaves it unchanged.
     */
    private void requestLocation(String cityName) {

        Map<String, String> param = RequestParameterBuilder.builder()
                .putParameter("cityName", cityName)
                .build();

        if (param != null) {
            new SelectCityPresenter<>(new ACommonView<Number, CityBean>(this) {
                @Override
                public void onSuccess(Number option, CityBean data) {
                    cityId = String.valueOf(data.id);
                }

                @Override
                public void onFailure(Number option, String errMessage) {
                }
            }).requestLocationCity(0, param, false);

        }
    }
}
