/*
 * Checks the push wiring of the main screen through the push stub. Opening MainActivity_ should
 * bind and leave a channel id in Prefs_. Messages sent with PushManager.sendMessage reach the app
 * as broadcasts, and AppTestSupport.settle lets their handling run before the assertions. Whether
 * a user is signed in decides if a message is acted on at all.
 */
package com.evbemex.aoe.shell;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.baidu.android.pushservice.PushManager;
import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.ui.activity.MainActivity_;
import com.evbemex.aoe.util.Prefs_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push binding when the main screen starts, and push messages reaching it. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Prefs_ prefs = new Prefs_(context);

    @Before
    public void setUp() {
        AppTestSupport.backend();
    }

    private void message(String json) {
        // Cleared first, so a non-null list afterwards can only come from a reload caused by this
        // message.
        DataMemoryInstance.getInstance().myGameList = null;
        PushManager.sendMessage(context, json, "");
        AppTestSupport.settle();
    }

    @Test
    public void theMainScreenBindsPushAndKeepsTheChannelId() {
        AppTestSupport.open(MainActivity_.intent(context).get());
        // Non-empty only if the bind broadcast sent by startWork reached the app and the id was
        // saved.
        assertFalse(prefs.channelId().get().isEmpty());
    }

    @Test
    public void aMessageMarksNotificationsAndType7ReloadsTheGames() {
        AppTestSupport.signIn("13900000301");
        AppTestSupport.open(MainActivity_.intent(context).get());
        // Reset so that a true read below can only come from the message.
        prefs.hasNotify().put(false);

        message("{\"type\":7}");
        assertTrue(prefs.hasNotify().get());
        assertNotNull(DataMemoryInstance.getInstance().myGameList);
    }

    @Test
    public void aMessageIsIgnoredWhileLoggedOut() {
        // No signIn here, so the same type 7 message must leave both the flag and the game list
        // untouched.
        AppTestSupport.open(MainActivity_.intent(context).get());
        message("{\"type\":7}");
        assertFalse(prefs.hasNotify().get());
        assertNull(DataMemoryInstance.getInstance().myGameList);
    }
}
