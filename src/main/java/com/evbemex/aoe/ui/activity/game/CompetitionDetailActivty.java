/*
 * Shows one match's details and drives signing up for it or cancelling. When logged in, it first
 * refreshes the game list (tag 108) into GameDao; checkBtnStatus then reads the stored game and
 * user, and initMatchView requests the match (tag 303). When logged out, it goes straight to the
 * match request. Every request goes through FinderController with this activity as the callback,
 * and onFindDataCallBack, onFailedCallBack and onFinderFinishedCallBack switch on the same tag to
 * update views or chain the next request. Child screens report back through request codes that
 * re-run checkBtnStatus, initMatchView or both.
 */
package com.evbemex.aoe.ui.activity.game;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.db.dao.GameDao;
import com.evbemex.aoe.db.dao.UserDao;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl;
import com.evbemex.aoe.db.dao.impl.UserDaoImpl;
import com.evbemex.aoe.db.model.GameModel;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.bean.ResGameInfoBean;
import com.evbemex.aoe.model.json.bean.ResMatchInfoBean;
import com.evbemex.aoe.model.json.bean.ResMatchTeamListBean2;
import com.evbemex.aoe.model.json.bean.ResMatchUserListBean2;
import com.evbemex.aoe.model.json.bean.UserInfoBean;
import com.evbemex.aoe.model.post.bean.PostJoinCompetitionBean;
import com.evbemex.aoe.model.post.bean.QueryTeamByMatchBean;
import com.evbemex.aoe.model.post.bean.UserBaseBean;
import com.evbemex.aoe.ui.activity.BaseActivity;
import com.evbemex.aoe.ui.activity.LoginActivity_;
import com.evbemex.aoe.ui.activity.RegistInfoActivity_;
import com.evbemex.aoe.ui.activity.team.MyTeamViewActivity_;
import com.evbemex.aoe.ui.activity.team.NewJoinClubActivity_;
import com.evbemex.aoe.ui.activity.team.NewTeamManageActivity_;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontButton;
import com.evbemex.aoe.ui.widget.CustomFontEditText;
import com.evbemex.aoe.ui.widget.CustomFontNoMarqueeTextView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.GlideUtil;
import com.evbemex.aoe.util.Prefs_;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/***
 * 赛事详情
 */
@EActivity(R.layout.activity_compet_detail)
public class CompetitionDetailActivty extends BaseActivity implements FinderCallBack, TitleView.TitleViewClickListener {
    @ViewById
    TitleView titleView;
    @ViewById
    LinearLayout clubLayout;
    @ViewById
    LinearLayout layoutTeamList;
    @ViewById
    LinearLayout layoutNoClub;
    @ViewById
    CustomFontNoMarqueeTextView matchInfo;
    @ViewById
    CustomFontButton competitionBtn;
    @ViewById
    CustomFontButton forLogin;
    @ViewById
    CustomFontTextView competitionTitle;
    @ViewById
    CustomFontTextView matchType;
    @ViewById
    CustomFontTextView matchStyle;
    @ViewById
    CustomFontTextView timeRange;
    @ViewById
    CustomFontTextView competition_type;
    @ViewById
    CustomFontTextView createBtn;
    @ViewById
    CustomFontTextView partInBtn;
    @ViewById
    CustomFontTextView noClubs;
    /**
     * Hands out a finder per integer tag; the same tag comes back as the first argument of each
     * callback, which is how the switches below tell responses apart.
     */
    @Bean
    FinderController fc;
    /**
     * The current user, read from UserDao in checkBtnStatus; it stays null until that runs, yet
     * the logged-in part of the 303 handler reads its profile fields.
     */
    UserInfoBean userBean;
    /**
     * The four fixed preview slots. teamlayouts, iconList and clubNameList line up by index, so
     * slot i uses element i of each list, and the entrant requests ask for exactly four entries to
     * fill them.
     */
    @ViewsById({R.id.club1, R.id.club2, R.id.club3, R.id.club4})
    List<LinearLayout> teamlayouts;
    @ViewsById({R.id.clubIcon1, R.id.clubIcon2, R.id.clubIcon3, R.id.clubIcon4})
    List<ImageView> iconList;
    @ViewsById({R.id.clubName1, R.id.clubName2, R.id.clubName3, R.id.clubName4})
    List<CustomFontTextView> clubNameList;
    @Pref
    Prefs_ prefs;
    /**
     * Local store of games; 108 responses are written here and gameModel is re-read from it by
     * game_id.
     */
    @Bean(GameDaoImpl.class)
    GameDao gameDao;
    @Bean(UserDaoImpl.class)
    UserDao userDao;
    /**
     * Arrives as a String and is parsed with Integer.parseInt wherever an int is needed, so a
     * non-numeric value throws NumberFormatException at each of those points.
     */
    @Extra
    String game_id;
    @Extra
    String match_id;
    /**
     * When true, a single player joins by entering an in-game ID instead of going through the team
     * check, and the is_mine and is_captain gates are bypassed.
     */
    @Extra
    boolean isSolo;
    /**
     * Joined flag from the last 303 response; 0 makes competitionBtn start a sign-up, and any
     * other value makes it send a cancel.
     */
    private int isJoin;
    /**
     * True while the window is detached; the slot-filling methods skip Glide image loads while it
     * is set.
     */
    private boolean isDetached;
    /**
     * Stored record of this game for the current user, supplying is_mine, is_captain, the club
     * create/join counters and club_num_min.
     */
    private GameModel gameModel;

