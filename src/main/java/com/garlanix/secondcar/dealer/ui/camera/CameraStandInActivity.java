package com.garlanix.secondcar.dealer.ui.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.garlanix.secondcar.dealer.app.DealerApp;

import java.io.File;

/**
 * Plain stand-in for the app's own camera screens: the device camera is not rebuilt here. It asks
 * the device's camera app (MediaStore.ACTION_IMAGE_CAPTURE) for one picture written into a new
 * file under DealerApp's ROOT_PATH and returns RESULT_OK with that file's path in the "imgPath"
 * extra. With no camera app, no picture or an error it returns RESULT_CANCELED.
 */
abstract class CameraStandInActivity extends Activity {

    public static final String EXTRA_IMG_PATH = "imgPath";

    private static final String FILE_PROVIDER_AUTHORITY = "com.garlanix.secondcar.dealer.fileProvider";
    private static final String STATE_PHOTO_PATH = "camera_photo_path";
    private static final int REQUEST_CAPTURE = 0x61;

    private String mPhotoPath;

    /**
     * Start of the name of the picture file, e.g. "license_".
     */
    protected abstract String getFilePrefix();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The camera app is already open; its answer comes to onActivityResult.
            mPhotoPath = savedInstanceState.getString(STATE_PHOTO_PATH);
            return;
        }
        if (!startCamera()) {
            deletePhoto();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PHOTO_PATH, mPhotoPath);
    }

    private boolean startCamera() {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (capture.resolveActivity(getPackageManager()) == null) {
            return false;
        }
        try {
            File dir = new File(DealerApp.getAppContext().ROOT_PATH);
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            File photo = new File(dir, getFilePrefix() + System.currentTimeMillis() + ".jpg");
            mPhotoPath = photo.getAbsolutePath();
            Uri output;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                output = FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, photo);
                capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                output = Uri.fromFile(photo);
            }
            capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
            startActivityForResult(capture, REQUEST_CAPTURE);
            return true;
        } catch (IllegalArgumentException | SecurityException | ActivityNotFoundException e) {
            // No file provider for the folder, camera permission missing, or the camera app went away.
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        File photo = mPhotoPath == null ? null : new File(mPhotoPath);
        if (resultCode == RESULT_OK && photo != null && photo.isFile() && photo.length() > 0) {
            Intent result = new Intent();
            result.putExtra(EXTRA_IMG_PATH, mPhotoPath);
            setResult(RESULT_OK, result);
        } else {
            deletePhoto();
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private void deletePhoto() {
        if (mPhotoPath != null) {
            File photo = new File(mPhotoPath);
            if (photo.exists()) {
                photo.delete();
            }
        }
    }
}
