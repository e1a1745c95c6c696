/*
 * Shows one chosen club's profile and lets the user apply to join it. The profile covers the
 * club's icon, name and record, a strip of member avatars, its next match and its past results.
 * afterViews reads the club from DataMemoryInstance, fills the header, then sends the member
 * request and the recent-schedule request through FinderController. Replies come back to
 * onFindDataCallBack or onFailedCallBack under the same number that was passed to getFinder. The
 * recent and history requests share one number and are told apart only by isRecent, so the history
 * request is sent only after the recent one has answered or failed. Joining runs as a chain: login
 * check, profile check, membership check, then the join request.
 */
package com.evbemex.aoe.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.AnotherBaseModel;
import com.evbemex.aoe.model.json.JsonBaseModel;
import com.evbemex.aoe.model.json.JsonClubData;
import com.evbemex.aoe.model.json.JsonMemberData;
import com.evbemex.aoe.model.json.JsonSaishiData;
import com.evbemex.aoe.model.json.JsonSaishiModel;
import com.evbemex.aoe.model.post.PostGetClubCompetitionModel;
import com.evbemex.aoe.model.post.PostGetOtherClubUsersModel;
import com.evbemex.aoe.model.post.PostJoinClubModel;
import com.evbemex.aoe.model.post.PostTokenIdModel;
import com.evbemex.aoe.ui.activity.compet.HistoryScheduleActivity_;
import com.evbemex.aoe.ui.activity.compet.RecentScheduleActivity_;
import com.evbemex.aoe.ui.view.roundView.RoundImageView;
import com.evbemex.aoe.ui.widget.CustomFontButton;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.Prefs_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_club_home)
public class ClubHomeActivity extends BaseActivity implements FinderCallBack{
    @Bean
    FinderController fc;

    /**
     * Read from DataMemoryInstance once in afterViews. Every request method reads its id without a
     * null check, so a club must be chosen before this screen starts.
     */
    private JsonClubData clubData;
    /**
     * The entry on the fetched member page whose auth equals 1. It is drawn in the separate
     * member1 slot rather than in memberImageList.
     */
    private JsonMemberData leaderData;

    @Pref
    Prefs_ prefs;
    @ViewById
    RoundImageView clubIcon;
    @ViewById
    CustomFontTextView clubName;
    @ViewById
    LinearLayout historyLayout;
    @ViewById
    LinearLayout jqscLayout;
    /**
     * 头像
     */
    @ViewsById({R.id.member2, R.id.member3, R.id.member4, R.id.member5,
            R.id.member6, R.id.member7})
    List<RoundImageView> memberImageList;
    /**
     * 头像栏
     */
    @ViewById
    LinearLayout memberLayout;
    /**
     * Leader avatar slot; member2 to member7 are also reached by index through memberImageList,
     * where index 0 is member2.
     */
    @ViewById
    RoundImageView member1;
    @ViewById
    RoundImageView member2;
    @ViewById
    RoundImageView member3;
    @ViewById
    RoundImageView member4;
    @ViewById
    RoundImageView member5;
    @ViewById
    RoundImageView member6;
    @ViewById
    RoundImageView member7;
    @ViewById
    RelativeLayout member1Layout;
    @ViewById
    LinearLayout fiveMemberLayout;
    /**
     * Receives the total member count only when the server reports more than seven members.
     */
    @ViewById
    CustomFontTextView memberMore;
    @ViewById
    CustomFontTextView noMemberText;
    @ViewById
    CustomFontButton applyBtn;
    @ViewById
    CustomFontTextView noText1;
    @ViewById
    CustomFontTextView noText2;
    @ViewById
    RoundImageView jqscClub1Icon;
    @ViewById
    RoundImageView jqscClub2Icon;
    @ViewById
    CustomFontTextView jqscClub1Name;
    @ViewById
    CustomFontTextView jqscClub2Name;
    @ViewById
    CustomFontTextView jqscIndexLayout;
    @ViewById
    CustomFontTextView scText;
    @ViewById
    CustomFontTextView fcText;
    @ViewById
    CustomFontTextView pmText;
    @ViewById
    CustomFontTextView slText;
    @ViewById
    CustomFontTextView lsjlIndexLayout;
    @ViewById
    CustomFontTextView recentName;

