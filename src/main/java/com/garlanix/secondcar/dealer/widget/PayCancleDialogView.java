/*
 * Content view for a cancel-payment confirmation dialog. It inflates its layout, binds the title,
 * description and two buttons with ButterKnife, and routes their clicks. Tapping the outer
 * container or the cancel button closes the dialog through ShowDialogTool. The continue button
 * calls the registered OnContinuePayListener, or shows a toast when none has been set.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.tools.ShowDialogTool;
import com.garlanix.secondcar.dealer.utils.ToastUtil;

public class PayCancleDialogView extends LinearLayout {

    Context mContext;
    @BindView(R.id.tvDialogTiltle)
    TextView tvDialogTiltle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvCancle)
    TextView tvCancle;
    @BindView(R.id.tvGoON)
    TextView tvGoON;
    OnContinuePayListener onContinuePayListener;

    public PayCancleDialogView(Context context) {
        super(context);
        initView(context);
    }

    public PayCancleDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PayCancleDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_cancle_pay, null);
        // Both the inflated child and this view are given full width and content height, because
        // inflating with a null parent leaves the layout root without its own params.
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binds against the inflated view, so the @BindView fields are set before the view is added.
        ButterKnife.bind(this, view);

        addView(view);
    }

    @OnClick({R.id.tvCancle, R.id.tvGoON, R.id.llCancleDialog})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llCancleDialog:
                ShowDialogTool.dismissSelfViewDialog();
                break;
            case R.id.tvCancle:
                ShowDialogTool.dismissSelfViewDialog();
                break;
            case R.id.tvGoON:
                // The listener is optional; without one, continuing only shows a message, and the
                // dialog stays open.
                if (onContinuePayListener != null) {
                    onContinuePayListener.onContinuePay();
                } else {
                    ToastUtil.show(mContext, "没有添加监听事件！");
                }
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null brings back the toast behaviour.
     */
    public void setOnContinuePayListener(OnContinuePayListener onContinuePayListener) {
        this.onContinuePayListener = onContinuePayListener;
    }

    public interface OnContinuePayListener {
        void onContinuePay();

        void onCancle();
    }
}
