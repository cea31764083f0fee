/*
 * Shows the result page after paying for an extended warranty or a detection order, and offers two
 * follow-up actions. initAfterOnCreate reads the order id, order name and from_type from the
 * launching intent and fills the two text views. onClick then uses from_type to decide which
 * screen to open. The view fields are filled by ButterKnife.bind in onCreate, so they can only be
 * used after that call.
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
import com.garlanix.secondcar.dealer.ui.activity.AgentOrder.DetectServiceAct;
import com.garlanix.secondcar.dealer.ui.activity.SingleSellInsuranceActivity;

/**
 * 延保，检测支付状态
 */
public class ExtendedWarrantyPaySuccessActivity extends BaseMVPActivity {

    TextView tvPayDesc;
    TextView tvOrderNumber;
    Button btnContinueOrder;//重新选购
    Button btnCheckOrder;//查看延保
    LinearLayout llOriderFinished;

    public static final String AUTH_ORDER_ID = "auth_order_id";
    public static final String AUTH_ORDER_NAME = "auth_order_name";

    /**
     * Read with a default of 1, so an intent without from_type is handled as the extended warranty
     * case.
     */
    private int from_type;//1: 延保，其他: 检测
    private String orderName;
    private String orderId;

    @Override
    public BasePresenter createPresenter() {
        // No presenter: the screen only reads intent extras and navigates.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_order_pay_success;
    }

    @Override
    public void initAfterOnCreate() {

        orderId = getIntent().getStringExtra(AUTH_ORDER_ID);
        orderName = getIntent().getStringExtra(AUTH_ORDER_NAME);
        from_type = getIntent().getIntExtra("from_type",1);

        tvPayDesc.setText(orderName);
        tvOrderNumber.setText("订单号：" + orderId);


    }

    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_continue_order:
                // The result page is finished before the next screen starts, so going back from
                // that screen does not return here.
                finish();

                if (from_type == 1) {
                    Intent intent = new Intent(ExtendedWarrantyPaySuccessActivity.this, ChooseSetMealListAct_new.class);
                    // On the warranty path this flag is passed to ChooseSetMealListAct_new; the
                    // detection path instead forwards from_type to DetectServiceAct.
                    intent.putExtra("Extended.Warranty.Only", true);

                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ExtendedWarrantyPaySuccessActivity.this, DetectServiceAct.class);
                    intent.putExtra("from_type", from_type);

                    startActivity(intent);
                }
                break;
            case R.id.btn_check_order:
            case R.id.llOriderFinished:
                // If the helper reports that it sent the user to log in, this page stays open and
                // no navigation follows.
                if (getAccountHelper().goLoginActivityIfNoLogin(this))
                    return;

                finish();
                Intent intent = new Intent(ExtendedWarrantyPaySuccessActivity.this, SingleSellInsuranceActivity.class);
                intent.putExtra("from_type", from_type);
                startActivity(intent);


                break;
        }

    }

}
