/*
 * Link span whose text colour follows touch state. JzgMovementMethod calls updateTouchState on
 * press, release and cancel; the span then picks the pressed or default colour from its
 * ColorStateList and redraws. updateDrawState paints only that colour, and onClick is empty here.
 */
package com.garlanix.secondcar.dealer.event;

import android.content.res.ColorStateList;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;

public class JzgClickableSpan extends ClickableSpan {

    int mColor;
    ColorStateList mColorStateList;
    int mTouchState = MotionEvent.ACTION_UP;

    public JzgClickableSpan(ColorStateList colorStateList) {
        super();
        mColorStateList = colorStateList;
        // The empty state set gives the default colour; opaque red is the fallback when the list
        // has no entry for it.
        mColor = mColorStateList.getColorForState(new int[]{}, 0xffff0000);
    }

    @Override
    public void onClick(View widget) {

    }

    /**
     * A repeat of the current state returns early. Actions other than down, up and cancel are
     * stored and trigger a redraw, but keep the current colour.
     */
    public void updateTouchState(View widget, int touchState) {
        if (mTouchState == touchState) {
            return;
        }
        mTouchState = touchState;
        if (mTouchState == MotionEvent.ACTION_DOWN) {
            mColor = mColorStateList.getColorForState(new int[]{android.R.attr.state_pressed}, 0xffff0000);
        } else if (mTouchState == MotionEvent.ACTION_UP || mTouchState == MotionEvent.ACTION_CANCEL) {
            mColor = mColorStateList.getColorForState(new int[]{}, 0xffff0000);
        }
        widget.postInvalidate();
    }


    /**
     * Because super is not called, the theme's underline and link colour are not applied.
     */
    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(mColor);
    }

}
