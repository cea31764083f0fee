/*
 * Shows a paged list of platform car sources that are similar to one car, either in price range or
 * in model, filtered by city, with one car source id excluded. Intent extras fix the filter once
 * at startup. Each page request goes through the presenter with a page index, and the result
 * returns in onSuccess or onFailure. Page 1 replaces the list and toggles the empty state. Later
 * pages append, and a failed later page steps the index back. Tapping a row opens the detail
 * screen for that car.
 */
package com.garlanix.secondcar.dealer.ui.activity.carReource;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.PlatformCarResoucePresenter;
import com.garlanix.secondcar.dealer.ui.adapter.PlatformCarResourceListSameAdapter;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.IHomeView;
import com.garlanix.secondcar.dealer.widget.DividerItemDecorationXRecycleView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.TagFlowLayout;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlatformCarResouceListSameActivity extends BaseMVPActivity<IHomeView, PlatformCarResoucePresenter>
        implements IHomeView<Number, PlatformCarResouceBean>, ErrorView.OnErrorListener, OnItemClickListener, XRecyclerView.LoadingListener {

    XRecyclerView mXRecyclerview;
    ErrorView errLayout;
    TagFlowLayout tagFlowLayout;
    AppCompatImageView titleLeft;
    AppCompatTextView titleMiddle;
    TextView titleRightTv;

    /**
     * The list the adapter starts with. mDatasList is refreshed from the adapter's current data on
     * every successful response.
     */
    private List<PlatformCarResouceBean.ListBean> mdata = new ArrayList<>();
    private PlatformCarResourceListSameAdapter mPlatformCarResourceAdapter;
    private List<PlatformCarResouceBean.ListBean> mDatasList;


    /**
     * The page index starts at 1. stopLoading, onSuccess and onFailure all branch on whether it
     * equals 1, which separates a full reload from a load-more.
     */
    private int mPageIndex = 1;
    private boolean isBottom = false;
    private String mbeginSellPrice;
    private String mendSellPrice;
    private String mModelID;
    private String mCityId;
    private String mPxcludeCarSourceId;
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_platform_samecar_resouce;
    }

    @Override
    public void initAfterOnCreate() {
        // Extras missing from the intent come back as null, and those nulls are passed unchanged
        // into the request map.
        mbeginSellPrice = getIntent().getStringExtra("beginSellPrice");
        mendSellPrice = getIntent().getStringExtra("endSellPrice");
        mModelID = getIntent().getStringExtra("ModelID");
        mCityId = getIntent().getStringExtra("cityId");
        mPxcludeCarSourceId = getIntent().getStringExtra("excludeCarSourceId");
        String sameSearch = getIntent().getStringExtra("sameSearch");

        titleRightTv.setVisibility(View.GONE);
        // The first page is requested with true, as is the retry in onFirstRefresh. Pull refresh
        // and load-more pass false.
        mPresenter.getPageList(0, getPageListParams(), true);

        initRecyclerView();
        // Only "samePrice" and "sameModel" set a title. Any other value leaves the title as the
        // layout defines it.
        if ("samePrice".equals(sameSearch)) {
            titleMiddle.setText("同价位二手车");
        } else if ("sameModel".equals(sameSearch)) {
            titleMiddle.setText("同车系车源");
        }
    }

    /**
     * Builds the parameters for the current page: a fixed page size of 10, the city, the excluded
     * car source and isMasterPage 1.
     */
    private Map<String, String> getPageListParams() {

        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", "" + mPageIndex);
        map.put("pageSize", "10");
        map.put("cityID", mCityId);
        map.put("excludeCarSourceId", mPxcludeCarSourceId);
        map.put("isMasterPage", "1");

        // The price range takes precedence over the model. When beginSellPrice is non-empty,
        // endSellPrice is sent too, even if it is empty. The model id is sent only when there is
        // no price.
        if (!TextUtils.isEmpty(mbeginSellPrice)) {
            map.put("beginSellPrice", mbeginSellPrice);
            map.put("endSellPrice", mendSellPrice);
        } else if (!TextUtils.isEmpty(mModelID)) {
            map.put("modelID", mModelID);
        }
        // The plain map is passed through RequestParameterBuilder.encryptParams, and that result
        // is what the presenter receives.
        return RequestParameterBuilder.encryptParams(map);
    }

    public void OnFinished(View view) {
        finish();
    }


    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mXRecyclerview.setLayoutManager(linearLayoutManager);

        mPlatformCarResourceAdapter = new PlatformCarResourceListSameAdapter(this, R.layout.list_item_platform_car, mdata, mDatasList, true, 0);
        mPlatformCarResourceAdapter.setOnItemClickListener(this);
        mXRecyclerview.setAdapter(mPlatformCarResourceAdapter);

        mXRecyclerview.setRefreshProgressStyle(ProgressStyle.SysProgress); //设置下拉刷新样式
        mXRecyclerview.setLoadingMoreProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setPullRefreshEnabled(true);
        mXRecyclerview.setLoadingMoreEnabled(true);
        mXRecyclerview.isShowRefreshAndLoadAnim(true, true);
        mXRecyclerview.setLoadingListener(this);
        mXRecyclerview.addItemDecoration(new DividerItemDecorationXRecycleView(this, LinearLayoutManager.VERTICAL));
        errLayout.setOnErrorListener(this);
    }


    @Override
    public void onLoadMore() {
        // Advances the page by one, for example from 2 to 3, before the request is built from it.
        mPageIndex = ++mPageIndex;
        mPresenter.getPageList(0, getPageListParams(), false);
    }

    @Override
    public void onRefresh() {
        mPageIndex = 1;
        mPresenter.getPageList(0, getPageListParams(), false);

    }

    public void onFirstRefresh() {
        mPageIndex = 1;
        mPresenter.getPageList(0, getPageListParams(), true);
    }


    /**
     * Stops whichever indicator is running, refresh on page 1 and load-more otherwise. It returns
     * early if the recycler view is not bound.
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
    public PlatformCarResoucePresenter createPresenter() {
        return new PlatformCarResoucePresenter(this);
    }

    @Override
    public void onSuccess(Number id, PlatformCarResouceBean entity) {
        stopLoading();
        // Captures the adapter's data before this response changes it.
        mDatasList = mPlatformCarResourceAdapter.getmDatas();
        if (mPageIndex == 1) {
            // On page 1 an empty or null list shows the error view, and refreshList replaces all
            // rows.
            if (entity.getList() == null || entity.getList().size() == 0) {
                errLayout.setVisibility(View.VISIBLE);
            } else {
                errLayout.setVisibility(View.GONE);
            }
            mPlatformCarResourceAdapter.refreshList(entity.getList());
        } else {
            // An empty later page marks the list as exhausted. The page index stays advanced and
            // nothing is appended.
            if (entity.getList() == null || entity.getList().size() == 0) {
                mXRecyclerview.setNoMore(true);

            } else {
                mPlatformCarResourceAdapter.loadList(entity.getList());
            }
        }
    }

    @Override
    public void onFailure(Number id, String msg) {
        showError(msg);
        // A first-page failure replaces the content with the error view. A later-page failure
        // shows a toast, keeps the rows already loaded and steps the page back for the next try.
        if (mPageIndex == 1) {
            stopLoading();
            showErrorView(msg);
        } else {
            stopLoading();
            mPageIndex--;
            ToastUtil.show(this, msg);
        }
    }

    private void showErrorView(String msg) {
        // The text is always the no_data string, whatever msg contains. The error view is set as
        // the empty view only the first time.
        errLayout.setErrorText(getString(R.string.no_data));
        if (mXRecyclerview.getEmptyView() == null) {
            mXRecyclerview.setEmptyView(errLayout);
        }
    }

    @Override
    public void onError() {
        onFirstRefresh();
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object item, int position) {
        this.position = position;
        Intent intent = new Intent(this, PlatformCarResouceDetailActivity.class);
        intent.putExtra("carId", ((PlatformCarResouceBean.ListBean) item).getCarSourceID());
        jumpWithParams(intent, false);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
        return false;
    }
}
