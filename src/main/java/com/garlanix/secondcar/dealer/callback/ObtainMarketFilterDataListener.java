/*
 * Extends ObtainFilterDataListener with an int market id alongside the shared filter values.
 */
package com.garlanix.secondcar.dealer.callback;

/**
 * des:市场行情模块需要的参数较多，所以单独定义此接口主要获取参数对应的值
 */

public interface ObtainMarketFilterDataListener extends ObtainFilterDataListener {

    int getMarketId();
}
