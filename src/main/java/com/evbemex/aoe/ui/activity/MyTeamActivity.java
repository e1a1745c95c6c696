/*
 * Team entry screen. Join opens the join screen. Create first checks the stored haveinfo value.
 * When it is 0, the registration screen opens for result 601, and on RESULT_OK create runs again
 * so the check is repeated with the fresh value.
 */
package com.evbemex.aoe.ui.activity;

import android.content.Intent;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_my_team)
public class MyTeamActivity extends BaseActivity{
    @ViewById
    CustomFontTextView titleName;
    @Pref
    Prefs_ prefs;

    @AfterViews
    void afterViews(){
        refreshUI();
    }


    private void refreshUI() {
        titleName.setText(R.string.myTeam);
    }

    @Click
    void partInBtn(){
        JoinClubActivity_.intent(this).start();
    }

    @Click
    void createBtn(){
        // A value of 0 sends the user to registration before the team form can open.
        int haveinfo = prefs.haveinfo().get();
        if(haveinfo == 0){
            RegistInfoActivity_.intent(this).startForResult (601);
        }else{
            TeamManageActivity_.intent(this).title("创建战队").isUpdate(false).start();
        }

    }

    @OnActivityResult(601)
    void onRegistResult(int resultCode, Intent data){
        if(resultCode == RESULT_OK){
            createBtn();
        }
    }

    @Click
    void titleLeftLayout(){
        finish ();
    }
}
