/*
 * Starts two screens directly with intents, after logging in against a fresh DealerServer before
 * each test, and checks what they show and what they post. The accident check types a VIN and
 * reads the result screen's text. The condition form receives an AccurateValuationParamsBean
 * extra, is tapped through its seven steps and submitted, and then the recorded privilege and
 * order requests are inspected.
 */
package com.garlanix.secondcar.dealer.query;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.valuation.AccurateValuationParamsBean;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.ui.activity.tools.AccidentVehicleActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.AccidentVehicleResultActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.VehicleConditionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The accident-car check (no screen of the app opens it, so it is started directly) and the
 * vehicle-condition form, started with the intent the precise-valuation form builds.
 */
@RunWith(RobolectricTestRunner.class)
public class AccidentAndConditionTest {

    /**
     * Set in login and read by the condition test to get at the requests the app sent.
     */
    private DealerServer server;

    @Before
    public void login() {
        server = AppTestSupport.server();
        AppTestSupport.login(server);
    }

    @Test
    public void accidentCheckAnswersByVin() throws Exception {
        Activity check = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), AccidentVehicleActivity.class));
        ((EditText) check.findViewById(R.id.etVin)).setText("LFVBA24D8FS312345");
        // Lets work queued by the text change run before the query button is tapped.
        AppTestSupport.idle();
        AppTestSupport.click(check.findViewById(R.id.btnQuery));
        Activity result = AppTestSupport.next(check);
        assertTrue(result instanceof AccidentVehicleResultActivity);
        String screen = AppTestSupport.screen(result);
        // The result screen is read as one text dump, so the checks do not depend on which view
        // holds each line.
        assertTrue(screen, screen.contains("该车辆为天津港事故车"));
        assertTrue(screen, screen.contains("车辆识别代码：LFVBA24D8FS312345"));
    }

    @Test
    public void conditionStepsAreSummedUpAndPosted() throws Exception {
        AccurateValuationParamsBean params = new AccurateValuationParamsBean();
        params.setVin("LSVAC14C8JS123456");
        params.setStyleId("300103");
        params.setCityId("201");
        params.setRegDate("2018-05-01");
        params.setProductDate("");
        params.setMileage("3.5");
        params.setColorId("1");
        params.setTransferTimes("0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleConditionActivity.class);
        intent.putExtra("accurateValuationParamsBean", params);
        Activity form = AppTestSupport.start(intent);

        // Seven steps: the first answer of each ("优"), except a "一般" body structure.
        for (int step = 0; step < 7; step++) {
            RecyclerView answers = form.findViewById(R.id.rv_vehicle_appearance);
            // Index 1 picks the second answer only at step 1, body structure; every other step
            // gets the first answer.
            AppTestSupport.click(answers.getChildAt(step == 1 ? 1 : 0));
        }
        assertEquals("一般", ((android.widget.TextView) form.findViewById(R.id.tv_step_two_data)).getText().toString());
        assertEquals("优", ((android.widget.TextView) form.findViewById(R.id.tv_step_seven_data)).getText().toString());

        AppTestSupport.click(form.findViewById(R.id.txt_submit_valuation));
        // The privilege request for goods 1 is recorded on submit alongside the order; get(0)
        // fails if the submit sent none.
        Map<String, String> privilege = server.calls("/member/memberPrivilege").get(0);
        assertEquals("1", privilege.get("goodsId"));
        Map<String, String> order = server.calls("/order/saveOrder").get(0);
        assertEquals("LSVAC14C8JS123456", order.get("vinCode"));
        // Grades map to numbers: 优 posts 5 and 一般 posts 3, so appearance and fireWater are 5 and
        // structure is 3.
        assertEquals("5", order.get("appearance"));
        assertEquals("3", order.get("structure"));
        assertEquals("5", order.get("fireWater"));
    }
}
