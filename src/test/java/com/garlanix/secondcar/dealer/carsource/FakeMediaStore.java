/*
 * A minimal media ContentProvider for Robolectric. withPicture writes one real PNG, records its
 * path in a static list and registers the provider under the media authority. query then answers
 * every image query with the paths in that list in the DATA column. Writes are accepted and
 * ignored, so the picker sees exactly the files added through withPicture.
 */
package com.garlanix.secondcar.dealer.carsource;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's gallery for the photo picker: a media provider listing the image files added here.
 */
public class FakeMediaStore extends ContentProvider {

    /**
     * Static so that withPicture and the provider instance Robolectric creates share the same
     * paths; it is cleared on each withPicture call, so earlier tests leave nothing behind.
     */
    private static final List<String> sImages = new ArrayList<>();

    /** Registers the provider with one picture (a small PNG written to dir) and returns its path. */
    static String withPicture(File dir) throws Exception {
        sImages.clear();
        File file = new File(dir, "licence.png");
        // A 64×48 bitmap filled with a single colour is enough for the compressed PNG to have real
        // bytes to upload.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        sImages.add(file.getAbsolutePath());
        // Registered under MediaStore.AUTHORITY, so the app's queries for media content resolve to
        // this provider.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        return file.getAbsolutePath();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The uri, projection, selection and sort order are ignored: every query returns one DATA
        // column with one row for each stored path.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (String path : sImages) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every uri is reported as PNG, matching the only kind of file withPicture writes.
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts are dropped and return null; updates and deletes below report 0 rows changed.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
