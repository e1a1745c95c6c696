/*
 * Edits one profile or club text value on a single screen, chosen by the editType extra and
 * prefilled with the content extra. afterViews shows the input field that matches the type and
 * attaches a watcher to all six fields. That watcher greys or whitens the title bar's right text
 * and deletes each typed character that AndroidUtil.isEmojiCharacter rejects. The left title
 * button cancels. The right title button checks the field for the current type, then either saves
 * a changed value to the matching Prefs_ entry and finishes with RESULT_OK, or finishes with
 * RESULT_CANCELED when the value is unchanged.
 */
package com.evbemex.aoe.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontEditText;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_edit_text)
public class EditTextActivity extends BaseActivity implements TitleView.TitleViewClickListener {

    @ViewById
    TitleView titleView;
    @ViewById
    CustomFontEditText editText;
    @ViewById
    CustomFontEditText editDes;
    @ViewById
    CustomFontEditText qqText;
    @ViewById
    CustomFontEditText phoneText;
    @ViewById
    CustomFontEditText identityText;
    @ViewById
    CustomFontEditText teamName;
    @Extra
    String title;
    /**
     * The starting value, used to prefill the field and compared against both in the watcher and
     * on save; a changed value counts as a real edit.
     */
    @Extra
    String content;
    /**
     * Selects the field, the checks and the preference key; for a value no branch handles, such as
     * 0, afterViews changes no visibility and the right button does nothing.
     */
    @Extra
    int editType;
    /**
     * Edited values are written here rather than put in the result Intent, so setResult carries no
     * data.
     */
    @Pref
    Prefs_ prefs;

    // editType: 1 nickname, 2 description, 3 club name, 4 club description, 5 club QQ group,
    // 6 real name, 7 phone, 8 QQ number, 9 identity number
    @AfterViews
    void afterViews() {
        titleView.setTitle(this, title);
        titleView.setTitleViewClickListener(this);
        titleView.setButtonVisible(1, true);
        // The right text starts grey because the prefilled text equals content, which is the
        // watcher's "unchanged" state.
        titleView.setRightTextColor(getResources().getColor(R.color.LightGreyText));

        // Each branch hides the fields it names and shows the one for this type; types sharing a
        // branch reuse a field, e.g. 1 and 6 both use editText.
        if (editType == 1 || editType == 6) {
            editText.setVisibility(View.VISIBLE);
            editDes.setVisibility(View.GONE);
            phoneText.setVisibility(View.GONE);
            identityText.setVisibility(View.GONE);
            editText.setText(content);
        } else if (editType == 3) {
            editText.setVisibility(View.GONE);
            editDes.setVisibility(View.GONE);
            identityText.setVisibility(View.GONE);
            phoneText.setVisibility(View.GONE);
            teamName.setVisibility(View.VISIBLE);
            teamName.setText(content);
        } else if (editType == 4 || editType == 2) {
            editText.setVisibility(View.GONE);
            editDes.setVisibility(View.VISIBLE);
            identityText.setVisibility(View.GONE);
            phoneText.setVisibility(View.GONE);
            editDes.setText(content);
        } else if (editType == 5 || editType == 8) {
            editText.setVisibility(View.GONE);
            editDes.setVisibility(View.GONE);
            identityText.setVisibility(View.GONE);
            qqText.setVisibility(View.VISIBLE);
            qqText.setText(content);
        } else if (editType == 7) {
            editText.setVisibility(View.GONE);
            editDes.setVisibility(View.GONE);
            identityText.setVisibility(View.GONE);
            phoneText.setVisibility(View.VISIBLE);
            phoneText.setText(content);
        } else if (editType == 9) {
            editText.setVisibility(View.GONE);
            editDes.setVisibility(View.GONE);
            phoneText.setVisibility(View.GONE);
            identityText.setVisibility(View.VISIBLE);
            identityText.setText(content);
        }
        // Watchers are attached after the prefill above, so setText(content) does not run
        // onTextChanged and the grey colour set earlier stays.
        initEdittext(editText);
        initEdittext(editDes);
        initEdittext(phoneText);
        initEdittext(identityText);
        initEdittext(qqText);
        initEdittext(teamName);
    }

