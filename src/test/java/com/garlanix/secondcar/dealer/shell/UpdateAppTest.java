/*
 * Checks that a newer release put in the DealerServer's store is offered at start, downloaded and
 * handed to the installer. The release is set and storage write permission is granted before the
 * main screen opens. The test then reads the latest dialog's title and notes, taps its OK button,
 * and checks the downloaded file and the next started activity.
 */
package com.garlanix.secondcar.dealer.shell;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.stub.DealerServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The update check at the start and the download of the new package. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppTest {

    @Test
    public void newerReleaseIsOfferedDownloadedAndInstalled() throws Exception {
        DealerServer server = AppTestSupport.server();
        // The first argument, 2, matches the 2.apk file name checked below. The notes string must
        // equal the dialog message exactly, newline included.
        server.store().setRelease(2, "1.1.0", "1. 新增车况查询\n2. 修复已知问题", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity main = AppTestSupport.openMain();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(offer);
        assertEquals("软件版本更新", ((TextView) offer.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("1. 新增车况查询\n2. 修复已知问题", ((TextView) offer.findViewById(R.id.tvMessage)).getText().toString());
        AppTestSupport.click(offer.findViewById(R.id.btnOk));
        assertFalse(offer.isShowing());

        File apk = new File(DealerApp.getAppContext().ROOT_PATH + File.separator + "Update" + File.separator + "2.apk");
        // 32 * 1024 is 32768 bytes. File.length gives 0 for a file that does not exist, so this
        // also fails when nothing was saved.
        assertEquals(32 * 1024, apk.length());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The install intent's data must be a content URI, not a file URI.
        assertEquals("content", install.getData().getScheme());
    }
}
