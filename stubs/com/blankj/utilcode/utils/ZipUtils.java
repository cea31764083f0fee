/*
 * Stand-in for the old AndroidUtilCode library (package com.blankj.utilcode.utils): a small
 * working replacement written from this app's callers. The served utilcode 1.30.7 (package
 * com.blankj.utilcode.util) is built on AndroidX, which this support-library app does not use.
 */
package com.blankj.utilcode.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    private ZipUtils() {
    }

    /**
     * Writes the files (folders with their contents) into one zip file, each under its own
     * name. False when a file is missing or the list or the path is empty.
     */
    public static boolean zipFiles(Collection<File> resFiles, String zipFilePath) throws IOException {
        if (resFiles == null || zipFilePath == null || zipFilePath.trim().length() == 0) {
            return false;
        }
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFilePath)));
            for (File resFile : resFiles) {
                if (!zipFile(resFile, "", zos)) {
                    return false;
                }
            }
            return true;
        } finally {
            if (zos != null) {
                zos.finish();
                zos.close();
            }
        }
    }

    private static boolean zipFile(File resFile, String rootPath, ZipOutputStream zos) throws IOException {
        if (resFile == null || !resFile.exists()) {
            return false;
        }
        String name = rootPath.length() == 0 ? resFile.getName() : rootPath + File.separator + resFile.getName();
        if (resFile.isDirectory()) {
            File[] children = resFile.listFiles();
            if (children == null || children.length == 0) {
                zos.putNextEntry(new ZipEntry(name + '/'));
                zos.closeEntry();
            } else {
                for (File child : children) {
                    if (!zipFile(child, name, zos)) {
                        return false;
                    }
                }
            }
            return true;
        }
        InputStream is = new BufferedInputStream(new FileInputStream(resFile));
        try {
            zos.putNextEntry(new ZipEntry(name));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                zos.write(buffer, 0, len);
            }
            zos.closeEntry();
        } finally {
            is.close();
        }
        return true;
    }
}
