/*
 * Shows the list of quick-valuation records, loads it in pages, and lets the user delete records,
 * pay for them and open their reports. When the helper's isLoginLocation check passes, records
 * come from the server through HistoryRecordPresenter, ten per page. Otherwise they come from
 * FreeValuationRecordWithOutLoginHelper, and pull-to-refresh and load-more are turned off. Each
 * load carries a flag that comes back as msgId: 0 for the first load, 1 for pull refresh, 2 for
 * load more. onSuccess and onFailure use it to decide whether to clear the list and which refresh
 * animation to stop. Deletes from either source report to one shared callback, which tells the
 * host activity and reloads from page 1.
 */
package com.garlanix.secondcar.dealer.ui.fragment.record;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.utils.SizeUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.valuation.FreeValuationRecordBean;
import com.garlanix.secondcar.dealer.bean.valuation.QuickValuationModel;
import com.garlanix.secondcar.dealer.dialog.LoadingDialog;
import com.garlanix.secondcar.dealer.dialog.OrderDialogUtils;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.helper.FreeValuationRecordWithOutLoginHelper;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.network.RxThreadUtil;
import com.garlanix.secondcar.dealer.presenter.DeleteHistoryRecordPresenter;
import com.garlanix.secondcar.dealer.presenter.HistoryRecordPresenter;
import com.garlanix.secondcar.dealer.presenter.QuickValuationPresenter;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.QuickValuationActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.ValuationPriceRecordContainerActivity;
import com.garlanix.secondcar.dealer.ui.adapter.BaseMultiCheckAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.record.FreeValuetionRecordAdapter;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.ACommonView;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.garlanix.secondcar.dealer.view.IQuickValuationView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.SpaceItemHorizontalDecoration;
import com.trello.rxlifecycle.LifecycleProvider;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class FreeValuationRecordFragment extends BaseMVPFragment<ICommonView<Number, BaseListResponse.BaseListBean<FreeValuationRecordBean>>, HistoryRecordPresenter<FreeValuationRecordBean>>
        implements XRecyclerView.LoadingListener, MultiItemTypeAdapter.OnItemClickListener,
        ICommonView<Number, BaseListResponse.BaseListBean<FreeValuationRecordBean>>, ErrorView.OnErrorListener,
        BaseMultiCheckAdapter.OnItemCheckedChangeListener {

    /**
     * View fields are filled by the generated view binding before initAfterOnCreate runs, and
     * cleared again on unbind.
     */
    TextView mTitle;
    TextView mOperation;
    Button mDelete;
    XRecyclerView mRecyclerView;
    ErrorView mErrorView;
    /**
     * Rows shown by the adapter; each change to this list is followed by notifyDataSetChanged.
     */
    private List<FreeValuationRecordBean> mModels;
    private FreeValuetionRecordAdapter mAdapter;
    /**
     * Next server page to request. It is reset to 1 on first load and on refresh, and is raised
     * only when a page returns records.
     */
    int mPageNo;
    /**
     * Flag of the latest request: 0 first load, 1 pull refresh, 2 load more.
     */
    int mRefreshFlag;
    /**
     * True while rows show check boxes and the bottom delete button is visible.
     */
    boolean mMultiDeleteMode = false;
    FreeValuationRecordWithOutLoginHelper mFreeHelper;

    @Override
    protected HistoryRecordPresenter createPresenter() {
        return new HistoryRecordPresenter<FreeValuationRecordBean>(this);
    }

    @Override
    protected void initAfterOnCreate() {
        mTitle.setText("快速估值记录");
        mErrorView.setOnErrorListener(this);

        mFreeHelper = new FreeValuationRecordWithOutLoginHelper();

        mOperation.setVisibility(View.VISIBLE);
        mOperation.setText(R.string.del_text);
        // Hides the delete/cancel title action until a load returns at least one row.
        setOperationVisibility(View.GONE);
        mModels = new ArrayList<>();
        mAdapter = new FreeValuetionRecordAdapter(getActivity(), R.layout.accurate_record_list_item, mModels);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            // A long press asks for confirmation, then deletes only the pressed record.
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                ShowMsgDialog.showAlert2Btn(getActivity(), true, "提示", "确定删除吗?", "取消", "删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        FreeValuationRecordBean model = mModels.get(position);

                        List<FreeValuationRecordBean> freeValuationRecordBeen = new ArrayList<>();
                        freeValuationRecordBeen.add(model);
                        requestDelete(freeValuationRecordBeen);
                    }
                });
                return true;
            }
        });
        mAdapter.setOnItemCheckedChangeListener(this);
        mAdapter.setStatusClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new SpaceItemHorizontalDecoration(SizeUtils.dp2px(10)));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);
        // Pull/load flags are set after onFirstRefresh, so the first load starts before paging is
        // limited for the non-server source.
        mRecyclerView.isShowRefreshAndLoadAnim(true, true);
        updateOperationUI();

        onFirstRefresh();
        boolean loginLocation = mFreeHelper.isLoginLocation(getActivity(),getAccountHelper());
        mRecyclerView.setPullRefreshEnabled(loginLocation);
        mRecyclerView.setLoadingMoreEnabled(loginLocation);
    }

    /**
     * Click target for the title right text, the delete button and the title back button, wired by
     * the view binding.
     */
    protected void onClick(View v) {
        if (!isAdded()) {//当前fragment可能已经被销毁
            return;
        }
        switch (v.getId()) {
            case R.id.delete:
                // Checked positions are view positions, so each one is converted to an index into
                // mModels before the record is picked.
                List<Integer> checkedIds = mAdapter.getCheckStatePostions();
                if (checkedIds != null && checkedIds.size() > 0) {
                    List<FreeValuationRecordBean> removes = new ArrayList<>();
                    for (Integer pos : checkedIds) {
                        FreeValuationRecordBean model = mModels.get(mAdapter.viewPosition2DataPosition(pos));
                        removes.add(model);
                    }
                    if (removes.size() > 0) {
                        requestDelete(removes);

                    }
                }
                break;
            case R.id.title_left:
                // Back is delayed 50 ms and runs only if the fragment still has a view, since it
                // may be detached by then.
                Observable.timer(50, TimeUnit.MILLISECONDS).compose(RxThreadUtil.<Long>networkSchedulers()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (isAdded() && getView() != null)
                            getActivity().onBackPressed();
                    }
                });
                break;
            case R.id.title_right_tv:
                // Toggles multi-delete mode; onInterceptBackKey also reaches this branch through
                // performClick.
                mMultiDeleteMode = !mMultiDeleteMode;
                updateOperationUI();
                break;
        }
    }

    public void updateDeleteBtnEnable(boolean enable) {
        mDelete.setEnabled(enable);
    }

    /**
     * Refreshes the title action label, check-box mode and delete button for the current mode. The
     * delete button starts disabled because nothing is checked yet.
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

    @Override
    public void onRefresh() {
        mRefreshFlag = 1;
        mPageNo = 1;
        requestApi(mRefreshFlag, false);
    }

    /**
     * Applies a payment result to every record with the same orderId, then shows the dialog or
     * report that fits the new order status. If several records match, the last one is kept as
     * recordBean. payPrice is set from the record's own orderPrice, not from the order.
     */
    public void onPaySuccessfully(OrderStatusBean order) {
        FreeValuationRecordBean recordBean = null;
        if(mModels.size() > 0){
            boolean isMatch = false;
            for (FreeValuationRecordBean bean:mModels) {
                if(bean.orderId.equals(order.orderId)){
                    recordBean = bean;
                    bean.payStatus = order.payStatus;
                    bean.orderStatus = order.orderStatus;
                    bean.updateTime = order.updateTime;
                    bean.payPrice  = bean.orderPrice;
                    isMatch = true;
                }
            }
            if(isMatch){
                mAdapter.notifyDataSetChanged();
            }
        }
        if (order.orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {
            OrderDialogUtils.showAbnormalDialog(getActivity(), order.orderId, null, null);
        }else  if (order.orderStatus == OrderStatus.ORDER_REPORT.getValue()) {
            requestReport(order.orderId);
        } else if (order.orderStatus == OrderStatus.ORDER_ERROR.getValue()) {
            OrderDialogUtils.showRefundingDialog(getActivity(),order.orderId);
        } else if (order.orderStatus == OrderStatus.ORDER_CANCELED.getValue()) {
            OrderDialogUtils.showPayRefundedDialog(getActivity());
        } else if(order.orderStatus == OrderStatus.ORDER_QUERY.getValue()){
            // The querying dialog needs the record's vin, so nothing is shown when no loaded
            // record matches the order.
            if(recordBean == null) return;
            OrderDialogUtils.showQueryingDialog(getActivity(),order.orderId,recordBean.vin,null,null);
        }
    }

    /**
     * Fetches the report for a paid order and opens QuickValuationActivity with the model. Every
     * callback except the success one does nothing, so failures show no feedback.
     */
    private void requestReport(String  orderId) {
        Map<String,String> params = RequestParameterBuilder.builder()
                .putParameter("orderNo",orderId)
                .build();
        new QuickValuationPresenter(new IQuickValuationView(){

            @Override
            public void getGoodsPrice(String price) {

            }

            @Override
            public void getQuickValuaionInfo(QuickValuationModel model) {
                Intent intent = new Intent(getActivity(), QuickValuationActivity.class);
                intent.putExtra("freeValuationModel", model);
                getActivity().startActivity(intent);
            }

            @Override
            public void getQuickValuaionInfoFailed(String msg) {

            }

            @Override
            public LifecycleProvider getLifecycleProvider() {
                return null;
            }

            @Override
            public void onUserDisable(String msg) {

            }

            @Override
            public void onNoLogin(String msg) {

            }

            @Override
            public void onSingleLoginView(String msg) {

            }

            @Override
            public void showError(String msg) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void dismissLoading() {

            }

            @Override
            public void showLoading(String msg) {

            }

            @Override
            public void showLoading(String msg, boolean cancelable) {

            }
        }).getQuickValuaionInfo(params);
    }

    /**
     * Loads from the start: page 1 from the server when isLoginLocation passes, otherwise all
     * records from the helper. The helper reports back with flag 0 to this fragment's
     * onSuccess/onFailure.
     */
    public void onFirstRefresh() {
        mRefreshFlag = 0;
        if(mFreeHelper.isLoginLocation(getActivity(),getAccountHelper())){
            mPageNo = 1;
            requestApi(mRefreshFlag, true);
        } else {
            mFreeHelper.queryFreeRecords(getActivity(), mRefreshFlag, this);
        }
    }

    /**
     * Asks for page mPageNo with size 10. For example, after one full first page mPageNo is 2, so
     * load more asks pageIndex 2. If no parameters are built, the spinner for this flag is stopped
     * at once.
     */
    private void requestApi(int refreshFlag, boolean showLoading) {
        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("pageIndex", String.valueOf(mPageNo))
                .putParameter("pageSize", String.valueOf(10))
                .build();
        if (params != null) {
            mPresenter.requestFastAppraiseRecord(refreshFlag, params, showLoading);
        } else
            resetRefreshState(refreshFlag);
    }

    /**
     * Joins the order ids with commas, e.g. ids A1 and B2 give "A1,B2". A null or empty list gives
     * an empty string.
     */
    protected String deleteOrderNos(List<FreeValuationRecordBean> records) {
        if (records == null || records.size() == 0) return "";
        int length = records.size();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            sb.append(records.get(i).orderId);
            if (i < (length - 1)) sb.append(",");
        }
        return sb.toString();
    }

    /**
     * Same ids as an array for the helper's delete. A null or empty list gives null instead of an
     * empty array.
     */
    protected String[] deleteOrderNosArray(List<FreeValuationRecordBean> records) {
        if (records == null || records.size() == 0) return null;
        int length = records.size();
        String[] ids = new String[length];
        for (int i = 0; i < length; i++) {
            ids[i] = records.get(i).orderId;
        }
        return ids;
    }

    /**
     * Deletes on the server (msgId 0) when isLoginLocation passes, otherwise through the helper.
     * Both paths report to the same callback from getDeleteView.
     */
    private void requestDelete(List<FreeValuationRecordBean> freeValuationRecordBeen) {
        if(mFreeHelper.isLoginLocation(getActivity(),getAccountHelper())){
            Map<String, String> params = RequestParameterBuilder.builder()
                    .putParameter("orderNos", deleteOrderNos(freeValuationRecordBeen))
                    .build();
            if (params != null) {
                new DeleteHistoryRecordPresenter(getDeleteView(freeValuationRecordBeen)).deleteRecords(0, params);
            }
        } else {
            mFreeHelper.deleteFreeRecords(getActivity(),deleteOrderNosArray(freeValuationRecordBeen),getDeleteView(freeValuationRecordBeen));
        }
    }

    /**
     * Callback for a finished delete of the given records. On success it leaves multi-delete mode,
     * removes the records from the list, and passes a copy of them to the host, which must be a
     * ValuationPriceRecordContainerActivity or the cast throws. It then reloads from page 1.
     */
    private ACommonView<Number, Boolean> getDeleteView(final List<FreeValuationRecordBean> removes) {
        return new ACommonView<Number, Boolean>(this) {
            @Override
            public void onSuccess(Number msgId, Boolean model) {
                ToastUtil.show(FreeValuationRecordFragment.this.getActivity(), "删除成功");
                if (mMultiDeleteMode) {
                    mMultiDeleteMode = !mMultiDeleteMode;
                }
                updateOperationUI();
                for (FreeValuationRecordBean bean : removes) {
                    // Removal uses list equality on the record objects, so only entries equal to
                    // the deleted ones are dropped.
                    mModels.remove(bean);
                }

                mAdapter.notifyDataSetChanged();

                List<FreeValuationRecordBean> appraiserRecordList = new ArrayList<>();
                appraiserRecordList.addAll(removes);
                ((ValuationPriceRecordContainerActivity) FreeValuationRecordFragment.this.getActivity()).onRemoveSuccess(appraiserRecordList);

                if (mModels.size() > 0) {
                    setOperationVisibility(View.VISIBLE);
                } else {
                    setOperationVisibility(View.GONE);
                }
                onFirstRefresh();
            }

            @Override
            public void onFailure(Number msgId, String errMsg) {
                showError(errMsg);
            }
        };
    }

    private void setOperationVisibility(int visibility) {
        mOperation.setVisibility(visibility);
    }

    /**
     * Keeps mPageNo as it is, because onSuccess already moved it past the last page that returned
     * records.
     */
    @Override
    public void onLoadMore() {
        mRefreshFlag = 2;
        requestApi(mRefreshFlag,false);
    }

    /**
     * Flag 0 stops no animation, because the first load does not use the pull or load-more
     * spinners.
     */
    protected void resetRefreshState(int refreshFlag) {
        if (refreshFlag == 1) {
            mRecyclerView.refreshComplete();
        } else if (refreshFlag == 2) {
            mRecyclerView.loadMoreComplete();
        }
    }

    /**
     * Acts on a row by its order status: unpaid opens payment in the host, which must be a
     * BasePayActivity. The other statuses show the querying dialog, open the report, or show
     * refund dialogs. position is used directly as an index into mModels.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        FreeValuationRecordBean valuationRecordBean = mModels.get(position);
        int orderStatus = valuationRecordBean.orderStatus;
        if (orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {
            ((BasePayActivity) getActivity()).updatePayInfo(String.valueOf(valuationRecordBean.orderId), String.valueOf(valuationRecordBean.goodsId), valuationRecordBean.vin);
        } else if (orderStatus == OrderStatus.ORDER_QUERY.getValue()) {
            OrderDialogUtils.showQueryingDialog(getActivity(), valuationRecordBean.orderId, valuationRecordBean.vin, null, null);
        } else if (orderStatus == OrderStatus.ORDER_REPORT.getValue()) {
            requestReport(valuationRecordBean.orderId, valuationRecordBean.vin);
        } else if (orderStatus == OrderStatus.ORDER_CANCELED.getValue()) {
            OrderDialogUtils.showRefundedDialog(getActivity(), valuationRecordBean.orderId, valuationRecordBean.updateTime);
        } else if (orderStatus == OrderStatus.ORDER_ERROR.getValue()) {
            OrderDialogUtils.showRefundingDialog(getActivity(), valuationRecordBean.orderId);
        }
    }

    /**
     * Report lookup for a tapped row. It shows a loading dialog for the whole request and passes
     * the vin and a source label to QuickValuationActivity. The dialog is closed on success and on
     * showError. A null model closes the dialog and opens nothing.
     */
    private void requestReport(String orderId, final String vin) {
        LoadingDialog.showLoading(getActivity());
        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("orderNo", String.valueOf(orderId))
                .build();
        if (params != null) {
            new QuickValuationPresenter(new IQuickValuationView() {
                @Override
                public void getQuickValuaionInfo(QuickValuationModel model) {
                    LoadingDialog.disDialog();
                    if(model == null) return;
                    Intent intent = new Intent(getContext(), QuickValuationActivity.class);
                    Bundle data = new Bundle();
                    data.putSerializable("freeValuationModel", model);
                    data.putString("vin", vin);
                    data.putString("from", "估值查询");
                    intent.putExtras(data);
                    startActivity(intent);
                }

                @Override
                public void showError(String msg) {
                    LoadingDialog.disDialog();
                }

                @Override
                public void showLoading() {
                    LoadingDialog.showLoading(getActivity());
                }

                @Override
                public LifecycleProvider getLifecycleProvider() {
                    return null;
                }

                @Override
                public void getQuickValuaionInfoFailed(String msg) {

                }

                @Override
                public void dismissLoading() {

                }

                @Override
                public void onUserDisable(String msg) {

                }

                @Override
                public void onNoLogin(String msg) {

                }

                @Override
                public void onSingleLoginView(String msg) {

                }

                @Override
                public void getGoodsPrice(String price) {

                }

                @Override
                public void showLoading(String msg) {
                }

                @Override
                public void showLoading(String msg, boolean cancelable) {
                }
            }).getQuickValuaionInfo(params);
        }
    }

    /**
     * Shows the same single-record delete confirmation as the long-press listener set on the
     * adapter.
     */
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
        ShowMsgDialog.showAlert2Btn(getActivity(), true, "提示", "确定删除吗?", "取消", "删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                FreeValuationRecordBean model = mModels.get(position);

                List<FreeValuationRecordBean> freeValuationRecordBeen = new ArrayList<>();
                freeValuationRecordBeen.add(model);
                requestDelete(freeValuationRecordBeen);
            }
        });
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_valuation_record;
    }

    /**
     * Returns true when the back key was used to leave multi-delete mode, so the caller should not
     * go back. Returns false otherwise.
     */
    public boolean onInterceptBackKey() {
        if (mMultiDeleteMode) {
            mOperation.performClick();
            return true;
        }
        return false;
    }

    /**
     * msgId is the request flag. Flags 0 and 1 replace the list, and flag 2 appends. An empty page
     * leaves the list as it is: if it is still empty, the no-data view is shown through onFailure.
     * If it has rows, the recycler is marked as having no more pages.
     */
    @Override
    public void onSuccess(Number msgId, BaseListResponse.BaseListBean<FreeValuationRecordBean> model) {
        List<FreeValuationRecordBean> records = model.list;
        resetRefreshState(msgId.intValue());
        if (mAdapter != null) {
            if (msgId.intValue() == 1 || msgId.intValue() == 0) {
                //list.clear() 会改变adapter中的list，所以如果要用adapter中的list也会被清空
                mModels.clear();
                clearCheckedIds();
            }
            if (records != null && records.size() > 0) {
                mModels.addAll(records);
                mPageNo++;
            } else {
                if(mModels.size() == 0){
                    mErrorView.setNoData();
                    // errMsg is null here, so showEmpty keeps the no-data text set on the line
                    // above.
                    onFailure(msgId,null);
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
     * Drops the adapter's checked positions and disables delete, because the rows they pointed to
     * have been replaced.
     */
    private void clearCheckedIds() {
        mAdapter.clearCheckedIds();
        updateDeleteBtnEnable(false);
    }

    /**
     * Only a failed first load (flag 0) empties the list. A failed refresh or load-more keeps the
     * rows already shown and goes to the base showError.
     */
    @Override
    public void onFailure(Number msgId, String errMsg) {
        resetRefreshState(msgId.intValue());
        if (mAdapter != null && msgId.intValue() == 0) {
            mModels.clear();
            clearCheckedIds();
        }
        if(mModels.size() == 0){
            showEmpty(errMsg);
        } else {
            super.showError(errMsg);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        if (mModels.size() > 0) {
            setOperationVisibility(View.VISIBLE);
        } else {
            setOperationVisibility(View.GONE);
        }
    }

    /**
     * Sets the error text only when a message is given. It attaches the error view as the
     * recycler's empty view only once.
     */
    private void showEmpty(String msg) {
        if (mModels.size() == 0) {
            if(msg != null) mErrorView.setErrorText(msg);
            if (mRecyclerView.getEmptyView() == null) {
                mRecyclerView.setEmptyView(mErrorView);
            }
        }
    }

    /**
     * Retry from the error view restarts from the first page.
     */
    @Override
    public void onError() {
        onFirstRefresh();
    }

    /**
     * Enables delete while at least one row is checked, reading the adapter's full checked list
     * rather than this single change.
     */
    @Override
    public void onCheckedChanged(ViewGroup parent, int viewPosition, boolean isChecked) {
        List<Integer> checkedIds = mAdapter.getCheckStatePostions();
        if (checkedIds != null && checkedIds.size() > 0) {
            updateDeleteBtnEnable(true);
        } else {
            updateDeleteBtnEnable(false);
        }
    }
}
