/*
 * Adapter for a list of strings in a drop-down, one text row each, with a single checked position
 * that the caller moves through setCheckItem.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;

import java.util.List;

/**
 * One-line rows of a drop-down menu (sort orders and the like). The checked row is highlighted;
 * the first row is checked at first.
 */
public class SpinnerDropDownAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mList;
    /**
     * Starts at 0; a value outside 0 to count-1 leaves no row highlighted.
     */
    private int mCheckItemPosition = 0;

    public SpinnerDropDownAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    public void setCheckItem(int position) {
        mCheckItemPosition = position;
        // Redraws all rows so the previously checked row loses its highlight.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields no rows, so the list asks for no items from it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_spinner_drop_down, parent, false);
        }
        textView = (TextView) convertView.findViewById(R.id.tv_spinner_item);
        textView.setText(getItem(position));
        // Selected state and text color are both set on every bind, so a reused row drops an
        // earlier highlight.
        boolean checked = position == mCheckItemPosition;
        textView.setSelected(checked);
        textView.setTextColor(checked ? 0xFF3A8CF5 : 0xFF333333);
        return convertView;
    }
}
