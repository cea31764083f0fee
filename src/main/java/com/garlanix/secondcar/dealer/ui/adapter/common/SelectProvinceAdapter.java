/*
 * Lists ProvinceBean rows grouped by groupName, showing the group label only on the first row of
 * each group. The short name is shown only when the helper allows it for mFlagMode. getView
 * compares each row with the previous one to decide the header, and isDrawDivider compares it with
 * the next one, so dividers sit only between rows of the same non-blank group. The helper may be
 * null, in which case short names stay hidden.
 */
package com.garlanix.secondcar.dealer.ui.adapter.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.common.ProvinceBean;
import com.garlanix.secondcar.dealer.helper.SelectCityHelper;

import java.util.List;

public class SelectProvinceAdapter extends DividerAdapter {

    private Context mContext;
    private List<ProvinceBean> mData;
    int mFlagMode = 0;
    SelectCityHelper mHelper;

    public SelectProvinceAdapter(Context context, List<ProvinceBean> data, int flagMode, SelectCityHelper helper) {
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
    public ProvinceBean getItem(int position) {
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
            View view = View.inflate(mContext, R.layout.item_select_province, null);
            convertView = view;
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProvinceBean itemBean = getItem(position);
        viewHolder.nameTV.setText(itemBean.name);
        viewHolder.shortNameTV.setText(itemBean.shortName);
        // A null helper counts as hiding the short name. Visibility is set in both branches
        // because recycled rows keep their old state.
        if (mHelper != null && mHelper.isShowShortname(mFlagMode)) {
            viewHolder.shortNameTV.setVisibility(View.VISIBLE);
        } else {
            viewHolder.shortNameTV.setVisibility(View.GONE);
        }
        String currentLetter = itemBean.groupName;
        // Row 0 has no predecessor, so a single space stands in and the first row normally shows
        // its header.
        String preLetter = (position - 1 >= 0) ? getItem(position - 1).groupName : " ";
        viewHolder.letterTV.setText(currentLetter);
        boolean isShowLetter = true;
        // Example: groups A, A, B show the A header on row 0, hide it on row 1 and show B on row
        // 2. Visibility is always set explicitly because the view may be recycled.
        if (preLetter.equals(currentLetter)) {
            isShowLetter = false;
            viewHolder.letterTV.setVisibility(View.GONE);
        }
        if (isShowLetter) {
            viewHolder.letterTV.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean isDrawDivider(int position) {
        // Positions past the end get no divider.
        if (position >= mData.size()) {
            return false;
        }
        String currentLetter = getItem(position).groupName;
        // Example: groups A, A, B give true for row 0 and false for rows 1 and 2. The last row
        // compares with a single space, which the blank check below keeps from matching a blank
        // group.
        String nextLetter = (position + 1 < mData.size()) ? getItem(position + 1).groupName : " ";
        if (nextLetter.equals(currentLetter) && !TextUtils.isEmpty(currentLetter.trim())) {
            return true;
        }
        return false;
    }

    static class ViewHolder {
        @BindView(R.id.letter)
        TextView letterTV;
        @BindView(R.id.name)
        TextView nameTV;
        @BindView(R.id.short_name)
        TextView shortNameTV;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
