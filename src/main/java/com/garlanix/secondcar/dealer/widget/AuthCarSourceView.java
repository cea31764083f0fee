/*
 * Shows a short list of car sources as a block on a screen. Every constructor inflates the layout,
 * sets up a vertical XRecyclerView over mDataList with pull refresh and load more turned off, and
 * asks MarketCarSourcePresenter for page 1 with fixed filter values. The presenter answers through
 * onSuccess or onFailure with the PAGE_LIST tag. Those methods replace or extend mDataList,
 * refresh the adapter, and hide the title and header views while the list is empty. Item clicks
 * are ignored without a network and within two seconds of the last accepted click; otherwise they
 * open the detail screen for the clicked car source.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.MarketCarSourcePresenter;
import com.garlanix.secondcar.dealer.ui.adapter.MarketCarResourceAdapter;
import com.garlanix.secondcar.dealer.utils.LogUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.ViewUtility;
import com.garlanix.secondcar.dealer.view.IHomeView;
import com.trello.rxlifecycle.LifecycleProvider;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AuthCarSourceView extends LinearLayout implements IHomeView<Number, PlatformCarResouceBean>
        , OnItemClickListener<PlatformCarResouceBean.ListBean> {

    private TextView txtTitle;
    /**
     * 列表页
     */
    public static final int PAGE_LIST = 0;
    /**
     * Each request asks for at most five entries, sent as pageSize.
     */
    public static final int PAGE_SIZE = 5;

    /**
     * 当前页面索引
     */
    private int mPageIndex = 1;
    private XRecyclerView mXRecyclerView;

    private MarketCarSourcePresenter mPresenter;
    private MarketCarResourceAdapter mCarResourceAdapter;
    /**
     * Passed to the adapter in initView. After that it is only changed in place with clear and
     * addAll and never reassigned.
     */
    private List<PlatformCarResouceBean.ListBean> mDataList = new ArrayList<>();
    /**
     * 0，默认的数据加载
     * 1，下拉刷新
     * 2，加载更多
     */
    private int mRefreshFlag;
    /**
     * 点击时间
     */
    private long clickTime;

    /**
     * Shown and hidden together with txtTitle, depending on whether mDataList is empty.
     */
    private TextView auth_car_layout;


    public AuthCarSourceView(Context context) {
        super(context);
        initView(context);
    }

    public AuthCarSourceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AuthCarSourceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public AuthCarSourceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * All four constructors end here, and the last step sends the first request, so the view
     * starts loading as soon as it is built. The layout is inflated straight into this
     * LinearLayout.
     */
    private void initView(final Context mContext) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_auth_car_source_layout, this);
        mXRecyclerView = (XRecyclerView) findViewById(R.id.rv_auth_car_source);
        auth_car_layout = (TextView) findViewById(R.id.auth_car_layout);
        txtTitle= (TextView) findViewById(R.id.txtTitle);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(layoutManager);
        mCarResourceAdapter = new MarketCarResourceAdapter(mContext, R.layout.list_item_market_platform_car, mDataList);
        mCarResourceAdapter.setTagVisible(true);
        mXRecyclerView.setAdapter(mCarResourceAdapter);
        // With both gestures off, the user cannot trigger more requests from the list itself; only
        // onFirstRefresh sends one.
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(false);
        mCarResourceAdapter.setOnItemClickListener(this);
        // The presenter gets this view as its callback target for onSuccess and onFailure.
        mPresenter = new MarketCarSourcePresenter(this);
        onFirstRefresh();
    }

    /**
     * Public so a host can reload. The flag and page index are reset before getPageListParams
     * runs, because that method reads mPageIndex; a reload therefore always starts again from page
     * 1 and replaces the list.
     */
    public void onFirstRefresh(){
        mRefreshFlag = 0;
        mPageIndex = 1;
        if(mPresenter != null){
            mPresenter.getPageList(AuthCarSourceView.PAGE_LIST, getPageListParams(),true);
        }
    }

    /**
     * Only pageIndex varies; every filter is sent as zero or an empty string. For example, the
     * first call sends pageIndex 1 and pageSize 5.
     */
    private Map<String, String> getPageListParams() {
        RequestParameterBuilder params = RequestParameterBuilder.builder();
        params.putParameter("pageIndex", mPageIndex);
        params.putParameter("pageSize", PAGE_SIZE);
        params.putParameter("cityID", "0");
        params.putParameter("marketId", 0);
        params.putParameter("beginSellPrice", 0);
        params.putParameter("endSellPrice", 0);
        params.putParameter("searchSore", "");
        params.putParameter("makeID", "0");
        params.putParameter("modelID", "0");
        params.putParameter("styleID", 0);
        params.putParameter("searchValue", "");
        return params.build();
    }

    /**
     * Uses mPageIndex to choose which loading state to end. onSuccess calls this before it
     * increments the index, so the choice matches the page that was just requested.
     */
    private void stopLoading() {
        if (mXRecyclerView == null) {
            return;
        }
        if (mPageIndex == 1) {
            //刷新操作
            mXRecyclerView.refreshComplete();
        } else {
            mXRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void showLoading(String msg, boolean cancelable) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showError(String errorTxt) {

    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        return null;
    }

    @Override
    public void onSuccess(Number tag, PlatformCarResouceBean pageListBean) {
        stopLoading();
        switch (tag.intValue()) {
            case AuthCarSourceView.PAGE_LIST:
                // Flag 0 (first load) and flag 1 (refresh) replace the list. Flag 2 (load more)
                // appends to it.
                if (mRefreshFlag == 0 || mRefreshFlag == 1) {
                    mDataList.clear();
                }
                //列表页数据解析和显示
                if (pageListBean.getList() != null) {
                    mDataList.addAll(pageListBean.getList());
                }
                if (mCarResourceAdapter != null) {
                    mCarResourceAdapter.notifyDataSetChanged();
                }

                // The page index advances unless a load-more came back empty, in which case a
                // toast is shown instead. A null list still advances the index. Example: the first
                // success with five rows moves mPageIndex from 1 to 2.
                if (pageListBean.getList() != null && pageListBean.getList().size() <= 0 && mRefreshFlag == 2) {
                    ToastUtil.show(getContext(), "没有更多数据了");
                } else {
                    mPageIndex++;
                }

                if(mDataList.size()==0){
                    txtTitle.setVisibility(GONE);
                    auth_car_layout.setVisibility(GONE);
                }else {
                    txtTitle.setVisibility(VISIBLE);
                    auth_car_layout.setVisibility(VISIBLE);
                    // Once rows exist, the list is marked as having no further pages.
                    mXRecyclerView.setNoMore(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * For flags 0 and 1 the old rows are cleared, so the block hides itself through showErrorView.
     * Only a failed load-more shows the error text as a toast.
     */
    @Override
    public void onFailure(Number tag, String errorMsg) {
        dismissLoading();
        switch (tag.intValue()) {
            case AuthCarSourceView.PAGE_LIST:
                stopLoading();
                if (mRefreshFlag == 0 || mRefreshFlag == 1) {
                    mDataList.clear();
                }
                showErrorView(errorMsg);
                if (mCarResourceAdapter != null) {
                    mCarResourceAdapter.notifyDataSetChanged();
                }

                if (mRefreshFlag == 2) {
                    ToastUtil.show(getContext(), errorMsg);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Hides the title and header only when no rows remain. The rows kept after a failed load-more
     * stay visible.
     */
    private void showErrorView(String errorMsg) {
        if(mDataList.size()==0){
            txtTitle.setVisibility(GONE);
            auth_car_layout.setVisibility(GONE);
            mXRecyclerView.getEmptyView();
        }

    }

    @Override
    public void onNoLogin(String message) {

    }

    @Override
    public void onUserDisable(String message) {

    }

    @Override
    public void onSingleLoginView(String message) {

    }

    @Override
    public void onItemClick(ViewGroup parent, View view, PlatformCarResouceBean.ListBean listBean, int position) {
        if (!DealerApp.networkAvailable) {
            ToastUtil.show(getContext(), R.string.no_network);
            return;
        }
        // A click within 2000 ms of the last accepted click is dropped. clickTime is updated only
        // when a click is accepted.
        if (System.currentTimeMillis() - clickTime > 2000) {
            clickTime = System.currentTimeMillis();

            // The position is shifted down by one before the adapter's data is indexed. At
            // position 0, or when the data is empty, the listBean passed in is used.
            if (position-1>= 0 && mCarResourceAdapter.getmDatas() != null && mCarResourceAdapter.getmDatas().size() > 0) {
                listBean = mCarResourceAdapter.getmDatas().get(position-1);
            }
            if (listBean == null) {
                LogUtil.e("", "对象为空，禁止跳转！！！！");
                return;
            }
            if (TextUtils.isEmpty(listBean.getCarSourceID())) {
                LogUtil.e("", "CarSourceID为空，禁止跳转！！！！");
                return;
            }
            // Only the car source ID and the source type are passed from the item; the other
            // arguments are fixed.
            ViewUtility.navigateToAuthenticationCarResourceDetail(getContext(), null, listBean.getCarSourceID(), null, 0,listBean.getSourceType());
        }
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, PlatformCarResouceBean.ListBean listBean, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
