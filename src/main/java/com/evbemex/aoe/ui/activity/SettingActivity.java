/*
 * A settings screen whose views and click handlers are bound by AndroidAnnotations from
 * activity_setting. Once the views are bound it sets the title text, the left title area closes
 * only this screen, and the logout row closes every activity through ActivityController.
 */
package com.evbemex.aoe.ui.activity;

import android.widget.RelativeLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.ActivityController;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {

    @ViewById
    CustomFontTextView titleName;

    @ViewById
    RelativeLayout logout;

    @ViewById
    CustomFontTextView feedback, about;

    @Pref
    Prefs_ prefs;


    @AfterViews
    void afterViews() {
        titleName.setText(R.string.setting);
    }

    @Click
    void titleLeftLayout() {
        finish();
    }

    @Click
    void logout() {
        // This closes all activities through ActivityController; it does not clear the stored
        // token or user id.
        ActivityController.closeAllActivity();
    }

    @Click
    void feedback(){

    }

    @Click
    void about(){

    }


}
