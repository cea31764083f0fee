/*
 * Shows the cars on sale from a precise valuation result, grouped by registration year: one tab
 * per entry in the on-sale list, and up to five cars of the selected entry below the tabs.
 * setCarSourceViewData stores the model, rebuilds the tabs and selects index 0. Each tab click
 * calls setSelectYear with that tab's own index, which recolours the underlines, relabels the tabs
 * and redraws the list. The "more" button shows only when the selected entry has more than five
 * cars. Its click only forwards to the RequestCallBack given through setmCallBack, if one was set.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.valuation.CarSourceListBean;
import com.garlanix.secondcar.dealer.bean.valuation.OnSaleCarSourceBean;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 精准估价 在售车源列表
 */

public class ValuationPreciseCarSourceView extends LinearLayout{


    private LinearLayout mYearContainer;
    private LinearLayout mListContainer;
    private TextView mMoreBtn;
    /**
     * Kept in the same order as mOnSaleCarList, so tab i always belongs to entry i; setSelectYear
     * depends on this to label and colour each tab.
     */
    private List<View> mYearViewList = new ArrayList<>();
    private List<OnSaleCarSourceBean> mOnSaleCarList;
    private RequestCallBack mCallBack;

    public ValuationPreciseCarSourceView(Context context) {
        super(context);
        initView();
    }

    public ValuationPreciseCarSourceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ValuationPreciseCarSourceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_valuation_precise_carsource, this);
        mYearContainer = (LinearLayout)findViewById(R.id.precise_val_carsource_yearContainer);
        mListContainer = (LinearLayout)findViewById(R.id.precise_val_carsource_listContainer);

        mMoreBtn = (TextView)findViewById(R.id.valuation_precise_carsource_more);
        mMoreBtn.setOnClickListener(mOnClickListener);
    }

    private PreciseValuationModel mPreciseValuationModel;
    public void setCarSourceViewData(PreciseValuationModel mPreciseValuationModel)
    {
        this.mPreciseValuationModel = mPreciseValuationModel;
        // The on-sale list needs at least one entry, because showListItem(0) reads index 0 with no
        // size check and throws on an empty list.
        mOnSaleCarList = mPreciseValuationModel.getOnSaleCarSource();
        // The tabs must be built before setSelectYear, which walks mYearViewList to label and
        // colour them.
        setYearData();
        setSelectYear(0);

    }

    private void setYearData()
    {
        // Both the list and the container are cleared, so a repeated call replaces the tabs
        // instead of appending to them.
        mYearViewList.clear();
        mYearContainer.removeAllViews();
        for(int i = 0; i < mOnSaleCarList.size(); i++) {
            // The tab is inflated with no parent, so its XML root layout params are dropped;
            // getYearLayoutParams supplies the width instead.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_valuation_precise_carsource_yearbtn, null);
            view.setLayoutParams(getYearLayoutParams());
            // Each tab gets its own OnYearViewClick holding this loop's index, so a click selects
            // exactly that year.
            view.setOnClickListener(new OnYearViewClick(i).mOnItemClick);
            mYearViewList.add(view);
            mYearContainer.addView(view);
        }
    }

    private void setSelectYear(int selectYearIndex)
    {
        for(int i = 0; i < mYearViewList.size(); i++) {
            TextView mYearText = (TextView)mYearViewList.get(i).findViewById(R.id.precise_val_carsource_yearText);
            View mYearBottom = mYearViewList.get(i).findViewById(R.id.precise_val_carsource_yearbottom);
            // Every tab label is rewritten on each selection from its entry's year plus "年上牌".
            mYearText.setText(mOnSaleCarList.get(i).getYear() + "年上牌");

            // Only the selected tab gets the light blue underline; every other tab is set back to
            // white.
            if(selectYearIndex == i)
            {
                mYearBottom.setBackgroundColor(getResources().getColor(R.color.text_light_blue));
            }
            else
            {
                mYearBottom.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }

        showListItem(selectYearIndex);
    }

    private void showListItem(int index)
    {
        mListContainer.removeAllViews();

        List<CarSourceListBean> carSourceList = new ArrayList<>();
        // The list is capped at five: with 8 cars, indexes 0 to 4 are shown; with 5 or fewer, all
        // of them are shown.
        if(mOnSaleCarList.get(index).getCarSourceList().size() > 5) {
            for (int i = 0; i < 5; i++)
                carSourceList.add(mOnSaleCarList.get(index).getCarSourceList().get(i));
        }
        else
            carSourceList.addAll(mOnSaleCarList.get(index).getCarSourceList());

        for(int i =0; i < carSourceList.size(); i++)
        {
            ValuationPreciseCarSourceListItem mItem = new ValuationPreciseCarSourceListItem(getContext());
            mItem.setItemData(carSourceList.get(i));

            // The last row hides its bottom divider, so no line sits under the final car.
            if(i == carSourceList.size() - 1)
                mItem.setmBottomDividerHide();

            mListContainer.addView(mItem);
        }

        // The same "more than five" test as the cap decides the button: 6 cars shows it, 5 hides
        // it.
        if(isShowMoreBtn(index))
            mMoreBtn.setVisibility(VISIBLE);
        else
            mMoreBtn.setVisibility(GONE);
    }

    private boolean isShowMoreBtn(int index)
    {
        if(mOnSaleCarList.get(index).getCarSourceList().size() > 5)
            return true;
        return false;
    }

    private boolean checkMoreBtnShow()
    {
        // Returns true at the first year entry with more than five cars, and false if none has,
        // including when the list is empty.
        for (int i = 0 ; i < mOnSaleCarList.size(); i++)
        {
            if(mOnSaleCarList.get(i).getCarSourceList().size() > 5)
                return true;
        }
        return false;
    }

    /***********************
     * Year View Item 点击事件
     ************************/
    class OnYearViewClick
    {

        /**
         * The year index this listener selects, fixed at construction.
         */
        int index;

        public OnYearViewClick(int index)
        {
            this.index = index;
        }


        /**
         * Created once per OnYearViewClick instance and calls the enclosing view's setSelectYear
         * with the captured index.
         */
        private OnClickListener mOnItemClick = new OnClickListener() {
            @Override
            public void onClick(View view) {

                setSelectYear(index);
            }
        };
    }

    /****************************
     * 更多按钮点击事件
     ****************************/

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no callback set, a tap on "more" does nothing.
            if(mCallBack != null)
                mCallBack.request();
        }
    };

    private LayoutParams getYearLayoutParams()
    {
        // Width is screen width times 10, then divided by 35 with integer division: a 1080 px
        // screen gives 10800 / 35 = 308 px per tab. Multiplying first keeps more precision than
        // dividing first.
        int width = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 10 / 35;
        return new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setmCallBack(RequestCallBack mCallBack)
    {
        this.mCallBack = mCallBack;
    }

    /**
     * Implemented by the caller; request() is called each time the "more" button is tapped.
     */
    public interface  RequestCallBack
    {
        void request();
    }
}
