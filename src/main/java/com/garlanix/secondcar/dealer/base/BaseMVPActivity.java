/*
 * Activity base that creates its presenter before BaseActivity.onCreate runs, so the presenter is
 * ready in initAfterOnCreate, and detaches the presenter's view on destroy.
 */
package com.garlanix.secondcar.dealer.base;

import android.os.Bundle;

import butterknife.Unbinder;

public abstract class BaseMVPActivity<V extends IBaseView, T extends BasePresenter<V>>
        extends BaseActivity {
    protected Unbinder unbinder;
    protected T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    public abstract T createPresenter();

    protected void onDestroy() {
        // The presenter is detached before BaseActivity unbinds views and hands the activity to
        // the stack manager.
        if (mPresenter != null)
            mPresenter.detachView();
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }

}
