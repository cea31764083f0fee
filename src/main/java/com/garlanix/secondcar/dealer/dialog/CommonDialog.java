/*
 * Builds a fixed-size modal dialog with a title, an OK button and a cancel area, whose body is
 * supplied by inflating or adding views into an inner frame. The constructor installs the outer
 * layout and binds views through ButterKnife. After that, the setContentView overrides put any
 * later content into that frame instead of replacing the outer layout. The nested Builder creates
 * the dialog up front and forwards each chained call to it. Clicks reach onClick through the
 * generated binding, which hands them to the caller's listeners or dismisses when none is set.
 */
package com.garlanix.secondcar.dealer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;

public class CommonDialog extends Dialog implements View.OnClickListener {

    /**
     * These three views are assigned by the generated CommonDialog_ViewBinding when
     * ButterKnife.bind runs in the constructor, and stay null until then.
     */
    Button btnOk;
    FrameLayout flContent;
    TextView tvTitle;
    /**
     * When null, the matching click in onClick just dismisses the dialog; when set, the listener
     * runs instead and closing the dialog is left to it.
     */
    private View.OnClickListener cancelListener;
    private View.OnClickListener okListener;

    public CommonDialog(Context context) {
        super(context, R.style.CustomDialog);
        // Calls the superclass directly because the overridden setContentView adds into flContent,
        // which only exists once this outer layout is installed; bind must come after so its
        // lookups find the views.
        super.setContentView(R.layout.dialog_order_status);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // Window width is the screen width less 60dp and height a fixed 266dp, both dp values
        // converted by DisplayUtils.dpToPx.
        int width = getContext().getResources().getDisplayMetrics().widthPixels - DisplayUtils.dpToPx(getContext(), 60);
        getWindow().setLayout(width,
                DisplayUtils.dpToPx(getContext(), 266));
    }

    public void setCloseKeyEventListener() {
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOkText(String okText) {
        btnOk.setText(okText);
    }

    public void setCancelListener(View.OnClickListener onClickListener) {
        cancelListener = onClickListener;
    }


    public void setOkListener(String okstr, View.OnClickListener _okListener) {
        btnOk.setText(okstr);
        okListener = _okListener;
    }

    public static class Builder {

        private Context mContext;
        private CommonDialog commonDialog;
        private int index;


        public Builder(Context context) {
            this.mContext = context;
            commonDialog = new CommonDialog(mContext);
        }

        public Builder(int i, FragmentActivity activity) {
            this.mContext = activity;
            commonDialog = new CommonDialog(mContext);
            this.index = i;

        }

        public Builder setTitle(String title) {
            commonDialog.setTitle(title);
            return this;
        }

        public Builder setOkText(String ok) {
            commonDialog.setOkText(ok);
            return this;
        }

        /**
         * Goes through the overridden setContentView, so the layout is inflated into flContent
         * below the title instead of replacing the dialog.
         */
        public Builder setContentView(int layoutId) {
            commonDialog.setContentView(layoutId);
            return this;
        }

        public Builder setCancelListener(View.OnClickListener onClickListener) {
            commonDialog.setCancelListener(onClickListener);
            return this;
        }

        public Builder setOkListener(String okstr, View.OnClickListener onClickListener) {
            commonDialog.setOkListener(okstr, onClickListener);
            return this;
        }

        /**
         * Searches the whole dialog, so the id must belong to a layout already added with
         * setContentView; an id that is absent leaves tv null and the call throws.
         */
        public Builder setText(int viewId, CharSequence text) {
            TextView tv = (TextView) commonDialog.findViewById(viewId);
            tv.setText(text);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener onClickListener) {
            View view = commonDialog.findViewById(viewId);
            view.setOnClickListener(onClickListener);
            return this;
        }

        public CommonDialog show() {
            commonDialog.show();
            return commonDialog;
        }

    }

    @Override
    public void setContentView(int layoutId) {
        // Inflating with flContent as parent attaches the views to it, so repeated calls stack
        // content rather than replace it.
        getLayoutInflater().inflate(layoutId, flContent);
    }

    @Override
    public void setContentView(View view) {
        flContent.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        flContent.addView(view, layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:
                if (okListener != null) {
                    okListener.onClick(v);
                } else {
                    dismiss();
                }
                break;
            case R.id.llCancel:
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                } else {
                    dismiss();
                }
                break;
        }
    }


}
