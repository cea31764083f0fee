/*
 * Lists the dealer's sell-car records page by page in a pull-to-refresh list, and lets rows be
 * deleted one at a time by long press or in bulk through a multi-check mode that the host activity
 * drives. Page loads go through the presenter under request code PAGE_LIST. Its onSuccess and
 * onFailure callbacks use mRefreshFlag to decide whether to replace or append to datas, and
 * pageIndex to pick the next page. Deletes go through a separate DeleteHistoryRecordPresenter
 * whose view, built in getDeleteICommonView, drops the rows locally, tells a MineBuyAndSellRecord
 * host and reloads page 1. The host learns about checked rows and list emptiness through
 * updateDeleteBtnEnable and updateOperationVisibility.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.utils.SizeUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.callback.OnMultiCheckListner;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.presenter.CarDealerSellCarListPresenter;
import com.garlanix.secondcar.dealer.presenter.DeleteHistoryRecordPresenter;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CarDetailsActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.MineBuyAndSellRecord;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.SendCarResourceActivity;
import com.garlanix.secondcar.dealer.ui.adapter.BaseMultiCheckAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.buyandsell.SellCarAdapter;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.ACommonView;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.garlanix.secondcar.dealer.view.IHomeView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.SpaceItemHorizontalDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description:销售管理Fragment
 */
public class MineSellCarFragment extends BaseMVPFragment<IHomeView, CarDealerSellCarListPresenter> implements IHomeView<Number, BaseResponse>, XRecyclerView.LoadingListener, MultiItemTypeAdapter.OnItemClickListener, ErrorView.OnErrorListener, OnMultiCheckListner<PlatformCarResouceBean.ListBean>, BaseMultiCheckAdapter.OnItemCheckedChangeListener {

    /**
     * Argument key for the value handed to SellCarAdapter as its last constructor argument.
     */
    public static final String FLAG_DEFAULT = "flag_default";

    /**
     * Argument key for the customer ID sent with every page request.
     */
    public static final String CUSTOMER_ID = "customerId";

