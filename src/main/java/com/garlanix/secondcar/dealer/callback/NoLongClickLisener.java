/*
 * Base OnItemClickListener whose onItemLongClick always returns false, leaving long clicks
 * unconsumed, so subclasses only implement onItemClick.
 */
package com.garlanix.secondcar.dealer.callback;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * 旨在保留原有的onItemClick方法，使onItemLongClick不再重写而保持原状
 */

public abstract class NoLongClickLisener implements MultiItemTypeAdapter.OnItemClickListener{

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
