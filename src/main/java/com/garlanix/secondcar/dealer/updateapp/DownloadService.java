/*
 * Downloads an APK in a started service. The url and savePath extras drive a stream that is
 * written to a .tmp file beside the target and renamed to the target name only after a successful
 * write. Progress is broadcast locally on every update and, unless isSilence is set, shown in a
 * notification that refreshes at most once per 1.5 s. A finished non-silent download opens the
 * installer. The subscription field marks a running download, so repeated start commands only
 * adjust messaging, and onDestroy unsubscribes it and clears the notification.
 */
package com.garlanix.secondcar.dealer.updateapp;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.utils.AppUtils;
import com.garlanix.secondcar.dealer.utils.FileUtils;
import com.garlanix.secondcar.dealer.utils.FrescoCacheHelper;
import com.garlanix.secondcar.dealer.utils.LogUtil;
import com.garlanix.secondcar.dealer.utils.MyToast;

import java.io.File;
import java.io.InputStream;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DownloadService extends Service {
    private static final String TAG = "DownloadService";
    /**
     * Local broadcast actions; each intent carries a DownloadBean in the "download" extra.
     */
    public static final String MESSAGE_PROGRESS = "message_progress";
    public static final String MESSAGE_COMPLETE = "message_complete";
    /**
     * One notification id is shared by the start, progress, completion and cleanup paths, so each
     * update replaces the same entry.
     */
    public static final int NOTIFY_ID = 1;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private String apkPath;
    private boolean isSilence;
    private String version;
    /**
     * Time of the last notification refresh; it starts at 0, so the first progress update always
     * refreshes.
     */
    long lastTime;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Fetched before the null-intent check so that onDestroy, which runs after stopSelf, can
        // cancel the notification.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A null intent carries no url, so the service stops and asks not to be restarted.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // These fields are overwritten by every start command, including one that arrives
        // mid-download. A later silent start therefore also suppresses the running download's
        // notifications and installer.
        isSilence = intent.getBooleanExtra("isSilence", false);
        version = intent.getStringExtra("version");
        notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("正在努力下载新版本" + version)
                .setAutoCancel(true);
        // A new download starts only when no subscription is active; otherwise the command is
        // treated as a repeat of the running download.
        if (subscription == null || subscription.isUnsubscribed()) {
            if (!isSilence) {
                MyToast.showShort("开始下载，您可在通知栏查看下载进度");
                notificationManager.notify(NOTIFY_ID, notificationBuilder.build());
            }
            download(intent);
        } else {
            if (!isSilence) {
                MyToast.showShort("正在下载，您可在通知栏查看下载进度");
            } else {
                //静默升级，隐藏通知栏
                notificationManager.cancel(NOTIFY_ID);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private Subscription subscription;

    /**
     * Deletes the old final and temporary files before writing, then writes to .tmp and renames
     * only on success. The final name therefore appears only after a complete write in this run.
     */
    private void download(Intent intent) {
        DownloadProgressListener listener = new DownloadProgressListener() {
            @Override
            public void update(long read, long count, boolean done) {
                DownloadBean downloadBean = new DownloadBean();
                downloadBean.setTotalFileSize(count);
                downloadBean.setCurrentFileSize(read);
                // Whole-percent progress from the byte counts. For example, 3,145,728 of
                // 10,485,760 bytes gives 314,572,800 / 10,485,760 = 30.
                downloadBean.setProgress((int) (read * 100 / count));
                sendNotification(downloadBean);
            }
        };
        String url = intent.getStringExtra("url");
        String filePath = intent.getStringExtra("savePath");
        apkPath = filePath;
        String tempPath = apkPath + ".tmp";
        FileUtils.deleteFile(apkPath);
        FileUtils.deleteFile(tempPath);
        DownLoadManager manager = new DownLoadManager(listener);
        subscription = manager.downloadAPK(url).subscribeOn(Schedulers.computation())
                .map(new Func1<InputStream, Boolean>() {
                    @Override
                    public Boolean call(InputStream inputStream) {
                        boolean isok = FileUtils.writeFileFromIS(tempPath, inputStream, false);
                        if (isok) {
                            String fileName = FileUtils.getFileName(new File(filePath));
                            isok = FileUtils.rename(tempPath, fileName);//重命名
                        }
                        return isok;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isok) {
                        if (isok) {
                            downloadCompleted();
                            LogUtil.e(TAG, "下载完成");
                        } else {
                            downloadFail();
                            LogUtil.e(TAG, "下载失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        downloadFail();
                        LogUtil.e(TAG, "下载失败");
                    }
                });

    }


    /**
     * Only a completed download broadcasts MESSAGE_COMPLETE, carrying progress 100; a silent
     * download is not installed here.
     */
    private void downloadCompleted() {
        notificationManager.cancel(NOTIFY_ID);
        if (!isSilence) {
            AppUtils.installApk(DownloadService.this, apkPath);
        }
        DownloadBean downloadBean = new DownloadBean();
        downloadBean.setProgress(100);
        sendIntent(downloadBean, MESSAGE_COMPLETE);
        stopSelf();
    }

    /**
     * Failure sends no broadcast, so receivers only see progress updates stop.
     */
    private void downloadFail() {
        notificationManager.cancel(NOTIFY_ID);
        stopSelf();
    }

    /**
     * Broadcasts every update, even in silent mode, but refreshes the notification at most once
     * per 1500 ms. After a refresh at time t, an update at t+800 is skipped and one at t+1600
     * refreshes.
     */
    private void sendNotification(DownloadBean downloadBean) {
        sendIntent(downloadBean, MESSAGE_PROGRESS);
        if (!isSilence) {
            //限制通知栏刷新频率
            if (System.currentTimeMillis() - lastTime < 1500) {
                return;
            } else {
                lastTime = System.currentTimeMillis();
            }
            notificationBuilder.setProgress(100, downloadBean.getProgress(), false);
            // Both byte counts are turned into text with FrescoCacheHelper.getFrescoCacheSize and
            // shown as current/total.
            notificationBuilder.setContentText(FrescoCacheHelper.getFrescoCacheSize(downloadBean.getCurrentFileSize()) + "/" + FrescoCacheHelper.getFrescoCacheSize(downloadBean.getTotalFileSize()));
            notificationManager.notify(NOTIFY_ID, notificationBuilder.build());
        }
    }

    private void sendIntent(DownloadBean downloadBean, String message) {
        Intent intent = new Intent(message);
        intent.putExtra("download", downloadBean);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Binding is not supported; the service works only through start commands.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        LogUtil.e(TAG, "onDestroy");
        super.onDestroy();
        // Unsubscribing stops delivery of the pending result, so a service stopped mid-download
        // neither installs nor broadcasts completion.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        notificationManager.cancel(NOTIFY_ID);
    }
}
