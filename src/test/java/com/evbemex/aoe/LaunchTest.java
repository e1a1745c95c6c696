package com.evbemex.aoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.evbemex.aoe.ui.activity.GuideActivity_;
import com.evbemex.aoe.ui.activity.MainActivity_;
import com.evbemex.aoe.ui.activity.SplashActivity_;
import com.evbemex.aoe.ui.fragment.HomeFragment_;
import com.evbemex.aoe.util.Prefs_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The app opened from its launcher intent: as a first and as a later run, over a running app, and with no games. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Context context;
    private Intent launch;

    @Before
    public void setUp() {
        AppTestSupport.backend();
        context = RuntimeEnvironment.getApplication();
        // The intent the launcher would send, so the app's real entry activity is the one started.
        launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    private static void assertHomeTab(Activity main) {
        assertTrue(main instanceof MainActivity_);
        // The home tab is recognised by the fragment held in the fragmentLayout container.
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragmentLayout) instanceof HomeFragment_);
    }

    @Test
    public void firstRunShowsTheGuideThenTheMainScreenOnTheHomeTab() {
        // Nothing sets appFirstRun in this test, so its default value leads to the guide.
        Activity guide = AppTestSupport.follow(AppTestSupport.open(launch));
        assertTrue(guide instanceof GuideActivity_);

        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        // The pager is moved to its last page before the start button is clicked, as a user would
        // do.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppTestSupport.click(guide, R.id.startBtn);

        assertHomeTab(AppTestSupport.follow(guide));
        // Finishing the guide must clear the flag, so the next launch skips the guide.
        assertFalse(new Prefs_(context).appFirstRun().get());
    }

    @Test
    public void laterRunGoesStraightToTheMainScreen() {
        new Prefs_(context).appFirstRun().put(false);
        assertHomeTab(AppTestSupport.follow(AppTestSupport.open(launch)));
    }

    @Test
    public void theSplashOverARunningAppClosesAndOpensNothing() {
        new Prefs_(context).appFirstRun().put(false);
        ActivityController<SplashActivity_> c = Robolectric.buildActivity(SplashActivity_.class, launch);
        // Marking the activity as not the task root before setup makes the splash see an app that
        // is already running.
        AppTestSupport.shadow(c.get()).setIsTaskRoot(false);
        c.setup();
        AppTestSupport.settle();
        assertTrue(c.get().isFinishing());
        assertNull(AppTestSupport.next(c.get()));
    }

    @Test
    public void withNoGamesPublishedTheSplashSaysSoAndCloses() {
        // Clearing the memory cache makes the splash ask the backend for data instead of reusing
        // what an earlier test loaded.
        AppTestSupport.freshProcess();
        AppTestSupport.backend().withdrawGames(true);
        try {
            Activity splash = AppTestSupport.open(launch);
            assertEquals("数据库初始化异常,3秒后自动退出", ShadowToast.getTextOfLatestToast());
            assertTrue(splash.isFinishing());
            assertNull(AppTestSupport.next(splash));
        } finally {
            // The flag lives on the shared server, so it is reset in finally; otherwise later
            // tests would see no games.
            AppTestSupport.backend().withdrawGames(false);
        }
    }
}
