/*
 * Drives the club screens the way a user and the app would, so the club tests can share the steps.
 * Screens open through AppTestSupport. Lists are counted without their header and footer views.
 * The tests start each child screen themselves from the intent its caller asked for, so a finished
 * screen's result is fed back to the caller by hand. edit and pickLogo both keep that order: tap,
 * take the next started intent, open it, act, then giveResult.
 */
package com.evbemex.aoe.clubs;

import static com.evbemex.aoe.AppTestSupport.click;
import static com.evbemex.aoe.AppTestSupport.next;
import static com.evbemex.aoe.AppTestSupport.settle;
import static com.evbemex.aoe.AppTestSupport.shadow;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.activity.team.SelectGameActivity_;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

/** Small steps shared by the club tests: screens, list rows and results handed back as the app does. */
final class ClubTestKit {

    private ClubTestKit() {
    }

    /**
     * Opens 我的战队 as the Mine tab does, in a fresh process (no in-memory cache, like the app data
     * Robolectric resets), so its list loads the games with the user's clubs and stores them locally.
     */
    static Activity openMyTeam() {
        AppTestSupport.backend();
        AppTestSupport.freshProcess();
        return AppTestSupport.open(SelectGameActivity_.intent(RuntimeEnvironment.getApplication()).get());
    }

    static Activity signInAndOpenMyTeam(String phone) {
        AppTestSupport.signIn(phone);
        return openMyTeam();
    }

    /** Creates a club of 英雄联盟 open to joining for the token's user, as their other device does; returns its id. */
    static String clubElsewhere(String token, String name) {
        // The reply is cut down to the digits of its int_id by one regex over the whole text, so a
        // reply holding "int_id":"42" gives "42". If the pattern does not match, replaceAll leaves
        // the reply as it was, and the caller gets the whole reply instead of an id.
        return AppTestSupport.post("/club/createClub", "token", token, "game_id", "3", "name", name, "is_apply", "1")
                .replaceAll(".*\"int_id\":\"(\\d+)\".*", "$1");
    }

    static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    /** Data rows of a list with the pull header and load-more footer. */
    static int rows(ListView list) {
        // The adapter also counts the header and footer views, so they are taken off: 12 adapter
        // items with one header and one footer give 10 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Hands the finished screen's result back to the screen that started it for one. */
    static void giveResult(Activity caller, Intent request, Activity callee) {
        ShadowActivity done = shadow(callee);
        // The result code and data are read from the callee's shadow after it finished, and settle
        // lets the caller handle the result before the test goes on.
        shadow(caller).receiveResult(request, done.getResultCode(), done.getResultIntent());
        settle();
    }

    /** Taps a field row that opens the text editor, types the text, saves and returns. */
    static void edit(Activity screen, int rowId, String value) {
        click(screen, rowId);
        Intent request = next(screen);
        Activity editor = AppTestSupport.open(request);
        // Only the field the editor shows gets the text, so one helper serves the name,
        // description and QQ rows.
        for (int id : new int[]{R.id.teamName, R.id.editDes, R.id.qqText}) {
            EditText field = (EditText) editor.findViewById(id);
            if (field.getVisibility() == View.VISIBLE) {
                field.setText(value);
            }
        }
        click(editor, R.id.rightTextBtn);
        giveResult(screen, request, editor);
    }

    /** Picks a picture from the gallery through the logo popup and crops it, as a user sets a club logo. */
    static void pickLogo(Activity screen) {
        ShadowApplication shadowApp = Shadow.extract(RuntimeEnvironment.getApplication());
        shadowApp.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen, R.id.teamIcon);
        shadowApp.getLatestPopupWindow().getContentView().findViewById(R.id.btn_photo).performClick();
        // The gallery pick goes back to the screen's pending request as a success. The screen then
        // starts the crop screen, whose choice is returned the same way.
        shadow(screen).receiveResult(next(screen), Activity.RESULT_OK, AppTestSupport.pickedPicture());
        settle();
        Intent clipRequest = next(screen);
        Activity clip = AppTestSupport.open(clipRequest);
        click(clip, R.id.chooseBtn);
        giveResult(screen, clipRequest, clip);
    }
}
