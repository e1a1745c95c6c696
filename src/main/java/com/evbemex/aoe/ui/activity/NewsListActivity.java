/*
 * Shows the signed-in user's notifications from the server and handles actions on each entry:
 * accepting or refusing join requests and team invitations, deleting, and marking an entry read
 * before opening a match screen. Each request goes through FinderController under a numeric mark.
 * Three callbacks switch on that mark, finish the work and update the adapter row. The entry being
 * acted on is held in updateModel and position, set by the action handlers before each request and
 * read by the callbacks, so they match only while one request is pending. hasNotify rescans the
 * adapter afterwards and stores in prefs whether any unread entry remains.
 */
package com.evbemex.aoe.ui.activity;

import android.content.Intent;
import android.widget.ListView;

import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.dao.NewsDao;
import com.evbemex.aoe.db.dao.UserDao;
import com.evbemex.aoe.db.dao.impl.NewsDaoImpl;
import com.evbemex.aoe.db.dao.impl.UserDaoImpl;
import com.evbemex.aoe.db.model.NewsBean;
import com.evbemex.aoe.db.model.NewsModel;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.bean.UserInfoBean;
import com.evbemex.aoe.model.post.bean.PostInviteAgreeBean;
import com.evbemex.aoe.model.post.bean.PostInviteDenyBean;
import com.evbemex.aoe.model.post.bean.PostJoinTeamApplyBean;
import com.evbemex.aoe.model.post.bean.UserBaseBean;
import com.evbemex.aoe.model.post.bean.UserNoticeBean;
import com.evbemex.aoe.ui.activity.compet.RecentScheduleActivity_;
import com.evbemex.aoe.ui.activity.game.CompetitionDetailActivty_;
import com.evbemex.aoe.ui.adapter.notify.NewsListAdapter2;
import com.evbemex.aoe.ui.adapter.notify.listener.OnApplyTodoListener;
import com.evbemex.aoe.ui.adapter.notify.listener.OnNewsDeleteListener;
import com.evbemex.aoe.ui.adapter.notify.listener.OnNewsReadListener;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.util.Prefs_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_news_list)
public class NewsListActivity extends BaseActivity implements TitleView.TitleViewClickListener, FinderCallBack, OnApplyTodoListener, OnNewsDeleteListener, OnNewsReadListener {
    /**
     * Static handle assigned in afterInject so other code can reach refreshList; it points at the
     * most recently injected instance and is not cleared here.
     */
    private static NewsListActivity instance;
    @ViewById
    TitleView titleView;
    @ViewById
    ListView newsList;
    @ViewById
    PListView newsPList;
    @Bean
    NewsListAdapter2 adapter;

    @Bean(NewsDaoImpl.class)
    NewsDao newsDao;
    @Bean(UserDaoImpl.class)
    UserDao userDao;

    @Bean
    FinderController fc;

    @Pref
    Prefs_ prefs;
    private List<NewsModel> modelList = new ArrayList<>();
    boolean isDelete = false;


    public static NewsListActivity getInstance() {
        return instance;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Uses the same login check as afterViews: an empty token or user id opens LoginActivity for
     * result 3001, and an OK result there makes onLoginNotify fetch the list.
     */
    public void refreshList() {
        if (prefs.apptoken().get().isEmpty() || prefs.userId().get().isEmpty()) {
            LoginActivity_.intent(this).startForResult(3001);
        } else {
            getListFromServer();
        }

    }

    @AfterInject
    void afterInject() {
        instance = this;
    }


    @AfterViews
    void afterViews() {
        titleView.setTitle(this, "通知");
        newsList.setAdapter(adapter);
        titleView.setTitleViewClickListener(this);
        adapter.setOnApplyTodoListener(this);
        adapter.setOnNewsDeleteListener(this);
        adapter.setOnNewsReadListener(this);
        if (prefs.apptoken().get().isEmpty() || prefs.userId().get().isEmpty()) {
            LoginActivity_.intent(this).startForResult(3001);
        } else {
            getListFromServer();
        }
    }

    /**
     * Requests the push list under mark 501; no dialog is started here, though
     * onFinderFinishedCallBack stops one for 501.
     */
    void getListFromServer() {
        UserBaseBean userBean = new UserBaseBean();
        userBean.token = prefs.apptoken().get();
        userBean.device_id = prefs.device_id().get();
        fc.getFinder(501).getPushList(userBean, this);
    }


    @OnActivityResult(3001)
    void onLoginNotify(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            getListFromServer();
        }
    }


