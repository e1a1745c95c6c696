/*
 * Shows a list of games taken from the in-memory otherGameList cache, fetching them through finder
 * 108 when that cache is null. afterViews sets the title and calls initAdapterData, which either
 * fills the adapter from the cache or starts the request. The success callback writes the games to
 * the DAO, reloads the cache from it and calls initAdapterData again, which now takes the cached
 * branch. A tap opens the team view for that game with request code 30010.
 */
package com.evbemex.aoe.ui.fragment.team;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.db.dao.GameDao;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl;
import com.evbemex.aoe.db.model.GameModel;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.bean.ResGameInfoBean;
import com.evbemex.aoe.model.post.bean.UserBaseBean;
import com.evbemex.aoe.ui.activity.team.MyTeamViewActivity_;
import com.evbemex.aoe.ui.activity.team.SelectGameActivity;
import com.evbemex.aoe.ui.adapter.team.GameListAdapter;
import com.evbemex.aoe.ui.fragment.BaseFragment;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.util.Prefs_;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.fragment_more_gamelist)
public class MoreGameListFragment extends BaseFragment implements PListView.PListViewListener, AdapterView.OnItemClickListener {

    @Pref
    Prefs_ prefs;
    @Bean
    GameListAdapter gameListAdapter;
    @ViewById
    PListView plist_game;
    @Bean
    FinderController fc;
    @Bean(GameDaoImpl.class)
    GameDao gameDao;

    private List<GameModel> gameList;
    private boolean isRefresh;

    @AfterViews
    void afterViews() {
        SelectGameActivity.getInstance().setTitle("更多游戏");
        initAdapterData();
        plist_game.setPullRefreshEnable(false);
        plist_game.setPullLoadEnable(false);
        plist_game.setPListViewListener(this);
        plist_game.setOnItemClickListener(this);
    }

    void initAdapterData() {
        // Only a null cache triggers a fetch; a non-null empty list is shown as an empty list
        // without a request.
        if (DataMemoryInstance.getInstance().otherGameList == null) {
            initData();
        } else {
            gameList = DataMemoryInstance.getInstance().otherGameList;
            Logger.i("gameList:" + gameList.size());
            gameListAdapter.setData(gameList);
            plist_game.setAdapter(gameListAdapter);
        }
    }

    private void initData() {
        UserBaseBean userBean = new UserBaseBean();
        userBean.token = prefs.apptoken().get();
        userBean.device_id = prefs.device_id().get();
        fc.getFinder(108).getAllGameList(userBean, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are offset by one: the row at position 1 reads gameList index 0.
        int game_id = gameList.get(position - 1).int_id;
        int match_type = gameList.get(position - 1).match_type;
        MyTeamViewActivity_.intent(this).gameId(game_id).matchType(match_type).isMyGroup(true).startForResult(30010);
    }

    /**
     * Matches the request code used in onItemClick; the body is empty, so returning from that
     * screen changes nothing here.
     */
    @OnActivityResult(30010)
    void onRefresh(int result, Intent data) {
    }

    @Override
    public void onRefresh() {
        // Pull refresh is switched off until onFragmentFinderFinishedCallBack turns it back on, so
        // a second pull can't start a parallel request.
        plist_game.setPullRefreshEnable(false);
        initData();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onFragmentFindDataCallBack(int type, Object obj) {
        switch (type) {
            case 108:
                stopProgressDialog();
                JsonBaseModel<ResGameInfoBean> model = (JsonBaseModel<ResGameInfoBean>) obj;
                // An empty result leaves the cache untouched, so a null cache stays null and the
                // next initAdapterData fetches again.
                if (model != null && model.data.getList().size() > 0) {
                    gameDao.updateGameList(model.data.getList());
                    // The cache is reread from the DAO after the update rather than taken from the
                    // response, and then initAdapterData shows it.
                    DataMemoryInstance.getInstance().otherGameList = gameDao.getOtherGameList();
                    initAdapterData();
                }
                break;
        }
    }

    @Override
    public void onFragmentFailedCallBack(int type, Object obj) {
        switch (type) {
            case 108:
                stopProgressDialog();
                JsonBaseModel model = (JsonBaseModel) obj;
                if (model.info != null) {
                    toast(model.info);
                }
                break;
        }
    }

    @Override
    public void onFragmentFinderFinishedCallBack(int type, Object obj) {
        // Runs after each finder request, so after the first fetch pull refresh becomes enabled
        // even though afterViews disabled it; when the cache was already filled no request runs
        // and it stays off.
        plist_game.setPullRefreshEnable(true);
        plist_game.onLoadFinish();
    }

}
