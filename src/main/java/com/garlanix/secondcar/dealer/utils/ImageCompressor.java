/*
 * Each call to get makes a fresh job whose builder calls fill in the file, gear and listener;
 * launch then runs compress on an io thread and sends its file or error back through the listener.
 * compress first reads only the image bounds to pick a power-of-two sample size, decodes at that
 * size, then builds one matrix that both scales down to the gear's side limit and rotates by the
 * EXIF degree, and writes the result under getPhotoCacheDir. The builder calls only store values,
 * so they must all be made before launch.
 */
package com.garlanix.secondcar.dealer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Shrinks a photo before upload or OCR: scaled so its longer side fits the gear's limit, turned
 * upright by its EXIF orientation and saved as JPEG in the photo cache folder. Runs off the main
 * thread; the listener is called on the main thread.
 *
 * <pre>ImageCompressor.get(context).load(file).putGear(3).setCompressListener(listener).launch();</pre>
 */
public class ImageCompressor {

    private static final String CACHE_DIR = "image_compressor_cache";

    /**
     * The application context is kept instead of the caller's, so a job still running on the io
     * thread does not hold the caller's activity.
     */
    private final Context mContext;
    private File mFile;
    /**
     * compress treats every value other than 1 as the strong setting, so 3 is both the default and
     * what any unknown gear gets.
     */
    private int mGear = 3;
    private OnCompressListener mListener;

    public interface OnCompressListener {
        void onStart();

        void onSuccess(File file);

        void onError(Throwable e);
    }

    private ImageCompressor(Context context) {
        mContext = context.getApplicationContext();
    }

    public static ImageCompressor get(Context context) {
        return new ImageCompressor(context);
    }

    /**
     * Folder of the compressed photos (cleared with the app cache); null when there is no cache
     * folder.
     */
    public static File getPhotoCacheDir(Context context) {
        File cacheDir = context.getCacheDir();
        // getCacheDir can give null; callers then get null, which compress turns into an
        // IOException.
        if (cacheDir == null) {
            return null;
        }
        File dir = new File(cacheDir, CACHE_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    public ImageCompressor load(File file) {
        mFile = file;
        return this;
    }

    /**
     * 1: light compression (longer side up to 1920 px, quality 80); 3: strong compression (up to
     * 1280 px, quality 60).
     */
    public ImageCompressor putGear(int gear) {
        mGear = gear;
        return this;
    }

    public ImageCompressor setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * onStart runs on the calling thread before the work is queued; the returned Subscription is
     * dropped, so nothing here unsubscribes it.
     */
    public void launch() {
        if (mListener != null) {
            mListener.onStart();
        }
        // fromCallable passes any exception thrown by compress, such as its IOExceptions, to the
        // second Action1, which then runs on the main thread.
        Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return compress();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        if (mListener != null) {
                            mListener.onSuccess(file);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mListener != null) {
                            mListener.onError(throwable);
                        }
                    }
                });
    }

    private File compress() throws IOException {
        if (mFile == null || !mFile.exists()) {
            throw new IOException("image file missing: " + mFile);
        }
        int maxSide = mGear == 1 ? 1920 : 1280;
        int quality = mGear == 1 ? 80 : 60;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mFile.getAbsolutePath(), options);
        // The bounds-only decode fills outWidth and outHeight without allocating pixels; a file
        // that is not an image leaves them non-positive, which is caught next.
        int longer = Math.max(options.outWidth, options.outHeight);
        if (longer <= 0) {
            throw new IOException("not an image: " + mFile);
        }
        int sampleSize = 1;
        // Doubles the sample size while the halved side still reaches maxSide, so the decoded side
        // stays at or above maxSide. Example: longer 4000 and maxSide 1280: 4000/2 = 2000 is at
        // least 1280, giving 2; 4000/4 = 1000 is below it, so sampling stops at 2 and the decoded
        // side is about 2000.
        while (longer / (sampleSize * 2) >= maxSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(mFile.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode: " + mFile);
        }

        Matrix matrix = new Matrix();
        int decodedLonger = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (decodedLonger > maxSide) {
            // Scales away what sampling left over, e.g. a 2000 px decoded side gives 1280 / 2000 =
            // 0.64.
            float scale = maxSide / (float) decodedLonger;
            matrix.postScale(scale, scale);
        }
        int degree = readDegree(mFile.getAbsolutePath());
        if (degree != 0) {
            // The rotation is added to the same matrix after the scale, so a single createBitmap
            // does both; 90 and 270 swap the width and height of the result.
            matrix.postRotate(degree);
        }
        if (!matrix.isIdentity()) {
            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can hand back the source bitmap itself, so the source is recycled only
            // when a different bitmap came back.
            if (transformed != bitmap) {
                bitmap.recycle();
                bitmap = transformed;
            }
        }

        File dir = getPhotoCacheDir(mContext);
        if (dir == null) {
            throw new IOException("no cache folder");
        }
        // The name is the current millis, an underscore and the source name without its last
        // extension, e.g. photo.png becomes <millis>_photo.jpg.
        File out = new File(dir, System.currentTimeMillis() + "_" + mFile.getName().replaceAll("\\.\\w+$", "") + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
        } finally {
            // The stream is closed and the bitmap freed even when writing throws, and that
            // exception still reaches onError.
            fos.close();
            bitmap.recycle();
        }
        return out;
    }

    private static int readDegree(String path) {
        try {
            // A missing orientation tag reads as ORIENTATION_NORMAL and gives 0; flipped or
            // transposed orientations also fall to 0, so only plain rotations are undone.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // Unreadable EXIF leaves the picture unrotated instead of failing the whole job.
            return 0;
        }
    }
}
