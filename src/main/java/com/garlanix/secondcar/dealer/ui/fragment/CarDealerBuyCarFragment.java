/*
 * Shows a paged list of buy-car entries in a list that supports pull-to-refresh and load-more,
 * fetching each page through the presenter. initAfterOnCreate builds the list and requests the
 * first page. onRefresh restarts at page 1 and onLoadMore asks for the next page, and both use the
 * PAGE_LIST tag. onSuccess clears the rows on page 1, appends new rows and advances pageIndex.
 * stopLoading reads pageIndex to decide which spinner to close. Item clicks and onError do
 * nothing.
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
import com.garlanix.secondcar.dealer.bean.BuyCarBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.BuyCarCustomerListPresenter;
import com.garlanix.secondcar.dealer.ui.adapter.buyandsell.BuyCarAdapter;
import com.garlanix.secondcar.dealer.view.IHomeView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class CarDealerBuyCarFragment extends BaseMVPFragment<IHomeView, BuyCarCustomerListPresenter> implements IHomeView<Number, BuyCarBean>, XRecyclerView.LoadingListener, MultiItemTypeAdapter.OnItemClickListener, ErrorView.OnErrorListener {
    @Override
    protected BuyCarCustomerListPresenter createPresenter() {
        return new BuyCarCustomerListPresenter(new WeakReference<IHomeView>(this));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_dealer_buy_car;
    }


    /**
     * Request tag passed to the presenter and compared in onSuccess and onFailure to recognise
     * page-list results.
     */
    public static final int PAGE_LIST = 0;
    @BindView(R.id.xrecyclerview)
    XRecyclerView mXRecyclerview;

    /**
     * The same list instance is handed to the adapter and is only changed in place, never
     * reassigned.
     */
    private List<BuyCarBean.BuyCar> datas = new ArrayList<>();
    private BuyCarAdapter mBuyCarAdapter;

    /**
     * One-based number of the next page to request: reset to 1 by onRefresh, and incremented after
     * each successful page.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;

    public static CarDealerBuyCarFragment getInstance() {
        return new CarDealerBuyCarFragment();
    }

    @Override
    protected void initAfterOnCreate() {
        initRecyclorView();
        mPresenter.getBuyComsterPageList(PAGE_LIST, getParams(),true);
    }

    @Override
    public void onFailure(Number what, String error) {
        showError(error);
        // Only a failed page-list request ends the spinner. pageIndex is not advanced, so a retry
        // asks for the same page again.
        if(what.intValue()==PAGE_LIST){
            stopLoading();
        }
    }

    @Override
    public void onSuccess(Number what, BuyCarBean data) {
        // This runs before pageIndex++, so a first-page result (pageIndex 1) closes the refresh
        // spinner and later pages close the load-more spinner.
        stopLoading();
        if(what.intValue()== PAGE_LIST) {
            // For example, after a refresh pageIndex is 1 and the old rows are dropped. At
            // pageIndex 3 the new rows are appended instead.
            if (pageIndex == 1) {
                datas.clear();
            }
            datas.addAll(data.getBuyCars());
            if (mBuyCarAdapter != null) {
                mBuyCarAdapter.notifyDataSetChanged();
            }
            // After page 1 arrives pageIndex becomes 2, so the next load-more asks for page 2.
            pageIndex++;
        }
    }

    @Override
    public void onError() {

    }
    /**
     * pageIndex is read when this method is called, so onRefresh must reset it first. Both values
     * are sent as strings, and the presenter receives the map returned by encryptParams.
     */
    private Map<String, String> getParams() {
        Map params = new HashMap();

        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");

        return RequestParameterBuilder.encryptParams(params);
    }

    /**
     * Must run before the first request, because onSuccess refreshes the list only when the
     * adapter already exists.
     */
    private void initRecyclorView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mXRecyclerview.setLayoutManager(layoutManager);

        mBuyCarAdapter = new BuyCarAdapter(getActivity(), R.layout.list_item_buy_car, datas);

        mXRecyclerview.setAdapter(mBuyCarAdapter);
        mXRecyclerview.setRefreshProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setLoadingMoreProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setPullRefreshEnabled(true);
        mXRecyclerview.setLoadingMoreEnabled(true);
        mXRecyclerview.setLoadingListener(this);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onLoadMore() {
        mPresenter.getBuyComsterPageList(PAGE_LIST, getParams(),true);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        mPresenter.getBuyComsterPageList(PAGE_LIST, getParams(),true);
    }

    private void stopLoading() {
        if(mXRecyclerview==null){
            return;
        }
        // pageIndex still holds the value of the page just requested, because onSuccess increments
        // it only after this call.
        if (pageIndex == 1) {
            mXRecyclerview.refreshComplete();
        } else {
            mXRecyclerview.loadMoreComplete();
        }
    }


}
