/*
 * Shows one extended-warranty or detection order and lets the user cancel it, pay for it or open
 * its query report. initAfterOnCreate reads the InsuranceItem passed as extra "obj", fills the
 * payment-mode and price lines, then asks AgentSaveOrderPresenter for details under request code
 * 10086. onSuccess receives that request code, stores the ExtendedWarrantyDetailBean in ewdb and
 * fills the remaining views. Cancelling, paying and getGoodName all read ewdb, so they depend on
 * that response having arrived. Cancellation goes through its own CancelOrderPresenter and
 * callback, while payment results come back through the paySuccessfully and payFailure overrides.
 */
package com.garlanix.secondcar.dealer.ui.activity.AgentOrder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.EmptyUtils;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.bean.AgentOrder.ExtendedWarrantyDetailBean;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.valuation.InsuranceItem;
import com.garlanix.secondcar.dealer.bean.valuation.WebViewBean;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.enums.InsuranceOrderStatus;
import com.garlanix.secondcar.dealer.global.ActivityStackManager;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.presenter.AgentSaveOrderPresenter;
import com.garlanix.secondcar.dealer.presenter.CancelOrderPresenter;
import com.garlanix.secondcar.dealer.ui.activity.WebViewActivity;
import com.garlanix.secondcar.dealer.utils.NumberUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.ViewUtility;
import com.garlanix.secondcar.dealer.view.ACommonView;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.util.Map;

