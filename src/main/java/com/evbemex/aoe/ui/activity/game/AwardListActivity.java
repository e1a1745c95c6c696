/*
 * Shows a match's award list and links to its detail and history screens. Once views are injected,
 * afterViews sets up the title bar and calls initAwardList. initAwardList binds the adapter and
 * sends an asynchronous finder request of type 310 for matchId. The result arrives in
 * onFindDataCallBack, which fills the adapter, and onFinderFinishedCallBack then ends the list's
 * loading state. The two click handlers open other screens and pass along the matchId, gameId and
 * isSolo extras this screen was started with.
 */
package com.evbemex.aoe.ui.activity.game;

import android.content.Intent;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.base.JsonBaseModelList;
import com.evbemex.aoe.model.json.bean.ResAwardListBean;
import com.evbemex.aoe.ui.activity.BaseActivity;
import com.evbemex.aoe.ui.activity.compet.HistoryScheduleActivity_;
import com.evbemex.aoe.ui.adapter.game.AwardListAdapter;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 赛事信息--奖项列表
 */
@EActivity(R.layout.activity_award_list)
public class AwardListActivity extends BaseActivity implements FinderCallBack,TitleView.TitleViewClickListener,
        PListView.PListViewListener{
    @ViewById TitleView titleView;
    @ViewById PListView plist_award;
    @Bean
    FinderController fc;
    @Extra String matchId;
    @Extra boolean isSolo;
    @Bean AwardListAdapter awardListAdapter;
    @Extra
    String gameId;
    @Pref
    Prefs_ prefs;


    /**
     * Runs once the injected views exist, so titleView and plist_award are non-null here; the list
     * request is sent only after the title bar is configured.
     */
    @AfterViews
    void afterViews(){
        titleView.setTitle(this, "赛事信息");
        titleView.setButtonVisible(0, true);
        titleView.setRightImageRes(R.drawable.award_end_icon);
        titleView.setTitleViewClickListener(this);

        initAwardList();
    }

    /**
     * 初始化奖项列表
     */
    private void initAwardList() {
        // The adapter is attached before the request goes out, so it is already bound to the list
        // when onFindDataCallBack calls setData; pull-to-refresh stays off, so only load-more
        // triggers onLoadMore.
        plist_award.setAdapter(awardListAdapter);
        plist_award.setPullRefreshEnable(false);
        plist_award.setPListViewListener(this);
        // The call returns at once; the data comes back through onFindDataCallBack and
        // onFinderFinishedCallBack, both keyed by the same type 310.
        fc.getFinder(310)
                .newGetCompetResultList(this,matchId);
    }

    @Click
    void check_intro(){
        CompetitionDetailActivty_.intent(this)
                .match_id(matchId)
                .game_id(gameId)
                .isSolo(isSolo).start();
    }

    @Click
    void check_detail(){
        HistoryScheduleActivity_.intent(this)
                .isMine(false)
                .title("历史比赛")
                .matchId(matchId)
                .isSolo(isSolo)
                .start();
    }
    /**
     * A result for request code 503 reopens the history screen only when it is RESULT_OK; every
     * other result code is ignored.
     */
    @OnActivityResult(503)
    void onHistoryResult(int resultCode, Intent data){
        if(resultCode == RESULT_OK){
            check_detail();
        }
    }
    @Override
    public void onFindDataCallBack(int type, Object obj) {
        switch (type){
            case 310: {//根据赛事获取比赛结果
                // The raw cast assumes type 310 always delivers a JsonBaseModelList; when data is
                // null the adapter keeps whatever rows it already had.
                JsonBaseModelList<ResAwardListBean> awardData = (JsonBaseModelList) obj;
                if (awardData.data != null) {
                    awardListAdapter.setData(awardData.data);
                }
            }
                break;

        }
    }

    @Override
    public void onFailedCallBack(int type, Object obj) {

    }

    @Override
    public void onFinderFinishedCallBack(int type, Object obj) {
        switch (type){
            case 310:
                // Runs after every type-310 request, so the list's loading indicator is cleared
                // and refresh stays disabled.
                plist_award.setPullRefreshEnable(false);
                plist_award.onLoadFinish();
                break;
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

    }

    /**
     * Load-more repeats the whole initialisation, so the adapter is bound again and the same full
     * list is requested again, not a next page.
     */
    @Override
    public void onLoadMore() {
        plist_award.setPullRefreshEnable(false);
        initAwardList();
    }
}
