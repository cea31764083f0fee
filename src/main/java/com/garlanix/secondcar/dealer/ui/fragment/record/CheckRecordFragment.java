/*
 * Lists vehicle-inspection orders as a concrete BaseHistoryRecordFragment over CheckRecordBean.
 * requestApi builds paging parameters with a status filter taken from the fragment mode, and the
 * HistoryRecordPresenter reports back through the base onSuccess and onFailure. A row click
 * branches on order status and order type, leading to QR payment, a detail page, a report web page
 * or an explanatory dialog. The cancel button confirms, then cancels the order through its own
 * presenter and reloads. The fragment listens on EventBus between onCreateView and onDestroyView,
 * so an OrderStatusBean event reloads the list only while the view exists.
 */
package com.garlanix.secondcar.dealer.ui.fragment.record;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.AgentOrder.AgentOrderBean;
import com.garlanix.secondcar.dealer.bean.AgentOrder.PolicyPackage;
import com.garlanix.secondcar.dealer.bean.CheckRecordBean;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.valuation.WebViewBean;
import com.garlanix.secondcar.dealer.dialog.OrderDialogUtils;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.presenter.CancelOrderPresenter;
import com.garlanix.secondcar.dealer.presenter.HistoryRecordPresenter;
import com.garlanix.secondcar.dealer.ui.activity.WebViewActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.QRcodePayActivity;
import com.garlanix.secondcar.dealer.ui.adapter.record.BaseHistoryRecordAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.record.CheckRecordAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.record.CheckRecordAdapterNew;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.ViewUtility;
import com.garlanix.secondcar.dealer.view.ACommonView;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
验车记录列表
 */
