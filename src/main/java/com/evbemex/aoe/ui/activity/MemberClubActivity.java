/*
 * Shows the signed-in user's own club: the header comes from the club stored by clubDataUtil,
 * while members and pending applications are requested through FinderController and arrive in
 * onFindDataCallBack or onFailedCallBack, switched on the same numbers passed to getFinder. Those
 * callbacks refill the shared fields memberDatas, leaderData, totalRows and newsDatas before the
 * avatar grid is redrawn. isCreator, set in refreshUI, decides which controls show and whether
 * applyBtn opens the share panel or quits the club. onResume reloads data when DataMemoryInstance
 * flags are set, and a successful quit or dissolve stores an empty JsonClubData and closes the
 * screen.
 */
package com.evbemex.aoe.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.AnotherBaseModel;
import com.evbemex.aoe.model.json.JsonClubData;
import com.evbemex.aoe.model.json.JsonMemberData;
import com.evbemex.aoe.model.json.JsonNewsModel;
import com.evbemex.aoe.model.json.JsonStringModel;
import com.evbemex.aoe.model.post.PostSelfInfoModel;
import com.evbemex.aoe.model.post.PostSelfMemberListModel;
import com.evbemex.aoe.model.post.PostTokenIdModel;
import com.evbemex.aoe.ui.view.roundView.RoundImageView;
import com.evbemex.aoe.ui.widget.CustomFontButton;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.ClubDataUtil;
import com.evbemex.aoe.util.Prefs_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_member_club)
public class MemberClubActivity extends BaseActivity implements FinderCallBack{
    @Bean
    FinderController fc;
    @ViewById
    RoundImageView member1, member2, member3, member4, member5, member6, member7;
    @ViewById
    RoundImageView clubIcon;
    @ViewById
    CustomFontButton applyBtn, dissolveBtn;
    @ViewById
    ImageView bell, edit;
    @ViewById
    CustomFontTextView fcText, scText, pmText, slText, clubName;
    @ViewById
    CustomFontTextView clubDes;
    @ViewById
    CustomFontTextView memberMore;
    @Pref
    Prefs_ prefs;
    @Bean
    ClubDataUtil clubDataUtil;
    @ViewById
    RelativeLayout layout3, memberCountLayout, member1Layout;
    @ViewById
    LinearLayout fiveMemberLayout, memberLayout;
    /**
     * Holds the six non-leader slots in order, member2 to member7; member1 is kept for the leader,
     * so index i here shows memberDatas.get(i).
     */
    @ViewsById({R.id.member2, R.id.member3, R.id.member4,
            R.id.member5, R.id.member6, R.id.member7})
    List<RoundImageView> memberImageList;
    /**
     * Copied from clubData in refreshUI; 1 marks the creator, and every check other than refreshUI
     * treats any value but 1 as a plain member.
     */
    private int isCreator;
    private JsonClubData clubData;
    private List<JsonMemberData> memberDatas = new ArrayList<>();
    private JsonMemberData leaderData;
    private List<JsonNewsModel.JsonNewsList.JsonNews> newsDatas = new ArrayList<>();
    /**
     * Total member count reported by the server; it replaces this start value when members load
     * and is shown only when it exceeds the page of seven.
     */
    private int totalRows = 1;
    private String clubUrl = "";
    @AfterViews
    void afterViews() {
        // clubData must be read first because refreshUI dereferences it without a null check.
        clubData = clubDataUtil.getSelfClub();
        refreshUI();
        loadMemberData();
        getApplyList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading so the next resume does not request the same data
        // again.
        if (DataMemoryInstance.getInstance().isUpdateMember()) {
            DataMemoryInstance.getInstance().setUpdateMember(false);
            loadMemberData();
            getApplyList();
        }
        // This flag is left as is here, so the club is re-read and redrawn on every resume while
        // it stays set.
        if (DataMemoryInstance.getInstance().isChangeClubInfo()) {
            clubData = clubDataUtil.getSelfClub();
            refreshUI();
        }
    }

