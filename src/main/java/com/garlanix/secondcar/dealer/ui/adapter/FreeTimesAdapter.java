/*
 * Backs a list view with two parallel lists: for each position, the count at that index in
 * freeTimesList and the description at the same index in freeTimesDescList fill one row. The row
 * count comes from the count list alone, so the description list must be at least as long.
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

public class FreeTimesAdapter extends BaseAdapter {
    Context context;
    List<Integer> freeTimesList;
    List<String> freeTimesDescList;

    public FreeTimesAdapter(Context context, List<Integer> freeTimesList, List<String> freeTimesDescList) {
        this.context = context;
        this.freeTimesList = freeTimesList;
        this.freeTimesDescList = freeTimesDescList;
    }

    @Override
    public int getCount() {
        return freeTimesList.size();
    }

    @Override
    public Object getItem(int position) {
        return freeTimesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row view is inflated only when no recycled view is passed in, and both text
            // views are set again on every call.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vip_free_times, null);
        }
        ((TextView) convertView.findViewById(R.id.tvFreeDesc)).setText(freeTimesDescList.get(position));
        ((TextView) convertView.findViewById(R.id.tvFreeTimes)).setText(freeTimesList.get(position) + "");
        return convertView;
    }
}
