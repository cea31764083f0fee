/*
 * Shows a list of car pictures from the launching intent as a swipeable, zoomable pager above a
 * horizontal strip of thumbnails. In one mode the user can save the current picture to the device;
 * in the other they can delete pictures or mark one as the cover. The shared index mSelectIndex
 * ties the pager, the strip and the "n/total" title together: thumbnail taps and page swipes both
 * set it and then call setPagerChanged. Deleting removes the entry from mList and rebuilds both
 * the strip and the pager through initScrollView. Leaving by the title button or the back key
 * always hands the possibly changed list back to the caller with RESULT_OK.
 */
package com.garlanix.secondcar.dealer.ui.activity.buyandsell;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.bean.BuyCarDetailPicModel;
import com.garlanix.secondcar.dealer.bean.UploadPhotoBean;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.RxThreadUtil;
import com.garlanix.secondcar.dealer.utils.ImgUtils;
import com.garlanix.secondcar.dealer.utils.LogUtil;
import com.garlanix.secondcar.dealer.utils.MessageUtils;
import com.garlanix.secondcar.dealer.utils.ScreenTools;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.widget.BuyCarViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.relex.photodraweeview.PhotoDraweeView;

public class BuyCarDatailImageActivity extends Activity {

    /**
     * 设置封面
     */
    public static final String SET_COVER_FLAG = "set_cover_flag";
    /**
     * Intent extra keys for the serialized picture list and for the index to open at, which
     * defaults to 0 when absent.
     */
    public static final String GET_BUYCAR_DETAIL_IMAGELIST = "get_buycar_detail_imageList";
    public static final String GET_BUYCAR_DETAIL_IMAGESELECT = "get_buycar_detail_imageSelect";
    /**
     * Result extra that carries the list back to the caller, with any deletions and cover changes.
     */
    public static final String SET_COVER_STRING = "set_cover_string";
    public static final int REQUEST_SET_COVER_CODE = 0x100;
    public static final int RESPONCE_SET_COVER_CODE = 0x101;

    public static final int RESPONCE_CODE_DEL_FAST_SELL_IMG = 19;

