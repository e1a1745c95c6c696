/*
 * A paged list of past competition rounds with pull-to-refresh and pull-to-load. The extras choose
 * the source: isMine with isSolo asks finder 217 for the user's history, isMine without isSolo
 * asks 216 for the club's, and otherwise 305 lists the rounds of matchId. The fields page and
 * hasMore are shared between the pull handlers and the callbacks. A refresh sets page to 1, a
 * load-more raises page before sending, and a failure lowers it again. Data callbacks replace the
 * list on page 1 or append to it. The finished callback turns the pull controls back on and closes
 * the loading state.
 */
package com.evbemex.aoe.ui.activity.compet;

import android.view.View;
import android.widget.AdapterView;

import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.base.JsonBaseModelList;
import com.evbemex.aoe.model.json.bean.ResGameHistoryBean;
import com.evbemex.aoe.model.json.bean.ResSignListBean;
import com.evbemex.aoe.model.json.bean.ResSignListBean2;
import com.evbemex.aoe.model.post.bean.PostUserHistoryBean;
import com.evbemex.aoe.model.post.bean.QueryClubHistoryBean;
import com.evbemex.aoe.model.post.bean.UserBaseBean;
import com.evbemex.aoe.ui.activity.BaseActivity;
import com.evbemex.aoe.ui.adapter.game.HistoryRoundListAdapter;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.Prefs_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.list_refresh_compet_round)
public class HistoryScheduleActivity extends BaseActivity implements PListView.PListViewListener, AdapterView.OnItemClickListener, FinderCallBack, TitleView.TitleViewClickListener {

    @ViewById
    TitleView titleView;

    @ViewById
    PListView refreshList;

    @ViewById
    CustomFontTextView noData,gameType;

    @Bean
    HistoryRoundListAdapter historyRoundListAdapter;

    @Bean
    FinderController fc;

    @Pref
    Prefs_ prefs;

    @ViewById
    CustomFontTextView titleName;

    /**
     * This holds the rows from finder 305 and is passed to the adapter through setDatas. The 216
     * and 217 rows are kept separately in teamhistoryList and go through setHistoryDatas.
     */
    private List<ResSignListBean2.ListBean> historyList = new ArrayList<>();

    private List<ResSignListBean> historyList2 = new ArrayList<>();

    private List<ResGameHistoryBean.DataBean> teamhistoryList = new ArrayList<>();

    @Extra
    String matchId, title;

    @Extra
    boolean isMine, isSolo;

    @Extra
    int gameId, userId, clubId;

    private String endId;

    /**
     * This is the 1-based page last asked for. The callbacks read it to decide between replacing
     * and appending, so it must match the request in flight.
     */
    private int page = 1;
    private int total = 1;

    /**
     * When false, onLoadMore sends nothing and only shows the all-loaded toast. Only onRefresh
     * sets it back to true.
     */
    private boolean hasMore = true;

    @AfterViews
    void afterViews() {
        initView();
    }

    private void initView() {
        titleView.setTitle(this, title);
        titleView.setTitleViewClickListener(this);
        // The type label follows isSolo alone, even when isMine is false.
        gameType.setText(isSolo?"个人赛":"团队赛");
        refreshList.setAdapter(historyRoundListAdapter);
        refreshList.setPListViewListener(this);
        refreshList.setPullLoadEnable(true);
        refreshList.setPullRefreshEnable(true);
        refreshList.setOnItemClickListener(this);
        // No request is sent from initView itself; loading starts through the list's refresh.
        refreshList.startRefresh();
    }

    private void getUserHistory(int page) {
        PostUserHistoryBean postUserHistoryBean = new PostUserHistoryBean();
        // Every field is sent as a string, so the numbers are joined with "". The season is fixed
        // at "1" and the page size at "10".
        postUserHistoryBean.season_id = "1";
        postUserHistoryBean.user_id = "" + userId;
        postUserHistoryBean.page = "" + page;
        postUserHistoryBean.page_size = "10";
        postUserHistoryBean.game_id = "" + gameId;
        Logger.e(postUserHistoryBean.toString());

        fc.getFinder(217).newGetUserHistoryGameList(postUserHistoryBean, this);
    }

    private void getTeamHistory(int page) {
        // The team query has no game_id field; it filters by club_id alone.
        QueryClubHistoryBean postClubHistoryBean = new QueryClubHistoryBean();
        postClubHistoryBean.season_id = "1";
        postClubHistoryBean.club_id = "" + clubId;
        postClubHistoryBean.page = "" + page;
        postClubHistoryBean.page_size = "10";
        Logger.e(postClubHistoryBean.toString());

        fc.getFinder(216).newGetTeamHistoryGameList(postClubHistoryBean, this);
    }

