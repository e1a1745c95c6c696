/*
 * Shows one team's page for a game: its header stats, up to seven member avatars, its two most
 * recent matches, and buttons that depend on the user's role in that team. On view creation and on
 * every resume, the fragment requests either the user's own team for gameId (isMine) or the team
 * given by clubId. That reply sets team_clubId and the buttons, then asks for the member list,
 * whose reply asks for the match history. Join, quit, dissolve and member-list actions send their
 * own requests, and the replies come back through the callback switches by type number. Those
 * replies update the local game record, preferences, the in-memory caches and the host
 * MyTeamViewActivity.
 */
package com.evbemex.aoe.ui.fragment.team;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.db.dao.GameDao;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl;
import com.evbemex.aoe.db.model.GameModel;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.base.JsonBaseModelList;
import com.evbemex.aoe.model.json.bean.ResGameHistoryBean;
import com.evbemex.aoe.model.json.bean.ResTeamInfoBean;
import com.evbemex.aoe.model.json.bean.ResTeamMemberListBean;
import com.evbemex.aoe.model.json.bean.ResUserGameInfoBean;
import com.evbemex.aoe.model.post.bean.PostClubId;
import com.evbemex.aoe.model.post.bean.QueryClubBean;
import com.evbemex.aoe.model.post.bean.QueryClubHistoryBean;
import com.evbemex.aoe.model.post.bean.QueryMyGameInfoBean;
import com.evbemex.aoe.model.post.bean.QueryTeamByIdBean;
import com.evbemex.aoe.ui.activity.CreatorMemberListActivity_;
import com.evbemex.aoe.ui.activity.LoginActivity_;
import com.evbemex.aoe.ui.activity.RegistInfoActivity_;
import com.evbemex.aoe.ui.activity.compet.HistoryScheduleActivity_;
import com.evbemex.aoe.ui.activity.team.InviteFriendActivity_;
import com.evbemex.aoe.ui.activity.team.MyTeamViewActivity;
import com.evbemex.aoe.ui.activity.team.NewTeamManageActivity_;
import com.evbemex.aoe.ui.fragment.BaseFragment;
import com.evbemex.aoe.ui.widget.CustomFontButton;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.GlideUtil;
import com.evbemex.aoe.util.Prefs_;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.fragment_my_group_team)
public class GroupTeamFragment extends BaseFragment {

    /**
     * Each getFinder call passes a type number, and the callback switches below match on that same
     * number to tell the replies apart.
     */
    @Bean
    FinderController fc;

    @Pref
    Prefs_ prefs;

    @Bean(GameDaoImpl.class)
    GameDao gameDao;

    /**
     * Team to show when isMine is false; left at 0 when not passed, which quitTeam treats as "use
     * the stored club id".
     */
    @FragmentArg
    int clubId;

    /**
     * Key for the local game record and for the own-team and team-check queries.
     */
    @FragmentArg
    int gameId;

    /**
     * Chooses the first request: own team by game (214) when true, team by clubId (215) when
     * false.
     */
    @FragmentArg
    boolean isMine;


    @ViewById
    ImageView groupClubIcon;

    @ViewById
    CustomFontTextView tv_group_clubName;
    @ViewById
    CustomFontTextView tv_clubDes;

    @ViewById
    CustomFontButton btnJoin;
    @ViewById
    CustomFontButton btnMember;
    @ViewById
    CustomFontButton dissolveBtn;


    @ViewById
    FrameLayout noHistory;

    @ViewById
    LinearLayout editLayout;
    @ViewById
    CustomFontTextView memberMore;
    @ViewById
    View memberMoreLayout;
    @ViewById
    RelativeLayout member1Layout;
    @ViewById
    LinearLayout fiveMemberLayout;

    @ViewById
    ImageView member1;
    /**
     * Six avatar slots for members after the leader: list entry i goes into slot i - 1, so entries
     * 1 to 6 fill member2 to member7.
     */
    @ViewsById({R.id.member2, R.id.member3, R.id.member4, R.id.member5, R.id.member6, R.id.member7})
    List<ImageView> memberImageList;

