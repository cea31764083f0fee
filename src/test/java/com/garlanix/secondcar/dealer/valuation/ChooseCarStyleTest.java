/*
 * Exercises the car chooser opened from the quick valuation form under Robolectric. Each test logs
 * in through ValuationSteps, walks from the main screen to the chooser and uses its search screen.
 * ValuationSteps.nextWithIntent gives the started activity together with its intent, and
 * deliverResult hands a finished activity's result back to the activity that started it. The tests
 * cover a searched model followed to its styles and back into the form, another make tapped after
 * a search, and one search answer held on the server so that it arrives after a later one.
 */
package com.garlanix.secondcar.dealer.valuation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.Handler;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The car chooser a valuation opens: its make search finds a model, the chooser then lists
 * that model's styles (with the filters of the stand-in), and the style picked goes back. A make tapped after a
 * search lists its own models; a late answer of an earlier search does not replace the latest.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseCarStyleTest {

    @Test
    public void searchedModelLeadsToItsStyles() throws Exception {
        DealerServer server = AppTestSupport.server();
        ValuationSteps.login(server);
        Activity main = ValuationSteps.main();
        AppTestSupport.click(main.findViewById(R.id.relative_fast_Valuation));
        Activity valuation = ValuationSteps.next(main);
        AppTestSupport.click(valuation.findViewById(R.id.view_car_style_container));
        Object[] started = ValuationSteps.nextWithIntent(valuation);
        Activity chooser = (Activity) started[0];
        assertEquals("选择品牌", ((TextView) chooser.findViewById(R.id.view_title_textView)).getText().toString());

        AppTestSupport.click(chooser.findViewById(R.id.view_title_right_search_textView));
        Object[] searchStarted = ValuationSteps.nextWithIntent(chooser);
        Activity search = (Activity) searchStarted[0];
        ((EditText) search.findViewById(R.id.choose_carmake_search__EditText)).setText("crv");
        // The idle lets the search for "crv" finish before its toast is read.
        AppTestSupport.idle();
        assertEquals("暂无搜索结果", ValuationSteps.toast());
        ((EditText) search.findViewById(R.id.choose_carmake_search__EditText)).setText("CR-V");
        AppTestSupport.idle();
        // Index 1 is the second search call, the one for "CR-V"; the first was the one for "crv".
        // The isEstimate value "1" is what this chooser, opened from a valuation, sends.
        assertEquals("isEstimate of the valuation chooser", "1",
                server.calls("/carStyle/getMakeOrModelSearch").get(1).get("isEstimate"));
        ValuationSteps.clickRow((AbsListView) search.findViewById(R.id.choose_carmake_search_list), "CR-V");
        // searchStarted[1] is the intent the chooser started the search with, so the search's
        // result reaches the chooser through that intent.
        ValuationSteps.deliverResult(chooser, (Intent) searchStarted[1], search);

        // The searched model's styles are listed at once, newest model year first.
        assertEquals("选择车型", ((TextView) chooser.findViewById(R.id.view_title_textView)).getText().toString());
        AbsListView styles = chooser.findViewById(R.id.choose_carmake_style_pop_exListView);
        String list = AppTestSupport.dump(styles);
        assertTrue(list, list.indexOf("\"2020款\"") < list.indexOf("\"2018款\""));
        // The style list is fetched for model 404, the model the search returned; the same number
        // comes back as getModeId below.
        assertEquals("404", server.calls("/carStyle/getStyleList").get(0).get("modelId"));

        ValuationSteps.clickRow(styles, "2020款 1.5T 自动 旗舰型   27.68万");
        assertTrue(chooser.isFinishing());
        // The result intent carries the picked style as a Serializable under mQueryCarStyle. Its
        // brand fields show that the make is filled in even though the make list was never tapped
        // in this test.
        JzgCarChooseStyle style = (JzgCarChooseStyle) shadowOf(chooser).getResultIntent()
                .getSerializableExtra("mQueryCarStyle");
        assertEquals(40406, style.getId());
        assertEquals(4, style.getBrandId());
        assertEquals("本田", style.getBrandName());
        assertEquals(404, style.getModeId());
        assertEquals("2019-01", style.getMinYEAR());
        ValuationSteps.deliverResult(valuation, (Intent) started[1], chooser);
        // The form shows the model name followed by the style row's text, without the price part
        // of the row.
        assertEquals("CR-V 2020款 1.5T 自动 旗舰型",
                ((TextView) valuation.findViewById(R.id.view_car_style_textview)).getText().toString());
    }

    @Test
    public void makeTappedAfterASearchListsItsModels() throws Exception {
        DealerServer server = AppTestSupport.server();
        Activity chooser = chooser(server);
        AppTestSupport.click(chooser.findViewById(R.id.view_title_right_search_textView));
        Object[] searchStarted = ValuationSteps.nextWithIntent(chooser);
        Activity search = (Activity) searchStarted[0];
        ((EditText) search.findViewById(R.id.choose_carmake_search__EditText)).setText("CR-V");
        AppTestSupport.idle();
        ValuationSteps.clickRow((AbsListView) search.findViewById(R.id.choose_carmake_search_list), "CR-V");
        ValuationSteps.deliverResult(chooser, (Intent) searchStarted[1], search);

        // Another make from the list: its models, then a style of it with its make.
        ValuationSteps.clickRow((AbsListView) chooser.findViewById(R.id.choose_carmake_make_exListView), "大众");
        ValuationSteps.clickRow((AbsListView) chooser.findViewById(R.id.choose_carmake_mode_exListView), "迈腾");
        ValuationSteps.clickRow((AbsListView) chooser.findViewById(R.id.choose_carmake_style_pop_exListView),
                "2020款 2.0T 自动 旗舰型   30.99万");
        JzgCarChooseStyle style = (JzgCarChooseStyle) shadowOf(chooser).getResultIntent()
                .getSerializableExtra("mQueryCarStyle");
        // Brand 5 and its name come from the make tapped in the list. The searched CR-V's make,
        // brand 4 in the first test, must not remain.
        assertEquals(5, style.getBrandId());
        assertEquals("大众", style.getBrandName());
    }

    @Test
    public void lateAnswerOfAnEarlierSearchIsDropped() throws Exception {
        DealerServer server = AppTestSupport.server();
        Activity chooser = chooser(server);
        AppTestSupport.click(chooser.findViewById(R.id.view_title_right_search_textView));
        Activity search = ValuationSteps.next(chooser);

        // The stand-in answers the search for "奥" only after the one for "奥迪Q".
        String path = "/carStyle/getMakeOrModelSearch";
        // The server's current handler for the search path is kept, so the wrapper can delegate to
        // it and the finally block can put it back.
        Handler answer = AppTestSupport.handler(server, path);
        CountDownLatch late = new CountDownLatch(1);
        // The wrapper blocks only the request whose searchName is "奥", on the server's side, until
        // the latch opens or 10 seconds pass. Every other search goes straight to the kept
        // handler.
        server.on(path, req -> {
            if ("奥".equals(req.param("searchName", ""))) {
                try {
                    late.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return answer.handle(req);
        });
        try {
            EditText keyword = search.findViewById(R.id.choose_carmake_search__EditText);
            keyword.setText("奥");
            keyword.setText("奥迪Q");
            // During the first idle, the answer for "奥迪Q" arrives while the one for "奥" is still
            // held. The countdown then releases the held request, and the second idle lets its
            // answer arrive last.
            AppTestSupport.idle();
            late.countDown();
            AppTestSupport.idle();
        } finally {
            late.countDown();
            server.on(path, answer);
        }
        View list = search.findViewById(R.id.choose_carmake_search_list);
        // Q5 is expected from the later keyword and A4L must be absent, so the late answer for the
        // shorter keyword did not replace the list. The dump is the failure message.
        assertNotNull(AppTestSupport.dump(list), AppTestSupport.findText(list, "奥迪Q5"));
        assertNull(AppTestSupport.dump(list), AppTestSupport.findText(list, "奥迪A4L"));
    }

    /** Logged in: the quick valuation's car chooser. */
    private static Activity chooser(DealerServer server) throws Exception {
        ValuationSteps.login(server);
        Activity main = ValuationSteps.main();
        AppTestSupport.click(main.findViewById(R.id.relative_fast_Valuation));
        Activity valuation = ValuationSteps.next(main);
        AppTestSupport.click(valuation.findViewById(R.id.view_car_style_container));
        // Returns only the chooser activity, without its intent, so these tests cannot deliver the
        // chooser's result back to the form.
        return ValuationSteps.next(valuation);
    }
}
