/*
 * Shows one player's solo league standing for a game and the first two entries of their match
 * history. afterViews sends one of two standing requests depending on isMine. One is the current
 * user's, sent with the stored token and device id under key 212. The other is another user's,
 * looked up by userId under key 213. Either success fills the header and then chains a history
 * request under key 217, which is the only success path that closes the progress dialog. A 212
 * failure with code "200001" opens login, and the login result tells the host activity to reload
 * or go back.
 */
package com.evbemex.aoe.ui.fragment.team;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.bean.ResGameHistoryBean;
import com.evbemex.aoe.model.json.bean.ResUserGameInfoBean;
import com.evbemex.aoe.model.post.bean.PostUserHistoryBean;
import com.evbemex.aoe.model.post.bean.QueryMyGameInfoBean;
import com.evbemex.aoe.model.post.bean.QueryUserGameInfoBean;
import com.evbemex.aoe.ui.activity.LoginActivity_;
import com.evbemex.aoe.ui.activity.compet.HistoryScheduleActivity_;
import com.evbemex.aoe.ui.activity.team.MyTeamViewActivity;
import com.evbemex.aoe.ui.fragment.BaseFragment;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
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
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.fragment_my_solo_team)
public class SoloTeamFragment extends BaseFragment {

    @ViewById
    CustomFontTextView tv_solo_clubName;
    @ViewById
    CustomFontTextView tv_win_count;
    @ViewById
    CustomFontTextView tv_lose_count;
    @ViewById
    CustomFontTextView tv_rate;
    @ViewById
    CustomFontTextView tv_rank;
    @ViewById
    CustomFontTextView tv_score_count;//总积分
    @ViewById
    CustomFontTextView tv_game1_name;//可为空
    @ViewById
    CustomFontTextView tv_game2_name;//可为空
    @ViewById
    CustomFontTextView tv_game1_gain;//可为空
    @ViewById
    CustomFontTextView tv_game2_gain;//可为空
    @ViewById
    CustomFontTextView tv_left1_name;
    @ViewById
    CustomFontTextView tv_right1_name;
    @ViewById
    CustomFontTextView tv_left2_name;//可为空
    @ViewById
    CustomFontTextView tv_right2_name;//可为空
    @ViewById
    CustomFontTextView tv_game1_time;
    @ViewById
    CustomFontTextView tv_game2_time;//可为空

    @ViewById
    ImageView soloClubIcon;
    @ViewById
    ImageView iv_left1_flag;
    @ViewById
    ImageView iv_left2_flag;
    @ViewById
    ImageView iv_right1_flag;
    @ViewById
    ImageView iv_right2_flag;

    /**
     * First and second history rows; each becomes visible only when the list has an entry for it.
     */
    @ViewById
    LinearLayout history1;
    @ViewById
    LinearLayout history2;

    @ViewById
    FrameLayout noHistory;
    @Pref
    Prefs_ prefs;
    @Bean
    FinderController fc;

    /**
     * Sent as game_id in every request and passed on to the history screen.
     */
    @FragmentArg
    int gameId;

    /**
     * For another user's page this is the id that gets queried; after either standing response it
     * is overwritten with the id from that response, so toHistory always uses the player whose
     * data is shown.
     */
    @FragmentArg
    int userId;

    /**
     * Chooses between the token-based query for the current user and the public query by userId.
     */
    @FragmentArg
    boolean isMine;

    /**
     * Runs once the views are bound and sends only the first request; every later request is
     * chained from the callbacks.
     */
    @AfterViews
    void afterViews() {
        if (isMine) {
            initMyData();
        } else {
            initUserData();
        }

    }

    //启动接口查询用户联赛积分榜信息
    private void initUserData() {
        QueryUserGameInfoBean bean = new QueryUserGameInfoBean();
        bean.user_id = userId + "";
        // Season is fixed to "1" in all three requests.
        bean.season_id = "1";
        bean.game_id = gameId + "";
        startProgressDialog(getActivity());
        // The reply arrives in onFragmentFindDataCallBack or onFragmentFailedCallBack, whose
        // switches use the same number 213.
        fc.getFinder(213).newGetUserInfoByGame(bean, this);
    }

    //启动接口查询我的联赛积分榜信息
    private void initMyData() {
        QueryMyGameInfoBean bean = new QueryMyGameInfoBean();
        // Both values come from stored preferences; a missing login surfaces as the "200001"
        // failure handled under key 212.
        bean.token = prefs.apptoken().get();
        bean.device_id = prefs.device_id().get();
        bean.game_id = String.valueOf(gameId);
        bean.season_id = "1";
        startProgressDialog(getActivity());
        fc.getFinder(212).newGetMyInfoByGame(bean, this);
    }

    //填充俱乐部信息
    private void initSoloView(ResUserGameInfoBean bean) {
        String picUrl;
        if (bean.getImg_url() != null && bean.getImg_url().startsWith("http://")) {
            picUrl = bean.getImg_url();
        } else {
            picUrl = "http://img.example" + bean.getImg_url();
        }
        GlideUtil.loadRoundImage(getActivity(), picUrl, soloClubIcon);
        // A null or empty name shows the placeholder text instead.
        tv_solo_clubName.setText(bean.getName() == null || bean.getName().isEmpty() ? "暂无昵称" : bean.getName());
        tv_win_count.setText(bean.getWin_count() + "");
        tv_lose_count.setText(bean.getLose_count() + "");
        tv_rate.setText(bean.getWin_rate());
        tv_rank.setText(bean.rank);
        tv_score_count.setText("积分：" + bean.getTotal_point());
    }

