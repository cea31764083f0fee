/*
 * Shows a paged list of coupons filtered by a goods id and a coupon type, both taken from the
 * fragment arguments. Pull-to-refresh, load-more and taps on the error view each set the shared
 * isRefresh flag and then call loadData, which sends paging and filter parameters to the
 * presenter. The presenter answers through onCouponResult or onError, and both read that same flag
 * to decide whether rows are replaced or appended and which loading indicator to stop. The row
 * list is shared with the adapter, so it is changed in place and then followed by a notify call.
 */
package com.garlanix.secondcar.dealer.ui.fragment.record.freetimes;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseAdapter;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.record.CouponBean;
import com.garlanix.secondcar.dealer.enums.CouponType;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.CouponPresenter;
import com.garlanix.secondcar.dealer.ui.adapter.record.freecoupon.CouponAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.record.freecoupon.CouponUsageRecordAdapter;
import com.garlanix.secondcar.dealer.utils.DensityUtil;
import com.garlanix.secondcar.dealer.view.ICouponView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponFragment extends BaseMVPFragment<ICouponView, CouponPresenter> implements ICouponView, XRecyclerView.LoadingListener, ErrorView.OnErrorListener {
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.errorView)
    ErrorView errorView;
    Unbinder unbinder;
    BaseAdapter adapter;
    /**
     * Both default to 0 when the arguments bundle or key is missing; type also picks the adapter
     * and is sent as couponType.
     */
    int type;
    int goodId;
    /**
     * The value 0 is never sent on the first request: isRefresh starts true, so loadData resets
     * pageNo to 1.
     */
    int pageNo = 0;
    int pageSize = 10;
    /**
     * Must be set before loadData is called, because the result and error callbacks read it later
     * to tell a refresh from a page append.
     */
    boolean isRefresh = true;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place rather than
     * reassigned.
     */
    List<CouponBean> data = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
            goodId = getArguments().getInt("goodsId", 0);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initAfterOnCreate() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(getActivity(), 10), DensityUtil.dip2px(getActivity(), 10)));
        // Used coupons get the usage-record row layout; every other type gets the coupon layout,
        // which also receives the type.
        if (type == CouponType.used.value()) {
            adapter = new CouponUsageRecordAdapter(getActivity(), R.layout.coupon_usage_record_list_item, data);
        } else {
            adapter = new CouponAdapter(getActivity(), R.layout.coupon_list_item, data, type);
        }
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(this);
        // Skips the request when rows already exist, so recreating the view keeps the loaded pages
        // instead of fetching page 1 again.
        if (data.size() == 0) {
            loadData();
        }
    }

    /**
     * Builds the request from current state: a refresh sets pageNo to 1, and load-more keeps the
     * value onLoadMore just raised. For example, a refresh followed by one load-more sends
     * pageNo=2 and pageSize=10. The map passes through RequestParameterBuilder.encryptParams
     * before it reaches the presenter.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        if (isRefresh) {
            pageNo = 1;
        }
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("goodsId", String.valueOf(goodId));
        map.put("couponType", String.valueOf(type));
        mPresenter.getCouponList(RequestParameterBuilder.encryptParams(map));
    }

    @OnClick(R.id.errorView)
    public void onViewClicked() {
        //重新加载
        isRefresh = true;
        loadData();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        loadData();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // Advances the page before requesting it; a refresh resets it to 1 anyway.
        pageNo++;
        loadData();
    }

    /**
     * Only stops the active indicator; rows and pageNo stay as they were. The null check covers a
     * callback that arrives after the views are unbound.
     */
    @Override
    public void onError() {
        if (mRecyclerView != null) {
            if (isRefresh) {
                mRecyclerView.refreshComplete();
            } else {
                mRecyclerView.loadMoreComplete();
            }
        }
    }

    @Override
    protected CouponPresenter createPresenter() {
        return new CouponPresenter(this);
    }


    /**
     * On refresh the list is emptied first, and an empty or null page shows the error view, which
     * doubles as the empty state and reloads on tap. On load-more a non-empty page is appended,
     * while an empty or null page sets no-more so the list stops asking. For example, with two
     * full pages shown, an empty page 3 keeps the 20 rows and ends paging.
     */
    @Override
    public void onCouponResult(List<CouponBean> data) {
        if (isRefresh) {
            this.data.clear();
            if (data != null && data.size() > 0) {
                this.data.addAll(data);
                errorView.setVisibility(View.GONE);
            } else {
                errorView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
            mRecyclerView.refreshComplete();
        } else {
            if (data != null && data.size() > 0) {
                this.data.addAll(data);
                adapter.notifyDataSetChanged();
                mRecyclerView.setNoMore(false);
            } else {
                mRecyclerView.setNoMore(true);
            }
            mRecyclerView.loadMoreComplete();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }
}