    @ViewById
    LinearLayout memberLayout;


    @ViewById
    LinearLayout history1;
    @ViewById
    LinearLayout history2;

    @ViewById
    CustomFontTextView tv_rank;
    @ViewById
    CustomFontTextView tv_rate;
    @ViewById
    CustomFontTextView tv_score_count;
    @ViewById
    CustomFontTextView tv_win_count;
    @ViewById
    CustomFontTextView tv_lose_count;

    @ViewById
    CustomFontTextView tv_left1_name;
    @ViewById
    CustomFontTextView tv_right1_name;
    @ViewById
    CustomFontTextView tv_game1_gain;
    @ViewById
    CustomFontTextView tv_game1_name;
    @ViewById
    CustomFontTextView tv_game1_time;
    @ViewById
    ImageView iv_left1_flag;
    @ViewById
    ImageView iv_right1_flag;

    @ViewById
    CustomFontTextView tv_left2_name;
    @ViewById
    CustomFontTextView tv_right2_name;
    @ViewById
    CustomFontTextView tv_game2_gain;
    @ViewById
    CustomFontTextView tv_game2_name;
    @ViewById
    CustomFontTextView tv_game2_time;
    @ViewById
    ImageView iv_left2_flag;
    @ViewById
    ImageView iv_right2_flag;

    /**
     * Set by the button setup from the reply and read by toMemberList to open the member list in
     * leader mode.
     */
    private boolean isLeader;
    /**
     * Local record for gameId; its is_mine, my_club_id and join/create counters drive button
     * states and dialog texts.
     */
    private GameModel gameModel;
    /**
     * Club id taken from the 214 or 215 reply; the member list, history, invite and member-list
     * screens all use it, so they only work after a reply has arrived.
     */
    private int team_clubId;


    /**
     * Hides every action button first so none shows until a team reply decides the user's role.
     */
    @AfterViews
    void afterViews() {
        gameModel = gameDao.queryModel(gameId);
        btnJoin.setVisibility(View.GONE);
        btnMember.setVisibility(View.GONE);
        dissolveBtn.setVisibility(View.GONE);
        editLayout.setVisibility(View.GONE);

        if (isMine) {
            getMyClubInfo();
        } else {
            getClubInfo();
        }
    }

    /**
     * Re-reads the game record and requests the team again on each resume, so changes made in
     * launched activities show on return; the progress dialog opened here is closed by the history
     * reply or by a failure callback.
     */
    @Override
    public void onResume() {
        super.onResume();
        gameModel = gameDao.queryModel(gameId);
        startProgressDialog(getActivity(), true);
        if (isMine) {
            getMyClubInfo();
        } else {
            getClubInfo();
        }
    }

    /**
     * Looks up a team by the clubId argument; the season is fixed at "1" in every query here.
     */
    private void getClubInfo() {
        QueryTeamByIdBean bean = new QueryTeamByIdBean();
        bean.token = prefs.apptoken().get();
        bean.device_id = prefs.device_id().get();
        bean.club_id = String.valueOf(clubId);
        bean.season_id = "1";

        Logger.e(bean.toString());
        fc.getFinder(215).newGetTeamById(bean, this);
    }

    /**
     * Asks by game instead of club, because the user's club id is only known from this reply
     * (214).
     */
    private void getMyClubInfo() {

        QueryMyGameInfoBean bean = new QueryMyGameInfoBean();
        bean.token = prefs.apptoken().get();
        bean.device_id = prefs.device_id().get();
        bean.game_id = String.valueOf(gameId);
        bean.season_id = "1";
        fc.getFinder(214).newGetTeamGameInfo(bean, this);
    }

    /**
     * Requests page 1 with two entries, matching the two history rows the layout has.
     */
    private void getTeamHistory(String clubId) {
        QueryClubHistoryBean teamHistoryBean = new QueryClubHistoryBean();
        teamHistoryBean.season_id = "1";
        teamHistoryBean.club_id = clubId;
        teamHistoryBean.page = "1";
        teamHistoryBean.page_size = "2";
        fc.getFinder(216).newGetTeamHistoryGameList(teamHistoryBean, this);
    }

