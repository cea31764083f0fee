/*
 * Shows a paged list of car-source entries in a list with pull-to-refresh and load-more, loading
 * each page through CarDealerSellCarListPresenter. initAfterOnCreate builds the list and requests
 * the first page. onRefresh resets pageIndex to 1 and onLoadMore requests the next page, both
 * tagged PAGE_LIST. onSuccess empties datas on page 1, appends the returned list and advances
 * pageIndex. stopLoading closes the refresh or load-more spinner depending on pageIndex. Item
 * clicks and onError are empty.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.CarDealerSellCarListPresenter;
import com.garlanix.secondcar.dealer.ui.adapter.buyandsell.SellCarAdapter;
import com.garlanix.secondcar.dealer.view.IHomeView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class CarDealerSellCarFragment extends BaseMVPFragment<IHomeView, CarDealerSellCarListPresenter> implements IHomeView<Number, PlatformCarResouceBean>, XRecyclerView.LoadingListener, MultiItemTypeAdapter.OnItemClickListener, ErrorView.OnErrorListener {



    /**
     * The adapter receives this exact list object. Rows are cleared and added in place and the
     * field is never replaced.
     */
    private List<PlatformCarResouceBean.ListBean> datas = new ArrayList<>();
    private SellCarAdapter mSellCarAdapter;

    @Override
    protected CarDealerSellCarListPresenter createPresenter() {
        return new CarDealerSellCarListPresenter(new WeakReference<IHomeView>(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_dealer_sell_car;
    }

    /**
     * Tag passed to getSellPageList and checked in the callbacks to pick out page-list responses.
     */
    public static final int PAGE_LIST = 0;
    @BindView(R.id.xrecyclerview)
    XRecyclerView mXRecyclerview;

    /**
     * Next page to request, starting at 1. onRefresh sets it back to 1 and each successful page
     * adds one.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;

    public static CarDealerSellCarFragment getInstance() {
        return new CarDealerSellCarFragment();
    }

    @Override
    protected void initAfterOnCreate() {


        initRecyclorView();
        mPresenter.getSellPageList(PAGE_LIST, getParams(),false);


    }

    @Override
    public void onError() {

    }

    @Override
    public void onLoadMore() {
        mPresenter.getSellPageList(PAGE_LIST, getParams(),false);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // The reset must come before getParams, which copies pageIndex into the request at call
        // time.
        mPresenter.getSellPageList(PAGE_LIST, getParams(),false);
    }

    @Override
    public void onFailure(Number what, String error) {
        showError(error);
        // A failure closes the spinner but leaves pageIndex unchanged, so the next load-more
        // requests the same page.
        if (what.intValue() == PAGE_LIST) {
            stopLoading();
        }
    }

    @Override
    public void onSuccess(Number what, PlatformCarResouceBean data) {
        // Called before pageIndex++, so the first page ends the refresh spinner and later pages
        // end the load-more spinner.
        stopLoading();
        if (what.intValue() == PAGE_LIST) {
            // For example, a refresh result at pageIndex 1 replaces all rows, while a result at
            // pageIndex 2 is appended after the first ten.
            if (pageIndex == 1) {
                datas.clear();
            }
            datas.addAll(data.getList());
            if (mSellCarAdapter != null) {
                mSellCarAdapter.notifyDataSetChanged();
            }
            // Once page 1 is in, pageIndex is 2 and the next onLoadMore fetches page 2.
            pageIndex++;
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Runs before the first request. Rows that arrive while mSellCarAdapter is null are still
     * stored in datas, but the list is not notified.
     */
    private void initRecyclorView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mXRecyclerview.setLayoutManager(layoutManager);

        mSellCarAdapter = new SellCarAdapter(getActivity(), R.layout.list_item_sell_car, datas);

        mXRecyclerview.setAdapter(mSellCarAdapter);
        mXRecyclerview.setRefreshProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setLoadingMoreProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setPullRefreshEnabled(true);
        mXRecyclerview.setLoadingMoreEnabled(true);
        mXRecyclerview.setLoadingListener(this);
    }

    /**
     * Puts pageIndex and pageSize (10) in as strings, then returns the map produced by
     * RequestParameterBuilder.encryptParams for the presenter.
     */
    private Map<String, String> getParams() {
        Map params = new HashMap();

        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");

        return RequestParameterBuilder.encryptParams(params);
    }

    private void stopLoading() {
        if (mXRecyclerview == null) {
            return;
        }
        // pageIndex still names the page that was just requested, because onSuccess increments it
        // only after this call.
        if (pageIndex == 1) {
            mXRecyclerview.refreshComplete();
        } else {
            mXRecyclerview.loadMoreComplete();
        }
    }
}
