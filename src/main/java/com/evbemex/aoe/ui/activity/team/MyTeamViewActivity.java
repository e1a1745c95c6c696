/*
 * Shows one team fragment for a game in frame_my_team_view: solo, group or no-team, with a tab
 * strip to switch between solo and group. Launch extras pick the start. goNoTeam asks the server
 * for the user's game info and lets the reply choose group or no-team. For the user's own team,
 * toGroup picks solo or group and matchType decides whether the tabs show. For another user the
 * tabs are hidden and the fragment is built from userId or clubId. atSolo tracks the current tab,
 * prefs.hasClub caches whether the user has a club, and a share overlay offers QQ and WeChat
 * sharing through ShareSDK's one-key share.
 */
package com.evbemex.aoe.ui.activity.team;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.ActivityController;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.dao.GameDao;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl;
import com.evbemex.aoe.db.model.GameModel;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.bean.ResUserGameInfoBean;
import com.evbemex.aoe.model.post.bean.PostGetUserTeamBean;
import com.evbemex.aoe.model.post.bean.QueryMyGameInfoBean;
import com.evbemex.aoe.ui.activity.BaseActivity;
import com.evbemex.aoe.ui.fragment.team.GroupTeamFragment;
import com.evbemex.aoe.ui.fragment.team.GroupTeamFragment_;
import com.evbemex.aoe.ui.fragment.team.NoTeamFragment;
import com.evbemex.aoe.ui.fragment.team.NoTeamFragment_;
import com.evbemex.aoe.ui.fragment.team.SoloTeamFragment;
import com.evbemex.aoe.ui.fragment.team.SoloTeamFragment_;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.Prefs_;

import java.util.HashMap;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.new_activity_my_team)
public class MyTeamViewActivity extends BaseActivity implements FinderCallBack, TitleView.TitleViewClickListener{

    @Extra
    int clubId;
    @Extra
    int matchType;
    @Extra
    int gameId;

    @Extra
    int userId;

    @Extra
    boolean isMyGroup;

    @Extra
    boolean toGroup;
    @Extra
    boolean goNoTeam;

    @Pref
    Prefs_ prefs;

    @ViewById
    RelativeLayout rl_share;

    @ViewById
    FrameLayout frame_tab;

    @ViewById
    TitleView titleView;

    @ViewById
    ImageView iv_tab;

    @ViewById
    FrameLayout frame_my_team_view;

    @ViewById
    LinearLayout qqLayout;
    @ViewById
    LinearLayout wxLayout;

    @Bean
    FinderController fc;
    @Bean(GameDaoImpl.class)
    GameDao gameDao;

    private GroupTeamFragment groupTeamFragment;
    private SoloTeamFragment soloTeamFragment;
    private NoTeamFragment noTeamFragment;
    private GameModel gameModel;

    /**
     * True while the solo tab is current. tabClick acts only when the tapped tab differs from
     * this.
     */
    boolean atSolo = true;

    /**
     * Returns the most recently injected instance, or null before the first one.
     */
    public static MyTeamViewActivity getInstance(){
        return instance;
    }
    private static MyTeamViewActivity instance;

    /**
     * Runs after injection and before the views exist. It sets the static instance and registers
     * this activity under its class name.
     */
    @AfterInject
    void afterInjects(){
        instance = this;
        ActivityController.putActivity(getClass().getName(),this);
    }
    @AfterViews
    void afterViews() {
        // The title on the non-goNoTeam path uses this model's name. goGroupFrag reads the model
        // again.
        gameModel = gameDao.queryModel(gameId);
        // This path sets the tab visibility and sends the club query. It sets neither the title
        // nor the title listener.
        if (goNoTeam){
            refreshGroupView();
            atSolo = false;
        }else{
            titleView.setTitle(this,gameModel.name);
            titleView.setTitleViewClickListener(this);
            if (isMyGroup){
                //如果是自己的队伍
                switch (matchType) {
                    case 1:
                        frame_tab.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        frame_tab.setVisibility(View.GONE);
                        break;
                    case 3:
                        frame_tab.setVisibility(View.VISIBLE);
                        break;
                }
                if (!toGroup){
                    goSoloFrag();
                }
                else{
                    goGroupFrag();
                    atSolo = false;
                }
            }
            else{
                //其他人的队伍
                frame_tab.setVisibility(View.GONE);
                if (!toGroup){
                    goSoloFrag(userId);
                }
                else{
                    goGroupFrag(clubId);
                }
            }
            initTeamData();
        }
    }

