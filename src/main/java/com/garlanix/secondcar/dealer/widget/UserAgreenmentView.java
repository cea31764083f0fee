/*
 * Agreement row: inflates a checkbox and a title text into itself, reads the title and URL from
 * the UserAgreenment attributes, and opens WebViewActivity with them when the title is tapped.
 * Callers read consent through isChecked.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.EmptyUtils;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.valuation.WebViewBean;
import com.garlanix.secondcar.dealer.ui.activity.WebViewActivity;

public class UserAgreenmentView extends LinearLayout {

    TextView tvUserAgreement;
    CheckBox checkbox;
    Context mContext;
    String agreenmentTitle = "用户协议";
    String agreenmentUrl = "";

    public UserAgreenmentView(Context context) {
        super(context);
        initView(context, null);
    }

    public UserAgreenmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public UserAgreenmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // With attachToRoot true the content is added to this view and rootView is this view
        // itself.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.user_agreement, this, true);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserAgreenment);
            // Indexes 0 and 1 follow the styleable's attribute order; an attribute absent from XML
            // yields null, which the checks below replace with defaults.
            agreenmentTitle = typedArray.getString(0);
            agreenmentUrl = typedArray.getString(1);
            typedArray.recycle();
        }
        if (EmptyUtils.isEmpty(agreenmentTitle)) {
            agreenmentTitle = "用户协议";
        }
        if (EmptyUtils.isEmpty(agreenmentUrl)) {
            agreenmentUrl = "";
        }
        checkbox = (CheckBox) rootView.findViewById(R.id.checkbox);
        checkbox.requestFocus();
        tvUserAgreement = (TextView) rootView.findViewById(R.id.tvUserAgreement);
        // The handler reads the fields at tap time, so setUrl takes effect on the next tap; the
        // bean travels under the extra key get_webViewBean.
        tvUserAgreement.setOnClickListener((view) -> {
            WebViewBean webViewBean = new WebViewBean();
            webViewBean.title = agreenmentTitle;
            webViewBean.url = agreenmentUrl;
            webViewBean.isShowShare = false;
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("get_webViewBean", webViewBean);
            mContext.startActivity(intent);
        });
        tvUserAgreement.setText(agreenmentTitle);
    }

    public boolean isChecked(){
        // Reads whichever checkbox setCheckbox last stored, at first the inflated one.
        return checkbox.isChecked();
    }

    public void setUrl(String url){
        this.agreenmentUrl = url;
    }

    public CheckBox getCheckbox() {
        return checkbox;
    }

    public void setCheckbox(CheckBox checkbox) {
        this.checkbox = checkbox;
    }
}
