/*
 * Shows one game's news, matchup rounds and team list in a pull-to-refresh list backed by
 * SaiQingAdapter. When the view is created, each section is first filled from DataMemoryInstance's
 * per-game cache. After DELAY_TIME, any section still empty is requested through FinderController
 * under codes 202 (teams), 314 (rounds) and 334 (news). The three callbacks switch on those same
 * codes: success fills the adapter and writes the list back to the cache, failure toasts the
 * server message, and the finished callback clears that section's in-flight flag. Pull to refresh
 * requests every section again from news page 1, and load more fetches further news pages.
 */
package com.evbemex.aoe.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.base.JsonBaseModelList;
import com.evbemex.aoe.model.json.bean.ResGameNewsBean;
import com.evbemex.aoe.model.json.bean.ResTeamListBean;
import com.evbemex.aoe.model.json.bean.ResTwoCompetBean;
import com.evbemex.aoe.model.post.PostGetNewsModel;
import com.evbemex.aoe.model.post.bean.PostListClubBean;
import com.evbemex.aoe.model.post.bean.QueryTwoCompetBean;
import com.evbemex.aoe.ui.adapter.SaiQingAdapter;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.Prefs_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * AndroidAnnotations generates a subclass of this fragment that inflates fragment_saiqing and
 * fills the annotated views, arguments, beans and prefs before afterViews runs.
 */
@EFragment(R.layout.fragment_saiqing)
public class SQFragment extends BaseFragment implements PListView.PListViewListener {

    @ViewById
    PListView plv;

    private SaiQingAdapter adapter;

    /**
     * Keys every cache lookup and is sent as a string in all three requests.
     */
    @FragmentArg
    int gameId;
    /**
     * gameName goes to the adapter, gameImg becomes its top image, and gameLogo is passed along
     * with the round list.
     */
    @FragmentArg
    String gameName, gameImg, gameLogo;

    @Bean
    FinderController fc;

    @Pref
    Prefs_ prefs;

    /**
     * Each fresh flag is set just before its request is sent and cleared in
     * onFragmentFinderFinishedCallBack, or at once when offline stops the request. While a flag is set, that section is not requested again,
     * and the list's loading state ends only once all three are clear.
     */
    private boolean freshNews, freshRound, freshClub, isFirst;
    /**
     * Holds only teams whose int_id is not null; after loadFromCache it refers to the list the
     * cache returned, and a 202 success clears and refills it.
     */
    private List<ResTeamListBean.ListBean> clubDatas2 = new ArrayList<>();
    /**
     * A 314 success replaces this reference with the response's list, which is then both shown and
     * cached.
     */
    private List<ResTwoCompetBean> roundDatas = new ArrayList<>();
    private List<ResTwoCompetBean> twoRoundList = new ArrayList<>();
    private List<ResGameNewsBean.DataBean> newsDatas = new ArrayList<>();

    /**
     * Current news page; onRefresh resets it to 1, onLoadMore raises it, and a 334 response
     * overwrites it with the page the server reports.
     */
    private int page = 1;
    /**
     * Taken from the news response; onLoadMore compares page with it, so it acts as the last page
     * number.
     */
    private int total = 1;

    @AfterInject
    void afterInject(){
        isFirst = true;
    }

    @AfterViews
    void afterViews(){
        // A new adapter is built each time the view is created, so loadFromCache has to set the
        // cached data on it again.
        adapter = new SaiQingAdapter(getActivity(), gameId, gameName);
        adapter.clearDatas();
        adapter.setTopImage(gameImg);
        // Both gestures call back into this fragment through onRefresh and onLoadMore.
        plv.setPullRefreshEnable(true);
        plv.setPullLoadEnable(true);
        plv.setPListViewListener(this);
        plv.setAdapter(adapter);

        if(! loadFromCache()){
            // Because loadFromCache returns false this call always happens, but initSQData skips
            // sections the cache already filled.
            initSQData();
        }
        
    }

    /**
     * Posted after DELAY_TIME, and the view may be gone by then, hence the isDestoryView check.
     * Example: if the cache held news and rounds but no teams, only the 202 team request is sent.
     */
    private void initSQData(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isDestoryView()){ return; }

                if(! freshNews && (newsDatas == null || newsDatas.size() == 0)){
                    freshNews = true;
                    Logger.e("新闻缓存没有数据，执行请求");
                    getNewsDatas();
                }

                if(! freshRound && (roundDatas == null || roundDatas.size() == 0)){
                    freshRound = true;
                    Logger.e("对战缓存没有数据，执行请求");
                    getRoundDatas();
                }

