/*
 * Re-inspection order screen for one car resource. actionStart passes the car bean as a
 * serializable extra, and initAfterOnCreate shows its picture, full name, summary line and report
 * price. A tap on re-inspection first checks login, then places an order through the base pay
 * class with the car's VIN. The outcome comes to paySuccessfully as an order status, or to
 * advanceOrderFailure as a refusal. Each outcome shows a dialog or opens a report, and
 * paymentCompleted closes this screen together with the car detail screen.
 */
package com.garlanix.secondcar.dealer.ui.activity.pay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.base.Joiner;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.bean.CarResouceDetailResponse;
import com.garlanix.secondcar.dealer.bean.pay.AdvanceOrderBean;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.valuation.WebViewBean;
import com.garlanix.secondcar.dealer.dialog.OrderDialogUtils;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.garlanix.secondcar.dealer.global.ActivityStackManager;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.DetectionOrderPresenter;
import com.garlanix.secondcar.dealer.ui.activity.WebViewActivity;
import com.garlanix.secondcar.dealer.ui.activity.authenticationCarResource.AuthenticationCarResourceDetailActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.CheckRecordActivity;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.ViewUtility;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;
import com.garlanix.secondcar.dealer.view.pay.IDetectionOrderView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DetectionOrderActivity extends BasePayActivity<IDetectionOrderView, DetectionOrderPresenter> implements IDetectionOrderView, View.OnClickListener {
    /**
     * Extra key shared by actionStart and initAfterOnCreate.
     */
    private static final String CAR_RESOURCE = "car";

    TextView tvTitle;
    TextView tvFullName;
    TextView tvCarInfo;
    TextView tvOrderPrice;
    SimpleDraweeView sdvCarIcon;

    CarResouceDetailResponse.DetailBean carResourceBean;

    @Override
    public DetectionOrderPresenter createPresenter() {
        return new DetectionOrderPresenter(this);
    }

    /**
     * The bean goes in as a Serializable extra, and initAfterOnCreate expects it to be there, so
     * callers should start this screen through this method.
     */
    public static void actionStart(Context ctx, CarResouceDetailResponse.DetailBean bean) {
        Intent intent = new Intent(ctx, DetectionOrderActivity.class);
        intent.putExtra(CAR_RESOURCE, bean);
        ctx.startActivity(intent);
    }

    @Override
    public void initAfterOnCreate() {
        tvTitle.setText(getTitle());

        carResourceBean = (CarResouceDetailResponse.DetailBean) getIntent().getSerializableExtra(CAR_RESOURCE);

        List<String> picList = carResourceBean.getPicList();
        // Only the first picture is shown; with no pictures the image is left unset.
        if (picList != null && picList.size() > 0)
        sdvCarIcon.setImageURI(picList.get(0));

        tvFullName.setText(carResourceBean.getStyleFullName());
        tvCarInfo.setText(getCarInfo(carResourceBean));

        // The pattern "0.##" drops trailing zeros, so 200.0 becomes "200元" and 199.5 becomes
        // "199.5元".
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        String price = decimalFormat.format(carResourceBean.getReportPrice()) + "元";
        tvOrderPrice.setText(price);
    }

    /**
     * Builds the summary from up to three parts joined by " | ", for example "3.50万公里 | YYYY年MM月上牌
     * | cityName", leaving out any part without data. Mileage is read from the carResourceBean
     * field and the other parts from the argument.
     */
    private String getCarInfo(CarResouceDetailResponse.DetailBean car) {
        List<String> info = new ArrayList<>(4);
        info.add(String.format("%.2f万公里", carResourceBean.getMileage()));

        // An empty date, or one containing the excluded month string, is left out.
        if (!TextUtils.isEmpty(car.getLicensedDate()) && !car.getLicensedDate().contains("1970年11月")) {
            String licensedDate = car.getLicensedDate();
            // Cuts everything after the first 月, so "YYYY年MM月DD日" becomes "YYYY年MM月"; if 月 is
            // missing or at index 0, the date stays as it is.
            if (licensedDate.indexOf("月") > 0) {
                licensedDate = licensedDate.substring(0, licensedDate.indexOf("月") + 1);
            }
            info.add(licensedDate + "上牌");
        }
        if (!TextUtils.isEmpty(car.getCityName()))
            info.add(car.getCityName());

        return Joiner.on(" | ").join(info);
    }

    @Override
    public void paySuccessfully(final OrderStatusBean bean) {
        // Branches on the order status. A status that matches none of the five values leaves the
        // screen unchanged. The submit and refunding branches only show a dialog. The report
        // branch ends the flow at once, and the refunded and querying branches end it when their
        // dialog is closed.
        if (bean.orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {
            //** 订单异常
            OrderDialogUtils.showAbnormalDialog(this, bean.orderId, null,null);
        } else if (bean.orderStatus == OrderStatus.ORDER_REPORT.getValue()) {
            //** 已出报告, 有报告地址时直接查看
            if(!TextUtils.isEmpty(bean.reason)&&bean.reason.startsWith("http")){
                goCheckReport(bean.reason);
            }else {
                jumpWithoutParams(CheckRecordActivity.class, false);
            }

            // Runs right after the report or record screen is started, closing this screen and the
            // car detail screen behind it.
            paymentCompleted();
        } else if (bean.orderStatus == OrderStatus.ORDER_ERROR.getValue()) {
            //** 退款中
            OrderDialogUtils.showRefundingDialog(this, bean.orderId);
        } else if (bean.orderStatus == OrderStatus.ORDER_CANCELED.getValue()) {
            //** 已退款
            String message = "订单失败，您支付的金额（精币）已原路返回";
            // A non-empty reason in the status bean replaces the default refund message.
            if(!TextUtils.isEmpty(bean.reason)){
                message = bean.reason;
            }
            // The same listener is passed twice to the dialog, so either way of closing it ends
            // the pay flow.
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    paymentCompleted();
                }
            };
            ShowMsgDialog.showAlertOneButton(this, false, "已退款", (TextView) View.inflate(this, R.layout.center_h_textview, null),
                    message, DisplayUtils.dpToPx(this, 15), "确定", listener, listener);
        } else if (bean.orderStatus == OrderStatus.ORDER_QUERY.getValue()) {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //** 查询中, 关闭弹窗即结束本次支付流程
                    paymentCompleted();
                }
            };
            // The querying dialog gets the car's VIN along with the order id.
            OrderDialogUtils.showDetectionQueryingDialog(this, bean.orderId, carResourceBean.getVinCode(), listener, listener);
        }
    }

    @Override
    public String getGoodName() {
        return "申请复检";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detection_order;
    }

    @Override
    public void payFailure() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPriceExplain:
                // The appraisal price is sent with two decimals and the report price through
                // String.valueOf, so 12.5 becomes "12.50" and 300.0 becomes "300.0".
                ViewUtility.navigateToDetectionPriceDescription(this, String.format("%.2f", carResourceBean.getAppraisePrice()),
                        String.valueOf(carResourceBean.getReportPrice()));
                break;
            case R.id.tvReinspection:
                // The order goes ahead only when goLoginActivityIfNoLogin returns false; otherwise
                // the login flow takes over.
                if (!getAccountHelper().goLoginActivityIfNoLogin(this)){
                    buyDetection();
                }
                break;
            case R.id.tvClause:
                    // Logs a click event, then opens the terms page with sharing turned off.
                    CountClickTool.onEvent(this, "agreement_car");
                    WebViewBean webViewBean = new WebViewBean();
                    webViewBean.title = "承保条款";
                    webViewBean.url = "https://dealer.example/userAgreementJccs";
                    webViewBean.isShowShare = false;
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("get_webViewBean", webViewBean);
                    startActivity(intent);
                break;
            case R.id.title_left:
                finish();
                break;
        }
    }

    private void buyDetection() {
        // Logs the purchase click with the page label before the order is created.
        CountClickTool.onEvent(this, "pay_check_car", "复检页面");
        // createOrder, from BasePayActivity, receives the goods id and the car's VIN.
        createOrder(RequestParameterBuilder.builder()
                .putParameter("goodsId", 9)
                .putParameter("vinCode", carResourceBean.getVinCode())
                .build());
    }

    private void goCheckReport(String url) {
        WebViewBean webViewBean = new WebViewBean();
        webViewBean.title = "复检报告";
        webViewBean.url = url;
        webViewBean.isShowShare = false;
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("get_webViewBean", webViewBean);
        startActivity(intent);
    }


    @Override
    protected void advanceOrderFailure(AdvanceOrderBean bean) {
        // Shows the refusal reason; confirming ends the flow the same way a completed payment
        // does.
        OrderDialogUtils.showOneButtonDialog(this, bean.reason, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                paymentCompleted();
            }
        });
    }

    /**
     * Finishes this screen and asks ActivityStackManager to finish the car detail activity as
     * well.
     */
    private void paymentCompleted() {
        finish();
        ActivityStackManager.getAppManager().finishActivity(AuthenticationCarResourceDetailActivity.class);
    }
}