    private void loadMemberData() {
        if (!AndroidUtil.isNetworkConnected(MemberClubActivity.this)) {
            toast(R.string.internet_error);
            return;
        }
        PostSelfMemberListModel model = new PostSelfMemberListModel();
        model.page = "1";
        // Seven per page fills the leader slot plus the six others in memberImageList.
        model.page_size = "7";
        model.apptoken = prefs.apptoken().get();
        model.device_id = prefs.device_id().get();
        // The dialog is stopped in case 16 of both callbacks, whichever way the request ends.
        startProgressDialog(MemberClubActivity.this);
        Logger.i(new Gson().toJson(model));
        fc.getFinder(16).getSelfClubMembers(model,
                MemberClubActivity.this);
    }

    private void refreshUI() {

        isCreator = clubData.getIsCreator();
        if (isCreator == 1) {
            bell.setVisibility(View.VISIBLE);
            edit.setVisibility(View.VISIBLE);
            dissolveBtn.setVisibility(View.VISIBLE);
            // The same button serves both roles, and applyBtn() branches on isCreator to match
            // this label.
            applyBtn.setText(R.string.inviteMember);
        } else if (isCreator == 0) {
            bell.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
            dissolveBtn.setVisibility(View.GONE);
            applyBtn.setText(R.string.exitClub);
        }
        clubUrl = clubData.getPic();
        Glide.with(this).load(clubUrl).placeholder(R.drawable.default_club_list)
                .into(clubIcon);
        clubName.setText(clubData.getName());
        clubDes.setText(clubData.getDescription());
        scText.setText("" + clubData.getWin_number());
        // Losses are derived, not stored: 10 games with 6 wins shows 4.
        fcText.setText("" + (clubData.getGame_number() - clubData.getWin_number()));
        String percent;
        // Guards the division below; with games, integer division truncates, so 2 wins of 3 gives
        // 200/3 = 66%.
        if (clubData.getGame_number() == 0) {
            percent = "胜率：0%";
        } else {
            int per = clubData.getWin_number()*100/clubData.getGame_number();
            percent = "胜率：" + per + "%";
        }
        // A null rank shows only the placeholder text, without the rank label.
        pmText.setText(clubData.getRank()!=null? "排名：" + clubData.getRank(): "暂无");
        slText.setText(percent);

    }


    @Click
    void back() {
        finish();
    }

    @Click
    void edit() {
        TeamManageActivity_.intent(MemberClubActivity.this).isUpdate(true).title("编辑战队").start();
    }

    @Click
    void bell() {
        // Request code 2021 is matched in onActivityResult, which resets the bell icon once the
        // news screen returns RESULT_OK.
        NewsActivity_.intent(MemberClubActivity.this).startForResult(2021);
    }