    /**
     * Fills the header: the logo URL is resolved against the image host, and name, remark,
     * win/lose counts, win rate and rank come straight from the reply.
     */
    private void initTeamHeadView(ResTeamInfoBean bean) {
        //show the team basics information
        String picUrl = AndroidUtil.getImgUrl(bean.getImg_url(), "http://img.example");
        GlideUtil.loadRoundImage(getActivity(), picUrl, groupClubIcon);
        tv_group_clubName.setText(bean.getName());
        tv_clubDes.setText(bean.getRemark());

        tv_win_count.setText(bean.getWin_count());
        tv_lose_count.setText(bean.getLose_count());
        tv_rate.setText(bean.getWin_rate());
        tv_rank.setText(bean.rank);

        // Prefixes the total points with a points label.
        tv_score_count.setText("积分：" + bean.getTotal_point());

    }

    /**
     * Head view plus role-based buttons for a team the user belongs to.
     */
    private void initMyTeamView(ResTeamInfoBean bean) {
        initTeamHeadView(bean);
        initMyGroupBtn(bean);
    }

    /**
     * Head view plus join-state buttons for a team the user is not in.
     */
    private void initTeamView(ResTeamInfoBean bean) {
        initTeamHeadView(bean);
        initOtherGroupBtn(bean);
    }

