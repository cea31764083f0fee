/*
 * Lists VIN recognition orders one page at a time and reacts to taps according to each order's
 * status. The base presenter loads the list. vinRecognitionPresenter handles order-number and
 * report lookups, and its replies arrive through the IVinRecognitionView callbacks. A tap on an
 * unpaid order stores the record in the bean field and asks for an order number. dealOrderNo then
 * either fetches the report or starts payment for that stored record. Payment results are merged
 * into matching rows before a status-specific dialog or report fetch. ReportEvents posted on
 * EventBus update a row's confirmStatus, which later decides whether a report tap opens the report
 * or the config selection.
 */
package com.garlanix.secondcar.dealer.ui.fragment.record;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.BaseRecordBean;
import com.garlanix.secondcar.dealer.bean.OrderNoBean;
import com.garlanix.secondcar.dealer.bean.VinQueryBean;
import com.garlanix.secondcar.dealer.bean.VinQueryReportBean;
import com.garlanix.secondcar.dealer.bean.pay.AdvanceOrderBean;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.valuation.MemberPrivilegeBean;
import com.garlanix.secondcar.dealer.dialog.OrderDialogUtils;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.garlanix.secondcar.dealer.event.ReportEvent;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.presenter.DeleteHistoryRecordPresenter;
import com.garlanix.secondcar.dealer.presenter.HistoryRecordPresenter;
import com.garlanix.secondcar.dealer.presenter.VinRecognitionPresenter;
import com.garlanix.secondcar.dealer.ui.activity.tools.DifferenceConfigSelectActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.VinRecognitionReportActivity;
import com.garlanix.secondcar.dealer.ui.adapter.record.BaseHistoryRecordAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.record.VinRecognitionRecordAdapter;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.garlanix.secondcar.dealer.view.IVinRecognitionView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VinRecognitionRecordFragment extends BaseHistoryRecordFragment<BaseRecordBean, ICommonView<Number, BaseListResponse.BaseListBean<BaseRecordBean>>, HistoryRecordPresenter<BaseRecordBean>> implements IVinRecognitionView {
    /**
     * Created once in onCreate and kept across later onCreate calls by the null check there. It
     * serves item taps and dealOrderNo.
     */
    VinRecognitionPresenter vinRecognitionPresenter;

    /**
     * Always builds a fresh argument bundle that holds only the flag mode.
     */
    public static BaseHistoryRecordFragment getInstance(int flagMode) {
        VinRecognitionRecordFragment fragment = new VinRecognitionRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_flag_mode", flagMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseHistoryRecordAdapter getBaseHistoryRecordAdapter() {
        return new VinRecognitionRecordAdapter(getActivity(), R.layout.item_order, mModels);
    }

    @Override
    protected boolean isEquals(BaseRecordBean t1, BaseRecordBean t2) {
        // Records match on orderId alone.
        return t1.orderId.equals(t2.orderId);
    }

    @Override
    protected void requestApi(int refreshFlag, boolean showLoading) {
        // Same status filter as the other record lists: mode 0 sends an empty orderStatus, any
        // other mode its number, with 10 rows per page.
        int flagMode = getFlagMode();
        String orderStatus;
        if (flagMode == 0) {
            orderStatus = "";
        } else {
            orderStatus = String.valueOf(flagMode);
        }
        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("orderStatus", orderStatus)
                .putParameter("pageIndex", String.valueOf(getPageNo()))
                .putParameter("pageSize", "10")
                .build();
        if (null != params) {
            // Only one list call exists here, so there is no type switch.
            mPresenter.requestVinRecord(refreshFlag, params, showLoading);
        } else {
            resetRefreshState(refreshFlag);
        }
    }

    @Override
    protected void onBaseItemClick(View v, RecyclerView.ViewHolder holder, int position) {
        // The tapped record is kept in the field because the order-number reply arrives later in
        // dealOrderNo, which needs its orderId and vin.
        bean = mModels.get(position);
        int orderStatus = bean.orderStatus;
        if (orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {
            vinRecognitionPresenter.getOrderNo(bean.vin);
        } else if (orderStatus == OrderStatus.ORDER_QUERY.getValue()) {
            OrderDialogUtils.showQueryingDialog(getActivity(), bean.orderId, bean.vin, null, null);
        } else if (orderStatus == OrderStatus.ORDER_REPORT.getValue()) {
            // A finished order goes to the report screen or the config screen depending on
            // confirmStatus.
            goVinRecognitionReport(bean.confirmStatus, bean.orderId);
        } else if (orderStatus == OrderStatus.ORDER_CANCELED.getValue()) {
            OrderDialogUtils.showRefundedDialog(getActivity(), bean.orderId, bean.updateTime);
        } else if (orderStatus == OrderStatus.ORDER_ERROR.getValue()) {
            OrderDialogUtils.showRefundingDialog(getActivity(), bean.orderId);
        }
    }

    private void goVinRecognitionReport(int confirmStatus, String orderId) {
        // confirmStatus 1 opens the report screen with the id and type 1. Any other value opens
        // the config selection with the id only. Each path logs its own click event.
        if (confirmStatus == 1) {
            CountClickTool.onEvent(getContext(), "vin_recognition_report", "车架号识别记录页面");
            Intent intent = new Intent(getActivity(), VinRecognitionReportActivity.class);
            intent.putExtra("id", orderId);
            intent.putExtra("type", 1);
            getActivity().startActivity(intent);
        } else {
            CountClickTool.onEvent(getActivity(), "vin_recognition_config", "车架号识别记录页面");
            Intent intent = new Intent(getActivity(), DifferenceConfigSelectActivity.class);
            intent.putExtra("id", orderId);
            getActivity().startActivity(intent);
        }
    }

    @Override
    protected void onDelete(List<BaseRecordBean> list) {
        // The selected records' order ids are sent as one comma-joined string.
        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("orderNos", deleteOrderNos(list))
                .build();
        if (null != params) {
            // The delete view built from the selected list receives the reply, and flag 0 is used.
            new DeleteHistoryRecordPresenter(getDeleteICommonView(list)).requestDeleteVinRecords(0, params);
        }
    }

    /**
     * Set by onBaseItemClick and cleared in dealOrderNo once payment has been started for it.
     */
    BaseRecordBean bean;

    @Override
    public void onPaySuccessfully(OrderStatusBean value) {
        BaseRecordBean recordBean = null;
        // Every row with the matching orderId is updated, because the loop does not stop at the
        // first match. The last match is kept as recordBean, and the adapter is redrawn only if
        // something changed.
        if (mModels.size() > 0) {
            boolean updated = false;
            for (BaseRecordBean vinRecordBean : mModels) {
                if (vinRecordBean.orderId.equals(value.orderId)) {
                    vinRecordBean.payStatus = value.payStatus;
                    vinRecordBean.orderStatus = value.orderStatus;
                    vinRecordBean.updateTime = value.updateTime;
                    recordBean = vinRecordBean;
                    updated = true;
                }
            }
            if (updated) {
                mAdapter.notifyDataSetChanged();
            }
        }

        // The reaction depends on the order status reported by the payment, not on the row's old
        // status.
        if (value.orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {
            OrderDialogUtils.showAbnormalDialog(getActivity(), value.orderId, null, null);
        } else if (value.orderStatus == OrderStatus.ORDER_REPORT.getValue()) {
            // The report is fetched only when the order is in the loaded list. mIsNeedRefresh is
            // set before the fetch.
            if (recordBean == null) {
                return;
            }
            mIsNeedRefresh = true;
            new VinRecognitionPresenter(this).getReport(value.orderId);
        } else if (value.orderStatus == OrderStatus.ORDER_ERROR.getValue()) {
            OrderDialogUtils.showRefundingDialog(getActivity(), value.orderId);
        } else if (value.orderStatus == OrderStatus.ORDER_CANCELED.getValue()) {
            OrderDialogUtils.showPayRefundedDialog(getActivity());
        } else if (value.orderStatus == OrderStatus.ORDER_QUERY.getValue()) {
            // The querying dialog needs the vin from the row, so nothing is shown when no row
            // matched.
            if (recordBean == null) {
                return;
            }
            OrderDialogUtils.showQueryingDialog(getActivity(), value.orderId, recordBean.vin, null, null);
        }
    }

    /**
     * Joins order ids with commas and no trailing separator: ids A, B and C give "A,B,C". A null
     * or empty list gives "".
     */
    protected String deleteOrderNos(List<BaseRecordBean> list) {
        String result = "";
        if (list == null || list.size() == 0) {
            return result;
        }
        int length = list.size();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            sb.append(list.get(i).orderId);
            if ((i < length - 1)) {
                sb.append(",");
            }
        }
        result = sb.toString();
        return result;
    }

    /**
     * Only the first row with the event's orderId is updated. The new confirmStatus takes effect
     * the next time that row's report is tapped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportEvent(ReportEvent event) {
        if (null != mModels && mModels.size() > 0) {
            for (BaseRecordBean recordBean : mModels) {
                if (recordBean.orderId.equals(event.orderId)) {
                    recordBean.confirmStatus = event.confirmStatus;
                    break;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter creation is skipped when a presenter already exists on this instance.
        if (null == vinRecognitionPresenter) {
            vinRecognitionPresenter = new VinRecognitionPresenter(this);
        }
        // Registered in onCreate and unregistered in onDestroy, so events are received for the
        // fragment's whole life, even while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected HistoryRecordPresenter<BaseRecordBean> createPresenter() {
        return new HistoryRecordPresenter<>(this);
    }

    // region IVinRecognitionView
    @Override
    public void getOrderStatusResult(OrderStatusBean result) {

    }

    @Override
    public void dealRecentRecord(List<BaseRecordBean> list) {

    }

    @Override
    public void dealGoodsPrice(String price) {

    }

    @Override
    public void dealOrderNo(OrderNoBean bean, String vin) {
        // A non-empty order number goes straight to the report fetch. Otherwise payment starts for
        // the stored record with goods id "5".
        if (bean != null && !TextUtils.isEmpty(bean.orderNo)) {
            vinRecognitionPresenter.getReport(bean.orderNo);
        } else {
            // this.bean is the record stored at tap time, not the OrderNoBean parameter. It is
            // cleared so a later reply cannot start payment for it again.
            if (this.bean != null) {
                getBasePayActivity().updatePayInfo(this.bean.orderId, String.valueOf(5), this.bean.vin);
                this.bean = null;
            }
        }
    }

    @Override
    public void dealReport(String orderNo, VinQueryReportBean bean) {
        // A report with a vinRecord opens the report detail. Otherwise the config selection opens
        // with vinAllVo and the order number, using request code 999.
        if (bean.vinRecord != null) {
            VinQueryBean.StyleBean vinRecordBean = bean.vinRecord;
            goReportDetail(vinRecordBean);
        } else {
            CountClickTool.onEvent(getActivity(), "vin_recognition_config");
            Intent intent = new Intent(getActivity(), DifferenceConfigSelectActivity.class);
            intent.putExtra("data", bean.vinAllVo);
            intent.putExtra("id", orderNo);
            startActivityForResult(intent, 999);
        }
    }

    /**
     * Opens the report screen with type 1 and the matched style bean, after logging a click event.
     */
    private void goReportDetail(VinQueryBean.StyleBean car) {
        CountClickTool.onEvent(getActivity(), "vin_recognition_report", "查询成功");
        Intent intent = new Intent(getActivity(), VinRecognitionReportActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("data", car);
        startActivity(intent);
    }

    @Override
    public void createOrderResult(AdvanceOrderBean bean) {

    }

    @Override
    public String getGoodName() {
        return null;
    }

    @Override
    public void getVipInfoFailure(String error) {

    }

    @Override
    public void getVipInfoSuccess(MemberPrivilegeBean info) {

    }

    @Override
    public void payFailure() {

    }

    @Override
    public void paySuccessfully(OrderStatusBean result) {

    }

    // endregion
}
