/*
 * Shows the stock rows for one StockBean and reports their summed on-sale and stock counts to the
 * host SaleInventoryActivity. newInstance stores the bean in the arguments, and initAfterOnCreate
 * reads it back and builds the list. The request in onActivityCreated uses that bean, fills the
 * adapter and totals the counts. The totals are pushed to the host when the data arrives while
 * this page is visible, or later when the page becomes visible. An outside scroll listener is
 * attached at setup and also driven by scrollRecyclerView.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseFragment;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.saleinventory.StockBean;
import com.garlanix.secondcar.dealer.bean.saleinventory.StockDetailBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.ui.activity.tools.SaleDetailActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.SaleInventoryActivity;
import com.garlanix.secondcar.dealer.ui.adapter.InventoryAdapter;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;
import java.util.Map;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InventoryFragment extends BaseFragment {
    @BindView(R.id.rvInventory)
    RecyclerView rvInventory;
    /**
     * Tapping a row opens SaleDetailActivity with that row's StockDetailBean as the "data" extra.
     */
    InventoryAdapter<StockDetailBean> inventoryAdapter;
    /**
     * Added to the list only if it is set before initAfterOnCreate runs; setting it later only
     * affects scrollRecyclerView.
     */
    private RecyclerView.OnScrollListener mListener;
    LinearLayoutManager mLinearLayoutManager;
    private StockBean stockBean;
    /**
     * The value -1 means no response has arrived yet, so setStyleSaleInfo pushes nothing while
     * both counts are still negative.
     */
    private int onSale = -1;
    private int stock = -1;

    public static InventoryFragment newInstance(StockBean stockBean) {
        InventoryFragment fragment = new InventoryFragment();
        Bundle args = new Bundle();
        // Read back under the same "data" key in initAfterOnCreate.
        args.putSerializable("data", stockBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the case where data loaded while the page was hidden: the stored totals are shown
        // once the page becomes visible.
        if (isVisibleToUser) {
            setStyleSaleInfo();
        }
    }

    private void setStyleSaleInfo() {
        // The getActivity check covers visibility changes before the fragment is attached; the
        // host must be a SaleInventoryActivity or the cast fails.
        if ((onSale >= 0 || stock >= 0) && getActivity() != null) {
            ((SaleInventoryActivity) getActivity()).setStyleSaleInfo(onSale, stock);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inventory;
    }

    @Override
    protected void initAfterOnCreate() {
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        rvInventory.setLayoutManager(mLinearLayoutManager);
        rvInventory.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        inventoryAdapter = new InventoryAdapter<>(getContext());
        rvInventory.setAdapter(inventoryAdapter);
        if (mListener != null) {
            rvInventory.addOnScrollListener(mListener);
        }
        stockBean = (StockBean) getArguments().getSerializable("data");
        inventoryAdapter.setOnItemClickListener(new InventoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                CountClickTool.onEvent(getContext(), "inventory_query_detail");
                StockDetailBean stockDetailBean = inventoryAdapter.getItem(position);
                Intent intent = new Intent(getContext(), SaleDetailActivity.class);
                intent.putExtra("data", stockDetailBean);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        queryStockSaleInfo();
    }

    private void queryStockSaleInfo() {
        // Relies on stockBean having already been read from the arguments in initAfterOnCreate.
        Map<String, String> parameter = RequestParameterBuilder.builder()
                .putParameter("cityId", stockBean.cityId)
                .putParameter("modelId", stockBean.modelId)
                .putParameter("gearBox", stockBean.gearBox)
                .putParameter("displancement", stockBean.displacement)
                .build();
        ApiManager.getApiServer().queryStockSaleInfo(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<List<StockDetailBean>>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<BaseResponse<List<StockDetailBean>>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return InventoryFragment.this;
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<StockDetailBean>> response) {
                        // A null list leaves the adapter unchanged and both counts at -1. An empty
                        // list sets both counts to 0, and 0,0 is still pushed to the host.
                        if (response.data != null) {
                            inventoryAdapter.setData(response.data);
                            onSale = 0;
                            stock = 0;
                            // For example, rows with onSale 2 and 3 and stock 5 and 1 end with
                            // onSale 5 and stock 6.
                            for (StockDetailBean stockDetailBean : response.data) {
                                onSale += stockDetailBean.onSale;
                                stock += stockDetailBean.stock;
                            }
                            // Hidden pages keep their totals until setUserVisibleHint(true) pushes
                            // them.
                            if (getUserVisibleHint()) {
                                setStyleSaleInfo();
                            }
                        }
                    }
                });
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        this.mListener = listener;
    }

    public void scrollRecyclerView(int dy) {
        // All items already visible: the list cannot scroll, so notify the listener directly
        if (mLinearLayoutManager.findFirstVisibleItemPosition() == 0 &&
                mLinearLayoutManager.findLastVisibleItemPosition() ==
                        mLinearLayoutManager.getItemCount() - 1) {
            // The dy of -1 is reported to the listener as an upward scroll.
            mListener.onScrolled(rvInventory, 0, -1);
        } else {
            // Puts item 0 at the top, shifted by dy pixels.
            mLinearLayoutManager.scrollToPositionWithOffset(0, dy);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host's listener once the fragment leaves its activity.
        mListener = null;
    }
}
