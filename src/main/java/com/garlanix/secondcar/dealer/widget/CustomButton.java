package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The app's plain button (dialog and web page buttons); its text is shown as written, not in
 * capitals.
 */
public class CustomButton extends AppCompatButton {

    public CustomButton(Context context) {
        super(context);
        setAllCaps(false);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAllCaps(false);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAllCaps(false);
    }
}