    /**
     * An empty token or user id counts as logged out, so only the public match info is loaded and
     * the 303 handler then offers login. The progress dialog started here is closed inside
     * initMatchView, which restarts it and lets the 303 finished callback close it, or by the 108
     * failure branches.
     */
    @AfterViews
    void afterViews() {
        titleView.setTitle(this, "赛事详情");
        titleView.setTitleViewClickListener(this);
        startProgressDialog(this);
        if (prefs.apptoken().get().isEmpty() || prefs.userId().get().isEmpty()){
            initMatchView();
        }else{
            initAllGameList();
        }
    }

    /**
     * Requests the full game list under tag 108 so GameDao is current before checkBtnStatus reads
     * this game from it.
     */
    private void initAllGameList() {
        UserBaseBean model = new UserBaseBean();
        model.token = prefs.apptoken().get();
        model.device_id = prefs.device_id().get();
        fc.getFinder(108).getAllGameList(model, this);
    }

    /**
     * Picks the visible action area in priority order. If any of full_name, phone, qq_number or
     * idcard is null, forLogin asks the user to complete the profile. Otherwise a solo match or a
     * game the user belongs to (is_mine "1" or null) shows competitionBtn. Only is_mine "0" shows
     * the create/join club panel. An empty or non-numeric stored user id makes Integer.parseInt
     * throw here.
     */
    private void checkBtnStatus() {
        gameModel = gameDao.queryModel(Integer.parseInt(game_id));
        userBean = userDao.queryUser(Integer.parseInt(prefs.userId().get()));
        if (userBean.full_name == null || userBean.phone == null || userBean.qq_number == null || userBean.idcard == null) {
            competitionBtn.setVisibility(View.GONE);
            layoutNoClub.setVisibility(View.GONE);
            forLogin.setText("完善资料");
            forLogin.setVisibility(View.VISIBLE);
        } else {
            if (isSolo || gameModel.is_mine == null || gameModel.is_mine.equals("1")) {
                competitionBtn.setVisibility(View.VISIBLE);
                layoutNoClub.setVisibility(View.GONE);
                forLogin.setVisibility(View.GONE);
            } else if (gameModel.is_mine != null && gameModel.is_mine.equals("0")) {
                competitionBtn.setVisibility(View.GONE);
                layoutNoClub.setVisibility(View.VISIBLE);
                forLogin.setVisibility(View.GONE);
                // The counters disable each button at its limit. With club_create_num 2 and
                // club_create_max_num 2, createBtn gets the unclickable background and ignores
                // clicks; at 1 of 2 it stays active. The join button works the same way with its
                // own pair.
                if (gameModel.club_create_num >= gameModel.club_create_max_num) {
                    createBtn.setBackgroundResource(R.drawable.btn_unclick_bg);
                    createBtn.setClickable(false);
                } else {
                    createBtn.setBackgroundResource(R.drawable.btn_join_bg);
                    createBtn.setClickable(true);
                }
                if (gameModel.club_join_num >= gameModel.club_join_max_num) {
                    partInBtn.setBackgroundResource(R.drawable.btn_unclick_bg);
                    partInBtn.setClickable(false);
                } else {
                    partInBtn.setBackgroundResource(R.drawable.btn_join_bg);
                    partInBtn.setClickable(true);
                }
            }
        }
    }

