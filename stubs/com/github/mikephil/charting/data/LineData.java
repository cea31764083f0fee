/*
 * Plain stand-in for the MPAndroidChart library (3.0 API): the renderer is not rebuilt. Only
 * what this app's two trend views touch exists; LineChart holds the data and draws plain lines.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of a chart and the range of all their points.
 */
public class LineData {
    private final List<LineDataSet> mDataSets = new ArrayList<>();
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;
    private boolean mHasEntries;

    public LineData() {
    }

    public void addDataSet(LineDataSet set) {
        if (set == null) {
            return;
        }
        mDataSets.add(set);
        notifyDataChanged();
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    /** Recomputes the range after points or sets changed. */
    public void notifyDataChanged() {
        mHasEntries = false;
        for (LineDataSet set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (!mHasEntries) {
                    mXMin = mXMax = e.getX();
                    mYMin = mYMax = e.getY();
                    mHasEntries = true;
                } else {
                    mXMin = Math.min(mXMin, e.getX());
                    mXMax = Math.max(mXMax, e.getX());
                    mYMin = Math.min(mYMin, e.getY());
                    mYMax = Math.max(mYMax, e.getY());
                }
            }
        }
    }

    public boolean hasEntries() {
        return mHasEntries;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }
}
