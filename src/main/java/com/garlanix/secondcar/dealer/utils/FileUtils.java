package com.garlanix.secondcar.dealer.utils;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;
import com.google.gson.Gson;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers: paths, copies, deletion, sizes, and the sample reports shipped with the app.
 */
public class FileUtils {

    /**
     * Sample precise valuation report in assets, opened from the "report sample" entries.
     */
    private static final String PRECISE_VALUATION_SAMPLE = "precise_valuation_report_sample.json";

    /**
     * Makes sure the app's root folder (DealerApp.ROOT_PATH) exists.
     */
    public static boolean initRootDIR() {
        DealerApp app = DealerApp.getAppContext();
        return app != null && createOrExistsDir(app.ROOT_PATH);
    }

    public static boolean isFileExists(String filePath) {
        return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
    }

    public static boolean createOrExistsDir(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        File dir = new File(dirPath);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    /**
     * Creates the file and its parent folders if missing; false when a folder has the name.
     */
    public static boolean createOrExistsFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True when the file is gone afterwards (also when it never existed).
     */
    public static boolean deleteFile(String filePath) {
        return TextUtils.isEmpty(filePath) || deleteFile(new File(filePath));
    }

    public static boolean deleteFile(File file) {
        return file == null || !file.exists() || (file.isFile() && file.delete());
    }

    /**
     * Deletes the folder with everything in it.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                boolean deleted = file.isDirectory() ? deleteDir(file) : file.delete();
                if (!deleted) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Total bytes of the files under dir.
     */
    public static long getDirLength(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return 0;
        }
        long length = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                length += file.isDirectory() ? getDirLength(file) : file.length();
            }
        }
        return length;
    }

    public static String getFileName(File file) {
        return file == null ? null : file.getName();
    }

    public static String getFileName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        int lastSep = filePath.lastIndexOf(File.separator);
        return lastSep == -1 ? filePath : filePath.substring(lastSep + 1);
    }

    /**
     * Renames the file inside its folder; false when the name is taken or the file is missing.
     */
    public static boolean rename(String filePath, String newName) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(newName)) {
            return false;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        if (newName.equals(file.getName())) {
            return true;
        }
        File newFile = new File(file.getParent(), newName);
        return !newFile.exists() && file.renameTo(newFile);
    }

    /**
     * Copies src over dest (created with its folders when missing).
     */
    public static boolean copyFile(String srcFilePath, String destFilePath) {
        if (!isFileExists(srcFilePath) || TextUtils.isEmpty(destFilePath)) {
            return false;
        }
        if (srcFilePath.equals(destFilePath)) {
            return true;
        }
        try {
            return writeFileFromIS(destFilePath, new FileInputStream(srcFilePath), false);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes the stream to the file (appending or replacing) and closes the stream.
     */
    public static boolean writeFileFromIS(String filePath, InputStream is, boolean append) {
        if (is == null || !createOrExistsFile(filePath)) {
            closeQuietly(is);
            return false;
        }
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(filePath, append));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }
    }

    /**
     * Reads a JSON file in res/raw into the given bean; null when it cannot be read.
     */
    public static <T> T getDataFromRaw(Context context, int rawId, Class<T> clazz) {
        try {
            String json = readStream(context.getResources().openRawResource(rawId));
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The sample precise valuation report from assets; null when it cannot be read.
     */
    public static PreciseValuationModel readDataFromAsset() {
        try {
            String json = readStream(DealerApp.getAppContext().getAssets().open(PRECISE_VALUATION_SAMPLE));
            return new Gson().fromJson(json, PreciseValuationModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String readStream(InputStream is) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            closeQuietly(is);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do
            }
        }
    }
}
