/*
 * Base OnItemClickListener that implements onItemLongClick as returning false, so long clicks are
 * not consumed and subclasses only implement onItemClick.
 */
package com.garlanix.secondcar.dealer.callback;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public abstract class SimpleOnItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        //do nothing
        return false;
    }
}
