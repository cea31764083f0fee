/*
 * Hosts an H5 valuation page in an X5 WebView and bridges it to native features. The page sends
 * JSON commands through the "AndroidWebView" JavaScript object. processRequest sends each command,
 * by number, to a valuation request, a record or report screen, VIN OCR through VINCamera, or
 * speech recognition, and results go back into the page by loading javascript: URLs. Payment
 * outcomes arrive through paySuccessfully and payFailure, which pick the next screen from the
 * order status and from the flag field set by the command. File-chooser requests from the page are
 * answered with a camera or album image through the two pending upload callbacks, which
 * receiveUploadValue completes and clears.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.Utils;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.bean.SpeechCarBrandBean;
import com.garlanix.secondcar.dealer.bean.h5.JsValuation;
import com.garlanix.secondcar.dealer.bean.h5.JzgCmd;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.valuation.MemberPrivilegeBean;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;
import com.garlanix.secondcar.dealer.dialog.OrderDialogUtils;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.garlanix.secondcar.dealer.global.Constant;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.AccurateApprisePresenter;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.ValuationPreciseActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.RechargeJBActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.ValuationPriceRecordContainerActivity;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.FileUtils;
import com.garlanix.secondcar.dealer.utils.LogUtil;
import com.garlanix.secondcar.dealer.utils.MyToast;
import com.garlanix.secondcar.dealer.utils.NoDoubleClickUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.IAccurateAppriseView;
import com.garlanix.secondcar.dealer.view.pay.IBasePayView;
import com.garlanix.secondcar.dealer.widget.ActionSheet;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.VINCamera;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import rx.functions.Action1;

public class JzgMainActivity extends BasePayActivity implements IBasePayView, IAccurateAppriseView, ErrorView.OnErrorListener {

    /**
     * Request codes for the page's file chooser; onActivityResult handles these two before it
     * checks resultCode, so a cancelled pick still answers the page with null.
     */
    private static final int REQUEST_CODE_ALBUM = 1; //相册
    private static final int REQUEST_CODE_CAMERA = 2; //相机
    /**
     * Speech results are handled only when the result code is RESULT_OK, inside the switch of
     * onActivityResult.
     */
    private static final int REQUEST_CODE_SPEECH = 3; //语音

    private static final String TAG = "JzgMainActivity";
    @BindView(R.id.title_left)
    AppCompatImageView titleLeft;
    @BindView(R.id.title_middle)
    AppCompatTextView titleMiddle;
    @BindView(R.id.wv_jzg)
    WebView webView;
    @BindView(R.id.layout_error)
    ErrorView errLayout;
    @BindView(R.id.sb)
    ProgressBar progressBar;
    private Context mContext;
    @BindView(R.id.layout_title)
    CollapsingToolbarLayout layoutTitle;
    /**
     * Only dismissed, in onPause through dismissDialog, which skips it while it is null.
     */
    private ProgressDialog dialog;
    /**
     * Set to 1 by command 10 and to 2 by command 11 before the valuation starts;
     * goToAppraiseReport reads it to choose between the H5 report and the presenter request, then
     * resets it to 0.
     */
    private int flag;
    private AccurateApprisePresenter mAccurateApprisePresenter;
    VINCamera vinCamera;
    /**
     * Recreated by uploadPicture for each chooser request; it is the camera's output target and
     * also the file whose Uri is returned to the page after a camera result.
     */
    private File tempFile;
    private String rootDir;
    /**
     * mCurrentPhotoPath records tempFile's path in takePhoto; when mLastPhothPath is non-empty,
     * picking the camera first deletes that file on a worker thread.
     */
    private String mCurrentPhotoPath, mLastPhothPath;
    private Thread mThread;
    /**
     * Last valuation parameters from the page, stored by startValuation; getRequestParams reads
     * every field from it, so it must be set first.
     */
    private JsValuation jsValuation;
    /**
     * Tells the action sheet's onDismiss whether a button was picked; without it, the dismissal
     * that follows a pick would answer the page with null before the picture arrives.
     */
    private boolean actionSheetClicked = false;
    /**
     * Pending file-chooser callbacks in the older single-Uri and the newer Uri-array forms;
     * whichever is non-null gets one answer and is then cleared.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Keeps navigation to the H5 host inside the WebView and hands every other URL to the system,
     * and toggles the error layout as loads start and fail.
     */
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isH5Url(url)) {
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    LogUtil.e(TAG, "no activity for " + url);
                }
            }
            //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new load hides the error layout and title bar and shows the WebView again, so a
            // retry from the error screen restores the normal view.
            resetErrorLayout(false);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // This older callback reports main-frame failures and always switches to the error
            // layout.
            resetErrorLayout(true);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // The per-request callback also fires for sub-resources, so it shows the error layout
            // only when DealerApp reports no network; a single failing resource on a working
            // connection leaves the page visible.
            if (!DealerApp.networkAvailable) {
                resetErrorLayout(true);
            }
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.e(TAG, "webView title=" + view.getTitle());
        }

    };

    /**
     * Progress is not shown; this client exists to answer the page's file-input requests.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        // For Android > 4.1.1
        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType,
                                    String capture) {
            // The callback is kept until receiveUploadValue or the action sheet's dismissal
            // answers it; uploadPicture starts the permission and picker flow.
            uploadMessage = valueCallback;
            uploadPicture();
        }

        // For Android >= 5.0
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Stored the same way as the older callback; both flows share uploadPicture and the
            // same answer path.
            uploadMessageAboveL = filePathCallback;
            uploadPicture();
            // Returning true tells the WebView the app will call filePathCallback itself.
            return true;
        }

    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_jzg_main;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Sets up X5, the WebView settings, the JavaScript bridge and both clients, then loads the
     * start page; the file directory, presenter, error listener and VIN camera are prepared
     * afterwards.
     */
    @Override
    public void initAfterOnCreate() {
        mContext = this;
        initX5WebView();
        Utils.init(this.getApplication());
        WebSettings webSettings = webView.getSettings();
        //下面两个方法适配页面尺寸
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 使能JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 设置是否允许JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // The page reaches JsIntegration as window.AndroidWebView; only methods marked
        // @JavascriptInterface are callable from script.
        webView.addJavascriptInterface(new JsIntegration(), "AndroidWebView");

        webSettings.setDatabaseEnabled(true);
        // The WebView database lives in the app-private "cache" directory.
        webSettings.setDatabasePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        webSettings.setDomStorageEnabled(true);
        //设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // 设置缓存可用
        webSettings.setAppCacheEnabled(true);

        // 设定焦点
        webView.requestFocus();
        webView.setWebChromeClient(webChromeClient);
        // 防止WebView调用系统浏览器
        webView.setWebViewClient(webViewClient);

        loadFirstPage();

        // Temp files for the page's camera uploads are created under this directory by
        // uploadPicture.
        rootDir = DealerApp.getAppContext().ROOT_PATH + File.separator;
        FileUtils.createOrExistsDir(rootDir);

        initPresenter();
        initView();
        // Both OCR outcomes are reported to the page: a recognised code gives status 200, and a
        // failure passes an empty code, which getVinJson turns into status 500.
        vinCamera = new VINCamera(this);
        vinCamera.setOcrLisenter(new VINCamera.OCRLisenter() {
            @Override
            public void success(String vinCode) {
                getVinJson(vinCode);
            }

            @Override
            public void onFailed() {
                getVinJson("");
            }
        });
    }

    private void initView() {
        errLayout.setOnErrorListener(this);
    }

    private void initPresenter() {
        if (mAccurateApprisePresenter == null)
            mAccurateApprisePresenter = new AccurateApprisePresenter(this);
    }

    /**
     * 字典带有参数传递
     */
    private String getLoadUrl(String url) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(url + "?");
        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("userId", DealerApp.getUserInfo().getCustomerId())
                .build();
        for (String key : params.keySet()) {
            String paramValue = params.get(key);
            buffer.append(key);
            buffer.append("=");
            buffer.append(paramValue);
            buffer.append("&");
        }
        LogUtil.e("TAG", "url----" + buffer.toString());
        return buffer.toString();
    }


    /**
     * The title bar is visible only together with the error layout; the title and error text are
     * set again on every call, whichever way it switches.
     */
    private void resetErrorLayout(boolean showErrorLayout) {
        webView.setVisibility(showErrorLayout ? View.GONE : View.VISIBLE);
        errLayout.setVisibility(showErrorLayout ? View.VISIBLE : View.GONE);
        titleMiddle.setText("精准估值");
        errLayout.setErrorText(mContext.getString(R.string.error_net));
        layoutTitle.setVisibility(showErrorLayout ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes the activity and never steps back through the WebView's history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * js交互
     */
    public class JsIntegration {
        @JavascriptInterface
        public void showInfoFromJs(String msg) {
            // Bridge calls do not run on the UI thread, which is why the command branches that
            // touch views post through runOnUiThread. fastjson returns null for a null or empty
            // message, and such a message is ignored.
            JzgCmd jzgCmd = JSON.parseObject(msg, JzgCmd.class);
            if (jzgCmd != null) {
                processRequest(jzgCmd);
            }
        }
    }

    /**
     * 腾讯X5内核初始化
     */
    private void initX5WebView() {
        // The callback only logs; the boolean tells whether the X5 view core finished
        // initialising.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean b) {
                // 内核初始化完成，可能为系统内核，也可能为系统内核
                LogUtil.d("app", " onViewInitFinished is " + b);
            }
        };
        // Lets the X5 core be downloaded over mobile data as well as Wi-Fi; initialisation then
        // reports through cb.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    @Override
    public void getMemberPrivilegeInfo(MemberPrivilegeBean memberPrivilegeBean) {

    }

    @Override
    public String getGoodName() {
        return "精准估值";
    }

    /**
     * Opens the detailed valuation screen with the model, its VIN and a source label, logs the
     * click event, and reloads the start page so the H5 form starts over when the user comes back.
     */
    @Override
    public void getAccurateValuation(PreciseValuationModel preciseValuationModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("preciseValuationModel", preciseValuationModel);
        bundle.putSerializable("vin", preciseValuationModel.getVin());
        bundle.putString("from", "估值查询");
        Intent intent = new Intent(DealerApp.app, ValuationPreciseActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        CountClickTool.onEvent(this, "valuation_precise_nextstep_query_confirm");
        loadFirstPage();
    }

    /**
     * Retry from the error layout reloads the start page; onPageStarted then hides the error
     * layout again.
     */
    @Override
    public void onError() {
        if (webView != null) {
            loadFirstPage();
        }
    }

    /**
     * JS调用原生应用
     *
     * @param cmdBean
     */
    private void processRequest(JzgCmd cmdBean) {
        // Commands 10 and 11 start a valuation with inspection sections or with program
        // parameters, 20 closes, 30 opens recharge, 40 opens the records, 50 reloads with
        // parameters, 51 and 52 open native and H5 sample reports, 110 opens the VIN camera and
        // 120 opens speech recognition; unknown numbers are ignored.
        switch (cmdBean.getCmd()) {
            case 10:
                flag = 1;
                startValuation(cmdBean.getData(), 10);
                break;
            case 11:
                flag = 2;
                startValuation(cmdBean.getData(), 11);
                break;
            case 20:
                finish();
                break;
            case 30:
                jumpWithoutParams(RechargeJBActivity.class, false);
                break;
            case 40:
                //估值记录
                go2ValuationListPage();
                break;
            case 50:
                //估值带参数
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The page's VIN field is used as the base URL here, so the userId query
                        // is appended to whatever address the page sent.
                        webView.loadUrl(getLoadUrl(cmdBean.getData().getVinCode()));
                    }
                });
                break;
            case 51:
                go2ReportPage();
                break;
            case 52:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        go2H5SampleReportPage(cmdBean.getReportUrl());
                    }
                });
                break;
            case 110:
                //vin识别
                vinCamera.openCamera();
                break;
            case 120:
                //语音识别
                if (NoDoubleClickUtil.canClick()) {
                    // NoDoubleClickUtil keeps repeated quick commands from opening several speech
                    // screens; the result comes back with REQUEST_CODE_SPEECH.
                    Intent intent = new Intent(JzgMainActivity.this, SpeechRecogActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SPEECH);
                }
                break;
            default:
                break;
        }
    }

    private void go2ValuationListPage() {
        // A logged-in user goes to the record container opened with key value 2; anyone else is
        // sent to the login screen instead.
        if (getAccountHelper().isLoginFromLocal(mContext)) {
            Intent intent = new Intent(mContext, ValuationPriceRecordContainerActivity.class);
            intent.putExtra("key_valuation_price_record", 2);
            jumpWithParams(intent, false);
        } else {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * 原生 JS/A/D 开始估值
     *
     * @param params         点验车脚本JSON
     * @param valuationCmd   (10估值还是11估值)
     */
    private void startValuation(JsValuation params, int valuationCmd) {
        // Runs on the UI thread; null params do nothing, not even the click event. The params are
        // stored before getVipFreeTimes is called so that getRequestParams can read them, and
        // valuationCmd picks which extra fields go in.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (params != null) {
                    jsValuation = params;
                    if (getAccountHelper().isLoginFromLocal(JzgMainActivity.this)) {
                        getVipFreeTimes(getRequestParams(valuationCmd));
                    } else {
                        Intent intent = new Intent(JzgMainActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    CountClickTool.onEvent(JzgMainActivity.this, "valuation_precise_nextstep_query");
                }
            }
        });
    }

    @Override
    public void paySuccessfully(OrderStatusBean orderStatusBean) {
        // Used for both buttons of the submit and query dialogs; it opens the valuation records
        // for a logged-in user, or the login screen otherwise.
        DialogInterface.OnClickListener okListener = (dialog, which) -> {
            if (getAccountHelper().isLoginFromLocal(DealerApp.getAppContext())) {
                Intent intent = new Intent(this, ValuationPriceRecordContainerActivity.class);
                intent.putExtra("key_valuation_price_record", 2);
                jumpWithParams(intent, false);
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        };
        // Submitted shows the abnormal dialog, report goes to the report, error shows the
        // refunding dialog, canceled shows the refunded dialog and query shows the querying
        // dialog; any other status does nothing.
        if (orderStatusBean.orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {
            OrderDialogUtils.showAbnormalDialog(this, orderStatusBean.orderId, okListener, okListener);
        } else if (orderStatusBean.orderStatus == OrderStatus.ORDER_REPORT.getValue()) {
            goToAppraiseReport(orderStatusBean.orderId);
        } else if (orderStatusBean.orderStatus == OrderStatus.ORDER_ERROR.getValue()) {
            OrderDialogUtils.showRefundingDialog(this, orderStatusBean.orderId);
        } else if (orderStatusBean.orderStatus == OrderStatus.ORDER_CANCELED.getValue()) {
            OrderDialogUtils.showPayRefundedDialog(this);
        } else if (orderStatusBean.orderStatus == OrderStatus.ORDER_QUERY.getValue()) {
            OrderDialogUtils.showQueryingDialog(this, orderStatusBean.orderId, null, okListener, okListener);
        }
    }

    /**
     * 跳转到报告
     */
    private void goToAppraiseReport(String orderId) {
        // Flag 2, from command 11, opens the H5 report with flag "2" and reloads the start page;
        // flag 1, and also 0 when no command set it, asks the presenter for the report with flag
        // "1".
        if (flag == 2) {
            go2H5ReportPage(orderId, String.valueOf(flag));
            loadFirstPage();
        } else {
            getAccurateAppraiseReport(orderId);
        }
        // Reset after every report, so a later payment that no new command preceded takes the
        // presenter path.
        flag = 0;
    }

    /**
     * Does nothing before the WebView is bound; the start URL always carries the userId query from
     * getLoadUrl.
     */
    private void loadFirstPage() {
        if (webView != null) {
            // The H5 host can be set by the System property dealer.h5Url; the given host is the default.
            String url = h5Base() + "/app/index";
            webView.loadUrl(getLoadUrl(url));
        }
    }

    private static String h5Base() {
        return System.getProperty("dealer.h5Url", "http://h5.example");
    }

    private boolean isH5Url(String url) {
        Uri base = Uri.parse(h5Base());
        Uri target = Uri.parse(url);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost());
    }

    /**
     * Each pending callback is answered once and then cleared, so a later result cannot reach it
     * again; for the array form, a null Uri is passed as a null array, which the WebView treats as
     * a cancelled pick.
     */
    private void receiveUploadValue(Uri uri) {
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(uri);
            uploadMessage = null;
        }
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(uri == null ? null : new Uri[]{uri});
            uploadMessageAboveL = null;
        }
    }

    /**
     * After a failed payment, the start page is reloaded and the records or login screen is
     * opened.
     */
    @Override
    public void payFailure() {
        loadFirstPage();
        go2ValuationListPage();
    }

    /**
     * Always sends flag "1", whatever the flag field holds.
     */
    public void getAccurateAppraiseReport(String orderId) {
        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("orderId", orderId)
                .putParameter("flag", "1")
                .build();
        mAccurateApprisePresenter.getAccurateAppraiseReport(params);
    }

    /**
     * 获取点验车参数
     */
    private Map<String, String> getRequestParams(int valuationCmd) {
        // Shared fields come first, with goodsId fixed at 1. Command 10 adds the six inspection
        // sections, and any other command adds programId and programParam. Requires jsValuation to
        // be non-null.
        RequestParameterBuilder builder = RequestParameterBuilder.builder();
        builder.putParameter("vinCode", jsValuation.getVinCode())
                .putParameter("goodsId", 1)
                .putParameter("styleId", jsValuation.getStyleId())
                .putParameter("regDate", jsValuation.getRegDate())
                .putParameter("cityId", jsValuation.getCityId())
                .putParameter("mileage", jsValuation.getMileage())
                .putParameter("colorId", jsValuation.getColorId())
                .putParameter("transferTimes", jsValuation.getTransferTimes())
                .putParameter("flag", jsValuation.getFlag())
                .putParameter("productDate", jsValuation.getProductDate())
                .putParameter("fireWater", jsValuation.getFireWater());
        //价估
        if (valuationCmd == 10) {
            builder.putParameter("appearance", jsValuation.getAppearance())
                    .putParameter("structure", jsValuation.getStructure())
                    .putParameter("engineRoom", jsValuation.getEngineRoom())
                    .putParameter("interior", jsValuation.getInterior())
                    .putParameter("chassisCheck", jsValuation.getChassisCheck())
                    .putParameter("electric", jsValuation.getElectric());
        } else {
            //无价估
            builder.putParameter("programId", jsValuation.getProgramId())
                    .putParameter("programParam", jsValuation.getProgramParam());
        }
        return builder.build();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A showing progress dialog is closed whenever the activity pauses.
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    private void go2ReportPage() {
        // The sample report is built from data bundled in the assets and passed with a fixed VIN
        // and a sample label.
        PreciseValuationModel preciseValuationModel = FileUtils.readDataFromAsset();
        Bundle bundle = new Bundle();
        bundle.putSerializable("preciseValuationModel", preciseValuationModel);
        bundle.putSerializable("vin", "LJDKAA245D0094828");
        bundle.putString("from", "精准估值报告示例");
        Intent intent = new Intent(DealerApp.app, ValuationPreciseActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void go2H5ReportPage(String orderId, String flag) {
        Intent intent = new Intent(this, JzgH5ReportActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("flag", flag);
        intent.putExtra("title", "精准估值报告");
        startActivity(intent);
    }

    /**
     * 报告示例
     */
    public void go2H5SampleReportPage(String reportUrl) {
        // Without network the H5 sample is refused and only a toast appears.
        if (!DealerApp.networkAvailable) {
            ToastUtil.show(this, R.string.no_network);
            return;
        }
        Intent intent = new Intent(this, JzgH5ReportActivity.class);
        intent.putExtra("reportUrl", reportUrl);
        intent.putExtra("sample", true);
        intent.putExtra("title", "精准估值报告示例");
        startActivity(intent);
    }

    /**
     * Asks for storage permission first. On grant, a new timestamp-named temp file is prepared and
     * the camera or album sheet is shown; on denial, a toast appears and the page gets null, so
     * its chooser is not left waiting.
     */
    public void uploadPicture() {
        new RxPermissions(this).request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    tempFile = new File(rootDir + File.separator + System.currentTimeMillis() + "ocr.jpg");
                    if (tempFile.exists()) {
                        FileUtils.deleteFile(tempFile);
                    }
                    try {
                        // A failure to create the file is only printed, and the sheet is still
                        // shown.
                        tempFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    showSelectDlg();
                } else {
                    MyToast.showShort("此功能需要开启读写SD卡授权，请在设置-权限管理中开启!");
                    receiveUploadValue(null);
                }
            }
        });
    }

    /**
     * 拍照/相册
     */
    private void showSelectDlg() {
        // Reset before each sheet so that a pick from an earlier sheet cannot hide a later cancel.
        actionSheetClicked = false;
        showSheetDialog("取消", new String[]{"相机", "相册"}, new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                // Dismissed without a pick, by cancel or by tapping outside: any pending callback
                // gets null.
                if (!actionSheetClicked) {
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(null);
                        uploadMessageAboveL = null;
                    }
                }
            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                actionSheetClicked = true;
                // Index 0 is the camera and 1 is the album, matching the order of the button
                // array.
                if (index == 0) {
                    // With an earlier photo path set, that file is deleted on a worker thread, and
                    // mHandler then calls takePhoto back on the main thread; this branch goes
                    // straight to takePhoto without the camera permission request of the other
                    // branch.
                    if (!TextUtils.isEmpty(mLastPhothPath)) {
                        mThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                File file = new File(mLastPhothPath);
                                file.delete();
                                mHandler.sendEmptyMessage(1);
                            }
                        });
                        mThread.start();
                    } else {
                        //相机权限
                        new RxPermissions(JzgMainActivity.this).request("android.permission.CAMERA").subscribe(result -> {
                            if (result) {
                                takePhoto();
                            } else {
                                MyToast.showShort("此功能需要开启拍照授权，请在设置-权限管理中开启!");
                                receiveUploadValue(null);
                            }
                        });
                    }
                } else if (index == 1) {
                    chooseAlbumPic();
                }
            }
        });
    }

    /**
     * Any message runs takePhoto on the thread that created the handler, the main thread here, so
     * the worker in showSelectDlg can start an activity after deleting the file.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            takePhoto();
        }
    };

    /**
     * 拍照
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri imageUri = FileProvider.getUriForFile(mContext, "com.garlanix.secondcar.dealer.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // The path is recorded before the camera starts; the result handler itself rebuilds the
        // Uri from tempFile.
        mCurrentPhotoPath = tempFile.getAbsolutePath();
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 相册
     */
    private void chooseAlbumPic() {
        // Asks for any openable image through the system chooser; the picked Uri comes back in
        // data.getData().
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        Intent chooser = Intent.createChooser(intent, "Image Chooser");
        startActivityForResult(chooser, REQUEST_CODE_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Chooser results are handled whatever the result code. An OK camera result returns
        // tempFile as a file Uri, an OK album result returns the data Uri or null, and anything
        // else returns null; then handling stops.
        if (requestCode == REQUEST_CODE_CAMERA || requestCode == REQUEST_CODE_ALBUM) {
            Uri result = null;
            if (resultCode == RESULT_OK) {
                result = requestCode == REQUEST_CODE_CAMERA ? Uri.fromFile(tempFile) : (data == null ? null : data.getData());
            }
            receiveUploadValue(result);
            return;
        }
        // The remaining codes are handled only on RESULT_OK. The camera case needs a non-empty
        // path to an existing file, and the gallery case takes the first of "localPhotos"; either
        // path is handed to vinCamera.compressImage.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constant.REQ_CODE_CAMERA:
                    if (data == null) {
                        return;
                    }
                    String imgPath = data.getStringExtra("imgPath");
                    if (TextUtils.isEmpty(imgPath)) return;
                    if (!com.blankj.utilcode.utils.FileUtils.isFileExists(imgPath)) {
                        MyToast.showShort("拍摄的图片不存在，请重新拍摄");
                        return;
                    }
                    vinCamera.compressImage(imgPath);
                    break;
                case Constant.REQ_CODE_GALLERY:
                    if (data != null) {
                        ArrayList<String> imgPathList = data.getStringArrayListExtra("localPhotos");
                        if (imgPathList == null || imgPathList.size() == 0) return;
                        String imgPath2 = imgPathList.get(0);
                        if (imgPath2 != null && !"".equals(imgPath2)) {
                            vinCamera.compressImage(imgPath2);
                        }
                    }
                    break;
                // The recognised brand is read under SpeechRecogActivity.obj, and a non-null bean
                // is sent to the page.
                case REQUEST_CODE_SPEECH:
                    //语音识别
                    SpeechCarBrandBean brandBean = (SpeechCarBrandBean) data.getSerializableExtra(SpeechRecogActivity.obj);
                    if (brandBean == null) {
                        ToastUtil.show(this, "");
                    } else {
                        getSpeechJson(brandBean);
                    }
                    break;
            }
        }
    }

    /**
     * 适配H5
     * <p>
     * VIN
     *
     * @param vinCode VIN码
     */
    private void getVinJson(String vinCode) {
        // A fastjson JSONObject is used as the map. A non-empty code gives status 200 with the
        // code as vin; null or empty gives status 500 with an empty vin.
        Map<String, Object> map = new JSONObject();
        if (EmptyUtils.isNotEmpty(vinCode)) {
            map.put("status", 200);
            map.put("vin", vinCode);
            map.put("msg", "解析成功");
        } else {
            map.put("status", 500);
            map.put("vin", "");
            map.put("msg", "解析失败");
        }
        // The JSON text is encoded a second time into a quoted JavaScript string literal, e.g.
        // {"status":200,"vin":"ABC"} becomes "{\"status\":200,\"vin\":\"ABC\"}", so vinOcrResult
        // receives a string it must parse, and quotes inside values cannot end the call early.
        String jsonString = JSON.toJSONString(map);
        // passed as an escaped JS string literal
        webView.loadUrl("javascript:vinOcrResult(" + JSON.toJSONString(jsonString) + ")");
    }

    /**
     * 适配H5
     * <p>
     * 语音
     *
     * @param brandBean SPEECHCARBRANDBEAN
     */
    private void getSpeechJson(SpeechCarBrandBean brandBean) {
        // Six brand fields are copied from the speech result into the map, keeping the bean's own
        // field names.
        Map<String, Object> map = new JSONObject();
        map.put("styleId", brandBean.getStyleId());
        map.put("styleFullName", brandBean.getStyleFullName());
        map.put("modelId", brandBean.getModelId());
        map.put("styleYear", brandBean.getStyleYear());
        map.put("nextYear", brandBean.getNextYear());
        map.put("makeId", brandBean.getMakeId());
        // Encoded twice, as in getVinJson, so voiceRecognitionResult also receives a JSON string
        // rather than an object.
        String jsonString = JSON.toJSONString(map);
        // passed as an escaped JS string literal
        webView.loadUrl("javascript:voiceRecognitionResult(" + JSON.toJSONString(jsonString) + ")");
    }

    /**
     * The left title icon closes the activity, like the back key.
     */
    @OnClick({R.id.title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }
}
