/*
 * ViewPager adapter that shows a list of pictures as full-size pages, each in a zoomable
 * PhotoDraweeView loaded through Fresco. Each page is built in instantiateItem and removed in
 * destroyItem. The view itself serves as the page key. A tap on a page is passed to the listener
 * given through setOnItemClickListener, along with the page's index.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.bean.PicBean;

import java.util.List;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class BigPicAdapter extends PagerAdapter {
    /**
     * The caller's list is held directly, with no copy. A null list makes getCount throw.
     */
    private List<PicBean> Data;
    public OnItemClickListener onItemClickListener;

    public BigPicAdapter(List<PicBean> dataList, Context mContext) {
        this.Data = dataList;
    }

    @Override
    public int getCount() {
        return Data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        String url = Data.get(position).PictureUrl;
        final PhotoDraweeView photoDraweeView = new PhotoDraweeView(container.getContext());
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        Uri uri = null;
        if (url.startsWith("http")) {
            uri = Uri.parse(url);
        } else {
            uri = Uri.parse("res://" + DealerApp.getAppContext().getPackageName() + "/" + url);
        }
        if (uri != null)
            controller.setUri(uri);
        // The new view has no controller yet, so this passes whatever the view currently reports.
        controller.setOldController(photoDraweeView.getController());
        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                if (imageInfo == null) {
                    return;
                }
                // Once the image is decoded, its pixel size is passed to the zoom view so zoom and
                // pan bounds match the picture.
                photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
            }
        });
        photoDraweeView.setController(controller.build());
        photoDraweeView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // The listener is not null-checked, so it must be set before any page is tapped.
                onItemClickListener.itemClickListener(photoDraweeView, position);
            }
        });
        try {
            // If adding the view fails, the stack trace is printed and the view is still returned
            // as the page object.
            container.addView(photoDraweeView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return photoDraweeView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    public interface OnItemClickListener {
        void itemClickListener(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.onItemClickListener = l;
    }
}
