/*
 * Feeds a grid with one text cell per CityBean in the given list. Each call to getView reuses or
 * inflates the cell layout and writes the city's name into its name view. It asks mHelper, with
 * the stored flag mode, whether to add the short name after the name.
 */
package com.garlanix.secondcar.dealer.ui.adapter.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.helper.SelectCityHelper;

import java.util.List;

/**
 * Hot-city cells of the province list's grid header. The grid's checked cell is drawn activated;
 * with the short name shown for the flag mode, it follows the city name.
 */
public class SelectProvinceHeader2Adapter extends BaseAdapter {

    private Context mContext;
    private List<CityBean> mData;
    private int mFlagMode;
    /**
     * Passed with mFlagMode to isShowShortname for every cell; when it is null, only names are
     * shown.
     */
    private SelectCityHelper mHelper;

    public SelectProvinceHeader2Adapter(Context context, List<CityBean> data, int flagMode, SelectCityHelper helper) {
        mContext = context;
        mData = data;
        mFlagMode = flagMode;
        mHelper = helper;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid draws no cells.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public CityBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id follows the list order, not the city.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent. A recycled view keeps its old text until the setText
            // calls below replace it.
            convertView = View.inflate(mContext, R.layout.item_select_province_header2, null);
        }
        TextView nameTV = (TextView) convertView.findViewById(R.id.name);
        CityBean itemBean = getItem(position);
        // Example: name "A" with shortName "B" shows "A B" when the helper allows short names for
        // this mode. A null shortName or helper shows just "A".
        if (mHelper != null && mHelper.isShowShortname(mFlagMode) && itemBean.shortName != null) {
            nameTV.setText(itemBean.name + " " + itemBean.shortName);
        } else {
            nameTV.setText(itemBean.name);
        }
        return convertView;
    }
}
