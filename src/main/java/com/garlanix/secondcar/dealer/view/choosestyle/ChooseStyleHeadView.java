/*
 * Shows two grids of filter tags, each with a text label, and reports the chosen option id from
 * each grid through RequestStyleCallBack. showFilterView copies the given lists, hides a grid and
 * its label when its list is empty, restores the select flags from the stored ids, then binds or
 * refreshes the adapters. A tap only updates the two stored ids and calls back; the tags are
 * redrawn when the caller passes lists to showFilterView again. The adapters share the same list
 * objects this view clears and refills, so notifyDataSetChanged shows the new contents.
 */
package com.garlanix.secondcar.dealer.view.choosestyle;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleFilterModel;

import java.util.ArrayList;
import java.util.List;

public class ChooseStyleHeadView extends LinearLayout {

    private BuyCarGridViewInScroll mBiansuGrid, mPailiangGrid;
    private TextView mBiansuText, mPailiangText;

    private MyGridViewAdapter mBiansuAdapter, mPailiangAdapter;

    /**
     * Refilled in place and never replaced, so the adapters sharing them always read the current
     * items.
     */
    private List<ChooseStyleFilterModel> mBiansuList = new ArrayList<>();
    private List<ChooseStyleFilterModel> mPailiangList = new ArrayList<>();

    /**
     * An empty string means no option is chosen in that grid; these ids are what the callback
     * reports.
     */
    private String mBiansuId = "";
    private String mPailiangId = "";

    private RequestStyleCallBack mCallBack;

    public ChooseStyleHeadView(Context context) {
        super(context);
        initView(context);
    }

