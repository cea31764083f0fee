/*
 * Adapts car models grouped under header strings, with group i's rows taken from mItemList.get(i)
 * and no offset. Each child row shows the model's name with the icon hidden. A row is highlighted
 * with the check marker and a light blue background when the model's isSelect flag is set. The
 * adapter only reads that flag and never changes it, so a new selection appears only after the
 * models are updated and the list is refreshed. setData swaps both references without refreshing
 * the list.
 */
package com.garlanix.secondcar.dealer.ui.adapter.choosestyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleModeModel;

import java.util.List;

public class ChooseModelExAdapter extends BaseExpandableListAdapter {
	
	private List<String> mGroupList;
	private List<List<ChooseStyleModeModel>> mItemList;
	private Context mContext;


	public ChooseModelExAdapter(Context mContext,
            List<String> mGroupList, List<List<ChooseStyleModeModel>> mItemList) {
        super();
        this.mContext = mContext;
        this.mGroupList = mGroupList;
        this.mItemList = mItemList;
	}
	
	public void setData(List<String> mGroupList, List<List<ChooseStyleModeModel>> mItemList)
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
		// The lists are index-aligned, so mItemList needs an entry for every header or this throws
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
		// The child id is only the position within its group, so ids repeat across groups;
		// hasStableIds returning false matches this.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {

		// Every call inflates a new header with a null parent and ignores convertView.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_carmake_group_layout, null);
		TextView groupName = (TextView) convertView.findViewById(R.id.item_choose_carmake_group_name);
		groupName.setText(mGroupList.get(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		ItemViewHolder mViewHolder;
		// The holder is built once per inflated row and stored as its tag, so recycled rows skip
		// the findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_carmake_item_layout, null);
			
			mViewHolder = new ItemViewHolder();
			mViewHolder.icon = (ImageView) convertView.findViewById(R.id.item_choose_carmake_make_icon);
			mViewHolder.name = (TextView) convertView.findViewById(R.id.item_choose_carmake_make_name);
			mViewHolder.isSelect = convertView.findViewById(R.id.item_choose_carmake_make_select);
			mViewHolder.mItemLayout = (LinearLayout) convertView.findViewById(R.id.item_choose_carmake_make_itemLayout);
			convertView.setTag(mViewHolder);
		}
		else{
			mViewHolder = (ItemViewHolder) convertView.getTag();
		}
		
		ChooseStyleModeModel model = mItemList.get(groupPosition).get(childPosition);
		// Models have no logo here, so the shared layout's icon is hidden on every bind.
		mViewHolder.icon.setVisibility(View.GONE);
		mViewHolder.name.setText(model.getName());
		// Both branches reset the marker and the background, so a recycled row cannot keep a
		// previous row's selection.
		if (model.isSelect()) {
			mViewHolder.isSelect.setVisibility(View.VISIBLE);
			mViewHolder.mItemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.new_common_light_blue));
		}
		else{
			mViewHolder.isSelect.setVisibility(View.INVISIBLE);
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
		View isSelect;
		LinearLayout mItemLayout;
	}
}
