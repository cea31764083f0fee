package com.zhy.base.adapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the older com.zhy base-adapter library: a small working replacement written from
 * this app's callers. Row click callbacks with the row's item and position.
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
