/*
 * Lets the user set a payment password by requesting an SMS code for a phone number and then
 * submitting the phone, the code and a six-digit password. The presenter from createPresenter
 * wraps a payment-password presenter and an SMS-code presenter, and both report back to this
 * activity. SMS results arrive through onSuccess2 and onFailure2, and password results through
 * onSuccess and onFailure. Two text watchers share the isclick flag, so the submit button is
 * enabled only while both the code field and the password field hold exactly six characters. After
 * a successful set, the cached user info is marked as having a pay password and written back to
 * preferences before the screen closes.
 */
package com.garlanix.secondcar.dealer.ui.activity.pay;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ResponseJson;
import com.garlanix.secondcar.dealer.presenter.SetPayPasswordPresenter;
import com.garlanix.secondcar.dealer.presenter.SetPayPasswordSmsComponentPresenter;
import com.garlanix.secondcar.dealer.presenter.SmsCodePayPresenter;
import com.garlanix.secondcar.dealer.tools.filter.DecimalInputFilter;
import com.garlanix.secondcar.dealer.utils.GsonUtil;
import com.garlanix.secondcar.dealer.utils.InputFilterUtil;
import com.garlanix.secondcar.dealer.utils.SharePreferenceUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.ICommon2View;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.garlanix.secondcar.dealer.widget.TickButton;

import java.util.Map;

public class SetPayPasswordActivity extends BaseMVPActivity<IBaseView, SetPayPasswordSmsComponentPresenter> implements ICommonView<Number, ResponseJson>, ICommon2View<Number, String> {
    /**
     * Request codes passed along with each presenter call, one for the SMS request and one for the
     * set-password request.
     */
    private static final int SEND_SMS_CODE = 0;
    private static final int SET_PAY_PASSWORD_CODE = 1;

    EditText etPhone;
    EditText etVerifyCode;
    EditText etPayPassWord;
    TickButton btnVerifyCode;
    Button btnSetPassword;

    TextView tvTitle;
    ImageView ivLeft;
    TextView tvSetPayPasswordTip;

    /**
     * Shared by both text watchers: it is set to whether the last check found both fields at six
     * characters, and is pushed to btnSetPassword after every edit.
     */
    boolean isclick;//是否可点击


    @Override
    public SetPayPasswordSmsComponentPresenter createPresenter() {
        // Both sub-presenters receive this activity, which implements ICommonView and
        // ICommon2View, so each one reports through its own pair of callbacks.
        return new SetPayPasswordSmsComponentPresenter(new SetPayPasswordPresenter(this), new SmsCodePayPresenter(this));
    }

    @Override
    public void initAfterOnCreate() {
        tvTitle.setText("设置支付密码");
        btnVerifyCode.setEnabled(true);
        btnSetPassword.setEnabled(false);
        // Configures the code button's countdown with a format string and a count of 60.
        btnVerifyCode.setParams("%ds后重新发送", 60);
        // When the login comes from local data, the phone field is prefilled with the stored user
        // name and locked, so both the SMS request and the password request use that number.
        if (DealerApp.isLoginFromLocal(this)) {
            etPhone.setText(getAccountHelper().getUserInfo(this).getUserName());
            etPhone.setEnabled(false);
        }
        // The tip is hidden only when cached user info exists and already reports a pay password;
        // a null user info leaves the tip visible.
        if (getAccountHelper().getUserInfo(this) != null && getAccountHelper().getUserInfo(this).isSetPayPassword()) {
            tvSetPayPasswordTip.setVisibility(View.GONE);
        } else {
            tvSetPayPasswordTip.setVisibility(View.VISIBLE);

        }
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        InputFilterUtil.setInputFilters(etPhone, new DecimalInputFilter(11, 0));
        // The code and password fields take numeric input, and the watchers added below gate the
        // submit button on their lengths.
        etVerifyCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        etPayPassWord.setInputType(InputType.TYPE_CLASS_NUMBER);
        etVerifyCode.addTextChangedListener(createAuthCodeTextWatcher());
        etPayPassWord.addTextChangedListener(createPayPasswordTextWatcher());

    }

