/*
 * Static helpers around the running app. They read its version name and manifest meta-data, launch
 * the installer for an APK file, format the current time, check whether a package is installed,
 * compare dotted version strings, test whether the top task belongs to this app, and read the
 * signed-in user's name. Several read the application from DealerApp, so they rely on it being set
 * up before they are called.
 */
package com.garlanix.secondcar.dealer.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.bean.UserInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AppUtils {

    /**
     * Returns this package's manifest versionName, or "" if the lookup throws.
     */
    public static String getVersion() {
        try {
            PackageManager manager = DealerApp.getAppContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(DealerApp.getAppContext().getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 安装apk
    public static void installApk(Context context, String filePath) {
        File file = new File(filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "com.garlanix.secondcar.dealer.fileProvider", file);
            Intent install = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            install.setData(apkUri);
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            context.startActivity(install);
        } else {
            // Older versions pass the file URI directly with the APK MIME type. NEW_TASK lets a
            // non-activity context start it.
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static String getCurrentTime(String formatter){
        Date date=new Date();//取时间
        // A new formatter is built on every call from the caller's pattern. An invalid pattern
        // throws IllegalArgumentException.
        SimpleDateFormat format=new SimpleDateFormat(formatter);
        return  format.format(date);
    }

    public static String getCurrentTime(){
        // The default pattern gives 24-hour time with seconds.
        return getCurrentTime("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 判断某个包名的应用是否安装
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isPkgInstalled(Context context, String packageName) {

        PackageInfo packageInfo = null;
        try {
            // A missing package throws NameNotFoundException, which leaves packageInfo null and so
            // yields false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 版本号比较
     *
     * @param version1
     * @param version2
     * @return -1:version1较小  1:version1较大  0:相同或无法比较
     */
    public static int compareVersion(String version1, String version2) {
        // A null argument or a non-numeric segment lands in the catch and returns 0, the same as
        // equal.
        try {
            String[] versionArr1 = version1.split("\\.");
            String[] versionArr2 = version2.split("\\.");
            int idx = 0;
            //逐段比较，如果已经分出大小，则直接返回
            for (; idx < versionArr1.length && idx < versionArr2.length; idx++) {
                int num1 = Integer.parseInt(versionArr1[idx]);
                int num2 = Integer.parseInt(versionArr2[idx]);
                if (num1 < num2) {
                    return -1;
                }
                if (num1 > num2) {
                    return 1;
                }
            }
            //未分出大小，多出的子版本不全为0的为大
            if (versionArr2.length > versionArr1.length) {
                for (int i = idx ; i < versionArr2.length; i++) {
                    int temp = Integer.parseInt(versionArr2[i]);
                    if (temp != 0){
                        return - 1;
                    }
                }
            } else if (versionArr1.length > versionArr2.length) {
                for (int i = idx ; i < versionArr1.length; i++) {
                    int temp = Integer.parseInt(versionArr1[i]);
                    if (temp != 0){
                        return 1;
                    }
                }
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }

    }
    // 判断界面是否在前台

    /**
     * @return true:app在前台   false:app在后台
     */
    public static boolean isForeground() {
        boolean isSuccess = false;
        if (DealerApp.app != null) {
            ActivityManager am =
                    (ActivityManager) DealerApp.app
                            .getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top task is requested. The app counts as foreground when that task's top
            // activity belongs to this package.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            ActivityManager.RunningTaskInfo runningTaskInfo = tasks.get(0);

            String appPackageName = runningTaskInfo.topActivity.getPackageName();
            if (!TextUtils.isEmpty(appPackageName)) {
                if (appPackageName.equals(DealerApp.getAppContext().getPackageName())) {
                    isSuccess = true;
                }
            }
        }
        return isSuccess;
    }

    /**
     * 根据key得到当前App配置中的值
     */
    public static String getAppMetaData(String key) {
        String value = "";
        try {
            ApplicationInfo appInfo = DealerApp.app.getPackageManager().getApplicationInfo(
                    DealerApp.app.getPackageName(), PackageManager.GET_META_DATA);
            // A key absent from the meta-data yields null from getString. "" is returned only when
            // the lookup throws, including when metaData itself is null.
            value = appInfo.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    //获取用户手机号码
    public static String getUserMobile() {
        UserInfo userInfo = DealerApp.getUserInfo();
        if (userInfo != null) {
            // The value returned as the mobile number is UserInfo.getUserName. When no user is
            // stored, it is "".
            return userInfo.getUserName();
        }
        return "";
    }
}
