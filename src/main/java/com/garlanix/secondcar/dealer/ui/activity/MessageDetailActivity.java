/*
 * Shows one message's subject and content, loaded by id from the launching Intent through
 * MessageDetailPresenter. initAfterOnCreate reads the id and an origin marker, then asks the
 * presenter; the answer arrives in onSuccess, while onFailure leaves the screen unchanged. When
 * the origin marker equals "from_notify", leaving through the title back button or the back key
 * first starts MainActivity.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.MessageDetailBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.MessageDetailPresenter;
import com.garlanix.secondcar.dealer.view.IMessageDetailView;

import java.lang.ref.WeakReference;
import java.util.Map;

public class MessageDetailActivity extends BaseMVPActivity<IMessageDetailView, MessageDetailPresenter> implements IMessageDetailView {

    /**
     * Intent extra key for the message id; if the extra is missing, the id becomes 0.
     */
    public static final String GET_MESSAGE_DETAIL_ID = "get_message_id";

    TextView title_middle;

    TextView tvMessageSubject;
    TextView tvMessageContent;

    private int messageId;
    private String from;

    @Override
    public MessageDetailPresenter createPresenter() {
        // The presenter holds this view only through a WeakReference.
        return new MessageDetailPresenter(new WeakReference<>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initAfterOnCreate() {
        initTitle();
        messageId = getIntent().getIntExtra(GET_MESSAGE_DETAIL_ID, 0);
        // Only the exact value "from_notify" under this key triggers the return to MainActivity;
        // null or any other value just finishes.
        from = getIntent().getStringExtra("from_notify");
        mPresenter.getMessageDetail(getMessageDetailParam());
    }

    private void initTitle() {
        title_middle.setText("消息详情");
    }

    private Map<String, String> getMessageDetailParam() {
        // Sends the id as a string; for example 42 becomes "42", and a missing extra sends "0".
        return RequestParameterBuilder.builder().putParameter("id", messageId + "").build();
    }

    /**
     * Not an override; MessageDetailActivity_ViewBinding calls it for title_left clicks.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                if (from != null && from.equals("from_notify")) {
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key after a notification launch, this starts MainActivity and finishes,
        // then still passes the event to super. Other keys and other launches go straight to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (from != null && from.equals("from_notify")) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSuccess(MessageDetailBean bean) {
        tvMessageSubject.setText(bean.getTitle());
        // Empty content leaves the content view's existing text in place, while the subject is set
        // every time.
        if (!TextUtils.isEmpty(bean.getContent())) {
            tvMessageContent.setText(bean.getContent());
        }
    }

    @Override
    public void onFailure(String msg) {

    }
}
