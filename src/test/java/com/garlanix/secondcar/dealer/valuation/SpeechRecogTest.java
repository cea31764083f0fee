package com.garlanix.secondcar.dealer.valuation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The microphone of the quick valuation: the recognizer hears a car's name, the stand-in finds
 * the one style it means, and that style fills the valuation form; a denied microphone hears nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechRecogTest {

    @After
    public void forget() {
        System.clearProperty(SpeechRecognizer.HEARD);
    }

    @Test
    public void spokenNameFindsTheStyle() throws Exception {
        DealerServer server = AppTestSupport.server();
        ValuationSteps.login(server);
        // The dealer allows the microphone and storage when asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity valuation = quickValuation();
        AppTestSupport.click(valuation.findViewById(R.id.ivSpeech));
        Object[] started = ValuationSteps.nextWithIntent(valuation);
        Activity speech = (Activity) started[0];
        assertEquals("本田CR-V 2020款 1.5T", server.calls("/common/style/queryStyleByName").get(0).get("trimName"));
        ValuationSteps.deliverResult(valuation, (Intent) started[1], speech);

        assertEquals("CR-V 2020款 1.5T 自动 旗舰型",
                ((TextView) valuation.findViewById(R.id.view_car_style_textview)).getText().toString());
    }

    @Test
    public void deniedMicrophoneHearsNothing() throws Exception {
        DealerServer server = AppTestSupport.server();
        ValuationSteps.login(server);
        // Storage is allowed already; the microphone is asked for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity valuation = quickValuation();
        AppTestSupport.click(valuation.findViewById(R.id.ivSpeech));
        Activity speech = ValuationSteps.next(valuation);
        assertTrue(server.calls("/common/style/queryStyleByName").isEmpty());

        // The dealer denies the microphone.
        speech.getFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        AppTestSupport.idle();
        assertTrue(speech.isFinishing());
        assertTrue(server.calls("/common/style/queryStyleByName").isEmpty());
    }

    /** The quick valuation form, its recognizer set to hear a car's name. */
    private static Activity quickValuation() throws Exception {
        System.setProperty(SpeechRecognizer.HEARD, "本田CR-V 2020款 1.5T");
        Activity main = ValuationSteps.main();
        AppTestSupport.click(main.findViewById(R.id.relative_fast_Valuation));
        return ValuationSteps.next(main);
    }
}
