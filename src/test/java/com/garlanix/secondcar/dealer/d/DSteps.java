package com.garlanix.secondcar.dealer.d;

import android.app.Activity;
import android.widget.EditText;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.PayPaths;
import com.garlanix.secondcar.dealer.ui.activity.tools.VinRecognitionReportActivity;

import static org.junit.Assert.assertTrue;

/** Part D test steps. */
final class DSteps {

    private DSteps() {
    }

    /**
     * Home tool "VIN识别" -> the VIN typed in -> paid with a free use -> the recognition report,
     * whose tools row leads on to the maintenance and claims queries (the home grid ships those two
     * tools switched off).
     */
    static Activity vinReport(DealerServer server, Account dealer, String vin) throws Exception {
        PayPaths.addCoupons(server.store(), dealer, 5, 1);
        Activity vinScreen = AppTestSupport.homeTool(AppTestSupport.openMain(), "VIN识别");
        ((EditText) vinScreen.findViewById(R.id.etVin)).setText(vin);
        AppTestSupport.idle();
        AppTestSupport.click(vinScreen.findViewById(R.id.btnQuery));
        Activity report = AppTestSupport.next(vinScreen);
        assertTrue(report instanceof VinRecognitionReportActivity);
        return report;
    }
}