    private void getHistoryListNew(int page) {
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
            // Nothing is sent, so the page goes back and the pull controls come back on, as after
            // a failure.
            if (this.page > 1) this.page--;
            onFinderFinishedCallBack(305, null);
        } else {
            UserBaseBean bean = new UserBaseBean();
            bean.token = prefs.apptoken().get();
            bean.device_id = prefs.device_id().get();
            // The page size "10" matches the 305 callback, which treats a page of more than 9 rows
            // as a sign that more may follow.
            fc.getFinder(305).newGetCompetitionGameList(bean, this, matchId, page + "", "10");
        }
    }

    private void getHistoryList() {
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
        } else {
            // This fetches the rounds of matchId from finder 311 in a single unpaged call. Its
            // failures toast through the 311 branch of onFailedCallBack.
            UserBaseBean bean = new UserBaseBean();
            bean.token = prefs.apptoken().get();
            bean.device_id = prefs.device_id().get();
            fc.getFinder(311).newGetCompetGameList(bean, this, matchId);
        }
    }

    private void getDownHistoryList(String lastId) {
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
        } else {
            // This asks finder 313 for the rounds that follow lastId in matchId.
            UserBaseBean bean = new UserBaseBean();
            bean.token = prefs.apptoken().get();
            bean.device_id = prefs.device_id().get();
            fc.getFinder(313).newGetCompetGameDownList(bean, this, matchId, lastId);
        }
    }

    @Override
    public void titleLeftClick() {
        finish();
    }

    @Override
    public void titleRightClick() {

    }

    @Override
    public void onRefresh() {
        // Refresh stays off until onFinderFinishedCallBack turns it back on, so a second pull
        // cannot overlap a request in flight.
        refreshList.setPullRefreshEnable(false);
        page = 1;
        // A refresh starts over, so later pages may be loaded again.
        hasMore = true;
        if(isMine){

            if(isSolo){
                getUserHistory(page);
            }
            else {
                getTeamHistory(page);
            }

        }else {

            getHistoryListNew(page);

        }

    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            // Load-more is turned off while the request is in flight, and the finished callback
            // turns it back on.
            refreshList.setPullLoadEnable(false);
            page++;

            if(isMine){

                if(isSolo){
                    getUserHistory(page);
                }
                else {
                    getTeamHistory(page);
                }

            }else {

                getHistoryListNew(page);

            }

        } else {
            refreshList.onLoadFinish();
            toast("已加载全部数据");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onFindDataCallBack(int findIndex, Object data) {
        switch (findIndex) {
            case 305:

                JsonBaseModel<ResSignListBean2> model = (JsonBaseModel<ResSignListBean2>) data;

                // Only a full page keeps hasMore true. For example, 10 rows give hasMore true,
                // while 7 rows give false, so the next pull toasts instead of sending a request.
                if (model.data != null && model.data.getList().size() > 0) {
                    hasMore = model.data.getList().size() > 9;
                    noData.setVisibility(View.GONE);
                    if (page == 1) {
                        // Page 1 takes the returned list itself as historyList, and later pages
                        // are appended to that same list.
                        historyList = model.data.getList();

                    } else {
                        historyList.addAll(historyList.size(), model.data.getList());
                    }
                    historyRoundListAdapter.setDatas(historyList);
                } else {
                    hasMore = false;
                    if (page == 1) {
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        toast("已加载全部数据");
                    }
                }
                break;

            case 216:
            case 217:
                // The progress dialog is stopped here, though nothing shown in this class starts
                // it.
                stopProgressDialog();

                JsonBaseModel<ResGameHistoryBean> historyBean = (JsonBaseModel<ResGameHistoryBean>) data;

                // In this branch hasMore only turns false on an empty or missing page. A non-empty
                // page never changes it, so load-more keeps asking until a page comes back empty.
                if (historyBean.data != null && historyBean.data.getData()!=null ) {
                    if (historyBean.data.getData().size() > 0) {
                        noData.setVisibility(View.GONE);
                        if(page!=1){
                            teamhistoryList.addAll(teamhistoryList.size(),historyBean.data.getData());
                        }else {
                            // Page 1 replaces the list, and later pages append their rows to it.
                            teamhistoryList = historyBean.data.getData();
                        }
                        historyRoundListAdapter.setHistoryDatas(teamhistoryList);
                    } else {
                        if (page == 1) {
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            toast("已加载全部数据");
                        }
                        hasMore = false;
                    }
                } else {
                    if (page == 1) {
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        toast("已加载全部数据");
                    }
                    hasMore = false;
                }
                break;
        }
    }

    @Override
    public void onFailedCallBack(int findIndex, Object errorObj) {
        switch (findIndex) {
            case 305:
            case 217:
            case 216:
                // For these indices the error object is cast to JsonBaseModel, and its info text
                // is shown only when it is not empty.
                JsonBaseModel baseModel = (JsonBaseModel) errorObj;
                stopProgressDialog();
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 1) page--;
                if (baseModel.info != null && !baseModel.info.isEmpty()) {
                    toast(baseModel.info);
                }
                break;
            case 313:
            case 311:
                // For 311 and 313 the error object is a JsonBaseModelList. A null info falls back
                // to a fixed message.
                JsonBaseModelList<String> list = (JsonBaseModelList<String>) errorObj;
                toast(list.info != null ? list.info : "获取对战信息失败");
                break;
        }

    }

    @Override
    public void onFinderFinishedCallBack(int finderIndex, Object obj) {
        switch (finderIndex) {
            case 305:
            case 217:
            case 216:
            case 311:
            case 313:
                // Both pull controls are turned on again after every listed request, whether it
                // succeeded or failed. Without this the list would stay locked after the first
                // pull.
                refreshList.setPullRefreshEnable(true);
                refreshList.setPullLoadEnable(true);
                refreshList.onLoadFinish();
                break;
        }
    }
}
