/*
 * Shows cities ranked by how many units of one model are on sale, using only data passed in the
 * launching Intent. The "rank_data" extra must hold an ArrayList of StockBean, and its order sets
 * the ranks. The "fullName" extra supplies the model name for the header. initAfterOnCreate runs
 * after the views are bound and wires the adapter over that list. The back button finishes the
 * activity.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.saleinventory.StockBean;
import com.garlanix.secondcar.dealer.presenter.SaleRankPresenter;
import com.garlanix.secondcar.dealer.view.ISaleRankView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class SaleRankViewActivity extends BaseMVPActivity<ISaleRankView, SaleRankPresenter> implements ISaleRankView,
        View.OnClickListener {


    /**
     * Intent extra key under which callers pass the ranked list.
     */
    public static final String RANK_DATA = "rank_data";

    @BindView(R.id.title_middle)
    TextView tvTitle;
    @BindView(R.id.tvBrand)
    TextView tvBrand;
    @BindView(R.id.rvSaleRank)
    RecyclerView rvSaleRank;

    CommonAdapter<StockBean> adapter;

    @Override
    public SaleRankPresenter createPresenter() {
        return new SaleRankPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sale_rank;
    }

    @Override
    public void initAfterOnCreate() {
        tvTitle.setText("全国在售排行");
        tvBrand.setText(String.format("%s 全国在售排行",getIntent().getStringExtra("fullName")));
        // This is an unchecked cast; the list is shown as received, with no sorting or copying
        // here.
        ArrayList<StockBean> rankData = (ArrayList<StockBean>) getIntent().getSerializableExtra(RANK_DATA);
        adapter = new CommonAdapter<StockBean>(this, R.layout.item_rank, rankData) {
            @Override
            protected void convert(ViewHolder viewHolder, StockBean item, int position) {
                // position is zero-based, so the first row displays "1".
                viewHolder.setText(R.id.tvRankNum, String.valueOf(position + 1));
                // Positions 0 to 2 (ranks 1 to 3) get the highlight background and later rows the
                // gray one; for example, position 3 shows "4" on gray.
                viewHolder.setBackgroundRes(R.id.tvRankNum, position < 3 ? R.drawable.ic_sale_best_rank : R.drawable.ic_sale_rank_gray);
                viewHolder.setText(R.id.tvCity, String.format("%s市", item.cityName));
                // Because onSale is formatted with %d, it must be an integral value, or
                // String.format throws.
                viewHolder.setText(R.id.tvCurrentSaleCount, String.format("%d在售", item.onSale));
            }
        };
        rvSaleRank.setAdapter(adapter);
        rvSaleRank.setLayoutManager(new LinearLayoutManager(this));
        rvSaleRank.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onClick(View v) {
        // Only title_left is handled; clicks from any other id do nothing.
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;

        }
    }



}
