/*
 * Lets the user search players by keyword and invite them to the club given as myClubId, for the
 * game given as gameId. A search from the button or the keyboard's search action resets to page 1
 * and sends a request through FinderController. The list's load-more asks for the next page of the
 * same keyword. Replies come back through the FinderCallBack methods, keyed by the same type
 * number passed to getFinder, and fill or extend inviteList before handing it to the adapter.
 * Tapping invite on a row marks it pending, remembers the row and its position, and sends the
 * invite; a successful reply redraws that row.
 */
package com.evbemex.aoe.ui.activity.team;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.bean.ResInviteUserBean;
import com.evbemex.aoe.model.post.bean.UserFindBean;
import com.evbemex.aoe.model.post.bean.UserInviteBean;
import com.evbemex.aoe.ui.activity.BaseActivity;
import com.evbemex.aoe.ui.activity.LoginActivity_;
import com.evbemex.aoe.ui.adapter.team.InviteListAdapter;
import com.evbemex.aoe.ui.adapter.team.listener.UserInviteClickListener;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontEditText;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.Prefs_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_invite_friend)
public class InviteFriendActivity extends BaseActivity implements FinderCallBack, TitleView.TitleViewClickListener, TextView.OnEditorActionListener, PListView.PListViewListener, UserInviteClickListener {

    @Bean
    FinderController fc;

    @Bean
    InviteListAdapter inviteListAdapter;

    @ViewById
    CustomFontTextView searchBtn;
    @ViewById
    PListView plistView;
    @ViewById
    TitleView titleView;
    @ViewById
    CustomFontEditText searchText;

    /**
     * Rows the adapter shows. After a first-page reply this is the reply's own list object, and
     * later pages are appended into it.
     */
    private List<ResInviteUserBean.DataBean> inviteList = new ArrayList<ResInviteUserBean.DataBean>();

    @Extra
    int gameId;
    @Extra
    int myClubId;
    @Pref
    Prefs_ prefs;

    /**
     * 1-based page of the current search. Each new search and onRefresh reset it to 1, and
     * onLoadMore raises it only while hasNext holds.
     */
    private   int page = 1;
    /**
     * False until a reply says otherwise, so load-more before any search only shows the all-loaded
     * toast.
     */
    private   boolean hasNext = false;
    /**
     * Keyword of the latest search, which onLoadMore reuses for later pages.
     */
    String searchContent;

