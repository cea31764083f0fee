/*
 * Lets the user pick device images and returns their paths to the caller. onCreate takes the
 * allowed count once, either from the shared ConfigSelectPhoto on first creation or from the saved
 * state after a restore, builds the views, and then loads photos or asks for read permission
 * first. loadPhotos queries the media store on a background thread and fills mPhotos on the UI
 * thread. PhotoAdapter then draws the grid from mPhotos and mSelected, and ThumbnailLoader decodes
 * each cell's image. Taps change mSelected, and the Done button or a single-choice tap ends the
 * screen through finishWithResult.
 */
package com.garlanix.lib.slp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlanix.lib.slp.CofigSelectPhoto.ConfigSelectPhoto;
import com.garlanix.lib.slp.utils.ScreenUtils;
import com.garlanix.secondcar.dealer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Photo picker: lists the device's images from the media store, newest first, in a grid. With a
 * count of 1 (ConfigSelectPhoto) the first tap returns that image; with more, taps mark up to that
 * many images and "完成" returns them. The result (RESULT_OK) carries the absolute file paths under
 * ConfigSelectPhoto.EXTRA_RESULT_PHOTOS ("localPhotos"); Back returns RESULT_CANCELED.
 */
public class SelectPhotoActivity extends Activity {

    /**
     * Divides the screen width when mCellSize is computed.
     */
    private static final int COLUMNS = 4;
    /**
     * Request code that onRequestPermissionsResult matches before it acts.
     */
    private static final int REQUEST_READ_IMAGES = 0x51;
    /**
     * Bundle keys, so the count and the picks survive recreation.
     */
    private static final String STATE_MAX_COUNT = "slp_max_count";
    private static final String STATE_SELECTED = "slp_selected";

