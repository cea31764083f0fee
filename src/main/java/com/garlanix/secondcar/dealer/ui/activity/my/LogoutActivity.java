/*
 * Hosts the account-cancellation screen, which either shows a web page or one of two native
 * layouts depending on the flags set in getLayoutId. In the web path, the page calls back into
 * this activity through a JavaScript bridge. The bridge answers only while the current page shares
 * the starting URL's host, which onPageStarted records in mCurrentUrl. In the native personal
 * path, a confirmation dialog leads to the same performDelCustomer request. The presenter reports
 * back through onSuccess, which broadcasts a logout event, clears local caches and closes the
 * screen.
 */
package com.garlanix.secondcar.dealer.ui.activity.my;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.SPUtils;
import com.blankj.utilcode.utils.ThreadPoolUtils;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.bean.valuation.WebViewBean;
import com.garlanix.secondcar.dealer.event.LogOutEvent;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ResponseJson;
import com.garlanix.secondcar.dealer.presenter.LogoutPresenter;
import com.garlanix.secondcar.dealer.tools.ShowDialogTool;
import com.garlanix.secondcar.dealer.utils.FileUtils;
import com.garlanix.secondcar.dealer.utils.FrescoCacheHelper;
import com.garlanix.secondcar.dealer.utils.ImageCompressor;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LogoutActivity extends BaseMVPActivity<ICommonView, LogoutPresenter> implements ICommonView<Number, ResponseJson> {


    TextView txt_logout;
    private WebViewBean mWebViewBean;
    WebView mWebView;
    UserInfo userInfo;
    @BindView(R.id.title_middle)
    TextView mTitle;
    private boolean isEnterPrise = false;
    /**
     * Filled in initAfterOnCreate for the personal layout only, then shown as the body of the
     * confirmation dialog.
     */
    private String dialog_content = null;
    private String cancel = "取消";
    private String confirm = "继续注销";
    boolean isLoadWebView = true;
    /**
     * Written on the UI thread in onPageStarted and read by bridge methods, which WebView calls on
     * a background thread, so it is volatile.
     */
    private volatile String mCurrentUrl;


    @Override
    public LogoutPresenter createPresenter() {
        return new LogoutPresenter(new WeakReference<>(this));
    }

    @Override
    public int getLayoutId() {
        // The user is loaded here because getLayoutId runs before initAfterOnCreate, and both the
        // layout choice and later steps depend on it.
        userInfo = DealerApp.getUserInfo();
        if (userInfo == null) {
            // finish() does not return early, so a layout is still chosen; with no user,
            // isEnterPrise stays false.
            finish();
        }
        // Only a customer type of exactly 1 selects the enterprise branch; any other value, or a
        // missing user, falls to the personal layout.
        isEnterPrise = userInfo != null && 1 == userInfo.getCustomerType();
        if (isLoadWebView) {
            return R.layout.activity_logout_webview;
        } else if (isEnterPrise) {// 企业版
            return R.layout.activity_logout_enterprise;
        } else {// 个人版
            return R.layout.activity_logout_person;
        }
    }

    @Override
    public void initAfterOnCreate() {
        mTitle.setText("账号注销");
        if (isLoadWebView) {
            // The starting page comes from the launching intent under the key "get_webViewBean".
            mWebViewBean = (WebViewBean) getIntent().getSerializableExtra("get_webViewBean");
            mWebView = (WebView) findViewById(R.id.webView);
            initWebView();
        } else if (isEnterPrise) {
            txt_logout = (TextView) findViewById(R.id.txt_logout);
            txt_logout.setText("客服电话:010-55550100");

        } else {
            txt_logout = (TextView) findViewById(R.id.txt_logout);
            txt_logout.setText("已知晓;申请注销");
            txt_logout.setOnClickListener(view -> {
                showLogoutDialog();
            });
            // The dialog text depends on two checks: a member status of 1 and a balance above
            // zero. For example, status 1 with a balance of 0 picks the second message, and status
            // 0 with a balance of 3 picks the third.
            int member = userInfo.getMemberStatus(); //会员有效期限
            double fb = userInfo.getBalance().doubleValue(); // 精币的个数
            if (member == 1 && fb > 0) {
                dialog_content = "您的会员未到期、精币未消费完，请确认是否继续注销?";
            } else if (member == 1) {
                dialog_content = "您的会员还未到期，确认是否继续注销?";
            } else if (fb > 0) {
                dialog_content = "您的精币还未消费完，请确认是否继续注销?";
            } else {
                dialog_content = "确定注销账户吗？";
            }

        }
    }

    @SuppressLint("AddJavascriptInterface")
    @SuppressWarnings({"NewApi"})
    private void initWebView() {
        WebSettings wbSettings = mWebView.getSettings();

        wbSettings.setJavaScriptEnabled(true);
        wbSettings.setBlockNetworkImage(false);//解决图片不显示
        wbSettings.setAppCacheEnabled(true);
        wbSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        wbSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wbSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebViewClient(mWebViewClient);
        // Exposes this activity to page scripts as "obj", so getNativeUser and delCustomer can be
        // called from JavaScript; both are guarded by isOnInitialHost.
        mWebView.addJavascriptInterface(this, "obj");
        // mWebViewBean is dereferenced here without a check, so the launching intent must carry
        // the bean; nothing loads when its URL is null or empty.
        if (mWebViewBean.url != null && !TextUtils.isEmpty(mWebViewBean.url)) {
            mWebView.loadUrl(mWebViewBean.url);
        }
    }

    /**
     * Compares the host of the page now loading with the host of the starting URL, ignoring case,
     * so hosts "Foo" and "foo" match. It returns false before any page has started or when either
     * host is missing.
     */
    private boolean isOnInitialHost() {
        if (mWebViewBean == null || mWebViewBean.url == null) {
            return false;
        }
        String current = mCurrentUrl;
        if (current == null) {
            return false;
        }
        String host = Uri.parse(mWebViewBean.url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(current).getHost());
    }

    @JavascriptInterface
    public String getNativeUser() {
        JSONObject object = new JSONObject();
        // Off the starting host the page gets an empty JSON object, so no user fields reach other
        // sites.
        if (!isOnInitialHost()) {
            return object.toString();
        }
        try {
            object.put("status", userInfo.getMemberStatus());
            // The balance is truncated to a whole number here, so 12.9 is sent as 12.
            object.put("jb", userInfo.getBalance().intValue());
            object.put("customerType", userInfo.getCustomerType());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @JavascriptInterface
    public void delCustomer() {
        if (!isOnInitialHost()) {
            return;
        }
        performDelCustomer();
    }

    /**
     * Shared by the web bridge and the native dialog; the result arrives asynchronously in
     * onSuccess or onFailure.
     */
    private void performDelCustomer() {
        Map<String, String> parames = RequestParameterBuilder
                .builder()
                .putParameter("userId", userInfo.getCustomerId())
                .build();
        mPresenter.delCustomer(parames);
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is loaded in this WebView. Returning true tells WebView the client
            // handled it, so no external browser opens.
            view.loadUrl(url);  //在当前的webview中跳转到新的url
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Records the URL before the page's scripts can run, so the bridge checks compare
            // against the page actually loading.
            mCurrentUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling refuses to load pages whose certificate fails validation.
            handler.cancel();
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Passes the user JSON to the page's initUserInfo function, wrapped in single quotes
            // as a string literal; getNativeUser returns an empty object when the host check
            // fails.
            mWebView.loadUrl("javascript:initUserInfo('" + getNativeUser() + "')");
        }
    };
    private void showLogoutDialog() {
        ShowDialogTool.showLogoutDialog(this, "温馨提示", dialog_content
                , cancel, confirm, new ShowDialogTool.DialogCallBack() {
                    @Override
                    public void cancelBack(View v) {
                    }

                    @Override
                    public void applyBack(View v) {
                        // Confirming calls the request directly, without the host check used by
                        // the web bridge, because this path is native.
                        performDelCustomer();
                    }
                });
    }

    @OnClick({R.id.title_left})
    protected void onClick(View view) {
        if (view.getId() == R.id.title_left) {
            finish();
        }
    }

    @Override
    public void onFailure(Number requestCode, String errorMessage) {
    }

    @Override
    public void onSuccess(Number requestCode, ResponseJson respondJson) {
        ToastUtil.show(getApplicationContext(), "注销成功");
        // Other screens can react to the logout through this event; the local cleanup that follows
        // runs regardless.
        EventBus.getDefault().post(new LogOutEvent(200));
        clearLocalData();
        finish();
    }

    private void clearLocalData() {
        // A one-thread pool is created for each call and shut down right after its only task is
        // handed over, so the cache deletion runs off the UI thread.
        ThreadPoolUtils threadPoolUtils = new ThreadPoolUtils(ThreadPoolUtils.Type.SingleThread, 1);
        threadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                FrescoCacheHelper.clearAllCache();
                File directory = ImageCompressor.getPhotoCacheDir(getApplication());
                if (directory != null) {
                    FileUtils.deleteDir(directory);
                }
            }
        });
        threadPoolUtils.shutDown();


        //清除查询历史记录
        SPUtils spUtils = new SPUtils("queryHistory");
        spUtils.clear();

    }
}
