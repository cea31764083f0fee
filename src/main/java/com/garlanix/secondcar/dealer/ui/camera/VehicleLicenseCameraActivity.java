package com.garlanix.secondcar.dealer.ui.camera;

/**
 * Plain stand-in for the driving-licence camera: the device camera is not rebuilt here. It takes
 * the picture through the device's camera app (see CameraStandInActivity) and returns its path in
 * "imgPath"; the callers compress it and send it to licence OCR.
 */
public class VehicleLicenseCameraActivity extends CameraStandInActivity {

    @Override
    protected String getFilePrefix() {
        return "license_";
    }
}
