package com.garlanix.secondcar.dealer.callback;

/**
 * eventCode lets one listener tell apart several kinds of event raised by the same adapter.
 */
public interface OnAdapterCallBackContextListener<T> {

    /**
     * 将adapter中产生的事件 位置等回调到外部Activity中处理
     *
     * @param item
     * @param eventCode
     * @param position
     */
    void callBack(T item, int eventCode, int position);
}
