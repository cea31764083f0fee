/*
 * Shows a valuation report in the com.tencent.smtt WebView. initAfterOnCreate configures the view
 * and builds the URL from the intent. loadReport checks the network flag before loading, and the
 * web clients drive the progress bar and the error view. mLoadFailed is shared between the client
 * callbacks, so a page that failed stays on the error view. Back presses and the title's left
 * button step through the WebView's history before closing, and a retry from ErrorView reloads the
 * same URL.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.utils.LogUtil;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Map;

/**
 * H5 precise-valuation report. Opened either with "orderId" (and an optional "flag"), which loads
 * the report page of that order, or with "reportUrl" and "sample" true, which loads the given
 * sample report as is. "title" sets the title bar text.
 */
public class JzgH5ReportActivity extends BaseMVPActivity implements ErrorView.OnErrorListener {

    private static final String TAG = "JzgH5ReportActivity";
    /** The report page; its host can be set by the System property dealer.h5Url. */
    private static final String REPORT_PATH = "/app/report";

    ProgressBar progressBar;
    WebView webView;
    ErrorView errLayout;
    AppCompatImageView titleLeft;
    AppCompatTextView titleMiddle;
    CollapsingToolbarLayout layoutTitle;

    /**
     * Built once in initAfterOnCreate; when it is empty, no report can load and onError refuses to
     * retry.
     */
    private String mUrl;
    /**
     * onReceivedError sets this and onPageStarted clears it; it keeps onPageFinished from hiding
     * the error view.
     */
    private boolean mLoadFailed;

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in this same WebView; returning true tells the view the load has
            // been handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new load starts clean, so a retry that succeeds is not held back by an earlier
            // failure.
            mLoadFailed = false;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtil.e(TAG, "load error " + errorCode + " " + description);
            mLoadFailed = true;
            // If onPageFinished follows, mLoadFailed keeps it from swapping the page back in.
            showError(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            if (!mLoadFailed) {
                showError(false);
            }
        }
    };

    private final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
            // At 100 the bar is hidden, and any lower value shows it, so a second load brings it
            // back.
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_jzg_h5_report;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initAfterOnCreate() {
        String title = getIntent().getStringExtra("title");
        // Falls back to the default report title when the extra is absent or empty.
        titleMiddle.setText(TextUtils.isEmpty(title) ? "精准估值报告" : title);
        errLayout.setOnErrorListener(this);
        progressBar.setMax(100);

        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        mUrl = buildUrl();
        // A sample with no reportUrl, or an order-less intent with no reportUrl, ends here on the
        // error view, and retry is refused.
        if (TextUtils.isEmpty(mUrl)) {
            errLayout.setErrorText("报告地址有误");
            showError(true);
            return;
        }
        loadReport();
    }

    /**
     * The sample's own URL, or the report page of the order with the order id, the flag (when
     * given) and the user id as query parameters. Null when neither is given.
     */
    private String buildUrl() {
        // sample takes precedence over orderId: when both are given, reportUrl is loaded.
        if (getIntent().getBooleanExtra("sample", false)) {
            return getIntent().getStringExtra("reportUrl");
        }
        String orderId = getIntent().getStringExtra("orderId");
        if (TextUtils.isEmpty(orderId)) {
            // Without an order id, reportUrl is used even when sample is false.
            return getIntent().getStringExtra("reportUrl");
        }
        RequestParameterBuilder builder = RequestParameterBuilder.builder().putParameter("orderId", orderId);
        String flag = getIntent().getStringExtra("flag");
        if (!TextUtils.isEmpty(flag)) {
            builder.putParameter("flag", flag);
        }
        UserInfo userInfo = DealerApp.getUserInfo();
        if (userInfo != null) {
            // userId is added only when user info is present.
            builder.putParameter("userId", userInfo.getCustomerId());
        }
        Map<String, String> params = builder.build();
        StringBuilder url = new StringBuilder(System.getProperty("dealer.h5Url", "http://h5.example") + REPORT_PATH);
        // The first parameter gets '?' and each later one '&', with values percent-encoded;
        // orderId 12 and flag 1 give …/app/report?orderId=12&flag=1, in the built map's iteration
        // order.
        char separator = '?';
        for (String key : params.keySet()) {
            url.append(separator).append(key).append('=').append(Uri.encode(String.valueOf(params.get(key))));
            separator = '&';
        }
        return url.toString();
    }

    private void loadReport() {
        // When offline, nothing is requested; the error view shows the network message, and
        // onError can retry.
        if (!DealerApp.networkAvailable) {
            errLayout.setErrorText(getString(R.string.error_net));
            showError(true);
            return;
        }
        LogUtil.e(TAG, "url----" + mUrl);
        webView.loadUrl(mUrl);
    }

    private void showError(boolean error) {
        errLayout.setVisibility(error ? View.VISIBLE : View.GONE);
        webView.setVisibility(error ? View.GONE : View.VISIBLE);
        // Hiding the bar here keeps it off the error view, even in the middle of a load.
        if (error) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Retry from the error view.
     */
    @Override
    public void onError() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        // The WebView is shown first; loadReport hides it again if the device is still offline.
        showError(false);
        loadReport();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.title_left) {
            goBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            // The back key is consumed here, and goBack decides between stepping back in the
            // history and finishing.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back steps through the report's own pages first.
     */
    private void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before super.onDestroy so its resources are released
            // together with the screen.
            webView.destroy();
        }
        super.onDestroy();
    }
}
