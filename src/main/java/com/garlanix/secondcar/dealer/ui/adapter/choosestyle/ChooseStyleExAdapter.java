/*
 * Adapts car styles grouped under header strings, with group i's rows in mItemList.get(i). Each
 * child row's text joins the style name and its current price with a "万" suffix. A selected style
 * is shown only by a light blue background; this adapter never looks up the select marker in the
 * shared item layout, so the marker keeps whatever state the XML gives it. setData swaps both
 * references without refreshing the list.
 */
package com.garlanix.secondcar.dealer.ui.adapter.choosestyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleModel;

import java.util.List;

public class ChooseStyleExAdapter extends BaseExpandableListAdapter {
	
	private List<String> mGroupList;
	private List<List<ChooseStyleModel>> mItemList;
	private Context mContext;

	public ChooseStyleExAdapter(Context mContext,
            List<String> mGroupList, List<List<ChooseStyleModel>> mItemList) {
        super();
        this.mContext = mContext;
        this.mGroupList = mGroupList;
        this.mItemList = mItemList;
	}
	
	public void setData(List<String> mGroupList, List<List<ChooseStyleModel>> mItemList)
	{
		this.mGroupList = mGroupList;
        this.mItemList = mItemList;
	}
	
	@Override
	public int getGroupCount() {
		return mGroupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// mItemList must have an entry for each header index, or this throws
		// IndexOutOfBoundsException.
		return mItemList.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mItemList.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child id is only the position within its group, so ids repeat across groups,
		// consistent with hasStableIds returning false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {

		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_carmake_group_layout, null);
		// Inflating with a null parent drops the root's XML layout params, so this sets them
		// explicitly: full width and content height.
		convertView.setLayoutParams(new AbsListView.LayoutParams(// 需指定View的宽高
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		TextView groupName = (TextView) convertView.findViewById(R.id.item_choose_carmake_group_name);
		groupName.setText(mGroupList.get(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		ItemViewHolder mViewHolder;
		// Lookups are cached in a tag-held holder on first inflation, and later binds reuse it.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_carmake_item_layout, null);
			
			mViewHolder = new ItemViewHolder();
			mViewHolder.icon = (ImageView) convertView.findViewById(R.id.item_choose_carmake_make_icon);
			mViewHolder.name = (TextView) convertView.findViewById(R.id.item_choose_carmake_make_name);
			mViewHolder.mItemLayout = (LinearLayout) convertView.findViewById(R.id.item_choose_carmake_make_itemLayout);

			convertView.setTag(mViewHolder);
		}
		else{
			mViewHolder = (ItemViewHolder) convertView.getTag();
		}
		
		ChooseStyleModel model = mItemList.get(groupPosition).get(childPosition);
		// The icon is hidden on every bind because styles have no logo.
		mViewHolder.icon.setVisibility(View.GONE);
		// The text is the name, three spaces, the price and "万". For example, name "2.0T" with
		// price 25.98 gives "2.0T   25.98万". A null price prints as "null" through string
		// concatenation.
		mViewHolder.name.setText(model.getName() + "   " + model.getNowMsrp() + "万");
		// Both branches set the background color, so recycled rows never keep a stale highlight.
		if (model.isSelect()) {
			mViewHolder.mItemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.new_common_light_blue));
		}
		else{
			mViewHolder.mItemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	
	class ItemViewHolder{
		ImageView icon;
		TextView name;
		LinearLayout mItemLayout;
	}
}
