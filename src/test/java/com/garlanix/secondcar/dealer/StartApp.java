package com.garlanix.secondcar.dealer;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app under Robolectric (README: the start command): the server stand-in, the manifest's launcher,
 * then prints the screen as a tree of visible views and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in at " + AppTestSupport.server().url());
        Activity activity = AppTestSupport.launch();
        System.out.println("== " + activity.getClass().getName());
        System.out.println(AppTestSupport.dump(activity.getWindow().getDecorView()));
        File png = AppTestSupport.png(activity, System.getProperty("start.png", "target/start.png"));
        System.out.println("screen written to " + png.getAbsolutePath());
    }
}
