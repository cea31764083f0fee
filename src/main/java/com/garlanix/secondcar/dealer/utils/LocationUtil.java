/*
 * Gets a single location fix through the AMap SDK and posts the result as a GetCityInfoEvent on
 * RxBus. Each startLocation tears down any previous client, builds a new one on the application
 * context in high-accuracy or battery-saving mode, and starts it. The listener builds an address
 * string, sends the event unless the weakly held caller context fails ReferenceUtil.checkNull, and
 * then destroys the client. The caller's context is only used for that check.
 */
package com.garlanix.secondcar.dealer.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.event.GetCityInfoEvent;

import java.lang.ref.WeakReference;

/**
 * Describe: 高德定位
 */
public class LocationUtil {
    /**
     * These are replaced on every startLocation call and released by destroyClient.
     */
    AMapLocationClient locationClient;
    AMapLocationClientOption locationOption;
    GetCityInfoEvent mGetCityInfoEvent;
    private WeakReference<Context> mContext;
    /**
     * When the reported province equals one of these names, the address string starts from the
     * city instead of the province.
     */
    String[] specialCitys = {"北京市", "上海市", "重庆市", "天津市"};

    public LocationUtil(Context context) {
        mContext = new WeakReference<>(context);
    }

    /**
     * 开始获取地址
     */
    public void startLocation() {
        startLocation(true);
    }

    /**
     * @param highAccuracy 是否高精度定位
     */
    public void startLocation(boolean highAccuracy) {
        // Stops and destroys any earlier client first, so repeated calls don't leave an older
        // request running or delivering to the listener.
        destroyClient();
        locationClient = new AMapLocationClient(DealerApp.getAppContext());
        locationOption = new AMapLocationClientOption();
        if (highAccuracy) {
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度模式
        } else {
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        }
        locationClient.setLocationListener(locationListen);
        initOption(highAccuracy);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }


    /**
     * 初始化定位参数
     */
    private void initOption(boolean highAccuracy) {
        locationOption.setNeedAddress(true);//是否返回地址信息
        locationOption.setInterval(Long.valueOf("2000"));//设置持续定位时间间隔
        // Only one fix is requested. The listener then destroys the client whether the fix
        // succeeded or failed.
        locationOption.setOnceLocation(true);//是否只定位一次
        locationOption.setWifiActiveScan(true);//使用wifi
    }

    /**
     * 关闭地位接口,减少负担
     */
    private void destroyClient() {
        // Any exception during teardown is swallowed, so startLocation always goes on to create a
        // fresh client.
        try {
            if (locationClient != null) {
                locationClient.stopLocation();
            }
            if (locationListen != null) {
                locationClient.unRegisterLocationListener(locationListen);
            }
            if (locationClient != null) {
                locationClient.onDestroy();
            }


        } catch (Exception e) {

        }

    }

    /**
     * This field is created with the instance, so it already exists when startLocation registers
     * it and when destroyClient unregisters it.
     */
    private AMapLocationListener locationListen = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                try {
                    mGetCityInfoEvent = new GetCityInfoEvent();

                    int errorCode = location.getErrorCode();
                    // An error code of 0 gives status 1 with the city and address. Any other code
                    // gives status -1 with null city and address. Both outcomes are posted.
                    if (errorCode == 0) {
                        StringBuffer sb = new StringBuffer();
                        // For a matching province the string is city, district, street, street
                        // number and AOI name, five parts in all. Otherwise the province is
                        // prepended, making six.
                        if (isSpecialCity(location.getProvince())) {//特殊带市
                            sb.append(location.getCity());
                            sb.append(location.getDistrict());
                            sb.append(location.getStreet());
                            sb.append(location.getStreetNum());
                            sb.append(location.getAoiName());
                        } else {//正常城市
                            sb.append(location.getProvince());
                            sb.append(location.getCity());
                            sb.append(location.getDistrict());
                            sb.append(location.getStreet());
                            sb.append(location.getStreetNum());
                            sb.append(location.getAoiName());
                        }
                        mGetCityInfoEvent.setShareInfo(location.getCity(), sb.toString(), 1);
                    } else {
                        mGetCityInfoEvent.setShareInfo(null, null, -1);
                    }
                    // The event is sent only if ReferenceUtil.checkNull does not flag the weak
                    // context reference. Otherwise the result is dropped silently.
                    if (!ReferenceUtil.checkNull(mContext)) {
                        RxBus.getInstance().send(mGetCityInfoEvent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even if building or sending the event throws, so the one-shot client is
                    // always released.
                    destroyClient();
                }
            } else {
                destroyClient();

            }
        }
    };

    /**
     * Uses an exact string match against the list, so a null or differently spelled province
     * returns false.
     */
    private boolean isSpecialCity(String city) {
        boolean isSpecial = false;

        for (String specialCity : specialCitys) {
            if (specialCity.equals(city)) {
                isSpecial = true;
                break;
            }
        }
        return isSpecial;

    }
}
