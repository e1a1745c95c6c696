package com.evbemex.aoe.clubs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.ui.activity.team.SelectGameActivity_;
import com.evbemex.aoe.util.Prefs_;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** Small steps shared by the club tests: screens, list rows and results handed back as the app does. */
final class ClubTestKit {

    private ClubTestKit() {
    }

    static Prefs_ prefs() {
        return new Prefs_(RuntimeEnvironment.getApplication());
    }

    /**
     * Opens 我的战队 as the Mine tab does, in a fresh process (the in-memory game lists go with the app data
     * Robolectric resets), so its list loads the games with the user's clubs and stores them locally.
     */
    static Activity openMyTeam() {
        AppTestSupport.backend();
        DataMemoryInstance.getInstance().myGameList = null;
        DataMemoryInstance.getInstance().otherGameList = null;
        return AppTestSupport.open(SelectGameActivity_.intent(RuntimeEnvironment.getApplication()).get());
    }

    static Activity signInAndOpenMyTeam(String phone) {
        AppTestSupport.signIn(phone);
        return openMyTeam();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    /** Data rows of a list with the pull header and load-more footer. */
    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** A freshly bound view of data row i. */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppTestSupport.settle();
    }

    static void tapRow(ListView list, int i) {
        int pos = i + list.getHeaderViewsCount();
        list.performItemClick(row(list, i), pos, pos);
        AppTestSupport.settle();
    }

    static Intent next(Activity a) {
        return ((ShadowActivity) Shadow.extract(a)).getNextStartedActivity();
    }

    /** Hands the finished screen's result back to the screen that started it for one. */
    static void giveResult(Activity caller, Intent request, Activity callee) {
        ShadowActivity done = Shadow.extract(callee);
        ((ShadowActivity) Shadow.extract(caller)).receiveResult(request, done.getResultCode(), done.getResultIntent());
        AppTestSupport.settle();
    }

    /** Taps a field row that opens the text editor, types the text, saves and returns. */
    static void edit(Activity screen, int rowId, String value) {
        click(screen, rowId);
        Intent request = next(screen);
        Activity editor = AppTestSupport.open(request);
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
    static void pickLogo(Activity screen) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = Shadow.extract(app);
        shadowApp.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen, R.id.teamIcon);
        shadowApp.getLatestPopupWindow().getContentView().findViewById(R.id.btn_photo).performClick();
        File picture = new File(app.getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((ShadowActivity) Shadow.extract(screen)).receiveResult(next(screen), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        AppTestSupport.settle();
        Intent clipRequest = next(screen);
        Activity clip = AppTestSupport.open(clipRequest);
        click(clip, R.id.chooseBtn);
        giveResult(screen, clipRequest, clip);
    }

    /** A form post straight to the stand-in, for what another user does meanwhile. */
    static String post(String path, String form) throws IOException {
        AppTestSupport.backend();
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.example" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8")) {
            return sc.useDelimiter("\\A").next();
        }
    }
}
