/*
 * Shows a paged list of used-coupon records in a pull-to-refresh XRecyclerView. initAfterOnCreate
 * wires the list to an adapter over the shared data list and issues the first request.
 * Pull-to-refresh and load-more set isRefresh and pageNo, then call loadData, which sends the page
 * request through the presenter. onCouponResult either replaces or appends to data according to
 * isRefresh, so the callback is read using whichever mode was set most recently.
 */
package com.garlanix.secondcar.dealer.ui.fragment.pay;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseAdapter;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.bean.record.CouponBean;
import com.garlanix.secondcar.dealer.enums.CouponType;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.CouponPresenter;
import com.garlanix.secondcar.dealer.ui.adapter.pay.MyFreeTimesRecordAdapter;
import com.garlanix.secondcar.dealer.utils.DensityUtil;
import com.garlanix.secondcar.dealer.view.ICouponView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFreeTimesRecordFrg extends BaseMVPFragment<ICouponView, CouponPresenter> implements ICouponView, XRecyclerView.LoadingListener, ErrorView.OnErrorListener {
    /**
     * One-based page number sent to the server; reset to 1 on every refresh.
     */
    int pageNo = 1;
    int pageSize = 10;
    /**
     * True means the next result replaces the list; it starts true so the first load replaces
     * instead of appends.
     */
    boolean isRefresh = true;
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.errorView)
    ErrorView errorView;
    BaseAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is only mutated in place and never
     * reassigned.
     */
    List<CouponBean> data = new ArrayList<>();
    Unbinder unbinder;
    UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected CouponPresenter createPresenter() {
        return new CouponPresenter(this);
    }

    @Override
    protected void initAfterOnCreate() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Spacing between items is given as 0 dp and 1 dp, converted to pixels for the current
        // screen density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(getActivity(), 0), DensityUtil.dip2px(getActivity(), 1)));
        adapter = new MyFreeTimesRecordAdapter(getActivity(), R.layout.my_free_time_record_list_item, data);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(this);
        // Read once per view creation; may be null, which loadData handles.
        userInfo = DealerApp.getUserInfo();
        loadData();
    }


    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        // A refresh always restarts at page 1, while load-more relies on onLoadMore having already
        // incremented pageNo.
        if (isRefresh) {
            pageNo = 1;
        }
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("couponType", String.valueOf(CouponType.used.value()));
        // Falls back to "0" when no user is available; a customer id of 42 is sent as "42".
        map.put("custId", userInfo != null ? userInfo.getCustomerId() + "" : "0");
        // The parameters are encrypted before they reach the presenter, which delivers the page to
        // onCouponResult.
        mPresenter.getMyFreeTimesRecordList(RequestParameterBuilder.encryptParams(map));

    }

    @Override
    public void onError() {

    }

    @Override
    public void onCouponResult(List<CouponBean> models) {
        if (isRefresh) {
            // On refresh the list is cleared even when the result is null or empty, so an empty
            // first page leaves no rows and shows the error view.
            data.clear();
            if (null != models && models.size() > 0) {
                data.addAll(models);
                errorView.setVisibility(View.GONE);
            } else {
                errorView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
            mRecyclerView.refreshComplete();
        } else {
            // When loading more, an empty or null page marks the end of the list, and a non-empty
            // page resets that flag.
            if (null != models && models.size() > 0) {
                data.addAll(models);
                adapter.notifyDataSetChanged();
                mRecyclerView.setNoMore(false);
            } else {
                mRecyclerView.setNoMore(true);
            }
            mRecyclerView.loadMoreComplete();

        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        loadData();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // Incremented before the request, so going from page 1 makes loadData send pageNo "2".
        pageNo++;
        loadData();
    }
}
