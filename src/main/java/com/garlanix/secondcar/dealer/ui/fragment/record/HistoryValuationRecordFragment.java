/*
 * Lists valuation report orders page by page and reacts to each order's status on both a row click
 * and a payment result. requestApi builds the query from the flag mode, the page number and a
 * fixed page size of 10, and hands it to the shared HistoryRecordPresenter. A click or payment
 * result leads to a pay prompt, a status dialog or a report fetch. Each report fetch uses its own
 * ReportPresenter, and on success it opens HistoryValuationActivity with the fetched model.
 * mModels is shared with the adapter, so changes to its beans are followed by
 * notifyDataSetChanged.
 */
package com.garlanix.secondcar.dealer.ui.fragment.record;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.BaseRecordBean;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationModel;
import com.garlanix.secondcar.dealer.dialog.OrderDialogUtils;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.presenter.DeleteHistoryRecordPresenter;
import com.garlanix.secondcar.dealer.presenter.HistoryRecordPresenter;
import com.garlanix.secondcar.dealer.presenter.ReportPresenter;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.HistoryValuationActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.BaseHistoryRecordActivity;
import com.garlanix.secondcar.dealer.ui.adapter.record.BaseHistoryRecordAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.record.HistoryValuationRecordAdapter;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.view.ACommonView;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.util.List;
import java.util.Map;

public class HistoryValuationRecordFragment extends BaseHistoryRecordFragment<BaseRecordBean, ICommonView<Number, BaseListResponse.BaseListBean<BaseRecordBean>>, HistoryRecordPresenter<BaseRecordBean>> {

    /**
     * The flag mode is kept in the fragment arguments under "key_flag_mode", and requestApi later
     * sends it as the status filter.
     */
    public static BaseHistoryRecordFragment getInstance(int keyFlag) {
        HistoryValuationRecordFragment historyValuationRecordFragment = new HistoryValuationRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_flag_mode", keyFlag);
        historyValuationRecordFragment.setArguments(bundle);
        return historyValuationRecordFragment;
    }

    @Override
    protected BaseHistoryRecordAdapter getBaseHistoryRecordAdapter() {
        // The adapter is built over the same mModels list this fragment edits, so bean changes
        // show once notifyDataSetChanged runs.
        return new HistoryValuationRecordAdapter(getActivity(), R.layout.item_order, mModels);
    }

    @Override
    protected boolean isEquals(BaseRecordBean b1, BaseRecordBean b2) {
        // Two records match by orderId alone; a null orderId on b1 throws NullPointerException.
        return b1.orderId.equals(b2.orderId);
    }

    @Override
    protected void requestApi(int requestType, boolean showProgressDialog) {
        // Example: flag mode 0 on page 2 sends orderStatus "", pageIndex "2", pageSize "10"; flag
        // mode 3 sends orderStatus "3".
        Map<String, String> map = RequestParameterBuilder.builder()
                .putParameter("orderStatus", getFlagMode() == 0 ? "" : String.valueOf(getFlagMode()))
                .putParameter("pageIndex", String.valueOf(getPageNo()))
                .putParameter("pageSize", "10")
                .build();
        // When the builder returns null, no request is sent and resetRefreshState receives the
        // requestType instead.
        if (map != null) {
            mPresenter.requestHistoryValuationRecord(requestType, map, showProgressDialog);
        } else {
            resetRefreshState(requestType);
        }
    }

