/*
 * Shows a car-make picker: an expandable list whose first group is a hot-make header, then an
 * optional 不限 group, then one group per letter from a ChooseStyleMakeResult, with a letter bar for
 * jumping between groups. showMakeList stores the result and rebuilds the parallel mGroupList and
 * mItemList in initShowData. mItemList has no entry for the hot header, so list-view group i maps
 * to mItemList[i - 1]. The chosen make is tracked as an mItemList position plus a select flag on
 * the model. Picks from the list or from adapter messages go to the RequestModelListCallBack,
 * which must be set before any click or reload.
 */
package com.garlanix.secondcar.dealer.view.choosestyle;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.pricechange.phone.JzgCarChooseMyLetterListView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleMakeModel;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleMakeResult;
import com.garlanix.secondcar.dealer.event.CloseModeAndStyleEvent;
import com.garlanix.secondcar.dealer.ui.adapter.choosestyle.ChooseMakeExAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 汽车品牌三级选车
 */
public class ChooseStyleMakeView extends LinearLayout implements View.OnClickListener {

    /**
     * Letter bar shown when the all-makes entry is off; mAllLetterView is its twin shown when it
     * is on, and both get the same letters.
     */
    private JzgCarChooseMyLetterListView mLetterListView;
    private JzgCarChooseMyLetterListView mAllLetterView;
    private ExpandableListView mMakeExListView;
    private ChooseMakeExAdapter mMakeExAdapter;
    private LinearLayout mNetErrorView;
    private TextView tv_reload;
    /**
     * Set by showMakeList; when true, group 1 is the 不限 group, and a click on it is reported with
     * isShowAllModel true.
     */
    private boolean isAddAllMakeShow = false;

    private ChooseStyleMakeResult mMakeResult;
    /**
     * The same list instance is handed to the adapter and refilled in place on each rebuild.
     */
    private List<ChooseStyleMakeModel> mHotMakeList = new ArrayList<>();
    private List<String> mGroupList = new ArrayList<>();
    private List<List<ChooseStyleMakeModel>> mItemList = new ArrayList<>();

    private RequestModelListCallBack mRequestModelListCallBack;
    /**
     * These are indexes into mItemList, not list-view groups, of the make whose select flag is
     * set; -1 means none.
     */
    private int mSelectGroupPosition = -1;
    private int mSelectChildPosition = -1;

    public ChooseStyleMakeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public ChooseStyleMakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChooseStyleMakeView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {

        // Inflated without a parent, so the root's own layout attributes are not applied when it
        // is added to this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_choose_carmake_layout, null);
        mMakeExListView = (ExpandableListView) view.findViewById(R.id.choose_carmake_make_exListView);
        mLetterListView = (JzgCarChooseMyLetterListView) view.findViewById(R.id.choose_carmake_make_letterListView);
        mAllLetterView = (JzgCarChooseMyLetterListView) view.findViewById(R.id.choose_carmake_make_AllLetterView);
        mLetterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        mAllLetterView.setOnTouchingLetterChangedListener(new AllLetterListViewListener());
        mNetErrorView = (LinearLayout) view.findViewById(R.id.choose_carmake_make_net_error);
        tv_reload = (TextView) view.findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);