    //查询个人历史记录
    private void getUserHistory(String userId) {
        PostUserHistoryBean userHistoryBean = new PostUserHistoryBean();
        userHistoryBean.season_id = "1";
        userHistoryBean.user_id = userId;
        // The id string is built from an int plus "", so it parses back without error; storing it
        // keeps toHistory in step with the displayed player.
        this.userId = Integer.parseInt(userId);
        userHistoryBean.page = "1";
        userHistoryBean.page_size = "2";
        userHistoryBean.game_id = gameId + "";
        fc.getFinder(217).newGetUserHistoryGameList(userHistoryBean, this);
    }

    //填充历史信息
    private void initUserHistoryView(List<ResGameHistoryBean.DataBean> datalist) {

        if (datalist.size() >= 1) {
            history1.setVisibility(View.VISIBLE);
            ResGameHistoryBean.DataBean model = datalist.get(0);
            tv_game1_name.setText("");
            tv_game1_gain.setText(model.getScore());
            tv_left1_name.setText(model.getHome_club_user_name());
            tv_right1_name.setText(model.getAway_club_user_name());
            // For round 3 this shows "第3轮 " followed by the start date.
            tv_game1_time.setText("第" + model.getRound() + "轮 " + model.getStart_date());
            // A home result of "0" draws the home flag as a loss and the away flag as a win; any
            // other value draws the reverse.
            if (model.getHome_club_user_result().equals("0")) {     //客队胜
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
            if (model.getHome_club_user_result().equals("0")) {     //客队胜
                iv_left2_flag.setImageResource(R.drawable.flag_left_fail);
                iv_right2_flag.setImageResource(R.drawable.flag_right_success);
            } else {
                iv_left2_flag.setImageResource(R.drawable.flag_left_success);
                iv_right2_flag.setImageResource(R.drawable.flag_right_fail);
            }
        }

    }

    /**
     * Opens the history screen with isMine and isSolo always true, plus the current gameId and the
     * userId stored by getUserHistory.
     */
    @Click(R.id.ll_history_game_layout)
    void toHistory() {
        HistoryScheduleActivity_.intent(this).isMine(true).isSolo(true).gameId(gameId).userId(userId).title("历史战绩").start();
    }

    @Override
    public void onFragmentFindDataCallBack(int key, Object response) {

        switch (key) {
            case 212:
                final JsonBaseModel<ResUserGameInfoBean> model = (JsonBaseModel<ResUserGameInfoBean>) response;
                // Only the current user's response records whether they belong to a club.
                if (model.data.getIs_has_club()) {
                    prefs.hasClub().put(true);
                } else {
                    prefs.hasClub().put(false);
                }
                initSoloView(model.data);
                // History is requested for the id returned in the response, not for the userId
                // argument.
                getUserHistory(model.data.getInt_id() + "");
                break;
            case 213:    //获取User
                final JsonBaseModel<ResUserGameInfoBean> userModel = (JsonBaseModel<ResUserGameInfoBean>) response;
                initSoloView(userModel.data);
                getUserHistory(userModel.data.getInt_id() + "");
                break;
            case 217://获取历史记录
                // The dialog opened in initMyData or initUserData stays up through the chained
                // history request and is closed here.
                stopProgressDialog();
                final JsonBaseModel<ResGameHistoryBean> historyBean = (JsonBaseModel<ResGameHistoryBean>) response;
                // A null payload, a null list or an empty list hides both rows and shows the
                // empty-history view.
                if (historyBean.data != null && historyBean.data.getData() != null && historyBean.data.getData().size() > 0) {
                    noHistory.setVisibility(View.GONE);
                    initUserHistoryView(historyBean.data.getData());
                } else {
                    history1.setVisibility(View.GONE);
                    history2.setVisibility(View.GONE);
                    noHistory.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    @Override
    public void onFragmentFailedCallBack(int key, Object response) {
        // Casts before the switch, so every key is expected to carry a JsonBaseModel; keys not
        // listed are ignored.
        final JsonBaseModel model = (JsonBaseModel) response;
        switch (key) {
            case 212:
                stopProgressDialog();
                if (model.info != null) {
                    toast(model.info);
                }
                if (model.code != null && model.code.equals("200001")) {
                    // The login result returns through onLoginResult under request code 30109.
                    LoginActivity_.intent(this).startForResult(30109);
                }  //未登录的情况
                break;
            // History and other-user failures only close the dialog and show the message.
            case 217:
            case 213:
                stopProgressDialog();
                if (model.info != null) {
                    toast(model.info);
                }
                break;
        }

    }

    /**
     * Needs the host activity to be a MyTeamViewActivity; OK reloads the solo view, cancel runs
     * the title back action, and any other result code does nothing.
     */
    @OnActivityResult(30109)
    void onLoginResult(int ResultCode, Intent data) {
        if (ResultCode == Activity.RESULT_OK) {
            //登陆成功后的回调
            ((MyTeamViewActivity) getActivity()).goSoloFrag();
        } else if (ResultCode == Activity.RESULT_CANCELED) {
            ((MyTeamViewActivity) getActivity()).titleLeftClick();
        }
    }


}
