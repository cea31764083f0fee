/*
 * Sets the title and button text, enables JavaScript and loads the agreement page into the
 * WebView. It then waits for one click, which sets the result and closes the screen.
 */
package com.garlanix.secondcar.dealer.ui.activity.AgentOrder;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.widget.CustomButton;

/**
 * Shows the service agreement at the intent's "url". Agreeing (btnOk) returns result 200 to
 * ConditionAddAct; going back returns no result.
 */
public class AgreementWebAct extends BaseActivity {
    /**
     * This is not Activity.RESULT_OK (-1), so a caller has to compare against this constant.
     */
    public static final int RESULT_AGREED = 200;

    TextView viewTitleTextView;
    WebView jzgWebview;
    TextView viewTitleReturnTextView;
    TextView viewTitleRightTextView;
    TextView viewTitleRightSearchTextView;
    TextView viewTitleRightClearTextView;
    TextView viewTitleRightBlueTextView;
    RelativeLayout rlLayout;
    CustomButton btnOk;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement_web;
    }

    @Override
    public void initAfterOnCreate() {
        viewTitleTextView.setText("服务协议");
        btnOk.setText("同意并继续");
        jzgWebview.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView.
        jzgWebview.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // With a missing or empty url the WebView stays blank, but the button still works.
        if (url != null && url.length() > 0) {
            jzgWebview.loadUrl(url);
        }
    }

    public void onViewClicked(View view) {
        // Any other view closes the screen without setting a result, so the caller gets
        // RESULT_CANCELED.
        if (view.getId() == R.id.btnOk) {
            setResult(RESULT_AGREED);
        }
        finish();
    }
}
