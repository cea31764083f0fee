/*
 * Fills in dealer certification from the mine tab for a fresh account. The licence photo comes
 * from FakeMediaStore, which must be registered before the picker queries it, and the needed
 * permissions are granted beforehand so no permission prompt interrupts the flow. The picker's
 * result is handed back to the form by hand. Submitting shows AuthCarDealerSuccessFragment, and
 * the server keeps the details and image size and changes the same Account object's authStatus.
 */
package com.garlanix.secondcar.dealer.carsource;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.GridView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.ui.fragment.AuthCarDealerSuccessFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mine tab -> 认证车商: the form, the licence photo picked from the gallery, sent with the
 * details to the stand-in, which keeps it and marks the account as being certified.
 */
@RunWith(RobolectricTestRunner.class)
public class DealerCertificationTest {

    /**
     * Holds the PNG written by FakeMediaStore; JUnit deletes the folder after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void certifyWithLicencePhoto() throws Exception {
        DealerServer server = AppTestSupport.server();
        // A new account rather than the demo one, so the form starts empty and its phone field is
        // filled from this number.
        Account account = server.store().addAccount("13711112222", "pass1234");
        CarSourceSteps.loginAs(server, account);
        // Granted up front so the app's permission checks pass without a prompt before the gallery
        // is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        // Registers the media provider with one picture; it must run before the picker activity
        // queries the gallery.
        String picture = FakeMediaStore.withPicture(folder.getRoot());

        Activity main = CarSourceSteps.startMain();
        AppTestSupport.click(CarSourceSteps.view(main, R.id.rb_mine_tab));
        // The parent of the status text is clicked, since the click opens the certification screen
        // only from that row.
        AppTestSupport.click((android.view.View) CarSourceSteps.view(main, R.id.mycenter_auth_status).getParent());
        FragmentActivity auth = (FragmentActivity) AppTestSupport.next(main);
        ((EditText) CarSourceSteps.view(auth, R.id.name)).setText("张三");
        ((EditText) CarSourceSteps.view(auth, R.id.idcard_info)).setText("11010519491231002X");
        ((EditText) CarSourceSteps.view(auth, R.id.company_name)).setText("北京诚信二手车行");
        ((EditText) CarSourceSteps.view(auth, R.id.company_address)).setText("北京市朝阳区汽配城8号");
        // The company phone is prefilled with the logged-in account's phone number.
        assertEquals("13711112222", ((EditText) CarSourceSteps.view(auth, R.id.company_phone)).getText().toString());

        AppTestSupport.click(CarSourceSteps.view(auth, R.id.img_add_container));
        AppTestSupport.click(CarSourceSteps.withText(auth.getWindow().getDecorView(), "从相册选择"));
        Intent pickIntent = shadowOf(auth).getNextStartedActivity();
        Activity picker = AppTestSupport.start(pickIntent);
        GridView grid = (GridView) CarSourceSteps.view(picker, R.id.slp_grid);
        // Tapping the first grid item picks the only picture and finishes the picker; its result
        // code and intent are then passed to the form through receiveResult.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        shadowOf(auth).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppTestSupport.idle();
        // Prints the form's view tree to standard output for inspection when the test is run.
        System.out.println(AppTestSupport.dump(auth.getWindow().getDecorView()));

        AppTestSupport.click(CarSourceSteps.view(auth, R.id.commit));
        assertNotNull(CarSourceSteps.fragment(auth, AuthCarDealerSuccessFragment.class));
        Map<String, Object> kept = server.store().records("authentication").get(0);
        assertEquals("11010519491231002X", kept.get("idcard"));
        assertEquals("北京诚信二手车行", kept.get("companyName"));
        // A byte count above zero shows the image itself reached the server, not only the text
        // fields.
        assertTrue((Integer) kept.get("bytes") > 0);
        // The server updates the same Account instance the test holds, so authStatus can be read
        // from it directly.
        assertEquals(1, account.authStatus);
    }
}
