/*
 * Pages through maintenance query orders and acts on each order's status when a row is clicked or
 * a payment result arrives. requestApi sends the status filter, the page number and a page size of
 * 10 to HistoryRecordPresenter, but this endpoint takes the page under "pageNow". A finished
 * report opens MaintenanceReportActivity straight from the order id. Deletion sends the
 * comma-joined ids under "orderNos" to requestDeleteMaintenanceQueryRecords. After a payment, the
 * matched rows in mModels, which the adapter shares, are updated in place before the follow-up
 * dialog or screen.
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
import com.garlanix.secondcar.dealer.dialog.OrderDialogUtils;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.presenter.DeleteHistoryRecordPresenter;
import com.garlanix.secondcar.dealer.presenter.HistoryRecordPresenter;
import com.garlanix.secondcar.dealer.ui.activity.record.BaseHistoryRecordActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.MaintenanceReportActivity;
import com.garlanix.secondcar.dealer.ui.adapter.record.BaseHistoryRecordAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.record.MaintenanceQueryRecordAdapter;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.util.List;
import java.util.Map;

public class MaintenanceQueryRecordFragment extends BaseHistoryRecordFragment<BaseRecordBean,ICommonView<Number, BaseListResponse.BaseListBean<BaseRecordBean>>,HistoryRecordPresenter<BaseRecordBean>> {

    /**
     * keyFlag is put in the arguments under "key_flag_mode" and later becomes the status filter in
     * requestApi.
     */
    public static BaseHistoryRecordFragment getInstance(int keyFlag) {
        MaintenanceQueryRecordFragment mQueryRecordFragment = new MaintenanceQueryRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_flag_mode", keyFlag);
        mQueryRecordFragment.setArguments(bundle);
        return mQueryRecordFragment;
    }

    @Override
    protected BaseHistoryRecordAdapter getBaseHistoryRecordAdapter() {
        // Maintenance rows use the insurance_record_list_item layout, and the adapter shares
        // mModels with this fragment.
        return new MaintenanceQueryRecordAdapter(getActivity(), R.layout.insurance_record_list_item, mModels);
    }

    @Override
    protected boolean isEquals(BaseRecordBean b1, BaseRecordBean b2) {
        // Equality is by orderId only; a null orderId on b1 throws NullPointerException.
        return b1.orderId.equals(b2.orderId);
    }

    @Override
    protected void requestApi(int requestType, boolean showProgressDialog) {
        // Example: flag mode 0 on page 3 sends orderStatus "", pageNow "3", pageSize "10"; mode 2
        // sends orderStatus "2".
        Map<String, String> map = RequestParameterBuilder.builder()
                .putParameter("orderStatus", getFlagMode() == 0 ? "" : String.valueOf(getFlagMode()))
                .putParameter("pageNow", String.valueOf(getPageNo()))
                .putParameter("pageSize", "10")
                .build();
        // If the builder yields null, resetRefreshState gets requestType and no request is made.
        if (map != null) {
            mPresenter.requestMaintenanceQueryRecord(requestType, map, showProgressDialog);
        } else {
            resetRefreshState(requestType);
        }
    }

    /**
     * 列表item点击
     */
    @Override
    protected void onBaseItemClick(View v, RecyclerView.ViewHolder holder, int position) {
        // position indexes mModels directly. Any status other than the five handled below is
        // ignored.
        BaseRecordBean recordBean = mModels.get(position);
        int orderStatus = recordBean.orderStatus;
        if (orderStatus == (OrderStatus.ORDER_SUBMIT.getValue())) {  // 待支付
            getBasePayActivity().updatePayInfo(String.valueOf(recordBean.orderId), String.valueOf(recordBean.goodsId), recordBean.vin);
        } else if (orderStatus == (OrderStatus.ORDER_QUERY.getValue())) {// 检索中
            OrderDialogUtils.showQueryingDialog(getActivity(), recordBean.orderId, recordBean.vin, null, null);
        } else if (orderStatus == (OrderStatus.ORDER_REPORT.getValue())) { // 已生成
            // A generated report is opened immediately from its order id, with no fetch first.
            goMaintenanceReport(recordBean.orderId);
        } else if (orderStatus == (OrderStatus.ORDER_CANCELED.getValue())) { // 已退款
            OrderDialogUtils.showRefundedDialog(getActivity(), recordBean.orderId, recordBean.updateTime);
        } else if (orderStatus == (OrderStatus.ORDER_ERROR.getValue())) { // 查询异常
            OrderDialogUtils.showRefundingDialog(getActivity(), recordBean.orderId);
        }

    }

    /**
     * The report screen is started directly on the activity with the
     * id under "id" and a type of 1.
     */
    private void goMaintenanceReport(String orderId) {
        // A click event is logged each time, whether the call comes from a row click or a payment.
        CountClickTool.onEvent(getContext(),"maintenance_report","维保查询记录页面");
        Intent intent = new Intent(getActivity(), MaintenanceReportActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("type", 1);
        // Starting from getActivity() requires the fragment to be attached when this runs.
        getActivity().startActivity(intent);
    }

    @Override
    protected void onDelete(List<BaseRecordBean> deleteList) {
        // The joined ids are sent under "orderNos", and the delete presenter's view is built from
        // deleteList.
        Map<String, String> map = RequestParameterBuilder.builder()
                .putParameter("orderNos", deleteOrderNos(deleteList))
                .build();
        if (map != null) {
            new DeleteHistoryRecordPresenter(getDeleteICommonView(deleteList))
                    .requestDeleteMaintenanceQueryRecords(0, map);
        }
    }
 /**
  * Example: ids "M1", "M2", "M3" give "M1,M2,M3"; null or empty input gives "".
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

    @Override
    public void onPaySuccessfully(OrderStatusBean orderStatusBean) {
        // All loaded rows matching the paid orderId receive the new payStatus, orderStatus and
        // updateTime. The last match becomes maintenanceQueryRecord.
        boolean hasNotify = false;
        BaseRecordBean maintenanceQueryRecord = null;
        if (mModels.size() > 0) {
            for (BaseRecordBean recordBean : mModels) {
                if (recordBean.orderId.equals(orderStatusBean.orderId)) {
                    hasNotify = true;
                    recordBean.payStatus = orderStatusBean.payStatus;
                    recordBean.orderStatus = orderStatusBean.orderStatus;
                    recordBean.updateTime = orderStatusBean.updateTime;
                    maintenanceQueryRecord = recordBean;
                }
            }
            if (hasNotify) {
                // The list is refreshed only if at least one row was changed.
                mAdapter.notifyDataSetChanged();
            }
        }


        // The follow-up is chosen from the returned status, independent of whether a row matched.
        if (orderStatusBean.orderStatus == (OrderStatus.ORDER_SUBMIT.getValue())) { //待支付
            OrderDialogUtils.showAbnormalDialog(getActivity(), orderStatusBean.orderId, null, null);
        } else if (orderStatusBean.orderStatus == (OrderStatus.ORDER_REPORT.getValue())) { // 已生成
            // The refresh flag is set before the report opens, since this row's status just
            // changed.
            mIsNeedRefresh = true;
            goMaintenanceReport(orderStatusBean.orderId);
        } else if (orderStatusBean.orderStatus == (OrderStatus.ORDER_ERROR.getValue())) { //查询异常
            OrderDialogUtils.showRefundingDialog(getActivity(), orderStatusBean.orderId);
        } else if (orderStatusBean.orderStatus == (OrderStatus.ORDER_CANCELED.getValue())) { //已退款
            OrderDialogUtils.showPayRefundedDialog(getActivity());
        } else if (orderStatusBean.orderStatus == (OrderStatus.ORDER_QUERY.getValue())) { // 检索中
            // The dialog needs the matched row's VIN, so an order missing from the loaded list
            // shows nothing.
            if (maintenanceQueryRecord == null) {
                return;
            }
            // Confirming switches the host activity to page position 1; a host that is not a
            // BaseHistoryRecordActivity throws ClassCastException.
            OrderDialogUtils.showQueryingDialog(getActivity(), orderStatusBean.orderId, maintenanceQueryRecord.vin, null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((BaseHistoryRecordActivity) getActivity()).goPageByPosition(1);
                }
            });
        }
    }

    @Override
    protected HistoryRecordPresenter<BaseRecordBean> createPresenter() {
        // This fragment is passed in as the presenter's view to receive the list results.
        return new HistoryRecordPresenter<>(this);
    }

}
