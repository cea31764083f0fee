/*
 * Turns a banner page's path object into a Uri and hands it to the page's image view, which
 * createImageView makes as a Fresco SimpleDraweeView.
 */
package com.garlanix.secondcar.dealer.tools;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoader;

import java.io.File;

/**
 * Banner pages drawn by Fresco. A page's path may be a URL or URI text ("http://...",
 * "res:///id", "file://..."), a drawable resource id, a File or a Uri.
 */
public class FrescoImageLoader extends ImageLoader {

    @Override
    public ImageView createImageView(Context context) {
        SimpleDraweeView draweeView = new SimpleDraweeView(context);
        // Centre-crop fills the page and trims the overflow, so every page is covered whatever the
        // image's aspect.
        draweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        return draweeView;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Uri uri = toUri(context, path);
        if (uri == null) {
            return;
        }
        // Views not made by createImageView fall back to the plain ImageView setter.
        if (imageView instanceof SimpleDraweeView) {
            ((SimpleDraweeView) imageView).setImageURI(uri);
        } else {
            imageView.setImageURI(uri);
        }
    }

    /**
     * Checks run in order; null, an empty string or any other type yields null, and displayImage
     * then leaves the view as it was.
     */
    private static Uri toUri(Context context, Object path) {
        if (path instanceof Uri) {
            return (Uri) path;
        }
        if (path instanceof Integer) {
            return Uri.parse("res://" + context.getPackageName() + "/" + path);
        }
        if (path instanceof File) {
            return Uri.fromFile((File) path);
        }
        if (path instanceof String && !((String) path).isEmpty()) {
            String text = (String) path;
            return text.startsWith("/") ? Uri.fromFile(new File(text)) : Uri.parse(text);
        }
        return null;
    }
}
