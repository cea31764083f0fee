/*
 * Shows a pop-up panel for picking a car style: a gearbox and displacement filter header sits
 * above an expandable list of styles grouped by year, and a retry view replaces the list when
 * loading fails. The host supplies data through showStyleListView or showNetErrorView. It gets
 * back, search, reload and selection events through ChooseStyleViewCallBack, which must be set
 * before any of those events fire. A filter change in the header clears the remembered selection,
 * asks the host to reload and stores a flag that the next list display passes to the header and
 * then clears. setStyleChildSelect marks items only after a list has been shown, because it
 * indexes the lists and adapter filled by showStyleListData.
 */
package com.garlanix.secondcar.dealer.view.choosestyle;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleGroupModel;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleModel;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleResult;
import com.garlanix.secondcar.dealer.ui.adapter.choosestyle.ChooseStyleExAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车型pop弹出View
 */

public class ChooseStyleView extends LinearLayout {
    private LinearLayout mTitleTransparentView;//标题透明点击View
    private LinearLayout mErrorLinearLayout;//失败状态Layout
    private LinearLayout mListLinearLayout;//列表状态联动Layout
    private NetErrorView mNetErrorView;//失败状态View
    private ExpandableListView mStyleExListView;//车型列表
    private ChooseStyleHeadView mHeadView;// 车型筛选表头View
    private ChooseStyleResult mStyleResult;//车型数据实体
    private ChooseStyleExAdapter mExAdapter;//当前Adapter

    private ChooseStyleViewCallBack mStyleViewCallBack;
    /**
     * Set by the header's filter callback and used once by showStyleListData, which hands it to
     * the header and then resets it to false.
     */
    private boolean isFreshStyle = false;//是否需要刷新车型列表
    /**
     * Both positions at -1 mean nothing is marked; setItemSelectPosition unmarks an old item only
     * when both are valid, and a filter change resets both.
     */
    private int mSelectGroupPosition = -1;//已经选择的Group位置
    private int mSelectChildPosition = -1;//已经选择的Child位置

    public ChooseStyleView(Context context) {
        super(context);
        initView(context);
    }

    public ChooseStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChooseStyleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent, so the XML root's layout params are dropped and must be set
        // by hand before addView at the end of this method.
        View mView = LayoutInflater.from(context).inflate(R.layout.choose_carmake_style_pop_layout, null);
        mView.findViewById(R.id.choose_carmake_style_pop_back).setOnClickListener(mOnClickListener);
        mView.findViewById(R.id.choose_carmake_style_pop_search).setOnClickListener(mOnClickListener);
        mStyleExListView = (ExpandableListView) mView.findViewById(R.id.choose_carmake_style_pop_exListView);
        mStyleExListView.setOnChildClickListener(mOnChildItemClick);
        mStyleExListView.setGroupIndicator(null);//去除分组指示标志
        // Returning true consumes group taps so groups cannot be collapsed; together with
        // showStyleListData expanding every group, all year groups stay open.
        mStyleExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        mHeadView = new ChooseStyleHeadView(context);
        // The header is added here, before any adapter is set in showStyleListData, which older
        // list view versions require.
        mStyleExListView.addHeaderView(mHeadView);//添加车型筛选


        mHeadView.setRequestStyleCallBack(mRequestStyleCallBack);

        mErrorLinearLayout = (LinearLayout) mView.findViewById(R.id.choose_carmake_style_pop_errorLayout);
        mListLinearLayout = (LinearLayout) mView.findViewById(R.id.choose_carmake_style_pop_ListLayout);
        mTitleTransparentView = (LinearLayout) mView.findViewById(R.id.choose_carmake_style_transparent);

        mNetErrorView = (NetErrorView) mView.findViewById(R.id.choose_carmake_style_pop_errorView);
        // An empty message keeps the error text defined in the layout.
        mNetErrorView.setEmptyViewType(NetErrorView.EmptyViewType.NetError, "");
        mNetErrorView.setmReLoadDataCallBack(new NetErrorView.ReLoadDataCallBack() {
            @Override
            public void toReloadData() {//去重新请求车型数据
                // Retry asks the host for the list with empty gearbox and displacement and no
                // loading dialog.
                mStyleViewCallBack.toReloadStyleList("", "", false);//再次请求车型列表
            }
        });


