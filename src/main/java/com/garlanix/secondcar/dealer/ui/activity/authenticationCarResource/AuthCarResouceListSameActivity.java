/*
 * Shows a paged list of car sources that match search criteria passed in the launching intent, ten
 * per page. initAfterOnCreate reads the AuthCarSameSearchBean extra, asks the presenter for page
 * one and then sets up the XRecyclerView. Pull-to-refresh resets mPageIndex to 1 and load-more
 * increments it; both rebuild the request from the same bean through getPageListParams. The
 * presenter answers through onSuccess or onFailure, which use mPageIndex to decide whether to
 * replace or append rows and which loading indicator to stop. Tapping a row opens the car source
 * detail screen.
 */
package com.garlanix.secondcar.dealer.ui.activity.authenticationCarResource;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.AuthCarSameSearchBean;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.AuthCarSourcePresenter;
import com.garlanix.secondcar.dealer.ui.adapter.PlatformCarResourceListSameAdapter;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.ViewUtility;
import com.garlanix.secondcar.dealer.view.IHomeView;
import com.garlanix.secondcar.dealer.widget.DividerItemDecorationXRecycleView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AuthCarResouceListSameActivity extends BaseMVPActivity<IHomeView, AuthCarSourcePresenter>
        implements IHomeView<Number, PlatformCarResouceBean>, ErrorView.OnErrorListener, OnItemClickListener, XRecyclerView.LoadingListener {
    @BindView(R.id.xrecyclerview)
    XRecyclerView mXRecyclerview;
    @BindView(R.id.err_layout)
    ErrorView errLayout;
    @BindView(R.id.title_left)
    AppCompatImageView titleLeft;
    @BindView(R.id.title_middle)
    AppCompatTextView titleMiddle;
    @BindView(R.id.title_right_tv)
    TextView titleRightTv;
    /**
     * Search criteria taken from the intent. Every request reads it, so it must be set before
     * getPageListParams runs.
     */
    private AuthCarSameSearchBean authSameCarSourceBean;
    /**
     * Backing list handed to the adapter when it is built.
     */
    private List<PlatformCarResouceBean.ListBean> mdata = new ArrayList<>();
    /**
     * Null when passed to the adapter; onSuccess later sets it to the adapter's own data list.
     */
    private List<PlatformCarResouceBean.ListBean> mDatasList;
    private PlatformCarResourceListSameAdapter mPlatformCarResourceAdapter;
    /**
     * One-based page number. The value 1 marks the refresh path in stopLoading, onSuccess and
     * onFailure.
     */
    private int mPageIndex = 1;

    @Override
    public void initAfterOnCreate() {
        // If this extra is missing, getPageListParams throws a NullPointerException on its first
        // getter call.
        authSameCarSourceBean = (AuthCarSameSearchBean) getIntent().getSerializableExtra("authCarSameSearchBean");
        String sameSearch = getIntent().getStringExtra("sameSearch");
        titleRightTv.setVisibility(View.GONE);
        // The first load passes true, while onRefresh and onLoadMore pass false.
        mPresenter.getPageList(0, getPageListParams(), true);
        // onSuccess dereferences the adapter created here, so this setup has to be done before any
        // response is handled.
        initRecyclerView();
        // Any other or missing sameSearch value leaves the title as the layout defines it.
        if ("samePrice".equals(sameSearch)) {
            titleMiddle.setText("其他推荐车源");
        } else if ("sameModel".equals(sameSearch)) {
            titleMiddle.setText("同车系车源");
        }
    }

    /**
     * Builds the query map from the current page and the search bean. Numeric values become
     * strings through + "", so mPageIndex 3 is sent as "3". The page size is always "10" and
     * styleID is always 0.
     */
    private Map<String, String> getPageListParams() {
        RequestParameterBuilder builder = RequestParameterBuilder.builder();
        builder.putParameter("pageIndex", mPageIndex + "");
        builder.putParameter("pageSize", "10");
        builder.putParameter("cityID", authSameCarSourceBean.getCityID());
        builder.putParameter("beginSellPrice", authSameCarSourceBean.getBeginSellPrice() + "");
        builder.putParameter("endSellPrice", authSameCarSourceBean.getEndSellPrice() + "");
        builder.putParameter("searchSore", authSameCarSourceBean.getSearchSore());
        builder.putParameter("makeID", authSameCarSourceBean.getMakeID());
        builder.putParameter("modelID", authSameCarSourceBean.getModelID());
        builder.putParameter("styleID", 0);

        builder.putParameter("searchValue", authSameCarSourceBean.getSearchValue());
        builder.putParameter("beginMileage", authSameCarSourceBean.getBeginMileage());
        builder.putParameter("endMileage", authSameCarSourceBean.getEndMileage());
        builder.putParameter("beginCarAge", authSameCarSourceBean.getBeginCarAge());
        builder.putParameter("endCarAge", authSameCarSourceBean.getEndCarAge());
        builder.putParameter("beginExhaust", authSameCarSourceBean.getBeginExhaust());
        builder.putParameter("endExhaust", authSameCarSourceBean.getEndExhaust());
        builder.putParameter("bsqValue", authSameCarSourceBean.getBsqValue());
        builder.putParameter("searchModelLevel", authSameCarSourceBean.getSearchModelLevel());
        builder.putParameter("excludeCarSourceId", authSameCarSourceBean.getExcludeCarSourceId());
        builder.putParameter("companyName", authSameCarSourceBean.getCompanyName());
        builder.putParameter("country", authSameCarSourceBean.getCountry());
        builder.putParameter("csUserType", authSameCarSourceBean.getCsUserType());
        builder.putParameter("customerId", authSameCarSourceBean.getCustomerId());
        builder.putParameter("dayNum", authSameCarSourceBean.getDayNum());
        builder.putParameter("environmentStandard", authSameCarSourceBean.getEnvironmentStandard());
        builder.putParameter("isMasterPage", authSameCarSourceBean.getIsMasterPage());
        builder.putParameter("onSale", authSameCarSourceBean.isOnSale() + "");
        builder.putParameter("seatCount", authSameCarSourceBean.getSeatCount());
        builder.putParameter("sourceType", authSameCarSourceBean.getSourceType());
        return builder.build();
    }

    /**
     * Click handler for the title_left view, attached in the view binding.
     */
    public void OnFinished(View v) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_samecar_resouce;
    }

    /**
     * Sets up pull-to-refresh, load-more, the divider and the error view's retry callback, all
     * routed back to this activity.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mXRecyclerview.setLayoutManager(layoutManager);
        mPlatformCarResourceAdapter = new PlatformCarResourceListSameAdapter(AuthCarResouceListSameActivity.this, R.layout.list_item_platform_car,
                mdata, mDatasList, true,1);
        mPlatformCarResourceAdapter.setOnItemClickListener(this);
        mXRecyclerview.setAdapter(mPlatformCarResourceAdapter);
        mXRecyclerview.setRefreshProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setLoadingMoreProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setPullRefreshEnabled(true);
        mXRecyclerview.setLoadingMoreEnabled(true);
        mXRecyclerview.isShowRefreshAndLoadAnim(true, true);
        // Pulling down calls onRefresh; scrolling to the end calls onLoadMore.
        mXRecyclerview.setLoadingListener(AuthCarResouceListSameActivity.this);
        mXRecyclerview.addItemDecoration(new DividerItemDecorationXRecycleView(AuthCarResouceListSameActivity.this, DividerItemDecorationXRecycleView.VERTICAL_LIST));
        // A retry on the error view calls onError, which reloads page one.
        errLayout.setOnErrorListener(this);
    }

    @Override
    public AuthCarSourcePresenter createPresenter() {
        return new AuthCarSourcePresenter(this);
    }


    @Override
    public void onLoadMore() {
        // The page number is raised before the request. onFailure lowers it again if the request
        // fails.
        mPageIndex++;
        mPresenter.getPageList(0, getPageListParams(), false);
    }

    @Override
    public void onRefresh() {
        mPageIndex = 1;
        // Unlike the first load and onFirstRefresh, this passes false.
        mPresenter.getPageList(0, getPageListParams(), false);
    }

    public void onFirstRefresh() {
        mPageIndex = 1;
        mPresenter.getPageList(0, getPageListParams(), true);

    }

    /**
     * Picks the indicator that matches the request in flight: the refresh header on page 1, the
     * load-more footer after that. The null check covers the case where the views are no longer
     * bound.
     */
    private void stopLoading() {
        if (mXRecyclerview == null) {
            return;
        }
        if (mPageIndex == 1) {
            mXRecyclerview.refreshComplete();
        } else {
            mXRecyclerview.loadMoreComplete();
        }
    }

    @Override
    public void onSuccess(Number number, PlatformCarResouceBean data) {
        stopLoading();
        // Takes the adapter's current data list.
        mDatasList = mPlatformCarResourceAdapter.getmDatas();
        // Page 1 replaces the whole list, and an empty or null result shows the error layout.
        if (mPageIndex == 1) {
            if (data.getList() == null || data.getList().size() == 0) {
                errLayout.setVisibility(View.VISIBLE);
            } else {
                errLayout.setVisibility(View.GONE);
            }
            mPlatformCarResourceAdapter.refreshList(data.getList());
        } else {
            // An empty later page turns off further load-more and leaves the rows already shown as
            // they are.
            if (data.getList() == null || data.getList().size() == 0) {
                mXRecyclerview.setNoMore(true);
            } else {
                mPlatformCarResourceAdapter.loadList(data.getList());
            }
        }
    }

    @Override
    public void onFailure(Number number, String s) {
        showError(s);
        // A failed first page switches to the error view. A failed later page ends the load-more,
        // steps the page index back, shows a toast and leaves the list as it is.
        if (mPageIndex == 1) {
            stopLoading();
            showErrorView(s);
        } else {
            stopLoading();
            // For example, a load-more from page 2 asks for page 3; if it fails the index goes
            // back to 2, so the next load-more asks for page 3 again.
            mPageIndex--;
            ToastUtil.show(this, s);
        }
    }

    /**
     * Always shows the no_data string rather than the failure message s. The error layout is set
     * as the list's empty view only once.
     */
    private void showErrorView(String s) {
        errLayout.setErrorText(getString(R.string.no_data));
        if (mXRecyclerview.getEmptyView() == null) {
            mXRecyclerview.setEmptyView(errLayout);
        }
    }

    /**
     * Retry from the error view starts again from page 1.
     */
    @Override
    public void onError() {
        onFirstRefresh();
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object o, int position) {
        // Passes the city ID from the search bean, as a string, together with the clicked item's
        // car source ID. o must be a PlatformCarResouceBean.ListBean, or the cast throws.
        ViewUtility.navigateToAuthenticationCarResourceDetail(this,authSameCarSourceBean.getCityID()+"",((PlatformCarResouceBean.ListBean) o).getCarSourceID(),null,0);

    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