    public ChooseStyleHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChooseStyleHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View motherView = LayoutInflater.from(context).inflate(R.layout.view_choose_style_head_layout, null);
        mBiansuGrid = motherView.findViewById(R.id.choose_style_head_biansu_grid);
        mPailiangGrid = motherView.findViewById(R.id.choose_style_head_pailiang_grid);
        mBiansuText = motherView.findViewById(R.id.choose_style_head_biansu_text);
        mPailiangText = motherView.findViewById(R.id.choose_style_head_pailiang_text);
        mBiansuGrid.setOnItemClickListener(mOnItemClickListener);
        mPailiangGrid.setOnItemClickListener(mOnItemClickListener);
        addView(motherView);
    }

    /**
     * showFilterType runs before the flags are restored, so a section left empty has already
     * dropped its id; isRestore false deselects every item in a grid whose id is set.
     */
    public void showFilterView(List<ChooseStyleFilterModel> biansuList, List<ChooseStyleFilterModel> pailiangList,boolean isRestore) {
        mBiansuList.clear();
        mPailiangList.clear();
        mBiansuList.addAll(biansuList);
        mPailiangList.addAll(pailiangList);
        showFilterType();
        initShowFilterColor(isRestore);
        showGridView();
    }

    /**
     * Only resets the ids; select flags and the grids keep their state until the next
     * showFilterView.
     */
    public void clearFilterParams() {
        mBiansuId = "";
        mPailiangId = "";
    }

    /**
     * The first call creates each adapter; later calls hand it the same list again and notify it.
     */
    private void showGridView() {
        if (mBiansuAdapter == null) {
            mBiansuAdapter = new MyGridViewAdapter();
            mBiansuAdapter.setmList(mBiansuList);
            mBiansuGrid.setAdapter(mBiansuAdapter);
        } else {
            mBiansuAdapter.setmList(mBiansuList);
            mBiansuAdapter.notifyDataSetChanged();
        }
        if (mPailiangAdapter == null) {
            mPailiangAdapter = new MyGridViewAdapter();
            mPailiangAdapter.setmList(mPailiangList);
            mPailiangGrid.setAdapter(mPailiangAdapter);
        } else {
            mPailiangAdapter.setmList(mPailiangList);
            mPailiangAdapter.notifyDataSetChanged();
        }
    }

    private void initShowFilterColor(boolean isRestore) {
        // With no stored id the select flags arrive as the caller set them; with mBiansuId "3",
        // item ids "1" and "3" and isRestore true, only the second item is selected, and with
        // isRestore false both are cleared.
        if(!TextUtils.isEmpty(mBiansuId)){
            for (int i = 0;i<mBiansuList.size();i++){
                if(mBiansuList.get(i).getId().equals(mBiansuId)&&isRestore){
                    mBiansuList.get(i).setSelect(true);
                } else {
                    mBiansuList.get(i).setSelect(false);
                }
            }
        }
        if(!TextUtils.isEmpty(mPailiangId)){
            for (int i = 0;i<mPailiangList.size();i++){
                if(mPailiangList.get(i).getId().equals(mPailiangId)&&isRestore){
                    mPailiangList.get(i).setSelect(true);
                } else {
                    mPailiangList.get(i).setSelect(false);
                }
            }
        }
    }

    private void showFilterType() {
        // Clearing the id keeps a choice from an earlier, now-absent list out of the next
        // callback.
        if(mBiansuList.size() == 0){
            mBiansuText.setVisibility(GONE);
            mBiansuGrid.setVisibility(GONE);
            mBiansuId = "";
        } else {
            mBiansuText.setVisibility(VISIBLE);
            mBiansuGrid.setVisibility(VISIBLE);
        }
        if(mPailiangList.size() == 0){
            mPailiangText.setVisibility(GONE);
            mPailiangGrid.setVisibility(GONE);
            mPailiangId = "";
        } else {
            mPailiangText.setVisibility(VISIBLE);
            mPailiangGrid.setVisibility(VISIBLE);
        }
    }

    /**
     * 得到当前点击的选项id带入公共方法，查出所有数据
     *
     * @param position
     * @param isBiansu
     */
    private void setTextBg(int position, boolean isBiansu) {
        // Tapping the selected option clears its id and tapping another sets it; only the loop
        // step where i equals position acts.
        if (isBiansu) {
            for (int i = 0; i < mBiansuList.size(); i++) {
                if (position == i) {
                    if(mBiansuList.get(position).isSelect()){
                        mBiansuId = "";
                    } else {
                        mBiansuId = mBiansuList.get(position).getId();
                        // Picking from the first grid also clears the second grid's id, so with a
                        // second-grid id "2" chosen, picking a new first-grid item sends the new
                        // id and "" to the callback.
                        mPailiangId = "";
                    }
                }
            }
        } else {
            for (int i = 0; i < mPailiangList.size(); i++) {
                if (position == i) {
                    if(mPailiangList.get(position).isSelect()){
                        mPailiangId = "";
                    } else {
                        mPailiangId = mPailiangList.get(position).getId();
                    }
                }
            }
        }
        // Always passes true as isRestore; mCallBack must be set before the first tap.
        mCallBack.toReloadStyleList(mBiansuId, mPailiangId,true);
    }

    /**
     * ItemClick
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (adapterView.getId() == R.id.choose_style_head_biansu_grid) {
                setTextBg(position, true);
            } else if (adapterView.getId() == R.id.choose_style_head_pailiang_grid) {
                setTextBg(position, false);
            }
        }
    };

    /**
     * 搜索条件设置Adapter
     */
    private class MyGridViewAdapter extends BaseAdapter {

        /**
         * Holds the list reference passed to setmList, not a copy.
         */
        List<ChooseStyleFilterModel> mList;

        public void setmList(List<ChooseStyleFilterModel> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new tag view on each call and styles it from the model's select flag:
            // blue background and text when selected, white background and dark grey text
            // otherwise.
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_choosestyle_head_tag_layout, null);
            TextView tagText = view.findViewById(R.id.item_chooseStyle_head_tag_text);
            ChooseStyleFilterModel model = mList.get(i);
            tagText.setText(model.getName());
            if(model.isSelect()){
                tagText.setBackgroundResource(R.drawable.bg_blue_style_head_tag);
                tagText.setTextColor(getResources().getColor(R.color.text_blue));
            } else {
                tagText.setBackgroundResource(R.drawable.bg_white_style_head_tag);
                tagText.setTextColor(getResources().getColor(R.color.text_filter_darkgrey));
            }
            return view;
        }
    }

    public interface RequestStyleCallBack {
        /**
         * Either id may be empty, meaning no option is chosen in that grid.
         */
        void toReloadStyleList(String biansuType, String pailiangType,boolean isRestore);
    }

    public void setRequestStyleCallBack(RequestStyleCallBack callBack) {
        mCallBack = callBack;
    }

}