    /**
     * Fixed for the life of this picker; 1 or less means single choice.
     */
    private int mMaxCount;
    private final ArrayList<String> mPhotos = new ArrayList<>();
    /**
     * Kept in tap order, which sets both the badge numbers and the order of the result.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();

    private TextView mDoneView;
    private TextView mEmptyView;
    private PhotoAdapter mAdapter;
    private ThumbnailLoader mThumbnailLoader;
    private int mCellSize;
    /**
     * Set in onDestroy and checked before a query result is applied, so a finished screen's views
     * are left alone.
     */
    private volatile boolean mDestroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_activity_select_photo);

        if (savedInstanceState == null) {
            // The count applies to this picker only.
            mMaxCount = ConfigSelectPhoto.build().getSelectPhotoCount();
            ConfigSelectPhoto.build().reset();
        } else {
            // The first creation already reset the shared config, so after recreation the count
            // has to come from the bundle.
            mMaxCount = savedInstanceState.getInt(STATE_MAX_COUNT, ConfigSelectPhoto.DEFAULT_SELECT_PHOTO_COUNT);
            ArrayList<String> selected = savedInstanceState.getStringArrayList(STATE_SELECTED);
            if (selected != null) {
                mSelected.addAll(selected);
            }
        }

        TextView titleView = (TextView) findViewById(R.id.slp_title);
        String title = getIntent().getStringExtra(ConfigSelectPhoto.EXTRA_TITLE);
        // A null, empty or whitespace-only extra falls back to the default title.
        titleView.setText(TextUtils.isEmpty(title) || TextUtils.isEmpty(title.trim()) ? "相册" : title);

        findViewById(R.id.slp_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mDoneView = (TextView) findViewById(R.id.slp_done);
        // Single choice returns on the first tap, so no Done button is needed.
        mDoneView.setVisibility(isSingleChoice() ? View.GONE : View.VISIBLE);
        mDoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mSelected.isEmpty()) {
                    // Passes a copy, so the result list does not follow any later change to
                    // mSelected.
                    finishWithResult(new ArrayList<>(mSelected));
                }
            }
        });
        // Sets the starting state: disabled with no picks, or the counter for a restored
        // selection.
        updateDoneView();

        mEmptyView = (TextView) findViewById(R.id.slp_empty);

        int spacing = ScreenUtils.dip2px(this, 2);
        // Example: a 1080px width at density 3 gives spacing 6 and (1080 - 18) / 4 = 265 px per
        // cell, with the integer division dropping the half.
        mCellSize = (ScreenUtils.getScreenWidth(this) - spacing * (COLUMNS - 1)) / COLUMNS;
        mThumbnailLoader = new ThumbnailLoader(mCellSize);

        GridView gridView = (GridView) findViewById(R.id.slp_grid);
        mAdapter = new PhotoAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mPhotos, the same list the adapter draws from.
                onPhotoClick(mPhotos.get(position));
            }
        });

        // Below API 23 the permission is granted at install. On API 23 and up the request's answer
        // arrives in onRequestPermissionsResult.
        if (hasReadPermission()) {
            loadPhotos();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{readPermission()}, REQUEST_READ_IMAGES);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_MAX_COUNT, mMaxCount);
        // Saved as is; after a restore, loadPhotos drops any path the new query no longer returns.
        outState.putStringArrayList(STATE_SELECTED, mSelected);
    }

    @Override
    protected void onDestroy() {
        mDestroyed = true;
        mThumbnailLoader.shutdown();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_READ_IMAGES) {
            return;
        }
        // An empty grantResults, as when the request is interrupted, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            showEmpty("没有读取相册的权限，请在设置-权限管理中开启");
        }
    }

    private boolean isSingleChoice() {
        return mMaxCount <= 1;
    }

    private static String readPermission() {
        // From API 33 on, images need READ_MEDIA_IMAGES instead of the storage permission.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    private boolean hasReadPermission() {
        return Build.VERSION.SDK_INT < 23
                || checkSelfPermission(readPermission()) == PackageManager.PERMISSION_GRANTED;
    }

    private void onPhotoClick(String path) {
        if (isSingleChoice()) {
            ArrayList<String> result = new ArrayList<>();
            result.add(path);
            finishWithResult(result);
            return;
        }
        // A second tap unpicks an image. Example: with [a, b, c] picked, removing b makes c's
        // badge read 2.
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mMaxCount) {
            Toast.makeText(this, "最多只能选择" + mMaxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelected.add(path);
        }
        updateDoneView();
        // Refreshes the whole grid, because removing a pick renumbers the badges of other cells.
        mAdapter.notifyDataSetChanged();
    }

    private void updateDoneView() {
        // Example: 2 picked of 9 shows "完成(2/9)".
        mDoneView.setText(mSelected.isEmpty() ? "完成" : "完成(" + mSelected.size() + "/" + mMaxCount + ")");
        mDoneView.setEnabled(!mSelected.isEmpty());
        mDoneView.setAlpha(mSelected.isEmpty() ? 0.5f : 1f);
    }

    private void finishWithResult(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(ConfigSelectPhoto.EXTRA_RESULT_PHOTOS, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    private void showEmpty(String text) {
        mEmptyView.setText(text);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Queries the media store off the main thread and fills the grid with the result.
     */
    private void loadPhotos() {
        // A new thread runs each query, and mPhotos and mSelected are changed only inside the
        // posted UI-thread block.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> photos = queryImagePaths();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mDestroyed) {
                            return;
                        }
                        // Replaces the list rather than appending to it.
                        mPhotos.clear();
                        mPhotos.addAll(photos);
                        // A restored selection keeps only images that are still there.
                        mSelected.retainAll(mPhotos);
                        updateDoneView();
                        mAdapter.notifyDataSetChanged();
                        if (mPhotos.isEmpty()) {
                            showEmpty("没有找到图片");
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }, "slp-query").start();
    }

    /**
     * Paths of the images in the media store whose files exist, newest first.
     */
    private List<String> queryImagePaths() {
        List<String> paths = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        // Skips entries whose recorded size is zero.
        String selection = MediaStore.Images.Media.SIZE + ">0";
        String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, selection, null, sortOrder);
            if (cursor == null) {
                return paths;
            }
            // A missing column throws IllegalArgumentException, which the RuntimeException catch
            // below handles.
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataColumn);
                // The stored path can point to a file that is gone, so only existing files are
                // kept.
                if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
                    paths.add(path);
                }
            }
        } catch (RuntimeException e) {
            // No media provider, or the read permission was taken back: the grid stays empty.
            e.printStackTrace();
        } finally {
            // Runs on every path; on the early null return there is nothing to close.
            if (cursor != null) {
                cursor.close();
            }
        }
        return paths;
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public String getItem(int position) {
            return mPhotos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Fresh cells get a fixed height of mCellSize, and recycled views keep it.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.slp_item_photo, parent, false);
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mCellSize));
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.slp_item_image);
                holder.check = (TextView) convertView.findViewById(R.id.slp_item_check);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String path = getItem(position);
            // Rebinds the image view to this path, so any decode still pending for its old path
            // does not draw.
            mThumbnailLoader.load(holder.image, path);
            if (isSingleChoice()) {
                holder.check.setVisibility(View.GONE);
            } else {
                holder.check.setVisibility(View.VISIBLE);
                // indexOf + 1 gives the badge number; -1 means the image is not picked.
                int order = mSelected.indexOf(path);
                holder.check.setText(order >= 0 ? String.valueOf(order + 1) : "");
                holder.check.setBackgroundResource(order >= 0 ? R.drawable.slp_check_on : R.drawable.slp_check_off);
            }
            return convertView;
        }
    }

    private static class ViewHolder {
        ImageView image;
        TextView check;
    }

    /**
     * Decodes thumbnails of about the cell size on two worker threads and keeps them in a memory
     * cache. An ImageView shows the bitmap only while it is still bound to the same path.
     */
    private static class ThumbnailLoader {
        /**
         * Kept at least 1, or the sampling loop in decode would never stop for a size of 0.
         */
        private final int mSize;
        private final LruCache<String, Bitmap> mCache;
        private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());

        ThumbnailLoader(int size) {
            mSize = Math.max(1, size);
            // One eighth of the heap limit, in KB. Example: a 256 MB heap gives 32768 KB.
            int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
            mCache = new LruCache<String, Bitmap>(maxKb) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    // Measured in KB to match the unit of maxKb.
                    return value.getByteCount() / 1024;
                }
            };
        }

        void load(final ImageView imageView, final String path) {
            // Tagged before the cache lookup, so any task already queued for this view sees the
            // new path.
            imageView.setTag(path);
            Bitmap cached = mCache.get(path);
            if (cached != null) {
                imageView.setImageBitmap(cached);
                return;
            }
            // Clears the recycled view's previous image while the new one decodes.
            imageView.setImageDrawable(null);
            // After shutdown, execute would throw RejectedExecutionException.
            if (mExecutor.isShutdown()) {
                return;
            }
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Skips the decode when the view was rebound while the task waited in the
                    // queue.
                    if (!path.equals(imageView.getTag())) {
                        return;
                    }
                    final Bitmap bitmap = decode(path);
                    if (bitmap == null) {
                        return;
                    }
                    // Cached even if the view moved on, so scrolling back hits the cache.
                    mCache.put(path, bitmap);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the main thread, since the view may be rebound
                            // during the decode.
                            if (path.equals(imageView.getTag())) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            });
        }

        private Bitmap decode(String path) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // Bounds that are zero or negative mean the file could not be read, and the cell stays
            // blank.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            int sample = 1;
            // Doubles the sample while both halved sides stay at least mSize. Example: 4000x3000
            // with mSize 265 steps through 2, 4 and 8, then stops at 8 because 4000/16 = 250 is
            // under 265, which decodes about 500x375.
            while (options.outWidth / (sample * 2) >= mSize && options.outHeight / (sample * 2) >= mSize) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            // RGB_565 uses half the bytes of ARGB_8888 and has no alpha.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeFile(path, options);
        }

        void shutdown() {
            // Interrupts running decodes and drops queued ones, and removes posted setImageBitmap
            // calls, so nothing reaches views after onDestroy.
            mExecutor.shutdownNow();
            mMainHandler.removeCallbacksAndMessages(null);
        }
    }
}
