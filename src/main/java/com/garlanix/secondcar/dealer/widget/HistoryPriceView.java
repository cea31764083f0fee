/*
 * Lists a car's past trades in a NoScrollRecyclerView. Each constructor inflates the layout into
 * this view and sets up a vertical layout manager, so setData can be called right away. setData
 * binds each CarHistoryPriceVo to four TextViews in an item row.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.valuation.CarHistoryPriceVo;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class HistoryPriceView extends LinearLayout{
    private NoScrollRecyclerView noScrollRecyclerView;

    public HistoryPriceView(Context context) {
        super(context);
        initView(context);
    }

    public HistoryPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HistoryPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the layout directly, which is why findViewById
        // works on the next line.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_history_price_part,this);
        noScrollRecyclerView = (NoScrollRecyclerView) findViewById(R.id.nsrv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        noScrollRecyclerView.setLayoutManager(linearLayoutManager);
    }

    public void setData(List<CarHistoryPriceVo> data) {
        // Each call builds a new adapter, which replaces the rows from any previous call rather
        // than adding to them.
        HistoryPriceAdapter historyPriceAdapter = new HistoryPriceAdapter(getContext(), R.layout.item_history_price, data);
        noScrollRecyclerView.setAdapter(historyPriceAdapter);
    }

    private class HistoryPriceAdapter extends CommonAdapter<CarHistoryPriceVo> {

        public HistoryPriceAdapter(Context context, int layoutId, List<CarHistoryPriceVo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, CarHistoryPriceVo o) {
            // Each row shows the publish date, the buy date, the mileage and the price.
            holder.setText(R.id.tvTradeTime, o.getPublishDate());
            holder.setText(R.id.tvOnPlateTime, o.getBuyCarDate());
            // Mileage and price get a 万 suffix, e.g. a price of 8.6 shows as "8.6万".
            holder.setText(R.id.tvDistance, o.getMileage() + "万");
            holder.setText(R.id.tvTradePrice, o.getPrice() + "万");
        }
    }
}
