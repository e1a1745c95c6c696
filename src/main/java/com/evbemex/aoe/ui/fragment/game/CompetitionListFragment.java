/*
 * Lists the competitions of one game in a pull-to-refresh PListView, 10 to a page, filtered by
 * status and style values chosen in two drop-down panels. afterViews stores the game id in prefs
 * and restores this game's filters from DataMemoryInstance. It then either shows the cached list
 * or starts a refresh. onRefresh and onLoadMore set page, and getCompByGame sends request type
 * 301. Its answer reaches onFragmentFindDataCallBack or onFragmentFailedCallBack, which update
 * page, total, datas and the cache. A tap on a row opens one of three screens chosen by the
 * competition's status.
 */
package com.evbemex.aoe.ui.fragment.game;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.model.get.GetCompetitionListBean;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.bean.ResCompetListBean;
import com.evbemex.aoe.ui.activity.compet.RecentScheduleActivity_;
import com.evbemex.aoe.ui.activity.game.AwardListActivity_;
import com.evbemex.aoe.ui.activity.game.CompetitionDetailActivty_;
import com.evbemex.aoe.ui.adapter.game.NewCompetitionAdapter;
import com.evbemex.aoe.ui.fragment.BaseFragment;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.Prefs_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.fragment_competition_list)
public class CompetitionListFragment extends BaseFragment implements PListView.PListViewListener, AdapterView.OnItemClickListener {

    @Bean
    FinderController fc;

    @Bean
    NewCompetitionAdapter newCompetitionAdapter;

    @ViewById
    PListView gameList;

    @ViewById
    CustomFontTextView noCompet;

    @ViewById
    CustomFontTextView tvGameType;

    @ViewById
    CustomFontTextView tvGameStatus;

    @ViewById
    CustomFontTextView gameStatusAll;

    @ViewById
    CustomFontTextView bmzText;

    @ViewById
    CustomFontTextView bszText;

    @ViewById
    CustomFontTextView yjsText;

    @ViewById
    CustomFontTextView gameTypeAll;

    @ViewById
    CustomFontTextView daily;

    @ViewById
    CustomFontTextView offline;

    @ViewById
    CustomFontTextView season;

    @ViewById
    LinearLayout typeLayout;

    @ViewById
    LinearLayout typeLayout2;

    @ViewById
    RelativeLayout layout;

    @Pref
    Prefs_ prefs;

    @FragmentArg
    String gameId;

    /**
     * The list the adapter shows, stored in DataMemoryInstance under this game id; page 1 replaces
     * it and later pages add to it.
     */
    private List<ResCompetListBean.ListBean> datas = new ArrayList<>();

    /**
     * page is the last page requested or reported by the server; total comes from the last
     * successful response (an empty page ends it there, a cached list counts it from its size) and
     * starts at 1.
     */
    private int page = 1;
    private int total = 1;
    /**
     * Status filter: 0 is all, and 1 to 3 match bmzText, bszText and yjsText. It is also kept per
     * game in matchState.
     */
    private int status = 0;
    /**
     * Style filter: 0 is all, and 1 to 3 match daily, offline and season. It is also kept per game
     * in matchStyle.
     */
    private int style = 0;