    /**
     * Fills the list from locally stored news for the current user instead of the server; the
     * stored user id is parsed with Integer.parseInt, which throws NumberFormatException on an
     * empty or non-numeric value.
     */
    private void initThis() {
        titleView.setTitle(this, "通知");
        newsList.setAdapter(adapter);
        titleView.setTitleViewClickListener(this);
        modelList = newsDao.queryNewsList(Integer.parseInt(prefs.userId().get()));

        //新闻列表为null时
        if (modelList != null) {
            adapter.setDatas(modelList);
        } else {
            toast("暂无通知消息");
        }
        adapter.setOnApplyTodoListener(this);
    }

    /**
     * Entry of the pending action, set by onTodoClick, onDelete and onNewsReaded; the callbacks
     * change it in place and pass the same object back to the adapter.
     */
    private NewsModel updateModel;
    /**
     * Type passed to onNewsReaded; clickNotice switches on it once the read request has finished.
     */
    private int newsType;

    @Override
    public void titleLeftClick() {
        finish();
    }

    @Override
    public void titleRightClick() {

    }

    /**
     * Adapter row of updateModel, used by updatePosition in the callbacks; onNewsReaded sets it
     * only on the unread path.
     */
    private int position;


    /**
     * On success, 501 replaces the adapter data; 205 and 507 either chain a delete or mark the row
     * read, depending on isDelete; 204, 502 and 506 mark the row read; 503 marks it deleted. Every
     * row change is followed by hasNotify.
     */
    @Override
    public void onFindDataCallBack(int requestMark, Object object) {
        switch (requestMark) {
            case 501://推送列表
                JsonBaseModel<NewsBean> listBean = (JsonBaseModel<NewsBean>) object;
                adapter.setDatas(listBean.data.list);
                break;
            case 205://拒绝入队
            case 507://拒绝邀请

                stopProgressDialog();
                // When deleting a pending request, the refusal is sent first; the push itself is
                // deleted under 503 only after that refusal succeeds, with a fresh progress
                // dialog.
                if (isDelete) {//是删除推送
                    UserNoticeBean bean = new UserNoticeBean();
                    bean.token = prefs.apptoken().get();
                    bean.device_id = prefs.device_id().get();
                    bean.int_id = updateModel.int_id;
                    startProgressDialog(NewsListActivity.this);
                    fc.getFinder(503).delPush(bean, this);
                } else {
                    updateModel.is_read = 1;
                    adapter.updatePosition(position, updateModel);
                    hasNotify();
                }
                break;
            case 204://同意入队
                updateModel.is_read = 1;
                adapter.updatePosition(position, updateModel);
                hasNotify();
                break;
            case 502://修改推送为已读
                updateModel.is_read = 1;
                adapter.updatePosition(position, updateModel);
                hasNotify();
                break;
            case 503://删除推送
                stopProgressDialog();
                // is_read 2 marks a deleted entry; hasNotify counts only 0, so a deleted entry no
                // longer counts as unread.
                updateModel.is_read = 2;
                adapter.updatePosition(position, updateModel);
                hasNotify();
                break;
            case 506://同意邀请
                updateModel.is_read = 1;
                adapter.updatePosition(position, updateModel);
                hasNotify();
                break;

        }
    }


    /**
     * There is no break after 205 and 507, so after closing the dialog they also reset team_result
     * and show the server's info or a generic message; for 204 and 506, the dialog is stopped in
     * onFinderFinishedCallBack.
     */
    @Override
    public void onFailedCallBack(int requestMark, Object object) {
        switch (requestMark) {

            case 205://拒绝入队
            case 507://拒绝邀请
                stopProgressDialog();
            case 204://同意入队
            case 506://同意邀请
                // team_result 0 marks the request as still unanswered, which is the value onDelete
                // checks to decide whether to refuse before deleting.
                updateModel.team_result = 0;
                JsonBaseModel failModel = (JsonBaseModel) object;
                if (failModel.info != null) {
                    toast(failModel.info);
                } else {
                    toast("操作失败");
                }
                break;
            case 501:
                JsonBaseModel fail = (JsonBaseModel) object;
                if (fail.info != null && !fail.info.isEmpty()) {
                    toast(fail.info);
                    return;
                } else {
                    toast("获取推送列表信息失败");
                }
                break;
            case 503://删除推送
                stopProgressDialog();
                JsonBaseModel delFail = (JsonBaseModel) object;
                if (delFail.info != null && !delFail.info.isEmpty()) {
                    toast(delFail.info);
                    return;
                } else {
                    toast("删除推送操作失败");
                }
                break;
        }
    }


