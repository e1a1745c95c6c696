/*
 * Tests the version check that MainActivity_ makes on start, against the backend object from
 * AppTestSupport, whose advertised version and download link setVersion changes. A newer
 * plain-number version must show a dialog whose positive button starts DownloadService with the
 * link as apkUrl. The test then runs that service itself and polls for the install activity it
 * starts. restoreVersion puts back version 1 and SEEDED_URL after each test, so later tests see
 * the seeded version again.
 */
package com.evbemex.aoe.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.backend.BackendServer;
import com.evbemex.aoe.service.DownloadService;
import com.evbemex.aoe.ui.activity.MainActivity_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The update check of the main screen, and the download service it starts. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private static final String SEEDED_URL = "http://download.example/aoe/aoe-release.apk";

    private final BackendServer backend = AppTestSupport.backend();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * ShadowApplication records started services and activities, which the test reads instead of
     * launching them.
     */
    private final ShadowApplication app = Shadow.extract(RuntimeEnvironment.getApplication());

    @After
    public void restoreVersion() {
        backend.setVersion("1", SEEDED_URL);
    }

    @Test
    public void aNewerVersionIsOfferedAndItsDownloadGoesToTheInstaller() throws Exception {
        String url = "http://download.example/aoe/aoe-2.apk";
        // Version 2 must count as newer, while the seeded 1 gives no dialog in the last test.
        backend.setVersion("2", url);
        AppTestSupport.open(MainActivity_.intent(context).get());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets work posted by the click run before the started service is read.
        AppTestSupport.settle();
        Intent service = app.getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals(url, service.getStringExtra("apkUrl"));

        // Robolectric does not run a started service by itself, so the captured intent is handed
        // to a service built here, with flags 0 and startId 1.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        Intent install = null;
        // The install activity starts after startCommand has returned, so the loop polls every 50
        // ms for at most 200 tries, about 10 s in all.
        for (int i = 0; i < 200 && install == null; i++) {
            Thread.sleep(50);
            install = app.getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file name carries the version, aoe_2.apk, in the app's external Downloads directory.
        File apk = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "aoe_2.apk");
        assertTrue(install.getData().toString().endsWith("/aoe_2.apk"));
        // The saved body is expected to contain the link itself, tying the file to what was
        // fetched for this URL.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).contains(url));
    }

    @Test
    public void aVersionThatIsNoPlainNumberOffersNothing() {
        // 1.0.2 is not a plain number, so no dialog may appear even though it could read as newer
        // than 1.
        backend.setVersion("1.0.2", SEEDED_URL);
        AppTestSupport.open(MainActivity_.intent(context).get());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theInstalledVersionIsNotOfferedAgain() {
        // With the seeded version 1 left in place, nothing newer is advertised.
        AppTestSupport.open(MainActivity_.intent(context).get());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