public class ExtendedWarrantyOrderDetailActivity extends BasePayActivity
        implements ICommonView<Number, BaseResponse> {

    AppCompatImageView titleLeft;
    AppCompatTextView titleMiddle;
    AppCompatTextView titleRightTv;
    LinearLayout ll_insurer_layout;
    LinearLayout llBottom;
    TextView tvContactAndPhone;
    TextView tvInsureAndPhone;
    TextView tvDesc, tvCheckPrice, tvOrderReport;
    TextView tvOrderNum;
    TextView tvCreateDate;
    TextView tvPrice;
    TextView tvArea;
    TextView tvTotalCost;
    TextView tvOrderStatus;
    TextView tvInsureNo;
    TextView tvPaymode;
    TextView btnNext;
    InsuranceItem insuranceItem;
    /**
     * From the "from_type" extra, default 1; 1 selects the extended-warranty title and any other
     * value the detection title, and it is forwarded to the pay-success screen.
     */
    int tag_type;
    /**
     * Null until the detail request succeeds with non-null data.
     */
    private ExtendedWarrantyDetailBean ewdb;
    private AgentSaveOrderPresenter presenter;
    private String orderId;
    private int orderStatus;
    private final int REQUEST_CODE = 1024;

    @Override
    public AgentSaveOrderPresenter createPresenter() {
        return new AgentSaveOrderPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_extended_warranty_order_detail;
    }

    @Override
    public void initAfterOnCreate() {
        // The binding is stored in unbinder so it can be released with the activity.
        unbinder = ButterKnife.bind(this);
        tag_type = getIntent().getIntExtra("from_type", 1);
        insuranceItem = (InsuranceItem) getIntent().getSerializableExtra("obj");
        if (insuranceItem != null) {
            this.orderId = insuranceItem.orderId;
            this.orderStatus = insuranceItem.orderStatus;
            // The report link is shown only for the two report statuses, because its click handler
            // opens insuranceItem.reason as the report page.
            if (orderStatus == InsuranceOrderStatus.ORDER_REPORT.getValue() || orderStatus == InsuranceOrderStatus.ORDER_REPORT_JC.getValue()) {//查询报告
                tvOrderReport.setVisibility(View.VISIBLE);
            } else {
                tvOrderReport.setVisibility(View.GONE);
            }
        }
        // Later blocks overwrite earlier ones, so when both refund strings are present the third
        // wins. For example, refunding "a" and refunded "b" give "¥ " + showDouble(orderPrice) +
        // "(a,b)". All three require a nonzero payMode.
        String str = "";
        if (!TextUtils.isEmpty(insuranceItem.refundingPrice) && insuranceItem.payMode != 0) {
            str = "\u00A5 " + NumberUtil.showDouble(insuranceItem.orderPrice) + "(" + insuranceItem.refundingPrice + ")";
        }

        if (!TextUtils.isEmpty(insuranceItem.refundedPrice) && insuranceItem.payMode != 0) {
            str = "\u00A5 " + NumberUtil.showDouble(insuranceItem.orderPrice) + "(" + insuranceItem.refundedPrice + ")";
        }

        if (!TextUtils.isEmpty(insuranceItem.refundingPrice) && !TextUtils.isEmpty(insuranceItem.refundedPrice)
                && insuranceItem.payMode != 0) {
            str = "\u00A5 " + NumberUtil.showDouble(insuranceItem.orderPrice) + "(" + insuranceItem.refundingPrice + "," + insuranceItem.refundedPrice + ")";
        }

        int orderStatus = insuranceItem.orderStatus;


        // payMode 0 is a free-count order. Because the refund blocks above need a nonzero payMode,
        // str is still empty here and becomes the plain formatted price.
        if (insuranceItem.payMode == 0) {
            String status = "";
            // For a cancelled, refunding or refused free-count order, a suffix marks the free
            // count as returned.
            if (orderStatus == InsuranceOrderStatus.ORDER_CANCEL.getValue() ||
                    orderStatus == InsuranceOrderStatus.ORDER_REFUNDING.getValue() ||
                    orderStatus == InsuranceOrderStatus.ORDER_REFUSED.getValue()) {
                status += "(已返还)";
            }
            tvPaymode.setText("支付方式：" + "免费次数" + status);

            if (TextUtils.isEmpty(str)) {
                str = "\u00A5 " + NumberUtil.showDouble(insuranceItem.orderPrice);
            }
            tvCheckPrice.setText("订单金额：" + str);
            tvPaymode.setVisibility(View.VISIBLE);
            tvCheckPrice.setVisibility(View.VISIBLE);
        } else {
            // Paid orders hide both lines, and their price comes from the detail response instead.
            tvPaymode.setVisibility(View.GONE);
            tvCheckPrice.setVisibility(View.GONE);
        }

        Map<String, String> parameter = RequestParameterBuilder.builder()
                .putParameter("orderNo", String.valueOf(orderId))
                .build();
        presenter = new AgentSaveOrderPresenter(this);
        if (tag_type == 1) {
            titleMiddle.setText(getString(R.string.extend_warranty_order_txt));

        } else {
            titleMiddle.setText(getString(R.string.cbjc_detail_order_txt));
        }
        // 10086 is the request code that comes back as num in onSuccess, where the switch matches
        // it.
        presenter.getDetailByOrderId(10086, parameter);
        btnNext.setBackgroundColor(getResources().getColor(R.color.common_blue_normal));

    }

    /**
     * Dispatches on the clicked view's id: back, cancel with confirmation, pay, or open the report
     * page.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;

            case R.id.title_right_tv:
                // The first button only closes the dialog. The second closes it and sends the
                // cancel request.
                ShowMsgDialog.showAlert2Btn(this, true, "提示", "确认取消订单吗?", "取消",
                        "确定", (dialog, which) -> {
                            dialog.dismiss();
                        }, (dialog, which) -> {
                            dialog.dismiss();
                            requestCancelOrder();
                        });
                break;
            case R.id.btn_next:
                // Pays through the base activity using the loaded order and goods ids, so it needs
                // ewdb from the detail response.
                updatePayInfo(String.valueOf(ewdb.getOrderId()), String.valueOf(ewdb.getGoodsId()), "");
                break;
            case R.id.tvOrderReport:
                WebViewBean webViewBean = new WebViewBean();
                webViewBean.title = "查询报告";
                webViewBean.url = insuranceItem.reason;
                webViewBean.isShowShare = false;
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("get_webViewBean", webViewBean);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends a cancel for the loaded order through a separate presenter with its own callback, so
     * the activity's onSuccess switch never sees this request code 1.
     */
    private void requestCancelOrder() {
        Map<String, String> parameter = RequestParameterBuilder
                .builder()
                .putParameter("orderId", ewdb.getOrderId())
                .build();
        CancelOrderPresenter presenter = new CancelOrderPresenter(new ACommonView<Number, BaseResponse>(this) {
            @Override
            public void onSuccess(Number num, BaseResponse response) {
                titleRightTv.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                tvOrderStatus.setText("订单取消");
            }

            @Override
            public void onFailure(Number num, String str) {
                // The server's failure message is shown as a toast.
                ToastUtil.show(ExtendedWarrantyOrderDetailActivity.this, str);
            }
        });
        presenter.requestCancelOrder(1, parameter);
    }

    /**
     * Only the detail request code is handled. Null data returns early, leaving what
     * initAfterOnCreate set.
     */
    @Override
    public void onSuccess(Number num, BaseResponse response) {
        switch (num.intValue()) {
            case 10086:
                ewdb = (ExtendedWarrantyDetailBean) response.data;
                if (ewdb == null) {
                    return;
                }
                tvContactAndPhone.setText(ewdb.getContactName() + " " + ewdb.getContactPhone());
                tvArea.setText("下单地区：" + ewdb.getCityName());
                // The insurer row is hidden when there is no policy phone, although its text is
                // still filled below.
                if (EmptyUtils.isEmpty(ewdb.getPolicyPhone())) {
                    ll_insurer_layout.setVisibility(View.GONE);
                } else {
                    ll_insurer_layout.setVisibility(View.VISIBLE);
                }
                tvInsureAndPhone.setText(ewdb.getPolicyName() + " " + ewdb.getPolicyPhone());
                tvDesc.setText(ewdb.getStatusDesc());
                tvOrderNum.setText("订单号:" + ewdb.getOrderId());
                tvCreateDate.setText(ewdb.getCreateTime() + "");

                String str = "";
                // Same override order as in initAfterOnCreate, but it uses the server's price
                // string without showDouble and still takes payMode from insuranceItem.
                if (!TextUtils.isEmpty(ewdb.getRefundingPrice()) && insuranceItem.payMode != 0) {
                    str = "\u00A5 " + ewdb.getOrderPrice() + "(" + ewdb.getRefundingPrice() + ")";
                }

                if (!TextUtils.isEmpty(ewdb.getRefundedPrice()) && insuranceItem.payMode != 0) {
                    str = "\u00A5 " + ewdb.getOrderPrice() + "(" + ewdb.getRefundedPrice() + ")";
                }

                if (!TextUtils.isEmpty(ewdb.getRefundingPrice()) && !TextUtils.isEmpty(ewdb.getRefundedPrice())
                        && insuranceItem.payMode != 0) {
                    str = "\u00A5 " + ewdb.getOrderPrice() + "(" + ewdb.getRefundingPrice() + "," + ewdb.getRefundedPrice() + ")";
                }

                // With no refund string, the price falls back to the plain order price.
                tvPrice.setText(TextUtils.isEmpty(str) ? "\u00A5 " + ewdb.getOrderPrice() : str);
                tvTotalCost.setText("\u00A5" + ewdb.getOrderPrice());
                if (EmptyUtils.isEmpty(ewdb.getPolicyNum())) {
                    tvInsureNo.setVisibility(View.GONE);
                } else {
                    tvInsureNo.setVisibility(View.VISIBLE);
                    tvInsureNo.setText("保单号：" + ewdb.getPolicyNum());
                }

                int orderStatus = ewdb.getOrderStatus();
                // Cancel and the bottom pay bar are offered only while the order is still in
                // ORDER_SUBMIT.
                if (orderStatus != InsuranceOrderStatus.ORDER_SUBMIT.getValue()) {
                    titleRightTv.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                } else {
                    titleRightTv.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    titleRightTv.setText("取消订单");
                }
                // Maps each known status to its description. A status not listed leaves the
                // previous text unchanged.
                if (orderStatus == InsuranceOrderStatus.ORDER_SUBMIT.getValue()) {
                    tvOrderStatus.setText(InsuranceOrderStatus.ORDER_SUBMIT.getDesc());
                } else if (orderStatus == InsuranceOrderStatus.ORDER_QUERY.getValue()) {//查询
                    tvOrderStatus.setText(InsuranceOrderStatus.ORDER_QUERY.getDesc());
                } else if (orderStatus == InsuranceOrderStatus.ORDER_REPORT.getValue()) {//查询报告
                    tvOrderStatus.setText(InsuranceOrderStatus.ORDER_REPORT.getDesc());
                } else if (orderStatus == InsuranceOrderStatus.ORDER_REPORT_JC.getValue()) {
                    tvOrderStatus.setText(InsuranceOrderStatus.ORDER_REPORT_JC.getDesc());
                } else if (orderStatus == InsuranceOrderStatus.ORDER_REFUNDING.getValue()) {
                    tvOrderStatus.setText(InsuranceOrderStatus.ORDER_REFUNDING.getDesc());
                } else if (orderStatus == InsuranceOrderStatus.ORDER_CANCEL.getValue()) {
                    tvOrderStatus.setText(InsuranceOrderStatus.ORDER_CANCEL.getDesc());
                } else if (orderStatus == InsuranceOrderStatus.ORDER_ACCEPTED.getValue()) {
                    tvOrderStatus.setText(InsuranceOrderStatus.ORDER_ACCEPTED.getDesc());
                } else if (orderStatus == InsuranceOrderStatus.ORDER_REFUSED.getValue()) {
                    tvOrderStatus.setText(InsuranceOrderStatus.ORDER_REFUSED.getDesc());
                }
                break;
        }
    }

    /**
     * Detail failures are not reported, so the screen keeps the values set from the intent.
     */
    @Override
    public void onFailure(Number integer, String exception) {

    }

    @Override
    public String getGoodName() {
        // Reads the goods name from ewdb, so it is only valid after the detail response.
        return ewdb.getGoodsName();
    }

    /**
     * After payment the cancel and pay controls are hidden, the set-meal list and fill-order
     * screens are closed from the stack, and the success screen opens with tag_type.
     */
    @Override
    public void paySuccessfully(OrderStatusBean orderStatusBean) {
        titleRightTv.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        tvOrderStatus.setText("待检测");
        ActivityStackManager.getAppManager().finishActivity(ChooseSetMealListAct_new.class);
        ActivityStackManager.getAppManager().finishActivity(FillOrderActivity.class);
        ViewUtility.navigateToExtendedWarrantyPaySuccessActivity(this, orderStatusBean.goodsName, orderStatusBean.orderId, tag_type);
    }

    /**
     * A failed payment leaves the screen unchanged.
     */
    @Override
    public void payFailure() {

    }
}
