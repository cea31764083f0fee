/*
 * Displays a web page described by a WebViewBean passed in the intent, with an optional share
 * label and an optional bottom button. initAfterOnCreate reads the bean, sets the title and the
 * visibility of both controls, then configures the web view and loads the bean's URL. The back key
 * and the title bar's return label both step back through the page history before finishing the
 * activity. Each finished page replaces the title with the page's own title.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.bean.ShareModel;
import com.garlanix.secondcar.dealer.bean.valuation.WebViewBean;
import com.garlanix.secondcar.dealer.tools.ShareTools;
import com.garlanix.secondcar.dealer.widget.CustomButton;
import com.umeng.socialize.media.UMImage;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which callers put a Serializable WebViewBean; initAfterOnCreate reads
     * its fields directly.
     */
    public static final String WEBVIEW_BEAN = "get_webViewBean";
    private WebViewBean mWebViewBean;
    TextView tvTitle;
    WebView mWebView;
    TextView mShare;
    CustomButton btnOk;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initAfterOnCreate() {
        mWebView.stopLoading();
        mWebViewBean = (WebViewBean) getIntent().getSerializableExtra(WEBVIEW_BEAN);
        // The bean title shows only until the first page finishes, when onPageFinished overwrites
        // it.
        tvTitle.setText(mWebViewBean.title);
        if (mWebViewBean.isShowShare) {
            mShare.setVisibility(View.VISIBLE);
        } else {
            mShare.setVisibility(View.GONE);
        }
        if (mWebViewBean.isShowBootomButton) {
            btnOk.setVisibility(View.VISIBLE);
        } else {
            btnOk.setVisibility(View.GONE);
        }
        initWebView();
    }


    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //Mixed模式同时加载http和https
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources; the setter exists
            // only from Lollipop on, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // mWebViewClient is set by a field initializer, so it already exists when this runs.
        mWebView.setWebViewClient(mWebViewClient);
        startLoading();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_title_return_textView:
                handleBack();
                break;
            case R.id.view_title_right_textView:
                share();
                break;
        }
    }

    private void share() {
        ShareModel shareModel = new ShareModel();
        // Sharing uses the bean's fields rather than the page now on screen, so navigating inside
        // the web view does not change what is shared.
        shareModel.setShareText(mWebViewBean.content);
        shareModel.setShareUrl(mWebViewBean.url);
        shareModel.setShareTitle(mWebViewBean.title);
        UMImage image = new UMImage(this,mWebViewBean.shareImgUrl);
        shareModel.setUMImage(image);
        new ShareTools(this).openShareBroad(shareModel);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            // Returning true consumes the back key, so the activity closes only through handleBack
            // once there is no page history.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            this.finish();
        }
    }


    private void startLoading() {
        // A null or empty URL leaves the web view blank; TextUtils.isEmpty also treats null as
        // empty.
        if (mWebViewBean.url != null && !TextUtils.isEmpty(mWebViewBean.url)) {
            mWebView.loadUrl(mWebViewBean.url);
        }
    }

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Reject pages whose certificate fails validation
            handler.cancel();
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Unbinding nulls tvTitle, so this check lets a late page-finished callback pass
            // without touching a cleared field.
            if (tvTitle != null) {
                tvTitle.setText(view.getTitle());
            }
        }

    };
}