    /**
     * Stops the dialog for 204, 501 and 506; for 502 it also opens the target screen through
     * clickNotice, so navigation happens after the read request completes rather than in
     * onFindDataCallBack.
     */
    @Override
    public void onFinderFinishedCallBack(int requestMark, Object object) {

        switch (requestMark) {
            case 204://同意入队
            case 501://推送列表
            case 506://同意邀请
                stopProgressDialog();
                break;
            case 502://修改推送为已读后跳转
                stopProgressDialog();
                clickNotice();
                break;
        }
    }


    /**
     * 扫描列表是否还有未读推送
     */
    @Background
    void hasNotify() {
        // Runs on a background thread via @Background. It counts entries whose is_read is 0 and
        // stores true if at least one remains; for example, rows with is_read 0, 1 and 2 give num
        // 1 and store true.
        List<NewsModel> list = adapter.getDataList();
        int num = 0;
        for (NewsModel model : list) {
            if (model.is_read == 0) {
                num++;
            }
        }
        prefs.hasNotify().put(num > 0);
    }

    /**
     * Answers an invitation: agreeing sends both club ids plus the entry's user id under 506,
     * while refusing sends only the club ids under 507.
     */
    private void inviteResponse(boolean isAgree, NewsModel model) {
        startProgressDialog(NewsListActivity.this);
        if (isAgree) {
            PostInviteAgreeBean bean = new PostInviteAgreeBean();
            bean.token = prefs.apptoken().get();
            bean.device_id = prefs.device_id().get();
            bean.club_id = model.club_id;
            bean.user_club_id = model.user_club_id;
            bean.login_user_id = model.user_id;
            Logger.i(bean.toString());
            fc.getFinder(506).admitInviteApply(bean, this);//506同意邀请
        } else {
            PostInviteDenyBean bean = new PostInviteDenyBean();
            bean.token = prefs.apptoken().get();
            bean.device_id = prefs.device_id().get();
            bean.club_id = model.club_id;
            bean.user_club_id = model.user_club_id;
            fc.getFinder(507).denyInviteApply(bean, this);//507拒绝邀请
        }

    }

    /**
     * Answers a join request, turning the numeric ids into strings by concatenation; 204 agrees
     * and 205 refuses, and both are handled in the callbacks through updateModel.
     */
    private void applyResponse(boolean isAgree, NewsModel model) {
        PostJoinTeamApplyBean bean = new PostJoinTeamApplyBean();
        bean.token = prefs.apptoken().get();
        bean.device_id = prefs.device_id().get();
        bean.club_id = model.club_id + "";
        bean.user_club_id = model.user_club_id + "";
        bean.login_user_id = model.user_id + "";
        startProgressDialog(NewsListActivity.this);
        if (isAgree) {//同意
            fc.getFinder(204).newAdmitJoinApply(bean, this);
        } else {//拒绝
            fc.getFinder(205).newDenyJoinApply(bean, this);
        }
    }


