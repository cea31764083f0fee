/*
 * Lets a screen supply its selected city, car make, car model and sell price range, all as
 * strings.
 */
package com.garlanix.secondcar.dealer.callback;

/**
 * des:通过具体实现接口，获取对应的筛选数据
 */

public interface ObtainFilterDataListener {

    String getCityId();

    String getCarMakeId();

    String getCarModeId();

    String getBeginSellPrice();

    String getEndSellPrice();

}
