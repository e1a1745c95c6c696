/*
 * Tests the real-name registration screen that opens after a new phone signs in. newAccount signs
 * a phone in and checks that the app landed here. fill types the four text fields and presses
 * submit, so each call is one submit attempt. Saved forms are read from the backend's last
 * /user/updateUser post; an unchanged object reference shows that nothing was posted.
 */
package com.evbemex.aoe.account;

import static com.evbemex.aoe.AppTestSupport.click;
import static com.evbemex.aoe.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.activity.RegistInfoActivity_;
import com.evbemex.aoe.util.Prefs_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The real-name registration that a new account is sent to after signing in. */
@RunWith(RobolectricTestRunner.class)
public class RegistInfoTest {

    @Before
    public void setUp() {
        AppTestSupport.backend();
    }

    /** Signs a new phone in and returns the registration screen the app opens for it. */
    private static Activity newAccount(String phone) {
        // phoneLogin returns the screen the app moves to after sign-in, which for a new phone has
        // to be this one.
        Activity regist = AppTestSupport.phoneLogin(phone);
        assertTrue(regist instanceof RegistInfoActivity_);
        return regist;
    }

    private static void fill(Activity regist, String name, String phone, String qq, String idCard) {
        type(regist, R.id.et_regist_name, name);
        type(regist, R.id.et_regist_phone, phone);
        type(regist, R.id.et_regist_qq, qq);
        type(regist, R.id.et_regist_userId, idCard);
        click(regist, R.id.btn_regist_info);
    }

    @Test
    public void theSchoolIsPickedFromTheListAndTheProfileIsSaved() {
        Activity regist = newAccount("13900001001");
        click(regist, R.id.et_regist_school);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup rows = (ViewGroup) dialog.findViewById(R.id.gameNameList);
        // The list has four rows, and row 1 is posted later as school_id 2, the row index plus
        // one.
        assertEquals(4, rows.getChildCount());
        assertEquals("清华大学", AppTestSupport.text(rows.getChildAt(1), R.id.text));
        rows.getChildAt(1).performClick();
        // Choosing a row closes the dialog and copies the school name into the field.
        assertFalse(dialog.isShowing());
        assertEquals("清华大学", AppTestSupport.text(regist, R.id.et_regist_school));

        fill(regist, "王小明", "13900001001", "654321", "11010119900101123X");
        Map<String, String> form = AppTestSupport.backend().lastForm("/user/updateUser");
        assertEquals("王小明", form.get("full_name"));
        assertEquals("2", form.get("school_id"));
        assertTrue(regist.isFinishing());
        assertEquals(Activity.RESULT_OK, AppTestSupport.shadow(regist).getResultCode());
        assertFalse(new Prefs_(regist).userId().get().isEmpty());

        fill(newAccount("13900001004"), "李小红", "13900001004", "654322", "11010119900101124X");
        // A second new account that never picks a school sends school_id 0.
        assertEquals("0", AppTestSupport.backend().lastForm("/user/updateUser").get("school_id"));
    }

    @Test
    public void missingOrMalformedFieldsAreNamedAndNothingIsSent() {
        // The screen is opened directly, without signing in, because only its validation is
        // tested.
        Activity regist = AppTestSupport.open(RegistInfoActivity_.intent(RuntimeEnvironment.getApplication()).get());
        // This map is kept by reference; if any fill below posted, lastForm would return a
        // different map.
        Map<String, String> before = AppTestSupport.backend().lastForm("/user/updateUser");
        // Each attempt leaves exactly one field wrong, so the toast names the check that failed:
        // an empty name, a seven-digit phone, an empty QQ, then a ten-digit identity number.
        fill(regist, "", "13900001002", "654321", "110101199001011234");
        assertEquals("请填写您的姓名", ShadowToast.getTextOfLatestToast());
        fill(regist, "王小明", "1390000", "654321", "110101199001011234");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        fill(regist, "王小明", "13900001002", "", "110101199001011234");
        assertEquals("请填写您的QQ号", ShadowToast.getTextOfLatestToast());
        fill(regist, "王小明", "13900001002", "654321", "1101011990");
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertSame(before, AppTestSupport.backend().lastForm("/user/updateUser"));
        assertFalse(regist.isFinishing());
    }

    @Test
    public void backAsksFirstAndGivingUpClosesTheScreenWithoutOk() {
        Activity regist = newAccount("13900001003");
        // Back does not close the screen at once; it shows a confirm dialog first.
        regist.onBackPressed();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(regist.isFinishing());
        // The positive button gives up: the screen closes with RESULT_CANCELED, yet the token from
        // sign-in stays stored.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();
        assertTrue(regist.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, AppTestSupport.shadow(regist).getResultCode());
        assertFalse(new Prefs_(regist).apptoken().get().isEmpty());
    }
}
