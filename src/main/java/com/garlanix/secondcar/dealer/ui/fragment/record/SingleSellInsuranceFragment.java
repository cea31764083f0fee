/*
 * Shows the dealer's insurance orders one page at a time, filtered by the status mode taken from
 * the arguments. tag_type, read from the "from_type" argument in onCreate, picks which
 * HistoryRecordPresenter list call requestApi makes. Each row has two adapter buttons. Cancel asks
 * for confirmation, then calls CancelOrderPresenter and reloads on success. The status button
 * either starts payment through the host pay activity or opens the report URL in a WebView.
 * EventBus registration follows the view's lifetime, and each OrderStatusBean posted on the bus
 * reloads the list from the first page.
 */
package com.garlanix.secondcar.dealer.ui.fragment.record;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Preconditions;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.valuation.InsuranceItem;
import com.garlanix.secondcar.dealer.bean.valuation.WebViewBean;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.enums.InsuranceOrderStatus;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.presenter.CancelOrderPresenter;
import com.garlanix.secondcar.dealer.presenter.HistoryRecordPresenter;
import com.garlanix.secondcar.dealer.ui.activity.AgentOrder.ExtendedWarrantyOrderDetailActivity;
import com.garlanix.secondcar.dealer.ui.activity.WebViewActivity;
import com.garlanix.secondcar.dealer.ui.adapter.record.BaseHistoryRecordAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.record.SingleInsuranceAdapter;
import com.garlanix.secondcar.dealer.utils.ClickControlTool;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.ACommonView;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SingleSellInsuranceFragment extends BaseHistoryRecordFragment<InsuranceItem,
        ICommonView<Number, BaseListResponse.BaseListBean<InsuranceItem>>,
        HistoryRecordPresenter<InsuranceItem>>
        implements SingleInsuranceAdapter.OnOrderItemButtonClickListener {

    /**
     * Assigned each time the base class asks for an adapter, so it always points at the adapter
     * whose button listener is this fragment.
     */
    SingleInsuranceAdapter checkRecordAdapter;
    /**
     * Stays 1 (policy list) until onCreate reads "from_type" from the arguments.
     */
    int tag_type = 1;

    /**
     * The flag mode is written into the caller's own bundle, which becomes the arguments. With a
     * null bundle the fragment gets no arguments at all.
     */
    public static BaseHistoryRecordFragment getInstance(int flagMode, Bundle bundle) {
        SingleSellInsuranceFragment fragment = new SingleSellInsuranceFragment();
        if (bundle != null) {
            bundle.putInt("key_flag_mode", flagMode);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are checked on first creation and read again on recreation. A tag_type of 1 requests the policy list, 2
        // requests the CBJC list, and any other value requests nothing.
        if (null == savedInstanceState) {
            Bundle bundle = getArguments();
            Preconditions.checkNotNull(bundle, "参数错误!");
            tag_type = bundle.getInt("from_type");
        } else {
            tag_type = getArguments().getInt("from_type");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected BaseHistoryRecordAdapter getBaseHistoryRecordAdapter() {
        // The adapter receives the same mModels list the base class fills, so list changes show
        // after a notify without copying.
        checkRecordAdapter = new SingleInsuranceAdapter(getActivity(), R.layout.item_single_sell_insurance, mModels);
        checkRecordAdapter.setShowInsurance(true);
        checkRecordAdapter.setItemButtonClickListener(this);
        return checkRecordAdapter;
    }

    @Override
    protected void onDelete(List<InsuranceItem> list) {

    }

    @Override
    protected boolean isEquals(InsuranceItem t1, InsuranceItem t2) {
        // Two items count as the same record when their orderId strings are equal, whatever their
        // other fields hold.
        return t1.orderId.equals(t2.orderId);
    }

    @Override
    protected void requestApi(int refreshFlag, boolean showLoading) {
        int flagMode = getFlagMode();
        String orderStatus;
        // Mode 0 sends an empty orderStatus. Any other mode sends its number, so mode 3 sends "3".
        // Page size is fixed at 10 and the page index comes from the base class.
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
            if (tag_type == 1) {
                mPresenter.getPolicyList(refreshFlag, params, showLoading);
            } else if (tag_type == 2) {
                mPresenter.getCBJCList(refreshFlag, params, showLoading);
            }
        } else {
            // With no parameters nothing is requested, so the refresh or load-more indicator for
            // this flag is reset instead of being left spinning.
            resetRefreshState(refreshFlag);
        }
    }

    @Override
    protected void onBaseItemClick(View v, RecyclerView.ViewHolder holder, int position) {
        // The whole item goes to the detail screen as "obj", and tag_type tells that screen which
        // list it came from.
        Intent intent = new Intent(getActivity(), ExtendedWarrantyOrderDetailActivity.class);
        intent.putExtra("obj", mModels.get(position));
        intent.putExtra("from_type", tag_type);
        jumpWithParams(intent, false);
    }

    @Override
    public void onCancelButtonClicked(View v, RecyclerView.ViewHolder holder, int position) {
        // The negative button only dismisses. The positive one dismisses first and then sends the
        // cancel request for the row position captured when the dialog was shown.
        ShowMsgDialog.showAlert2Btn(getActivity(), true,
                "提示",
                "确认取消订单吗?",
                "取消",
                "确定", (dialog, which) -> dialog.dismiss(), (dialog, which) -> {
                    dialog.dismiss();
                    requestCancelOrder(position);
                });
    }

    @Override
    public void onStatusButtonClicked(View v, RecyclerView.ViewHolder holder, int position) {
        // Taps that ClickControlTool.isCanToClick rejects do nothing.
        if (ClickControlTool.isCanToClick()) {
            InsuranceItem item = mModels.get(position);
            // A submitted order goes to payment through the host pay activity, passing orderId,
            // goodsId and vin as strings.
            if (item.orderStatus == InsuranceOrderStatus.ORDER_SUBMIT.getValue()) {//付款
                getBasePayActivity().updatePayInfo(String.valueOf(item.orderId), String.valueOf(item.goodsId), item.vin);

            } else if (item.orderStatus == InsuranceOrderStatus.ORDER_REPORT.getValue()||item.orderStatus==InsuranceOrderStatus.ORDER_REPORT_JC.getValue()) {//查询报告
                WebViewBean webViewBean = new WebViewBean();
                webViewBean.title = "查询报告";
                // The report address comes from the item's reason field.
                webViewBean.url = item.reason;
                webViewBean.isShowShare = false;

                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("get_webViewBean", webViewBean);
                startActivity(intent);
            }
        }
    }

    private void requestCancelOrder(int position) {
        InsuranceItem item = mModels.get(position);
        String orderId = item.orderId;
        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("orderId", orderId)
                .build();
        // The anonymous view handles the result: success reloads from the first page, and failure
        // shows the server message as a toast. Flag 1 is passed to the request.
        new CancelOrderPresenter(new ACommonView<Number, BaseResponse>(this) {
            @Override
            public void onSuccess(Number flag, BaseResponse response) {
                SingleSellInsuranceFragment.this.onFirstRefresh();
            }

            @Override
            public void onFailure(Number flag, String msg) {
                ToastUtil.show(SingleSellInsuranceFragment.this.getActivity(), msg);
            }
        }).requestCancelOrder(1, params);

    }

    @Override
    public void onPaySuccessfully(OrderStatusBean result) {
        // A finished payment reloads the list with flag 1 and a loading indicator.
        requestApi(1, true);
    }

    @Override
    protected HistoryRecordPresenter<InsuranceItem> createPresenter() {
        return new HistoryRecordPresenter<>(this);
    }

    /**
     * Delivered on the main thread. Any OrderStatusBean posted on the bus, whatever its contents,
     * reloads from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportEvent(OrderStatusBean payResultEvent) {
        onFirstRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registration comes after the view exists and is undone in onDestroyView before super.
        // This keeps one registration per view, because EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
