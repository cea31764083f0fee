/*
 * Fragment base that ties a presenter and a subscription set to the fragment's view. A presenter
 * is created with each view, subscriptions are gathered lazily, and both are released in
 * onDestroyView.
 */
package com.garlanix.secondcar.dealer.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseMVPFragment<V extends IBaseView, T extends BasePresenter> extends BaseFragment {
    protected T mPresenter;
    protected CompositeSubscription mSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before super.onCreateView so that initAfterOnCreate can use it. A new presenter
        // is made each time the view is recreated.
        mPresenter = createPresenter();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected abstract T createPresenter();


    /**
     * 返回SubScription
     *
     * @return SubScription
     */
    protected CompositeSubscription getSubscription() {
        if (mSubscription == null) {
            mSubscription = new CompositeSubscription();  //管理订阅者subscription
        }
        return mSubscription;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null)
            mPresenter.detachView();
        // Nulled so getSubscription builds a new composite for the next view, since an
        // unsubscribed CompositeSubscription would unsubscribe anything added to it later.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    public void clearData() {

    }
}