    @Click
    void dissolveBtn() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.releaseTeam));
        builder.setMessage(getString(R.string.dissolveMsg));
        builder.setPositiveButton(getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The dialog is dismissed before the request starts; the result comes back under
                // case 38.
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

    private void dissolveTeam() {
        if (!AndroidUtil.isNetworkConnected(MemberClubActivity.this)) {
            toast(R.string.internet_error);
            return;
        }
        PostSelfInfoModel model = new PostSelfInfoModel();
        model.device_id = prefs.device_id().get();
        // Unlike the other requests, this model carries the app token in a field named token
        // rather than apptoken.
        model.token = prefs.apptoken().get();
        startProgressDialog(MemberClubActivity.this);
        fc.getFinder(38).dissolveClub(model, MemberClubActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2021 && resultCode == Activity.RESULT_OK) {
            bell.setImageResource(R.drawable.bell);
        }
    }


    @Click
    void memberLayout() {
        if (isCreator == 1) {
            // Integer.parseInt throws NumberFormatException if the stored game id is null or not a
            // number.
            CreatorMemberListActivity_.intent(MemberClubActivity.this).isLeader(true).clubId(clubData.getId())
                    .gameId(Integer.parseInt(clubData.getGame_id())).start();
        } else {
            MemberListActivity_.intent(MemberClubActivity.this).isOtherClub(false).start();
        }
    }

    @Click
    void memberCountLayout() {
        // Same branch as memberLayout(), so both views open the same list for each role.
        if (isCreator == 1) {
            CreatorMemberListActivity_.intent(MemberClubActivity.this).isLeader(true).clubId(clubData.getId())
                    .gameId(Integer.parseInt(clubData.getGame_id())).start();
        } else {
            MemberListActivity_.intent(MemberClubActivity.this).isOtherClub(false).start();
        }
    }

    @Click
    void memberMore() {
    }

    @Click
    void applyBtn() {
        // For the creator the button opens the share panel; for anyone else it quits at once, with
        // no confirmation step.
        if (isCreator == 1) {
            layout3.setVisibility(View.VISIBLE);
        } else {
            if (!AndroidUtil.isNetworkConnected(MemberClubActivity.this)) {
                toast(R.string.internet_error);
                return;
            }
            PostTokenIdModel model = new PostTokenIdModel();
            model.apptoken = prefs.apptoken().get();
            model.device_id = prefs.device_id().get();
            startProgressDialog(MemberClubActivity.this);
            fc.getFinder(20).quitClub(model, MemberClubActivity.this);
        }
    }

    private void getApplyList() {
        // Cleared before the network check, so an offline refresh leaves the list empty while the
        // bell icon keeps its last state.
        newsDatas.clear();
        if (!AndroidUtil.isNetworkConnected(MemberClubActivity.this)) {
            toast(R.string.internet_error);
            return;
        }
        PostSelfMemberListModel model = new PostSelfMemberListModel();
        model.page = "1";
        // Only whether any application exists matters here, so a small page of four is enough.
        model.page_size = "4";
        model.apptoken = prefs.apptoken().get();
        model.device_id = prefs.device_id().get();
        Logger.i(new Gson().toJson(model));
        fc.getFinder(13).applyList(model, MemberClubActivity.this);
    }

    @Touch
    void layout3(View v) {
        // Hides the share panel unless the touched view's id is one of the two share entries.
        if (v.getId() != R.id.qqLayout && v.getId() != R.id.wxLayout) {

            layout3.setVisibility(View.GONE);
        }

    }

    @Click
    void qqLayout() {
        // The SDK is initialised on each tap before a new OnekeyShare is built.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("Mr.KO");
        oks.setText("赶快下载此应用和我一起愉快的玩耍吧！");
        oks.setTitleUrl("http://aoenew.example/ko/download");
        oks.setImagePath(AndroidUtil.getLogoPath());
        oks.setPlatform(QQ.NAME);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                toast(R.string.ssdk_oks_share_failed);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
                String name = platform.getName();
                // Completion is announced only when the reporting platform's name is "QQ".
                if ("QQ".equals(name)) {
                    toast(R.string.ssdk_oks_share_completed);
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                toast(R.string.ssdk_oks_share_canceled);
            }
        });
        // 启动分享GUI
        layout3.setVisibility(View.GONE);
        oks.show(this);
    }

    @Click
    void wxLayout() {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("Mr.KO");
        oks.setText("赶快下载此应用和我一起愉快的玩耍吧！");
        oks.setImagePath(AndroidUtil.getLogoPath());
        oks.setUrl("http://aoenew.example/ko/download");
        oks.setTitleUrl("http://aoenew.example/ko/download");
        // No callback is set for this share, so no success, failure or cancel toast appears.
        oks.setPlatform(Wechat.NAME);
        layout3.setVisibility(View.GONE);
        oks.show(this);
    }

    private void refreshMemberLayout() {
        // Hidden only when neither a leader nor any other member came back.
        if (leaderData == null && memberDatas.isEmpty()) {
            memberLayout.setVisibility(View.GONE);
        } else {
            memberLayout.setVisibility(View.VISIBLE);
            if (leaderData != null) {
                member1Layout.setVisibility(View.VISIBLE);
                String leaderUrl = "";
                if (leaderData.getAvatar() != null) {
                    if (leaderData.getAvatar().contains("http://")) {
                        leaderUrl = leaderData.getAvatar();
                    } else {
                        leaderUrl = "http://aoetest.example/" + leaderData.getAvatar();
                    }
                }
                Glide.with(this).load(leaderUrl).placeholder(R.drawable.default_user_head)
                        .into(member1);
            }
            // Slots past the current members are hidden again, e.g. after members left the club.
            for (int i = memberDatas.size(); i < memberImageList.size(); i++) {
                memberImageList.get(i).setVisibility(View.INVISIBLE);
            }
            if (memberDatas.size() > 0) {
                // The second row of slots is needed only from the fifth member on: 4 members hides
                // it, 5 shows it.
                fiveMemberLayout.setVisibility(memberDatas.size() > 4 ? View.VISIBLE : View.GONE);
                // Only a count above one page is written; with 7 or fewer the text keeps its
                // layout value.
                if (totalRows > 7) {
                    memberMore.setText(totalRows + "");
                }
                // A page without the leader holds seven members for the six slots; the seventh is
                // left to the member list.
                for (int i = 0; i < memberDatas.size() && i < memberImageList.size(); i++) {
                    JsonMemberData member = memberDatas.get(i);
                    String memberUrl = "";
                    if (member.getAvatar()!=null) {
                        if (member.getAvatar().contains("http://")) {
                            memberUrl = member.getAvatar();
                        } else {
                            memberUrl = "http://aoetest.example/" + member.getAvatar();
                        }
                    }
                    memberImageList.get(i).setVisibility(View.VISIBLE);
                    Glide.with(this).load(memberUrl).placeholder(R.drawable.default_user_head)
                            .into(memberImageList.get(i));
                }
            }
        }
    }

    @Override
    public void onFailedCallBack(int callBackId, Object result) {
        switch (callBackId) {
            case 16:
                stopProgressDialog();
                AnotherBaseModel model = (AnotherBaseModel) result;
                // Falls back to a fixed message when the server gave no info text.
                toast(model.getInfo()!=null? model.getInfo(): "获取战队成员失败");
                break;
            case 20:
                stopProgressDialog();
                toast("操作失败");
                break;
            case 38:
                stopProgressDialog();
                // A failed dissolve with no info text closes the dialog without any toast.
                JsonStringModel model1 = (JsonStringModel) result;
                if (model1.getInfo()!=null) {
                    toast(model1.getInfo());
                }
                break;
        }
    }

    @Override
    public void onFindDataCallBack(int callBackId, Object result) {
        switch (callBackId) {
            case 13: {
                JsonNewsModel model = (JsonNewsModel) result;
                // The bell is left unchanged when the response has no data or list.
                if (model.getData() != null && model.getData().getList() != null) {
                    List<JsonNewsModel.JsonNewsList.JsonNews> newsList = model.getData().getList();
                    for (JsonNewsModel.JsonNewsList.JsonNews news : newsList) {
                        // Entries that are null or have an id of 0 or below are skipped and do not
                        // count as pending applications.
                        if (news != null && news.getId() > 0) {
                            newsDatas.add(news);
                        }
                    }
                    if (newsDatas.size() > 0) {
                        bell.setImageResource(R.drawable.bell_new);
                    } else {
                        bell.setImageResource(R.drawable.bell);
                    }
                }
            }
            // The break sits after the block that scopes this case's local variables, so case 16
            // can reuse the name model.
            break;
            case 16:
                stopProgressDialog();
                // Cleared before refilling so a reload from onResume does not append duplicates or
                // keep a leader who is no longer listed.
                memberDatas.clear();
                leaderData = null;
                AnotherBaseModel model = (AnotherBaseModel) result;
                if (model.getData() != null && model.getData().getList() != null) {
                    List<JsonMemberData> datas = model.getData().getList();
                    // Set only when data and its list are present, so an empty or failed response
                    // keeps the previous count.
                    totalRows = model.getData().getTotalRows();
                    if (datas!= null && !datas.isEmpty()) {
                        for (JsonMemberData data: datas) {
                            // auth 1 marks the leader; if several entries have it, the last one
                            // wins and the earlier ones are dropped from the grid.
                            if (data.getAuth() == 1) {
                                leaderData = data;
                            } else {
                                memberDatas.add(data);
                            }
                        }
                        refreshMemberLayout();
                    } else {
                        // Both collections were cleared above, so this redraw hides the whole
                        // member area.
                        refreshMemberLayout();
                        toast(model.getInfo()!=null? model.getInfo(): "暂无战队成员");
                    }
                } else {
                    // Here the lists are cleared but the grid is not redrawn.
                    toast(model.getInfo()!=null? model.getInfo(): "暂无战队成员");
                }
                break;
            case 20:
                stopProgressDialog();
                toast("您已退出" + prefs.clubName().get() + "战队");
                // Storing an empty club makes later reads of the stored club see no membership
                // before the screen closes.
                clubDataUtil.saveSelfClub(new JsonClubData());
                finish();
                break;
            case 38:
                stopProgressDialog();
                // Same as quitting: the stored club is emptied and the screen closes, with no
                // toast on success.
                clubDataUtil.saveSelfClub(new JsonClubData());
                finish();
                break;
        }
    }

    @Override
    public void onFinderFinishedCallBack(int callBackId, Object result) {

    }
}
