/*
 * Single no-argument callback that implementers use to react when the city changes.
 */
package com.garlanix.secondcar.dealer.callback;

public interface OnCityChangeCallBack {

    void onCityChangeCallBack();
}