    @AfterViews
    void afterViews() {
        prefs.chooseGameId().put(gameId);
        // On the first visit for a game, the default 0 is stored. Later visits restore the last
        // choice, so filters outlive this fragment instance.
        if (DataMemoryInstance.getInstance().matchState.containsKey(gameId)) {
            status = DataMemoryInstance.getInstance().matchState.get(gameId);
        } else DataMemoryInstance.getInstance().matchState.put(gameId, status);
        if (DataMemoryInstance.getInstance().matchStyle.containsKey(gameId)) {
            style = DataMemoryInstance.getInstance().matchStyle.get(gameId);
        } else DataMemoryInstance.getInstance().matchStyle.put(gameId, style);
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initData() {
        // gameId must parse as an int; otherwise parseInt throws NumberFormatException.
        if (DataMemoryInstance.getInstance().getCompetListArray(Integer.parseInt(gameId)) != null) {
            datas = DataMemoryInstance.getInstance().getCompetListArray(Integer.parseInt(gameId));
            // The cache keeps no page counts: they follow from its size at 10 a page, and a full
            // last page leaves one more page to ask for.
            page = (datas.size() + 9) / 10;
            // For example, 23 cached items give page 3 and total 3, so load-more stops. 20 items
            // give page 2 and total 3, so page 3 is still requested. An empty list gives page 0
            // and total 1.
            total = datas.size() / 10 + 1;
            newCompetitionAdapter.setDatas(datas);
        } else gameList.startRefresh();
    }

    private void initView() {
        // A status or style outside 0 to 3 leaves the label and highlights as laid out.
        if (status == 0) {
            setSpinnerLeft(getString(R.string.all_type));
            gameStatusAll.setTextColor(getResources().getColor(R.color.chooseOrangeText));
        } else if (status == 1) {
            setSpinnerLeft(getString(R.string.bmz));
            bmzText.setTextColor(getResources().getColor(R.color.chooseOrangeText));
        } else if (status == 2) {
            setSpinnerLeft(getString(R.string.bsz));
            bszText.setTextColor(getResources().getColor(R.color.chooseOrangeText));
        } else if (status == 3) {
            setSpinnerLeft(getString(R.string.yjs));
            yjsText.setTextColor(getResources().getColor(R.color.chooseOrangeText));
        }
        if (style == 0) {
            setSpinnerRight(getString(R.string.all_type));
            gameTypeAll.setTextColor(getResources().getColor(R.color.chooseOrangeText));
        } else if (style == 1) {
            setSpinnerRight(getString(R.string.online_course));
            daily.setTextColor(getResources().getColor(R.color.chooseOrangeText));
        } else if (style == 2) {
            setSpinnerRight(getString(R.string.offline_course));
            offline.setTextColor(getResources().getColor(R.color.chooseOrangeText));
        } else if (style == 3) {
            setSpinnerRight(getString(R.string.season_course));
            season.setTextColor(getResources().getColor(R.color.chooseOrangeText));
        }
        // Pull and load-more gestures come back as onRefresh and onLoadMore, and row taps as
        // onItemClick.
        gameList.setAdapter(newCompetitionAdapter);
        gameList.setPListViewListener(this);
        gameList.setPullLoadEnable(true);
        gameList.setPullRefreshEnable(true);
        gameList.setOnItemClickListener(this);
    }

    private void getCompByGame() {
        if (!AndroidUtil.isNetworkConnected(getActivity())) {
            toast(R.string.internet_error);
            // Nothing is sent, so the page goes back and the list stops loading, as after a failure.
            if (page > 1) page--;
            gameList.onLoadFinish();
        } else {
            GetCompetitionListBean bean = new GetCompetitionListBean();
            bean.gameId = gameId;
            bean.page = "" + page;
            // The fixed page size of 10 is the same one initData assumes when it counts pages from
            // the cache.
            bean.page_size = "10";
            bean.status = "" + status;
            bean.style = "" + style;
            Logger.e("FIND_GET_COMPETITION_LIST:" + bean.toString());
            // Finder 301 answers through the fragment callbacks with type 301, which are handled
            // below.
            fc.getFinder(301).newGetCompettitionList(bean, CompetitionListFragment.this);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, so a non-empty answer clears datas before filling
        // it.
        page = 1;
        getCompByGame();
    }

    @Override
    public void onLoadMore() {
        // page at or past total shows a notice that everything is loaded, and no request is sent.
        if (page == total || page > total) {
            toast("已加载全部");
            gameList.onLoadFinish();
            return;
        }
        if (page < total) {
            // page is advanced before the request is built, so the request asks for the next page;
            // failures step it back.
            page++;
            getCompByGame();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ResCompetListBean.ListBean data = newCompetitionAdapter.getItem(position - 1);
        // The tapped item is stored before any screen opens. Status then chooses the screen: 1 is
        // detail, 2 is recent schedule, 3 is award list, and any other status opens nothing. In
        // every case, type 2 sets isSolo.
        DataMemoryInstance.getInstance().setChooseCompetitionData(data);
        switch (data.getStatus()) {
            case 1:
                CompetitionDetailActivty_.intent(getActivity()).isSolo(data.getType() == 2 ? true : false).match_id(data.getInt_id() + "").game_id(gameId).start();
                break;
            case 2:
                // needbackUp is true only when is_bool_backup is 1. A null or empty
                // condition_backup becomes 0; any other value must parse as an int.
                RecentScheduleActivity_.intent(CompetitionListFragment.this).title(data.getName()).matchId(data.getInt_id() + "").isSolo(data.getType() == 2 ? true : false).gameId(gameId).needbackUp(data.getIs_bool_backup() == 1 ? true : false).condition_backup(data.getCondition_backup() == null || data.getCondition_backup().isEmpty() ? 0 : Integer.parseInt(data.getCondition_backup())).start();
                break;
            case 3:
                // The award list takes its game id from the item, not from this fragment's
                // argument.
                AwardListActivity_.intent(CompetitionListFragment.this).matchId(data.getInt_id() + "").gameId(data.getGame_id() + "").isSolo(data.getType() == 2 ? true : false).start();
                break;
        }
    }

    @Override
    public void onFragmentFindDataCallBack(int type, Object data) {
        switch (type) {
            case 301:
                // The list's loading state ends whether or not the page holds rows.
                gameList.onLoadFinish();
                JsonBaseModel<ResCompetListBean> competitionList = (JsonBaseModel<ResCompetListBean>) data;
                if (competitionList.data != null && competitionList.data.getList() != null && competitionList.data.getList().size() > 0) {
                    noCompet.setVisibility(View.GONE);
                    List<ResCompetListBean.ListBean> dataList = competitionList.data.getList();
                    // The server's page and total page count replace the local ones, so the limit
                    // in onLoadMore follows the server.
                    page = competitionList.data.getPage();
                    total = competitionList.data.getTotalpage();
                    // For example, 10 rows on page 1 replace the list, and 10 more on page 2 bring
                    // it to 20.
                    if (page <= 1) {
                        datas.clear();
                    }
                    for (ResCompetListBean.ListBean data1 : dataList) {
                        // Rows whose int_id is 0 or less are dropped, so a page can add fewer rows
                        // than it returned.
                        if (data1.getInt_id() > 0) {
                            datas.add(data1);
                        }
                    }
                    newCompetitionAdapter.setDatas(datas);
                    // The cache is rewritten after each page with rows, so initData can restore
                    // the list without a request.
                    DataMemoryInstance.getInstance().putCompetListArray(Integer.parseInt(gameId), datas);
                } else {
                    // An empty or missing page is past the last one. On page 1 it clears the
                    // adapter's list (datas and its cache) and shows the empty notice; a later page
                    // keeps them.
                    total = page;
                    if (page <= 1) {
                        newCompetitionAdapter.clearDatas();
                        noCompet.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public void onFragmentFailedCallBack(int type, Object data) {
        switch (type) {
            case 301:
                stopProgressDialog();
                gameList.onLoadFinish();
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 1) page--;
                // data is cast to JsonBaseModel. Its info text is shown when present; otherwise a
                // fixed failure message is shown.
                JsonBaseModel baseModel = (JsonBaseModel) data;
                if (baseModel.info != null) {
                    toast(baseModel.info);
                } else toast("获取比赛信息失败");
                break;
        }
    }

    @Override
    public void onFragmentFinderFinishedCallBack(int type, Object response) {
        // After every finder request, the progress dialog is closed and pull-to-refresh is enabled
        // again.
        stopProgressDialog();
        gameList.setPullRefreshEnable(true);
    }

    /**
     * 选择比赛状态
     */
    @Click({R.id.tvGameStatus, R.id.statusSpinner})
    void clickLeftType() {
        // The other panel is closed first, so at most one panel is open at a time.
        closeSpinnerR();
        // Toggles the panel. The second isShown is read after the change, so the arrow background
        // matches the new state. The touch listener consumes touches that reach the panel itself.
        typeLayout.setVisibility((typeLayout.isShown() == true ? View.INVISIBLE : View.VISIBLE));
        tvGameStatus.setBackgroundResource((typeLayout.isShown() == true ? R.drawable.bg_spin_up : R.drawable.bg_spin_down));
        typeLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * 选择比赛方式
     */
    @Click({R.id.typeSpinner, R.id.tvGameType})
    void clickRightType() {
        closeSpinnerL();
        // Same toggle as clickLeftType, for the style panel.
        typeLayout2.setVisibility((typeLayout2.isShown() == true ? View.INVISIBLE : View.VISIBLE));
        tvGameType.setBackgroundResource((typeLayout2.isShown() == true ? R.drawable.bg_spin_up : R.drawable.bg_spin_down));
        typeLayout2.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void closeSpinnerL() {
        typeLayout.setVisibility(View.INVISIBLE);
        tvGameStatus.setBackgroundResource(R.drawable.bg_spin_down);
    }

    private void closeSpinnerR() {
        typeLayout2.setVisibility(View.INVISIBLE);
        tvGameType.setBackgroundResource(R.drawable.bg_spin_down);
    }

    @Click
    void gameStatusAll() {
        // Each status option follows the same order. It sets the filter before the refresh, so
        // getCompByGame sends it. It updates the label and highlight, and calls clickLeftType,
        // which closes the open panel. Last, it saves the choice for this game.
        status = 0;
        gameList.startRefresh();
        setSpinnerLeft(getString(R.string.all_type));
        gameStatusAll.setTextColor(getResources().getColor(R.color.chooseOrangeText));
        clickLeftType();
        DataMemoryInstance.getInstance().matchState.put(gameId, status);
    }

    @Click
    void bmzText() {
        status = 1;
        gameList.startRefresh();
        setSpinnerLeft(getString(R.string.bmz));
        bmzText.setTextColor(getResources().getColor(R.color.chooseOrangeText));
        clickLeftType();
        DataMemoryInstance.getInstance().matchState.put(gameId, status);
    }

    @Click
    void bszText() {
        status = 2;
        gameList.startRefresh();
        setSpinnerLeft(getString(R.string.bsz));
        bszText.setTextColor(getResources().getColor(R.color.chooseOrangeText));
        clickLeftType();
        DataMemoryInstance.getInstance().matchState.put(gameId, status);
    }

    @Click
    void yjsText() {
        status = 3;
        gameList.startRefresh();
        setSpinnerLeft(getString(R.string.yjs));
        yjsText.setTextColor(getResources().getColor(R.color.chooseOrangeText));
        clickLeftType();
        DataMemoryInstance.getInstance().matchState.put(gameId, status);
    }

    private void setSpinnerLeft(String spinTxt) {
        // Resets all four status options to grey; the caller then colours the chosen one orange.
        tvGameStatus.setText(spinTxt);
        gameStatusAll.setTextColor(getResources().getColor(R.color.LightGreyText));
        bmzText.setTextColor(getResources().getColor(R.color.LightGreyText));
        bszText.setTextColor(getResources().getColor(R.color.LightGreyText));
        yjsText.setTextColor(getResources().getColor(R.color.LightGreyText));
    }

    private void setSpinnerRight(String spinTxt) {
        // Resets all four style options to grey; the caller then colours the chosen one orange.
        tvGameType.setText(spinTxt);
        gameTypeAll.setTextColor(getResources().getColor(R.color.LightGreyText));
        daily.setTextColor(getResources().getColor(R.color.LightGreyText));
        offline.setTextColor(getResources().getColor(R.color.LightGreyText));
        season.setTextColor(getResources().getColor(R.color.LightGreyText));
    }

    @Click
    void gameTypeAll() {
        // Each style option follows the order of the status options, using clickRightType and
        // matchStyle instead.
        style = 0;
        gameList.startRefresh();
        setSpinnerRight(getString(R.string.all_type));
        gameTypeAll.setTextColor(getResources().getColor(R.color.chooseOrangeText));
        clickRightType();
        DataMemoryInstance.getInstance().matchStyle.put(gameId, style);
    }

    @Click
    void daily() {
        style = 1;
        gameList.startRefresh();
        setSpinnerRight(getString(R.string.online_course));
        daily.setTextColor(getResources().getColor(R.color.chooseOrangeText));
        clickRightType();
        DataMemoryInstance.getInstance().matchStyle.put(gameId, style);
    }

    @Click
    void offline() {
        style = 2;
        gameList.startRefresh();
        setSpinnerRight(getString(R.string.offline_course));
        offline.setTextColor(getResources().getColor(R.color.chooseOrangeText));
        clickRightType();
        DataMemoryInstance.getInstance().matchStyle.put(gameId, style);
    }

    @Click
    void season() {
        // Picks the last style value, 3.
        style = 3;
        gameList.startRefresh();
        setSpinnerRight(getString(R.string.season_course));
        season.setTextColor(getResources().getColor(R.color.chooseOrangeText));
        clickRightType();
        DataMemoryInstance.getInstance().matchStyle.put(gameId, style);
    }

}
