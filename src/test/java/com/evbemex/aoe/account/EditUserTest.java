/*
 * Drives the profile editor against the test backend and checks both the form posted to
 * /user/updateUser and what the screen shows afterwards. editUser signs a phone in before opening
 * the editor, and saved reads only the latest update form, so each check sees the most recent
 * save. A field is changed in a second editor activity. Its result is handed back by hand through
 * the activity shadow, because Robolectric does not deliver activity results by itself.
 */
package com.evbemex.aoe.account;

import static com.evbemex.aoe.AppTestSupport.shadow;
import static com.evbemex.aoe.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.db.dao.impl.UserDaoImpl_;
import com.evbemex.aoe.ui.activity.EditTextActivity_;
import com.evbemex.aoe.ui.activity.EditUserActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Editing the signed-in user's profile: one field in its editor, sex and school from lists. */
@RunWith(RobolectricTestRunner.class)
public class EditUserTest {

    @Before
    public void setUp() {
        AppTestSupport.backend();
    }

    /**
     * Signs in first, so the editor opens on that phone's account and its rows show that user.
     */
    private static Activity editUser(String phone) {
        AppTestSupport.signIn(phone);
        return AppTestSupport.open(EditUserActivity_.intent(RuntimeEnvironment.getApplication()).get());
    }

    /**
     * Only the most recent form posted to the update path is returned, so a check made after two
     * saves sees the second one.
     */
    private static Map<String, String> saved() {
        return AppTestSupport.backend().lastForm("/user/updateUser");
    }

    @Test
    public void theNicknameIsChangedInItsEditorAndSaved() {
        Activity edit = editUser("13900003001");
        assertEquals("测试用户", text(edit, R.id.nameText));
        assertEquals("用户3001", text(edit, R.id.niChengText));

        // Tapping the row starts the field editor for a result; next captures that intent so it
        // can be used as the request when the result is delivered.
        edit.findViewById(R.id.niChengLayout).performClick();
        Intent editor = AppTestSupport.next(edit);
        Activity field = AppTestSupport.open(editor);
        assertEquals("用户3001", text(field, R.id.editText));
        assertEquals("保存", text(field, R.id.rightTextBtn));
        AppTestSupport.type(field, R.id.editText, "新昵称");
        field.findViewById(R.id.rightTextBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadow(field).getResultCode());

        // The editor's result goes back to the profile screen under the same intent it was started
        // with; settle then lets the save request and the row update finish before the checks.
        shadow(edit).receiveResult(editor, shadow(field).getResultCode(), shadow(field).getResultIntent());
        AppTestSupport.settle();
        assertEquals("新昵称", saved().get("name"));
        assertEquals("新昵称", text(edit, R.id.niChengText));
        // The real name sits in a separate row, and editing the nickname leaves it unchanged.
        assertEquals("测试用户", text(edit, R.id.nameText));
    }

    @Test
    public void theEditorChecksItsInputAndDropsEmoji() {
        // With editType 7 the editor uses its phone field, which is why the test types into
        // phoneText rather than editText.
        Activity field = AppTestSupport.open(EditTextActivity_.intent(RuntimeEnvironment.getApplication())
                .title("手机号").editType(7).content("13900003002").get());
        EditText phone = (EditText) field.findViewById(R.id.phoneText);
        phone.setText("1390000");
        // A seven-digit number is refused with a toast and the editor stays open.
        field.findViewById(R.id.rightTextBtn).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(field.isFinishing());
        phone.setText("13900003002");
        // Entering the same number the editor was opened with closes it, but with RESULT_CANCELED
        // rather than OK.
        field.findViewById(R.id.rightTextBtn).performClick();
        assertTrue(field.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow(field).getResultCode());

        field = AppTestSupport.open(EditTextActivity_.intent(RuntimeEnvironment.getApplication())
                .title("昵称").editType(1).content("").get());
        EditText name = (EditText) field.findViewById(R.id.editText);
        name.setText("新昵");
        // Characters are inserted at the cursor, the way typing would add them; the plain
        // character is kept, while the emoji, given as a surrogate pair, is dropped, leaving
        // exactly three characters.
        name.setSelection(2);
        name.getText().insert(2, "称");
        name.getText().insert(3, "\uD83D\uDE00");
        assertEquals("新昵称", name.getText().toString());
    }

    /** Picks 女 in the sex popup, which saves the profile. */
    private static void pickFemale(Activity edit) {
        edit.findViewById(R.id.genderLayout).performClick();
        // The sex picker is a PopupWindow rather than a dialog, so it can only be reached through
        // the application shadow.
        ShadowApplication app = Shadow.extract(RuntimeEnvironment.getApplication());
        AppTestSupport.click(app.getLatestPopupWindow().getContentView(), R.id.btn_photo);
    }

    @Test
    public void withoutTheStoredUserTheSexRowOpensNothing() {
        AppTestSupport.signIn("13900003005");
        // The user record is cleared while the session stays signed in; the sex row then shows no
        // popup, and the editor does not close.
        UserDaoImpl_.getInstance_(RuntimeEnvironment.getApplication()).clearUser();
        Activity edit = AppTestSupport.open(EditUserActivity_.intent(RuntimeEnvironment.getApplication()).get());
        AppTestSupport.click(edit, R.id.genderLayout);
        ShadowApplication app = Shadow.extract(RuntimeEnvironment.getApplication());
        assertNull(app.getLatestPopupWindow());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void sexAndSchoolArePickedFromListsAndTheSchoolStaysThatUsers() {
        // The first phone is signed in before the editor opens for a second one, so that first
        // account exists and can be reopened with its own data at the end.
        AppTestSupport.signIn("13900003004");
        Activity edit = editUser("13900003003");
        pickFemale(edit);
        assertEquals("1", saved().get("sex"));
        assertEquals("女", text(edit, R.id.genderText));

        AppTestSupport.click(edit, R.id.schoolLayout);
        ViewGroup rows = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.gameNameList);
        // Row index 2 is posted as school_id 3, so the id is the row index plus one.
        rows.getChildAt(2).performClick();
        AppTestSupport.settle();
        assertEquals("3", saved().get("school_id"));
        assertEquals("复旦大学", text(edit, R.id.schoolText));
        // Picking a school leaves the sex chosen earlier in place.
        assertEquals("女", text(edit, R.id.genderText));

        // Reopening the editor for the first account and saving its sex posts school_id 0, which
        // shows the school picked above was stored only for the other user.
        pickFemale(editUser("13900003004"));
        assertEquals("0", saved().get("school_id"));
    }
}
