/*
 * Handles an RxJava response stream for a screen. onStart shows an optional loading dialog and
 * stops early when the app reports no network. onNext compares the response status with the
 * accepted codes: on a match it calls onSuccess, otherwise it runs the login, kick-out or ban view
 * callbacks and throws ResponseErrorException. onError turns each exception type into a user
 * message and passes it to showError, or to onFailure when onInterceptShowError returns true. Each
 * view call goes through getIView and is skipped when that returns null.
 */
package com.garlanix.secondcar.dealer.network;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.IBaseView;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * Subscriber that checks the response status and reports loading and errors to the view
 */
public abstract class ResponseSubscriber<T extends ResponseJson> extends Subscriber<T> {

    private String loadingText;
    protected boolean showLoading;         //是否显示加载对话框
    /**
     * The accepted status codes; index 0 always holds OK, followed by any extras given to the
     * constructor.
     */
    private ResponseStatus[] mSuccessCodes;


    public ResponseSubscriber(ResponseStatus... successCodes) {
        this(false, successCodes);
    }

    public ResponseSubscriber(boolean showLoading, ResponseStatus... successCodes) {
        this(showLoading, null, successCodes);
    }

    public ResponseSubscriber(boolean showLoading, String loadingText, ResponseStatus... successCodes) {
        this.showLoading = showLoading;
        this.loadingText = loadingText;
        initSuccessCodes(successCodes);
    }

    /**
     * Example: passing COMPANY_NAME_EXITS yields [OK, COMPANY_NAME_EXITS], so both 200 and 8004
     * reach onSuccess; passing null or no arguments yields just [OK].
     */
    private void initSuccessCodes(ResponseStatus... successCodes) {

        if (successCodes != null && successCodes.length > 0) {

            mSuccessCodes = new ResponseStatus[successCodes.length + 1];
            mSuccessCodes[0] = ResponseStatus.OK;

            int srcPos = 0;
            int dstPost = 1;
            System.arraycopy(successCodes, srcPos, mSuccessCodes, dstPost, successCodes.length);

        } else {
            mSuccessCodes = new ResponseStatus[1];
            mSuccessCodes[0] = ResponseStatus.OK;
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        // With no view, nothing is reported at all, neither through showError nor through
        // onFailure.
        if (checkNullIView()) return;

        if (showLoading) {
            dismissLoading();
        }

        String msg = null;
        if (e instanceof ResponseErrorException) {

            msg = e.getMessage();

        } else if (e instanceof SocketTimeoutException) {

            // Checked before IOException because a socket timeout is itself an IOException and
            // would otherwise get the no-network text.
            msg = "系统等待超时，请重试";

        } else if (e instanceof IOException) {

            msg = DealerApp.getAppContext().getString(R.string.no_network);

        } else if (e instanceof HttpException) {

            msg = ((HttpException) e).getMessage();

        } else if (e instanceof JsonSyntaxException) {

            msg = "数据校验失败，请稍后再试";

        } else if (e instanceof NullPointerException) {

            msg = "数据加载失败，请稍后再试";

        } else if (TextUtils.isEmpty(msg)) {

            // msg is still null when this branch is reached, so any other exception type gets this
            // generic text.
            msg = "未知错误";

        }
        // The marker set in onNext for login, kick-out and ban statuses becomes an empty message,
        // since those cases were already passed to their own view callbacks.
        if ("no&&&Login".equals(msg)) {
            msg = "";
        }

        try {
            if (onInterceptShowError(e)) {
                onFailure(msg);
            } else {
                showError(msg);
            }
        } catch (Exception e1) {
        }

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onStart() {
        super.onStart();

        if (checkNullIView()) return;

        if (showLoading) {
            if (!TextUtils.isEmpty(loadingText)) {
                showLoading(loadingText);
            } else {
                showLoading();
            }
        }

        // The loading dialog may have just been shown, so it is the onError call below that
        // dismisses it; unsubscribing first stops further delivery to this subscriber.
        if (!DealerApp.networkAvailable) {
            unsubscribe();
            onError(new ResponseErrorException(DealerApp.getAppContext().getString(R.string.no_network)));
        }
    }

    @Override
    public void onNext(T t) {

        if (checkNullIView()) return;

        int status = t.getStatus();
        boolean isCodeContains = false;
        for (ResponseStatus mSuccessCode : mSuccessCodes) {
            if (mSuccessCode.getValue() == status) {
                isCodeContains = true;
                break;
            }
        }
        if (isCodeContains) {
            //成功
            if (showLoading) {
                dismissLoading();
            }
            try {
                onSuccess(t);
            } catch (Exception e) {
                // The dialog was dismissed above; onError must not dismiss it a second time.
                showLoading = false;
                onError(e);
            }
        } else {

            String msg = t.getMsg();

            // At most one of these three checks can match because their status values differ; each
            // one notifies the view and replaces the message with the marker.
            if (status == ResponseStatus.NO_LOGIN.getValue()) {
                onNoLogin(t.getMsg());
                msg = "no&&&Login";
            }

            if (status == ResponseStatus.SINGLE_LOGIN.getValue()) {
                onSingleLoginView(t.getMsg());
                msg = "no&&&Login";
            }
            if (status==ResponseStatus.USER_DISABLE.getValue()){
                onUserDisable(t.getMsg());
                msg = "no&&&Login";
            }
            // The exception leaves onNext; under RxJava's usual subscribe wrapper it reaches
            // onError, which shows the server message, or an empty one for the marker.
            throw new ResponseErrorException(msg);

        }

    }

    private boolean checkNullIView() {
        final IBaseView IView = getIView();
        return IView == null;
    }

    public abstract IBaseView getIView();


    private void showLoading(String msg) {
        if (checkNullIView()) return;

        final IBaseView IView = getIView();
        if (TextUtils.isEmpty(msg)) {
            IView.showLoading();
        } else {
            IView.showLoading(msg);
        }
    }

    private void showLoading() {
        if (checkNullIView()) return;

        final IBaseView IView = getIView();

        // Passes null to the view's one-argument method instead of calling its no-argument form.
        IView.showLoading(null);
    }

    private void dismissLoading() {

        if (checkNullIView()) return;

        final IBaseView IView = getIView();

        IView.dismissLoading();

    }

    private void onNoLogin(String msg) {
        if (checkNullIView()) return;

        final IBaseView IView = getIView();

        IView.onNoLogin(msg);

    }

    private void onUserDisable(String msg) {
        if (checkNullIView()) return;

        final IBaseView IView = getIView();

        IView.onUserDisable(msg);

    }

    private void onSingleLoginView(String msg) {
        if (checkNullIView()) return;

        final IBaseView IView = getIView();

        IView.onSingleLoginView(msg);

    }

    private void showError(String msg) {
        if (checkNullIView()) return;

        final IBaseView IView = getIView();

        IView.showError(msg);
    }


    /**
     * Override and return true to receive the message in onFailure instead of the default
     * showError on the view.
     */
    public boolean onInterceptShowError(Throwable e) {
        return false;
    }

    public abstract void onSuccess(T t);

    public void onFailure(String msg) {
    }


}
