package com.zhy.adapter.recyclerview.base;

/**
 * Stand-in for the com.zhy base-adapter library (RecyclerView part): a small working replacement
 * written from this app's callers. One kind of row: its layout, which items it takes, how it binds.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
