/*
 * Abstract CommonAdapter base that adds one hook, adatperNotifyDataSetChanged, which every
 * subclass must implement.
 */
package com.garlanix.secondcar.dealer.ui.adapter.buyandsell;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public abstract class PhotoCommonAdapter<T> extends CommonAdapter<T> {
    public PhotoCommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    public abstract void adatperNotifyDataSetChanged();
}