        mView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        addView(mView);
    }

    /**
     * 显示车型列表数据
     * @param mStyleResult
     */
    public void showStyleListView(ChooseStyleResult mStyleResult) {
        this.mStyleResult = mStyleResult;
        // The error layout and list layout are toggled as a pair so only one is ever visible.
        mErrorLinearLayout.setVisibility(View.GONE);
        mListLinearLayout.setVisibility(View.VISIBLE);
        showStyleListData();
    }

    /**
     * 设置当前点击车型的选中
     *
     * @param groupPosition
     * @param childPosition
     */
    private void setItemSelectPosition(int groupPosition, int childPosition) {
        // Unmarks the previous item first; for example, selecting (1,2) and then (0,3) clears item
        // (1,2) before marking (0,3), so at most one item carries the mark.
        if (mSelectGroupPosition != -1 && mSelectChildPosition != -1) {
            mStyleItemList.get(mSelectGroupPosition).get(mSelectChildPosition).setSelect(false);
        }
        mStyleItemList.get(groupPosition).get(childPosition).setSelect(true);
        mSelectGroupPosition = groupPosition;
        mSelectChildPosition = childPosition;
        // Redraws the rows so the changed marks appear.
        mExAdapter.notifyDataSetChanged();
    }

    /**
     * 选择当前的车型
     *
     * @param styleId
     */
    public void setStyleChildSelect(String styleId) {
        // An empty or null id only scrolls to the first group and marks nothing.
        if (TextUtils.isEmpty(styleId)) {
            mStyleExListView.setSelectedGroup(0);
        } else {
            // Scans every group and child; each match is marked and scrolled to, and because
            // marking unmarks the previous one, with duplicate ids only the last match stays
            // marked.
            for (int i = 0; i < mStyleItemList.size(); i++) {
                for (int j = 0; j < mStyleItemList.get(i).size(); j++) {
                    if (styleId.equals(mStyleItemList.get(i).get(j).getId())) {
                        setItemSelectPosition(i, j);
                        mStyleExListView.setSelectedChild(i, j, false);
                    }
                }
            }
        }
    }

    /**
     * 隐藏标题透明点击View
     */
    public void hideTitleTransparentView() {
        mTitleTransparentView.setVisibility(GONE);
    }

    /**
     * 重置筛选参数
     */
    public void clearChooseFilter() {
        if (mHeadView != null) {
            mHeadView.clearFilterParams();
        }
    }

    /**
     * 没有网络显示不同的布局
     */
    public void showNetErrorView() {
        mErrorLinearLayout.setVisibility(View.VISIBLE);
        mListLinearLayout.setVisibility(View.GONE);
    }

    /**
     * 展示车型数据
     */
    private void showStyleListData() {
        //顶部筛选
        mHeadView.showFilterView(mStyleResult.getGearBoxList(), mStyleResult.getDisplacementList(), isFreshStyle);
        // Cleared right after the header has used it, so later displays without a filter change
        // pass false.
        isFreshStyle = false;
        //底部车型
        mStyleGroupList.clear();
        mStyleItemList.clear();
        // Builds two parallel lists: index i of the group list names the year group whose styles
        // are at index i of the item list, e.g. three year groups give three titles and three
        // style lists; no year groups give an empty list.
        for (int i = 0; i < mStyleResult.getYearGroupList().size(); i++) {
            mStyleGroupList.add(mStyleResult.getYearGroupList().get(i).getGroupName());
            mStyleItemList.add(mStyleResult.getYearGroupList().get(i).getStyleList());
        }
        // A new adapter is built on every display over the freshly filled lists.
        mExAdapter = new ChooseStyleExAdapter(getContext(), mStyleGroupList, mStyleItemList);
        mStyleExListView.setAdapter(mExAdapter);
        // Expands every group, since group taps are blocked and could not open them.
        for (int i = 0; i < mStyleGroupList.size(); i++) {
            mStyleExListView.expandGroup(i);
        }
    }

    public void setChooseStyleViewCallBack(ChooseStyleViewCallBack styleViewCallBack){
        this.mStyleViewCallBack = styleViewCallBack;
    }

    /**
     * 点击选择车型条目
     */
    private ExpandableListView.OnChildClickListener mOnChildItemClick = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // Uses the same indices on both parallel lists, and copies the group name into the
            // model so the host receives the year group with the style.
            ChooseStyleModel styleModel = mStyleItemList.get(groupPosition).get(childPosition);
            styleModel.setStyleGroupName(mStyleGroupList.get(groupPosition));
            mStyleViewCallBack.setReturnStyleInfo(styleModel);
            // Returning false leaves the tap to the list's default handling.
            return false;
        }
    };

    /**
     * 切换排量，变速箱刷新车型的回调
     */
    private ChooseStyleHeadView.RequestStyleCallBack mRequestStyleCallBack = new ChooseStyleHeadView.RequestStyleCallBack() {
        @Override
        public void toReloadStyleList(String gearBox, String displacement, boolean isFreshStyle) {
            //初始化选择的车型
            mSelectGroupPosition = -1;
            // Both indices are reset because the reload replaces the lists, and old positions
            // could unmark an item at the wrong place or outside the new lists.
            mSelectChildPosition = -1;
            // The host is always asked without a loading dialog; the header's flag is kept for the
            // next list display instead.
            mStyleViewCallBack.toReloadStyleList(gearBox, displacement,false);
            ChooseStyleView.this.isFreshStyle = isFreshStyle;
        }
    };

    /**
     * Parallel to mStyleItemList: group titles by index, rebuilt on each showStyleListData.
     */
    private List<String> mStyleGroupList = new ArrayList<>();//车型标题数据
    private List<List<ChooseStyleModel>> mStyleItemList = new ArrayList<>();//车型列表数据

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on the view id; both ids are registered in initView.
            switch (v.getId()) {
                case R.id.choose_carmake_style_pop_back://返回上一层
                    mStyleViewCallBack.setStyleViewGone();
                    break;
                case R.id.choose_carmake_style_pop_search://去搜索
                    mStyleViewCallBack.toChooseMakeSearchActivity();
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * Implemented by the host to handle closing, searching, reloading and the chosen style.
     */
    public interface ChooseStyleViewCallBack{
        void setStyleViewGone();
        void toChooseMakeSearchActivity();
        /**
         * Calls from this view always pass false for needLoadingDialog.
         */
        void toReloadStyleList(String gearBox, String displacement,boolean needLoadingDialog);
        void setReturnStyleInfo(ChooseStyleModel chooseStyleModel);
    }
}
