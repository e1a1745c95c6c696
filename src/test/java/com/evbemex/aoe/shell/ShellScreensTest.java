/*
 * Opens two activities directly by intent and checks their effect on shared state. The tab guide,
 * given tagIndex 3, must show the rank image, clear only the matching first-visit flag in Prefs_
 * and close on confirm. Logging out in settings must finish both the settings screen and another
 * activity opened before it.
 */
package com.evbemex.aoe.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.activity.SettingActivity_;
import com.evbemex.aoe.ui.activity.TabGuideActivity_;
import com.evbemex.aoe.ui.activity.pay.WalletInfoActivity_;
import com.evbemex.aoe.util.Prefs_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDrawable;

/** The tab guide page and the settings page (nothing in the app starts them yet). */
@RunWith(RobolectricTestRunner.class)
public class ShellScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theTabGuideShowsThePageOfItsTabAndMarksItSeen() {
        // tagIndex 3 is matched below to guide_rank and to tab3First.
        Activity guide = AppTestSupport.open(TabGuideActivity_.intent(context).tagIndex(3).get());
        ImageView image = (ImageView) guide.findViewById(R.id.iv_guide);
        // ShadowDrawable keeps the resource id the drawable was loaded from, which identifies the
        // image shown.
        assertEquals(R.drawable.guide_rank, ((ShadowDrawable) Shadow.extract(image.getDrawable())).getCreatedFromResId());
        Prefs_ prefs = new Prefs_(context);
        assertFalse(prefs.tab3First().get());
        // tab1First stays true, proving that the guide clears only the flag of its own index.
        assertTrue(prefs.tab1First().get());

        guide.findViewById(R.id.tv_guide_confirm).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void logoutInSettingsClosesEveryScreen() {
        // Opened first so there is an earlier screen that the logout must also close.
        Activity other = AppTestSupport.open(WalletInfoActivity_.intent(context).get());
        Activity settings = AppTestSupport.open(SettingActivity_.intent(context).get());
        settings.findViewById(R.id.logout).performClick();
        assertTrue(other.isFinishing());
        assertTrue(settings.isFinishing());
    }
}
