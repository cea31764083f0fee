/*
 * Shows the models of one make: a header with the make's icon and name, an all-models row, and an
 * expandable list grouped by manufacturer from a ChooseStyleModeResult. showModelList fills the
 * header, rebuilds mGroupList and mItemList with a new adapter, expands every group and asks the
 * callback to show the right drawer. Group and child positions here map directly onto mItemList. A
 * picked model is marked selected, given its manufacturer name and passed to
 * RequestStyleListCallBack, which must be set before showModelList or any click.
 */
package com.garlanix.secondcar.dealer.view.choosestyle;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleModeModel;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleModeResult;
import com.garlanix.secondcar.dealer.event.CloseModeAndStyleEvent;
import com.garlanix.secondcar.dealer.ui.adapter.choosestyle.ChooseModelExAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 汽车品牌三级选车
 */
public class ChooseStyleModelView extends LinearLayout {

    private ImageView mMakeIcon;
    private TextView mMakeName;
    private View mLineView;
    private LinearLayout mAllModelView;
    private ExpandableListView mModelExListView;
    private View mTransprentView;
    private ChooseStyleModeResult mModelResult;
    private ChooseModelExAdapter mExAdapter;

    /**
     * These are indexes into mItemList of the model whose select flag is set; -1 means none.
     */
    private int mSelectGroupPosition = -1;
    private int mSelectChildPosition = -1;
    private List<String> mGroupList = new ArrayList<>();
    private List<List<ChooseStyleModeModel>> mItemList = new ArrayList<>();
    private RequestStyleListCallBack mRequestStyleCallBack;
    /**
     * This gates the all-models row: it is false until setAllModelViewCanClick(true), and while it
     * is false the row's clicks do nothing.
     */
    private boolean mIsCanClick = false;

    public ChooseStyleModelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public ChooseStyleModelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChooseStyleModelView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_choose_carmodel_layout, null);
        mMakeIcon = (ImageView) view.findViewById(R.id.item_choose_carmake_make_icon);
        mMakeName = (TextView) view.findViewById(R.id.item_choose_carmake_make_name);
        mLineView = view.findViewById(R.id.choose_carmodel_showAsDrop);
        mTransprentView = view.findViewById(R.id.choose_carmake_transparent_view);
        mAllModelView = (LinearLayout) view.findViewById(R.id.choose_carmake_mode_AllModelView);
        mAllModelView.setClickable(true);
        mAllModelView.setOnClickListener(mOnClickListener);
        mModelExListView = (ExpandableListView) view.findViewById(R.id.choose_carmake_mode_exListView);
        mModelExListView.setOnChildClickListener(mOnChildItemClick);
        mModelExListView.setGroupIndicator(null);
        // Consumed group clicks keep the expanded manufacturer groups from collapsing.
        mModelExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView arg0, View arg1, int arg2, long arg3) {
                return true;
            }
        });
        // Posts a close event with code 2 on every touch and returns false, so scrolling and
        // clicks still work.
        mModelExListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                EventBus.getDefault().post(CloseModeAndStyleEvent.build(2));
                return false;
            }
        });

        // The inflated root has no parent, so its size is set here to fill this layout.
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.addView(view);
    }

    public void showModelList(String makeName, String makeIcon, ChooseStyleModeResult result) {

        this.mModelResult = result;
        // A null icon falls back to a bundled drawable; otherwise the string is parsed as a Uri.
        if (makeIcon != null) {
            mMakeIcon.setImageURI(Uri.parse(makeIcon));
        } else {
            mMakeIcon.setImageResource(R.drawable.jzgcarchoose_jingzhengu);
        }
        mMakeName.setText(makeName);
        showModelListData();
    }

    public void setAllModelViewCanClick(boolean isCanClick) {
        this.mIsCanClick = isCanClick;
    }

    public void setTransprentViewHide() {
        mTransprentView.setVisibility(GONE);
        mLineView.setVisibility(GONE);
    }

    /**
     * The old flag is cleared first so at most one model stays marked; then the new one is marked
     * and the list refreshed.
     */
    private void setItemSelectPosition(int groupPosition, int childPosition) {
        // 选中之前的对象
        if (mSelectGroupPosition != -1 && mSelectChildPosition != -1) {
            mItemList.get(mSelectGroupPosition).get(mSelectChildPosition).setSelect(false);
        }
        mSelectGroupPosition = groupPosition;
        mSelectChildPosition = childPosition;
        mItemList.get(groupPosition).get(childPosition).setSelect(true);
        mExAdapter.notifyDataSetChanged();
    }

    public void setModelChildSelect(String id) {
        if (TextUtils.isEmpty(id)) {
            // An empty id only scrolls to the first group.
            mModelExListView.setSelectedGroup(0);
        } else {
            // Scans every group; each match is selected and scrolled to without expanding its
            // group, so the last match wins.
            for (int i = 0; i < mItemList.size(); i++) {
                for (int j = 0; j < mItemList.get(i).size(); j++) {
                    final ChooseStyleModeModel model = mItemList.get(i).get(j);
                    if (id.equals(model.getId())) {
                        setItemSelectPosition(i, j);
                        mModelExListView.setSelectedChild(i, j, false);
                    }
                }
            }
        }
    }

    private void showModelListData() {
        // Positions are reset without clearing the old select flag.
        mSelectGroupPosition = -1;
        mSelectChildPosition = -1;

        mGroupList.clear();
        mItemList.clear();
        for (int i = 0; i < mModelResult.getManufacturerList().size(); i++) {
            mGroupList.add(mModelResult.getManufacturerList().get(i).getManufacturerName());
            mItemList.add(mModelResult.getManufacturerList().get(i).getModelList());
        }
        // A new adapter is created on each call rather than being refilled.
        mExAdapter = new ChooseModelExAdapter(getContext(), mGroupList, mItemList);
        mModelExListView.setAdapter(mExAdapter);

        for (int i = 0; i < mGroupList.size(); i++) {
            mModelExListView.expandGroup(i);
        }
        // Called at the end of every rebuild, once the list is filled and expanded.
        mRequestStyleCallBack.toShowRightDrawer();
    }

    private ExpandableListView.OnChildClickListener mOnChildItemClick = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            ChooseStyleModeModel mModel;
            // There is no header offset here: group 1, child 3 is mItemList[1][3], filed under
            // mGroupList[1].
            mModel = mItemList.get(groupPosition).get(childPosition);
            setItemSelectPosition(groupPosition, childPosition);
            mModel.setModelGroupName(mGroupList.get(groupPosition));
            mRequestStyleCallBack.toRequestStyleList(mModel);
            return false;
        }
    };  // child的Item监听

    private OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.choose_carmake_mode_AllModelView:
                    if (mIsCanClick)
                        mRequestStyleCallBack.toRequestStyleList(null);
                    break;

                default:
                    break;
            }
        }
    };  // 点击全部车系，搜索整个品牌


    public void setRequestStyleListCallBack(RequestStyleListCallBack requestCallBack) {
        this.mRequestStyleCallBack = requestCallBack;
    }

    /**
     * toRequestStyleList gets the picked model, or null from the all-models row; toShowRightDrawer
     * is called at the end of each list rebuild.
     */
    public interface RequestStyleListCallBack {
        void toRequestStyleList(ChooseStyleModeModel mModel);
        void toShowRightDrawer();

    }
}