    /**
     * 列表item点击
     */
    @Override
    protected void onBaseItemClick(View v, RecyclerView.ViewHolder holder, int position) {
        // position indexes mModels directly, so it must match the adapter's position in the same
        // list. Statuses outside the five handled below do nothing.
        BaseRecordBean itemData = mModels.get(position);
        int orderStatus = itemData.orderStatus;
        if (orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {//待支付
            // An unpaid order passes its order id, goods id and VIN to updatePayInfo on the
            // activity from getBasePayActivity.
            getBasePayActivity().updatePayInfo(String.valueOf(itemData.orderId), String.valueOf(itemData.goodsId), itemData.vin);
        } else if (orderStatus == OrderStatus.ORDER_QUERY.getValue()) {// 检索中
            OrderDialogUtils.showQueryingDialog(getActivity(), itemData.orderId, itemData.vin, null, null);
        } else if (orderStatus == OrderStatus.ORDER_REPORT.getValue()) { // 已生成
            // requestType 0 means opening a finished report from the list leaves mIsNeedRefresh
            // untouched.
            requestReport(0, itemData.orderId);
        } else if (orderStatus == OrderStatus.ORDER_CANCELED.getValue()) { // 已退款
            OrderDialogUtils.showRefundedDialog(getActivity(), itemData.orderId, itemData.updateTime);
        } else if (orderStatus == OrderStatus.ORDER_ERROR.getValue()) { // 查询异常
            OrderDialogUtils.showRefundingDialog(getActivity(), itemData.orderId);
        }
    }

    /**
     * 获取估值报告
     */
    private void requestReport(final int requestType, String orderId) {
        // requestType 1 (from onPaySuccessfully) sets mIsNeedRefresh on a successful fetch; 0
        // (from a click) does not. A null parameter map ends the call silently.
        Map<String, String> map = RequestParameterBuilder.builder()
                .putParameter("orderId", orderId)
                .build();
        if (map != null) {
            ReportPresenter<HistoryValuationModel> mReportPresenter;
            // Each call builds a new presenter and an anonymous view, so the result goes only to
            // this one request.
            mReportPresenter = new ReportPresenter<>(new ACommonView<Number, HistoryValuationModel>(this) {

                @Override
                public void onSuccess(Number number, final HistoryValuationModel bean) {
                    // A null bean counts as a failure and shows the no_data string through
                    // onFailure.
                    if (bean != null) {
                        if (requestType == 1) {
                            mIsNeedRefresh = true;
                        }
                        CountClickTool.onEvent(getContext(),"history_valuation_report","车史定价记录页面");
                        Intent intent = new Intent(getActivity(), HistoryValuationActivity.class);
                        // The whole model travels as an intent extra, so HistoryValuationModel has
                        // to be Serializable or Parcelable.
                        intent.putExtra("historyValuationModel", bean);
                        intent.putExtra("from", "估值记录");
                        jumpWithParams(intent, false);
                    } else {
                        onFailure(number, getString(R.string.no_data));
                    }
                }

                @Override
                public void onFailure(Number number, String errorMsg) {
                    showError(errorMsg);
                }
            });
            // The presenter is always passed 0 as its own request type, whatever requestType this
            // method got.
            mReportPresenter.requestHistoryAppraiseReport(0, map);
        }
    }

    @Override
    protected void onDelete(List<BaseRecordBean> deleteList) {
        // The selected ids go under "orderIds", and the delete presenter's view is built from the
        // same deleteList.
        Map<String, String> map = RequestParameterBuilder.builder()
                .putParameter("orderIds", deleteOrderNos(deleteList))
                .build();
        if (map != null) {
            new DeleteHistoryRecordPresenter(getDeleteICommonView(deleteList))
                    .requestDeleteValuationHistoryRecord(0, map);
        }
    }

    /**
     * Example: ids "A1", "B2", "C3" give "A1,B2,C3"; a single id gives it alone; a null or empty
     * list gives "".
     */
    protected String deleteOrderNos(List<BaseRecordBean> list) {
        if (list != null) {
            if (list.size() == 0) {
                return "";
            } else {
                int len = list.size();
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < len; i++) {
                    stringBuffer.append(list.get(i).orderId);
                    if (i < len - 1) {
                        stringBuffer.append(",");
                    }
                }
                return stringBuffer.toString();
            }
        }
        return "";
    }

    /**
     * 支付成功后处理
     */
    @Override
    public void onPaySuccessfully(OrderStatusBean orderStatusBean) {
        // Every row whose orderId equals the paid order gets its payStatus, orderStatus and
        // updateTime. If several rows match, all are updated and the last one is kept.
        boolean hasNotify = false;
        BaseRecordBean historyValuationRecord = null;
        if (mModels.size() > 0) {
            for (BaseRecordBean recordBean : mModels) {
                if (recordBean.orderId.equals(orderStatusBean.orderId)) {
                    hasNotify = true;
                    recordBean.payStatus = orderStatusBean.payStatus;
                    recordBean.orderStatus = orderStatusBean.orderStatus;
                    recordBean.updateTime = orderStatusBean.updateTime;
                    historyValuationRecord = recordBean;
                }
            }
            if (hasNotify) {
                // The list is redrawn only when at least one row changed.
                mAdapter.notifyDataSetChanged();
            }
        }

        // The follow-up is chosen from the new status whether or not the order was found in the
        // loaded list.
        if (orderStatusBean.orderStatus == (OrderStatus.ORDER_SUBMIT.getValue())) { //待支付
            OrderDialogUtils.showAbnormalDialog(getActivity(), orderStatusBean.orderId, null, null);
        } else if (orderStatusBean.orderStatus == (OrderStatus.ORDER_REPORT.getValue())) { // 已生成
            // Passing 1 makes a successful report fetch also set mIsNeedRefresh.
            requestReport(1, orderStatusBean.orderId);
        } else if (orderStatusBean.orderStatus == (OrderStatus.ORDER_ERROR.getValue())) {//查询异常
            OrderDialogUtils.showRefundingDialog(getActivity(), orderStatusBean.orderId);
        } else if (orderStatusBean.orderStatus == (OrderStatus.ORDER_CANCELED.getValue())) { //已退款
            OrderDialogUtils.showPayRefundedDialog(getActivity());
        } else if (orderStatusBean.orderStatus == (OrderStatus.ORDER_QUERY.getValue())) { // 检索中
            // The querying dialog needs the VIN, which only a matched row supplies, so no dialog
            // appears when the order is not in the loaded list.
            if (historyValuationRecord == null) {
                return;
            }
            // The button switches the host activity to page position 1; the cast throws
            // ClassCastException if the host is not a BaseHistoryRecordActivity.
            OrderDialogUtils.showQueryingDialog(getActivity(), orderStatusBean.orderId, historyValuationRecord.vin, null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((BaseHistoryRecordActivity) getActivity()).goPageByPosition(1);
                }
            });
        }
    }

    @Override
    protected HistoryRecordPresenter<BaseRecordBean> createPresenter() {
        // This fragment acts as the presenter's view, so list results come back to it.
        return new HistoryRecordPresenter<>(this);
    }

}
