package com.garlanix.secondcar.dealer.precise;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Precise valuation test steps: a logged-in dealer who may take photos, and the H5 page's side of the bridge. */
final class PreciseSteps {

    /** A VIN whose check digit is right (FAW-VW, model year 2016). */
    static final String VIN = "LFV2A21K8G3021715";

    private PreciseSteps() {
    }

    /** Logs the demo dealer in (AppTestSupport.login) and allows the camera and storage the photo steps use. */
    static Account login(DealerServer server) {
        Account account = AppTestSupport.login(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return account;
    }

    /** The shadow of the system WebView under the X5 (tbs) WebView with that id: the tbs view falls back to it. */
    static ShadowWebView web(Activity activity, int id) {
        com.tencent.smtt.sdk.WebView x5 = activity.findViewById(id);
        return shadowOf((android.webkit.WebView) x5.getView());
    }

    /**
     * Calls the page bridge ("AndroidWebView") as the page's script does: showInfoFromJs(json), on
     * a thread of its own with a looper, as WebView's JS bridge thread is.
     */
    static void page(Activity activity, String json) throws Exception {
        Object bridge = web(activity, R.id.webView).getJavascriptInterface("AndroidWebView");
        assertNotNull("no AndroidWebView bridge", bridge);
        Method call = bridge.getClass().getMethod("showInfoFromJs", String.class);
        HandlerThread js = new HandlerThread("JavaBridge");
        js.start();
        Throwable[] failure = new Throwable[1];
        CountDownLatch done = new CountDownLatch(1);
        new Handler(js.getLooper()).post(() -> {
            try {
                call.invoke(bridge, json);
            } catch (Throwable t) {
                failure[0] = t;
            }
            done.countDown();
        });
        done.await(10, TimeUnit.SECONDS);
        js.quitSafely();
        if (failure[0] != null) {
            throw new AssertionError("bridge call failed", failure[0]);
        }
        AppTestSupport.idle();
    }

    /** A photo file, as the camera or the album hands one over. */
    static File photo(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "licence.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The account's last order, as the stand-in keeps it. */
    static Map<String, Object> lastOrder(DealerServer server, Account account) {
        synchronized (server.store()) {
            for (Map<String, Object> order : server.store().records("order")) {
                if (Integer.valueOf(account.customerId).equals(order.get("customerId"))) {
                    return order;
                }
            }
        }
        return null;
    }
}
