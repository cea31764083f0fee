/*
 * Plain stand-in for the MPAndroidChart library (3.0 API): the renderer is not rebuilt. Only
 * what this app's two trend views touch exists; LineChart holds the data and draws plain lines.
 */
package com.github.mikephil.charting.data;

/**
 * One point of a data set.
 */
public class Entry {
    private final float mX;
    private final float mY;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
