/*
 * Hosts the game list screens in one frame: the user's own game list is the root with an empty
 * back stack, and the title's right button swaps in the list of more games on the back stack. Back
 * and the title's left button both go through titleLeftClick, which rebuilds the root list when
 * anything is stacked. A static instance lets other classes reach the live activity, for example
 * to change its title.
 */
package com.evbemex.aoe.ui.activity.team;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.FrameLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.activity.BaseActivity;
import com.evbemex.aoe.ui.fragment.team.MoreGameListFragment;
import com.evbemex.aoe.ui.fragment.team.MoreGameListFragment_;
import com.evbemex.aoe.ui.fragment.team.MyGameListFragment;
import com.evbemex.aoe.ui.fragment.team.MyGameListFragment_;
import com.evbemex.aoe.ui.view.TitleView;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_select_game)
public class SelectGameActivity extends BaseActivity implements  TitleView.TitleViewClickListener{

    /**
     * Set in afterInject, so it points to the most recently injected activity.
     */
    private static SelectGameActivity instance;

    @ViewById
    FrameLayout frame_mygame_list;
    @ViewById
    TitleView titleView;

    private MyGameListFragment myGameListFragment;
    private MoreGameListFragment moreGameListFragment;

    public static SelectGameActivity getInstance(){
        return instance;
    }

    @AfterInject
    void afterInject(){
        instance = this;
    }


    @AfterViews
    void afterViews(){
        titleView.setTitle(this,  getString(R.string.myTeam));
        titleView.setTitleViewClickListener(this);
        initGameListView();
    }

    public void setTitle(String title){
        titleView.setTitle(this, title);
    }

    void initGameListView(){
        // Button 0 shows only on the root list; titleRightClick hides it when the more-games list
        // opens.
        titleView.setButtonVisible(0,true);
        myGameListFragment = MyGameListFragment_.builder().build();
        replaceFrag(myGameListFragment,false);
    }

    public void replaceFrag(Fragment target, boolean hasBack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_mygame_list, target);
        // A stacked fragment is pushed under its class name; a root fragment clears the stack
        // first, so back then leaves the activity.
        if (hasBack) {
            ft.addToBackStack(target.getClass().getName());
        } else {
            cleanBackStack();
        }
        ft.commitAllowingStateLoss();
    }


    public void cleanBackStack() {
        int num = getBackStackCount();
        Log.d("dev", "cleanBackStack" + num);
        if (num > 0) {
            // Popping inclusive from the first entry's name removes that entry and every entry
            // above it, which empties the stack.
            getSupportFragmentManager().popBackStackImmediate(getSupportFragmentManager().getBackStackEntryAt(0).getName(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    private int getBackStackCount() {
        return getSupportFragmentManager().getBackStackEntryCount();
    }

    @Override
    public void onBackPressed() {
        titleLeftClick();
    }

    @Override
    public void titleLeftClick() {
        // Rather than popping, this rebuilds the root list, which also clears the stack and shows
        // button 0 again.
        if (getBackStackCount() > 0) {
            initGameListView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void titleRightClick() {
        titleView.setButtonVisible(0,false);
        moreGameListFragment = MoreGameListFragment_.builder().build();
        replaceFrag(moreGameListFragment,true);
    }
}
