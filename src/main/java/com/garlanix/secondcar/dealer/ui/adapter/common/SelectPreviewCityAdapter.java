/*
 * Lists CityBean rows in one layout, showing each city's name, its standard value in the
 * short-name view and its mark in the description view. Rows are recycled through a ViewHolder
 * kept in the view tag, and every row asks for a divider, with no grouping or header row.
 */
package com.garlanix.secondcar.dealer.ui.adapter.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.helper.SelectCityHelper;

import java.util.List;

public class SelectPreviewCityAdapter extends DividerAdapter {

    private Context mContext;
    private List<CityBean> mData;
    int mFlagMode = 0;
    SelectCityHelper mHelper;

    public SelectPreviewCityAdapter(Context context, List<CityBean> data, int flagMode, SelectCityHelper helper) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A new row inflates the layout and binds its holder once. A recycled row reuses the
            // holder from its tag, so all three texts are set on every call to overwrite the old
            // values.
            View view = View.inflate(mContext, R.layout.item_select_city_none, null);
            convertView = view;
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CityBean itemBean = getItem(position);
        viewHolder.nameTV.setText(itemBean.name);
        // The short-name view shows standard, not shortName.
        viewHolder.shortNameTV.setText(itemBean.standard);
        viewHolder.descTV.setText(itemBean.mark);
        return convertView;
    }

    @Override
    public boolean isDrawDivider(int position) {
        // Every row gets a divider because rows are not grouped here.
        return true;
    }

    static class ViewHolder {
        @BindView(R.id.name)
        TextView nameTV;
        @BindView(R.id.short_name)
        TextView shortNameTV;
        @BindView(R.id.desc)
        TextView descTV;

        ViewHolder(View view) {
            // Fills the three annotated fields from views under the given row view.
            ButterKnife.bind(this, view);
        }
    }
}
