/*
 * Draws a vertical index of labels and turns touches into label choices. needHeader swaps the
 * label array and resets the highlight. onMeasure and onDraw both split the height into one equal
 * slot per label. onTouchEvent maps the finger's y position to a slot with the same arithmetic,
 * highlights that slot and calls the listener only when the slot changes.
 */
package com.garlanix.pricechange.phone;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Letter index side bar: draws its letters top to bottom in equal slots and reports the letter
 * under the finger while it is pressed or dragged. Starts with A-Z; needHeader replaces them with
 * the groups of the list it indexes, with "热" (the hot entry) first when asked.
 */
public class JzgCarChooseMyLetterListView extends View {

    /**
     * Label of the hot entry, the one the list screens compare against.
     */
    public static final String HOT = "热";

    private static final String[] DEFAULT_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * Replaced as a whole by needHeader and never changed in place.
     */
    private String[] mLetters = DEFAULT_LETTERS;
    private OnTouchingLetterChangedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTextSize;
    /**
     * Index of the highlighted label in mLetters; -1 means nothing is pressed.
     */
    private int mChoose = -1;

    public JzgCarChooseMyLetterListView(Context context) {
        this(context, null);
    }

    public JzgCarChooseMyLetterListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JzgCarChooseMyLetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());
        mPaint.setTextSize(mTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    /**
     * Shows the given letters, in order, after the hot entry when showHot is true. A null array
     * leaves only the hot entry (or nothing).
     */
    public void needHeader(boolean showHot, String[] letters) {
        // Example: showHot true with {"A", "B"} makes ["热", "A", "B"].
        int count = (showHot ? 1 : 0) + (letters == null ? 0 : letters.length);
        String[] all = new String[count];
        int i = 0;
        if (showHot) {
            all[i++] = HOT;
        }
        if (letters != null) {
            for (String letter : letters) {
                all[i++] = letter;
            }
        }
        mLetters = all;
        // The old index could point past the new array or at a different label.
        mChoose = -1;
        // The measured height depends on the label count, so a new layout pass is needed.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for two text sizes of width and 1.5 text sizes per label. Example: 12sp at scale 3
        // is 36px, so 26 labels want 72 x 1404 plus padding.
        int wantWidth = (int) (mTextSize * 2) + getPaddingLeft() + getPaddingRight();
        int wantHeight = (int) (mLetters.length * mTextSize * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLetters.length == 0) {
            return;
        }
        int top = getPaddingTop();
        float slot = (float) (getHeight() - top - getPaddingBottom()) / mLetters.length;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Centers the text vertically in its slot; ascent is negative, so the offset grows by half
        // the text height.
        float baselineOffset = (slot - fm.ascent - fm.descent) / 2f;
        for (int i = 0; i < mLetters.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#3A8CF5") : Color.parseColor("#666666"));
            mPaint.setFakeBoldText(i == mChoose);
            canvas.drawText(mLetters[i], x, top + slot * i + baselineOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Release and cancel clear the highlight before the empty check, so the bar is always
        // reset when a gesture ends.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            setBackgroundColor(Color.TRANSPARENT);
            invalidate();
            return true;
        }
        if (mLetters.length == 0) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            setBackgroundColor(Color.parseColor("#20000000"));
        }
        int top = getPaddingTop();
        int height = getHeight() - top - getPaddingBottom();
        if (height <= 0) {
            return true;
        }
        // Example: with a 520px content height, 26 labels and y = 100, 100 / 520 * 26 = 5, which
        // is "F". Casting truncates toward zero, so a y just above the top still gives 0, while y
        // at or past the bottom is rejected below.
        int index = (int) ((event.getY() - top) / height * mLetters.length);
        // Dragging within the same slot reports once, not on every move.
        if (index >= 0 && index < mLetters.length && index != mChoose) {
            mChoose = index;
            invalidate();
            if (mListener != null) {
                mListener.onTouchingLetterChanged(mLetters[index]);
            }
        }
        // Consumes every event, so the view keeps getting the rest of the gesture.
        return true;
    }
}
