/*
 * Base holder that binds a subclass's annotated view fields through ButterKnife in its
 * constructor, so they are ready before onBindViewHolder(int) is called with a list index.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class CommonViewHolder extends RecyclerView.ViewHolder {
    public CommonViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void onBindViewHolder(int position);
}
