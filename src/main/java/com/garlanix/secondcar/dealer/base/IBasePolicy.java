/*
 * Two-method contract: supply a layout id, then run setup after onCreate.
 */
package com.garlanix.secondcar.dealer.base;

public interface IBasePolicy {

    /**
     * 获取layoutId
     */
    int getLayoutId();

    /**
     * onCreate之后初始化
     */
    void initAfterOnCreate();
}
