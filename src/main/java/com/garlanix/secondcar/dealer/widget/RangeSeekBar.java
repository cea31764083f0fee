package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.garlanix.secondcar.dealer.R;

/**
 * A bar with two thumbs choosing a range. Values run from 0 to 1 in five steps of 0.2; the ends
 * of the bar mean "0" and "no limit", and the callers map each step to their own unit (price,
 * car age, mileage). Dragging reports onRangeChanged as it moves; on release the thumbs snap to
 * the nearest step and onRangeChangedValue reports both values as text with one decimal,
 * "0.0", "0.2" ... "1.0".
 */
public class RangeSeekBar extends View {

    private static final int CELL_COUNT = 5;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mLineColor;
    private int mSelectedColor;
    private float mLineHeight;
    private float mThumbRadius;

    /**
     * Thumb positions as fractions of the bar, left <= right.
     */
    private float mLeftValue = 0f;
    private float mRightValue = 1f;

    /**
     * Thumb being dragged: 0 none, 1 left, 2 right.
     */
    private int mDragging = 0;

    private OnRangeChangedListener mListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLineColor = Color.parseColor("#E5E5E5");
        mSelectedColor = getResources().getColor(R.color.colorPrimary);
        mLineHeight = dp(3);
        mThumbRadius = dp(11);
        mLinePaint.setStyle(Paint.Style.FILL);
        mThumbPaint.setColor(Color.WHITE);
        mThumbPaint.setStyle(Paint.Style.FILL);
        mThumbBorderPaint.setColor(Color.parseColor("#CCCCCC"));
        mThumbBorderPaint.setStyle(Paint.Style.STROKE);
        mThumbBorderPaint.setStrokeWidth(dp(1));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int wanted = (int) (mThumbRadius * 2 + dp(8)) + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(wanted, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float barStart() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float barEnd() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    private float xOf(float value) {
        return barStart() + (barEnd() - barStart()) * value;
    }

    private float valueOf(float x) {
        float length = barEnd() - barStart();
        if (length <= 0) {
            return 0f;
        }
        return clamp((x - barStart()) / length);
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    private static float snap(float value) {
        return Math.round(clamp(value) * CELL_COUNT) / (float) CELL_COUNT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = mLineHeight / 2;
        mLinePaint.setColor(mLineColor);
        canvas.drawRect(barStart(), cy - half, barEnd(), cy + half, mLinePaint);
        // step marks
        for (int i = 0; i <= CELL_COUNT; i++) {
            float x = xOf(i / (float) CELL_COUNT);
            canvas.drawRect(x - half / 2, cy - mLineHeight * 1.5f, x + half / 2, cy + mLineHeight * 1.5f, mLinePaint);
        }
        mLinePaint.setColor(mSelectedColor);
        canvas.drawRect(xOf(mLeftValue), cy - half, xOf(mRightValue), cy + half, mLinePaint);
        drawThumb(canvas, xOf(mLeftValue), cy);
        drawThumb(canvas, xOf(mRightValue), cy);
    }

    private void drawThumb(Canvas canvas, float cx, float cy) {
        canvas.drawCircle(cx, cy, mThumbRadius, mThumbPaint);
        canvas.drawCircle(cx, cy, mThumbRadius, mThumbBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = valueOf(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; on a tie the one that can move toward the touch.
                float toLeft = Math.abs(value - mLeftValue);
                float toRight = Math.abs(value - mRightValue);
                if (toLeft < toRight || (toLeft == toRight && value < mLeftValue)) {
                    mDragging = 1;
                } else {
                    mDragging = 2;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging != 0) {
                    moveThumb(value);
                    mDragging = 0;
                    finishMove();
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Moves the dragged thumb, keeping at least one step between the two thumbs.
     */
    private void moveThumb(float value) {
        float gap = 1f / CELL_COUNT;
        if (mDragging == 1) {
            mLeftValue = Math.min(value, mRightValue - gap);
            mLeftValue = clamp(mLeftValue);
        } else if (mDragging == 2) {
            mRightValue = Math.max(value, mLeftValue + gap);
            mRightValue = clamp(mRightValue);
        } else {
            return;
        }
        invalidate();
        if (mListener != null) {
            mListener.onRangeChanged(this, mLeftValue, mRightValue);
        }
    }

    /**
     * Snaps both thumbs to steps and reports the final values.
     */
    private void finishMove() {
        mLeftValue = snap(mLeftValue);
        mRightValue = snap(mRightValue);
        if (mRightValue <= mLeftValue) {
            // two thumbs snapped onto one step: push the right one a step further, or the left
            // one back at the end of the bar
            if (mLeftValue < 1f) {
                mRightValue = snap(mLeftValue + 1f / CELL_COUNT);
            } else {
                mLeftValue = snap(mRightValue - 1f / CELL_COUNT);
            }
        }
        invalidate();
        if (mListener != null) {
            mListener.onRangeChanged(this, mLeftValue, mRightValue);
            mListener.onRangeChangedValue(format(mLeftValue), format(mRightValue));
        }
    }

    private static String format(float value) {
        // 0.4f gives "0.4", 1f gives "1.0"
        return String.valueOf(Math.round(value * 10) / 10f);
    }

    /**
     * Puts the thumbs at min and max given in tenths of the bar (0 to 10), the form the callers
     * store: 2 and 6 put them at 0.2 and 0.6. Nothing is reported to the listener.
     */
    public void setRangeValue(float min, float max) {
        float left = snap(min / 10f);
        float right = snap(max / 10f);
        if (right < left) {
            float t = left;
            left = right;
            right = t;
        }
        mLeftValue = left;
        mRightValue = right;
        invalidate();
    }

    /**
     * Back to the whole range, thumbs at both ends. Nothing is reported to the listener.
     */
    public void clearRangeValue() {
        mLeftValue = 0f;
        mRightValue = 1f;
        mDragging = 0;
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.mListener = listener;
    }

    public interface OnRangeChangedListener {
        /**
         * While dragging, with both thumb positions as fractions of the bar.
         */
        void onRangeChanged(RangeSeekBar view, float min, float max);

        /**
         * After a drag, with both snapped values as text, e.g. "0.2" and "0.6".
         */
        void onRangeChangedValue(String min, String max);
    }
}
