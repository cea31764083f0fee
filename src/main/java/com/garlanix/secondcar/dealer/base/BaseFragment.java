/*
 * Base fragment that inflates the subclass layout, binds views and then calls initAfterOnCreate,
 * reporting page start and end to CountClickTool on resume and pause. Loading, error and login
 * handling are not done here but forwarded to the host BaseActivity, so all fragments share that
 * activity's loading count and login guards. Each forwarded call and most navigation helpers first
 * check isAdded and silently do nothing when the fragment is detached. The host must be a
 * BaseActivity for the casts to succeed.
 */
package com.garlanix.secondcar.dealer.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlanix.secondcar.dealer.helper.AccountHelper;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.LogUtil;
import com.garlanix.secondcar.dealer.utils.RxBus;
import com.garlanix.secondcar.dealer.widget.ActionSheet;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public abstract class BaseFragment extends RxFragment implements IBaseView {
    protected String TAG = getClass().getSimpleName();
    /**
     * Name used for page statistics; a subclass may replace it before onResume.
     */
    protected String pageName = getClass().getSimpleName();

    @Override
    public void onResume() {
        super.onResume();
        // 数据统计--页面跳转
        CountClickTool.onPageStart(pageName);
        LogUtil.e("pagetrace", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        CountClickTool.onPageEnd(pageName);
        LogUtil.e("pagetrace", "onPause");
    }
    private Unbinder mUnbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, so the fragment manager does the attaching.
        // initAfterOnCreate runs after binding, so bound views are ready to use.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initAfterOnCreate();
        LogUtil.e("pagetrace", "onCreateView");
        return view;
    }


    /**
     * 获取帐号信息管理器
     */
    protected AccountHelper getAccountHelper() {
        // Returns null when detached or when the host is not a BaseActivity, so callers must check
        // for null.
        if (!isAdded()) {
            return null;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).getAccountHelper();
        } else {
            return null;
        }
    }

    // 延迟500ms后在fragment的View上执行runnable
    protected void firstNetRequestDelay(final Runnable runnable){
        Observable.timer(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // Checked when the timer fires, because the fragment may have been detached or
                // lost its view during the 500 ms.
                if (isAdded() && getView() != null){
                    getView().post(runnable);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // The count lives in the activity, so a show from a fragment must be matched by a dismiss
        // through either the fragment or the activity.
        if (!isAdded()) {
            return;
        }
        ((BaseActivity) getActivity()).showLoading();
    }

    @Override
    public void showLoading(String message) {
        if (!isAdded()) {
            return;
        }
        ((BaseActivity) getActivity()).showLoading(message);
    }

    @Override
    public void showLoading(String message, boolean cancelable) {
        if (!isAdded()) {
            return;
        }
        ((BaseActivity) getActivity()).showLoading(message, cancelable);
    }

    @Override
    public void onDestroyView() {
        LogUtil.e("pagetrace", "onDestroyView");

        // Resets the host's whole loading count, which also closes the dialog for requests started
        // by the activity or by other fragments.
        if (isAdded()){
            ((BaseActivity)getActivity()).forceDismissLoading();
        }
        super.onDestroyView();
        // Unbinding after super.onDestroyView releases the view references bound in onCreateView.
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @Override
    public void dismissLoading() {
        if (!isAdded()) {
            return;
        }
        ((BaseActivity) getActivity()).dismissLoading();
    }

    @Override
    public void showError(String s) {
        if (!isAdded()) {
            return;
        }
        ((BaseActivity) getActivity()).showError(s);
    }

    protected <T> Subscription toSubscription(Class<T> eventType, Action1<T> onNext) {
        return RxBus.getInstance().toSubscription(eventType, onNext);
    }

    protected abstract int getLayoutId();

    protected abstract void initAfterOnCreate();

    protected void jumpWithoutParams(Class clazz, boolean isFinish) {
        jumpWithoutParams(clazz, isFinish, null);
    }

    protected void jumpWithoutParams(Class clazz, boolean isFinish, Pair<View, String>... pairs) {
        Intent intent = new Intent(getActivity(), clazz);
        jumpWithParams(intent, isFinish, pairs);
    }

    protected void jumpWithParams(Intent intent, boolean isFinish) {
        jumpWithParams(intent, isFinish, null);
    }

    protected void jumpWithParams(Intent intent, boolean isFinish, Pair<View, String>... pairs) {
        // Nothing starts when detached. With isFinish, the host activity is finished, not just
        // this fragment.
        if (!isAdded()) {
            return;
        }
        startActivity(intent);
        if (isFinish) {
            getActivity().finish();
        }
    }

    protected void jumpForResult(Intent intent, int requestCode) {
        jumpForResult(intent, requestCode, null);
    }

    protected void jumpForResult(Intent intent, int requestCode, Pair<View, String>... pairs) {
        if (!isAdded()) {
            return;
        }
        // Uses the fragment's own startActivityForResult, so the result arrives in this fragment's
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 显示底部sheetdialog 列表
     */
    public  void showSheetDialog(String cancel, String[] items, ActionSheet.ActionSheetListener
            listener) {
        // Shown through the host's support fragment manager, so the sheet lives at activity level.
        ActionSheet.createBuilder(getContext(), getActivity().getSupportFragmentManager())
                .setCancelButtonTitle(cancel)
                .setOtherButtonTitles(items)
                .setCancelableOnTouchOutside(true)
                .setListener(listener).show();
    }


    @Override
    public void onSingleLoginView(String message) {
        // Delegating keeps a single static forced-offline dialog and a single redirect guard for
        // the whole app.
        if (!isAdded()) {
            return;
        }
        ((BaseActivity) getActivity()).onSingleLoginView(message);
    }

    @Override
    public void onUserDisable(String s) {
        if (!isAdded()) {
            return;
        }
        ((BaseActivity) getActivity()).onUserDisable(s);
    }

    /**
     * 交由所在的BaseActivity处理未登录
     */
    @Override
    public void onNoLogin(String s) {
        if (!isAdded()) {
            return;
        }
        ((BaseActivity) getActivity()).onNoLogin(s);
    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        // Returns the fragment itself, so RxLifecycle bindings follow the fragment's lifecycle
        // instead of the activity's.
        return this;
    }



}
