package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Empty / error state of a list screen: a message, and on errors a retry button. Tapping the
 * view (or the button) calls OnErrorListener.onError, which the screens use to load again.
 */
public class ErrorView extends LinearLayout {

    public static final String DEFAULT_ERROR_TEXT = "网络异常，请稍后重试";
    public static final String NO_DATA_TEXT = "暂无数据";
    public static final String AUTH_CAR_NO_DATA_TEXT = "暂无相关车源";

    private TextView mTipText;
    private TextView mRetryButton;
    private OnErrorListener mOnErrorListener;

    public ErrorView(Context context) {
        super(context);
        init(context);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(24);
        setPadding(padding, padding, padding, padding);

        mTipText = new TextView(context);
        mTipText.setId(View.generateViewId());
        mTipText.setGravity(Gravity.CENTER);
        mTipText.setTextColor(Color.parseColor("#999999"));
        mTipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTipText.setText(NO_DATA_TEXT);
        addView(mTipText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mRetryButton = new TextView(context);
        mRetryButton.setId(View.generateViewId());
        mRetryButton.setGravity(Gravity.CENTER);
        mRetryButton.setText("重新加载");
        mRetryButton.setTextColor(Color.parseColor("#3C8CF0"));
        mRetryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRetryButton.setPadding(dp(16), dp(8), dp(16), dp(8));
        mRetryButton.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(12);
        addView(mRetryButton, lp);

        OnClickListener retry = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError();
                }
            }
        };
        mRetryButton.setOnClickListener(retry);
        // the whole area reacts, so a tap on the message also reloads
        setOnClickListener(retry);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Error state: the message (a default text when empty) and the retry button.
     */
    public void setErrorText(String errorText) {
        mTipText.setText(TextUtils.isEmpty(errorText) ? DEFAULT_ERROR_TEXT : errorText);
        mRetryButton.setVisibility(VISIBLE);
    }

    /**
     * Empty state of a list with nothing to show.
     */
    public void setNoData() {
        mTipText.setText(NO_DATA_TEXT);
        mRetryButton.setVisibility(GONE);
    }

    /**
     * Empty state of the car source lists (same model / same price).
     */
    public void setAuthCarNoData() {
        mTipText.setText(AUTH_CAR_NO_DATA_TEXT);
        mRetryButton.setVisibility(GONE);
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.mOnErrorListener = onErrorListener;
    }

    public interface OnErrorListener {
        void onError();
    }
}