                if(! freshClub && (clubDatas2 == null || clubDatas2.size() == 0)){
                    freshClub = true;
                    Logger.e("战队缓存没有数据，执行请求");
                    getClubDatas2();
                }
                System.gc();
            }
        }, DataMemoryInstance.DELAY_TIME);
    }

    private void getClubDatas2() {
        // Offline, no request is sent, so the list's refresh or load state and the section's
        // in-flight flag are ended here directly.
        if(! AndroidUtil.isNetworkConnected(getContext())){
            toast(R.string.internet_error);
            plv.onLoadFinish();
            freshClub = false;
        }else {
            // Asks for page 1 with 4 teams per page, so the section shows at most four; the game
            // id becomes a string by concatenation.
            PostListClubBean bean = new PostListClubBean();
            bean.token = prefs.apptoken().get();
            bean.device_id = prefs.device_id().get();
            bean.name = "";
            bean.game_id = "" + gameId;
            bean.page = "1";
            bean.page_size = "4";

            // The code 202 is what the callbacks below receive as type for this request.
            fc.getFinder(202).newGetTeamList(bean, this);
        }
    }

    // Shows cached data; always returns false so the network check still runs
    private boolean loadFromCache(){
        if(DataMemoryInstance.getInstance().getTeamListArray(gameId) != null){
            clubDatas2 = DataMemoryInstance.getInstance().getTeamListArray(gameId);
            adapter.setClubDatas2(clubDatas2);
        }

        if(DataMemoryInstance.getInstance().getRoundDatasArray(gameId) != null){
            roundDatas = DataMemoryInstance.getInstance().getRoundDatasArray(gameId);
            adapter.setCompetitionDatas(roundDatas);
            adapter.setRoundListData(roundDatas, gameLogo);
        }

        if(DataMemoryInstance.getInstance().getNewsDatasArray(gameId) != null){
            newsDatas = DataMemoryInstance.getInstance().getNewsDatasArray(gameId);
            adapter.setNewsDatas(newsDatas);
        }

        return false;
    }

    /**
     * Same offline handling as the team request; only the game id is sent, with no paging.
     */
    private void getRoundDatas() {
        if(! AndroidUtil.isNetworkConnected(getActivity())){
            toast(R.string.internet_error);
            plv.onLoadFinish();
            freshRound = false;
        }else{
            QueryTwoCompetBean model = new QueryTwoCompetBean();
            model.game_id = "" + gameId;
            fc.getFinder(314).newGetTwoGame(model, this);
        }
    }

    /**
     * Sends the current page with 10 items per page, so onRefresh and onLoadMore set page before
     * calling this.
     */
    private void getNewsDatas() {
        if(! AndroidUtil.isNetworkConnected(getActivity())){
            toast(R.string.internet_error);
            plv.onLoadFinish();
            freshNews = false;
        }else{

            PostGetNewsModel model = new PostGetNewsModel();
            model.game_id = "" + gameId;
            model.page = "" + page;
            model.page_size = "10";
            fc.getFinder(334).newGetNewsByGame(model, this);
        }
    }

    /**
     * Casts obj by type, so each code must stay paired with the response model its request
     * returns.
     */
    @Override
    public void onFragmentFindDataCallBack(int type, Object obj) {
        switch (type){
            case 202:
                JsonBaseModel<ResTeamListBean> bean = (JsonBaseModel<ResTeamListBean>) obj;
                // A response without a list leaves the previous teams shown and cached.
                if(bean.data != null && bean.data.getList() != null){

                	if(clubDatas2 != null) {
                		clubDatas2.clear();
                	}

                    List<ResTeamListBean.ListBean> dataList = bean.data.getList();

                    // Entries with a null int_id are dropped: if four teams come back and one has
                    // no int_id, three are shown and cached.
                    for(ResTeamListBean.ListBean data : dataList) {
                        if(data.getInt_id() != null) {
                            clubDatas2.add(data);
                        }
                    }

                    DataMemoryInstance.getInstance().putTeamListArray(gameId, clubDatas2);
                    adapter.setClubDatas2(clubDatas2);
                }
                break;

            case 314:
                JsonBaseModelList<ResTwoCompetBean> twoModel = (JsonBaseModelList<ResTwoCompetBean>) obj;
                if(twoModel.data != null && twoModel.data.size() > 0){
                	// The old list is emptied and the reference replaced, so roundDatas afterwards
                	// is the response's own list.
                	if(roundDatas != null) {
                		roundDatas.clear();
                	}
                    roundDatas = twoModel.data;
                    adapter.setRoundListData(roundDatas, gameLogo);
                    DataMemoryInstance.getInstance().putRoundDatasArray(gameId, roundDatas);
                    adapter.setCompetitionDatas(roundDatas);
                }
                break;

            case 334:
                // Ends loading on every news response; load more sends its request without setting
                // freshNews, so this is what ends the list's load state for it.
                plv.onLoadFinish();
                JsonBaseModel<ResGameNewsBean> newsBean = (JsonBaseModel<ResGameNewsBean>) obj;
                if(newsBean.data != null){
                    // Example: a request for page 3 of 5 sets page to 3 and total to 5, and the
                    // next load more asks for page 4.
                    page = newsBean.data.getCurrent_page();
                    total = newsBean.data.getTotal();
                    List<ResGameNewsBean.DataBean> datas = newsBean.data.getData();
                    // A non-empty page 1 replaces the list and later pages are appended to it. An
                    // empty page keeps the previous items, but they are still re-set and
                    // re-cached.
                    if (datas != null && datas.size() > 0) {
                    	if (page == 1) newsDatas.clear();
	                	if (!datas.isEmpty()) {
	                		for(ResGameNewsBean.DataBean data : datas) {
	                			newsDatas.add(data);
	                		}
	                	}
                    }
                    adapter.setNewsDatas(newsDatas);
                    DataMemoryInstance.getInstance().putNewsDatasArray(gameId, newsDatas);
                }
                break;
        }
    }

    /**
     * Only ends the list's load state and toasts the server's info text when there is one; shown
     * and cached data stay as they were, and the section's flag is cleared only in
     * onFragmentFinderFinishedCallBack.
     */
    @Override
    public void onFragmentFailedCallBack(int type, Object obj) {
        plv.onLoadFinish();
        switch (type){
            case 202:
                JsonBaseModel bean = (JsonBaseModel) obj;
                if(bean.info != null){
                    toast(bean.info);
                }
                break;

            case 314:
                JsonBaseModelList round = (JsonBaseModelList) obj;
                if(round.info != null){
                    toast(round.info);
                }
                break;

            case 334:
                JsonBaseModel newsModel = (JsonBaseModel) obj;
                if(newsModel.info != null){
                    toast(newsModel.info);
                }
                break;
        }
    }

    /**
     * Example: during a refresh, if 202 finishes first, freshRound and freshNews are still set, so
     * the list keeps loading until the other two finish.
     */
    @Override
    public void onFragmentFinderFinishedCallBack(int type, Object obj) {
        switch (type){
            case 202:
                freshClub = false;
                break;

            case 314:
                freshRound = false;
                break;

            case 334:
                freshNews = false;
                break;
        }

        if(!freshClub && !freshRound && !freshNews){
            plv.onLoadFinish();
        }
    }

    /**
     * With page at 1, the next news success clears the list before adding, so a refresh replaces
     * any older pages.
     */
    @Override
    public void onRefresh() {
        page = 1;
        initDataAfterSomeTime();
    }

    /**
     * Unlike initSQData, this requests sections whether or not they already hold data, and skips
     * only those with a request still in flight.
     */
    void initDataAfterSomeTime(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isDestoryView()){ return; }

                if(! freshNews){
                    freshNews = true;
                    getNewsDatas();
                }

                if(! freshRound){
                    freshRound = true;
                    getRoundDatas();
                }

                if(! freshClub){
                    freshClub = true;
                    getClubDatas2();
                }
                System.gc();
            }
        }, DataMemoryInstance.DELAY_TIME);
    }

    /**
     * Example: on page 2 of 5, page rises to 3 and that page is requested; on page 5 of 5, loading
     * ends and a toast is shown instead.
     */
    @Override
    public void onLoadMore() {
        if(page == total || page > total){
            plv.onLoadFinish();
            toast("已加载全部");
            return;
        }

        // Only news is paged; teams and rounds are not fetched again here.
        if(page < total){
            page ++;

            getNewsDatas();
        }
    }

    /**
     * Each lifecycle override below only stores the current time here, next to its call to the
     * superclass.
     */
    long time = System.currentTimeMillis();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        time = System.currentTimeMillis();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        time = System.currentTimeMillis();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        time = System.currentTimeMillis();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        time = System.currentTimeMillis();
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        time = System.currentTimeMillis();
    }
}