    private TextWatcher createAuthCodeTextWatcher() {
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only when this code has six characters and the password field
                // also has six; for example, code "123456" with password "12345" leaves the button
                // disabled.
                if (s != null && s.toString() != null) {
                    if (s.toString().length() == 6) {
                        String payPassword=etPayPassWord.getText().toString();
                        if (payPassword!=null&&payPassword.length()==6){
                            isclick = true;

                        }else {
                            isclick = false;
                        }
                    } else {
                        isclick = false;
                    }
                }
                // This runs after every edit, so deleting a single character from either field
                // disables the button again.
                btnSetPassword.setEnabled(isclick);
            }
        };
        return textWatcher;
    }

    private TextWatcher createPayPasswordTextWatcher() {
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty password fails the length check and disables the button.
                if (s != null) {
                    // This mirrors the code watcher. Both watchers write the same isclick, so an
                    // edit in either field re-checks the pair of fields together.
                    if (s.toString().length() == 6) {
                        String verifyCode=etVerifyCode.getText().toString();
                        if (verifyCode!=null&&verifyCode.length()==6){
                            isclick = true;

                        }else {
                            isclick = false;
                        }
                    } else {
                        isclick = false;
                    }
                }
                btnSetPassword.setEnabled(isclick);
            }
        };
        return textWatcher;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_password;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnVerifyCode:
                // The countdown starts before the request is sent; if the request fails,
                // onFailure2 calls reTry on the button.
                btnVerifyCode.start();
                mPresenter.getSmsCodePresenter().requestAuthCode(SEND_SMS_CODE, getSmsCodeParams());
                break;
            case R.id.btnSetPassword:
                // Sends the phone, code and password; this button is only enabled after both
                // six-character checks have passed.
                mPresenter.getPayPasswordPresenter().setPayPassword(SET_PAY_PASSWORD_CODE, getSetPasswordParams());
                break;
            case R.id.title_left:
                finish();
                break;
        }
    }

    private Map<String, String> getSmsCodeParams() {
        // The phone is trimmed; when the field is locked, it holds the stored user name.
        return RequestParameterBuilder.builder()
                .putParameter("phone", etPhone.getText().toString().trim())
                .build();
    }

    private Map<String, String> getSetPasswordParams() {
        return RequestParameterBuilder.builder()
                .putParameter("phone", etPhone.getText().toString().trim())
                .putParameter("code", etVerifyCode.getText().toString().trim())
                .putParameter("payPassword", etPayPassWord.getText().toString().trim())
                .build();
    }

    @Override
    public void onSuccess(Number requestCode, ResponseJson resultInfo) {
        // The server's message is shown only when it is non-empty.
        if (!TextUtils.isEmpty(resultInfo.getMsg())) {
            ToastUtil.show(this, resultInfo.getMsg());
        }
        // Marks the cached user as having a pay password and writes the updated user JSON back
        // under "userjson", so the stored copy reflects the new state.
        UserInfo userInfo = getAccountHelper().getUserInfo(this);
        userInfo.setPayPassword = true;
        SharePreferenceUtil.put(this, "userjson", GsonUtil.GsonString(userInfo));
        finish();
    }


    @Override
    public void onFailure(Number requestCode, String msg) {
        // A failed password set also calls reTry on the code button, so the user can request
        // another code.
        ToastUtil.show(this, msg);
        btnVerifyCode.reTry();
    }

    @Override
    public void onFailure2(Number requestCode, String msg) {
        ToastUtil.show(this, msg);
        btnVerifyCode.reTry();
    }

    @Override
    public void onSuccess2(Number requestCode, String response) {
        // Only confirms that the code was sent, since the countdown already began in onClick.
        ToastUtil.show(this, getString(R.string.prompt_auth_code_send));
    }
}
