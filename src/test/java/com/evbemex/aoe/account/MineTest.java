/*
 * Exercises the Mine tab of the main screen against the test backend. It covers the signed-out
 * header and its login redirect, logout, and both avatar routes, from gallery or camera through
 * the clip screen to the upload. Helpers open the main screen on the tab, press buttons in the
 * last popup shown, read Glide's pending request by reflection, and answer runtime permission
 * requests. Every activity result, permission answers included, is delivered by hand, so a test
 * must capture the started intent with next before it can reply to it.
 */
package com.evbemex.aoe.account;

import static com.evbemex.aoe.AppTestSupport.next;
import static com.evbemex.aoe.AppTestSupport.shadow;
import static com.evbemex.aoe.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.db.dao.impl.UserDaoImpl_;
import com.evbemex.aoe.ui.activity.ClipImageActivity_;
import com.evbemex.aoe.ui.activity.LoginActivity_;
import com.evbemex.aoe.ui.activity.MainActivity_;
import com.evbemex.aoe.ui.activity.game.MyHistoryCompetActivity_;
import com.evbemex.aoe.util.Prefs_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

/** The Mine tab: its header, its login gate, the avatar change and logout. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Session values are read after signIn has written them, so the token and user id checks see
     * the current state.
     */
    private Prefs_ prefs;

    @Before
    public void setUp() {
        AppTestSupport.backend();
        prefs = AppTestSupport.prefs();
    }

    /** Opens the main screen and switches to the Mine tab. */
    private static Activity mineTab() {
        Activity main = AppTestSupport.open(MainActivity_.intent(RuntimeEnvironment.getApplication()).get());
        // tab4 is the Mine tab; the main activity itself is returned, because the tab lives inside
        // it.
        AppTestSupport.click(main, R.id.tab4);
        return main;
    }

    /** Taps a button of the popup the screen shows last. */
    private static void popup(int button) {
        // Both the logout confirmation and the avatar source choice are PopupWindows, which only
        // the application shadow exposes.
        ShadowApplication app = Shadow.extract(RuntimeEnvironment.getApplication());
        AppTestSupport.click(app.getLatestPopupWindow().getContentView(), button);
    }

    /** The address Glide was last asked to load into the view. */
    private static Object glideModel(ImageView view) throws Exception {
        // Glide keeps its request in the view's tag, and the request's private model field holds
        // what was asked for, so the test reads that field reflectively; this depends on that
        // internal field name.
        Object request = view.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void signedOutTheMenuSendsToLoginAndResumesAfterIt() {
        Activity main = mineTab();
        assertEquals("点击登录", text(main, R.id.userName));
        // While signed out, the edit and logout controls are hidden.
        assertEquals(View.GONE, main.findViewById(R.id.editBtn).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.logout).getVisibility());

        main.findViewById(R.id.myCompetitionLayout).performClick();
        // The menu row asks for a login first instead of opening the competition list, and the
        // test captures that login intent so it can reply to it.
        Intent login = next(main, LoginActivity_.class);

        AppTestSupport.signIn("13900002001");
        // After signing in, an OK from login makes the screen resume the action that was tapped,
        // opening the competition list with isHistory false.
        shadow(main).receiveResult(login, Activity.RESULT_OK, null);
        Intent next = next(main, MyHistoryCompetActivity_.class);
        assertFalse(next.getBooleanExtra("isHistory", true));
    }

    @Test
    public void signedInTheHeaderShowsTheUserUntilLogoutEndsTheSession() {
        AppTestSupport.signIn("13900002003");
        // The token is kept so the logout request can be compared with the value that was current
        // before it was cleared.
        String token = prefs.apptoken().get();
        Activity main = mineTab();
        assertEquals("用户2003", text(main, R.id.userName));
        assertEquals(View.VISIBLE, main.findViewById(R.id.editBtn).getVisibility());

        main.findViewById(R.id.logout).performClick();
        // In the logout popup, btn_camera is the button that confirms.
        popup(R.id.btn_camera);
        assertEquals(token, AppTestSupport.backend().lastForm("/user/logout").get("token"));
        // Logout empties both stored session values, and the header returns to the signed-out
        // prompt.
        assertEquals("", prefs.apptoken().get());
        assertEquals("", prefs.userId().get());
        assertEquals("点击登录", text(main, R.id.userName));
        assertEquals(View.GONE, main.findViewById(R.id.logout).getVisibility());
    }

    @Test
    public void aPhotoFromTheGalleryIsClippedUploadedAndShown() throws Exception {
        AppTestSupport.signIn("13900002004");
        ShadowApplication app = Shadow.extract(RuntimeEnvironment.getApplication());
        // Storage permissions are granted up front, so the gallery route does not stop at a
        // permission request.
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = mineTab();
        main.findViewById(R.id.userHead).performClick();
        popup(R.id.btn_photo);
        Intent chooser = next(main);
        // The gallery is reached through a chooser intent, and pickedPicture supplies a result as
        // if an image had been chosen.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        shadow(main).receiveResult(chooser, Activity.RESULT_OK, AppTestSupport.pickedPicture());
        // The picked image goes on to the clip screen rather than straight to the upload.
        Intent clipIntent = next(main, ClipImageActivity_.class);

        Activity clip = AppTestSupport.open(clipIntent);
        clip.findViewById(R.id.chooseBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadow(clip).getResultCode());
        // The clip screen writes the cropped file to the path kept in localUserHeadPath, and a
        // non-empty file proves it was written.
        assertTrue(new File(prefs.localUserHeadPath().get()).length() > 0);

        shadow(main).receiveResult(clipIntent, Activity.RESULT_OK, shadow(clip).getResultIntent());
        AppTestSupport.settle();
        // Exactly one file part reaches the avatar upload path.
        assertEquals(1, AppTestSupport.backend().lastFileCount("/user/uploadAvatar"));
        // The locally stored user record gets the address the backend returned, and the header
        // view was asked to load that same address.
        String img = UserDaoImpl_.getInstance_(main).queryUser(Integer.parseInt(prefs.userId().get())).img_url;
        assertTrue(img, img.startsWith("http://api.example/upload/avatar/"));
        assertEquals(img, glideModel((ImageView) main.findViewById(R.id.userHead)));
    }

    /** Answers the permission request that the screen made, granting or refusing all of it, as the system does. */
    private static void answerPermissions(Activity main, int answer) {
        // Robolectric turns a permission request into a started intent with
        // ACTION_REQUEST_PERMISSIONS. The reply is built as an activity result that carries one
        // result per requested name, each one equal to answer.
        Intent request = next(main);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, answer);
        shadow(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        // settle runs the work that the permission callback queued.
        AppTestSupport.settle();
    }

    @Test
    public void theCameraOpensOnceItsPermissionIsGrantedAndItsPhotoGoesToTheClipScreen() {
        AppTestSupport.signIn("13900002005");
        Activity main = mineTab();
        main.findViewById(R.id.userHead).performClick();
        popup(R.id.btn_camera);
        // A refusal shows a toast pointing to settings and starts nothing, so next returns null.
        answerPermissions(main, PackageManager.PERMISSION_DENIED);
        assertEquals("请打开设置权限", ShadowToast.getTextOfLatestToast());
        assertNull(next(main));

        main.findViewById(R.id.userHead).performClick();
        popup(R.id.btn_camera);
        ShadowApplication app = Shadow.extract(RuntimeEnvironment.getApplication());
        // Permissions are granted in the shadow before the answer is sent, so any check the screen
        // makes after the reply also finds them granted.
        app.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answerPermissions(main, PackageManager.PERMISSION_GRANTED);
        Intent capture = next(main);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // The camera returns no data intent; the photo is already at the EXTRA_OUTPUT location the
        // capture intent named, and the clip screen receives that same Uri.
        shadow(main).receiveResult(capture, Activity.RESULT_OK, null);
        Intent clipIntent = next(main, ClipImageActivity_.class);
        assertEquals(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), clipIntent.getData());
    }
}