    private void initMyGroupBtn(ResTeamInfoBean bean) {

        //is_captain：1 队长，2 本队成员，0 非本队
        Logger.e("==" + bean.toString());


        // A reply without a role ends the host activity; a value other than "1" or "2" matches no
        // branch and leaves the buttons as they were.
        if (bean.getIs_captain() == null) {
            getActivity().finish();
        } else {

            if (bean.getIs_captain().equals("1")) {
                isLeader = true;
                btnJoin.setVisibility(View.GONE);
                btnMember.setVisibility(View.VISIBLE);
                dissolveBtn.setVisibility(View.VISIBLE);
                editLayout.setVisibility(View.VISIBLE);

            } else if (bean.getIs_captain().equals("2")) {
                isLeader = false;
                btnJoin.setVisibility(View.VISIBLE);
                // The join button doubles as the quit button; btnJoin() picks its action from this
                // label.
                btnJoin.setText("退出战队");
                btnJoin.setBackgroundResource(R.drawable.btn_red_large);
                btnJoin.setClickable(true);
                btnMember.setVisibility(View.GONE);
                dissolveBtn.setVisibility(View.GONE);
                editLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets a single join button whose label and clickability follow a fixed order: join forbidden,
     * then application pending, then apply, with the apply state overridden when the user already
     * has a team in this game.
     */
    private void initOtherGroupBtn(ResTeamInfoBean bean) {

        isLeader = false;
        btnJoin.setVisibility(View.VISIBLE);
        btnMember.setVisibility(View.GONE);
        dissolveBtn.setVisibility(View.GONE);
        editLayout.setVisibility(View.GONE);

        // Checked first, so a team closed to joining shows the forbidden label even when the
        // user's application is pending.
        if (bean.getIs_bool_sororities().equals("0")) {
            btnJoin.setText("禁止加入");
            btnJoin.setBackgroundResource(R.drawable.btn_red_large);
            btnJoin.setClickable(false);
        } else if (bean.getIs_joined() != null && bean.getIs_joined().equals("0")) {
            btnJoin.setText("审核中");
            btnJoin.setBackgroundResource(R.drawable.btn_yellow_large);
            btnJoin.setClickable(false);
        } else {
            btnJoin.setText("申请加入");
            btnJoin.setBackgroundResource(R.drawable.btn_yellow_large);
            btnJoin.setClickable(true);

            // 本游戏已加入战队
            if (gameModel.is_mine != null && gameModel.is_mine.equals("1")) {

                // 只能退出自己所在的战队
                if (bean.getInt_id().equals(gameModel.my_club_id)) {
                    // The user's own team: the same button becomes an active quit button.
                    btnJoin.setText("退出战队");
                    btnJoin.setBackgroundResource(R.drawable.btn_red_large);
                    btnJoin.setClickable(true);
                } else {
                    // The user already belongs to another team in this game, so applying is shown
                    // greyed and disabled.
                    btnJoin.setText("申请加入");
                    btnJoin.setBackgroundResource(R.drawable.bg_grey);
                    btnJoin.setClickable(false);
                }

            }


        }


    }

    /**
     * Resets the avatar area before each fill so a shorter list does not keep avatars or the
     * counter from a longer earlier one.
     */
    private void initMemberListView() {

        memberLayout.setVisibility(View.VISIBLE);
        for (int i = 1; i < 7; i++) {
            memberImageList.get(i - 1).setVisibility(View.INVISIBLE);
        }
        memberMore.setVisibility(View.GONE);
        memberMoreLayout.setVisibility(View.INVISIBLE);

    }

    /**
     * Example with 5 members: the leader goes in member1, fiveMemberLayout becomes visible (5 >
     * 4), there is no counter (5 < 7), and the loop runs i = 1..4, filling slots 0 to 3. With 10
     * members the counter shows "10", size is capped at 7, and all six slots are filled.
     */
    private void setMemberListView(List<ResTeamMemberListBean> listBean) {
        if (listBean != null && listBean.size() > 0) {
            initMemberListView();

            if (listBean.get(0) != null) {
                member1Layout.setVisibility(View.VISIBLE);
                String leaderUrl;
                if (listBean.get(0).getImg_url() != null && listBean.get(0).getImg_url().startsWith("http://")) {
                    leaderUrl = listBean.get(0).getImg_url();
                } else {
                    leaderUrl = "http://img.example" + listBean.get(0).getImg_url();
                }
                GlideUtil.loadRoundImage(getActivity(), leaderUrl, member1);

            }


            if (listBean.size() > 1) {

                // The second avatar row appears only when there are more than four members.
                fiveMemberLayout.setVisibility(listBean.size() <= 4 ? View.GONE : View.VISIBLE);

                // From seven members on, the counter shows the full member count, not only the
                // members left out.
                if (listBean.size() >= 7) {
                    memberMore.setText("" + listBean.size());
                    memberMore.setVisibility(View.VISIBLE);
                    memberMoreLayout.setVisibility(View.VISIBLE);
                }


                // The leader plus at most six slot avatars, so size never exceeds 7.
                int size = listBean.size() > 7 ? 7 : listBean.size();

                for (int i = 1; i < size; i++) {
                    ResTeamMemberListBean data = listBean.get(i);

                    String url;
                    if (data.getImg_url() != null && data.getImg_url().startsWith("http://")) {
                        url = data.getImg_url();
                    } else {
                        url = "http://img.example" + data.getImg_url();
                    }
                    memberImageList.get(i - 1).setVisibility(View.VISIBLE);
                    GlideUtil.loadRoundImage(getActivity(), url, memberImageList.get(i - 1));
                }
            }

        }
    }

    /**
     * Fills at most two history rows from the first two entries; the caller passes a non-empty
     * list.
     */
    private void initUserHistoryView(List<ResGameHistoryBean.DataBean> datalist) {

        if (datalist.size() >= 1) {
            history1.setVisibility(View.VISIBLE);
            ResGameHistoryBean.DataBean model = datalist.get(0);
            tv_game1_name.setText("");
            tv_game1_gain.setText(model.getScore());
            tv_left1_name.setText(model.getHome_club_user_name());
            tv_right1_name.setText(model.getAway_club_user_name());

            tv_game1_time.setText("第" + model.getRound() + "轮 " + model.getStart_date());
            // A home result of "0" marks the home (left) side as the loser and the away side as
            // the winner; any other value marks the reverse.
            if (model.getHome_club_user_result().equals("0")) {
                iv_left1_flag.setImageResource(R.drawable.flag_left_fail);
                iv_right1_flag.setImageResource(R.drawable.flag_right_success);
            } else {
                iv_left1_flag.setImageResource(R.drawable.flag_left_success);
                iv_right1_flag.setImageResource(R.drawable.flag_right_fail);

            }

        }

        if (datalist.size() >= 2) {
            history2.setVisibility(View.VISIBLE);
            ResGameHistoryBean.DataBean model = datalist.get(1);
            tv_game2_name.setText("");
            tv_game2_gain.setText(model.getScore());
            tv_left2_name.setText(model.getHome_club_user_name());
            tv_right2_name.setText(model.getAway_club_user_name());
            tv_game2_time.setText("第" + model.getRound() + "轮 " + model.getStart_date());
            if (model.getHome_club_user_result().equals("0")) {
                iv_left2_flag.setImageResource(R.drawable.flag_left_fail);
                iv_right2_flag.setImageResource(R.drawable.flag_right_success);
            } else {
                iv_left2_flag.setImageResource(R.drawable.flag_left_success);
                iv_right2_flag.setImageResource(R.drawable.flag_right_fail);

            }

        }
    }


    //*************************** onClick ********************************************//

    @Click
    void editBtn() {
        // Opens the team manager in update mode for this game.
        NewTeamManageActivity_.intent(this)
                .gameId("" + gameId)
                .isUpdate(true)
                .title("编辑战队")
                .start();
    }

    @Click(R.id.toHistory)
    void toHistory() {
        //open the team history activity
        HistoryScheduleActivity_.intent(this)
                .isMine(true)
                .isSolo(false)
                .clubId(team_clubId)
                .title("历史战绩")
                .start();
    }

    @Click({R.id.fiveMemberLayout, R.id.member1Layout})
    void toMemberList() {
        // Leaders open the list with request 30007, whose OK result reloads the members; other
        // members use 30012.
        if (isLeader) {
            CreatorMemberListActivity_.intent(this)
                    .isLeader(true)
                    .clubId(team_clubId)
                    .gameId(gameId)
                    .startForResult(30007);
        } else {
            CreatorMemberListActivity_.intent(this)
                    .clubId(team_clubId)
                    .gameId(gameId)
                    .startForResult(30012);
        }
    }


    /**
     * Acts on the button's current label, not on stored state: the apply label sends a join
     * request (203), the quit label asks for confirmation first, and any other label (forbidden,
     * pending) does nothing.
     */
    @Click
    void btnJoin() {
        if (btnJoin.getText().toString().equals("申请加入")) {
            if (!AndroidUtil.isNetworkConnected(getContext())) {
                toast(R.string.internet_error);
            } else {
                QueryClubBean model = new QueryClubBean();
                model.token = prefs.apptoken().get();
                model.device_id = prefs.device_id().get();
                model.club_id = "" + clubId;
                startProgressDialog(getActivity());
                Logger.d(model.toString());

                fc.getFinder(203).newApplyJoinTeam(model, this);
            }

        } else if (btnJoin.getText().toString().equals("退出战队")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.exitClub));

            // Once the season's join count has reached the maximum, the dialog warns that the user
            // cannot join any team again after quitting.
            if (gameModel.club_join_num >= gameModel.club_join_max_num) {
                builder.setMessage("此游戏本赛季退出战队后就不能再次加入任何战队,是否确定退出战队?");
            } else {
                builder.setMessage(getString(R.string.quitMsg));
            }
            builder.setPositiveButton(getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    quitTeam();
                }
            });
            builder.setNegativeButton(getString(R.string.dialog_no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.create().show();
        }

    }

    //退出战队
    private void quitTeam() {
        if (!AndroidUtil.isNetworkConnected(getContext())) {
            toast(R.string.internet_error);
        } else {
            QueryClubBean model = new QueryClubBean();
            model.token = prefs.apptoken().get();
            model.device_id = prefs.device_id().get();
            // With no clubId argument (0), falls back to the club id saved in preferences by the
            // 214 or captain 215 reply.
            model.club_id = clubId == 0 ? "" + String.valueOf(prefs.clubId().get()) : "" + clubId;
            startProgressDialog(getActivity());
            Logger.d(model.toString());
            fc.getFinder(208).newQuitTeam(model, this);
        }
    }


    @Click
    void btnMember() {
        // The cached entry under team_clubId must exist, since getIs_bool_sororities is called on
        // it directly. It is cached by the 214 handler and by the captain branch of 215.
        if (DataMemoryInstance.getInstance().getMyClubArray(team_clubId).getIs_bool_sororities().equals("1")) {

            InviteFriendActivity_.intent(this)
                    .myClubId(team_clubId)
                    .gameId(gameId)
                    .start();
        } else {
            toast("战队禁止加入，无法邀请成员。");
        }
    }

    @Click
    void dissolveBtn() {
        //解散战队

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.releaseTeam));

