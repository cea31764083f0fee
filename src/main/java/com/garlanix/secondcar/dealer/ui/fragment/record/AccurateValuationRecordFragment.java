/*
 * Shows a paged list of accurate-valuation order records. It lets the user delete one record by
 * long-press, or several in a multi-delete mode, and routes a tapped record by its order status to
 * payment, a status dialog or a report screen. Loading runs from onFirstRefresh, onRefresh or
 * onLoadMore through requestApi to the presenter, and the type handed back to onSuccess/onFailure
 * is treated as the refresh flag: 0 for first load, 1 for pull refresh, 2 for load more. mPageNo
 * is the shared page cursor and only advances when a page brings rows. After a successful delete
 * the rows are dropped locally, the host activity is told, and the list reloads from page 1.
 */
package com.garlanix.secondcar.dealer.ui.fragment.record;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.utils.SizeUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.valuation.AccurateValuationRecordBean;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;
import com.garlanix.secondcar.dealer.dialog.OrderDialogUtils;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.presenter.DeleteHistoryRecordPresenter;
import com.garlanix.secondcar.dealer.presenter.HistoryRecordPresenter;
import com.garlanix.secondcar.dealer.presenter.ReportPresenter;
import com.garlanix.secondcar.dealer.ui.activity.JzgH5ReportActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.ValuationPreciseActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.ValuationPriceRecordContainerActivity;
import com.garlanix.secondcar.dealer.ui.adapter.BaseMultiCheckAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.record.AccurateValuetionRecordAdapter;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.ACommonView;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.SpaceItemHorizontalDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The fragment is its own list view, load listener, error-retry listener and check-change
 * listener. It is also handed to the adapter as the status click listener, which is the only shown
 * route into onItemClick below.
 */