    /**
     * One button serves both login and profile completion, choosing by the label last written by
     * checkBtnStatus or the 303 handler. Both targets report on 30010, which on RESULT_OK re-runs
     * checkBtnStatus and initMatchView.
     */
    @Click
    void forLogin() {
        if (forLogin.getText().equals("登录"))
            LoginActivity_.intent(this).startForResult(30010);
        else if (forLogin.getText().toString().equals("完善资料"))
            RegistInfoActivity_.intent(this).startForResult(30010);
    }

    /**
     * Opens the club list for this game so the user can join one; a RESULT_OK return on 30010
     * refreshes the buttons and reloads the match.
     */
    @Click
    void partInBtn() {
        NewJoinClubActivity_.intent(this).titleStr("战队列表").game_Id(game_id).startForResult(30010);
    }

    /**
     * Opens team creation for this game; a RESULT_OK return on 30002 refreshes the buttons and
     * reloads the match.
     */
    @Click
    void createBtn() {
        NewTeamManageActivity_.intent(this).title("创建战队").gameId(game_id).isUpdate(false).startForResult(30002);
    }

    /**
     * Reloads the match under tag 303. The dialog is stopped and then started again here, and
     * onFinderFinishedCallBack stops it for tag 303. Sign-up, cancel and the result handlers all
     * come back through this method.
     */
    private void initMatchView() {
        stopProgressDialog();
        UserBaseBean model = new UserBaseBean();
        model.token = prefs.apptoken().get();
        model.device_id = prefs.device_id().get();
        if (this != null) {
            startProgressDialog(this);
        }
        fc.getFinder(303).newGetCompettitionInfo(model, this, match_id);
    }

    /**
     * Fills the header from the match. Type 1 shows a team label and type 2 an individual one.
     * Styles 1, 2 and 3 pick the online, offline and league labels with their icons; any other
     * value leaves the view's previous text. The date range is written only when both ends are
     * present, each formatted as yy-MM-dd. A null or empty remark shows a placeholder, and an
     * empty info hides competition_type.
     */
    private void setMatchView(ResMatchInfoBean.MatchBean matchBean) {
        competitionTitle.setText(matchBean.getName());
        if (matchBean.getType() == 1)
            matchType.setText("团队战");
        else if (matchBean.getType() == 2)
            matchType.setText("个人战");
        if (matchBean.getStyle() == 1) {
            matchStyle.setText("线上赛");
            matchStyle.setBackgroundResource(R.drawable.icon_online);
        } else if (matchBean.getStyle() == 2) {
            matchStyle.setText("线下赛");
            matchStyle.setBackgroundResource(R.drawable.icon_offline);
        } else if (matchBean.getStyle() == 3) {
            matchStyle.setText("联赛");
            matchStyle.setBackgroundResource(R.drawable.icon_regular);
        }
        if (matchBean.getDatetime_start() != null && matchBean.getDatetime_end() != null) {
            timeRange.setText(AndroidUtil.timeFormat("yy-MM-dd", matchBean.getDatetime_start()) + " ~ " +
                    AndroidUtil.timeFormat("yy-MM-dd", matchBean.getDatetime_end()));
        }
        matchInfo.setText((matchBean.getRemark() == null || matchBean.getRemark().isEmpty()) ? "暂无赛事介绍" : matchBean.getRemark());
        competition_type.setVisibility((matchBean.getInfo() == null || matchBean.getInfo().isEmpty()) ? View.GONE : View.VISIBLE);
        competition_type.setText(matchBean.getInfo() != null ? matchBean.getInfo() : "");
        // A club_num above 0 shows the preview list and fetches its entries: players for type 2,
        // teams for any other type. At 0, only the no-clubs notice shows.
        noClubs.setVisibility(matchBean.getClub_num() > 0 ? View.GONE : View.VISIBLE);
        layoutTeamList.setVisibility(matchBean.getClub_num() > 0 ? View.VISIBLE : View.GONE);
        if (matchBean.getClub_num() > 0) {
            if (matchBean.getType() != 2)
                initTeamLayout();
            else
                initUserTeamLayout();
        }
    }