    /**
     * Handles the return from the profile form opened in onTodoClick: OK goes on to accept the
     * invitation for updateModel, and any other result resets team_result to 0.
     */
    @OnActivityResult(30009)
    void onAgreeResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            inviteResponse(true, updateModel);
        } else {
            updateModel.team_result = 0;
        }
    }


    /**
     * Stores position and model and clears isDelete so the refusal callbacks mark the row read
     * instead of deleting it. Type 1 is a join request. For a type 8 invitation, accepting
     * requires full name, phone, QQ number and ID card in the local user record; otherwise
     * RegistInfoActivity opens for result 30009. Other types do nothing.
     */
    @Override
    public void onTodoClick(boolean isAgree, int position, NewsModel model) {
        this.position = position;
        updateModel = model;
        isDelete = false;

        switch (model.type) {
            case 1://入队

                applyResponse(isAgree, model);
                break;
            case 8://邀请
                UserInfoBean userBean = userDao.queryUser(Integer.parseInt(prefs.userId().get()));
                if (isAgree && (userBean.full_name == null ||
                        userBean.phone == null || userBean.qq_number == null
                        || userBean.idcard == null)) {

                    RegistInfoActivity_.intent(this).startForResult(30009);
                } else {
                    inviteResponse(isAgree, model);
                }

                break;
        }
    }

    /**
     * A type 1 or type 8 entry with team_result 0 is refused first with isDelete set, and
     * onFindDataCallBack then sends the 503 delete; any other entry is deleted directly under 503.
     */
    @Override
    public void onDelete(int position, NewsModel model) {
        this.position = position;
        updateModel = model;
        if (model.type == 1 && model.team_result == 0) {//入队申请  team_result 0 未同意或添加
            PostJoinTeamApplyBean bean = new PostJoinTeamApplyBean();
            bean.token = prefs.apptoken().get();
            bean.device_id = prefs.device_id().get();
            bean.club_id = model.club_id + "";
            bean.user_club_id = model.user_club_id + "";
            bean.login_user_id = model.user_id + "";
            isDelete = true;
            startProgressDialog(NewsListActivity.this);
            fc.getFinder(205).newDenyJoinApply(bean, this);
        } else if (model.type == 8 && model.team_result == 0) {//队伍邀请
            PostInviteDenyBean bean = new PostInviteDenyBean();
            bean.token = prefs.apptoken().get();
            bean.device_id = prefs.device_id().get();
            bean.club_id = model.club_id;
            bean.user_club_id = model.user_club_id;
            isDelete = true;
            startProgressDialog(NewsListActivity.this);
            fc.getFinder(507).denyInviteApply(bean, this);//拒绝邀请
        } else {//其它推送类型
            UserNoticeBean bean = new UserNoticeBean();
            bean.token = prefs.apptoken().get();
            bean.device_id = prefs.device_id().get();
            bean.int_id = model.int_id;
            startProgressDialog(NewsListActivity.this);
            fc.getFinder(503).delPush(bean, this);
        }

    }

    /**
     * An entry already read opens at once; an unread one is first marked under 502 and opens only
     * when onFinderFinishedCallBack handles 502.
     */
    @Override
    public void onNewsReaded(int type, int position, NewsModel model) {

        updateModel = model;
        newsType = type;
        Logger.e("READ:" + type + "|" + position);
        if (model.is_read != 0) {     //上次读过这条推送
            clickNotice();
        } else {     //未读推送先标记为已读
            UserNoticeBean bean = new UserNoticeBean();
            bean.token = prefs.apptoken().get();
            bean.device_id = prefs.device_id().get();
            bean.int_id = model.int_id;
            this.position = position;
            startProgressDialog(NewsListActivity.this);
            fc.getFinder(502).readPush(bean, this);
        }
    }

    /**
     * Types 2 and 4 open RecentScheduleActivity with identical extras, type 3 opens
     * CompetitionDetailActivty, and any other type does nothing. isSolo is true when match_type is
     * 2, and needbackUp when is_backup is 1. A null or empty condition_backup becomes 0; otherwise
     * it is parsed, so "3" gives 3.
     */
    void clickNotice() {
        switch (newsType) {
            case 2:
                RecentScheduleActivity_.intent(NewsListActivity.this).title(updateModel.match_name)
                        .matchId(updateModel.match_id + "").isSolo(updateModel.match_type == 2)
                        .gameId(updateModel.game_id + "").needbackUp(updateModel.is_backup == 1)
                        .condition_backup(updateModel.condition_backup == null || updateModel.condition_backup.isEmpty() ? 0 : Integer.parseInt(updateModel.condition_backup)).start();
                break;
            case 3:
                CompetitionDetailActivty_.intent(NewsListActivity.this).isSolo(updateModel.match_type == 2)
                        .match_id(updateModel.match_id + "").game_id(updateModel.game_id + "").start();
                break;
            case 4://比赛通知

                RecentScheduleActivity_.intent(NewsListActivity.this).title(updateModel.match_name)
                        .matchId(updateModel.match_id + "").isSolo(updateModel.match_type == 2)
                        .gameId(updateModel.game_id + "").needbackUp(updateModel.is_backup == 1)
                        .condition_backup(updateModel.condition_backup == null || updateModel.condition_backup.isEmpty() ? 0 : Integer.parseInt(updateModel.condition_backup)).start();
                break;
        }
    }


}