public class AccurateValuationRecordFragment
        extends BaseMVPFragment<ICommonView<Number, BaseListResponse.BaseListBean<AccurateValuationRecordBean>>, HistoryRecordPresenter<AccurateValuationRecordBean>>
        implements XRecyclerView.LoadingListener,
        MultiItemTypeAdapter.OnItemClickListener, ICommonView<Number, BaseListResponse.BaseListBean<AccurateValuationRecordBean>>,
        ErrorView.OnErrorListener, BaseMultiCheckAdapter.OnItemCheckedChangeListener {
    @BindView(R.id.title_middle)
    TextView mTitle;
    @BindView(R.id.title_right_tv)
    TextView mOperation;
    @BindView(R.id.delete)
    Button mDelete;
    @BindView(R.id.xrecyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.err_layout)
    ErrorView mErrorView;


    //删除模式和非删除模式 ----默认的非删除模式
    boolean mMultiDeleteMode = false;

    /**
     * Set from the last tapped record; onPaySuccessfully reuses it for the report request, so it
     * reflects whichever row was tapped last, not the paid order.
     */
    private int flag;
    private AccurateValuetionRecordAdapter mAdapter;
    /**
     * Backing list shared with the adapter and mutated in place so the adapter sees every change;
     * click positions index straight into it.
     */
    private List<AccurateValuationRecordBean> mModels;
    /**
     * Next page to request: reset to 1 on first load and pull refresh, incremented after each
     * non-empty page, untouched by load more itself.
     */
    int mPageNo;
    int mRefreshFlag;
    //判断是否需要更新List
    protected boolean mIsNeedRefresh = false;

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before reloading so one return from the report screen triggers exactly one
        // reload.
        if (mIsNeedRefresh) {
            mIsNeedRefresh = false;
            onFirstRefresh();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_valuation_record;
    }

    @Override
    protected HistoryRecordPresenter createPresenter() {
        return new HistoryRecordPresenter<>(this);
    }

    @Override
    protected void initAfterOnCreate() {
        mTitle.setText("精准估值记录");
        mErrorView.setOnErrorListener(this);
        mOperation.setVisibility(View.VISIBLE);
        mOperation.setText(R.string.del_text);
        // Hidden until rows exist; onSuccess, onFailure and the delete callback re-show it based
        // on mModels' size.
        setOperationVisibility(View.GONE);
        mModels = new ArrayList<>();

        mAdapter = new AccurateValuetionRecordAdapter(getActivity(), R.layout.accurate_record_list_item, mModels);
        // A plain tap does nothing here. A long press asks for confirmation, and the position
        // captured at press time is read from mModels only when the delete button is confirmed.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // The first button only dismisses; the second dismisses and deletes the single
                // record as a one-element list.
                ShowMsgDialog.showAlert2Btn(getActivity(), true, "提示", "确定删除吗?", "取消", "删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AccurateValuationRecordBean record = mModels.get(position);
                        List<AccurateValuationRecordBean> bs = new ArrayList<>();
                        bs.add(record);
                        requestDelete(bs);
                    }
                });
                return true;
            }
        });

        mAdapter.setStatusClickListener(this);
        mAdapter.setOnItemCheckedChangeListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemHorizontalDecoration(SizeUtils.dp2px(10f)));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);


        // Must run after the adapter is created, since updateOperationUI calls
        // mAdapter.setMultipleCheckMode.
        updateOperationUI();
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.isShowRefreshAndLoadAnim(true, true);

        // Initial load uses flag 0 with a loading indicator.
        onFirstRefresh();
    }


    @OnClick({R.id.title_left, R.id.title_right_tv, R.id.delete})
    protected void onClick(View v) {
        // Ignores clicks once the fragment is detached, because getActivity() would then be
        // unusable.
        if (!isAdded()) {
            return;
        }
        switch (v.getId()) {
            case R.id.title_left:
                if (isAdded() && getView() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.title_right_tv:
                mMultiDeleteMode = !mMultiDeleteMode;
                updateOperationUI();
                break;
            case R.id.delete:
                // Checked positions are view positions, so each is converted to a data position
                // before indexing mModels.
                List<Integer> cids = mAdapter.getCheckStatePostions();
                if (cids != null && cids.size() > 0) {
                    List<AccurateValuationRecordBean> bs = new ArrayList<>();
                    for (Integer id : cids) {
                        AccurateValuationRecordBean b = mModels.get(mAdapter.viewPosition2DataPosition(id));
                        bs.add(b);
                    }
                    if (bs.size() > 0) {
                        requestDelete(bs);
                    }
                }
                break;
        }
    }


    /**
     * Every mode switch disables the delete button; it is enabled again only by onCheckedChanged
     * once a row is checked.
     */
    private void updateOperationUI() {
        if (mMultiDeleteMode) {
            mOperation.setText(R.string.api_cancel);
        } else {
            mOperation.setText(R.string.del_text);
        }
        updateDeleteBtnEnable(false);
        mAdapter.setMultipleCheckMode(mMultiDeleteMode);
        mDelete.setVisibility(mMultiDeleteMode ? View.VISIBLE : View.GONE);
    }

    private void setOperationVisibility(int visibly) {
        mOperation.setVisibility(visibly);

    }


    /**
     * Also called after a delete, on error retry and on resume after a report, so each of these
     * restarts at page 1.
     */
    public void onFirstRefresh() {
        mRefreshFlag = 0;
        mPageNo = 1;
        requestApi(mRefreshFlag, true);
    }

    /**
     * Page size is fixed at 10. If the builder yields no params, no request is sent and the pull
     * or load-more spinner is stopped so it does not hang.
     */
    private void requestApi(int refreshFlag, boolean showLoading) {
        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("pageIndex", String.valueOf(mPageNo))
                .putParameter("pageSize", "10")
                .build();
        if (params != null) {
            mPresenter.requestAccurateValuationRecord(refreshFlag, params, showLoading);
        } else {
            resetRefreshState(refreshFlag);
        }
    }

    /**
     * 根据选定的历史记录来获取ID
     */
    protected String deleteOrderNos(List<AccurateValuationRecordBean> removes) {
        if (removes == null || removes.size() == 0) {
            return "";
        }
        int size = removes.size();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < size; i++) {
            String id = removes.get(i).orderId;
            sb.append(id);
            if (i < size - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Shared by the long-press path and the multi-delete button; removes holds the exact objects
     * from mModels so they can be removed by equality on success.
     */
    private void requestDelete(final List<AccurateValuationRecordBean> removes) {

        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("orderIds", deleteOrderNos(removes))
                .build();
        if (params == null) {
            return;
        }
        new DeleteHistoryRecordPresenter(new ACommonView<Number, Boolean>(this) {
            @Override
            public void onSuccess(Number type, Boolean aBoolean) {
                ToastUtil.show(getActivity(), "删除成功");
                // Any successful delete leaves multi-delete mode, and updateOperationUI then hides
                // and disables the delete button.
                if (mMultiDeleteMode) {
                    mMultiDeleteMode = !mMultiDeleteMode;
                }
                updateOperationUI();
                for (AccurateValuationRecordBean b : removes) {
                    // List.remove(Object) matches by equals, so only the first equal element per
                    // record is dropped.
                    mModels.remove(b);
                }
                mAdapter.notifyDataSetChanged();
                List<AccurateValuationRecordBean> r = new ArrayList<>();
                r.addAll(removes);
                ((ValuationPriceRecordContainerActivity) getActivity()).onRemoveSuccess(r);
                if (mModels.size() > 0) {
                    setOperationVisibility(View.VISIBLE);
                } else {
                    setOperationVisibility(View.GONE);
                }
                // Reloads from page 1 after the local removal so the list and page cursor match
                // the server.
                onFirstRefresh();
            }

            @Override
            public void onFailure(Number type, String msg) {
                showError(msg);
            }
        }).requestDeleteAccurateBaluationRecord(0, params);
    }


    @Override
    public void onRefresh() {
        // Pull refresh restarts at page 1 without the loading indicator; the header spinner shows
        // progress instead.
        mRefreshFlag = 1;
        mPageNo = 1;
        requestApi(mRefreshFlag, false);
    }

    @Override
    public void onLoadMore() {
        // Keeps mPageNo, which the last non-empty page already advanced to the next page.
        mRefreshFlag = 2;
        requestApi(mRefreshFlag, false);
    }

    /**
     * Flag 0, the first load, has no spinner to stop, so it falls through both branches.
     */
    protected void resetRefreshState(int refreshFlag) {
        if (refreshFlag == 1) {
            mRecyclerView.refreshComplete();
        } else if (refreshFlag == 2) {
            mRecyclerView.loadMoreComplete();
        }
    }


    /**
     * Dispatches on orderStatus: pending payment goes to the host's pay flow, and querying,
     * canceled and error statuses show dialogs. Viewable reports are fetched using the record's
     * flag.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        AccurateValuationRecordBean r = mModels.get(position);
        int status = r.orderStatus;
        flag = r.flag;
        if (status == OrderStatus.ORDER_SUBMIT.getValue()) {//待支付
            getBasePayActivity().updatePayInfo(String.valueOf(r.orderId), String.valueOf(r.goodsId), r.vin);
        } else if (status == OrderStatus.ORDER_QUERY.getValue()) {//查询中
            OrderDialogUtils.showQueryingDialog(getActivity(), r.orderId, r.vin, null, null);
        } else if (status == OrderStatus.ORDER_REPORT.getValue()) {//可查看报告
            requestReport(1, r.orderId, r.flag);
        } else if (status == OrderStatus.ORDER_CANCELED.getValue()) {
            OrderDialogUtils.showRefundedDialog(getActivity(), r.orderId, r.updateTime);
        } else if (status == OrderStatus.ORDER_ERROR.getValue()) {//异常
            OrderDialogUtils.showRefundingDialog(getActivity(), r.orderId);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Flag 2 opens the web report page directly. Any other flag fetches the report model and opens
     * the native screen. requestType 1 marks the list for reload on resume.
     */
    private void requestReport(final int requestType, final String orderNo, final int flag) {
        if (flag == 2) {
            go2H5ReportPage(orderNo);
        } else {
            Map<String, String> params = RequestParameterBuilder.builder()
                    .putParameter("orderId", orderNo)
                    .putParameter("flag", flag)
                    .build();
            if (params == null) {
                return;
            }
            new ReportPresenter<PreciseValuationModel>(new ACommonView<Number, PreciseValuationModel>(this) {
                @Override
                public void onSuccess(Number status, PreciseValuationModel model) {
                    if (model != null) {
                        if (requestType == 1) {
                            mIsNeedRefresh = true;
                        }

                        CountClickTool.onEvent(getContext(), "valuation_precise_report", "精准估值记录页面");
                        Intent intent = new Intent(getActivity(), ValuationPreciseActivity.class);
                        intent.putExtra("preciseValuationModel", model);
                        intent.putExtra("from", "估值记录");
                        jumpWithParams(intent, false);
                    } else {
                        // A null model is handled as a failure with the no-data message.
                        onFailure(status, getString(R.string.no_data));
                    }
                }

                @Override
                public void onFailure(Number status, String msg) {
                    showError(msg);
                }
            }).requestAccurateAppraiseReport(0, params);
        }
    }

    private void go2H5ReportPage(final String orderNo) {
        // Checks the app-wide network flag before leaving for the web report.
        if (!DealerApp.networkAvailable) {
            ToastUtil.show(getActivity(), R.string.no_network);
            return;
        }
        Intent intent = new Intent(getContext(), JzgH5ReportActivity.class);
        intent.putExtra("orderId", orderNo);
        intent.putExtra("title", "精准估值报告");
        startActivity(intent);
    }

    /**
     * In multi-delete mode it simulates a tap on the title button, which toggles the mode off, and
     * returns true so the back press counts as handled.
     */
    public boolean onInterceptBackKey() {
        if (mMultiDeleteMode) {
            mOperation.performClick();
            return true;
        }
        return false;
    }

    /**
     * Types 0 and 1 replace the list and type 2 appends. E.g. a first load of 10 rows leaves 10
     * items and mPageNo 2. A later empty load-more keeps the rows and calls setNoMore, and the
     * page stays 2.
     */
    @Override
    public void onSuccess(Number type, BaseListResponse.BaseListBean<AccurateValuationRecordBean> response) {
        List<AccurateValuationRecordBean> data = response.list;
        resetRefreshState(type.intValue());
        if (mAdapter != null) {
            if (type.intValue() == 0 || type.intValue() == 1) {
                mModels.clear();
                clearCheckedIds();
            }
            if (data != null && data.size() > 0) {
                mModels.addAll(data);
                mPageNo++;
            } else {
                if (mModels.size() == 0) {
                    mErrorView.setNoData();
                    // Passing null keeps the ErrorView's no-data text, because showEmpty only
                    // overwrites the text when a message is given.
                    onFailure(type, null);
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
        if (mModels.size() > 0) {
            setOperationVisibility(View.VISIBLE);
        } else {
            setOperationVisibility(View.GONE);
        }
    }

    /**
     * Clearing checks also disables the delete button, since no row remains selected.
     */
    private void clearCheckedIds() {
        mAdapter.clearCheckedIds();
        updateDeleteBtnEnable(false);
    }

    /**
     * Only a failed first load clears the rows; failed pull refresh or load more keeps what is
     * shown. An empty list switches to the empty view, otherwise the base class shows the error.
     */
    @Override
    public void onFailure(Number type, String msg) {
        resetRefreshState(type.intValue());
        if (mAdapter != null) {
            if (type.intValue() == 0) {
                mModels.clear();
                clearCheckedIds();
            }
        }
        if (mModels.size() == 0) {
            showEmpty(msg);
        } else {
            super.showError(msg);
        }
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();

        if (mModels.size() > 0) {
            setOperationVisibility(View.VISIBLE);
        } else {
            setOperationVisibility(View.GONE);
        }
    }


    /**
     * Attaches the error view as the list's empty view once and reuses it after that.
     */
    private void showEmpty(String msg) {
        if (mModels.size() == 0) {
            if (msg != null) {
                mErrorView.setErrorText(msg);
            }
            if (mRecyclerView.getEmptyView() == null) {
                mRecyclerView.setEmptyView(mErrorView);
            }
        }
    }

    /**
     * The retry from the error view reloads from page 1.
     */
    @Override
    public void onError() {
        onFirstRefresh();
    }


    /**
     * Requires the host activity to be a BasePayActivity; the cast throws otherwise.
     */
    public BasePayActivity getBasePayActivity() {
        return ((BasePayActivity) getActivity());
    }

    public void updateDeleteBtnEnable(boolean enable) {
        mDelete.setEnabled(enable);
    }

    /**
     * Enables delete only while at least one row is checked.
     */
    @Override
    public void onCheckedChanged(ViewGroup parent, int position, boolean checked) {
        List<Integer> cids = mAdapter.getCheckStatePostions();
        if (cids != null && cids.size() > 0) {
            updateDeleteBtnEnable(true);
        } else {
            updateDeleteBtnEnable(false);
        }
    }

    /**
     * 购买成功
     */
    public void onPaySuccessfully(OrderStatusBean b) {
        AccurateValuationRecordBean record = null;
        if (mModels.size() > 0) {
            boolean found = false;
            for (AccurateValuationRecordBean r : mModels) {
                // Each row's orderId must be non-null for this comparison.
                if (r.orderId.equals(b.orderId)) {
                    r.payStatus = b.payStatus;
                    r.orderStatus = b.orderStatus;
                    r.updateTime = b.updateTime;
                    record = r;
                    found = true;
                }
            }
            if (found) {
                mAdapter.notifyDataSetChanged();
            }
        }
        if (b.orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {
            OrderDialogUtils.showAbnormalDialog(getActivity(), b.orderId, null, null);
        } else if (b.orderStatus == OrderStatus.ORDER_REPORT.getValue()) {
            requestReport(1, b.orderId, flag);
        } else if (b.orderStatus == OrderStatus.ORDER_ERROR.getValue()) {//购买失败
            OrderDialogUtils.showRefundingDialog(getActivity(), b.orderId);
        } else if (b.orderStatus == OrderStatus.ORDER_CANCELED.getValue()) {
            OrderDialogUtils.showPayRefundedDialog(getActivity());
        } else if (b.orderStatus == OrderStatus.ORDER_QUERY.getValue()) {{
                if (record == null) return;
                OrderDialogUtils.showQueryingDialog(getActivity(), b.orderId, record.vin, null, null);
            }
        }
    }


}
