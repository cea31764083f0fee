/*
 * Backs a car-make picker in which group 0 has a single child that lays out up to eight popular
 * makes in a fixed grid. Each later group i reads its rows from mItemList.get(i - 1). A group
 * whose header is "#" gets a third child type, whose rows show a fixed "不限品牌" label instead of the
 * make name. Tapping a hot make posts that make's model through MessageUtils to the handler given
 * by setHandler, using R.id.request_buy_car_compare; ordinary rows get no listener from this
 * class. setData swaps all three list references without refreshing the list.
 */
package com.garlanix.secondcar.dealer.ui.adapter.choosestyle;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleMakeModel;
import com.garlanix.secondcar.dealer.utils.MessageUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseMakeExAdapter extends BaseExpandableListAdapter {
	
	/**
	 * Stays null until setHandler is called. Hot-make clicks read it only when they fire, so
	 * setting it after binding still takes effect.
	 */
	private Handler mHandler;

	private List<String> mGroupList;
	private List<ChooseStyleMakeModel> mHotMakeList;
	private List<List<ChooseStyleMakeModel>> mItemList;
	/**
	 * These three parallel slot lists are rebuilt on every hot-row bind and refer only to the most
	 * recently bound hot row.
	 */
	private List<TextView> mHotMakeNameTVList;
	private List<ImageView> mHotMakeIconIMGList;
	private List<LinearLayout> mHotMakeLayoutList;
	private Context mContext;
	
	/**
	 * These are child view type ids. They must stay in 0..2, matching getChildTypeCount, because
	 * the list uses them to pick which recycled views to hand back.
	 */
	private static final int TYPE_HOTMAKE = 0;
	private static final int TYPE_MAKE = 1;
	private static final int TYPE_ALLBRAND = 2;

	public ChooseMakeExAdapter(Context mContext,
            List<String> mGroupList, List<ChooseStyleMakeModel> mHotMakeList,
            List<List<ChooseStyleMakeModel>> mItemList) {
        super();
        this.mContext = mContext;
        this.mGroupList = mGroupList;
        this.mHotMakeList = mHotMakeList;
        this.mItemList = mItemList;
	}
	
	public void setHandler(Handler mHandler){
		this.mHandler = mHandler;
	}
	
	public void setData(List<String> mGroupList, List<ChooseStyleMakeModel> mHotMakeList, List<List<ChooseStyleMakeModel>> mItemList)
	{
		this.mGroupList = mGroupList;
		this.mHotMakeList = mHotMakeList;
        this.mItemList = mItemList;
	}
	
	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// Group 0 is checked first, so a "#" header at position 0 would still render the hot grid.
		if (groupPosition == 0) {
			return TYPE_HOTMAKE;
		}
		// Calling equals on the literal keeps a null header from throwing; a null header simply
		// falls through to TYPE_MAKE.
		if ("#".equals(mGroupList.get(groupPosition))) {
			return TYPE_ALLBRAND;
		}
		return TYPE_MAKE;
	}
	
	@Override
	public int getGroupCount() {
		return mGroupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Group 0 always has exactly one child, the hot grid. Other groups are offset by one: for
		// example, groupPosition 3 reads mItemList.get(2). So mItemList needs at least
		// mGroupList.size() - 1 entries.
		if (groupPosition == 0) {
			return 1;
		}
		return mItemList.get(groupPosition - 1).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (groupPosition == 0) {
			// For group 0 this returns the whole hot-make list, not a single model, so callers of
			// getChild must handle both shapes.
			return mHotMakeList;
		}
		return mItemList.get(groupPosition - 1).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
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

		// Headers are inflated fresh every time with a null parent, the same way as the other
		// choose adapters.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_carmake_group_layout, null);
		TextView groupName = (TextView) convertView.findViewById(R.id.item_choose_carmake_group_name);
		groupName.setText(mGroupList.get(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        int type = getChildType(groupPosition, childPosition);
        if (type == TYPE_HOTMAKE) {
            // The hot row is always inflated anew and any convertView is discarded.
            // initHotMakeView rebinds every slot and listener from scratch anyway.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_carmake_hotgroup_layout, null);
            initHotMakeView(convertView);
        } else {
            ItemViewHolder mViewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_carmake_item_layout, null);

                mViewHolder = new ItemViewHolder();
                mViewHolder.icon = (ImageView) convertView.findViewById(R.id.item_choose_carmake_make_icon);
                mViewHolder.name = (TextView) convertView.findViewById(R.id.item_choose_carmake_make_name);
                // The selection marker and the row layout are cached here as well, because both
                // are toggled on every bind below.
                mViewHolder.isSelect = convertView.findViewById(R.id.item_choose_carmake_make_select);
				mViewHolder.mItemLayout = (LinearLayout) convertView.findViewById(R.id.item_choose_carmake_make_itemLayout);

                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ItemViewHolder) convertView.getTag();
            }

            // The model is fetched even for the "#" row, because its isSelect flag drives the
            // highlight below.
            ChooseStyleMakeModel model = mItemList.get(groupPosition - 1).get(childPosition);
            if (type == TYPE_ALLBRAND) {
                // The all-brand row shows the icon but replaces the make name with a fixed label.
                mViewHolder.icon.setVisibility(View.VISIBLE);
                mViewHolder.name.setText("不限品牌");
            } else {
				mViewHolder.icon.setVisibility(View.VISIBLE);
                // A null logo falls back to the bundled drawable. Setting an image in both
                // branches stops a recycled row from showing the previous make's logo.
                if (model.getMakeLogo() != null) {
                    mViewHolder.icon.setImageURI(Uri.parse(model.getMakeLogo()));
                }else{
					mViewHolder.icon.setImageResource(R.drawable.jzgcarchoose_jingzhengu);
				}
                mViewHolder.name.setText(model.getMakeName());
            }

            // Both branches set the marker and the background, so a recycled row never carries
            // over another row's highlight.
            if (model.isSelect()) {
                mViewHolder.isSelect.setVisibility(View.VISIBLE);
                mViewHolder.mItemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.new_common_light_blue));
            } else {
                mViewHolder.isSelect.setVisibility(View.INVISIBLE);
				mViewHolder.mItemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }
        return convertView;
    }

	/**
	 * Collects the eight name, icon and layout views into parallel lists in slot order 1 to 8,
	 * then fills slot i from mHotMakeList.get(i). mHotMakeList must hold at most eight makes,
	 * since a ninth would call get(8) on these lists and throw. With fewer makes, the remaining
	 * slots keep their XML content and get no click listener.
	 */
	private void initHotMakeView(View convertView) {
		mHotMakeNameTVList = new ArrayList<>();
		mHotMakeIconIMGList = new ArrayList<>();
		mHotMakeLayoutList = new ArrayList<>();
		mHotMakeNameTVList.add((TextView) convertView.findViewById(R.id.choose_carmake_hot_name1));
		mHotMakeNameTVList.add((TextView) convertView.findViewById(R.id.choose_carmake_hot_name2));
		mHotMakeNameTVList.add((TextView) convertView.findViewById(R.id.choose_carmake_hot_name3));
		mHotMakeNameTVList.add((TextView) convertView.findViewById(R.id.choose_carmake_hot_name4));
		mHotMakeNameTVList.add((TextView) convertView.findViewById(R.id.choose_carmake_hot_name5));
		mHotMakeNameTVList.add((TextView) convertView.findViewById(R.id.choose_carmake_hot_name6));
		mHotMakeNameTVList.add((TextView) convertView.findViewById(R.id.choose_carmake_hot_name7));
		mHotMakeNameTVList.add((TextView) convertView.findViewById(R.id.choose_carmake_hot_name8));

		mHotMakeIconIMGList.add((ImageView) convertView.findViewById(R.id.choose_carmake_hot_icon1));
		mHotMakeIconIMGList.add((ImageView) convertView.findViewById(R.id.choose_carmake_hot_icon2));
		mHotMakeIconIMGList.add((ImageView) convertView.findViewById(R.id.choose_carmake_hot_icon3));
		mHotMakeIconIMGList.add((ImageView) convertView.findViewById(R.id.choose_carmake_hot_icon4));
		mHotMakeIconIMGList.add((ImageView) convertView.findViewById(R.id.choose_carmake_hot_icon5));
		mHotMakeIconIMGList.add((ImageView) convertView.findViewById(R.id.choose_carmake_hot_icon6));
		mHotMakeIconIMGList.add((ImageView) convertView.findViewById(R.id.choose_carmake_hot_icon7));
		mHotMakeIconIMGList.add((ImageView) convertView.findViewById(R.id.choose_carmake_hot_icon8));

		mHotMakeLayoutList.add((LinearLayout) convertView.findViewById(R.id.choose_carmake_hot_Layout1));
		mHotMakeLayoutList.add((LinearLayout) convertView.findViewById(R.id.choose_carmake_hot_Layout2));
		mHotMakeLayoutList.add((LinearLayout) convertView.findViewById(R.id.choose_carmake_hot_Layout3));
		mHotMakeLayoutList.add((LinearLayout) convertView.findViewById(R.id.choose_carmake_hot_Layout4));
		mHotMakeLayoutList.add((LinearLayout) convertView.findViewById(R.id.choose_carmake_hot_Layout5));
		mHotMakeLayoutList.add((LinearLayout) convertView.findViewById(R.id.choose_carmake_hot_Layout6));
		mHotMakeLayoutList.add((LinearLayout) convertView.findViewById(R.id.choose_carmake_hot_Layout7));
		mHotMakeLayoutList.add((LinearLayout) convertView.findViewById(R.id.choose_carmake_hot_Layout8));

		for(int i = 0; i < mHotMakeList.size(); i++)
		{
			mHotMakeNameTVList.get(i).setText(mHotMakeList.get(i).getMakeName());
			if (mHotMakeList.get(i).getMakeLogo() != null) {
				mHotMakeIconIMGList.get(i).setImageURI(Uri.parse(mHotMakeList.get(i).getMakeLogo()));
			}else{
				mHotMakeIconIMGList.get(i).setImageResource(R.drawable.jzgcarchoose_jingzhengu);
			}

			// Each slot gets its own wrapper holding its own model, so a tap sends the make shown
			// in that slot rather than whatever the loop saw last.
			mHotMakeLayoutList.get(i).setOnClickListener(new OnHotMakeClickListener(mHotMakeList.get(i)).mOnClickListener);
		}
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	/**
	 * Must equal the number of TYPE_ constants above.
	 */
	@Override
	public int getChildTypeCount()
	{
		return 3;
	}
	
	class ItemViewHolder{
		ImageView icon;
		TextView name;
		View isSelect;
		LinearLayout mItemLayout;
	}

	/**
	 * Pairs one hot-make model with a click listener. The anonymous listener is created in a field
	 * initializer, before the constructor assigns makeModel. This still works because onClick
	 * reads makeModel only when it fires.
	 */
	class OnHotMakeClickListener{
		private ChooseStyleMakeModel makeModel;

		private View.OnClickListener mOnClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MessageUtils.sendMessage(mHandler, R.id.request_buy_car_compare, makeModel);
			}
		};

		public OnHotMakeClickListener(ChooseStyleMakeModel makeModel)
		{
			this.makeModel = makeModel;
		}
	}
}
