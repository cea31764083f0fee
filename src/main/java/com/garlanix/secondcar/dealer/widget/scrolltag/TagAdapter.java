package com.garlanix.secondcar.dealer.widget.scrolltag;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tags of a HorizontalScrollTagView: one view per data item, made by getView.
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * Makes the view of the tag at position; parent is the layout it goes into.
     */
    public abstract View getView(RowTagLayout parent, int position, T t);
}
