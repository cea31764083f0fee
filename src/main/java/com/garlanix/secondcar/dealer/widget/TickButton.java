/*
 * Countdown button: start disables it and shows the formatted remaining seconds, a Runnable
 * reposted each second counts down, and at zero it is re-enabled with retry text. setParams must
 * come before start, and the Runnable exists only after onAttachedToWindow calls init, which also
 * saves the label that stop restores.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.garlanix.secondcar.dealer.R;

/**
 * @描述: 获取验证码的倒计时按钮
 */
public class TickButton extends AppCompatButton {
    private String mFormater;// 格式化
    private int mSeconds;// 秒
    private int mCurSeconds;// 当前剩余秒数

    private CharSequence mOldText;

    private final int STATE_START = 1;
    private final int STATE_STOP = 0;
    private int mRunState;

    public TickButton(Context context) {
        super(context);
    }

    public TickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TickButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setParams(String formatString, int seconds) {
        mFormater = formatString;
        mSeconds = seconds;
    }

    private void init() {
        // Runs just after the label is set to the auth-code string, so that string is what stop
        // restores.
        CharSequence oldText = getText();
        if (!TextUtils.isEmpty(oldText)) {
            mOldText = oldText;
        }
        mRun = new Runnable() {
            @Override
            public void run() {
                // The state check stops a run already posted when stop lands between posts.
                if (mRunState == STATE_START) {
                    // With 60 seconds, start shows 60, one second later 59, and at 0 reTry
                    // replaces the text.
                    mCurSeconds--;
                    updateText(String.format(mFormater, mCurSeconds));
                    if (mCurSeconds == 0) {
                        reTry();// 重试
                        return;
                    }
                    postDelayed(mRun, 1000);
                }
            }
        };
    }

    public void start() {
        mCurSeconds = mSeconds;
        mRunState = STATE_START;
        setEnabled(false);
        postDelayed(mRun, 1000);
        updateText(String.format(mFormater, mCurSeconds));
    }

    public void stop() {
        mRunState = STATE_STOP;
        setEnabled(true);
        removeCallbacks(mRun);
        updateText(mOldText);
    }

    public void reTry() {
        stop();
        // Set after stop so the retry text replaces the restored label.
        updateText("重新发送");
    }

    private void updateText(CharSequence text) {
        setText(text);
    }

    private Runnable mRun;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setText(getResources().getString(R.string.get_auth_code));
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes any pending tick so none runs on a detached view.
        stop();
    }
}