    /**
     * Adds one watcher to the given field; it reads the content extra and the titleView field
     * directly, so both must be set before any typing happens.
     */
    private void initEdittext(final CustomFontEditText fontEditText) {
        fontEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With content "abc", typing "abcd" turns the right text white and deleting back
                // to "abc" turns it grey again; an empty field is grey too. If content is null,
                // String.equals returns false, so any non-empty text shows white.
                if (s.length() != 0 && !s.toString().equals(content)) {
                    titleView.setRightTextColor(getResources().getColor(R.color.white));
                } else {
                    titleView.setRightTextColor(getResources().getColor(R.color.LightGreyText));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remove the character just typed if AndroidUtil rejects it
                int selectionStart = fontEditText.getSelectionStart() - 1;
                // A character at index 0 is never checked, since the cursor would be at 1 and the
                // index 0 fails the test.
                if (selectionStart > 0) {
                    if (!AndroidUtil.isEmojiCharacter(s.charAt(selectionStart))) {
                        Editable edit = fontEditText.getText();
                        // Deleting from the Editable changes the text again, so the watcher runs
                        // once more with the cursor moved back one place.
                        edit.delete(selectionStart, selectionStart + 1);
                    }
                }
            }
        });
    }

    @Override
    public void titleLeftClick() {
        // Hides the keyboard before closing so it does not stay up over the previous screen.
        AndroidUtil.softInputStateHidden(this);
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void titleRightClick() {
        // Every type follows the same order: an empty value shows a toast and keeps the screen
        // open, an unchanged value finishes with RESULT_CANCELED, and any other value is saved
        // under that type's key before finishing with RESULT_OK.
        if (editType == 1) {
            String nickname = editText.getText().toString();
            if (TextUtils.isEmpty(nickname)) {
                toast("请填写用户昵称");
            } else if (nickname.equals(content)) {
                setResult(RESULT_CANCELED);
                finish();
            } else if (!TextUtils.isEmpty(nickname) && !nickname.equals(content)) {
                prefs.nickname().put(nickname);
                setResult(RESULT_OK);
                finish();
            }
        } else if (editType == 2) {
            String info = editDes.getText().toString();
            if (TextUtils.isEmpty(info)) {
                toast("请填写个人简介");
            } else if (info.equals(content)) {
                setResult(RESULT_CANCELED);
                finish();
            } else if (!TextUtils.isEmpty(info) && !info.equals(content)) {
                prefs.description().put(info);
                setResult(RESULT_OK);
                finish();
            }
        } else if (editType == 3) {
            String teamNameStr = teamName.getText().toString();
            if (TextUtils.isEmpty(teamNameStr)) {
                toast("请填写战队名称");
            } else if (teamNameStr.equals(content)) {
                setResult(RESULT_CANCELED);
                finish();
            } else if (!TextUtils.isEmpty(teamNameStr) && !teamNameStr.equals(content)) {
                prefs.clubName().put(teamNameStr);
                setResult(RESULT_OK);
                finish();
            }
        } else if (editType == 4) {
            String clubDes = editDes.getText().toString();
            if (TextUtils.isEmpty(clubDes)) {
                toast("请填写战队宣言");
            } else if (clubDes.equals(content)) {
                setResult(RESULT_CANCELED);
                finish();
            } else if (!TextUtils.isEmpty(clubDes) && !clubDes.equals(content)) {
                prefs.clubDescription().put(clubDes);
                setResult(RESULT_OK);
                finish();
            }

        } else if (editType == 5) {
            String qq = qqText.getText().toString();
            if (TextUtils.isEmpty(qq)) {
                toast("请填写战队QQ群号");
            } else if (qq.equals(content)) {
                setResult(RESULT_CANCELED);
                finish();
            } else if (!TextUtils.isEmpty(qq) && !qq.equals(content)) {
                prefs.clubQQGroup().put(qq);
                setResult(RESULT_OK);
                finish();
            }
        } else if (editType == 6) {
            String realname = editText.getText().toString();
            if (TextUtils.isEmpty(realname)) {
                toast("请填写您的姓名");
            } else if (realname.equals(content)) {
                setResult(RESULT_CANCELED);
                finish();
            } else if (!TextUtils.isEmpty(realname) && !realname.equals(content)) {
                prefs.realname().put(realname);
                setResult(RESULT_OK);
                finish();
            }
        } else if (editType == 7) {
            String phone = phoneText.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                toast("请填写您的手机号");
            } else if (!AndroidUtil.isMobile(phone)) {
                toast("请输入正确的手机号");
            } else if (phone.equals(content)) {
                setResult(RESULT_CANCELED);
                finish();
            } else if (!TextUtils.isEmpty(phone) && !phone.equals(content)) {
                prefs.phone().put(phone);
                setResult(RESULT_OK);
                finish();
            }
        } else if (editType == 8) {
            String qq = qqText.getText().toString();
            if (TextUtils.isEmpty(qq)) {
                toast("请填写您的QQ号");
            } else if (qq.equals(content)) {
                setResult(RESULT_CANCELED);
                finish();
            } else if (!TextUtils.isEmpty(qq) && !qq.equals(content)) {
                prefs.qq().put(qq);
                setResult(RESULT_OK);
                finish();
            }
        } else if (editType == 9) {
            String identity = identityText.getText().toString();
            if (TextUtils.isEmpty(identity)) {
                toast("请填写您的身份证号");
            } else if (!AndroidUtil.isIdCard(identity)) {
                toast("请填写正确的身份证号");
            } else if (identity.equals(content)) {
                setResult(RESULT_CANCELED);
                finish();
            } else if (!TextUtils.isEmpty(identity) && !identity.equals(content)) {
                // The identity number is stored in the preferences as the plain string that was
                // entered.
                prefs.identity().put(identity);
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
