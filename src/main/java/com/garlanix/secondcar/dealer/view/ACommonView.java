/*
 * Adapts an IBaseView into an ICommonView, so a subclass only has to supply onSuccess and
 * onFailure for a tagged request. Every loading, error and login-state call is forwarded to the
 * view given to the constructor. Each forward is skipped when that view is null.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.trello.rxlifecycle.LifecycleProvider;

public abstract class ACommonView<Tag, Model> implements ICommonView<Tag,Model>{
     /**
      * Target of every forwarded call, set once by the constructor; it may be null, and then the
      * forwarding methods do nothing.
      */
     IBaseView mBaseView;

    public ACommonView(IBaseView baseView){
        this.mBaseView = baseView;
    }
    @Override
    public void showError(String msg) {
        if (null != mBaseView) {
            mBaseView.showError(msg);
        }
    }

    @Override
    public void onUserDisable(String disable) {
        if (null != mBaseView) {
            mBaseView.onUserDisable(disable);
        }
    }

    @Override
    public void showLoading() {
        if (null != mBaseView) {
            mBaseView.showLoading();
        }
    }

    @Override
    public void onSingleLoginView(String msg) {
        if (null != mBaseView) {
            mBaseView.onSingleLoginView(msg);
        }
    }

    @Override
    public void onNoLogin(String noLogin) {
        if (null != mBaseView) {
            mBaseView.onNoLogin(noLogin);
        }
    }

    @Override
    public void showLoading(String msg) {
        if (null != mBaseView) {
            mBaseView.showLoading(msg);
        }
    }

    @Override
    public void showLoading(String loading, boolean show) {
        if (null != mBaseView) {
            mBaseView.showLoading(loading, show);
        }
    }

    @Override
    public void dismissLoading() {
        if (null != mBaseView) {
            mBaseView.dismissLoading();
        }
    }

    /**
     * Returns null when there is no wrapped view, so callers that bind to the lifecycle must check
     * for null.
     */
    @Override
    public LifecycleProvider getLifecycleProvider() {
        if (null != mBaseView) {
           return mBaseView.getLifecycleProvider();
        }
        return null;
    }

    @Override
    public abstract void onFailure(Tag tag, String msg);

    @Override
    public abstract void onSuccess(Tag tag, Model data);
}