    /**
     * Values of the SET_COVER_FLAG extra: 0 shows a save button, and 1 shows delete and set-cover
     * buttons. The extra defaults to 0.
     */
    public static final int FLAG_SAVE_DEFAULT = 0;
    public static final int FLAG_SET_UP_DEFAULT = 1;
    /**
     * One thumbnail view per entry of mList at the same index, so a list position also indexes
     * this list.
     */
    private List<View> mLittleImageList = new ArrayList<>();
    private LinearLayout mContainer;
    private BuyCarViewPager mViewPager;
    private TextView mSaveImage;
    private TextView btnSetCover;
    private ArrayList<BuyCarDetailPicModel> mList = new ArrayList<>();
    private HorizontalScrollView mScrollView;
    private TextView mTitleText;
    /**
     * Index of the picture shown in the pager and highlighted in the strip; it becomes -1 once the
     * list is empty.
     */
    private int mSelectIndex = -1;
    private int flag = FLAG_SAVE_DEFAULT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buycar_detail_image_layout);
        initView();
        initScrollView();
    }

    private void initView() {
        if (getIntent() != null) {
            // The list arrives serialized under GET_BUYCAR_DETAIL_IMAGELIST. The flag chosen here
            // decides which buttons are shown and what the title-right button does.
            mList = (ArrayList<BuyCarDetailPicModel>) getIntent().getSerializableExtra(GET_BUYCAR_DETAIL_IMAGELIST);
            mSelectIndex = getIntent().getIntExtra(GET_BUYCAR_DETAIL_IMAGESELECT, 0);
            flag = getIntent().getIntExtra(SET_COVER_FLAG, FLAG_SAVE_DEFAULT);
        }
        mScrollView = (HorizontalScrollView) findViewById(R.id.buycar_detail_image_bottomView);
        mContainer = (LinearLayout) findViewById(R.id.buycar_detail_image_container);
        mViewPager = (BuyCarViewPager) findViewById(R.id.buycar_detail_image_vpager);
        mTitleText = (TextView) findViewById(R.id.title_middle);
        btnSetCover = (TextView) findViewById(R.id.btnSetCover);
        findViewById(R.id.title_left).setOnClickListener(mOnClickListener);
        mSaveImage = (TextView) findViewById(R.id.title_right_tv);
        mSaveImage.setOnClickListener(mOnClickListener);
        // Any flag value other than these two leaves both buttons as the layout defines them.
        if (flag == FLAG_SAVE_DEFAULT) {
            mSaveImage.setText("保存");
            mSaveImage.setVisibility(View.VISIBLE);
            btnSetCover.setVisibility(View.GONE);
        } else if (flag == FLAG_SET_UP_DEFAULT) {
            mSaveImage.setText("删除");
            mSaveImage.setVisibility(View.VISIBLE);
            btnSetCover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化布局
     */
    private void initScrollView() {
        // Rebuilds the strip from scratch on every call, because it also runs after a delete. Old
        // thumbnails are dropped first so their indices stay aligned with mList.
        if (!mLittleImageList.isEmpty()) {
            mLittleImageList.clear();
        }
        mContainer.removeAllViews();
        for (int i = 0; i < mList.size(); i++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.item_buycar_detail_image_layout, null);
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) inflate.findViewById(R.id.item_buycar_detail_image);
            simpleDraweeView.setImageURI(Uri.parse(mList.get(i).getPic()));
            mLittleImageList.add(inflate);
            mContainer.addView(inflate);
            // Each thumbnail gets its own listener that holds its position i.
            simpleDraweeView.setOnClickListener(new ImageClickListener(i).mOnClickListener);
        }
        if (mList == null || mList.isEmpty()) {
            mSelectIndex = -1;
            btnSetCover.setVisibility(View.GONE);
            mSaveImage.setVisibility(View.GONE);
        }
        // Clamps the index after deleting at the end: removing the last of three pictures at index
        // 2 leaves size 2, so the index becomes 1.
        if (mSelectIndex > mList.size() - 1) {
            mSelectIndex = mList.size() - 1;
        }

        // The pager adapter is recreated here so its pages match the current list.
        showData();
        setLittleImageSelect(mSelectIndex);
        if (mLittleImageList.size() > 0) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Delayed so the strip has been laid out before scrolling. The target x is the
                    // index times 236, so index 2 scrolls to 472.
                    mScrollView.smoothScrollTo(mSelectIndex * 236, 0);
                }
            }, 300);
        }
    }

    /**
     * @param index
     * @diction 设置缩略图（设置选中）
     */
    private void setLittleImageSelect(int index) {
        // Marks exactly one thumbnail as selected, or none when the index is -1 or past the end.
        for (int i = 0; i < mLittleImageList.size(); i++) {
            if (index == i) {
                mLittleImageList.get(i).setSelected(true);
            } else {
                mLittleImageList.get(i).setSelected(false);
            }
        }
    }

    /**
     * Binds a fixed thumbnail position to a click listener, so a tap moves the pager to that
     * picture.
     */
    private class ImageClickListener {
        private int index;

        public ImageClickListener(int index) {
            this.index = index;
        }

        private View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectIndex = index;
                setPagerChanged();
            }
        };
    }

    private void setPagerChanged() {
        // Updates the title, the pager page and the thumbnail highlight together; index 2 of 5
        // shows "3/5". An index past the end changes nothing.
        if (mSelectIndex >= mList.size()) {
            return;
        }
        mTitleText.setText((mSelectIndex + 1) + "/" + mList.size());
        mViewPager.setCurrentItem(mSelectIndex);
        setLittleImageSelect(mSelectIndex);
    }

    private void delete(BuyCarDetailPicModel imgUrl) {
        if (imgUrl == null) {
            return;
        }
        // Finds the entry by UploadPhotoBean id. Entries of any other type never match, so the
        // list stays as it was, but the strip and pager are still rebuilt.
        Iterator<BuyCarDetailPicModel> iterator = mList.iterator();
        while (iterator.hasNext()) {
            BuyCarDetailPicModel next = iterator.next();
            if (imgUrl instanceof UploadPhotoBean && next instanceof UploadPhotoBean &&
                    ((UploadPhotoBean) imgUrl).id == ((UploadPhotoBean) next).id) {
                // The server request goes out before removal because deleteImg reads the entry at
                // mSelectIndex, which is where the click handler took this entry from.
                deleteImg();
                iterator.remove();
                break;
            }
        }
        initScrollView();
    }

    /**
     * 删除图片 异步删除
     */
    private void deleteImg() {
        // Fire-and-forget request. Only a failure is logged, and the local list changes
        // regardless of the server's reply.
        UploadPhotoBean uploadPhotoBean = null;
        // Uses the entry at the current index, the same one the click handler passed to delete.
        if (mList.get(mSelectIndex) instanceof UploadPhotoBean) {
            uploadPhotoBean = (UploadPhotoBean) mList.get(mSelectIndex);
        }
        ApiManager.getApiServer().delFastSellImg(getDelParams(uploadPhotoBean.id))
                .compose(RxThreadUtil.networkSchedulers())
                .subscribe(result -> {
                }, throwable -> LogUtil.i("TAG", "delFastSellImg failed: " + throwable));
    }

    /**
     * Builds the delete request form: the picture id as text (42 becomes "42") and the logged-in
     * customer's id, which stays null when no user info is available.
     */
    private Map<String, String> getDelParams(long id) {
        UserInfo userInfo = DealerApp.getAppContext().getAccountHelper()
                .getUserInfo(this);
        String customerId = null;
        if (userInfo != null) {
            customerId = userInfo.getCustomerId() + "";
        }
        return RequestParameterBuilder.builder()
                .putParameter("id", id + "")
                .putParameter("customerId", customerId)
                .build();
    }

    /**
     * @param url
     * @description 保存图片
     */
    private void saveImage(final String url) {
        // The fetch runs on a new thread and hands the bitmap to mHandler with what 999. Nothing
        // happens when the fetch returns null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap httpBitmap = ImgUtils.getHttpBitmap(url);
                if (httpBitmap != null) {
                    MessageUtils.sendMessage(mHandler, 999, httpBitmap);
                }
            }
        }).start();
    }

    /**
     * Created along with the activity, so it is tied to the main thread's looper and the save step
     * runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 999) {
                ImgUtils.saveImage(BuyCarDatailImageActivity.this, (Bitmap) msg.obj);
            }
        }
    };

    private void showData() {
        // Page gap of 15 dp converted to pixels, for example 30 px at density 2.0.
        int margin = (int) (15 * getResources().getDisplayMetrics().density);
        mViewPager.setPageMargin(margin);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a new zoomable view. An entry with an empty picture address gets a
                // blank page.
                PhotoDraweeView photoView = new PhotoDraweeView(BuyCarDatailImageActivity.this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    photoView.setTransitionName(getString(R.string.transition_img));
                }
                photoView.isEnabled();
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (!TextUtils.isEmpty(mList.get(position).getPic())) {
                    photoView.setPhotoUri(Uri.parse(mList.get(position).getPic()));
                }
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The page object returned by instantiateItem is the view itself, which is why
                // isViewFromObject compares by identity.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // A swipe updates the shared index and then reuses setPagerChanged, so the title
                // and the strip follow it.
                mSelectIndex = arg0;
                setPagerChanged();
                // When the new page's thumbnail is off screen, the strip ends at scrollX equal to
                // the first thumbnail's width times the page. With 200 px thumbnails and page 3,
                // that gives 600.
                if (!ScreenTools.isViewHorizontalScrollInScreen(BuyCarDatailImageActivity.this, mLittleImageList.get(arg0))) {
                    for (int i = 0; i <= arg0; i++) {
                        mScrollView.setScrollX(mLittleImageList.get(0).getWidth() * i);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Opens at the requested index; with an empty list the title reads "0/0".
        mViewPager.setCurrentItem(mSelectIndex);
        mTitleText.setText((mSelectIndex + 1) + "/" + mList.size());
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Returns mList, including sort changes and deletions, to the caller before closing.
            switch (v.getId()) {
                case R.id.title_left: {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(SET_COVER_STRING, mList);
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
                case R.id.title_right_tv: {
                    // Save mode downloads the current picture. Delete mode removes it, and the
                    // guard excludes the -1 index of an empty list.
                    if (flag == FLAG_SAVE_DEFAULT) {
                        if (mSelectIndex < mList.size()) {
                            saveImage(mList.get(mSelectIndex).getPic());
                        }
                    } else {
                        //删除
                        if (flag == FLAG_SET_UP_DEFAULT && mSelectIndex >= 0 && mSelectIndex < mList.size()) {
                            BuyCarDetailPicModel imgUrl = mList.get(mSelectIndex);
                            if (imgUrl != null) {
                                delete(imgUrl);
                            }
                        }
                    }
                }
                break;
            }
        }
    };

    /**
     * 设置为封面
     */
    public void onSetCoverClick(View view) {
        // Makes the current picture the only cover: every UploadPhotoBean's sort is reset to 0,
        // then the selected one is set to 1, and other entry types are left untouched. The change
        // stays local and reaches the caller through the list returned on exit.
        if (mSelectIndex >= mList.size()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnSetCover:
                int mSlectedPosition = mSelectIndex;
                LogUtil.i("TAG", "mSelectIndex = " + mSlectedPosition);

                for (BuyCarDetailPicModel model : mList) {
                    if (model instanceof UploadPhotoBean) {
                        ((UploadPhotoBean) model).sort = 0;
                    }
                }

                BuyCarDetailPicModel buyCarDetailPicModel = mList.get(mSlectedPosition);
                if (buyCarDetailPicModel instanceof UploadPhotoBean) {
                    ((UploadPhotoBean) buyCarDetailPicModel).sort = 1;
                }
                ToastUtil.show(this, "设置成功");
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the title button so the list is returned the same way. Returning
        // true stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            findViewById(R.id.title_left).performClick();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
