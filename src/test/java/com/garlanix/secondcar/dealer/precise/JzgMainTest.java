/*
 * Exercises the H5 valuation screen by calling its JavaScript bridge as the page would, through
 * PreciseSteps.page, and reading back what the app loads into the WebView. Every answer to the
 * page arrives as a javascript: URL, so getLastLoadedUrl shows it. One test walks the photo OCR,
 * the speech input and a paid report; the other shows that an order without a free use stops at
 * the payment screen. The static licence photo and the speech system property are reset after each
 * test.
 */
package com.garlanix.secondcar.dealer.precise;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.PayPaths;
import com.garlanix.secondcar.dealer.stub.QueryPaths;
import com.garlanix.secondcar.dealer.ui.activity.JzgH5ReportActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.OrderActivity;
import com.garlanix.lib.slp.activity.SelectPhotoActivity;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.garlanix.secondcar.dealer.AppTestSupport.click;
import static com.garlanix.secondcar.dealer.AppTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 precise valuation page (JzgMainActivity) and its JS bridge, opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class JzgMainTest {

    /**
     * Car fields shared by both orders, as a JSON fragment without braces, spliced into the data
     * object of cmd 10 and cmd 11.
     */
    private static final String CAR = "\"vinCode\":\"" + PreciseSteps.VIN + "\",\"styleId\":\"50103\",\"regDate\":\"2018-06-01\","
            + "\"cityId\":\"201\",\"mileage\":\"35000\",\"colorId\":\"1\",\"transferTimes\":\"0\"";

    @After
    public void forgetLicence() {
        QueryPaths.setLicencePhoto(null);
        // The heard phrase is a JVM-wide system property, so it must be cleared or it would
        // outlive this test.
        System.clearProperty(SpeechRecognizer.HEARD);
    }

    @Test
    public void pageCallsReachTheAppAndTheirResultsGoBack() throws Exception {
        DealerServer server = AppTestSupport.server();
        Account me = PreciseSteps.login(server);
        Activity main = AppTestSupport.openMain();
        click(main.findViewById(R.id.relative_accurate_Valuation));
        Activity jzg = next(main);
        String page = PreciseSteps.web(jzg, R.id.webView).getLastLoadedUrl();
        // The page URL carries the logged-in account's customerId, the same account whose orders
        // lastOrder reads later.
        assertTrue(page, page.startsWith(server.url() + "/app/index?") && page.contains("userId=" + me.customerId));

        // cmd 110: an album photo whose file is gone cannot be compressed; the page still gets its answer, a failure.
        PreciseSteps.page(jzg, "{\"cmd\":110}");
        click(AppTestSupport.requireText(jzg, "从相册选择"));
        ShadowActivity.IntentForResult broken = shadowOf(jzg).getNextStartedActivityForResult();
        // The path names a file in the cache dir that is never written, so compression has nothing
        // to read.
        shadowOf(jzg).receiveResult(broken.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("localPhotos",
                new ArrayList<>(Collections.singletonList(new File(jzg.getCacheDir(), "gone.jpg").getAbsolutePath()))));
        AppTestSupport.idle();
        String failed = PreciseSteps.web(jzg, R.id.webView).getLastLoadedUrl();
        // The failure still comes back through vinOcrResult, with 500 in its arguments, so the
        // page gets an answer either way.
        assertTrue(failed, failed.startsWith("javascript:vinOcrResult(") && failed.contains("500"));

        // cmd 110: a licence photo from the album is read by OCR and its VIN handed to the page.
        QueryPaths.setLicencePhoto(DealerServer.map("vIN", PreciseSteps.VIN));
        PreciseSteps.page(jzg, "{\"cmd\":110}");
        click(AppTestSupport.requireText(jzg, "从相册选择"));
        ShadowActivity.IntentForResult album = shadowOf(jzg).getNextStartedActivityForResult();
        assertEquals(SelectPhotoActivity.class.getName(), album.intent.getComponent().getClassName());
        Intent picked = new Intent().putStringArrayListExtra("localPhotos",
                new ArrayList<>(Collections.singletonList(PreciseSteps.photo(jzg).getAbsolutePath())));
        shadowOf(jzg).receiveResult(album.intent, Activity.RESULT_OK, picked);
        AppTestSupport.idle();
        // Exactly one OCR upload in total, so the failed attempt above never reached the server.
        assertEquals(1, server.calls("/queryVINByPicture").size());
        String back = PreciseSteps.web(jzg, R.id.webView).getLastLoadedUrl();
        assertTrue(back, back.startsWith("javascript:vinOcrResult(") && back.contains(PreciseSteps.VIN));

        // cmd 120: a spoken car name is found on the stand-in and its style (model 404, make 4) handed to the page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Set before cmd 120 so the recognizer screen it starts can report this phrase as heard.
        System.setProperty(SpeechRecognizer.HEARD, "本田CR-V 2020款 1.5T");
        PreciseSteps.page(jzg, "{\"cmd\":120}");
        ShadowActivity.IntentForResult speech = shadowOf(jzg).getNextStartedActivityForResult();
        Activity heard = AppTestSupport.start(speech.intent);
        // The recognizer screen's own result code and intent are passed back unchanged, as the
        // platform would pass them.
        shadowOf(jzg).receiveResult(speech.intent, shadowOf(heard).getResultCode(), shadowOf(heard).getResultIntent());
        AppTestSupport.idle();
        String said = PreciseSteps.web(jzg, R.id.webView).getLastLoadedUrl();
        // The quotes are escaped as \" because the style JSON sits inside a JavaScript string in
        // the loaded URL.
        assertTrue(said, said.contains("\\\"modelId\\\":404"));

        // cmd 11 (report as an H5 page) paid with a free use: the order's report page opens.
        PayPaths.addCoupons(server.store(), me, 1, 1);
        // cmd 11 with flag 2 asks for the report as an H5 page; the free use added just before
        // lets the order be paid at once.
        PreciseSteps.page(jzg, "{\"cmd\":11,\"data\":{" + CAR + ",\"flag\":\"2\",\"programId\":\"1\"}}");
        Map<String, Object> order = PreciseSteps.lastOrder(server, me);
        assertEquals(1, order.get("payStatus"));
        assertEquals(PayPaths.ORDER_REPORT, order.get("orderStatus"));
        Activity report = next(jzg);
        assertTrue(report instanceof JzgH5ReportActivity);
        String url = PreciseSteps.web(report, R.id.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/app/report?") && url.contains("orderId=" + order.get("orderId")));
        // The report URL is fetched over HTTP from the local server, which checks that the HTML
        // carries this order's VIN and car and not only that the right URL was loaded.
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(html, html.contains(PreciseSteps.VIN) && html.contains("速腾 2018款"));
    }

    @Test
    public void valuationWithoutFreeUseStaysUnpaid() throws Exception {
        DealerServer server = AppTestSupport.server();
        Account me = PreciseSteps.login(server);
        Activity main = AppTestSupport.openMain();
        click(main.findViewById(R.id.relative_accurate_Valuation));
        Activity jzg = next(main);

        // cmd 10 with flag 1 and condition grades, for an account given no free use.
        PreciseSteps.page(jzg, "{\"cmd\":10,\"data\":{" + CAR + ",\"flag\":\"1\",\"appearance\":\"3\",\"structure\":\"5\"}}");
        Activity pay = next(jzg);
        assertTrue(pay instanceof OrderActivity);
        Map<String, Object> order = PreciseSteps.lastOrder(server, me);
        assertEquals(PreciseSteps.VIN, order.get("vinCode"));
        // payStatus 0, no stored report and no report request together show that the order stops
        // at the payment screen.
        assertEquals(0, order.get("payStatus"));
        assertEquals(null, order.get("report"));
        assertEquals(0, server.calls("/appraise/getAccurateAppraiseReport").size());
    }
}
