/*
 * Draws rings centred on the view that grow outward and fade, with an optional bitmap in the
 * middle. mAlphas and mWidths are parallel lists in which index i is one ring. start seeds a ring
 * and sets the running flag; each onDraw then advances the rings, spawns or drops rings, and calls
 * invalidate again while the flag is set. The invalidate override redraws only while the window
 * has focus, and regaining focus triggers a redraw that resumes the loop.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garlanix.secondcar.dealer.R;

import java.util.ArrayList;
import java.util.List;

public class WaveView extends View {
    private static final String TAG = "WaveView";
    /**
     * Upper bound on live rings: once the lists reach this size, the oldest ring is dropped in
     * that frame.
     */
    private static final int MAX_COUNT = 10;

    private Paint mPaint;

    private int mColor;
    private int mDiffuseWidth;
    private int mDiffuseSpeed;
    private Integer mMaxWidth;
    private boolean mIsDiffuse;

    private List<Integer> mAlphas;
    private List<Integer> mWidths;

    private Bitmap mBitmap;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mColor = getResources().getColor(R.color.colorAccent);
        mDiffuseWidth = 3; //传播宽度
        mMaxWidth = 255; //传播最大宽度
        mDiffuseSpeed = 5;//传播速度
        mIsDiffuse = false;

        mAlphas = new ArrayList<Integer>();
        mWidths = new ArrayList<Integer>();

        init();

        // Attributes are read by position in the DiffuseView styleable: 0 into mColor, 6 into
        // mDiffuseWidth, 4 into mMaxWidth, 5 into mDiffuseSpeed and 2 for the centre image.
        // Reordering that styleable changes which value feeds which field, and the values assigned
        // above serve as defaults.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DiffuseView, defStyleAttr, 0);
        mColor = ta.getColor(0, mColor);
        mDiffuseWidth = ta.getInt(6, mDiffuseWidth);
        mMaxWidth = ta.getInt(4, mMaxWidth);
        mDiffuseSpeed = ta.getInt(5, mDiffuseSpeed);

        int resId = ta.getResourceId(2, -1);
        if (resId != -1) {
            mBitmap = BitmapFactory.decodeResource(getResources(), resId);
        }
        ta.recycle();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    public void invalidate() {
        if (hasWindowFocus()) {
            super.invalidate();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        mPaint.setColor(mColor);

        for (int i = 0; i < mAlphas.size(); i++) {
            Integer alpha = mAlphas.get(i);
            mPaint.setAlpha(alpha);
            Integer width = mWidths.get(i);
            // The radius is the ring's width plus a fixed 90, so a new ring first appears 90
            // pixels from the centre.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, width + 90, mPaint);

            // Each frame, a ring grows by the speed and loses that much alpha, floored at 1. With
            // the defaults, a ring steps by 5 until its width reaches 255 after 51 frames, and
            // there it stops at alpha 1.
            if (alpha > 0 && width < mMaxWidth) {
                mAlphas.set(i, alpha - mDiffuseSpeed > 0 ? alpha - mDiffuseSpeed : 1);
                mWidths.set(i, width + mDiffuseSpeed);
            }
        }

        if (mAlphas.size() == 0) {
            //中心图标
            if (mBitmap != null) {
                canvas.drawBitmap(mBitmap, getWidth() / 2 - mBitmap.getWidth() / 2,
                        getHeight() / 2 - mBitmap.getHeight() / 2, mPaint);
            }
            // With no rings, only the image is drawn and the method returns without invalidating,
            // which is how stop ends the loop.
            return;
        }

        // A new ring spawns once the newest reaches the max width divided by the diffuse width.
        // With 255 and 3 that is 85, reached after 17 frames at speed 5; the divisor must be
        // non-zero.
        if (mWidths.get(mWidths.size() - 1) >= mMaxWidth / mDiffuseWidth) {
            mAlphas.add(255);
            mWidths.add(0);
        }

        if (mWidths.size() >= MAX_COUNT) {
            mWidths.remove(0);
            mAlphas.remove(0);
        }

        if (mBitmap != null) {
            // The paint still carries the last ring's alpha, so it is reset here to draw the
            // centre image opaque.
            mPaint.setAlpha(255);
            canvas.drawBitmap(mBitmap, getWidth() / 2 - mBitmap.getWidth() / 2,
                    getHeight() / 2 - mBitmap.getHeight() / 2, mPaint);
        }

        if (mIsDiffuse) {
            invalidate();
        }
    }

    public void start() {
        mAlphas.add(255);
        mWidths.add(0);
        mIsDiffuse = true;
        invalidate();
    }

    public void stop() {
        mIsDiffuse = false;
        mWidths.clear();
        mAlphas.clear();
        invalidate();
    }

    public boolean isDiffuse() {
        return mIsDiffuse;
    }

    public void setColor(int color) {
        this.mColor = color;
    }

    public void setCoreImage(int resId) {
        mBitmap = BitmapFactory.decodeResource(getResources(), resId);
    }

    public void setDiffuseWidth(int diffuseWidth) {
        this.mDiffuseWidth = diffuseWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.mMaxWidth = maxWidth;
    }

    public void setDiffuseSpeed(int speed) {
        mDiffuseSpeed = speed;
    }
}
