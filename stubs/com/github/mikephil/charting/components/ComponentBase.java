/*
 * Plain stand-in for the MPAndroidChart library (3.0 API): the renderer is not rebuilt. Only
 * what this app's two trend views touch exists; LineChart holds the data and draws plain lines.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Common part of the chart's axes, legend and description: shown or not, and a text colour.
 */
public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
