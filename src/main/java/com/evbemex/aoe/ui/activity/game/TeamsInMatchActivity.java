/*
 * Shows a paged list of the entries signed up for one match, ten per page, through the finder
 * controller. When isSolo is set it fetches per-user entries (request type 219); otherwise it
 * fetches team entries (type 218). afterViews sets up the pull list and starts a refresh.
 * onRefresh and onLoadMore send the requests, and the three finder callbacks merge each reply into
 * the list, report failures and end the loading state. The page, total and hasMore fields are
 * shared by both request kinds and are overwritten from each usable reply.
 */
package com.evbemex.aoe.ui.activity.game;

import android.view.View;
import android.widget.AdapterView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.bean.ResMatchTeamListBean2;
import com.evbemex.aoe.model.json.bean.ResMatchUserListBean2;
import com.evbemex.aoe.model.post.bean.QueryTeamByMatchBean;
import com.evbemex.aoe.ui.activity.BaseActivity;
import com.evbemex.aoe.ui.adapter.rank.RankAdapter;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.util.Prefs_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_match_teams)
public class TeamsInMatchActivity extends BaseActivity implements FinderCallBack, PListView.PListViewListener, AdapterView.OnItemClickListener, TitleView.TitleViewClickListener {
    @Extra
    String match_id;
    @Extra
    String game_id;
    @Extra
    boolean isSolo;

    @Bean
    FinderController fc;

    @ViewById
    TitleView titleView;
    @ViewById
    PListView plv;

    @Bean
    RankAdapter adapter;
    @Pref
    Prefs_ prefs;

    /**
     * Set only from a usable reply and false until the first one arrives, so a load-more before
     * then just reports that everything is loaded.
     */
    private boolean hasMore;
    private int page;
    private int total;
    private boolean isSearch;
    private String searchContent;

    /**
     * Rows gathered for the solo and team modes. A page-1 reply replaces the list with the reply's
     * own list, and later pages are appended.
     */
    private List<ResMatchUserListBean2.DataBean> userList = new ArrayList<>();
    private List<ResMatchTeamListBean2.DataBean> teamList = new ArrayList<>();


    @AfterViews
    void afterViews() {
        titleView.setTitle(TeamsInMatchActivity.this, "已报名战队");
        titleView.setTitleViewClickListener(this);

        adapter.clearList();
        plv.setPullRefreshEnable(true);
        plv.setPullLoadEnable(true);
        plv.setPListViewListener(this);
        plv.setOnItemClickListener(this);
        plv.setAdapter(adapter);
        plv.startRefresh();
    }


    /**
     * Requests one page of per-user entries for match_id, which the callbacks handle under type
     * 219. The page size of "10" must match the factor used when computing hasMore.
     */
    private void initUserTeamLayout(int page) {
        QueryTeamByMatchBean bean = new QueryTeamByMatchBean();
        bean.match_id = match_id;
        bean.page = page + "";
        bean.page_size = "10";

        fc.getFinder(219).newGetUserListByMatch(bean, TeamsInMatchActivity.this);

    }


    /**
     * Team version of initUserTeamLayout, handled under type 218 with the same page size.
     */
    private void initTeamLayout(int page) {
        QueryTeamByMatchBean bean = new QueryTeamByMatchBean();
        bean.match_id = match_id;
        bean.page = page + "";
        bean.page_size = "10";

        fc.getFinder(218).newGetTeamListByMatch(bean, TeamsInMatchActivity.this);

    }

    @Override
    public void onFindDataCallBack(int type, Object obj) {
        switch (type) {
            case 218:
                JsonBaseModel<ResMatchTeamListBean2> teamlist = (JsonBaseModel<ResMatchTeamListBean2>) obj;
                if (teamlist.data == null || teamlist.data.getData() == null) {
                    break;
                }
                // The server's page number replaces the local one, so the page that onLoadMore
                // incremented is corrected by the reply. Example: total 23 on page 2 gives 23 >
                // 20, so there is more to load; on page 3, 23 > 30 is false.
                total = teamlist.data.getTotal();
                page = teamlist.data.getCurrent_page();
                // pages hold 10 entries each
                hasMore = total > page * 10;

                // An empty page leaves the list as it is, but the adapter is still given the
                // current list.
                if (teamlist.data.getData().size() > 0) {
                    if (page != 1) {
                        this.teamList.addAll(teamList.size(), teamlist.data.getData());
                    } else {
                        this.teamList = teamlist.data.getData();
                    }
                }
                adapter.setTeamList(this.teamList);
                break;
            case 219:
                // This local shadows the userList field, which is why the field is reached through
                // this below.
                JsonBaseModel<ResMatchUserListBean2> userList = (JsonBaseModel<ResMatchUserListBean2>) obj;
                if (userList.data == null || userList.data.getData() == null) {
                    break;
                }
                total = userList.data.getTotal();
                page = userList.data.getCurrent_page();
                hasMore = total > page * 10;

                if (userList.data.getData().size() > 0) {
                    if (page != 1) {
                        this.userList.addAll(this.userList.size(), userList.data.getData());
                    } else {
                        this.userList = userList.data.getData();
                    }
                }
                // game_id must be a decimal integer string, or parseInt throws
                // NumberFormatException.
                adapter.setUserList(Integer.parseInt(game_id), this.userList);
                break;
        }
    }

    @Override
    public void onFailedCallBack(int type, Object obj) {
        switch (type) {
            case 218:
            case 219:
                JsonBaseModel teamlist = (JsonBaseModel) obj;
                // Both request types fall back to the same registered-teams failure message when
                // the reply has no info text.
                toast(teamlist.info != null ? teamlist.info : "获取报名战队信息失败");
                break;
        }
    }

    @Override
    public void onFinderFinishedCallBack(int type, Object obj) {
        switch (type) {
            case 218:
            case 219:
                // Pull-to-refresh, which onRefresh turned off, is turned back on here when a
                // request of either type finishes.
                stopProgressDialog();
                plv.setPullRefreshEnable(true);
                plv.onLoadFinish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Asks for page 1, and that reply replaces the list instead of appending to it.
        plv.setPullRefreshEnable(false);
        page = 1;
        startProgressDialog(TeamsInMatchActivity.this, true);
        if (isSolo) {
            initUserTeamLayout(1);
        } else {
            initTeamLayout(1);
        }
    }

    @Override
    public void onLoadMore() {
        // With no more pages, only the loading state is closed. Otherwise the next page number is
        // requested, and its reply is appended.
        if (!hasMore) {
            plv.onLoadFinish();
            toast("已加载全部");
        } else {
            page++;
            if (isSolo) {
                initUserTeamLayout(page);
            } else {
                initTeamLayout(page);
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void titleLeftClick() {
        finish();
    }

    @Override
    public void titleRightClick() {

    }
}