    /**
     * isShown is false when this view or any ancestor is not VISIBLE or the view is not attached,
     * so it tests more than frame_tab's own GONE state.
     */
    public boolean isTabGone(){
        return !frame_tab.isShown();
    }

    /**
     * Applies the same matchType-to-tab mapping as afterViews, then sends the club query; the
     * reply picks the fragment.
     */
    public void refreshGroupView() {
        switch (matchType) {
            case 1:
                frame_tab.setVisibility(View.VISIBLE);
                break;
            case 2:
                frame_tab.setVisibility(View.GONE);
                break;
            case 3:
                frame_tab.setVisibility(View.VISIBLE);
                break;
        }
        checkTeamData();
    }

    private void initTeamData() {
        PostGetUserTeamBean model = new PostGetUserTeamBean();
        model.game_id = gameId;
        model.season_id = 1;
        // An empty stored id becomes 0. A non-numeric id throws NumberFormatException.
        model.user_id = Integer.parseInt(prefs.userId().get().isEmpty() ? "0" : prefs.userId().get());
    }

    /**
     * Opens the user's own solo view and switches the tab image to solo.
     */
    public void goSoloFrag() {
        iv_tab.setImageResource(R.drawable.tab_team_solo);
        soloTeamFragment = SoloTeamFragment_.builder()
                .isMine(true)
                .gameId(gameId)
                .build();
        replaceFrag(soloTeamFragment);
    }

    /**
     * Reads the game again so my_club_id reflects what is stored now. my_club_id must hold an
     * integer string, or parseInt throws NumberFormatException.
     */
    public void goGroupFrag() {
        gameModel = gameDao.queryModel(gameId);
        iv_tab.setImageResource(R.drawable.tab_team_group);
        groupTeamFragment = GroupTeamFragment_.builder()
                .isMine(true)
                .clubId(Integer.parseInt(gameModel.my_club_id))
                .gameId(gameId)
                .build();
        replaceFrag(groupTeamFragment);
    }

    /**
     * Builds another user's solo view without isMine. The tab image stays as is because the tabs
     * are hidden on this path.
     */
    private void goSoloFrag(int user_id) {
        soloTeamFragment = SoloTeamFragment_.builder()
                .gameId(gameId)
                .userId(user_id)
                .build();
        replaceFrag(soloTeamFragment);
    }

    private void goGroupFrag(int club_id) {
        groupTeamFragment = GroupTeamFragment_.builder()
                .clubId(club_id)
                .gameId(gameId)
                .build();
        replaceFrag(groupTeamFragment);
    }

    /**
     * The fragment takes the game id as a string, so 7 becomes "7".
     */
    public void goNoTeamFrag() {
        iv_tab.setImageResource(R.drawable.tab_team_group);
        noTeamFragment = NoTeamFragment_.builder()
                .gameId("" + gameId)
                .matchType(matchType)
                .build();
        replaceFrag(noTeamFragment);
    }

    @Click({R.id.view_team_solo, R.id.view_team_group})
    void tabClick(View view) {
        if (view.getId() == R.id.view_team_solo) {
            if (!atSolo){
                goSoloFrag();
                atSolo = true;
            }
        } else if (view.getId() == R.id.view_team_group) {
            if (atSolo){
                // A cached true skips the network query. Otherwise checkTeamData runs, and atSolo
                // becomes false at once, before the reply arrives.
                if(prefs.hasClub().get())
                    goGroupFrag();
                else
                    checkTeamData();
                atSolo = false;
            }
        }
    }

    /**
     * 以下根据是否入组请求为准
     */
    public void checkTeamData() {
        // Sends the token, the device id, the game id as text and season "1". The reply comes to
        // onFindDataCallBack as type 212.
        QueryMyGameInfoBean bean = new QueryMyGameInfoBean();
        bean.token = prefs.apptoken().get();
        bean.device_id = prefs.device_id().get();
        bean.game_id = String.valueOf(gameId);
        bean.season_id = "1";

        fc.getFinder(212).newGetMyInfoByGame(bean, this);
    }

