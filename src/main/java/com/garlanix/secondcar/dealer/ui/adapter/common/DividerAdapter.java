/*
 * Base list adapter that adds two per-row questions: whether to draw a divider, and whether the
 * row is a first divider.
 */
package com.garlanix.secondcar.dealer.ui.adapter.common;

import android.widget.BaseAdapter;

public abstract class DividerAdapter extends BaseAdapter {

    /**
     * Defaults to false. Adapters with a header row at position 0 override this.
     */
    public boolean isFirstDivider(int position) {
        return false;
    }

    public abstract boolean isDrawDivider(int position);
}