    @AfterViews
    void afterViews() {
        titleView.setTitle(this, "邀请玩家");
        titleView.setTitleViewClickListener(this);
        //搜索监听
        searchText.setOnEditorActionListener(this);
        inviteListAdapter.setUserInviteClickListener(this);
        // Pull-to-refresh is off, so the list is filled only by searches and load-more.
        plistView.setPullRefreshEnable(false);
        plistView.setAdapter(inviteListAdapter);
        plistView.setPListViewListener(this);
        //设置点击背景事收起软键盘
        plistView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AndroidUtil.softInputStateHidden(InviteFriendActivity.this, v);
                return false;
            }
        });
    }

    void searchUser(String keyword, int page) {
        UserFindBean bean = new UserFindBean();
        bean.token = prefs.apptoken().get();
        bean.device_id = prefs.device_id().get();
        bean.keyword = keyword;
        bean.page = page;
        // The page size of 10 matches the hasNext test in onFindDataCallBack, where a page with
        // fewer than 10 rows counts as the last one.
        bean.pageSize = 10;
        bean.game_id = gameId;
        bean.club_id = myClubId;
        // The reply arrives later in the callbacks with type 504. Callers open the progress
        // dialog, not this method, so load-more requests run without one.
        fc.getFinder(504).findUserList(bean, this);

    }

    /**
     * Row being invited and its adapter position, set by onInviteClick before the request so the
     * 505 callbacks can redraw or reset it. There is a single slot, so a later tap replaces it.
     */
    private ResInviteUserBean.DataBean updateBean;
    private int position;

    void inviteUser(int user_id) {
        UserInviteBean bean = new UserInviteBean();
        bean.token = prefs.apptoken().get();
        bean.device_id = prefs.device_id().get();
        bean.club_id = myClubId;
        bean.user_id = user_id;
        Logger.i(bean.toString());

        // The dialog is closed in onFinderFinishedCallBack for type 505.
        startProgressDialog(this);
        fc.getFinder(505).inviteUser(bean,this);

    }

    @Click(R.id.searchBtn)
    void clickSearch() {
        // Empty text only hides the keyboard and shows a prompt. With no network nothing changes.
        // Otherwise a page-1 search runs, and the page-1 branch of the callback replaces the list.
        searchContent = searchText.getText().toString();
        if (TextUtils.isEmpty(searchContent)) {
            AndroidUtil.softInputStateHidden(InviteFriendActivity.this, searchText);
            toast("请输入搜索内容");
        } else if (!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
        } else {

            page = 1;
            startProgressDialog(this);
            searchUser(searchContent, page);

            AndroidUtil.softInputStateHidden(InviteFriendActivity.this, searchText);

        }
    }

    /**
     * Runs the same checks as clickSearch, but for the keyboard's search action. Returning true
     * consumes that action; any other action returns false and keeps its default handling.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        Logger.i("onEditorAction ");
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchContent = searchText.getText().toString();
            if (TextUtils.isEmpty(searchContent)) {
                AndroidUtil.softInputStateHidden(InviteFriendActivity.this, searchText);
                toast("请输入搜索内容");
            } else if (!AndroidUtil.isNetworkConnected(this)) {
                toast(R.string.internet_error);
            } else {

                page = 1;
                startProgressDialog(this);
                searchUser(searchContent, page);

                AndroidUtil.softInputStateHidden(InviteFriendActivity.this, searchText);

            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void titleLeftClick() {
        finish();
    }

    @Override
    public void titleRightClick() {

    }

    /**
     * Clears the keyword, resets to page 1 and shows an empty list.
     */
    @Override
    public void onRefresh() {
        page = 1;
        searchContent = "";

        inviteList.clear();
        inviteListAdapter.setDataList(inviteList);
    }

    @Override
    public void onLoadMore() {


        // Example: page 1 returned 10 rows, so hasNext is true, page becomes 2 and the same
        // keyword is requested; the loading state then ends in onFinderFinishedCallBack. Without
        // hasNext the loading state ends here at once.
        if (inviteList != null) {
            if (hasNext) {
                page++;
                searchUser(searchContent, page);
            } else {
                toast("已加载全部");
                plistView.onLoadFinish();
            }

        }

    }

    @Override
    public void onFindDataCallBack(int type, Object obj) {
        switch (type) {
            case 504:
                JsonBaseModel<ResInviteUserBean> dataList = (JsonBaseModel<ResInviteUserBean>) obj;
                if (dataList.data.data != null && dataList.data.data.size() > 0) {

                    // page still holds the value sent with the request. Page 1 replaces the list,
                    // and any later page appends at its end.
                    if (page == 1) {
                        inviteList = dataList.data.data;
                    } else {
                        inviteList.addAll(inviteList.size(), dataList.data.data);
                    }

                    // a full page means more results may follow
                    hasNext = dataList.data.data.size() >= 10 ? true : false;
                    inviteListAdapter.setDataList(inviteList);


                } else {
                    // An empty or null first page clears the adapter's display. An empty later
                    // page keeps the rows shown and ends paging. inviteList and page keep their
                    // previous values.
                    if (page == 1) {
                        inviteListAdapter.clearData();
                    }
                    hasNext = false;


                }
                break;
            case 505:
                // Redraws the remembered row from updateBean, whose audit onInviteClick set to 2.
                inviteListAdapter.updateData(position, updateBean);
                break;

        }
    }

    @Override
    public void onFailedCallBack(int type, Object obj) {
        switch (type) {
            case 504:
                // Shows the server's info text when it is non-empty, and a fixed message
                // otherwise.
                JsonBaseModel<ResInviteUserBean> listResponse = (JsonBaseModel<ResInviteUserBean>) obj;
                if (listResponse.info != null && !listResponse.info.isEmpty()) {

                    toast(listResponse.info);
                } else {
                    toast("获取邀请列表失败，请稍后重试。");
                }

                break;
            case 505:
                JsonBaseModel<String> response = (JsonBaseModel<String>) obj;
                if (response.info != null && !response.info.isEmpty()) {

                    toast(response.info);
                } else {
                    toast("邀请操作失败，请稍后重试。");
                }
                // The tapped row goes back to invitable (audit 0, the only state a tap comes from).
                updateBean.audit = 0;

                // A reply whose code equals "200001" also starts LoginActivity_, and this activity
                // stays open.
                if("200001".equals(response.code)){
                    LoginActivity_.intent(this).start();
                }

                break;
        }
    }

    @Override
    public void onFinderFinishedCallBack(int type, Object obj) {
        switch (type) {
            case 504:
                plistView.onLoadFinish();
            case 505:
                stopProgressDialog();
                break;
        }
    }


    @Override
    public void onInviteClick(int position, ResInviteUserBean.DataBean bean) {

        // Sets audit to 2 on the tapped row's bean before sending. A 505 success then redraws that
        // row from this bean; a failure sets it back to 0.
        bean.audit = 2;
        updateBean = bean;
        this.position = position;
        inviteUser(bean.int_id);

    }
}
