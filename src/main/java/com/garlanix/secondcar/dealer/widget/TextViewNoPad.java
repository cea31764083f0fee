/*
 * Draws text shifted upward by the gap between the font's top and ascent, dropping the extra space
 * above the glyphs while adjustTopForAscent is true.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewNoPad extends AppCompatTextView {

    Paint.FontMetricsInt fontMetricsInt;

    public TextViewNoPad(Context context) {
        super(context);
    }

    public TextViewNoPad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewNoPad(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean adjustTopForAscent = true;

    @Override
    protected void onDraw(Canvas canvas) {
        if(adjustTopForAscent) {
            if(fontMetricsInt==null) {
                fontMetricsInt = new Paint.FontMetricsInt();
                getPaint().getFontMetricsInt(fontMetricsInt);
            }
            // top is at or above ascent, so the shift is zero or negative; e.g. top -30 and ascent
            // -26 move drawing up 4 pixels. Metrics are read once, on the first draw.
            canvas.translate(0,fontMetricsInt.top-fontMetricsInt.ascent);
        }
        super.onDraw(canvas);
    }
}
