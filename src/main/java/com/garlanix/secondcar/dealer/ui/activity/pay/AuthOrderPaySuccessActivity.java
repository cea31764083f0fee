/*
 * Confirmation screen shown after an authorization order is paid. It reads an order id and a
 * display name from the launching intent and shows them. The check button and the finished row
 * both send a logged-in user to the check-record list, and the continue button goes back to the
 * package chooser; in each case this screen is closed first.
 */
package com.garlanix.secondcar.dealer.ui.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.ui.activity.AgentOrder.ChooseSetMealListAct_new;
import com.garlanix.secondcar.dealer.ui.activity.record.CheckRecordActivity;

/**
 * @desction: 授权订单支付成功
 */

public class AuthOrderPaySuccessActivity extends BaseMVPActivity {
    /**
     * Intent extra keys that a caller must set; initAfterOnCreate reads both values as strings.
     */
    public static final String AUTH_ORDER_ID = "auth_order_id";
    public static final String AUTH_ORDER_NAME = "auth_order_name";

    TextView tvPayDesc;
    TextView tvOrderNumber;
    Button btnContinueOrder;
    Button btnCheckOrder;
    LinearLayout llOriderFinished;
    private String orderId;
    private String orderName;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_order_pay_success;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used, because the screen only shows data it was launched with.
        return null;
    }

    @Override
    public void initAfterOnCreate() {
        orderId = getIntent().getStringExtra(AUTH_ORDER_ID);
        orderName = getIntent().getStringExtra(AUTH_ORDER_NAME);
        tvPayDesc.setText(orderName);
        // If the order id extra is missing, string concatenation shows the text "null".
        tvOrderNumber.setText("订单号：" + orderId);
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_check_order:
                // When goLoginActivityIfNoLogin returns true the login flow takes over and this
                // screen stays open. When it returns false the screen finishes and opens the
                // record list; calling finish first does not cancel the start that follows.
                if (!getAccountHelper().goLoginActivityIfNoLogin(this)) {
                    finish();
                    goCheckOrderList();
                }
                break;

            case R.id.btn_continue_order:
                finish();
                startActivity(new Intent(this, ChooseSetMealListAct_new.class));
                break;
            case R.id.llOriderFinished:
                if (!getAccountHelper().goLoginActivityIfNoLogin(this)) {
                    finish();
                    goCheckOrderList();
                }
                break;
        }
    }

    private void goCheckOrderList(){
        jumpWithoutParams(CheckRecordActivity.class,false);
    }

}
