/*
 * Drives the main activity under Robolectric: setUp calls AppTestSupport.backend() and then opens
 * MainActivity_, and each test works on that one instance. The tab helper taps a bottom tab, reads
 * the fragment hosted in fragmentLayout and checks whether the help overlay is visible. It then
 * dismisses the overlay, so the next call starts from a hidden overlay. The back helper swaps in a
 * SecurityManager that turns System.exit into an exception, so an exit attempt can be detected
 * without ending the test JVM.
 */
package com.evbemex.aoe.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.activity.MainActivity_;
import com.evbemex.aoe.ui.fragment.HomeFragment_;
import com.evbemex.aoe.ui.fragment.MineFragment_;
import com.evbemex.aoe.ui.fragment.PaiHangFragment_;
import com.evbemex.aoe.ui.fragment.game.CompetitionHomeFragment_;
import com.evbemex.aoe.util.Prefs_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/** The main screen: its four tabs with their first-visit help, and leaving it with back. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private MainActivity_ main;

    @Before
    public void setUp() {
        AppTestSupport.backend();
        main = (MainActivity_) AppTestSupport.open(MainActivity_.intent(RuntimeEnvironment.getApplication()).get());
    }

    /** Taps the tab (if any), checks the fragment shown and the help overlay, then dismisses the overlay. */
    private void tab(int tabId, Class<?> fragment, boolean help) {
        // Zero means no tap: it checks the tab already shown when the activity opens, as the first
        // call in the test does.
        if (tabId != 0) {
            AppTestSupport.click(main, tabId);
        }
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
        assertEquals(fragment, shown.getClass());
        View helpFrame = main.findViewById(R.id.helpFrame);
        assertEquals(help, helpFrame.getVisibility() == View.VISIBLE);
        // Clicking helpBtn must leave the frame GONE whether or not it was visible, so the same
        // check holds on first and later visits.
        main.findViewById(R.id.helpBtn).performClick();
        assertEquals(View.GONE, helpFrame.getVisibility());
    }

    @Test
    public void eachTabShowsItsFragmentAndItsHelpOnlyOnTheFirstVisit() {
        tab(0, HomeFragment_.class, true);
        tab(R.id.tab2, CompetitionHomeFragment_.class, true);
        tab(R.id.tab3, PaiHangFragment_.class, true);
        tab(R.id.tab4, MineFragment_.class, true);
        // A second visit to tab4 must show no help, because the first visit already turned its
        // first-visit flag off.
        tab(R.id.tab4, MineFragment_.class, false);

        Prefs_ prefs = new Prefs_(main);
        // The four flags are ORed, so any one left on fails the test.
        assertFalse(prefs.tab1First().get() || prefs.tab2First().get() || prefs.tab3First().get()
                || prefs.tabMineFirst().get());
    }

    /** Presses back; true when the app asked the JVM to exit. */
    private boolean back() {
        SecurityManager previous = System.getSecurityManager();
        // checkPermission is overridden empty so every other permission check passes, including
        // the one made when the manager is reset in finally; only checkExit refuses.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The exception unwinds out of the app's System.exit call, so the JVM keeps
                // running and the catch below reports the attempt.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            return false;
        } catch (SecurityException e) {
            return true;
        } finally {
            // Restored in finally so the exit blocker never outlives a single press.
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void backTwiceExits() {
        // The two presses come well within the 2 s window (the app's classes read the real clock).
        assertFalse(back());
        assertEquals("再次点击退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The second press comes within the window, so this time the app both finishes the
        // activity and tries to exit.
        assertTrue(back());
        assertTrue(main.isFinishing());
    }
}
