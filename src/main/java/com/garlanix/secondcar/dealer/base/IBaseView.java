package com.garlanix.secondcar.dealer.base;

import com.garlanix.secondcar.dealer.view.ILoginView;
import com.trello.rxlifecycle.LifecycleProvider;

/**
 * Description: 基于Activity常用功能的接口，实现该接口的View层将获得基本的方法实现
 */
public interface IBaseView extends ILoginView {

    /**
     * load data start
     */
    public void showLoading(String msg);

    /**
     * Same as showLoading(String) but with no message text.
     */
    public void showLoading();

    /**
     * Lifecycle that requests can be bound to.
     */
    public abstract LifecycleProvider getLifecycleProvider();

    /**
     * The flag sets whether a touch outside the dialog dismisses it.
     */
    public void showLoading(String msg, boolean isCanceledOnTouchOutside);

    /**
     * load data end
     */
    public void dismissLoading();

    /**
     * request error happen
     *
     * @param errorMsg
     */
    public void showError(String errorMsg);
}
