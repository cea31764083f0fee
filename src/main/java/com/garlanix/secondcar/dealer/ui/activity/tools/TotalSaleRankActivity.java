/*
 * Shows the models in a chosen city ranked by stock, and lets the user open one model or switch
 * city. initAfterOnCreate reads the starting city from the "city" extra and asks the presenter for
 * the top list. The presenter's result comes back through querySuccessfully, which refills
 * rankList, the list the adapter shows. Tapping a row stores it in stockDetailBean and queries
 * that model's current sales. queryCurrentSaleSuccessfully then opens SaleInventoryActivity using
 * stockDetailBean, so the row click must happen before that callback. Picking a city in
 * SelectCityActivity replaces selectCity and reruns the top-list query.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.SelectCitysResult;
import com.garlanix.secondcar.dealer.bean.saleinventory.SaleStockBean;
import com.garlanix.secondcar.dealer.bean.saleinventory.StockDetailBean;
import com.garlanix.secondcar.dealer.callback.SimpleOnItemClickListener;
import com.garlanix.secondcar.dealer.presenter.TotalSaleRankPresenter;
import com.garlanix.secondcar.dealer.ui.activity.common.SelectCityActivity;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.ITotalSaleRankView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TotalSaleRankActivity extends BaseMVPActivity<ITotalSaleRankView, TotalSaleRankPresenter> implements ITotalSaleRankView,
        View.OnClickListener {

    /**
     * Request code used to launch the city picker; onActivityResult matches it.
     */
    private static final int SELECT_CITY_CODE = 1;

    @BindView(R.id.title_middle)
    TextView tvTitle;
    @BindView(R.id.title_right_tv)
    TextView tvCity;

    @BindView(R.id.rvSaleRank)
    RecyclerView rvSaleRank;

    CommonAdapter adapter;

    /**
     * This is the same list object the adapter was built with. It is cleared and refilled, never
     * replaced, so the adapter always sees the current rows.
     */
    private List<StockDetailBean> rankList;
    private CityBean selectCity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_total_sale_rank;
    }

    @Override
    public TotalSaleRankPresenter createPresenter() {
        return new TotalSaleRankPresenter(this);
    }

    @Override
    public void initAfterOnCreate() {
        // The launching Intent must supply a CityBean under "city"; its name and id are used right
        // away.
        selectCity = (CityBean) getIntent().getSerializableExtra("city");
        tvTitle.setText("在售库存查询");
        tvCity.setText(selectCity.name);

        mPresenter.queryTopSale(selectCity.id);
        rankList = new ArrayList<>();
        adapter = new CommonAdapter<StockDetailBean>(this, R.layout.item_total_rank, rankList) {
            @Override
            protected void convert(ViewHolder viewHolder, StockDetailBean item, int position) {
                // Ranks are one-based: position 0 shows "1".
                viewHolder.setText(R.id.tvRankNum, String.valueOf(position + 1));
                // The first three rows get the highlight background and the rest gray, the same
                // rule as the city ranking screen.
                viewHolder.setBackgroundRes(R.id.tvRankNum, position < 3 ? R.drawable.ic_sale_best_rank : R.drawable.ic_sale_rank_gray);
                viewHolder.setText(R.id.tvBrand, item.modelName);
                // Appending "" turns the counts into text for setText.
                viewHolder.setText(R.id.tvMothInventoryCount, item.stock + "");
                viewHolder.setText(R.id.tvCurrentSaleCount, item.onSale + "");
            }
        };
        rvSaleRank.setAdapter(adapter);
        rvSaleRank.setLayoutManager(new LinearLayoutManager(this));
        rvSaleRank.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.setOnItemClickListener(new SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The bounds check ignores a click whose position lies past the current list, such
                // as a stale position after a refill shrank it.
                if (position < rankList.size()) {
                    // Stored in a field because the sale query answers later through
                    // queryCurrentSaleSuccessfully, which needs this model's name.
                    stockDetailBean = rankList.get(position);
                    mPresenter.queryCurrentSale(selectCity.id,stockDetailBean.modelId);
                }
            }

        });
    }

    /**
     * The model from the last tapped row; it is set before each sale query starts.
     */
    private StockDetailBean stockDetailBean;

    @Override
    public void querySuccessfully(List<StockDetailBean> list) {
        // Clearing and adding in place, then notifying, makes the adapter redraw from the same
        // list instance.
        rankList.clear();
        rankList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void queryCurrentSaleSuccessfully(SaleStockBean data) {
        // An empty modelStock shows a toast and stops, while a null modelStock passes on and still
        // opens the detail screen.
        if(data.modelStock!=null&&data.modelStock.size()==0){
            ToastUtil.show(this,"没有查到数据");
            return;
        }
        Intent intent = new Intent(this, SaleInventoryActivity.class);
        // The detail screen gets the city name, the tapped model's name and the whole query result
        // under "sale_data".
        intent.putExtra("city", selectCity.name);
        intent.putExtra("fullName", stockDetailBean.modelName);
        intent.putExtra("sale_data", data);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_tv:
                Intent intent = new Intent(this, SelectCityActivity.class);
                intent.putExtra("flag_mode_key", 134217730);
                startActivityForResult(intent, SELECT_CITY_CODE);
                break;
            case R.id.title_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the city and the list as they are.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case SELECT_CITY_CODE:
                SelectCitysResult selectCitysResult = (SelectCitysResult) data.getSerializableExtra("select_citys_result");
                // The new city is chosen in this order: the explicitly picked city, then a hot
                // city that carries a CityBean, then the location city. If none is set, the
                // previous selectCity stays.
                if (selectCitysResult.city != null) {
                    selectCity = selectCitysResult.city;
                } else if (selectCitysResult.hotCitys != null && selectCitysResult.hotCitys.getCityBean() != null) {
                    selectCity = selectCitysResult.hotCitys.getCityBean();
                } else if (selectCitysResult.locationCity !=null){
                    selectCity = selectCitysResult.locationCity;
                }
                if(selectCity!=null){
                    tvCity.setText(selectCity.name);
                }
                // Queries again for whichever city is now selected, even if it did not change.
                mPresenter.queryTopSale(selectCity.id);
                break;
            default:
                break;
        }
    }
}
