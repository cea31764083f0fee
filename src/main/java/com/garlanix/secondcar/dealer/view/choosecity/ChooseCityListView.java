/*
 * Shows cities in an expandable list with an always-open hot-city group followed by one group per
 * initial letter, plus a side letter index that jumps to a group. City data comes from the static
 * chooseCityList, which getCityModelList must fill before any instance is built, because every
 * constructor runs showCityList at once. showCityList rebuilds the static group and item lists,
 * which stay index-aligned: group 0 holds hot cities and groups 1 to 22 follow the titles order.
 * Tapping a city looks it up by group and child position in those lists and passes it to the
 * ChooseCityViewCallBack.
 */
package com.garlanix.secondcar.dealer.view.choosecity;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.garlanix.pricechange.phone.JzgCarChooseMyLetterListView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.choosecity.ChooseCity;
import com.garlanix.secondcar.dealer.bean.choosecity.ListBean;
import com.garlanix.secondcar.dealer.ui.adapter.choosecity.ChooseCityViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityListView extends LinearLayout {

    private ExpandableListView mExListView;
    private JzgCarChooseMyLetterListView mLetterListView;
    private ChooseCityViewAdapter mAdapter;
    private ChooseCityViewCallBack mCityViewCallBack;

    /**
     * Static, so every instance shares them; mGroupList.get(n) is the header for the cities in
     * mItemList.get(n).
     */
    private static List<String> mGroupList = new ArrayList<>();
    private static List<List<ListBean>> mItemList = new ArrayList<>();
    /**
     * Each outer entry carries a list of cities, and only those inner cities are read.
     */
    private static List<ChooseCity.ListBeanX> chooseCityList;

    public ChooseCityListView(Context context) {
        super(context);
        initView(context);
    }

    public ChooseCityListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChooseCityListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with no parent and attached through addView at the end of initView.
        View motherView = LayoutInflater.from(context).inflate(R.layout.view_choose_city_listview, null);
        mExListView = motherView.findViewById(R.id.view_choose_city_exListView);
        mLetterListView = motherView.findViewById(R.id.view_choose_city_letterList);
        mLetterListView.setOnTouchingLetterChangedListener(new CityLetterListViewListener());
        // mOnChildItemClick is a field initializer, so it is already set when a constructor body
        // calls initView.
        mExListView.setOnChildClickListener(mOnChildItemClick); // 子条目监听
        mExListView.setGroupIndicator(null);
        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true marks the click as handled, so ExpandableListView skips its
                // default expand or collapse toggle.
                return true;
            }
        }); // 分组也不允许收起

        showCityList();

        addView(motherView);
    }

    /*
     * 解析list分类放入expandable中
     * */
    public void showCityList() {
        // Clearing first makes a repeated call replace the groups instead of appending to them.
        mGroupList.clear();
        mItemList.clear();
        // 组标签，对应表头
        String[] titles = {"A", "B", "C", "D", "E", "F", "G", "H", "J", "K",
                "L", "M", "N", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"};
        // The hot header is added before the 22 letters so it sits at group 0, matching where the
        // index entry 热 jumps.
        mGroupList.add("热门城市");
        // The side index: the hot entry "热", then these letters.
        mLetterListView.needHeader(true, titles);
        // get data
        List<List<ListBean>> childList = new ArrayList<>();
        List<ListBean> hotList = new ArrayList<>();
        // 子条目进行分类
        for (int i = 0; i < titles.length; i++) {
            List<ListBean> secondList = new ArrayList<>();
            // Every city is visited once per letter, so the nested loops make 22 passes over all
            // cities.
            for (int j = 0; j < chooseCityList.size(); j++) {
                for (int k = 0; k < chooseCityList.get(j).getList().size(); k++) {
                    ListBean chooseCity = chooseCityList.get(j).getList().get(k);
                    // Hot cities are gathered only in the first pass so each is added once; a hot
                    // city also stays in its letter group, so a hot city in group B appears in
                    // group 0 and group 2.
                    if (i == 0 && chooseCity.getIsHotCity() == 1) {
                        hotList.add(chooseCity);
                    }
                    // The match is exact, so a groupName not among titles, such as I, falls into
                    // no letter group.
                    if (chooseCity.getGroupName().equals(titles[i])) {
                        secondList.add(chooseCity);
                    }
                }
            }
            Log.d("hotList", hotList.toString());
            // 添加组标签、组字条目
            mGroupList.add(titles[i]);
            // A letter with no cities still gets a header and an empty child list, which keeps
            // indexes aligned with mGroupList.
            childList.add(secondList);
        }
        // 添加所有数据
        mItemList.add(hotList);
        mItemList.addAll(childList);

        // The call from initView creates the adapter; later calls reuse it with the rebuilt lists.
        if (mAdapter == null) {
            mAdapter = new ChooseCityViewAdapter(getContext(), mGroupList, mItemList);
            mExListView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(mGroupList, mItemList);
            mAdapter.notifyDataSetChanged();
        }

        // 展开ListView
        for (int i = 0; i < mGroupList.size(); i++) {
            mExListView.expandGroup(i);
        }
    }

    private List<ListBean> sortHotCityList(List<ListBean> list) {
        List<ListBean> newList = new ArrayList<>();
        int length = list.size();
        for (int i = 0; i < length; i++) {
            for (int j = 0; j < list.size(); j++) {
                newList.add(list.get(j));
                list.remove(j);
            }
        }
        return newList;
    }

    /**
     * Must run before a ChooseCityListView is built; the list is kept by reference and read on
     * each showCityList.
     */
    public static void getCityModelList(List<ChooseCity.ListBeanX> list) {
        chooseCityList = list;
    }

    //子条目监听事件
    private ExpandableListView.OnChildClickListener mOnChildItemClick = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // Group 0 reads from the hot cities, any other group from the letter at
            // titles[groupPosition - 1]; the callback must already be set.
            ListBean model = mItemList.get(groupPosition).get(childPosition);
            mCityViewCallBack.setReturnStyleInfo(model);
            return false;
        }
    };

    /*
     * listview touchlistener
     * */
    class CityLetterListViewListener implements JzgCarChooseMyLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            if (mGroupList != null && mGroupList.size() > 0) {
                for (int i = 0; i < mGroupList.size(); i++) {
                    // 热 has no group header of its own, so it selects the hot group at position 0.
                    if (s.equals("热")) {
                        mExListView.setSelectedGroup(0);
                    }
                    // A letter selects the group with the same header; C, for example, is at
                    // position 3 after the hot group, A and B.
                    if (s.equals(mGroupList.get(i))) {
                        mExListView.setSelectedGroup(i);
                    }
                }
            }
        }
    }

    public void setChooseCityViewCallBack(ChooseCityViewCallBack callBack) {
        mCityViewCallBack = callBack;
    }

    /**
     * Receives the city the user tapped.
     */
    public interface ChooseCityViewCallBack {
        void setReturnStyleInfo(ListBean listBean);
    }
}
