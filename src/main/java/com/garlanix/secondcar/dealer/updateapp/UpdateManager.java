/*
 * Offers, downloads and installs a newer APK of this app. appUpdate compares the installed version
 * code with the server record and fills the shared fields: URL, message, force flag, file name and
 * folder. The update dialog leads to updateApp, which asks for storage permission. When permission
 * is granted, showDownloadDialog calls downloadApk, and progressListener fills the progress bar
 * and installs the file once the download finishes. When an update is forced, the dialogs cannot
 * be cancelled and every exit path closes the app. Every method except the constructor depends on
 * appUpdate having set these fields first.
 */
package com.garlanix.secondcar.dealer.updateapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.bean.UpdateAppBean;
import com.garlanix.secondcar.dealer.global.ActivityStackManager;
import com.garlanix.secondcar.dealer.tools.FileSizeUtil;
import com.garlanix.secondcar.dealer.ui.activity.MainActivity;
import com.garlanix.secondcar.dealer.utils.FileUtils;
import com.garlanix.secondcar.dealer.utils.MyToast;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import rx.functions.Action1;

public class UpdateManager {

    private static final String TAG = "UpdateManager";

    private ProgressBar progressBar;   //进度条
    private TextView tvProgress;
    String apkName;//安装包名字
    /**
     * Set to true only by the "later" button when the device is on Wi-Fi. In that case the
     * progress dialog is built but not shown, and the download runs out of sight. The flag is also
     * passed to DownloadService in downloadAPK.
     */
    private boolean isSilence;//是否静默下载
    private int curVersionCode;
    private String updateMsg = "";  //更新内容
    private String apkUrl = "";
    private Dialog downloadDialog;   //下载进度窗口

    private String savePath;   //下载apk 保存地址

    private MainActivity mContext;   //context

    /**
     * Set from the bean: getIsForce() equal to 1 means forced. The flag controls whether each
     * dialog can be cancelled and whether cancelling ends the app.
     */
    boolean isForce = false;//是否强制更新，true表示强制更新，false表示不强制更新


    private UpdateAppBean mUpdate;


    /**
     * The activity is kept as the dialog context, the permission host and the install context. No
     * other field is set until appUpdate runs.
     */
    public UpdateManager(MainActivity context) {
        mContext = context;

    }


    /**
     * 检查应用更新
     *
     */

    public void appUpdate(UpdateAppBean update) {
        mUpdate = update;
        this.curVersionCode = com.blankj.utilcode.utils.AppUtils.getAppVersionCode(mContext);
        // Example: installed version 12 and server version 13 leads to the dialog. A version of 13
        // or lower, or a null bean, shows nothing and leaves the URL and path fields as they were.
        if (mUpdate != null && curVersionCode < mUpdate.getVersionCode()) {
            apkUrl = mUpdate.getUrl();
            updateMsg = mUpdate.getComment();
            isForce = mUpdate.getIsForce() == 1 ? true : false;
            // Example: version code 13 gives "13.apk". Each release therefore gets its own file
            // name, and downloadApk keeps only this name in the folder.
            apkName = update.getVersionCode() + ".apk";
            // The trailing separator lets savePath + apkName be joined directly into the file path
            // used by the download, the install and downloadAPK.
            savePath = DealerApp.getAppContext().ROOT_PATH + File.separator + "Update" + File.separator;

            showUpdateDialog();
        }
    }


