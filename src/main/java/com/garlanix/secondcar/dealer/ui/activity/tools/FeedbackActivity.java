/*
 * Collects feedback text and contact information and posts them to the server. initAfterOnCreate
 * prefills the contact field with the stored user name, filters emoji from it, and ties
 * btnSubmit's enabled state to whether etContent has text. onClick checks the trimmed content
 * again before feedback() sends both fields. The request runs on an IO thread, delivers on the
 * main thread, and ends when the activity is destroyed; success shows a toast and closes the
 * screen.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.InputFilterUtil;
import com.garlanix.secondcar.dealer.utils.MyToast;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * description: 意见反馈
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    TextView tvTitle;
    EditText etContent;
    EditText etContactInfo;
    Button btnSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initAfterOnCreate() {
        tvTitle.setText("意见反馈");
        UserInfo userInfo = DealerApp.getUserInfo();
        // When no user info is stored, the contact field stays empty for manual entry.
        if (userInfo != null) {
            etContactInfo.setText(userInfo.userName);
        }
        InputFilterUtil.addEmojiFilter(etContactInfo);
        //内容框不为空, 提交框才可用
        RxTextView.textChanges(etContent).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                // The check uses the raw text, so whitespace-only content still enables the
                // button; the trimmed check in onClick catches that case.
                boolean isEnable = !TextUtils.isEmpty(charSequence);
                btnSubmit.setEnabled(isEnable);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.btnSubmit:
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    MyToast.showShort("反馈内容不能为空");
                    return;
                }
                CountClickTool.onEvent(this, "feedback_submit");
                feedback();
                break;
            default:
                break;
        }
    }

    private void feedback() {
        String content = etContent.getText().toString().trim();
        // Contact info is sent untrimmed, unlike content, under the key "phoneNo".
        String contactInfo = etContactInfo.getText().toString();
        Map<String, String> paramter = RequestParameterBuilder.builder()
                .putParameter("content", content)
                .putParameter("phoneNo", contactInfo)
                .build();
        ApiManager.getApiServer().feedback(paramter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<BaseResponse<String>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return FeedbackActivity.this;
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        MyToast.showShort("意见反馈已提交成功");
                        finish();
                    }
                });
    }
}
