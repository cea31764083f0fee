/*
 * Shows a ranked list of cities with how many cars each has on sale. setRankingViewData stores the
 * model and rebuilds the container with one inflated row per StockModelRankingBean. Rows are
 * numbered from 1, the badge turns grey from rank 4 on, and the divider under the last row is
 * hidden.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.StockModelRankingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 在售数量
 *
 */
public class ValuationPreciseRankingView extends LinearLayout {

    private LinearLayout mItemContainer;
    private List<StockModelRankingBean> mItemList;
    private PreciseValuationModel mPreciseValuationModel;

    public ValuationPreciseRankingView(Context context) {
        super(context);
        initView();
    }

    public ValuationPreciseRankingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout at once, so the container lookup on
        // the next line finds its view; both constructors depend on it.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_valuation_precise_sellranking, this);
        mItemContainer = (LinearLayout) findViewById(R.id.valuation_precise_ranking_cntainer);
    }

    public void setRankingViewData(PreciseValuationModel preciseValuationModel) {
        mPreciseValuationModel = preciseValuationModel;
        initItemData();
    }

    private void initItemData() {
        if (mItemList == null) {
            mItemList = new ArrayList<>();
        }
        // Clearing both the list and the container first makes each call replace the rows instead
        // of adding to them; an empty ranking leaves the container empty.
        mItemList.clear();
        mItemContainer.removeAllViews();
        // The model and its ranking list must be non-null here, or this line throws.
        mItemList.addAll(mPreciseValuationModel.getStockModelRanking());

        for (int i = 0; i < mItemList.size(); i++) {
            // Only the last index passes false: with three items, rows 1 and 2 keep their divider
            // and row 3 hides it.
            if (i == mItemList.size() - 1) {
                mItemContainer.addView(getItemView(i, false));
            } else {
                mItemContainer.addView(getItemView(i, true));
            }
        }
    }

    private View getItemView(int i, boolean isShow) {
        StockModelRankingBean model = mItemList.get(i);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_widget_valuation_precise_sellranking, null);
        TextView textView = (TextView) view.findViewById(R.id.item_precise_val_ranking_text);
        TextView textCity = (TextView) view.findViewById(R.id.item_precise_val_ranking_city);
        TextView textNum = (TextView) view.findViewById(R.id.item_precise_val_ranking_sellnumber);
        View divider = view.findViewById(R.id.item_precise_val_ranking_divider);
        int count = i + 1;
        // Rank is index plus one, so index 3 (rank 4) and later get the grey background while
        // ranks 1 to 3 keep the layout's own.
        if (count > 3) {
            textView.setBackgroundResource(R.drawable.fill_huijp_grey);
        }
        textView.setText(count + "");
        textCity.setText(model.getCityName() + "市");
        textNum.setText(model.getOnSale() + "在售");
        if (!isShow) {
            divider.setVisibility(GONE);
        }
        return view;
    }
}