        mMakeExListView.setGroupIndicator(null);
        mMakeExListView.setOnChildClickListener(mChildItemClick);
        // Consuming group clicks keeps every group open after initShowData expands them all.
        mMakeExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView arg0, View arg1, int arg2, long arg3) {
                return true;
            }
        });
        // Every touch on the list posts a close event with code 1; returning false lets the list
        // still scroll and take clicks.
        mMakeExListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                EventBus.getDefault().post(CloseModeAndStyleEvent.build(1));
                return false;
            }
        });
        this.addView(view);
    }

    /**
     * Clears the error state, picks which letter bar to show from isAddAllMake, then rebuilds
     * every group from result, which must not be null because initShowData reads its lists.
     */
    public void showMakeList(boolean isAddAllMake, ChooseStyleMakeResult result) {

        this.mMakeResult = result;
        this.isAddAllMakeShow = isAddAllMake;
        mNetErrorView.setVisibility(View.GONE);
        mMakeExListView.setVisibility(View.VISIBLE);
        if (isAddAllMake) {
            mLetterListView.setVisibility(GONE);
            mAllLetterView.setVisibility(VISIBLE);
        } else {
            mLetterListView.setVisibility(VISIBLE);
            mAllLetterView.setVisibility(GONE);
        }
        initShowData();
    }

    /**
     * Hides the list and both letter bars; the next showMakeList shows them again.
     */
    public void setmNetErrorView() {
        mLetterListView.setVisibility(View.GONE);
        mAllLetterView.setVisibility(GONE);
        mNetErrorView.setVisibility(View.VISIBLE);
        mMakeExListView.setVisibility(View.GONE);
    }

    // 设置列表的Item点击选中事件
    private void setItemSelectPosition(int groupPosition, int childPosition) {

        // The old flag is cleared first so at most one make is marked; positions are mItemList
        // indexes, so list-view group 3, child 2 is stored as 2, 2.
        if (mSelectGroupPosition != -1 && mSelectChildPosition != -1) {
            mItemList.get(mSelectGroupPosition).get(mSelectChildPosition).setSelect(false);
        }
        mItemList.get(groupPosition).get(childPosition).setSelect(true);
        mSelectGroupPosition = groupPosition;
        mSelectChildPosition = childPosition;
        mMakeExAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the flag and scrolls to the top but keeps the stored positions, so a later
     * setItemSelectPosition or initShowData clears the same flag again; any exception is caught
     * and only printed.
     */
    public void canelListItemSelect() {
        try {
            if (mSelectGroupPosition != -1 && mSelectChildPosition != -1) {
                mMakeExListView.smoothScrollToPosition(0);
                mItemList.get(mSelectGroupPosition).get(mSelectChildPosition).setSelect(false);
                mMakeExAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // make列表的品牌列表选中后位置选择
    public void setMakeSelectGroup(String letter, String id) {
        if (mGroupList != null && mGroupList.size() > 0) {
            // 热 is the hot header's entry in the letter bar and jumps to the top without changing
            // the selection.
            if ("热".equals(letter)) {
                // 滑动至头
                mMakeExListView.setSelectionFromTop(0, 0);
            } else {
                // 选中的字母在总的list中的哪个位置
                for (int i = 0; i < mGroupList.size(); i++) {
                    // The loop does not stop at a match, so if a name or id repeats, the last
                    // match is what stays selected.
                    if (letter.equals(mGroupList.get(i))) {
                        if (!TextUtils.isEmpty(id)) {
                            // The item list runs one behind the group list because the hot header
                            // has no entry; with all-makes on, a letter found at group 2 searches
                            // mItemList[1].
                            List<ChooseStyleMakeModel> itemList = mItemList.get(i - 1);
                            for (int j = 0; j < itemList.size(); j++) {
                                if (id.equals(itemList.get(j).getMakeId())) {
                                    setItemSelectPosition(i - 1, j);
                                    mMakeExListView.setSelectedChild(i, j, true);
                                }
                            }
                        } else {
                            // Letter-bar touches arrive with an empty id, so they only scroll to
                            // the group head.
                            mMakeExListView.setSelectedGroup(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * 直接根据品牌id选中对应条目
     */
    public void setMakeSelectGroup(String id) {
        if ((TextUtils.isEmpty(id)))
            return;
        if (mGroupList != null && mGroupList.size() > 0) {
            // Starts at 1 to skip the hot header; each match is selected and scrolled to, so the
            // last one found wins.
            for (int i = 1; i < mGroupList.size(); i++) {
                List<ChooseStyleMakeModel> itemList = mItemList.get(i - 1);
                for (int j = 0; j < itemList.size(); j++) {
                    if (id.equals(itemList.get(j).getMakeId())) {
                        setItemSelectPosition(i - 1, j);
                        mMakeExListView.setSelectedChild(i, j, true);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds groups and items in parallel: mGroupList gets one name per group, and mItemList
     * gets one list per group except the hot header. With all-makes on, the layout is [热门品牌, #,
     * A…] and [[不限], [A…]…]. The stored selection positions are cleared here.
     */
    private void initShowData() {
        mHotMakeList.clear();
        mHotMakeList.addAll(mMakeResult.getHotMakeList());
        // This must run before the lists are cleared, since the stored positions index the old
        // mItemList.
        if (mSelectGroupPosition != -1 && mSelectChildPosition != -1) {
            mItemList.get(mSelectGroupPosition).get(mSelectChildPosition).setSelect(false);
        }
        mSelectGroupPosition = -1;
        mSelectChildPosition = -1;
        mGroupList.clear();
        mItemList.clear();
        mGroupList.add("热门品牌");

        if (isAddAllMakeShow) {
            mGroupList.add("#");
            List<ChooseStyleMakeModel> makeModels = new ArrayList<>();
            // The 不限 entry has make id 0 and an empty logo; it never gets a select flag, because
            // clicks on it skip setItemSelectPosition.
            ChooseStyleMakeModel model = new ChooseStyleMakeModel();
            model.setGroupName("#");
            model.setMakeName("不限");
            model.setMakeLogo("");
            model.setMakeId("0");
            makeModels.add(model);
            mItemList.add(makeModels);
        }

        int i;
        for (i = 0; i < mMakeResult.getMakeGroupList().size(); i++) {
            mGroupList.add(mMakeResult.getMakeGroupList().get(i).getGroupName());
            List<ChooseStyleMakeModel> models = new ArrayList<>();
            for (ChooseStyleMakeModel model : mMakeResult.getMakeGroupList().get(i).getList()) {
                // Stamps each model with its group name, so a picked model carries its letter.
                model.setGroupName(mMakeResult.getMakeGroupList().get(i).getGroupName());
                models.add(model);
            }
            mItemList.add(models);
        }
        // Both indexes list the hot entry "热", then the group names after the hot group.
        String[] letters = mGroupList.subList(1, mGroupList.size()).toArray(new String[0]);
        mLetterListView.needHeader(true, letters);
        mAllLetterView.needHeader(true, letters);

        // The adapter is built once; later rebuilds refill the same list instances and notify it.
        if (mMakeExAdapter == null) {
            mMakeExAdapter = new ChooseMakeExAdapter(getContext(), mGroupList, mHotMakeList, mItemList);
            mMakeExListView.setAdapter(mMakeExAdapter);
        } else {
            mMakeExAdapter.setData(mGroupList, mHotMakeList, mItemList);
            mMakeExAdapter.notifyDataSetChanged();
        }

        // The adapter is handed mHandler on every rebuild; messages it posts are handled below.
        mMakeExAdapter.setHandler(mHandler);

        for (i = 0; i < mGroupList.size(); i++) {
            mMakeExListView.expandGroup(i);
        }


    }

    private ExpandableListView.OnChildClickListener mChildItemClick = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // Group 0 is the hot header and has no mItemList entry, so its children are not
            // handled here.
            if (groupPosition > 0) {
                ChooseStyleMakeModel model = mItemList.get(groupPosition - 1).get(childPosition);
                // 如果选中的是不限品牌
                if (groupPosition == 1 && isAddAllMakeShow) {
                    model.setGroupName("#");
                    mRequestModelListCallBack.RequestModelList(model, true);
                } else {
                    // A normal make is marked selected and sent with its letter; for example,
                    // group 3, child 0 uses mItemList[2][0] and mGroupList[3].
                    setItemSelectPosition(groupPosition - 1, childPosition);
                    model.setGroupName(mGroupList.get(groupPosition));
                    mRequestModelListCallBack.RequestModelList(model, false);
                }

            }
            // Returning false leaves the click to the list's default handling.
            return false;
        }
    };

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only this message id is handled: the list selection is cleared and the model in obj
            // is requested with isShowAllModel false.
            if (msg.what == R.id.request_buy_car_compare) {
                canelListItemSelect();
                ChooseStyleMakeModel makeModel = (ChooseStyleMakeModel) msg.obj;
                mRequestModelListCallBack.RequestModelList(makeModel, false);
            }
        }

    };

    class LetterListViewListener implements JzgCarChooseMyLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            // Both letter bars do the same thing: jump to the touched group without selecting a
            // make.
            setMakeSelectGroup(s, "");
        }
    }

    class AllLetterListViewListener implements JzgCarChooseMyLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            setMakeSelectGroup(s, "");
        }

    }

    public void setRequestModelCallBack(RequestModelListCallBack requestCallBack) {
        this.mRequestModelListCallBack = requestCallBack;
    }

    /**
     * RequestModelList receives the picked make and whether the 不限 entry was chosen;
     * toReloadMakeList is called from the error view's reload text.
     */
    public interface RequestModelListCallBack {
        void RequestModelList(ChooseStyleMakeModel makeModel, boolean isShowAllModel);
        void toReloadMakeList();
    }

    @Override
    public void onClick(View view) {
        // Only tv_reload is registered with this listener.
        switch (view.getId()) {
            case R.id.tv_reload:
                mRequestModelListCallBack.toReloadMakeList();
                break;
        }
    }
}
