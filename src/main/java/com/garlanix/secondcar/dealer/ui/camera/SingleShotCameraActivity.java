package com.garlanix.secondcar.dealer.ui.camera;

/**
 * Plain stand-in for the single-shot camera: the device camera is not rebuilt here. It takes one
 * picture through the device's camera app (see CameraStandInActivity) and returns its path in
 * "imgPath". The extras the callers put (position, photoType, taskType, id, isGetDrivingLicense)
 * drove the original camera's overlay only; the result does not depend on them.
 */
public class SingleShotCameraActivity extends CameraStandInActivity {

    @Override
    protected String getFilePrefix() {
        return "shot_";
    }
}
