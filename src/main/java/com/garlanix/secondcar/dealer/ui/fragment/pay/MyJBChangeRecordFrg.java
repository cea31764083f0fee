/*
 * Shows a paged balance-record list in a pull-to-refresh XRecyclerView, with an ErrorView for
 * empty and failed states. Each request carries a flag: 0 for the first or retried load (with
 * progress), 1 for pull-to-refresh and 2 for load-more. requestApi builds the page parameters and
 * calls the presenter, which passes the same flag back to onSuccess or onFailure. Those callbacks
 * use the flag to decide whether to clear or append to mModels and which loading indicator to
 * stop, and mPageNo advances only after a non-empty page.
 */
package com.garlanix.secondcar.dealer.ui.fragment.pay;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.pay.JBRecordBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.presenter.JBChangeRecordPresenter;
import com.garlanix.secondcar.dealer.ui.adapter.pay.MyJBChangeRecordAdapter;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.garlanix.secondcar.dealer.widget.DividerItemDecorationXRecycleView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyJBChangeRecordFrg extends BaseMVPFragment<ICommonView<Number,BaseListResponse.BaseListBean<JBRecordBean>>, JBChangeRecordPresenter>
        implements ICommonView<Number,BaseListResponse.BaseListBean<JBRecordBean>>, MultiItemTypeAdapter.OnItemClickListener, XRecyclerView.LoadingListener, ErrorView.OnErrorListener{
    @BindView(R.id.xrecyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.err_layout) ErrorView mErrorView;

    /**
     * Next page to request; it grows only after a non-empty page arrives, so a failed or empty
     * load-more asks for the same page again.
     */
    private int mPageNo;
    /**
     * Flag of the most recent request: 0 first load, 1 refresh, 2 load more.
     */
    private int mRefreshFlag;
    MyJBChangeRecordAdapter mAdapter;
    List<JBRecordBean> mModels;

    @Override
    protected JBChangeRecordPresenter createPresenter() {
        return new JBChangeRecordPresenter(this);
    }

    @Override
    protected void initAfterOnCreate() {
        mModels=new ArrayList<>();
        mErrorView.setOnErrorListener(this);
        mAdapter = new MyJBChangeRecordAdapter(getActivity(), R.layout.item_jb_change_record, mModels);
        mAdapter.setOnItemClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecorationXRecycleView(getActivity(), DividerItemDecorationXRecycleView.VERTICAL_LIST));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.isShowRefreshAndLoadAnim(true,true);
        // The first load goes through the base class's delayed runner rather than being called
        // here directly.
        firstNetRequestDelay(new Runnable() {
            @Override
            public void run() {
                onFirstRefresh();
            }
        });
    }

    public void onFirstRefresh(){
        mRefreshFlag = 0;
        mPageNo = 1;
        // Flag 0 with the progress indicator shown, unlike refresh and load-more, which rely on
        // the list's own animations.
        requestApi(mRefreshFlag,true);
    }


    protected void requestApi(int currentFlag, boolean isNeedShowProgress){
        RequestParameterBuilder requestParameterBuilder = RequestParameterBuilder.builder();
        requestParameterBuilder
                .putParameter("pageIndex",String.valueOf(mPageNo))
                .putParameter("pageSize", "10");

        Map<String,String> reqBody = requestParameterBuilder.build();
        if (reqBody != null){
            mPresenter.requestBalanceRecord(currentFlag,reqBody,isNeedShowProgress);
        }else {
            resetRefreshState(currentFlag);
        }
    }


    /**
     * Flag 0 has no list indicator to stop; 1 ends the pull-to-refresh and 2 ends load-more.
     */
    protected void resetRefreshState(int currentFlag){
        if(currentFlag == 1){
            mRecyclerView.refreshComplete();
        }else if(currentFlag == 2){
            mRecyclerView.loadMoreComplete();
        }
    }

    /**
     * Acts only while the list is empty; a null message keeps the error view's current text, and
     * the empty view is attached just once.
     */
    private void showEmpty(String errorInfo){
        if(mModels.size() == 0){
            if(errorInfo != null){
                mErrorView.setErrorText(errorInfo);
            }
            if(mRecyclerView.getEmptyView() == null){
                mRecyclerView.setEmptyView(mErrorView);
            }
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
    @Override
    public void onRefresh() {
        mRefreshFlag = 1;
        mPageNo = 1;
        requestApi(mRefreshFlag,false);
    }

    @Override
    public void onLoadMore() {
        // mPageNo is left as is because it already points at the next unread page.
        mRefreshFlag = 2;
        requestApi(mRefreshFlag,false);
    }

    @Override
    public void onSuccess(Number refreshFlag, BaseListResponse.BaseListBean<JBRecordBean> d) {

        List<JBRecordBean> dataList = d.list;

        // Uses the flag returned with the response rather than mRefreshFlag, so the indicator of
        // the request that actually finished is stopped.
        resetRefreshState(refreshFlag.intValue());

        if(mAdapter != null){
            // First load and refresh replace the list; load-more appends.
            if(refreshFlag.intValue() == 1 || refreshFlag.intValue() == 0){
                mModels.clear();
            }
            if(dataList!=null&&dataList.size()>0){
                mModels.addAll(dataList);
                // For example, a first page of 10 records moves mPageNo from 1 to 2, so the next
                // load-more sends pageIndex "2".
                mPageNo++;
            }else{
                // An empty page with no rows switches the error view to its no-data state and
                // reuses onFailure with a null message so that text is kept; with rows already
                // shown it only marks the end of the list.
                if(mModels.size() == 0){
                    mErrorView.setNoData();
                    this.onFailure(refreshFlag, null);
                }else{
                    mRecyclerView.setNoMore(true);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Number refreshType, String errorMsg) {
        resetRefreshState(refreshType.intValue());

        // Only a first-load failure clears the rows; a failed refresh or load-more keeps the
        // existing rows.
        if(this.mAdapter != null && refreshType.intValue() == 0){
            this.mModels.clear();
        }
        // With no rows the error view becomes the list's empty view; otherwise the message goes to
        // the base class's showError.
        if(this.mModels.size() == 0){
            this.showEmpty(errorMsg);

        }else {
            super.showError(errorMsg);
        }
        if(this.mAdapter != null){
            this.mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_jbchange_record;
    }

    /**
     * Retrying from the error view reruns the first load from page 1 with progress shown.
     */
    @Override
    public void onError() {
        onFirstRefresh();
    }
}
