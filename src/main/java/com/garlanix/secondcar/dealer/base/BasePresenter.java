package com.garlanix.secondcar.dealer.base;

import com.garlanix.secondcar.dealer.network.RxThreadUtil;
import com.garlanix.secondcar.dealer.utils.ReferenceUtil;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.lang.ref.WeakReference;

import rx.Observable;

/**
 * Holds the view weakly so a pending request does not keep a finished screen alive (a view handed
 * in directly is held as well, see heldView).
 */
public abstract class BasePresenter<T extends IBaseView> {
    protected String TAG = getClass().getSimpleName();

    protected WeakReference<T> baseView;

    public BasePresenter(WeakReference<T> bView) {
        this.baseView = bView;
    }

    /**
     * A view handed in directly is often made for one request (an ACommonView) and held by nothing
     * else: kept here, so that a collection during the request does not drop its answer.
     */
    private T heldView;

    public BasePresenter(T bView) {
        this.baseView = new WeakReference<>(bView);
        this.heldView = bView;
    }

    /**
     * After this, getView returns null.
     */
    public void detachView() {
        if (!ReferenceUtil.checkNull(baseView)) {
            baseView.clear();
        }
    }

    public T getView() {
        if (!ReferenceUtil.checkNull(baseView)) {
            return baseView.get();
        } else {
            return null;
        }
    }

    /**
     * Requests end at DESTROY_VIEW for a fragment and at DESTROY for an activity. With no view or
     * no lifecycle provider, it falls back to RxThreadUtil.networkSchedulers with no lifecycle
     * binding.
     */
    protected Observable.Transformer getRxTransformer() {
        if (getView() == null) {
            return createDefaultTransformer();
        }
        LifecycleProvider lifecycleProvider = getView().getLifecycleProvider();

        if (lifecycleProvider == null) {
            return createDefaultTransformer();
        }
        else if (lifecycleProvider instanceof RxFragment) {
            return lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW);
        }
        else {
            return lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY);
        }
    }

    private Observable.Transformer createDefaultTransformer() {
        return RxThreadUtil.networkSchedulers();
    }
}