public class CheckRecordFragment
        extends BaseHistoryRecordFragment<CheckRecordBean, ICommonView<Number, BaseListResponse.BaseListBean<CheckRecordBean>>,
        HistoryRecordPresenter<CheckRecordBean>>
        implements CheckRecordAdapter.OnItemCancleListener {


    /**
     * Kept as the concrete type, so the cancel listener can be attached to it.
     */
    CheckRecordAdapterNew checkRecordAdapter;

    /**
     * The mode goes in under KEY_FLAG_MODE, which the base onCreate requires in the arguments.
     */
    public static BaseHistoryRecordFragment getInstance(int mFlagMode) {
        CheckRecordFragment checkRecordFragment = new CheckRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FLAG_MODE, mFlagMode);
        checkRecordFragment.setArguments(bundle);
        return checkRecordFragment;
    }


    @Override
    protected BaseHistoryRecordAdapter getBaseHistoryRecordAdapter() {
        // Built over the shared mModels, so the base class's in-place changes show after
        // notifyDataSetChanged.
        checkRecordAdapter = new CheckRecordAdapterNew(getActivity(), R.layout.check_record_list_item, mModels);
        checkRecordAdapter.setOnItemCancleListener(this);
        return checkRecordAdapter;
    }

    public void onPaySuccessfully(OrderStatusBean orderStatusBean) {
    }

    @Override
    protected boolean isEquals(CheckRecordBean out, CheckRecordBean in) {
        // Two records are the same when their orderId values are equal.
        return out.orderId.equals(in.orderId);
    }

    /**
     * Kept so that onPause can dismiss the notice dialog if it is still showing.
     */
    private AlertDialog dialog;

    private void showNoticeDialog(String message) {
        dialog = new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("确定", (dialog, which) -> dialog.dismiss())
                .create();
        dialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void requestApi(int flag, boolean showProgressBar) {
        // Mode 0 sends an empty orderStatus and any other mode sends its number; the page size is
        // fixed at 10. For example, mode 3 on page 2 sends orderStatus "3" and pageIndex "2".
        Map<String, String> checkRecordParams = RequestParameterBuilder.builder()
                .putParameter("orderStatus", getFlagMode() == 0 ? "" : String.valueOf(getFlagMode()))
                .putParameter("pageIndex", String.valueOf(getPageNo()))
                .putParameter("pageSize", "10")
                .build();
        // With no parameters no request is sent, so the indicator for this flag is stopped here.
        if (checkRecordParams!=null){
            mPresenter.requestCheckRecord(flag, checkRecordParams, showProgressBar);
        }else {
            resetRefreshState(flag);
        }
    }

    @Override
    protected void onBaseItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        final CheckRecordBean checkRecordBean = mModels.get(position);
        // Sets goodsType on the shared list item itself before any navigation.
        checkRecordBean.goodsType = 1;
        int state = checkRecordBean.orderStatus;
        if (state == OrderStatus.ORDER_SUBMIT.getValue()) {
            CountClickTool.onEvent(getContext(), "auth_car_detail", "订单列表页");
            // For a submitted order, type "1" goes to QR payment and any other type opens the
            // detail page with 2.
            if ("1".equals(checkRecordBean.orderType)) {
                goQRPay(checkRecordBean);
            } else {
                ViewUtility.navigateToAuthenticationCarResourceDetail(getContext(), null, checkRecordBean.carSourceId,
                        String.valueOf(checkRecordBean.orderId), 2);
            }
        } else if (state == OrderStatus.ORDER_QUERY.getValue()) {
            CountClickTool.onEvent(getContext(), "auth_car_detail", "订单列表页");
            // For an order waiting for inspection, type "1" shows a waiting dialog and any other
            // type opens the detail page with 3.
            if ("1".equals(checkRecordBean.orderType)) {
                OrderDialogUtils.showOrderFailure(getActivity(), "待检测", "请等待评估师联系检测");
            } else {
                ViewUtility.navigateToAuthenticationCarResourceDetail(getContext(), null, checkRecordBean.carSourceId,
                        String.valueOf(checkRecordBean.orderId), 3);
            }
        } else if (state == OrderStatus.ORDER_REPORT.getValue()) {
            // For a reported order, the reason field is passed as the report URL.
            goCheckReport(checkRecordBean.reason);
        } else if (state == OrderStatus.ORDER_CANCELED.getValue()) {
            OrderDialogUtils.showOrderFailure(getActivity(), "失效原因", checkRecordBean.reason);
        } else if (state == OrderStatus.ORDER_ERROR.getValue()) {
            // Errored orders show the reason under a title that depends on the order type;
            // statuses not matched here do nothing.
            if ("1".equals(checkRecordBean.orderType)) {
                OrderDialogUtils.showOrderFailure(getActivity(), "检测失败", checkRecordBean.reason);
            } else {
                OrderDialogUtils.showOrderFailure(getActivity(), "失效原因", checkRecordBean.reason);
            }
        }
    }


    @Override
    public void onCancleClick(View view, RecyclerView.ViewHolder holder, int position) {
        ShowMsgDialog.showAlert2Btn(getActivity(), true, "提示", "确认取消订单吗?",
                "取消", "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestCancelOrder(position);
                    }
                });
    }

    /**
     * Cancels through a new CancelOrderPresenter with flag 1. Success reloads from page 1, and
     * failure shows the message as a toast without changing the list.
     */
    private void requestCancelOrder(int postion) {
        CheckRecordBean checkRecordBean = mModels.get(postion);
        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("orderId", checkRecordBean.orderId)
                .build();
        CancelOrderPresenter cancelOrderPresenter = new CancelOrderPresenter(new ACommonView<Number, BaseResponse>(this) {

            @Override
            public void onSuccess(Number number, BaseResponse baseResponse) {
                CheckRecordFragment.this.onFirstRefresh();
            }

            @Override
            public void onFailure(Number number, String message) {
                ToastUtil.show(CheckRecordFragment.this.getActivity(), message);
            }
        });
        cancelOrderPresenter.requestCancelOrder(1, params);
    }


    @Override
    protected void onDelete(List<CheckRecordBean> list) {

    }

    /**
     * Passes the goods and order data to QRcodePayActivity as extras keyed by the simple names of
     * the two bean classes.
     */
    private void goQRPay(CheckRecordBean checkRecordBean) {
        PolicyPackage policyPackage = new PolicyPackage();
        policyPackage.setGoodsId(checkRecordBean.goodsId);
        policyPackage.setPackagePrice(checkRecordBean.orderPrice);
        policyPackage.setPackageName(checkRecordBean.goodsName);
        AgentOrderBean agentOrderBean = new AgentOrderBean();
        agentOrderBean.setOrderId(checkRecordBean.orderId);
        Intent intent = new Intent(getActivity(), QRcodePayActivity.class);
        intent.putExtra(PolicyPackage.class.getSimpleName(), policyPackage);
        intent.putExtra(AgentOrderBean.class.getSimpleName(), agentOrderBean);
        jumpWithParams(intent, false);
    }

    private void goCheckReport(String reportUrl) {
        // Returns early when detached, before getContext is used.
        if (!isAdded()) {
            return;
        }
        CountClickTool.onEvent(getContext(), " auth_car_report");
        WebViewBean webViewBean = new WebViewBean();
        webViewBean.title = "报告详情";
        webViewBean.url = reportUrl;
        webViewBean.isShowShare = false;
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("get_webViewBean", webViewBean);
        startActivity(intent);
    }

    @Override
    protected HistoryRecordPresenter<CheckRecordBean> createPresenter() {
        // Uses this fragment as the view, so list results reach the base onSuccess and onFailure.
        return new HistoryRecordPresenter<>(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportEvent(OrderStatusBean orderStatusBean) {
        onFirstRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View  v = super.onCreateView(inflater, container, savedInstanceState);
        // Registered each time a view is created, matching the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view is torn down, so no event reaches the list after it is
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