        // Once the season's create count has reached the maximum, the dialog warns that no new
        // team can be created after dissolving.
        if (gameModel.club_create_num >= gameModel.club_create_max_num) {
            builder.setMessage("此游戏本赛季解散战队后就不能再次创建任何战队,是否确定解散战队?");
        } else {
            builder.setMessage(getString(R.string.dissolveMsg));
        }

        builder.setPositiveButton(getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dissolveTeam();
            }
        });
        builder.setNegativeButton(getString(R.string.dialog_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    //解散战队
    private void dissolveTeam() {
        // Uses the preference club id, which the 214 reply and the captain branch of 215 store,
        // because only a captain sees this button.
        if (!AndroidUtil.isNetworkConnected(getActivity())) {
            toast(R.string.internet_error);
        } else {
            QueryClubBean model = new QueryClubBean();
            model.device_id = prefs.device_id().get();
            model.token = prefs.apptoken().get();
            model.club_id = "" + String.valueOf(prefs.clubId().get());
            startProgressDialog(getActivity());
            fc.getFinder(211).newDissolveTeam(model, this);
        }
    }
    //*************************** onClick ********************************************//


    //检查本游戏是否仍有战队
    public void checkTeamData() {
        QueryMyGameInfoBean bean = new QueryMyGameInfoBean();
        bean.token = prefs.apptoken().get();
        bean.device_id = prefs.device_id().get();
        bean.game_id = String.valueOf(gameId);
        bean.season_id = "1";

        fc.getFinder(212).newGetMyInfoByGame(bean, this);
    }


    @OnActivityResult(30012)
    void onMemberListReturn(int result, Intent data) {
    }

    /**
     * Reloads the members only when the leader's member screen reports a change with RESULT_OK.
     */
    @OnActivityResult(30007)
    void onMemberListResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            getTeamMembers(team_clubId);
        }
    }

    /**
     * Closes the progress dialog when the member-list request (206) finishes.
     */
    @Override
    public void onFragmentFinderFinishedCallBack(int type, Object obj) {

        switch (type) {
            case 206:
                stopProgressDialog();
                break;
        }
    }

    @Override
    public void onFragmentFindDataCallBack(int type, Object obj) {
        switch (type) {
            // A sent application switches the button to the disabled pending state at once, and
            // result 30004 tells the launching activity that an application was made.
            case 203:
                stopProgressDialog();
                toast("提交申请成功");
                btnJoin.setText("审核中");
                btnJoin.setBackgroundResource(R.drawable.btn_yellow_large);
                btnJoin.setClickable(false);
                getActivity().setResult(30004);
                break;

            case 212:
                JsonBaseModel<ResUserGameInfoBean> userInfo = (JsonBaseModel<ResUserGameInfoBean>) obj;
                // Records the loss of a team in preferences before the host swaps to its no-team
                // view.
                if (!userInfo.data.getIs_has_club()) {
                    prefs.hasClub().put(false);
                    ((MyTeamViewActivity) getActivity()).goNoTeamFrag();
                }

                break;

            case 214:
                JsonBaseModel<ResTeamInfoBean> myTeam = (JsonBaseModel<ResTeamInfoBean>) obj;

                // A reply without data or int_id means the user has no team for this game.
                if (myTeam.data != null && myTeam.data.getInt_id() != null) {
                    initMyTeamView(myTeam.data);
                    Logger.e(myTeam.data.toString());

                    // The parsed id becomes team_clubId, is cached for btnMember's invite check,
                    // and is saved in preferences for the quit and dissolve requests, then the
                    // member list is requested.
                    int myClub_id = Integer.parseInt(myTeam.data.getInt_id());
                    team_clubId = myClub_id;
                    DataMemoryInstance.getInstance().putMyClubArray(myClub_id, myTeam.data);

                    prefs.clubId().put(myClub_id);
                    getTeamMembers(myClub_id);

                } else {
                    prefs.hasClub().put(false);
                    ((MyTeamViewActivity) getActivity()).goNoTeamFrag();
                }


                break;

            // After quitting, the local game record is marked as having no team, saved, and both
            // cached game lists are reloaded from the dao so other screens see the change.
            case 208:
                stopProgressDialog();
                toast("成功退出战队");
                // 修改gameModel 数据
                gameModel.is_mine = "0";
                gameModel.my_club_id = "-1";// 没有所在战队id
                gameModel.is_captain = "0";// 非队长
                gameDao.updateGameModel(gameModel);
                DataMemoryInstance.getInstance().myGameList = gameDao.getMyGameList();
                DataMemoryInstance.getInstance().otherGameList = gameDao.getOtherGameList();
                btnJoin.setText("申请加入");
                // The reset apply button is grey and not clickable when the season's join count
                // has reached its maximum; otherwise it is active.
                btnJoin.setBackgroundResource(gameModel.club_join_num >= gameModel.club_join_max_num ? R.drawable.bg_grey : R.drawable.btn_yellow_large);
                btnJoin.setClickable(gameModel.club_join_num < gameModel.club_join_max_num ? true : false);

                // When the host has no tabs, result 30005 is set and the members are reloaded in
                // place; otherwise the host rebuilds its team view.
                if (((MyTeamViewActivity) getActivity()).isTabGone()) {
                    getActivity().setResult(30005);
                    startProgressDialog(getActivity());
                    getTeamMembers(team_clubId);

                } else {
                    ((MyTeamViewActivity) getActivity()).refreshGroupView();
                }
                break;
            // History is requested even when the member list is empty, so its reply still closes
            // the progress dialog.
            case 206:
                JsonBaseModelList<ResTeamMemberListBean> model = (JsonBaseModelList<ResTeamMemberListBean>) obj;
                if (model.data != null && model.data.size() > 0) {
                    setMemberListView(model.data);
                }
                getTeamHistory(team_clubId + "");
                break;
            // Dissolving clears the local game record in the same way as quitting; a host without
            // tabs then returns result 30006 and closes.
            case 211:
                stopProgressDialog();
                gameModel.is_mine = "0";
                gameModel.my_club_id = "-1";// 没有所在战队id
                gameModel.is_captain = "0";// 非队长
                gameDao.updateGameModel(gameModel);
                DataMemoryInstance.getInstance().myGameList = gameDao.getMyGameList();
                DataMemoryInstance.getInstance().otherGameList = gameDao.getOtherGameList();

                if (((MyTeamViewActivity) getActivity()).isTabGone()) {
                    getActivity().setResult(30006);
                    getActivity().finish();
                } else {
                    ((MyTeamViewActivity) getActivity()).refreshGroupView();
                }
                break;


            // Roles "1" and "2" get the member view; only a captain's team is cached and saved as
            // the preference club id, which btnMember and dissolveTeam depend on. The members are
            // requested for every role.
            case 215:
                JsonBaseModel<ResTeamInfoBean> teamModel = (JsonBaseModel<ResTeamInfoBean>) obj;
                int club_id = Integer.parseInt(teamModel.data.getInt_id());
                Logger.e(teamModel.data.toString());
                team_clubId = club_id;
                if (teamModel.data.getIs_captain().equals("1") || teamModel.data.getIs_captain().equals("2")) {
                    initMyTeamView(teamModel.data);
                    if (teamModel.data.getIs_captain().equals("1")) {
                        DataMemoryInstance.getInstance().putMyClubArray(club_id, teamModel.data);
                        prefs.clubId().put(club_id);
                    }

                } else if (teamModel.data.getIs_captain().equals("0")) {
                    initTeamView(teamModel.data);
                }

                getTeamMembers(club_id);
                break;

            case 216:

                stopProgressDialog();
                JsonBaseModel<ResGameHistoryBean> historyBean = (JsonBaseModel<ResGameHistoryBean>) obj;
                // A missing or empty history hides both rows and shows the placeholder.
                if (historyBean.data == null || historyBean.data.getData() == null || historyBean.data.getData().size() <= 0) {
                    history1.setVisibility(View.GONE);
                    history2.setVisibility(View.GONE);
                    noHistory.setVisibility(View.VISIBLE);

                } else {
                    noHistory.setVisibility(View.GONE);
                    initUserHistoryView(historyBean.data.getData());
                }
                break;
        }
    }

    /**
     * Its 206 reply fills the avatars and then requests the history, so members are always loaded
     * before history.
     */
    private void getTeamMembers(int club_id) {
        PostClubId postClubId = new PostClubId();
        postClubId.club_id = club_id;
        fc.getFinder(206).newGetMemberList(postClubId, this);
    }

    /**
     * Each failure closes the progress dialog and shows the server's info text when there is one;
     * some codes also send the user to another screen.
     */
    @Override
    public void onFragmentFailedCallBack(int type, Object obj) {
        switch (type) {
            case 203:
                JsonBaseModel baseModel = (JsonBaseModel) obj;
                stopProgressDialog();
                // Code "300006" opens profile registration and "200001" opens login; the login
                // result (30008) reloads the team through onLoginResult.
                if (baseModel.code != null && baseModel.code.equals("300006")) {
                    RegistInfoActivity_.intent(getActivity()).startForResult(601);
                } else if (baseModel.code != null && baseModel.code.equals("200001")) {
                    LoginActivity_.intent(getActivity()).startForResult(30008);
                } else {
                    toast(baseModel.info != null ? baseModel.info : "");
                }

                break;
            case 206:
                JsonBaseModelList modelList = (JsonBaseModelList) obj;
                stopProgressDialog();
                if (modelList.info != null && !modelList.info.isEmpty())
                    toast(modelList.info);
                break;
            case 214:
                JsonBaseModel teamInfo = (JsonBaseModel) obj;
                stopProgressDialog();
                if (teamInfo.info != null && !teamInfo.info.isEmpty())
                    toast(teamInfo.info);

                // Code "200001" on the own-team request sends the user to login.
                if (teamInfo.code != null && teamInfo.code.equals("200001")) {
                    LoginActivity_.intent(getActivity()).startForResult(30209);
                }

                break;
            case 208:
            case 211:
                JsonBaseModel quitModel = (JsonBaseModel) obj;
                stopProgressDialog();
                if (quitModel.info != null && !quitModel.info.isEmpty())
                    toast(quitModel.info);
                // A failed quit or dissolve with code "200001" opens login without waiting for a
                // result.
                if (quitModel.code != null && quitModel.code.equals("200001")) {
                    LoginActivity_.intent(getActivity()).start();
                }
                break;
            case 213:
            case 215:
            case 216:
                JsonBaseModel model = (JsonBaseModel) obj;
                stopProgressDialog();
                if (model.info != null && !model.info.isEmpty())
                    toast(model.info);


                break;
        }
    }

    /**
     * After a successful login, re-reads the game record and requests the team by clubId again, so
     * the join button reflects the logged-in user.
     */
    @OnActivityResult(30008)
    void onLoginResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            gameModel = gameDao.queryModel(gameId);
            getClubInfo();
        }
    }
}
