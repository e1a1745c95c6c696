/*
 * Shows a paged list of the signed-in user's competitions, the current ones or past ones as chosen
 * by the isHistory extra. On start it shows the in-memory list kept per user id in
 * DataMemoryInstance if there is one, and otherwise starts a pull refresh. Refresh and load-more
 * call getCompByGame, which asks finder 306 for page `page` of 10 items. Each reply is merged into
 * datas, stored back under the user id and given to the adapter. A failure with code 200001 opens
 * login, and a successful login reloads page 1.
 */
package com.evbemex.aoe.ui.activity.game;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.bean.ResCompetListBean;
import com.evbemex.aoe.model.post.bean.UserBaseBean;
import com.evbemex.aoe.ui.activity.BaseActivity;
import com.evbemex.aoe.ui.activity.LoginActivity_;
import com.evbemex.aoe.ui.activity.compet.RecentScheduleActivity_;
import com.evbemex.aoe.ui.adapter.game.NewCompetitionAdapter;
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
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_competition_list)
public class MyHistoryCompetActivity extends BaseActivity implements TitleView.TitleViewClickListener,
        PListView.PListViewListener, AdapterView.OnItemClickListener, FinderCallBack{
    @Bean
    FinderController fc;
    @ViewById
    TitleView titleView;
    @ViewById
    PListView plv;
    @Bean
    NewCompetitionAdapter newCompetitionAdapter;
    @Pref
    Prefs_ prefs;
    @ViewById
    CustomFontTextView noData;

    private String gameId = "1";
    /**
     * The last requested page, starting at 1.
     */
    private int page = 1;
    /**
     * The server's page count; starting at 1 makes load-more report everything loaded until a
     * reply says otherwise.
     */
    private int total = 1;
    @Extra
    boolean isHistory;

    /**
     * Backs the adapter and is indexed by item clicks; after a cache hit it refers to the same
     * list the cache getter returned.
     */
    private List<ResCompetListBean.ListBean> datas = new ArrayList<>();
    private List<ResCompetListBean.ListBean> myCache = new ArrayList<>();
    private List<ResCompetListBean.ListBean> myHistoryCache = new ArrayList<>();

    @AfterViews
    void afterViews(){
        if(isHistory){
            titleView.setTitle(this,getString(R.string.myHistoryCompetition));
        }else{
            titleView.setTitle(this,getString(R.string.myCompetition));
        }
        initDatas();
        titleView.setTitleViewClickListener(this);
    }

    private void initDatas(){
        plv.setAdapter(newCompetitionAdapter);
        plv.setPListViewListener(this);
        plv.setPullLoadEnable(true);
        plv.setPullRefreshEnable(true);
        plv.setOnItemClickListener(this);
        // When a cached list is shown, nothing is requested until the user pulls to refresh.
        if(!getCacheData()){
            plv.startRefresh();
        }

    }

    private boolean getCacheData(){
        // An empty user id skips the cache; a set one must be numeric text, as it is parsed to an
        // int key.
        if(!prefs.userId().get().isEmpty()){
            if(isHistory){
                if(DataMemoryInstance.getInstance().getMyHistoryCompetListArray(Integer.parseInt(prefs.userId().get()))!=null){
                    datas = myHistoryCache = DataMemoryInstance.getInstance().getMyHistoryCompetListArray(Integer.parseInt(prefs.userId().get()));
                    newCompetitionAdapter.setDatas(myHistoryCache);
                    if(myHistoryCache.size()>0) noData.setVisibility(View.GONE);
                    return true;
                }
            }else{
                if(DataMemoryInstance.getInstance().getMyCompetListArray(Integer.parseInt(prefs.userId().get()))!=null){
                    datas = myCache = DataMemoryInstance.getInstance().getMyCompetListArray(Integer.parseInt(prefs.userId().get()));
                    newCompetitionAdapter.setDatas(myCache);
                    if(myCache.size()>0) noData.setVisibility(View.GONE);
                    return true;
                }
            }
        }
        return false;
    }

    private void getCompByGame(){
        if(!AndroidUtil.isNetworkConnected(this)){
            toast(R.string.internet_error);
            // Nothing is sent, so the page goes back and the list stops loading, as after a failure.
            if(page>1) page--;
            plv.onLoadFinish();
        }else{
            UserBaseBean bean = new UserBaseBean();
            bean.token = prefs.apptoken().get();
            bean.device_id = prefs.device_id().get();
            String isMy;
            // "1" asks for past competitions and "0" for current ones; the page number and page
            // size go as strings.
            if(isHistory){
                isMy = "1";
            }else{
                isMy = "0";
            }
            fc.getFinder(306).newGetMyCompetition(bean,this,isMy,""+page, "10");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(isHistory){
            // Click positions are one ahead of datas indices, so position 1 maps to datas[0]; a
            // type of 2 marks a solo match.
            boolean isSoloMatch = datas.get(position-1).getType()==2;
            AwardListActivity_.intent(this).matchId(""+datas.get(position-1).getInt_id())
                    .isSolo(isSoloMatch).gameId(""+datas.get(position-1).getGame_id()).start();

        }else{
            Logger.e("debug:"+position);
            // Status 3 opens the award list, 2 the recent schedule and 1 the competition detail;
            // any other status does nothing.
            switch (datas.get(position-1).getStatus()){
                case 3:
                    boolean isSoloMatch = datas.get(position-1).getType()==2;
                    AwardListActivity_.intent(this).matchId(""+datas.get(position-1).getInt_id())
                            .isSolo(isSoloMatch).gameId(""+datas.get(position-1).getGame_id()).start();
                    break;
                case 2:
                    boolean isSolo = datas.get(position-1).getType()==2;
                    RecentScheduleActivity_.intent(this).title(datas.get(position-1).getName())
                            .matchId(""+datas.get(position-1).getInt_id()).isSolo(isSolo)
                            .gameId(""+datas.get(position-1).getGame_id()).needbackUp(datas.get(position-1).getIs_bool_backup()==1)
                            .condition_backup((datas.get(position-1).getCondition_backup()!=null && !datas.get(position-1).getCondition_backup().isEmpty())?Integer.parseInt(datas.get(position-1).getCondition_backup()):0)
                            .start();
                    break;
                case 1:
                    boolean isSoloMatch2 = datas.get(position-1).getType()==2;
                    CompetitionDetailActivty_.intent(this).isSolo(isSoloMatch2)
                            .match_id(""+datas.get(position-1).getInt_id())
                            .game_id(""+datas.get(position-1).getGame_id()).start();
                    break;
            }
        }

    }

    @Override
    public void onRefresh() {
        // Starting again at page 1 makes the reply clear datas before adding rows.
        page = 1;
        getCompByGame();
    }

    @Override
    public void onLoadMore() {
        // For example, at page 2 of 3 this asks for page 3; at page 3 of 3 it only shows "all
        // loaded" and ends the loading state.
        if(page<total){
            page++;
            getCompByGame();
        }else{
            toast("已加载全部");
            plv.onLoadFinish();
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
    public void onFindDataCallBack(int type, Object obj) {
        switch (type){
            case 306:
                plv.onLoadFinish();
                JsonBaseModel<ResCompetListBean> baseModel = (JsonBaseModel<ResCompetListBean>)obj;
                Logger.i(new Gson().toJson(baseModel));
                if(baseModel.data!=null&& baseModel.data.getList()!=null){
                    List<ResCompetListBean.ListBean> dataList = baseModel.data.getList();

                    if(dataList.size()>0){
                        noData.setVisibility(View.GONE);
                        // Page and total are taken from the reply, so the next load-more counts
                        // from the page the server returned.
                        page = baseModel.data.getPage();
                        total = baseModel.data.getTotalpage();
                        // A first-page reply replaces the rows, and later pages are appended.
                        if(page<=1){
                            datas.clear();
                        }

                        for(ResCompetListBean.ListBean data:dataList){
                            // Entries whose int_id is not positive are dropped.
                            if(data.getInt_id()>0) datas.add(data);
                        }

                        // The whole accumulated list is stored under the user id, so the next
                        // visit can show it without a request.
                        if(isHistory) {
                            DataMemoryInstance.getInstance().putMyHistoryCompetListArray(Integer.parseInt(prefs.userId().get()), datas);
                        }else{
                            DataMemoryInstance.getInstance().putMyCompetListArray(Integer.parseInt(prefs.userId().get()), datas);
                        }
                        newCompetitionAdapter.setDatas(datas);
                    }else{
                        noData.setVisibility(View.VISIBLE);
                    }
                }else{
                    // A reply with no data or no list shows noData and empties the adapter.
                    noData.setVisibility(View.VISIBLE);
                    newCompetitionAdapter.clearDatas();
                }
                break;
        }
    }

    @Override
    public void onFailedCallBack(int type, Object obj) {
        switch (type){
            case 306:
                stopProgressDialog();
                plv.onLoadFinish();
                // A failed load-more gives its page back, so the next one asks for it again.
                if(page>1) page--;
                JsonBaseModel baseModel = (JsonBaseModel)obj;
                if(baseModel.info!=null){
                    toast(baseModel.info);
                }else{
                    toast("获取比赛信息失败");
                }
                // Code 200001 opens login with request code 30008, which onLoginResult handles.
                if(baseModel.code!=null&&baseModel.code.equals("200001")){
                    LoginActivity_.intent(this).startForResult(30008);
                }
                break;
        }
    }

    @Override
    public void onFinderFinishedCallBack(int type, Object obj) {
        // Runs for every finder type: it closes any progress dialog and turns pull-to-refresh back
        // on.
        stopProgressDialog();
        plv.setPullRefreshEnable(true);
    }

    @OnActivityResult(30008)
    void onLoginResult(int resultCode, Intent data){
        // Only a successful login reloads from page 1; any other result leaves the list as it is.
        if(resultCode == RESULT_OK){
            page = 1;
            getCompByGame();
        }
    }
}
