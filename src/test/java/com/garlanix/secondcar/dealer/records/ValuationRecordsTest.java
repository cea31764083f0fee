/*
 * Seeds two quick valuation orders for a logged-in account on the test server, opens the mine
 * tab's 快速估值 tool and checks that both rows appear, with the first row's model, mileage,
 * registration and city line and its price. It then enters multi-delete mode, checks the first row
 * and presses delete. It asserts four things: the last /order/deleteRecords call carried only that
 * order number, the order is flagged deleted, its row is gone while the other stays, and the
 * delete button is hidden again.
 */
package com.garlanix.secondcar.dealer.records;

import android.app.Activity;
import android.view.View;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.widget.CheckableLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The quick valuation records of the mine tab, listed from the stand-in and deleted in multi-delete mode. */
@RunWith(RobolectricTestRunner.class)
public class ValuationRecordsTest {

    @Test
    public void quickValuationRecordsListAndDelete() throws Exception {
        DealerServer server = AppTestSupport.server();
        Account me = AppTestSupport.login(server);
        // Both orders use cityId 201, which the first row is expected to show as 北京 in its summary
        // line below.
        Map<String, Object> audi = RecordsSteps.order(server, me, 14, "styleId", "10103", "regDate", "2018-05-01",
                "cityId", "201", "mileage", "3.5");
        Map<String, Object> other = RecordsSteps.order(server, me, 14, "styleId", "10201", "regDate", "2016-03-01",
                "cityId", "201", "mileage", "8");

        Activity records = AppTestSupport.mineTool(AppTestSupport.openMain(), "快速估值");
        View screen = records.getWindow().getDecorView();
        assertNotNull(AppTestSupport.findText(screen, "快速估值记录"));
        // Rows are found by their order-number text, and RecordsSteps.row hands back a
        // CheckableLinearLayout so that its checked state can be read after the tap.
        CheckableLinearLayout audiRow = RecordsSteps.row(screen, "订单号：" + audi.get("orderId"));
        assertNotNull(AppTestSupport.findText(audiRow, "奥迪A4L 2018款 2.0T 自动 舒适型"));
        assertNotNull(AppTestSupport.findText(audiRow, "3.5万公里 | 2018-05-01上牌 | 北京"));
        assertNotNull(AppTestSupport.findText(audiRow, "5精币"));
        // For the second order only the row's presence is checked here; the same lookup runs again
        // after the delete to prove that this row survived.
        RecordsSteps.row(screen, "订单号：" + other.get("orderId"));

        // 删除 -> check the Audi row -> the delete button sends its order number.
        AppTestSupport.click(records.findViewById(R.id.title_right_tv));
        // The right-hand title switching to 取消 is the sign that the screen is now in delete mode,
        // where a tap checks a row instead of opening it.
        assertEquals("取消", AppTestSupport.findText(screen, "取消").getText().toString());
        AppTestSupport.click(audiRow);
        assertTrue(audiRow.isChecked());
        View delete = records.findViewById(R.id.delete);
        assertTrue(delete.isEnabled());
        AppTestSupport.click(delete);

        List<Map<String, String>> calls = server.calls("/order/deleteRecords");
        // Only the last recorded call to the path is read, so earlier calls cannot affect the
        // check; orderNos holds a single id because only one row was checked.
        assertEquals(String.valueOf(audi.get("orderId")), calls.get(calls.size() - 1).get("orderNos"));
        // The map returned by RecordsSteps.order is read again after the delete, so this check
        // relies on the server updating that same map in place.
        assertEquals(1, audi.get("isDel"));
        assertNull(AppTestSupport.findText(screen, "订单号：" + audi.get("orderId")));
        RecordsSteps.row(screen, "订单号：" + other.get("orderId"));
        // With the checked row gone, the delete button is hidden, which shows the screen left
        // delete mode after deleting.
        assertEquals(View.GONE, delete.getVisibility());
    }
}
