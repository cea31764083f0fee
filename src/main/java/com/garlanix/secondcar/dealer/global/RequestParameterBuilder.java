/*
 * Builds the key/value map sent with a request and signs it. Callers fill a builder through
 * putParameter or putRequiredParameter. build() then hands the map to encryptParams, which adds
 * device, app and login fields through addCommonParameter. It then stores an MD5 "sign" that
 * getMD5Sign computes over the entries sorted by sortTreeMap, plus a key. The static
 * encryptParams(Map) runs the same steps on a map the caller already has, and every path mutates
 * and returns the map it was given.
 */
package com.garlanix.secondcar.dealer.global;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.blankj.utilcode.utils.DeviceUtils;
import com.blankj.utilcode.utils.EncryptUtils;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestParameterBuilder {
    /**
     * Default signing key for build() and encryptParams(Map); build(String) signs with a
     * caller-supplied key instead.
     */
    private static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";
    public static final String SOURCE_SYSTEM = "1";
    public static final String CHANNEL_NAME = "UMENG_CHANNEL";
    /**
     * build returns this same map, so putParameter calls made after build also change the map the
     * caller already holds.
     */
    private Map<String, String> params = new HashMap<>();

    private RequestParameterBuilder() {

    }

    public static RequestParameterBuilder builder() {
        return new RequestParameterBuilder();
    }
    public RequestParameterBuilder putParameter(String key, String value) {
        // Null values are stored as an empty string, so this method never puts null into the map.
        params.put(key, value == null ? "" : value);
        return this;
    }
    public RequestParameterBuilder putParameter(String key, int value) {
        return putParameter(key, String.valueOf(value));
    }



    /**
     * Throws IllegalArgumentException with a message naming the key when value is null or empty,
     * so a blank field is never sent.
     */
    public RequestParameterBuilder putRequiredParameter(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(String.format("请求参数(%s)值不能为空", key));
        }
        return putParameter(key, value);
    }

    public static Map<String, String> createEmptyParameter() {
        return builder().build();
    }

    /**
     * Fails with IllegalArgumentException when value is null or empty, because it goes through
     * putRequiredParameter.
     */
    public static Map<String, String> createOneParameter(String key, String value) {
        return builder().putRequiredParameter(key, value).build();
    }
    public Map<String, String> build() {
        return encryptParams(params,PRIVATE_KEY);
    }
    public Map<String, String> build(String privateKey) {
        return encryptParams(params,privateKey);
    }

    /**
     * Common fields are added before signing so the sign covers them. The sign itself is stored
     * afterwards, so it is not part of its own input. The copy into a Map<String,Object> only
     * matches getMD5Sign's parameter type.
     */
    private static Map<String, String> encryptParams(Map<String, String> params, String privateKey) {
        addCommonParameter(params);
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.putAll(params);
        String sign = getMD5Sign(requestParams, privateKey);
        params.put("sign", sign);
        return params;
    }

    /**
     * Same steps as the private overload, using PRIVATE_KEY, for maps built outside this builder.
     */
    public static Map<String, String> encryptParams(Map<String, String> params) {
        addCommonParameter(params);
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.putAll(params);
        String sign = getMD5Sign(requestParams, PRIVATE_KEY);
        params.put("sign", sign);
        return params;
    }
    private static void addCommonParameter(Map<String, String> params) {
        // token is always overwritten from the logged-in user, or set empty when there is none.
        // userName is filled only when the caller left it missing or empty.
        UserInfo userInfo = DealerApp.getUserInfo();
        if (userInfo != null) {
            params.put("token", String.valueOf(userInfo.getToken()));
            if (TextUtils.isEmpty(params.get("userName"))) {
                params.put("userName", String.valueOf(userInfo.getUserName()));
            }
        } else {
            params.put("token", "");
            if (TextUtils.isEmpty(params.get("userName"))) {
                params.put("userName", "");
            }
        }
        params.put("channelName", AppUtils.getAppMetaData(CHANNEL_NAME));
        params.put("requestTime", String.valueOf(System.currentTimeMillis()));//请求发起的时间毫秒
        params.put("sourceSystem", SOURCE_SYSTEM);
        com.blankj.utilcode.utils.AppUtils.AppInfo info = com.blankj.utilcode.utils.AppUtils.getAppInfo(DealerApp.getAppContext());
        // appVersion is sent only when the package info could be read.
        if (info != null) {
            params.put("appVersion", info.getVersionName());
        }
        params.put("systemVersion", Build.VERSION.RELEASE);
        params.put("mobileModel", DeviceUtils.getManufacturer() + "," + DeviceUtils.getModel());

        // equipmentNo is the MD5 of the device id followed by the MAC address, or of the MAC alone
        // when there is no TelephonyManager. Without the phone-state permission getDeviceId throws
        // SecurityException; the exception is printed and equipmentNo is left out.
        try {
            TelephonyManager tm = (TelephonyManager) DealerApp.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            params.put("equipmentNo", EncryptUtils.encryptMD5ToString(tm != null ? tm.getDeviceId() + DeviceUtils.getMacAddress() : "" + DeviceUtils.getMacAddress()));
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
    /**
     * Concatenates the entries in case-insensitive key order, each in the HashMap entry form
     * key=value. It then appends the lower-cased key, lower-cases the whole string and returns its
     * MD5. Example: {b=2, A=1} with key K hashes "a=1b=2k". An empty map signs the key alone.
     */
    private static String getMD5Sign(Map<String, Object> treeMap, String privateKey) {
        if (treeMap != null && treeMap.size() > 0) {
            StringBuilder sb = new StringBuilder();
            List<Map.Entry<String, Object>> params = sortTreeMap(treeMap);
            for (int i = 0; i < params.size(); i++) {
                sb.append((params.get(i)).toString());
            }
            sb.append(privateKey.toLowerCase());
            String string = sb.toString().toLowerCase();
            return EncryptUtils.encryptMD5ToString(string);
        } else {
            String string = privateKey.toLowerCase();
            return EncryptUtils.encryptMD5ToString(string).toLowerCase();
        }
    }
    /**
     * Collections.sort is stable, so keys that differ only in case keep the map's iteration order.
     */
    private static List<Map.Entry<String, Object>> sortTreeMap(Map<String, Object> treeMap) {
        List<Map.Entry<String, Object>> list = new ArrayList<>(treeMap.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> o1, Map.Entry<String, Object> o2) {
                return o1.getKey().toLowerCase().compareTo(o2.getKey().toLowerCase());
            }
        });

        return list;
    }


}
