/*
 * Lets the user take or pick a driving-licence photo, then reads the VIN from it. openCamera shows
 * an action sheet and, through the photo-permission check, starts either the licence camera or the
 * album picker. This class does not read activity results, so an image path must be handed to
 * compressImage from outside. compressImage compresses the image, saves it to one fixed file and
 * passes that path to VinInputPresenter. The presenter's replies come in through the IVinInputView
 * methods implemented here: loading, error and login calls go to the host activity, and the OCR
 * outcome goes to the OCRLisenter. Set the listener with setOcrLisenter before compressImage, or
 * the result is dropped.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.utils.FileUtils;
import com.garlanix.lib.slp.activity.SelectPhotoActivity;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.LicenseBean;
import com.garlanix.secondcar.dealer.bean.SelectLocalPhotoExtra;
import com.garlanix.secondcar.dealer.global.Constant;
import com.garlanix.secondcar.dealer.presenter.VinInputPresenter;
import com.garlanix.secondcar.dealer.ui.camera.VehicleLicenseCameraActivity;
import com.garlanix.secondcar.dealer.utils.CarVINCheck;
import com.garlanix.secondcar.dealer.utils.CheckPermissionUtils;
import com.garlanix.secondcar.dealer.utils.ImageCompressor;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.IVinInputView;
import com.trello.rxlifecycle.LifecycleProvider;

import java.io.File;

import rx.functions.Action0;

/**
 * vin码识别相机
 */

public class VINCamera implements IVinInputView {

    /**
     * Created in the constructor with this object as its view, so the presenter's callbacks land
     * in the interface methods below.
     */
    VinInputPresenter vinInputPresenter = null;
    private BaseMVPActivity activity;
    /**
     * May be null; every use below checks for null first, so with no listener set, OCR outcomes
     * are silently ignored.
     */
    OCRLisenter ocrLisenter;

    public VINCamera(BaseMVPActivity activity) {
        this.activity = activity;
        vinInputPresenter = new VinInputPresenter(this);
    }

    public void openCamera() {
        // The sheet has two choices: index 0 opens the camera and index 1 opens the album. Tapping
        // outside the sheet does not close it.
        ActionSheet.createBuilder(activity, activity.getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "从相册选择")
                .setCancelableOnTouchOutside(false)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, final int index) {
                        // index is final so the Action0 can read it; the chosen action runs only
                        // as the callback handed to checkPhotoPermissions.
                        CheckPermissionUtils.checkPhotoPermissions(activity, new Action0() {
                            @Override
                            public void call() {
                                if (index == 0) {
                                    toCamera();
                                } else if (index == 1) {
                                    photo();
                                }
                            }
                        });
                    }

                    // Cancel and dismiss do nothing; no listener is told.
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }
                })
                .show();

    }

    public void setOcrLisenter(OCRLisenter ocrLisenter) {
        this.ocrLisenter = ocrLisenter;
    }


    public void toCamera() {
        Intent intent = new Intent(activity, VehicleLicenseCameraActivity.class);
        // The result comes back to the host activity's onActivityResult under Constant.REQ_CODE_CAMERA.
        // This class never reads it.
        activity.startActivityForResult(intent, Constant.REQ_CODE_CAMERA);
    }

    private void photo() {
        Intent intent = new Intent(activity, SelectPhotoActivity.class);
        intent.putExtra("localPhotosTitle", "行驶证");
        intent.putExtra("isLockPhotoSample", true);//隐藏图例按钮
        intent.putExtra("selectPhotoExtra", new SelectLocalPhotoExtra(18, 0, true));
        // Album picks return under REQ_CODE_GALLERY, which keeps them apart from camera results.
        activity.startActivityForResult(intent, Constant.REQ_CODE_GALLERY);
        // Called right after startActivityForResult so the picker opens with the top-open
        // animation while the current screen stays in place.
        activity.overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
    }


    /**
     * Compresses at gear 3, copies the result to a fixed path under ROOT_PATH and sends that path
     * to OCR. On a compression error the stack trace is printed and ocrLisenter gets onFailed.
     */
    public void compressImage(String inPath) {
        ImageCompressor.get(activity).load(new File(inPath)).putGear(3).setCompressListener(new ImageCompressor.OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                String drivingLicensePath = DealerApp.getAppContext().ROOT_PATH + File.separator + "DrivingLicense.jpg";
                // Every run reuses the same file name, so the previous image is removed first and
                // only the latest compressed copy is kept there.
                FileUtils.deleteFile(drivingLicensePath);
                FileUtils.copyFile(file.getAbsolutePath(), drivingLicensePath);
                drivingLicenseOCR(drivingLicensePath);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (ocrLisenter != null) {
                    ocrLisenter.onFailed();
                }
            }
        }).launch();
    }

    /**
     * The presenter was given this object as its view, so its answer comes back through the
     * interface methods of this class.
     */
    private void drivingLicenseOCR(String photoName) {
        vinInputPresenter.drivingLicenseOCR(photoName);
    }

    @Override
    public void onSingleLoginView(String msg) {
        activity.onSingleLoginView(msg);
    }

    @Override
    public void onNoLogin(String msg) {
        activity.onNoLogin(msg);
    }

    /**
     * Unlike onSingleLoginView and onNoLogin, this callback does not forward to the activity; it
     * does nothing.
     */
    @Override
    public void onUserDisable(String msg) {

    }

    /**
     * Two cases fail with the same toast and onFailed: an empty VIN, and a VIN that CarVINCheck
     * rejects. Only a VIN that passes the check reaches success. The code reads bean.vIN directly,
     * so bean must not be null.
     */
    @Override
    public void ocrSuccessfully(LicenseBean bean) {
        if (TextUtils.isEmpty(bean.vIN)) {
            ToastUtil.show(activity, "车架号(VIN码)识别失败");
            if (ocrLisenter != null) {
                ocrLisenter.onFailed();
            }
            return;
        }

        if (!CarVINCheck.getInstance().isVINValid(bean.vIN)) {
            ToastUtil.show(activity, "车架号(VIN码)识别失败");
            if (ocrLisenter != null) {
                ocrLisenter.onFailed();
            }
        } else {
            if (ocrLisenter != null) {
                ocrLisenter.success(bean.vIN);
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Besides showing the error on the host, this tells the listener the read failed, so the
        // caller learns of presenter errors as well as bad VINs.
        activity.showError(msg);
        if (ocrLisenter != null) {
            ocrLisenter.onFailed();
        }
    }

    @Override
    public void showLoading() {
        activity.showLoading();
    }

    @Override
    public void showLoading(String msg) {
        activity.showLoading(msg);
    }

    @Override
    public void showLoading(String msg, boolean showCancelBtn) {
        activity.showLoading(msg, showCancelBtn);
    }

    @Override
    public void dismissLoading() {
        activity.dismissLoading();
    }

    /**
     * Returns the host activity's provider, so anything the presenter binds to it follows that
     * activity's lifecycle.
     */
    @Override
    public LifecycleProvider getLifecycleProvider() {
        return activity.getLifecycleProvider();
    }

    /**
     * success receives a VIN that has already passed CarVINCheck; onFailed carries no reason.
     */
    public interface OCRLisenter {
        void success(String vinNumber);

        void onFailed();
    }
}
