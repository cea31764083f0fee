package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Button whose left drawable and text are centred together as one block, instead of the drawable
 * sitting at the left edge.
 */
public class DrawableCanterButton extends AppCompatButton {

    public DrawableCanterButton(Context context) {
        super(context);
    }

    public DrawableCanterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCanterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // Draw from the left edge, shifted by half the free width: drawable 40 px, padding 8,
            // text 100 in a 300 px button gives a shift of (300 - 148) / 2 = 76 px.
            if ((getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) != Gravity.LEFT) {
                setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
            CharSequence text = getText();
            float textWidth = TextUtils.isEmpty(text) ? 0 : getPaint().measureText(text.toString());
            float bodyWidth = textWidth + left.getBounds().width() + getCompoundDrawablePadding();
            float free = getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth;
            if (free > 0) {
                canvas.save();
                canvas.translate(free / 2, 0);
                super.onDraw(canvas);
                canvas.restore();
                return;
            }
        }
        super.onDraw(canvas);
    }
}
