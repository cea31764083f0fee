/*
 * Lists CityBean rows for single selection, with an optional header row at position 0 that has its
 * own layout and holder. The header appears only when the helper's isShowSingleAll is true for
 * mFlagMode and there are at least two rows. getViewTypeCount, getItemViewType and isFirstDivider
 * share that test, so they must change together. Normal rows show the name plus short name and
 * code, which is visible only as the helper allows. Every row asks for a divider.
 */
package com.garlanix.secondcar.dealer.ui.adapter.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.helper.SelectCityHelper;

import java.util.List;

public class SelectSingleCityAdapter extends DividerAdapter {

    private Context mContext;
    private List<CityBean> mData;
    private int mFlagMode = 0;
    private SelectCityHelper mHelper;

    public SelectSingleCityAdapter(Context context, List<CityBean> data, int flagMode, SelectCityHelper helper) {
        mContext = context;
        mData = data;
        mFlagMode = flagMode;
        mHelper = helper;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CityBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Example: with the single-all flag on and 4 rows there are two view types; with 1 row
        // there is one and no header.
        return mHelper.isShowSingleAll(mFlagMode) && getCount() > 1 ? 2 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return mHelper.isShowSingleAll(mFlagMode) && getCount() > 1 && position == 0 ? 0 : 1;
    }

    @Override
    public boolean isFirstDivider(int position) {
        // True only for the header row, using the same test as getItemViewType.
        return mHelper.isShowSingleAll(mFlagMode) && getCount() > 1 && position == 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        int viewType = getItemViewType(position);
        if (convertView == null) {
            View view = null;
            // The layout is chosen by view type. A convertView comes back only from a row of the
            // same type, so its tagged holder matches.
            if (viewType == 0) {
                view = View.inflate(mContext, R.layout.select_city_single_header1, null);
            } else {
                view = View.inflate(mContext, R.layout.item_select_city_single, null);
            }
            convertView = view;
            viewHolder = new ViewHolder(convertView, viewType);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CityBean itemBean = getItem(position);
        viewHolder.nameTV.setText(itemBean.name);
        // Header holders have no shortNameTV, so only type 1 rows touch it.
        if (viewType == 1) {
            // Short name and code are joined with nothing between them.
            viewHolder.shortNameTV.setText(itemBean.shortName + itemBean.shortCode);
            // Visibility is set in both branches because a recycled row keeps its old state.
            if (mHelper.isShowShortname(mFlagMode)) {
                viewHolder.shortNameTV.setVisibility(View.VISIBLE);
            } else {
                viewHolder.shortNameTV.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public boolean isDrawDivider(int position) {
        // Every row, header included, asks for a divider; isFirstDivider singles out the header's.
        return true;
    }

    static class ViewHolder {
        ViewGroup itemView;
        TextView nameTV, shortNameTV;

        ViewHolder(View view, int viewType) {
            itemView = (ViewGroup) view;
            this.nameTV = (TextView) itemView.findViewById(R.id.name);
            // Only type 1 rows look up short_name, so for the header the field stays null.
            if (viewType == 1) {
                this.shortNameTV = (TextView) itemView.findViewById(R.id.short_name);
            }
        }
    }
}
