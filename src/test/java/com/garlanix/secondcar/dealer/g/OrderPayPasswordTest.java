package com.garlanix.secondcar.dealer.g;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.CarResouceDetailResponse;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.DealerStore;
import com.garlanix.secondcar.dealer.stub.PayPaths;
import com.garlanix.secondcar.dealer.ui.activity.pay.DetectionOrderActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * G3: a recheck order (DetectionOrderActivity, as the certified car detail opens it) paid with
 * coins: a wrong pay password is refused by the stand-in and nothing is paid; the right one pays
 * and the order is "查询中".
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayPasswordTest {

    @Test
    public void wrongPayPasswordIsRefused() throws Exception {
        DealerServer server = AppTestSupport.server();
        Account account = server.store().account(DealerStore.DEMO_PHONE);
        PayPaths.setPayPassword(account, "135790");
        PayPaths.changeBalance(server.store(), account, new BigDecimal("300"), "充值");
        PayTestSteps.loginAsDemo(server);
        Activity main = AppTestSupport.openMineTab();

        CarResouceDetailResponse.DetailBean car = new Gson().fromJson("{\"vinCode\":\"LFV2A21K8D4123456\","
                + "\"styleFullName\":\"大众 速腾 2013款 1.4T 自动豪华型\",\"reportPrice\":199,\"mileage\":3.2,"
                + "\"licensedDate\":\"2014年05月12日\",\"cityName\":\"北京\"}", CarResouceDetailResponse.DetailBean.class);
        DetectionOrderActivity.actionStart(main, car);
        Activity order = AppTestSupport.next(main);
        assertEquals("199元", AppTestSupport.textOf(order, R.id.tvOrderPrice));
        assertEquals("3.20万公里 | 2014年05月上牌 | 北京", AppTestSupport.textOf(order, R.id.tvCarInfo));
        AppTestSupport.click(order.findViewById(R.id.tvReinspection));

        Dialog payDialog = ShadowDialog.getLatestDialog();
        View input = payDialog.findViewById(R.id.etPayPassword);
        assertEquals("199 精币", ((TextView) payDialog.findViewById(R.id.tvNeedJB)).getText().toString());
        EditText digits = (EditText) ((ViewGroup) input).getChildAt(0);
        digits.setText("000000");
        AppTestSupport.idle();
        TextView error = payDialog.findViewById(R.id.tvPayPassWordError);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("密码错误", error.getText().toString());
        assertEquals(0, new BigDecimal("300").compareTo(account.balance));
        Map<String, Object> saved = null;
        for (Map<String, Object> kept : server.store().records("order")) {
            if ("LFV2A21K8D4123456".equals(kept.get("vinCode"))) {
                saved = kept;
            }
        }
        assertTrue("no order kept for the VIN", saved != null);
        assertEquals(0, saved.get("payStatus"));

        digits.setText("135790");
        AppTestSupport.idle();
        assertEquals(1, saved.get("payStatus"));
        assertEquals(0, new BigDecimal("101").compareTo(account.balance));
        String shown = AppTestSupport.dump(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("查询中") && shown.contains("订单号：" + saved.get("orderId")));
    }
}
