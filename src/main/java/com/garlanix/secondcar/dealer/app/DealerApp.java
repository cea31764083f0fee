/*
 * Starts app-wide state in onCreate: it sets the static app reference, creates the account helper,
 * resolves the root folder, loads the saved city and starts the libraries. It then reads the
 * network state once and registers a receiver that refreshes it on every connectivity broadcast.
 * The static user helpers route through app to the account helper, so they work only after
 * onCreate has run.
 */
package com.garlanix.secondcar.dealer.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.utils.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.stetho.Stetho;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.global.Constant;
import com.garlanix.secondcar.dealer.helper.AccountHelper;
import com.garlanix.secondcar.dealer.utils.SharePreferenceUtil;

import java.io.File;

/**
 * The application: holds the shared account helper, the chosen city, the app's root folder and
 * the network state, and starts the libraries the app uses (utilcode, Fresco, Stetho, JPush).
 */
public class DealerApp extends Application {

    /**
     * Set first in onCreate; null before that.
     */
    public static DealerApp app;

    /**
     * Kept up to date by a connectivity receiver registered in onCreate.
     */
    public static boolean networkAvailable = true;
    /**
     * Holds three states, not only Wi-Fi; updateNetStatus writes it together with
     * networkAvailable.
     */
    public static NetStatus isWifi = NetStatus.NONE;

    public enum NetStatus {
        NONE, WIFI, MOBILE
    }

    private static final String KEY_CITY_ID = "app_city_id";
    private static final String KEY_CITY_NAME = "app_city_name";

    /**
     * Folder for the app's own files (driving licence photos, update packages).
     */
    public String ROOT_PATH;

    private AccountHelper mAccountHelper;
    private String mCityId;
    private String mCityName;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the rest of the setup, so the static helpers can reach the instance.
        app = this;
        mAccountHelper = new AccountHelper();
        initRootPath();
        initCity();
        Utils.init(this);
        Fresco.initialize(this);
        Stetho.initializeWithDefaults(this);
        JPushInterface.init(this);
        initNetStatus();
    }

    public static DealerApp getAppContext() {
        return app;
    }

    public AccountHelper getAccountHelper() {
        return mAccountHelper;
    }

    public static UserInfo getUserInfo() {
        return app.getAccountHelper().getUserInfo(app);
    }

    public static void setUserInfo(UserInfo userInfo) {
        app.getAccountHelper().setUserInfo(app, userInfo);
    }

    public static boolean isLoginFromLocal(Context context) {
        return app.getAccountHelper().isLoginFromLocal(context);
    }

    public String getCityId() {
        return mCityId;
    }

    public String getCityName() {
        return mCityName;
    }

    /**
     * Replaces the app-wide city and keeps it for the next start.
     */
    public void setCityInfo(String cityId, String cityName) {
        // Empty input is ignored, and neither the fields nor the stored prefs change.
        if (TextUtils.isEmpty(cityId) || TextUtils.isEmpty(cityName)) {
            return;
        }
        mCityId = cityId;
        mCityName = cityName;
        SharePreferenceUtil.put(this, KEY_CITY_ID, cityId);
        SharePreferenceUtil.put(this, KEY_CITY_NAME, cityName);
    }

    private void initCity() {
        // Falls back to the Constant defaults when nothing was saved.
        mCityId = SharePreferenceUtil.getString(this, KEY_CITY_ID, Constant.DEFAULT_CITYID);
        mCityName = SharePreferenceUtil.getString(this, KEY_CITY_NAME, Constant.DEFAULT_CITYNAME);
    }

    private void initRootPath() {
        // getExternalFilesDir can return null when external storage is unavailable, so internal
        // storage is used instead.
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        ROOT_PATH = dir.getAbsolutePath();
    }

    private void initNetStatus() {
        updateNetStatus();
        // Registered on the application context, so it lives as long as the process.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateNetStatus();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void updateNetStatus() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no ConnectivityManager or no active network, the app counts as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        networkAvailable = info != null && info.isConnected();
        if (!networkAvailable) {
            isWifi = NetStatus.NONE;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            isWifi = NetStatus.WIFI;
        } else {
            isWifi = NetStatus.MOBILE;
        }
    }
}