    private LayoutInflater inflater;

    private List<JsonMemberData> memberDatas = new ArrayList<>();//成员数据
    /**
     * Total member count reported by the server, not the size of the page of seven that was
     * fetched.
     */
    private int totalRows = 0;
    /**
     * Tells the shared type-27 callback which list to fill. It is set true just before the recent
     * request and false just before the history request, which works because the two requests are
     * chained and never run at once.
     */
    private boolean isRecent = false;
    private List<JsonSaishiData> recentDatas = new ArrayList<>();//最近赛程
    private List<JsonSaishiData> historyDatas = new ArrayList<>();//历史战绩

    @ViewById
    ImageView appointBtn;

    @AfterViews
    void afterViews() {
        // Must run before the request calls below, which read clubData.getId().
        clubData = DataMemoryInstance.getInstance().getChooseClubData();
        inflater = LayoutInflater.from(this);
        refreshClubUI();
        getClubMemberByID();//获取成员
        // History is not requested here; the type-27 handlers request it once this reply arrives,
        // so isRecent never has to cover two requests in flight.
        getRecentCompetition();//获取近期赛程
    }

    void refreshClubUI() {
        // With no chosen club the header keeps its layout defaults.
        if (clubData != null) {
            // The stored picture is a path, joined here to the API host.
            String img = "http://api.example/"+clubData.getPic();
            Glide.with(this).load(img).placeholder(R.drawable.default_club_list).into(clubIcon);
            String club = clubData.getName() != null ? clubData.getName() : "";
            clubName.setText(club);
            scText.setText(clubData.getWin_number() + "");
            // Losses are derived as games minus wins, e.g. 9 games and 7 wins show 2.
            fcText.setText((clubData.getGame_number()-clubData.getWin_number())+"");
            String shenglv;
            // Zero games would divide by zero below, so the rate is fixed at 0% instead.
            if(clubData.getGame_number() == 0)
                shenglv = "胜率：0%";
            else {
                // Integer division truncates: 7 wins of 9 games gives 700 / 9 = 77, shown as
                // 胜率：77%.
                int sl = clubData.getWin_number()*100/clubData.getGame_number();
                shenglv = "胜率："+sl+"%";
            }
            // A null rank shows the fixed no-rank text instead of a number.
            pmText.setText(clubData.getRank() != null ? "排名："+clubData.getRank() : "暂无排名");
            slText.setText(shenglv);
        }
    }