    /**
     * Fetches the first page of individual entrants under tag 219, four per page to match the four
     * slots.
     */
    private void initUserTeamLayout() {
        QueryTeamByMatchBean model = new QueryTeamByMatchBean();
        model.match_id = match_id;
        model.page = "1";
        model.page_size = "4";
        fc.getFinder(219).newGetUserListByMatch(model, this);
    }

    /**
     * Same request for team entrants under tag 218; the response feeds initTeamView.
     */
    private void initTeamLayout() {
        QueryTeamByMatchBean model = new QueryTeamByMatchBean();
        model.match_id = match_id;
        model.page = "1";
        model.page_size = "4";
        fc.getFinder(218).newGetTeamListByMatch(model, this);
    }

    /**
     * Fills up to four slots. Every slot is first made INVISIBLE, so entries from an earlier load
     * do not linger, and then the first min(size, 4) are shown. With 6 teams all four slots fill;
     * with 2, slots 3 and 4 stay invisible but keep their space. An empty list leaves all four
     * invisible.
     */
    private void initTeamView(List<ResMatchTeamListBean2.DataBean> list) {
        if (list.size() > 0) {
            int num = list.size() > 4 ? 4 : list.size();
            layoutTeamList.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < 4; i++) {
                teamlayouts.get(i).setVisibility(View.INVISIBLE);
            }
            for (int i = 0; i < num; i++) {
                final ResMatchTeamListBean2.DataBean model = list.get(i);
                clubNameList.get(i).setText(model.getClub_user_name());
                teamlayouts.get(i).setVisibility(View.VISIBLE);
                // A null image path leaves the URL empty. A path starting with "http:" is used as
                // is, and any other path is prefixed with the API host.
                String url = "";
                if (model.getImg_url() != null){
                    if (model.getImg_url().startsWith("http:"))
                        url = model.getImg_url();
                    else
                        url = "http://api.example" + model.getImg_url();
                }
                if (!isDetached)
                    GlideUtil.loadRoundImage(this, url, iconList.get(i));
                // Each listener captures its own slot's model, so a click opens that club's page
                // in group mode with its clubId.
                teamlayouts.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyTeamViewActivity_.intent(CompetitionDetailActivty.this)
                                .gameId(Integer.parseInt(game_id))
                                .clubId(model.getClub_user_id())
                                .toGroup(true).start();
                    }
                });
            }
        } else {
            for (int i = 0; i < 4; i++) {
                teamlayouts.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Same slot filling as initTeamView, but for individual entrants.
     */
    private void initUserView(List<ResMatchUserListBean2.DataBean> list) {
        if (list.size() > 0) {
            int num = list.size() > 4 ? 4 : list.size();
            for (int i = 0; i < 4; i++) {
                teamlayouts.get(i).setVisibility(View.INVISIBLE);
            }
            layoutTeamList.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < num; i++) {
                final ResMatchUserListBean2.DataBean model = list.get(i);
                clubNameList.get(i).setText(model.club_user_name);
                teamlayouts.get(i).setVisibility(View.VISIBLE);
                String url = "";
                if (model.getImg_url() != null){
                    if (model.getImg_url().startsWith("http:"))
                        url = model.getImg_url();
                    else
                        url = "http://api.example" + model.getImg_url();
                }
                if (!isDetached)
                    GlideUtil.loadRoundImage(this, url, iconList.get(i));
                // Opens the player's page with toGroup false. club_user_id is a String here and is
                // parsed only on click, so a non-numeric value throws NumberFormatException at
                // that moment.
                teamlayouts.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyTeamViewActivity_.intent(CompetitionDetailActivty.this)
                                .gameId(Integer.parseInt(game_id))
                                .userId(Integer.parseInt(model.club_user_id))
                                .toGroup(false).start();
                    }
                });
            }
        } else {
            for (int i = 0; i < 4; i++) {
                teamlayouts.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Bound to both the moreTeams and moreBtn views; opens the full entrant list, passing isSolo
     * along with both ids.
     */
    @Click({R.id.moreTeams, R.id.moreBtn})
    void moreTeams() {
        TeamsInMatchActivity_.intent(this).isSolo(isSolo).game_id(game_id).match_id(match_id).start();
    }

    /**
     * Asks a solo player for their in-game ID. The dialog cannot be cancelled by back or an
     * outside touch, only by the cancel view or a non-empty confirm; an empty entry just shows a
     * toast and keeps the dialog open.
     */
    private void showInputDialog() {
        View view = LayoutInflater.from(CompetitionDetailActivty.this).inflate(R.layout.dialog_input_gamename, null);
        final Dialog dialog = new Dialog(CompetitionDetailActivty.this, R.style.DialogWithDark);
        dialog.setCancelable(false);
        CustomFontTextView confirm = (CustomFontTextView) view.findViewById(R.id.confirm);
        CustomFontTextView cancel = (CustomFontTextView) view.findViewById(R.id.cancel);
        final CustomFontEditText input = (CustomFontEditText) view.findViewById(R.id.editInput);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (input.getText().toString().isEmpty()) {
                    toast("ID不能为空!");
                } else {
                    soloJoin(input.getText().toString());
                    dialog.dismiss();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows. Gravity and content are applied to the window after show().
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setContentView(view);
    }

    /**
     * Signs the current user up under tag 302, sending the entered ID as realgameid and the stored
     * user id as gamer_id; the 302 branches of the callbacks report the outcome.
     */
    private void soloJoin(String realGameName) {
        PostJoinCompetitionBean model = new PostJoinCompetitionBean();
        model.token = prefs.apptoken().get();
        model.device_id = prefs.device_id().get();
        model.gamer_id = prefs.userId().get();
        model.realgameid = realGameName;
        Logger.e("SELECT:" + model.toString());
        fc.getFinder(302).newJoinCompetition(model, this, match_id);
    }

    /**
     * Acts on isJoin from the last match load. If not joined, a team match first asks the server
     * under tag 304 whether sign-up is allowed, and a solo match asks for the in-game ID. If
     * joined, it sends the cancel request under tag 309 without showing a progress dialog.
     */
    @Click
    void competitionBtn() {
        if (isJoin == 0) {
            if (!isSolo) {
                UserBaseBean model = new UserBaseBean();
                model.token = prefs.apptoken().get();
                model.device_id = prefs.device_id().get();
                startProgressDialog(this);
                fc.getFinder(304).newCheckJoinCompetition(model, this, match_id);
            } else {
                showInputDialog();
            }
        } else {
            UserBaseBean model = new UserBaseBean();
            model.token = prefs.apptoken().get();
            model.device_id = prefs.device_id().get();
            fc.getFinder(309).newCancelJoinMatch(model, this, match_id);
        }
    }

    /**
     * Paired with onDetachedFromWindow to keep isDetached current for the image-load checks.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isDetached = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isDetached = true;
    }

    /**
     * Handles each successful response by tag. Sign-up (302) and cancel (309) both end with a
     * fresh match load, so isJoin and the button follow the new state.
     */
    @Override
    public void onFindDataCallBack(int tag, Object object) {
        switch (tag) {
            case 302:
                JsonBaseModel<String> joinModel = (JsonBaseModel<String>) object;
                // A non-null but empty info shows the default success text; a null info shows no
                // toast at all.
                if (joinModel.info != null){
                    toast(joinModel.info.isEmpty() ? "报名成功，请等待比赛通知" : joinModel.info);
                }
                initMatchView();
                break;
            case 309:
                toast("取消报名成功");
                initMatchView();
                break;
            case 303:
                JsonBaseModel<ResMatchInfoBean> matchModel = (JsonBaseModel<ResMatchInfoBean>) object;
                isJoin = matchModel.data.getIsJoined();
                // Status 1 is the only state where the viewer can act. Logged out shows login, and
                // an incomplete profile shows profile completion. Not joined shows the sign-up
                // label, enabled only for solo matches or captains. Joined shows an enabled cancel
                // for those same users and a disabled signed-up label for other members.
                if (matchModel.data.getMatch().getStatus() == 1) {
                    if (prefs.apptoken().get().isEmpty() || prefs.userId().get().isEmpty()) {
                        competitionBtn.setVisibility(View.GONE);
                        layoutNoClub.setVisibility(View.GONE);
                        forLogin.setText("登录");
                        forLogin.setVisibility(View.VISIBLE);
                    } else {
                        // userBean and gameModel here are the ones set by checkBtnStatus; on the
                        // logged-in path the 108 handler runs it before issuing this request.
                        if (userBean.full_name == null || userBean.phone == null || userBean.qq_number == null || userBean.idcard == null) {
                            competitionBtn.setVisibility(View.GONE);
                            layoutNoClub.setVisibility(View.GONE);
                            forLogin.setText("完善资料");
                            forLogin.setVisibility(View.VISIBLE);
                        } else {
                            if (isJoin == 0 && matchModel.data.getMatch().getStatus() == 1) {
                                competitionBtn.setText("报名");
                                if (isSolo || (gameModel.is_captain != null && gameModel.is_captain.equals("1"))) {
                                    competitionBtn.setBackgroundResource(R.drawable.btn_join_bg);
                                    competitionBtn.setClickable(true);
                                } else {
                                    competitionBtn.setBackgroundResource(R.drawable.btn_unclick_bg);
                                    competitionBtn.setClickable(false);
                                }
                            } else if (matchModel.data.getMatch().getStatus() == 1) {
                                if (isSolo || (gameModel.is_captain != null && gameModel.is_captain.equals("1"))) {
                                    competitionBtn.setText("取消报名");
                                    competitionBtn.setBackgroundResource(R.drawable.btn_cancel_bg);
                                    competitionBtn.setClickable(true);
                                }else if (gameModel.is_captain == null || gameModel.is_captain.equals("0")){
                                    competitionBtn.setText("已报名");
                                    competitionBtn.setBackgroundResource(R.drawable.btn_cancel_bg);
                                    competitionBtn.setClickable(false);
                                }
                            }
                        }

                    }
                } else {
                    // Status 2 and 3 set the in-progress and ended labels; any other value keeps
                    // the old label. For every status other than 1, the button is shown, disabled,
                    // and the other action areas are hidden.
                    switch (matchModel.data.getMatch().getStatus()) {
                        case 2:
                            competitionBtn.setText("比赛中");
                            break;
                        case 3:
                            competitionBtn.setText("已结束");
                            break;
                    }
                    competitionBtn.setBackgroundResource(R.drawable.btn_unclick_bg);
                    competitionBtn.setClickable(false);
                    competitionBtn.setVisibility(View.VISIBLE);
                    layoutNoClub.setVisibility(View.GONE);
                    forLogin.setVisibility(View.GONE);
                }
                // The header is filled after the button state, for every status.
                if (matchModel.data != null && matchModel.data.getMatch() != null){
                    setMatchView(matchModel.data.getMatch());
                }
                break;
            case 218:
                JsonBaseModel<ResMatchTeamListBean2> teamlist = (JsonBaseModel<ResMatchTeamListBean2>) object;
                // A null data or inner list leaves the slots as they were.
                if(teamlist.data != null && teamlist.data.getData() != null)
                initTeamView(teamlist.data.getData());
                break;
            case 219:
                JsonBaseModel<ResMatchUserListBean2> userList = (JsonBaseModel<ResMatchUserListBean2>) object;
                if (userList.data != null && userList.data.getData() != null)
                initUserView(userList.data.getData());
                break;
            case 108:
                JsonBaseModel<ResGameInfoBean> gameBean = (JsonBaseModel<ResGameInfoBean>) object;
                // A non-empty list replaces the stored games and refreshes the shared mine/other
                // lists in DataMemoryInstance, then the button state and the match load follow. A
                // null or empty list closes the dialog and reports failure.
                if (gameBean.data.getList() != null && gameBean.data.getList().size() > 0) {
                    gameDao.updateGameList(gameBean.data.getList());
                    DataMemoryInstance.getInstance().myGameList = gameDao.getMyGameList();
                    DataMemoryInstance.getInstance().otherGameList = gameDao.getOtherGameList();
                    gameModel = gameDao.queryModel(Integer.parseInt(game_id));
                    checkBtnStatus();
                    initMatchView();
                } else {
                    stopProgressDialog();
                    toastLong("数据获取失败");
                }
                break;
            case 304:
                JsonBaseModel checkModel = (JsonBaseModel<String>) object;
                // Only a true value opens the member picker, with maxNum set to club_num_min; its
                // RESULT_OK on 30007 reloads the match. A false value leaves the screen unchanged.
                if (checkModel.value){
                    MemberSelectActivity_.intent(this).gameId(game_id).matchId(match_id).maxNum(gameModel.club_num_min).startForResult(30007);
                }
                break;
        }
    }
    /**
     * Each failure shows the server's info when present and a local default otherwise.
     */
    @Override
    public void onFailedCallBack(int tag, Object object) {
        switch (tag){
            case 108:
                stopProgressDialog();
                toastLong("数据获取失败");
                break;
            case 303:
                JsonBaseModel competModel = (JsonBaseModel<String>)object;
                // 303 failures only toast; the dialog is still closed by onFinderFinishedCallBack.
                toast(competModel.info != null ? competModel.info : "获取比赛信息失败");
                break;
            case 218:
            case 219:
                JsonBaseModel teamlist = (JsonBaseModel<String>)object;
                toast(teamlist.info != null ? teamlist.info : "获取报名战队信息失败");
                break;
            case 302:
                JsonBaseModel<String> joinModel = (JsonBaseModel<String>) object;
                if (joinModel.info != null){
                    toast(joinModel.info.isEmpty() ? "报名失败" : joinModel.info);
                }
                switch (joinModel.code){
                    case "300006":
                        break;
                    case "100403":
                        break;

                }
                break;
            case 309:
                JsonBaseModel cancelJoin = (JsonBaseModel<String>)object;
                if (cancelJoin.info != null){
                    toast(cancelJoin.info.isEmpty() ? "取消报名失败，请稍后重试" : cancelJoin.info);
                }
                // Code 200001 opens login without waiting for a result, so returning from it does
                // not refresh this screen.
                switch (cancelJoin.code){
                    case "200001":
                        LoginActivity_.intent(this).start();
                        break;
                }
                break;
            case 304:
                JsonBaseModel checkModel = (JsonBaseModel<String>) object;
                toast(checkModel.info != null ? checkModel.info : "对不起，暂时无法报名");
                // Code 200001 leads to login (30008), 300006 to profile entry (30009) and 200405
                // to team creation (30002). A RESULT_OK from any of them re-runs checkBtnStatus,
                // and 30002 also reloads the match. Other codes only toast.
                switch (checkModel.code){
                    case "200001":
                        LoginActivity_.intent(this).startForResult(30008);
                        break;
                    case "300006":
                        RegistInfoActivity_.intent(this).startForResult(30009);
                        break;
                    case "200405":
                        NewTeamManageActivity_.intent(this).title("创建战队").gameId(game_id).isUpdate(false).startForResult(30002);
                        break;
                }
                break;
        }
    }

    /**
     * Closes the dialog only for 303 and 304; for 108 it is closed by initMatchView or the 108
     * failure branches.
     */
    @Override
    public void onFinderFinishedCallBack(int tag, Object object) {
        switch (tag){
            case 303:
            case 304:
                if (this != null)
                    stopProgressDialog();
                break;
        }
    }

    /**
     * The title's back action closes this screen.
     */
    @Override
    public void titleLeftClick() {
        finish();
    }

    @Override
    public void titleRightClick() {

    }

    /**
     * After a team is created, both the button state and the match are refreshed, since membership
     * and the entrant list may have changed.
     */
    @OnActivityResult(30002)
    void createTeamResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            checkBtnStatus();
            initMatchView();
        }
    }
    /**
     * Shared by login, profile completion and joining a club, all of which can change both the
     * button state and the match view.
     */
    @OnActivityResult(30010)
    void refreshAfterView(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            checkBtnStatus();
            initMatchView();
        }
    }

    /**
     * After login from the 304 flow, only the button state is refreshed and the match is not
     * reloaded.
     */
    @OnActivityResult(30008)
    void createLoginResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            checkBtnStatus();
        }
    }

    /**
     * After profile entry from the 304 flow, only the button state is refreshed, the same as after
     * login.
     */
    @OnActivityResult(30009)
    void createRegistResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            checkBtnStatus();
        }
    }

    /**
     * After members are picked, the match is reloaded so isJoin and the button show the new
     * sign-up.
     */
    @OnActivityResult(30007)
    void joinCompetitionResult(int resultCode, Intent data){
        if (resultCode == RESULT_OK){
            initMatchView();
        }
    }

}
