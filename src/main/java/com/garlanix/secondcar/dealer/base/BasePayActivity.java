/*
 * Drives a paid query for a screen: getVipFreeTimes or createOrder first fetch the member's
 * remaining uses, and getVipInfoSuccess then asks for confirmation, refuses for lack of funds, or
 * has the presenter create an order. createOrderResult, and updatePayInfo for an existing order,
 * route by user type (0 or 1) and by payType to a direct confirmation request, a pay-password
 * dialog, or OrderActivity. Paths that succeed fetch the order status and pass it to
 * paySuccessfully, while cancels and failures end in payFailure or a message dialog. The fields
 * params, goodsId, vin and advanceOrderBean carry state between these asynchronous steps.
 */
package com.garlanix.secondcar.dealer.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.blankj.utilcode.utils.EmptyUtils;
import com.garlanix.secondcar.dealer.bean.pay.AdvanceOrderBean;
import com.garlanix.secondcar.dealer.bean.pay.ConfirmQueryResult;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.pay.PayInfoParam;
import com.garlanix.secondcar.dealer.bean.valuation.MemberPrivilegeBean;
import com.garlanix.secondcar.dealer.dialog.OrderDialogUtils;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.event.PayFinishEvent;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.OrderPresenter;
import com.garlanix.secondcar.dealer.presenter.UpdateOrderPayTypePresenter;
import com.garlanix.secondcar.dealer.tools.ShowDialogTool;
import com.garlanix.secondcar.dealer.ui.activity.pay.OrderActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.SetPayPasswordActivity;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.ACommonView;
import com.garlanix.secondcar.dealer.view.pay.IBasePayView;
import com.garlanix.secondcar.dealer.widget.InputPayPasswordDialogView;
import com.garlanix.secondcar.dealer.widget.PayCancleDialogView;
import com.garlanix.secondcar.dealer.widget.PayPasswordLockDialogView;
import com.garlanix.secondcar.dealer.widget.SetPayPasswordDialogView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BasePayActivity<V extends IBasePayView, T extends BasePayPresenter<V>> extends BaseMVPActivity<V, T>
        implements IBasePayView {
    /**
     * Created on first use by getBasePayPresenter with this activity as its view, separate from
     * the MVP presenter of type T; every payment request below goes through it.
     */
    BasePayPresenter payPresenter;
    private String goodsId;
    private String vin;
    /**
     * Parameters from the last createOrder or getVipFreeTimes call, reused unchanged when the
     * order is actually created after the quota check or the confirmation dialog.
     */
    Map<String, String> params;
    /**
     * Order from the last create or update request; later payment steps read it, and it is cleared
     * after a PayFinishEvent is handled, so that further events are ignored.
     */
    protected AdvanceOrderBean advanceOrderBean;

    public BasePayPresenter getBasePayPresenter() {
        if (payPresenter == null) {
            payPresenter = new BasePayPresenter(this);
        }
        return payPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the activity so that onPayFinishEvent receives payment
        // results from another screen; onDestroy unregisters it to match.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取vip 权限
     *
     * @param params
     */
    public void getVipFreeTimes(Map<String, String> params) {
        // The full map is kept for the later order creation, but only goodsId goes into the quota
        // request itself.
        this.params = params;
        goodsId = params.get("goodsId");
        vin = params.get("vinCode");
        Map<String, String> paramsVip = RequestParameterBuilder.builder()
                .putParameter("goodsId", goodsId)
                .build();
        getBasePayPresenter().getVipFreeTimes(paramsVip);
    }

    /**
     * 获取vip 权限结果
     *
     * @param data
     */
    @Override
    public void getVipInfoSuccess(MemberPrivilegeBean data) {
        // Routes on user type: 0 is checked against VIP status and remaining count, 1 against the
        // account's pay type; any other type does nothing.
        int userType = getUserType();
        switch (userType) {
            case 0:
                if (data.isVip()) {
                    // A VIP with uses left must confirm in a dialog before the order is created;
                    // otherwise the order is created at once and createOrderResult decides how it
                    // is paid.
                    if (data.getSurplusCount() > 0) {
                        String goodsName = formatGoodsName(data.getGoodsName());
                        showCountDialog(String.valueOf(data.getSurplusCount()), goodsName, false);
                    } else {
                        getBasePayPresenter().createOrder(params);
                    }
                } else {
                    getBasePayPresenter().createOrder(params);
                }
                break;
            case 1:
                // Pay type 1 is checked by remaining count and 2 by price against balance; any
                // other pay type does nothing.
                if (data.getPayType() == 1) {
                    // -1 stands for no limit, so only counts of 0 or below other than -1 refuse: 0
                    // shows the balance message, while -1 and 5 both reach the confirmation
                    // dialog.
                    if (data.getSurplusCount() <= 0 && data.getSurplusCount() != -1) {
                        showNoMoneyInfoDialog();
                    } else {
                        String surplusCount = String.valueOf(data.getSurplusCount());
                        // -1 is shown as the text 无限 instead of the number.
                        if (surplusCount.equals("-1")) {
                            surplusCount = "无限";
                        }
                        String goodsName = data.getGoodsName();
                        if (goodsName == null || goodsName.endsWith("查询")) {
                            goodsName = formatGoodsName(goodsName);
                        }
                        showCountDialog(surplusCount, goodsName, false);
                    }
                } else if (data.getPayType() == 2) {
                    // The full price, fraction included, is compared with the balance.
                    if (data.getGoodsPrice() <= data.getBalance()) {
                        // With enough balance the order is created directly, without a
                        // confirmation dialog.
                        getBasePayPresenter().createOrder(params);
                    } else {
                        showNoMoneyInfoDialog();
                    }
                }
                break;
        }
    }

    /**
     * Returns "" for null or empty input, and when the name ends with 查询 removes every occurrence
     * of it; the dialog title in showCountDialog adds the suffix back.
     */
    private String formatGoodsName(String goodsName) {
        String gName = goodsName;
        if (EmptyUtils.isEmpty(gName)) {
            gName = "";
        }
        if (gName.endsWith("查询")) {
            gName = gName.replace("查询", "");
        }
        return gName;
    }


    @Override
    public void getVipInfoFailure(String msg) {
        // An empty message shows nothing, and the flow stops without an order.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(this, msg);
        }
    }


    /**
     * 创建订单前先获取权限
     *
     * @param params
     */
    public void createOrder(Map<String, String> params) {
        // Unlike getVipFreeTimes, the whole parameter map goes into the quota request; both paths
        // then continue in getVipInfoSuccess.
        this.params = params;
        goodsId = params.get("goodsId");
        vin = params.get("vinCode");
        getBasePayPresenter().getVipFreeTimes(params);
    }

    /**
     * 创建订单成功回调
     *
     * @param data
     */
    @Override
    public void createOrderResult(AdvanceOrderBean data) {
        // Stored so that confirmQuery, thirdPayType, isVipFreeLookClues and onPayFinishEvent can
        // read this order later.
        advanceOrderBean = data;
        int userType = getUserType();
        switch (userType) {
            case 0:
                if (!data.success) {
                    advanceOrderFailure(data);
                } else {
                    // A VIP order for goods id 8 skips payment: a status object is built from the
                    // order itself and handed to paySuccessfully without a status request.
                    if (isVipFreeLookClues(data.vip)) {
                        OrderStatusBean orderStatusBean = new OrderStatusBean();
                        orderStatusBean.orderId = data.orderId;
                        orderStatusBean.orderStatus = data.orderStatus;
                        orderStatusBean.goodsName = data.goodsName;
                        paySuccessfully(orderStatusBean);
                        return;
                    }
                    // Pay type 0 is confirmed at once, 1 goes through the pay password, and 2
                    // through OrderActivity.
                    if (data.payType == 0) {
                        confirmQuery();
                    } else if (data.payType == 1) {
                        // Without a pay password the user is first asked to set one; with lock
                        // minutes above 0 the lock dialog replaces the password entry.
                        if (!getAccountHelper().getUserInfo(this).isSetPayPassword()) {
                            showSetPasswordDialog();
                        } else {
                            if (data.min > 0) {
                                showPasswordLockDialog(data.min, data.orderId, getUserType());
                            } else {
                                showPayDialog(data);
                            }
                        }
                    } else if (data.payType == 2) {
                        thirdPayType();
                    }
                }
                break;
            case 1:
                // Type 1 gets its failure reason in a dialog, but without the onRefresh that type
                // 0 triggers, and it has no branch for pay type 2.
                if (!data.success) {
                    showFailedInfoDialog(data.reason);
                } else {
                    if (data.payType == 0) {
                        confirmQuery();
                    } else if (data.payType == 1) {
                        // Here the password state comes from the order response ("1" means set),
                        // not from the local user info checked for type 0.
                        if ("1".equals(data.isExistPayPassword)) {
                            if (data.min > 0) {
                                showPasswordLockDialog(data.min, data.orderId, userType);
                            } else {
                                showPayDialog(data);
                            }
                        } else {
                            showNoPwdInfoDialog();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 是否是免费的vip
     *
     * @param vip
     * @return
     */
    private boolean isVipFreeLookClues(String vip) {
        // Needs advanceOrderBean already set, which createOrderResult does before calling this.
        return "1".equals(vip) && advanceOrderBean.goodsId == 8;
    }


    private void thirdPayType() {
        // Copies the stored order into a PayInfoParam for OrderActivity under the key
        // pay_order_info; numeric fields become strings by concatenation.
        PayInfoParam payInfoParam = new PayInfoParam();
        payInfoParam.setBalance(advanceOrderBean.goldBalance + "");
        payInfoParam.setOrederDesc(advanceOrderBean.goodsName);
        payInfoParam.setOrderId(advanceOrderBean.orderId);
        payInfoParam.setPayMoney(advanceOrderBean.payFee + "");
        payInfoParam.setVip(advanceOrderBean.vip);
        payInfoParam.setGoodsType(advanceOrderBean.goodsType);
        payInfoParam.setPayType(advanceOrderBean.payType);
        payInfoParam.setGoodsId(advanceOrderBean.goodsId);
        // vin stays unset when the caller gave none.
        if (vin != null) {
            payInfoParam.setVin(vin);
        }
        Intent intent = new Intent(this, OrderActivity.class);
        intent.putExtra("pay_order_info", payInfoParam);
        startActivity(intent);
    }

    /**
     * 显示权限剩余次数
     *
     * @param surplusCount
     */
    private void showCountDialog(String surplusCount, String goodsName, final boolean isConfirmOrder) {
        String content = String.format("是否确定进行%s查询\n剩余 %s 次", goodsName, surplusCount);
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#151515"));
        // The span starts at the first occurrence of surplusCount anywhere in the text; for "3" it
        // covers that one character in the line ending 剩余 3 次.
        int start = content.indexOf(surplusCount);
        builder.setSpan(redSpan, start, start + surplusCount.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ShowMsgDialog.showAlert2Btn(this, false, goodsName + "查询", builder, "取消", "确定查询", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // isConfirmOrder is true for an order that already exists (personPay,
                // enterprisePay), which is confirmed directly; false means the order must still be
                // created from the stored params.
                if (isConfirmOrder) {
                    confirmQuery();
                } else {
                    getBasePayPresenter().createOrder(params);
                }
            }
        }).show();
    }

    /**
     * 确认支付查询信息
     */
    private void confirmQuery() {
        // The confirmation result itself is not used: success fetches the order status, which
        // leads to paySuccessfully, and failure shows the message and calls payFailure.
        OrderPresenter orderPresenter = new OrderPresenter(new ACommonView<Number, ConfirmQueryResult>(this) {
            @Override
            public void onSuccess(Number flag, ConfirmQueryResult data) {
                getBasePayPresenter().getOrderStatus(advanceOrderBean.orderId);
            }

            @Override
            public void onFailure(Number flag, String message) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.show(BasePayActivity.this, message);
                }
                payFailure();
            }
        });

        // Goods types 1 to 3 are confirmed through the QR-code request and all others through the
        // pay-info request, both with the same parameters.
        if (advanceOrderBean.goodsType == 1 || advanceOrderBean.goodsType == 2 || advanceOrderBean.goodsType == 3) {
            orderPresenter.getPayQRcode(0, getParams(advanceOrderBean.orderId));
        } else {
            orderPresenter.getOrderPayInfo(0, getParams(advanceOrderBean.orderId));
        }
    }

    /**
     * The fixed payType 0, with empty third-party type and password, matches the pay type 0 path
     * that calls confirmQuery; goodsId is the one stored by the last entry call.
     */
    private Map<String, String> getParams(String orderId) {
        return RequestParameterBuilder.builder()
                .putParameter("orderId", orderId)
                .putParameter("payType", "0")
                .putParameter("thirdPayType", "")
                .putParameter("payPassword", "")
                .putParameter("goodsId", goodsId)
                .build();
    }

    /**
     * 显示输入支付对话框
     *
     * @param data
     */
    private void showPayDialog(final AdvanceOrderBean data) {
        // The dialog reports a ConfirmQueryResult or a cancel through the listener set below; this
        // activity only reacts to those results.
        int userType = getUserType();
        final InputPayPasswordDialogView payDialogView = new InputPayPasswordDialogView(this, userType);
        final PayInfoParam payInfoParam = new PayInfoParam();
        try {
            // A null balance or fee is shown as 0 instead of the text null.
            if (data.goldBalance != null) {
                payInfoParam.setBalance(data.goldBalance + "");
            } else {
                payInfoParam.setBalance("0");
            }
            if (data.payFee != null) {
                payInfoParam.setPayMoney(data.payFee + "");
            } else {
                payInfoParam.setPayMoney("0");
            }
            payInfoParam.setOrederDesc(data.goodsName);
            payInfoParam.setOrderId(data.orderId);
            payInfoParam.setGoodsId(data.goodsId);
            payInfoParam.setVip(data.vip);
            payInfoParam.setVin(vin);
            payInfoParam.setGoodsType(data.goodsType);
            payInfoParam.setPayType(data.payType);
            payDialogView.setData(payInfoParam);
            payDialogView.setOnPayListener(new InputPayPasswordDialogView.OnPayListener() {
                @Override
                public void onSuccess(ConfirmQueryResult result) {

                    // A non-empty reason means the payment was refused; it is wrapped in a new
                    // order object only to reuse advanceOrderFailure, which shows it and calls
                    // onRefresh.
                    if (!TextUtils.isEmpty(result.reason)) {
                        AdvanceOrderBean advanceOrderBean = new AdvanceOrderBean();
                        advanceOrderBean.reason = result.reason;
                        advanceOrderFailure(advanceOrderBean);
                        ShowDialogTool.dismissSelfViewDialog();
                    } else {
                        // An empty reason counts as success, which is confirmed by fetching the
                        // order status.
                        getBasePayPresenter().getOrderStatus(data.orderId);
                    }
                }

                @Override
                public void onCancle() {
                    ShowDialogTool.dismissSelfViewDialog();
                    payFailure();
                }
            });
            ShowDialogTool.showSelfViewDialog(this, payDialogView, false, null);


        } catch (Exception ex) {
            // Any exception while building or showing the dialog is only printed, so no dialog
            // appears and payFailure is not called.
            ex.printStackTrace();
        }


    }

    /**
     * 显示退出支付对话框
     *
     * @param payDialogView
     */
    private void showCanclePayDialog(final InputPayPasswordDialogView payDialogView) {
        // Lets the user go back to the same password dialog instance or give up, which ends in
        // payFailure.
        final PayCancleDialogView cancleDialogView = new PayCancleDialogView(this);
        cancleDialogView.setOnContinuePayListener(new PayCancleDialogView.OnContinuePayListener() {
            @Override
            public void onContinuePay() {
                ShowDialogTool.showSelfViewDialog(BasePayActivity.this, payDialogView, false, null);
            }

            @Override
            public void onCancle() {
                payFailure();
            }
        });
        ShowDialogTool.showSelfViewDialog(this, cancleDialogView, false, null);
    }

    /**
     * 显示密码被锁定
     *
     * @param min
     */
    private void showPasswordLockDialog(int min, String orderId, int userType) {
        // The lock dialog gets the remaining minutes, order id, vin and user type; this activity
        // sets no listener on it.
        PayPasswordLockDialogView lockDialogView = new PayPasswordLockDialogView(this, min, orderId,vin, userType);
        ShowDialogTool.showSelfViewDialog(this, lockDialogView, false, null);
    }

    /**
     * 显示设置支付密码
     */
    private void showSetPasswordDialog() {
        SetPayPasswordDialogView setPasswordDialogView = new SetPayPasswordDialogView(this);
        setPasswordDialogView.setOnConfirmListener(new SetPayPasswordDialogView.OnConfirmListener() {
            @Override
            public void onConfirmListener() {
                // Opens the screen for setting the pay password and closes this dialog; no payment
                // continues from here.
                jumpWithoutParams(SetPayPasswordActivity.class, false);
                ShowDialogTool.dismissSelfViewDialog();
            }
        });
        ShowDialogTool.showSelfViewDialog(BasePayActivity.this, setPasswordDialogView, false, null);
    }

    /**
     * Every update request sends the fixed type 1; goodsId is the field set by updatePayInfo.
     */
    private Map<String, String> getUpdateOrderParams(String orderId) {
        return RequestParameterBuilder.builder()
                .putParameter("orderId", orderId)
                .putParameter("goodsId", goodsId)
                .putParameter("type", "1")
                .build();
    }

    /**
     * Entry point for paying an existing order: stores goodsId and vin for later requests, reloads
     * the order and routes it to personPay or enterprisePay by user type; a failure only shows its
     * message.
     */
    public void updatePayInfo(String orderId, String goodsId, String vin) {
        this.goodsId = goodsId;
        this.vin = vin;
        new UpdateOrderPayTypePresenter(new ACommonView<Number, AdvanceOrderBean>(this) {
            @Override
            public void onSuccess(Number flag, AdvanceOrderBean data) {
                int userType = getUserType();
                // Stored before routing because confirmQuery and thirdPayType read the field, not
                // the argument.
                advanceOrderBean = data;
                switch (userType) {
                    case 0:
                        personPay(data);
                        break;
                    case 1:
                        enterprisePay(data);
                        break;
                }
            }

            @Override
            public void onFailure(Number flag, String message) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.show(BasePayActivity.this, message);
                }
            }
        }).UpdateOrderPayTypeInfo(1, getUpdateOrderParams(orderId));
    }

    /**
     * Type 0 handling of a reloaded order; here a failure shows up as a non-empty reason, not as
     * the success flag that createOrderResult checks.
     */
    protected void personPay(AdvanceOrderBean data) {
        if (!TextUtils.isEmpty(data.reason)) {
            advanceOrderFailure(data);
        } else {
            // Confirming this dialog calls confirmQuery directly, because the order already
            // exists.
            if (data.payType == 0) {
                String goodsName = formatGoodsName(data.goodsName);
                showCountDialog(String.valueOf(data.surplusCount), goodsName, true);
            } else if (data.payType == 1) {

                // Unlike createOrderResult, missing user info skips the check for a set password
                // and moves on to the lock or password dialog.
                if (getAccountHelper().getUserInfo(this) != null) {
                    if (!getAccountHelper().getUserInfo(this).isSetPayPassword()) {
                        showSetPasswordDialog();
                        return;
                    }
                }
                if (data.min > 0) {
                    showPasswordLockDialog(data.min, data.orderId, getUserType());
                } else {
                    showPayDialog(data);
                }
            } else if (data.payType == 2) {
                thirdPayType();
            }
        }
    }

    /**
     * Type 1 handling of a reloaded order; it has no branch for pay type 2, so such an order does
     * nothing.
     */
    protected void enterprisePay(AdvanceOrderBean data) {
        if (!data.success) {
            showFailedInfoDialog(data.reason);
        } else {
            if (data.payType == 0) {
                String goodsName = formatGoodsName(data.goodsName);
                // -1 is shown as 无限, as in getVipInfoSuccess.
                showCountDialog(data.surplusCount == -1 ? "无限" : String.valueOf(data.surplusCount), goodsName, true);
            } else if (data.payType == 1) {
                if ("1".equals(data.isExistPayPassword)) {
                    if (data.min > 0) {
                        showPasswordLockDialog(data.min, data.orderId, getUserType());
                    } else {
                        showPayDialog(data);
                    }
                } else {
                    showNoPwdInfoDialog();
                }
            }
        }
    }

    private void showNoMoneyInfoDialog() {
        showFailedInfoDialog("企业账户余额不足");
    }

    private void showNoPwdInfoDialog() {
        showFailedInfoDialog("请联系企业设置支付密码");
    }

    /**
     * One-button dialog that only closes itself; it triggers neither onRefresh nor payFailure.
     */
    public void showFailedInfoDialog(String reason) {
        OrderDialogUtils.showOneButtonDialog(this,
                reason, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Shows the reason, then lets the subclass reload through onRefresh.
     */
    protected void advanceOrderFailure(AdvanceOrderBean data) {
        showFailedInfoDialog(data.reason);
        onRefresh();
    }

    /**
     * Empty hook; subclasses override it to refresh after a failed order.
     */
    public void onRefresh() {
    }

    @Override
    public void getOrderStatusResult(OrderStatusBean data) {
        paySuccessfully(data);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFinishEvent(PayFinishEvent payFinishEvent) {
        // Every registered pay activity receives the event, so only one with an order in progress
        // reacts.
        if (advanceOrderBean == null) {
            return;
        }
        // paystatus 1 ends in payFailure and 0 is confirmed through the order status; other values
        // only clear the order.
        if (payFinishEvent.paystatus == 1) {
            payFailure();
        } else if (payFinishEvent.paystatus == 0) {
            getBasePayPresenter().getOrderStatus(advanceOrderBean.orderId);
        }
        // The orderId has already been passed to the request, so clearing the order here does not
        // affect it; a second event for the same payment is ignored.
        advanceOrderBean = null;
    }
}