    private void getClubMemberByID() {
        // Without a network only a toast is shown and no request is sent, so the avatar strip
        // keeps its layout defaults.
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
        } else {
            PostGetOtherClubUsersModel model = new PostGetOtherClubUsersModel();
            model.clubId = String.valueOf(clubData.getId());
            model.page = "1";
            // Seven per page matches the leader slot plus the six memberImageList slots.
            model.page_size = "7";
            // Both callbacks close this dialog for type 23.
            startProgressDialog(this);
            Logger.i(model.getUrl());
            fc.getFinder(23).getOtherClubMembers(model, this);
        }
    }

    /**
     * 近期赛程
     */
    private void getRecentCompetition() {
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
        } else {
            PostGetClubCompetitionModel model = new PostGetClubCompetitionModel();
            model.club_id = String.valueOf(clubData.getId());
            model.page = "1";
            model.page_size = "2";
            // The type value, 1 here and 2 in getHistoryCompetition, is with isRecent the only
            // difference between the two requests.
            model.type = "1";
            Logger.i(new Gson().toJson(model));
            // Set before sending so the reply is appended to recentDatas.
            isRecent = true;
            fc.getFinder(27).getClubCompetition(model, this);
        }
    }

    /**
     * 历史战绩
     */
    private void getHistoryCompetition() {
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
        } else {
            PostGetClubCompetitionModel model = new PostGetClubCompetitionModel();
            model.club_id = String.valueOf(clubData.getId());
            model.page = "1";
            model.page_size = "2";
            model.type = "2";
            // Set before sending so the next type-27 reply is appended to historyDatas.
            isRecent = false;
            Logger.i(new Gson().toJson(model));
            fc.getFinder(27).getClubCompetition(model, this);
        }
    }

    @Click
    void back() {
        finish();
    }


    // 更多
    @Click
    void memberMore() {
        // The id is stored as a string in DataMemoryInstance before the member list starts; all
        // three member entry points repeat this same pair of steps.
        DataMemoryInstance.getInstance().setChooseClubId(clubData.getId()+"");
        MemberListActivity_.intent(this).isOtherClub(true).start();
    }

    @Click
    void memberCountLayout() {//成员列表
        DataMemoryInstance.getInstance().setChooseClubId(clubData.getId()+"");
        MemberListActivity_.intent(this).isOtherClub(true).start();
    }


    @Click
    void jqscIndexLayout() {	//近期赛程
        // The schedule screen gets the id as a string, while the history screen below gets the raw
        // id value.
        RecentScheduleActivity_.intent(this).clubId(String.valueOf(clubData.getId())).title("近期赛程").isMine(false).start();
    }

    @Click
    void lsjlIndexLayout() {    //历史战绩
        HistoryScheduleActivity_.intent(this).title("历史战绩").clubId(clubData.getId()).isMine(true).start();
    }

    /**
     * Returning from the profile form with RESULT_OK re-runs applyBtn, which then passes the
     * profile check and goes on to the membership query.
     */
    @OnActivityResult(601)
    void onRegistResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            applyBtn();
        }
    }

    @Click
    void applyBtn() {
        // A missing token or a missing user id both count as logged out; the login result returns
        // through onLoginResult under request code 501.
        if (prefs.apptoken().get().equals("") || prefs.userId().get().equals("")) {//没有登录，显示登录页面
            LoginActivity_.intent(this).startForResult(501);
        } else {
            if (!AndroidUtil.isNetworkConnected(this)) {
                toast(R.string.internet_error);
            } else {
                // haveinfo of 0 sends the user to the profile form first; request code 601 routes
                // back through onRegistResult.
                if(prefs.haveinfo().get() == 0){//信息未完善，先去注册完善信息
                    RegistInfoActivity_.intent(this).startForResult(601);
                }else {

                    PostTokenIdModel model = new PostTokenIdModel();
                    model.apptoken = prefs.apptoken().get();
                    model.device_id = prefs.device_id().get();
                    // The dialog stays open through the type-15 check and, when the user has no
                    // club, through the join request. Case 15 closes it when the user already has
                    // a club or the reply has no data; case 10 or onFailedCallBack closes it after
                    // the join reply.
                    startProgressDialog(this);
                    fc.getFinder(15).isJoined(model, this);
                }
            }
        }
    }

    @OnActivityResult(501)
    void onLoginResult(int resultCode, Intent data) {
        // A successful login restarts applyBtn, so the join flow continues without a second tap.
        if (resultCode == RESULT_OK) {
            applyBtn();
        }
    }

    @Click
    void appointBtn() {
    }


    @Click
    void memberLayout() {    //成员列表
        DataMemoryInstance.getInstance().setChooseClubId(clubData.getId()+"");
        MemberListActivity_.intent(this).isOtherClub(true).start();
    }

    /**
     * 成员,右5个
     */
    private void refreshMember() {

        // With no leader and no members the strip is removed, while the empty-state text is only
        // made invisible and so still takes its space.
        if (leaderData == null && memberDatas.isEmpty()) {
            memberLayout.setVisibility(View.GONE);
            noMemberText.setVisibility(View.INVISIBLE);
        } else {
            noMemberText.setVisibility(View.GONE);
            memberLayout.setVisibility(View.VISIBLE);
            if (leaderData != null) {
                member1Layout.setVisibility(View.VISIBLE);
                String headimg;
                if (leaderData.getAvatar() == null || leaderData.getAvatar().contains("http://")) {
                    headimg = leaderData.getAvatar();
                    Glide.with(this).load(headimg).placeholder(R.drawable.default_user_head).into(member1);

                } else {
                    headimg = "http://api.example/" + leaderData.getAvatar();
                    Glide.with(this).load(headimg).placeholder(R.drawable.default_user_head).into(member1);
                }
            }

            if (!memberDatas.isEmpty()) {
                fiveMemberLayout.setVisibility(memberDatas.size() > 3 ? View.VISIBLE : View.GONE);//小于等于3人的时候，隐藏右边5个成员占位图
                //有成员就显示
                if (totalRows > 7) {//判断成员数量，大于7就显示成员总数
                    // e.g. 12 members in total show 12; at seven or fewer the text keeps its
                    // layout value.
                    memberMore.setText(totalRows + "");
                }
                String headimg;
                // Six slots; a page without the leader holds a seventh member for the list.
                for (int i = 0; i < memberDatas.size() && i < memberImageList.size(); i++) {
                    JsonMemberData data = memberDatas.get(i);
                    if (data.getAvatar() == null || data.getAvatar().contains("http://")) {
                        headimg = data.getAvatar();
                    } else {
                        headimg = "http://api.example/" + data.getAvatar();
                    }
                    // Only slots that receive data are made visible; the remaining slots keep
                    // whatever visibility the layout gives them.
                    memberImageList.get(i).setVisibility(View.VISIBLE);
                    Glide.with(this).load(headimg).placeholder(R.drawable.default_user_head).into(memberImageList.get(i));
                }
            }

        }
    }

    /**
     * 近期赛程
     */
    private void refreshRecent() {
        // An empty list and a null first entry end in the same empty-state text.
        if (recentDatas.isEmpty()) {
            jqscLayout.setVisibility(View.GONE);
            noText1.setVisibility(View.VISIBLE);
            noText1.setText("暂无近期赛程");
        } else {
            jqscLayout.setVisibility(View.VISIBLE);
            noText1.setVisibility(View.GONE);
            // Only the first entry is drawn, even though the request asks for two.
            if(recentDatas.get(0) != null){
                JsonSaishiData data = recentDatas.get(0);
                String name = data.getCompetition_name() != null ? data.getCompetition_name() : "";
                recentName.setText(name);
                String headimg1 = "http://api.example/"+data.getTeama_pic();
                String headimg2 = "http://api.example/"+data.getTeamb_pic();
                Glide.with(this).load(headimg1).placeholder(R.drawable.default_load_img).into(jqscClub1Icon);
                Glide.with(this).load(headimg2).placeholder(R.drawable.default_load_img).into(jqscClub2Icon);
                String clubname1 = data.getTeama_name() != null ? data.getTeama_name() : "";
                String clubname2 = data.getTeamb_name() != null ? data.getTeamb_name() : "";
                jqscClub1Name.setText(clubname1);
                jqscClub2Name.setText(clubname2);

                // Hidden whenever a recent match is drawn.
                appointBtn.setVisibility(View.GONE);
            }else {
                jqscLayout.setVisibility(View.GONE);
                noText1.setVisibility(View.VISIBLE);
                noText1.setText("暂无近期赛程");
            }

        }
    }

    /**
     * 历史战绩
     */
    private void refreshHistory() {
        // With no history rows the placeholder text replaces the list.
        if(historyDatas.isEmpty()){
            noText2.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.GONE);
        }else {
            historyLayout.setVisibility(View.VISIBLE);
            noText2.setVisibility(View.GONE);
            // Each entry is inflated into its own row and appended; rows already in historyLayout
            // are not removed first.
            for (int i=0;i<historyDatas.size();i++){
                View view = inflater.inflate(R.layout.item_history_saicheng, null);
                CustomFontTextView name = (CustomFontTextView) view.findViewById(R.id.name);
                CustomFontTextView club1Name = (CustomFontTextView) view.findViewById(R.id.club1Name);
                CustomFontTextView club2Name = (CustomFontTextView) view.findViewById(R.id.club2Name);
                ImageView flag = (ImageView) view.findViewById(R.id.flag);
                ImageView cusflag = (ImageView) view.findViewById(R.id.cusflag);

                JsonSaishiData data = historyDatas.get(i);
                String competName = data.getCompetition_name() != null ? data.getCompetition_name() : "";
                name.setText(competName);
                String cname1 = data.getTeama_name() != null ? data.getTeama_name() : "";
                String cname2 = data.getTeamb_name() != null ? data.getTeamb_name() : "";
                club1Name.setText(cname1);
                club2Name.setText(cname2);

                // round_result 1 marks team A as the winner and 2 marks team B; any other value
                // leaves both flags at the row layout's default images.
                if(data.getRound_result() == 1){//胜利
                    flag.setImageResource(R.drawable.flag_left_success);
                    cusflag.setImageResource(R.drawable.flag_right_fail);
                }else if(data.getRound_result() == 2){
                    flag.setImageResource(R.drawable.flag_left_fail);
                    cusflag.setImageResource(R.drawable.flag_right_success);
                }

                historyLayout.addView(view);
            }

        }

    }


    /**
     * Dispatches on the number given to getFinder: 10 is the join reply, 15 the membership check,
     * 23 the member page and 27 a schedule or history page.
     */
    @Override
    public void onFindDataCallBack(int type, Object obj) {
        switch (type) {
            case 10:
                stopProgressDialog();
                JsonBaseModel baseModel = (JsonBaseModel) obj;
                // After any join reply the button stops reacting, whatever the message says.
                applyBtn.setClickable(false);
                if (baseModel.getInfo() != null) {
                    toast(baseModel.getInfo());
                } else {
                    toast("申请成功，等待战队队长同意");
                }
                break;
            case 15:
                JsonBaseModel jsonBaseModel = (JsonBaseModel) obj;
                // A null data part means the check gave no answer; its info text or a fallback
                // message is shown instead.
                if (jsonBaseModel.getData() != null) {
                    int isjoined = jsonBaseModel.getData().getIsJoined();
                    // 0 means the user belongs to no club, so the join request for this club is
                    // sent right away while the dialog is still open.
                    if (isjoined == 0) {
                        if (!AndroidUtil.isNetworkConnected(this)) {
                            toast(R.string.internet_error);
                        } else {
                            PostJoinClubModel model = new PostJoinClubModel();
                            model.apptoken = prefs.apptoken().get();
                            model.device_id = prefs.device_id().get();
                            model.clubId = String.valueOf(clubData.getId());
                            Gson gson = new Gson();
                            String json = gson.toJson(model);
                            Logger.i("加入战队---" + json);
                            fc.getFinder(10).joinClub(model, this);
                        }
                    } else {
                        stopProgressDialog();
                        // The club named in the message comes from prefs, not from this screen's
                        // club.
                        toast("您已加入" + prefs.clubName().get() + "战队，不能加入其他战队");
                        return;
                    }
                } else {
                    stopProgressDialog();
                    toast(jsonBaseModel.getInfo() != null ? jsonBaseModel.getInfo() : "获取信息失败");
                }
                break;
            case 23:
                stopProgressDialog();
                AnotherBaseModel model = (AnotherBaseModel) obj;
                if (model.getData() != null && model.getData().getList() != null) {
                    // Kept for the count label; it can exceed the seven entries on this page.
                    totalRows = model.getData().getTotalRows();
                    List<JsonMemberData> datas = model.getData().getList();
                    // Splits the page: an entry with auth 1 becomes leaderData, and a later such
                    // entry would replace an earlier one. All other entries are appended to
                    // memberDatas.
                    for (JsonMemberData user : datas) {
                        Logger.i("user-----------------------" + datas.toString());
                        if (user.getAuth() == 1) {
                            leaderData = user;
                            Logger.i("leader is not null");
                        } else {
                            memberDatas.add(user);
                        }
                    }
                    // Runs only when the reply carries a list; a reply without one leaves the
                    // strip untouched.
                    refreshMember();
                }
                break;
            case 27:
                JsonSaishiModel saishiModel = (JsonSaishiModel) obj;
                if (saishiModel.getData() != null && saishiModel.getData().getList() != null) {
                    List<JsonSaishiData> saishiDatas = saishiModel.getData().getList();
                    if(!saishiDatas.isEmpty()){
                        //解析赛程数据
                        for (JsonSaishiData data : saishiDatas) {
                            // Entries without a team A name are dropped, so a non-empty reply can
                            // still leave the list empty and show the empty-state text.
                            if (data.getTeama_name() != null) {
                                //最近赛程
                                if(isRecent)
                                    recentDatas.add(data);
                                else
                                    historyDatas.add(data);
                            }
                        }

                        // The recent branch chains the history request, which flips isRecent to
                        // false so the next type-27 reply fills historyDatas.
                        if(isRecent){
                            refreshRecent();
                            getHistoryCompetition();//最近赛程后查询历史战绩
                        }else
                            refreshHistory();
                    }else {
                        // An empty page shows the matching empty state directly, and the recent
                        // case still moves on to history.
                        if(isRecent){
                            jqscLayout.setVisibility(View.GONE);
                            noText1.setVisibility(View.VISIBLE);
                            noText1.setText("暂无近期赛程");
                            getHistoryCompetition();
                        }else{
                            noText2.setVisibility(View.VISIBLE);
                            historyLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A reply with no data or no list is handled the same way as an empty page.
                    if(isRecent){
                        jqscLayout.setVisibility(View.GONE);
                        noText1.setVisibility(View.VISIBLE);
                        noText1.setText("暂无近期赛程");
                        getHistoryCompetition();
                    }else{
                        noText2.setVisibility(View.VISIBLE);
                        historyLayout.setVisibility(View.GONE);
                    }
                }
                break;
        }

    }

    @Override
    public void onFailedCallBack(int type, Object obj) {
        // Closes the dialog for every failure type, including 23, which gets no message otherwise.
        stopProgressDialog();
        switch (type) {
            case 10:
                JsonBaseModel baseModel = (JsonBaseModel) obj;
                if (baseModel.getInfo() != null) {
                    toast(baseModel.getInfo());
                } else {
                    toast("申请失败，请稍后重试");
                }
                break;
            case 15:
                JsonBaseModel baseModel1 = (JsonBaseModel) obj;
                // A missing info text produces a toast with an empty string.
                toast(baseModel1.getInfo() != null ? baseModel1.getInfo() : "");
                break;
            case 27:
                JsonSaishiModel saishiModel = (JsonSaishiModel) obj;
                toast(saishiModel.getInfo() != null ? saishiModel.getInfo() : "");
                // Keeps the chain going, so history still loads after the recent request fails.
                if(isRecent)
                    getHistoryCompetition();//最近赛程失败后查询历史战绩
                break;
        }

    }

    /**
     * Required by FinderCallBack; this screen takes no action when a finder finishes.
     */
    @Override
    public void onFinderFinishedCallBack(int type, Object obj) {

    }

}
