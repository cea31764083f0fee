/*
 * Custom view holding the set-pay-password dialog content. It inflates the dialog layout and lets
 * ButterKnife fill its text fields and route taps from the go-on view, the cancel view and
 * llCancleDialog to onClick. Both cancel views call ShowDialogTool.dismissSelfViewDialog, while
 * the go-on view hands the confirmation to an OnConfirmListener if one is set.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.tools.ShowDialogTool;
import com.garlanix.secondcar.dealer.utils.ToastUtil;

public class SetPayPasswordDialogView extends LinearLayout {
    Context mContext;
    TextView tvDialogTiltle;
    TextView tvDesc;
    TextView tvGoON;
    TextView tvCancle;

    public SetPayPasswordDialogView(Context context) {
        super(context);
        initView(context);
    }

    public SetPayPasswordDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SetPayPasswordDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflated without a parent, so the root's own layout params are not applied and are set
        // explicitly below.
        View mCustomView = LayoutInflater.from(mContext).inflate(R.layout.dialog_set_pay_password, null);
        // Full width, height of the content.
        mCustomView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Binding runs on the inflated tree before it is added; the generated binding class fills
        // the fields and installs the click listeners.
        ButterKnife.bind(this, mCustomView);
        addView(mCustomView);
    }

    /**
     * Called by the generated binding for the three bound views; any other id falls through with
     * no effect.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llCancleDialog:
                ShowDialogTool.dismissSelfViewDialog();
                break;
            case R.id.tvCancle:
                ShowDialogTool.dismissSelfViewDialog();
                break;
            case R.id.tvGoON:
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirmListener();
                } else {
                    // With no listener, only a toast saying that no listener was added is shown,
                    // and the dialog stays open.
                    ToastUtil.show(mContext,"没有添加监听事件！");
                }
                break;
        }
    }

    OnConfirmListener onConfirmListener;
    public void setOnConfirmListener(OnConfirmListener onConfirmListener){
        this.onConfirmListener=onConfirmListener;
    }
    public interface OnConfirmListener{
        void onConfirmListener();
    }
}