    /**
     * replace removes whatever fragment is in the container. commitAllowingStateLoss still commits
     * after the state is saved, for example when a reply lands while the app is in the background,
     * where commit() would throw IllegalStateException. The change can then be lost on restore.
     */
    public void replaceFrag(Fragment target) {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        ft.replace(R.id.frame_my_team_view, target);
        ft.commitAllowingStateLoss();
    }


    @Override
    public void onFindDataCallBack(int type, Object obj) {
        switch (type) {
            case 212:
                JsonBaseModel<ResUserGameInfoBean> model = (JsonBaseModel<ResUserGameInfoBean>) obj;
                // Each reply refreshes the cached hasClub, so later group-tab taps can skip the
                // query.
                if (model.data.getIs_has_club()) { // 入组
                    prefs.hasClub().put(true);
                    goGroupFrag();
                } else {
                    prefs.hasClub().put(false);
                    iv_tab.setImageResource(R.drawable.tab_team_group);
                    goNoTeamFrag();
                }
                break;
        }
    }

    @Override
    public void onFailedCallBack(int type, Object obj) {
        // The cast runs for every type before the switch. Only 212 is handled, and it shows info
        // when that is non-null.
        JsonBaseModel model = (JsonBaseModel) obj;
        switch (type) {
            case 212:
                if (model.info != null) {
                    toast(model.info);
                }
                break;
        }
    }

    /**
     * Nothing to stop here, since checkTeamData opens no dialog.
     */
    @Override
    public void onFinderFinishedCallBack(int type, Object obj) {

    }

    @Override
    public void titleLeftClick() {
        onBackPressed();
    }

    @Override
    public void titleRightClick() {

    }

    /**
     * Finishes the activity directly; titleLeftClick routes here too.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }

    /**
     * Lets other code open the share overlay. A tap on the overlay or starting a share hides it
     * again.
     */
    public void setShareLayoutVisible() {
        rl_share.setVisibility(View.VISIBLE);
    }

    /**
     * Taps on the overlay background hide it. The QQ and WeChat rows have their own handlers
     * below.
     */
    @Click({R.id.rl_share})
    void shareToFriend(View view) {
        if (view.getId() == R.id.qqLayout) {
        } else if (view.getId() == R.id.wxLayout) {
        } else {
            rl_share.setVisibility(View.GONE);
        }
    }

    @Click
    void qqLayout() {
        // The SDK is set up before each share is built.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle("Mr.KO");
        oks.setText("赶快下载此应用和我一起愉快的玩耍吧！");

        oks.setTitleUrl("http://share.example/app/download");

        oks.setImagePath(AndroidUtil.getLogoPath());
        //指定分享平台
        oks.setPlatform(QQ.NAME);

        // Result toasts: a failure or cancel always shows one, and completion shows one only when
        // the platform's name is "QQ".
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                toast(R.string.ssdk_oks_share_failed);
            }

            @Override
            public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {

                String name = platform.getName();
                if ("QQ".equals(name)) {
                    toast(R.string.ssdk_oks_share_completed);
                }
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                toast(R.string.ssdk_oks_share_canceled);
            }
        });
        // The overlay is hidden before the share UI opens.
        rl_share.setVisibility(View.GONE);
        oks.show(this);
    }

    @Click
    void wxLayout() {
        // Same as the QQ share, but it also sets the link through setUrl, keeps SSO enabled and
        // sets no callback, so no result toast appears.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("Mr.KO");
        oks.setText("赶快下载此应用和我一起愉快的玩耍吧！");

        oks.setImagePath(AndroidUtil.getLogoPath());
        oks.setUrl("http://share.example/app/download");
        oks.setTitleUrl("http://share.example/app/download");
        //指定分享平台
        oks.setPlatform(Wechat.NAME);
        rl_share.setVisibility(View.GONE);
        // 启动分享GUI
        oks.show(this);
    }
}
