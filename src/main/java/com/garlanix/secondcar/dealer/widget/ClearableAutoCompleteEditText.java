/*
 * Provides an autocomplete text field that shows a clear icon at its right edge while it is
 * focused and not empty; tapping the icon empties the field. The view registers itself as its own
 * touch, focus and text listener through the super setters. Its overridden setters only store
 * outside listeners, which are called after the view's own handling. Every text change, including
 * a clear, is also forwarded to an optional adapter callback.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.callback.OnAdapterCallBackContextListener;

/**
 * 自动补全搜索框 带删除按钮
 */
public class ClearableAutoCompleteEditText extends AppCompatAutoCompleteTextView
        implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {
    /**
     * Wrapped clear icon, placed in the right compound drawable slot only while its visible flag
     * is true; onTouch reads that flag to decide whether the icon zone is active.
     */
    private Drawable mClearTextIcon;
    /**
     * Outside listeners are kept here so that registering them does not replace this view's own
     * focus and touch handling.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener;
    private View.OnTouchListener mOnTouchListener;
    private OnAdapterCallBackContextListener<String> onAdapterCallBackContextListener;
    /**
     * Drawable resource for the clear icon; if it is still 0 after reading the attributes,
     * ic_clear is used instead.
     */
    private int clearId;

    public ClearableAutoCompleteEditText(Context context) {
        this(context, null);
    }

    public ClearableAutoCompleteEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.autoCompleteTextViewStyle);
    }

    public ClearableAutoCompleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ClearableAutoCompleteEditText, defStyleAttr, 0);
        int n = mTypedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            // 第一个属性为删除按钮图标
            if (mTypedArray.getIndex(i) == 0) {
                clearId = mTypedArray.getResourceId(i, R.drawable.ic_clear);
            }
        }
        mTypedArray.recycle();

        // When the styled attribute is absent, the loop never assigns clearId, so the field
        // default of 0 lands here and the built-in icon is chosen.
        if (clearId == 0) {
            clearId = R.drawable.ic_clear;
        }
        init(context);
    }

    private void init(Context context) {
        Drawable tempDrawable = ContextCompat.getDrawable(context,clearId);
        Drawable mClearTextIcon = DrawableCompat.wrap(tempDrawable);
        // Only the built-in icon is tinted with the hint colour; a custom icon keeps its own
        // colours.
        if (clearId == R.drawable.ic_clear){
            DrawableCompat.setTint(mClearTextIcon, getCurrentHintTextColor());
        }
        this.mClearTextIcon = mClearTextIcon;
        // The bounds use the intrinsic height for both width and height, giving a square; the
        // touch zone in onTouch is measured with the intrinsic width.
        mClearTextIcon.setBounds(0, 0, mClearTextIcon.getIntrinsicHeight(), mClearTextIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // The super setters are called because the overridden ones only store the listener and
        // would not register this view.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public void setOnAdapterCallBackContextListener(OnAdapterCallBackContextListener<String> onAdapterCallBackContextListener) {
        this.onAdapterCallBackContextListener = onAdapterCallBackContextListener;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        mOnFocusChangeListener = l;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        mOnTouchListener = l;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // On gaining focus the icon appears only if text already exists; losing focus always
            // hides it.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int x = (int) event.getX();
        // Hit test on the right edge. Example: width 600, paddingRight 20 and icon width 48 make
        // any x above 532 count as the icon. All events in that zone are consumed so that no other
        // handling runs, and the text is cleared only on ACTION_UP.
        if (mClearTextIcon.isVisible() && x > getWidth() - getPaddingRight()
                - mClearTextIcon.getIntrinsicWidth()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setError(null);
                // Setting empty text fires onTextChanged, which hides the icon while the field is
                // focused, and afterTextChanged, which sends an empty string to the callback.
                setText("");
            }
            return true;
        }
        // Outside the icon the outside listener may consume the event; returning false lets normal
        // text view handling continue.
        if (mOnTouchListener != null && mOnTouchListener.onTouch(v, event)) {
            return true;
        }
        return false;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Visibility follows the text only while focused, so text set while unfocused leaves the
        // icon hidden until focus returns.
        if (isFocused()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (onAdapterCallBackContextListener != null) {
            // The callback receives the full current text with 0 for both integer arguments on
            // every change.
            onAdapterCallBackContextListener.callBack(s.toString(), 0, 0);
        }
    }

    private void setClearIconVisible(boolean visible) {
        // The left, top and bottom compound drawables are read back and kept, so only the right
        // slot is replaced.
        mClearTextIcon.setVisible(visible, false);
        final Drawable[] compoundDrawables = getCompoundDrawables();
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1],
                visible ? mClearTextIcon : null, compoundDrawables[3]);
    }
}
