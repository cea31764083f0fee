/*
 * Feeds an expandable list in which each header string in mGroupList owns the list of area beans
 * at the same index in mItemList. Group rows show the header text, and child rows show each bean's
 * area name with the icon hidden. The two lists must stay index-aligned. setData only swaps the
 * references, so the caller has to refresh the list afterwards.
 */
package com.garlanix.secondcar.dealer.ui.adapter.choosecity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.choosecity.ListBean;

import java.util.List;

public class ChooseCityViewAdapter extends BaseExpandableListAdapter {
	
	private List<String> mGroupList;
	private List<List<ListBean>> mItemList;
	private Context mContext;

	public ChooseCityViewAdapter(Context mContext,
            List<String> mGroupList, List<List<ListBean>> mItemList) {
        super();
        this.mContext = mContext;
        this.mGroupList = mGroupList;
        this.mItemList = mItemList;
	}
	
	/**
	 * Only reassigns both lists; nothing here tells the attached list that the data changed.
	 */
	public void setData(List<String> mGroupList, List<List<ListBean>> mItemList)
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
		// groupPosition indexes mItemList directly, so mItemList needs at least as many entries as
		// mGroupList, or this throws IndexOutOfBoundsException.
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
		// Ids are plain positions, and child ids repeat across groups; this is consistent with
		// hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {

		// A fresh header is inflated on every call and convertView is ignored. With a null parent,
		// the root layout params from the XML are not applied.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_carmake_group_layout, null);
		TextView groupName = (TextView) convertView.findViewById(R.id.item_choose_carmake_group_name);
		groupName.setText(mGroupList.get(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		ItemViewHolder mViewHolder;
		// A view holder caches the lookups, so findViewById runs only when a row is first inflated
		// and recycled rows reuse the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_carmake_item_layout, null);
			
			mViewHolder = new ItemViewHolder();
			mViewHolder.icon = (ImageView) convertView.findViewById(R.id.item_choose_carmake_make_icon);
			mViewHolder.name = (TextView) convertView.findViewById(R.id.item_choose_carmake_make_name);
			
			convertView.setTag(mViewHolder);
		}
		else{
			mViewHolder = (ItemViewHolder) convertView.getTag();
		}
		
		ListBean bean = mItemList.get(groupPosition).get(childPosition);
		// The item layout is shared with the make picker, so the icon is hidden on every bind,
		// recycled or not.
		mViewHolder.icon.setVisibility(View.GONE);
		mViewHolder.name.setText(bean.getAreaName());

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	
	class ItemViewHolder{
		ImageView icon;
		TextView name;
	}
}
