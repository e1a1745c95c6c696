/*
 * Launches the app under Robolectric with native graphics, so the screen it finally reaches can be
 * rendered to a PNG as well as named on the console.
 */
package com.evbemex.aoe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: `mvn -q test -Dtest=StartApp`. Launches the app from the launcher intent that the manifest names, with the
 * backend stand-in serving, lets the app follow its own navigation, prints the screen reached and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.backend();
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent is used rather than a named activity, so changing the
        // entry screen needs no change here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // follow lets the app's own redirects run and returns the last screen started; that
        // activity supplies both the PNG name and the printed class name.
        Activity reached = AppTestSupport.follow(AppTestSupport.open(launch));
        File png = AppTestSupport.screenshot(reached, reached.getClass().getSimpleName());
        System.out.println("Screen reached: " + reached.getClass().getName());
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