    /**
     * 已下载安装包的安装提示对话框
     *
     */
    private void showInstallDialog() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_update_version, null);
        // Uses the same layout as the update prompt, with different button texts. Back can close
        // it only when the update is not forced.
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setCancelable(!isForce)
                .setView(layout)
                .create();

        TextView tvTitle = layout.findViewById(R.id.tvTitle);
        tvTitle.setText("已为您下载V" + mUpdate.getVersionName());
        TextView tvMessage = layout.findViewById(R.id.tvMessage);
        tvMessage.setText(updateMsg);

        Button btnCancle = layout.findViewById(R.id.btnCancel);
        if (isForce) {
            btnCancle.setText("退出");
            btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // In forced mode, closing every activity is the only way out without
                    // installing.
                    ActivityStackManager.getAppManager().finishAllActivity();
                }
            });
        } else {
            btnCancle.setText("暂不安装");
            btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        Button btnOk = layout.findViewById(R.id.btnOk);
        btnOk.setText("立刻安装");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // This is the same path that downloadApk writes to, so it points at the file
                // already downloaded.
                com.garlanix.secondcar.dealer.utils.AppUtils.installApk(mContext, savePath + apkName);
                if (isForce) {//强制更新情况下直接关闭所有的界面
                    ActivityStackManager.getAppManager().finishAllActivity();
                }

            }
        });

        dialog.show();

    }

    /**
     * 普通版本提示更新的对话框
     *
     */
    public void showUpdateDialog() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_update_version, null);
        // The dialog is created before initUpdateDialog because the button listeners need a
        // reference to it so they can dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setCancelable(!isForce)
                .setView(layout)
                .create();
        //是否强制更新，true表示强制更新，false表示不强制更新
        initUpdateDialog(dialog, layout);//根据不同业务初始化UI

        dialog.show();
    }

    private void initUpdateDialog(Dialog dialog, View layout) {

        TextView tvTitle = layout.findViewById(R.id.tvTitle);
        tvTitle.setText("软件版本更新");
        TextView tvMessage = layout.findViewById(R.id.tvMessage);
        tvMessage.setText(updateMsg);

        Button btnCancle = layout.findViewById(R.id.btnCancel);
        if (isForce) {
            btnCancle.setText("退出");
            btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    ActivityStackManager.getAppManager().finishAllActivity();
                }
            });
        } else {
            btnCancle.setText("以后再说");
            btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On Wi-Fi, "later" still fetches the APK silently. isSilence must be set
                    // before updateApp so that showDownloadDialog skips showing its dialog. On any
                    // other network the prompt simply closes.
                    if (DealerApp.isWifi.equals(DealerApp.NetStatus.WIFI)) {
                        isSilence = true;
                        updateApp();
                    }
                    dialog.dismiss();
                }
            });
        }

        Button btnOk = layout.findViewById(R.id.btnOk);
        btnOk.setText("立刻更新");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Clearing the flag makes the progress dialog visible, even if an earlier "later"
                // had set it to true.
                isSilence = false;
                updateApp();
            }
        });
    }

    private void updateApp() {
        RxPermissions permissions1 = new RxPermissions(mContext);
        // The request result arrives asynchronously in call. Only a granted result continues to
        // the download. A denial shows a toast and, in forced mode, closes every activity.
        permissions1.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean b) {
                        if (b) {
                            //申请成功
                            showDownloadDialog();
                        } else {
                            MyToast.showShort("此功能需要开启读写SD卡授权，请在设置-权限管理中开启!");
                            if (isForce) {//强制更新情况下直接关闭所有的界面
                                ActivityStackManager.getAppManager().finishAllActivity();
                            }
                        }
                    }
                });
    }

    /**
     * Hands the download to DownloadService through intent extras instead of the in-process
     * downloader. mContext is cleared once the service starts, so this instance can no longer show
     * dialogs or install.
     */
    public void downloadAPK(String url) {
        Intent intent = new Intent(mContext, DownloadService.class);
        intent.putExtra("isSilence", isSilence);
        intent.putExtra("savePath", savePath);
        intent.putExtra("url", url);
        intent.putExtra("version", mUpdate.getVersionName());
        mContext.startService(intent);
        mContext = null;
    }

    /**
     * 显示下载对话框
     */
    private void showDownloadDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        @SuppressLint("InflateParams")
        View v = LayoutInflater.from(mContext).inflate(R.layout.update_progress, null);
        progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
        tvProgress = (TextView) v.findViewById(R.id.update_progress_text);
        // Back can dismiss the progress dialog only for an optional update. Either way,
        // setCanceledOnTouchOutside(false) below stops taps outside it from closing it.
        if (isForce) {  //强制更新

            builder.setCancelable(false);

        } else {//不强制更新
            builder.setCancelable(true);
        }

        builder.setView(v);
        builder.setTitle("正在下载新版本");
        builder.setNegativeButton("取消", (di, i) -> {
            di.dismiss();
            // A forced update cannot continue without the download, so cancelling it ends the
            // whole process.
            if (isForce) {//强制更新 取消就退出
                System.exit(0);
            }
        });
        builder.setOnCancelListener(di -> {
            di.dismiss();
        });
        downloadDialog = builder.create();
        downloadDialog.setCanceledOnTouchOutside(false);

        // Nothing is downloaded when the activity is gone or finishing. Exceptions from showing
        // the dialog or starting the download are printed and then ignored.
        if (mContext != null && !mContext.isFinishing()) {
            try {
                if (!isSilence) {
                    downloadDialog.show();
                }
                // 下载apk
                downloadApk();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Passed to DownloadUtils.downloadFile. It drives the progress views and starts the install
     * once the file is complete.
     */
    private UIProgressListener progressListener = new UIProgressListener() {
        @Override
        public void onUIStart(long bytesRead, long contentLength, boolean done) {

        }

        @Override
        public void onUIProgress(long bytesRead, long contentLength, boolean done) {
            // A length of -1 means the total is unknown, so the update is skipped and no division
            // happens. The multiply comes before the divide so integer math keeps precision.
            // Example: 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25.
            if (contentLength != -1) {
                int progress = (int) (bytesRead * 100 / contentLength);
                progressBar.setProgress(progress);
                tvProgress.setText(FileSizeUtil.formetFileSize(bytesRead, 3) + "/" + FileSizeUtil.formetFileSize(contentLength, 3));
            }
        }

        @Override
        public void onUIFinish(long bytesRead, long contentLength, boolean done) {
            // The dialog is dismissed even in silent mode, where it was never shown.
            downloadDialog.dismiss();
            File mSaveFile = new File(savePath + apkName);
            installApk(mSaveFile);
        }

        @Override
        public void onUIError() {
            downloadDialog.dismiss();
            MyToast.showShort("获取下载安装文件失败，请检查网络");
        }
    };


    public interface UpdateError{
        void updateError();
    }
    /**
     * 下载apk文件
     */
    private void downloadApk() {
        // An empty URL stops here with no download. A progress dialog that has already been shown
        // stays open.
        if(TextUtils.isEmpty(apkUrl)){
            return;
        }
        File saveFile = new File(savePath);
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        } else {
            // When the folder already exists, every entry except the current apkName is deleted,
            // which removes APKs from older versions. A file with the same name is kept and then
            // written to by the download.
            File[] files = saveFile.listFiles();
            if (files != null) {
                if (saveFile.length() > 0) {
                    for (File file : files) {
                        if (!file.getName().equals(apkName)) {
                            file.delete();
                        }
                    }
                }

            }

        }
        String path = savePath + apkName;
        // Makes sure the target file exists before DownloadUtils writes into it.
        FileUtils.createOrExistsFile(path);
        DownloadUtils.downloadFile(apkUrl, path, progressListener);
    }


    /**
     * 安装apk
     *
     */
    private void installApk(File apkfile) {
        // A missing file leads to no install and no message.
        if (!apkfile.exists()) {
            return;
        }

        // Every branch passes the absolute path to the String overload, so the result does not
        // depend on the SDK level or on the install permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0及以上
            if (mContext.getPackageManager().canRequestPackageInstalls()) {
                installApk(apkfile.getAbsolutePath());
            } else {
                installApk(apkfile.getAbsolutePath());
            }
        } else {
            installApk(apkfile.getAbsolutePath());
        }

    }

    public void installApk(String appPath) {
        // An empty path returns without trying to install.
        if(TextUtils.isEmpty(appPath)||TextUtils.isEmpty(appPath)){
            return;
        }
        com.garlanix.secondcar.dealer.utils.AppUtils.installApk(mContext, appPath);
    }

    /**
     * 授予安装未知应用权限
     */
    public void grantKnownApkSource(String apkfile) {
        // Opens the system screen for allowing installs from unknown sources for this package. The
        // result comes back to MainActivity with request code 10086. The dialog cannot be
        // dismissed, and "退出" ends the process.
        new AlertDialog.Builder(mContext).setTitle("安装应用需要打开未知来源权限，请去设置中开启权限")
                .setCancelable(false).setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                mContext.startActivityForResult(intent, 10086);
            }
        }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                System.exit(0);
            }
        }).create().show();
    }

}
