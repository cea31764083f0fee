/*
 * Lists CityBean rows grouped by groupName, with the group label shown as a header only on the
 * first row of each group. getView compares each row's groupName with the previous row's to choose
 * between a header and a thin line. isDrawDivider compares it with the next row's, so dividers
 * appear only between rows of the same non-blank group. The list passed in is kept by reference,
 * so getCount and getView read its current contents.
 */
package com.garlanix.secondcar.dealer.ui.adapter.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.common.CityBean;

import java.util.List;

public class SelectCity2Adapter extends DividerAdapter {

    private Context mContext;
    private List<CityBean> mData;

    public SelectCity2Adapter(Context context, List<CityBean> data) {
        mContext = context;
        mData = data;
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
        // A new row inflates the layout and stores its holder in the view tag. A recycled row
        // reads that holder back, so every row from this adapter carries one.
        if (convertView == null) {
            View view = View.inflate(mContext, R.layout.item_select_province, null);
            convertView = view;
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CityBean itemBean = getItem(position);
        viewHolder.nameTV.setText(itemBean.name);
        viewHolder.shortNameTV.setText(itemBean.shortName);
        // The short name text is set, but this adapter always hides it.
        viewHolder.shortNameTV.setVisibility(View.GONE);
        String currentLetter = itemBean.groupName;
        // Row 0 has no predecessor, so a single space stands in. It matches no group unless
        // groupName is itself a single space, so the first row normally shows its header.
        String preLetter = (position - 1 >= 0) ? getItem(position - 1).groupName : " ";
        // The group key "热" gets a longer header label; every other key is shown as is.
        if ("热".equals(currentLetter)) {
            viewHolder.letterTV.setText("热门城市");
        } else {
            viewHolder.letterTV.setText(currentLetter);
        }
        boolean isShowLetter = true;
        // Example: groups A, A, B give row 0 a visible A header with the line hidden, row 1 a
        // hidden header with the line shown, and row 2 a visible B header. Both outcomes set
        // visibility explicitly because a recycled row keeps its old state.
        if (preLetter.equals(currentLetter)) {
            isShowLetter = false;
            viewHolder.letterTV.setVisibility(View.GONE);
            viewHolder.imgLine.setVisibility(View.VISIBLE);
        }
        if (isShowLetter) {
            viewHolder.letterTV.setVisibility(View.VISIBLE);
            viewHolder.imgLine.setVisibility(View.GONE);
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
        // compares with a single space, and the blank check below keeps a blank group from
        // matching it.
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
        @BindView(R.id.img_line)
        ImageView imgLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
