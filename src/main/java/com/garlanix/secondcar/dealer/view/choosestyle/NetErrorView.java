/*
 * Shows a centered placeholder with either a network-error text or a no-data text, and forwards
 * taps on its reload area to a ReLoadDataCallBack. setEmptyViewType stores the type and switches
 * which text is visible, replacing that text only when a non-empty message is given. The callback
 * must be set before the reload area can be tapped, since the click handler calls it directly.
 */
package com.garlanix.secondcar.dealer.view.choosestyle;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;

/**
 * 无网络点击刷新数据View
 */
public class NetErrorView extends LinearLayout {
    private TextView mNetErrorText;
    private TextView mNoDataText;
    private LinearLayout mReloadView;

    private ReLoadDataCallBack mReLoadDataCallBack;

    /**
     * Read by refreshView to pick which text is shown; set through setEmptyViewType.
     */
    public EmptyViewType viewType;

    public enum EmptyViewType {
        NetError,
        NoData,
    }

    public NetErrorView(Context context) {
        super(context);
        initView(context);
    }

    public NetErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NetErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {

        // Inflated without a parent, so match-parent params are set on it explicitly before
        // adding.
        View emptyLayout = LayoutInflater.from(context).inflate(R.layout.view_net_error_empty_layout, null);
        mReloadView = (LinearLayout) emptyLayout.findViewById(R.id.view_net_error_reload_layout);
        mReloadView.setOnClickListener(mOnClickListener);
        mNetErrorText = (TextView) emptyLayout.findViewById(R.id.view_netError_TextView);
        mNoDataText = (TextView) emptyLayout.findViewById(R.id.view_noData_TextView);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        emptyLayout.setLayoutParams(params);
        addView(emptyLayout);
        // Gives this view match-parent params too and centers its content.
        this.setLayoutParams(params);
        this.setGravity(Gravity.CENTER);
    }

    public void setEmptyViewType(EmptyViewType viewType, String errorInfo) {
        this.viewType = viewType;
        refreshView(errorInfo);
    }

    /**
     * 更新布局方式
     */
    private void refreshView(String errorInfo) {
        // Each case shows one text and hides the other, so exactly one is visible after a refresh.
        switch (viewType) {
            case NetError:
                setNetErrorVisible(errorInfo);
                break;
            case NoData:
                setNoDataVisible(errorInfo);
                break;
        }
    }

    /**
     * 展示NetError布局
     */
    private void setNetErrorVisible(String errorInfo) {
        // An empty message keeps the current text, so the layout default or the last given message
        // stays shown.
        if(!TextUtils.isEmpty(errorInfo)){
            mNetErrorText.setText(errorInfo);
        }
        mNetErrorText.setVisibility(VISIBLE);
        mNoDataText.setVisibility(GONE);
    }

    /**
     * 展示NoData布局
     */
    private void setNoDataVisible(String errorInfo) {
        if(!TextUtils.isEmpty(errorInfo)){
            mNoDataText.setText(errorInfo);
        }
        mNetErrorText.setVisibility(View.GONE);
        mNoDataText.setVisibility(View.VISIBLE);
    }

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The reload area is the only view using this listener.
                case R.id.view_net_error_reload_layout:
                    mReLoadDataCallBack.toReloadData();
                    break;
            }
        }
    };

    public void setmReLoadDataCallBack(ReLoadDataCallBack reLoadDataCallBack) {
        this.mReLoadDataCallBack = reLoadDataCallBack;
    }

    /**
     * Implemented by the owner to request the data again after a tap on the reload area.
     */
    public interface ReLoadDataCallBack {
        void toReloadData();
    }
}
