/*
 * Shows a swipeable full-screen gallery of images given as URL strings. actionStart packs the URL
 * list and a zero-based start index into a Bundle stored under BUNDLE. initAfterOnCreate reads it
 * back through getIntentData, fills ImageAdapter and jumps to the start page. A "(current/total)"
 * counter in the title follows page changes. Each page is a PhotoDraweeView loaded from its URL,
 * and no presenter is created.
 */
package com.garlanix.secondcar.dealer.ui.activity.buyandsell;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.utils.LogUtil;
import com.garlanix.secondcar.dealer.widget.AlbumViewPager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.relex.photodraweeview.PhotoDraweeView;

/**
 * des:查看大图
 */
public class ShowLargePictrueActivity<T> extends BaseMVPActivity {


    @BindView(R.id.title_left)
    AppCompatImageView title_left;
    @BindView(R.id.title_middle)
    AppCompatTextView title_middle;
    @BindView(R.id.layout_title)
    CollapsingToolbarLayout layout_title;
    @BindView(R.id.view_pager)
    AlbumViewPager albumViewPager;
    private static final String TAG = "ShowLargePictrueActivit";
    private List<String> imageUrls = new ArrayList<>();
    private int index = 0;
    public static final String BUNDLE = "bundle";
    public static final String PARAMS_IMAGE_URL = "params_image_url";
    public static final String PARAMS_IMAGE_FLAG = "params_image_flag";
    public static final int TIAL = 501;

    /**
     * Index is the zero-based page to open first; the extras are nested in a Bundle under BUNDLE,
     * which is the only place getIntentData looks.
     */
    public static void actionStart(Context context, ArrayList<String> urls, int Index) {
        LogUtil.d(TAG, "ActionStart:" + urls);
        Intent intent = new Intent(context, ShowLargePictrueActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(PARAMS_IMAGE_URL, urls);
        bundle.putInt(PARAMS_IMAGE_FLAG, Index);
        intent.putExtra(BUNDLE, bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_large_pictrue;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used on this screen.
        return null;
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getBundleExtra(BUNDLE);
        // Without the Bundle the list stays empty and index stays 0, so the title reads "(1/0)"
        // and the pager has no pages.
        if (bundle != null) {
            imageUrls.addAll(bundle.getStringArrayList(PARAMS_IMAGE_URL));
            index = bundle.getInt(PARAMS_IMAGE_FLAG);
        }
        LogUtil.d(TAG, "getIntentData:" + imageUrls);
    }

    @Override
    public void initAfterOnCreate() {
        // Makes the title bar background transparent over the pictures.
        layout_title.setBackgroundColor(getResources().getColor(R.color.transparent));
        getIntentData();
        // The counter is 1-based: index 2 with five URLs shows "(3/5)".
        title_middle.setText("(" + (index + 1) + "/" + imageUrls.size() + ")");
        ImageAdapter imageAdapter = new ImageAdapter(imageUrls);
        albumViewPager.setAdapter(imageAdapter);
        // Called after the adapter is set so the start index refers to its pages.
        albumViewPager.setCurrentItem(index);
        albumViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same counter formula, driven by the newly selected page instead of the start
                // index.
                title_middle.setText("(" + (position + 1) + "/" + imageUrls.size() + ")");

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Pages are plain Views: instantiateItem returns the inflated view as the page key,
     * isViewFromObject matches by identity, and destroyItem removes that same view.
     */
    public class ImageAdapter extends PagerAdapter {

        private List<String> list;

        /**
         * Keeps the caller's list reference, here the activity's imageUrls.
         */
        public ImageAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and then added to the container by hand before being
            // returned, as the pager expects.
            View view = LayoutInflater.from(ShowLargePictrueActivity.this).inflate(R.layout.photo_drawee_view, null);
            String imageUrl = list.get(position);
            PhotoDraweeView photoDraweeView = (PhotoDraweeView) view.findViewById(R.id.photodraweeview_large);
            // An empty URL leaves the page showing the view with no image set.
            if (!TextUtils.isEmpty(imageUrl)) {
                photoDraweeView.setPhotoUri(Uri.parse(imageUrl));
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Replaces the part between the last "_" and the last "." with TIAL: "pic_320.jpg" becomes
     * "pic_501.jpg". An empty or null URL gives null.
     */
    private String transformation(String imageUrl) {
        String integration = "";
        if (!TextUtils.isEmpty(imageUrl)) {
            integration = imageUrl.substring(imageUrl.lastIndexOf("."), imageUrl.length());
            LogUtil.i(TAG, integration);
            String prefix = imageUrl.substring(0, imageUrl.lastIndexOf("_"));
            LogUtil.i(TAG, prefix);
            imageUrl = prefix + "_" + TIAL + integration;
        } else {
            imageUrl = null;
        }
        LogUtil.i(TAG, "imageUrl:" + imageUrl);
        return imageUrl;
    }
}