    /**
     * Packs the three values into the argument bundle for initAfterOnCreate to read back, so a
     * fragment built with the plain constructor ends up with flag 0, flag_default 0 and a null
     * customerId.
     */
    public static MineSellCarFragment getInstance(int flag, String customId, int flagDefault) {
        MineSellCarFragment mineSellCarFragment = new MineSellCarFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FLAG, flag);
        bundle.putInt(FLAG_DEFAULT, flagDefault);
        bundle.putString(CUSTOMER_ID, customId);
        mineSellCarFragment.setArguments(bundle);
        return mineSellCarFragment;
    }

    @Override
    protected CarDealerSellCarListPresenter createPresenter() {
        // The presenter holds this view only through a weak reference.
        return new CarDealerSellCarListPresenter(new WeakReference<>(this));
    }

    /**
     * Argument key for flag; a nonzero flag puts the list into multi-check delete mode after every
     * successful page load.
     */
    public static final String  FLAG = "flag";
    private int flag;

    private int flag_default;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_sell_car;
    }

    /**
     * These serve both as presenter request codes, telling onSuccess and onFailure which call they
     * answer, and as values of mRefreshFlag.
     */
    public static final int PAGE_LIST = 0;
    public static final int DELETE_LIST = 1;

    XRecyclerView mXRecyclerview;
    ErrorView mErrorView;

    /**
     * Records what started the current page request: PAGE_LIST for onFirstRefresh, DELETE_LIST for
     * pull-to-refresh, 2 for load-more. With 0 or 1 the result replaces datas; with 2 it is
     * appended.
     */
    int mRefreshFlag;
    private SellCarAdapter mSellCarAdapter;
    /**
     * Rows requested per page.
     */
    private final int pageSize =10;
    /**
     * Rows on screen, given to the adapter at construction; every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<PlatformCarResouceBean.ListBean> datas  = new ArrayList<>();
    private String customerId;

    @Override
    protected void initAfterOnCreate() {
        // Arguments must be read before initRecyclorView, because the adapter is built with
        // flag_default.
        Bundle bundle = getArguments();
        if (null!=bundle){
            flag=bundle.getInt(FLAG);
            flag_default=bundle.getInt(FLAG_DEFAULT);
            customerId = bundle.getString(CUSTOMER_ID);
        }
        initRecyclorView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, and through onSuccess this also clears any checked rows.
        onFirstRefresh();
    }

    private void initRecyclorView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mXRecyclerview.setLayoutManager(layoutManager);
        mSellCarAdapter = new SellCarAdapter(getActivity(), R.layout.list_item_sell_car, datas,flag_default);
        mXRecyclerview.setAdapter(mSellCarAdapter);
        mXRecyclerview.addItemDecoration(new SpaceItemHorizontalDecoration(SizeUtils.dp2px(10)));
        mXRecyclerview.setRefreshProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setLoadingMoreProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setPullRefreshEnabled(true);
        mXRecyclerview.setLoadingMoreEnabled(true);
        // Pull-to-refresh and load-more both report back to this fragment.
        mXRecyclerview.setLoadingListener(this);
        mSellCarAdapter.setOnItemClickListener(this);
        mErrorView.setOnErrorListener(this);
        mXRecyclerview.isShowRefreshAndLoadAnim(true,true);

        mSellCarAdapter.setOnItemCheckedChangeListener(this);

    }
    /**
     * Next page to request; both refresh paths reset it to 1 and onSuccess advances it.
     */
    private int pageIndex = 1;
    /**
     * pageIndex is read at call time, so callers set it before building the parameters.
     */
    private Map<String, String> getParams() {
        return RequestParameterBuilder.builder()
                .putParameter("customerId", customerId)
                .putParameter("pageIndex", pageIndex + "")
                .putParameter("pageSize", pageSize + "")
                .build();
    }

    //结束刷新loading
    private void stopLoading() {
        // The view binding's unbind sets this field to null, so a response that arrives after that
        // returns here.
        if (mXRecyclerview == null) {
            return;
        }
        // Runs before onSuccess advances pageIndex: while it is still 1 the call ends a refresh,
        // otherwise it ends a load-more.
        if (pageIndex == 1) {
            mXRecyclerview.refreshComplete();
        } else {
            mXRecyclerview.loadMoreComplete();
        }
    }

    @Override
    public void onError() {
        // A retry from the error view starts again from page 1.
        onFirstRefresh();
    }

    private void showErrorView(String tips) {
        // The message is shown only as the list's empty view, so it is dropped while rows are
        // present; the empty view is attached once and then reused.
        if (datas.size() == 0) {
            mErrorView.setErrorText(tips);
            if (mXRecyclerview.getEmptyView() == null) {
                mXRecyclerview.setEmptyView(mErrorView);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh sets its flag to the DELETE_LIST value, which onSuccess and onFailure
        // treat exactly like PAGE_LIST, so the list is replaced. The last argument is false here
        // but true in onFirstRefresh.
        mRefreshFlag=DELETE_LIST;
        pageIndex = 1;
        mPresenter.getSellPageList(PAGE_LIST, getParams(),false);
    }

    public void onFirstRefresh(){
        mRefreshFlag=PAGE_LIST;
        pageIndex = 1;
        mPresenter.getSellPageList(PAGE_LIST, getParams(),true);
    }

    @Override
    public void onLoadMore() {
        // Load-more keeps pageIndex, so it asks for the page after the last one that succeeded;
        // flag 2 makes the result append.
        mRefreshFlag=2;
        mPresenter.getSellPageList(PAGE_LIST, getParams(),false);
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(getActivity(),CarDetailsActivity.class);
        // The detail screen receives the row's car source ID under the extra key fast_sell.
        intent.putExtra("fast_sell",datas.get(position).getCarSourceID());
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // When the fragment is not attached, the long press is consumed without showing the
        // dialog.
        if (isAdded()) {
        } else {
            return true;
        }

        ShowMsgDialog.showAlert2Btn(getActivity(),true, "提示", "确定删除吗?",
                "取消","删除",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // On confirmation, the row at the long-pressed position is sent alone as a
                        // one-item delete list.
                        PlatformCarResouceBean.ListBean listBeans = datas.get(position);
                        List<PlatformCarResouceBean.ListBean> deleteList = new ArrayList<>();
                        deleteList.add(listBeans);
                        requestDelete(deleteList);
                    }
                });
        return true;
    }

    @Override
    public void onFailure(Number what, String msg) {
        // Only page-list failures touch the list; a failure under any other code just shows the
        // message.
        if (what.intValue()==PAGE_LIST){
            stopLoading();
            // A failed refresh empties the list so the error view below can appear; a failed
            // load-more keeps the rows and shows the message as a toast.
            if (mRefreshFlag == PAGE_LIST || mRefreshFlag == DELETE_LIST) {
                datas.clear();
                //下拉刷新或第一次界面时刷新列表，删除所有勾选的数据
                clearCheckedIds();
            }
            showErrorView(msg);
            if (mSellCarAdapter!=null){
                mSellCarAdapter.notifyDataSetChanged();
            }
            if(mRefreshFlag==2){
                ToastUtil.show(getContext(), msg);
            }
        } else {
            showError(msg);
        }
        // Runs after every failure so the host's operation bar tracks whether any rows remain.
        updateOperationVisibility();
    }

    @Override
    public void onSuccess(Number what, BaseResponse response) {
        // Runs before pageIndex is advanced below, so stopLoading still sees the page that was
        // requested.
        stopLoading();
        if (what.intValue()==PAGE_LIST){
            if (response.data instanceof PlatformCarResouceBean) {
                PlatformCarResouceBean listBeans = (PlatformCarResouceBean) response.data;
                if (mRefreshFlag == PAGE_LIST || mRefreshFlag==DELETE_LIST) {
                    datas.clear();
                    //下拉刷新或第一次界面时刷新列表，删除所有勾选的数据
                    clearCheckedIds();

                }
                if (listBeans.getList()!=null){
                    datas.addAll(listBeans.getList());
                }
                if(mSellCarAdapter!=null){
                    mSellCarAdapter.notifyDataSetChanged();
                }
                // Worked example: after page 1 returns 10 rows, pageIndex becomes 2. A load-more
                // that then returns an empty list shows the no-more-data toast and leaves
                // pageIndex at 2; other results advance it.
                if (listBeans.getList()!=null&&listBeans.getList().size()==0&&mRefreshFlag==2){
                    ToastUtil.show(getContext(), "没有更多数据了");
                } else {
                    pageIndex++;
                }
                // An empty page shows the no-data view when nothing is listed at all; otherwise it
                // marks the list as having no more pages.
                if (listBeans.getList()==null||listBeans.getList().size()==0){
                    if (datas.size()==0){
                        mErrorView.setNoData();
                        mXRecyclerview.setEmptyView(mErrorView);
                    }else{
                        mXRecyclerview.setNoMore(true);
                    }
                }

                //批量删除时根据列表数量回显
                if (flag != 0) {
                    onStartMultiDeleteMode();
                }

            }
        }else if (what.intValue()==DELETE_LIST){
            // A DELETE_LIST success turns the checked rows into a delete request. Each checked
            // view position is mapped to its data position, and the rows are collected before
            // removeAllChecked clears the checks. Multi-check mode is then left. Nothing happens
            // when no row is checked.
            List<Integer> checkedIds = mSellCarAdapter.getCheckStatePostions();
            if (checkedIds != null && checkedIds.size() > 0) {
                List<PlatformCarResouceBean.ListBean> deleteList = new ArrayList<>();
                for (Integer id : checkedIds) {
                    deleteList.add(datas.get(mSellCarAdapter.viewPosition2DataPosition(id)));
                }
                mSellCarAdapter.removeAllChecked();
                if (deleteList.size() > 0) {
                    requestDelete(deleteList);
                }
                mSellCarAdapter.setMultipleCheckMode(false);
            }
        }

        updateOperationVisibility();
    }


    private void clearCheckedIds() {
        // Clearing the checks also disables the host's delete button, since nothing is selected
        // any more.
        mSellCarAdapter.clearCheckedIds();
        updateDeleteBtnEnable(false);
    }

    private void updateDeleteBtnEnable(boolean enable) {
        // Only a MineBuyAndSellRecord host has this delete button; other hosts are left alone.
        if (getActivity() instanceof MineBuyAndSellRecord) {
            ((MineBuyAndSellRecord) getActivity()).updateDeleteBtnEnable(enable);
        }
    }

    @Override
    public void onStartMultiDeleteMode() {
        // The mode is set before notifyDataSetChanged so the rebind sees it.
        mSellCarAdapter.setMultipleCheckMode(true);
        mSellCarAdapter.notifyDataSetChanged();
        mSellCarAdapter.setDelStatus(true);
    }

    @Override
    public void onCancelMultiDeleteMode() {
        mSellCarAdapter.setMultipleCheckMode(false);
        mSellCarAdapter.notifyDataSetChanged();
        mSellCarAdapter.setDelStatus(false);
    }

    @Override
    public void onClearMultiStates() {
        //删除所有勾选
        List<Integer> checkedIds = mSellCarAdapter.getCheckStatePostions();
        // The adapter is rebound only when something was checked, so an empty selection causes no
        // redraw.
        if (checkedIds != null && checkedIds.size() > 0) {
            mSellCarAdapter.clearCheckedIds();
            mSellCarAdapter.notifyDataSetChanged();
        }
    }



    @Override
    public void onFinishMultiDeleteMode() {
        // Collects rows the same way as the DELETE_LIST branch of onSuccess, except that the
        // checks are not cleared here; the delete view clears them when the delete succeeds.
        List<Integer> checkedIds = mSellCarAdapter.getCheckStatePostions();
        if (checkedIds != null && checkedIds.size() > 0) {
            List<PlatformCarResouceBean.ListBean> deleteList = new ArrayList<>();
            for (Integer id : checkedIds) {
                deleteList.add(datas.get(mSellCarAdapter.viewPosition2DataPosition(id)));
            }
            if (deleteList.size() > 0) {
                requestDelete(deleteList);
            }
            mSellCarAdapter.setMultipleCheckMode(false);
        }
    }

    public Map<String, String> getDelListParams(String fastSellId) {
        return RequestParameterBuilder.builder().putParameter("fastSellId", fastSellId).build();
    }




    private void requestDelete(List<PlatformCarResouceBean.ListBean>  fastSellList) {

        // All rows go out in one request, with their IDs joined into the single fastSellId
        // parameter.
        Map<String, String> params = RequestParameterBuilder.builder().putParameter("fastSellId", deleteOrderNos(fastSellList)).build();

        if (params != null) {
            // A new presenter is made for each request, with a view that knows which rows this
            // request removes.
            DeleteHistoryRecordPresenter presenter = new DeleteHistoryRecordPresenter(getDeleteICommonView(fastSellList));

            presenter.requestDeleteFastSell(0,params);
        }

    }

    protected String deleteOrderNos(List<PlatformCarResouceBean.ListBean>  fastSellList) {
        // Null or empty input gives an empty string.
        if (fastSellList == null || fastSellList.size() == 0) {
            return "";
        }

        int size = fastSellList.size();
        StringBuffer idBuff = new StringBuffer();
        for (int i = 0; i < size; i++) {
            PlatformCarResouceBean.ListBean platformCarResouceBean = fastSellList.get(i);
            idBuff.append(platformCarResouceBean.getCarSourceID());

            // Commas go only between IDs: car source IDs 12 and 34 give "12,34", and a single ID
            // gives just that ID.
            if (i < size - 1) {
                idBuff.append(",");
            }
        }
        return idBuff.toString();
    }


    /**
     * Success is ignored once the fragment is detached. Otherwise the rows are dropped locally and
     * the host is told if it is a MineBuyAndSellRecord. Page 1 is then
     * reloaded.
     */
    protected ICommonView<Number, Boolean> getDeleteICommonView(final List removes) {
        ICommonView<Number, Boolean> view = new ACommonView<Number, Boolean>(MineSellCarFragment.this) {
            @Override
            public void onSuccess(Number what, Boolean response) {
                if (!MineSellCarFragment.this.isAdded()) {
                    return;
                }
                ToastUtil.show(MineSellCarFragment.this.getActivity(), "删除成功");

                // Checks are cleared first because they are stored as positions, which would point
                // at other rows once datas shrinks.
                mSellCarAdapter.clearCheckedIds();
                for (Object remove : removes) {
                    datas.remove(remove);
                }
                mSellCarAdapter.notifyDataSetChanged();
                if (MineSellCarFragment.this.getActivity() instanceof MineBuyAndSellRecord) {
                    ((MineBuyAndSellRecord) MineSellCarFragment.this.getActivity()).onRemove(removes);
                }

                mSellCarAdapter.setMultipleCheckMode(false);
                onFirstRefresh();
                updateOperationVisibility();
            }

            @Override
            public void onFailure(Number what, String msg) {
                // A failed delete leaves datas and the checks unchanged.
                showError(msg);
            }
        };

        return view;
    }

    @Override
    public void onRemove(List<PlatformCarResouceBean.ListBean> removes) {
        // Handles rows deleted elsewhere. Rows are matched by car source ID rather than by object,
        // so beans from another list still match. Matches are collected first and removed
        // afterwards, so datas is not changed while it is being iterated.
        List<PlatformCarResouceBean.ListBean> deletes = new ArrayList<>();
        for (PlatformCarResouceBean.ListBean remove : removes) {
            for (PlatformCarResouceBean.ListBean orderListBean : datas) {
                if (remove.getCarSourceID().equals(orderListBean.getCarSourceID())) {
                    deletes.add(orderListBean);
                }
            }
        }
        if (deletes.size() > 0) {
            for (PlatformCarResouceBean.ListBean delete : deletes) {
                datas.remove(delete);
            }
            mSellCarAdapter.notifyDataSetChanged();
        }

        updateOperationVisibility();
        // showEmpty acts only when datas is empty, and an empty list then reloads page 1.
        showEmpty(getString(R.string.no_data));
        if (datas.size() == 0) {
            onFirstRefresh();
        }
    }
    private void showEmpty(String tips) {
        showErrorView(tips);
    }

    @Override
    public void onCheckedChanged(ViewGroup parent, int viewPosition, boolean isChecked) {
        // The host's delete button stays enabled while at least one row is checked.
        List<Integer> checkedIds = mSellCarAdapter.getCheckStatePostions();

        if (getActivity() instanceof MineBuyAndSellRecord){
            if (checkedIds!=null&&checkedIds.size()>0){
                updateDeleteBtnEnable(true);
            }else{
                updateDeleteBtnEnable(false);
            }
        }
        // A SendCarResourceActivity host instead receives the checked rows themselves through
        // updateSendCount.
        if(getActivity() instanceof  SendCarResourceActivity){
            List<PlatformCarResouceBean.ListBean> checkData= mSellCarAdapter.getCheckData();
            ((SendCarResourceActivity)getActivity()).updateSendCount(checkData);
        }
    }

    public void updateOperationVisibility() {
        if (getActivity() instanceof MineBuyAndSellRecord) {
            MineBuyAndSellRecord activity = (MineBuyAndSellRecord) getActivity();
            // Only the fragment the host currently shows may change the operation bar, so a
            // fragment that is not shown cannot hide or show it.
            if (activity.isCurrentFragment(this)) {
                if (datas != null && datas.size() > 0) {
                    activity.setOperationVisibility(View.VISIBLE);
                } else {
                    activity.setOperationVisibility(View.GONE);
                }
            }
        }
    }

}
