/*
 * Shows the rounds of one game in a list that cannot be pulled to refresh or to load more. On
 * start it checks the network, sends one request through finder 33 with the game id, and waits for
 * the answer in onFindDataCallBack or onFailedCallBack, both keyed by that same 33. From the
 * returned groups it picks the one at itemPos and copies its rounds with a positive id into
 * roundDatas, which then feeds the adapter.
 */
package com.evbemex.aoe.ui.activity;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.JsonRoundData;
import com.evbemex.aoe.model.json.JsonRoundModel;
import com.evbemex.aoe.model.json.JsonRoundsListModel;
import com.evbemex.aoe.model.post.PostIndexRoundModel;
import com.evbemex.aoe.ui.adapter.AllCompAdapter;
import com.evbemex.aoe.ui.view.PListView;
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

@EActivity(R.layout.activity_refresh_list)
public class AllCompetitionActivity extends BaseActivity implements FinderCallBack {

    /**
     * Gives access to finders by number; the number passed to getFinder is also the type that
     * comes back in the callbacks.
     */
    @Bean
    FinderController fc;

    @Extra
    String  gameId;
    /**
     * Index of the group in the response whose rounds are shown.
     */
    @Extra
    int itemPos;

    @ViewById
    CustomFontTextView titleName;
    @ViewById
    PListView refreshList;

    @Pref
    Prefs_ prefs;

    private AllCompAdapter adapter;
    /**
     * Grows only through setDatasToList and is never cleared, which works because only one request
     * is sent.
     */
    private List<JsonRoundData> roundDatas = new ArrayList<JsonRoundData>();

    @AfterViews
    void afterViews(){
        initView();
    }

    private void initView(){
        titleName.setText("所有赛事");
        adapter = new AllCompAdapter(this);
        refreshList.setAdapter(adapter);
        // Both pull gestures are off, so the list is filled once from the single request below.
        refreshList.setPullLoadEnable(false);
        refreshList.setPullRefreshEnable(false);
        getRoundDatas();
    }

    @Click
    void titleLeftLayout(){
        finish();
    }

    private void getRoundDatas(){
        // With no network the page only shows a toast and stays empty, with no retry.
        if(!AndroidUtil.isNetworkConnected(this)){
            toast(R.string.internet_error);
        }else {
            PostIndexRoundModel model = new PostIndexRoundModel();
            model.game_id = gameId;
            startProgressDialog(this);
            // The progress dialog opened above is closed in the case 33 branch of both callbacks.
            fc.getFinder(33).getIndexRound(model,this);
        }
    }

    @Override
    public void onFindDataCallBack(int type, Object obj) {
        switch (type){
            case 33:
                stopProgressDialog();
                JsonRoundModel roundModel = (JsonRoundModel) obj;
                if(roundModel.getData() != null && !roundModel.getData().isEmpty()){
                    List<JsonRoundsListModel> datas = roundModel.getData();
                    if(datas!=null && !datas.isEmpty()){
                        // With a single group, itemPos 0 shows its rounds and itemPos 1 shows a
                        // toast, while any other value adds nothing. For example, itemPos 2 with
                        // one group leaves the list empty.
                        if(datas.size() == 1){
                            switch (itemPos){
                                case 0:
                                    setDatasToList(datas,0);
                                    break;
                                case 1:
                                    toast("该回合暂无赛事信息");
                                    break;
                            }
                        }else{
                            // With two or more groups, itemPos selects the group directly. For
                            // example, itemPos 1 with three groups shows the rounds of the second
                            // group.
                            setDatasToList(datas,itemPos);
                        }
                    }
                    // This runs even when nothing was added, so the adapter may get an empty list.
                    adapter.setDatas(roundDatas);
                }
                break;
        }
    }

    private void setDatasToList(List<JsonRoundsListModel> datas,int itemPos){
        if(datas.get(itemPos).getRounds() != null && !datas.get(itemPos).getRounds().isEmpty()){
            for(JsonRoundData data : datas.get(itemPos).getRounds()){
                // Rounds with an id of zero or less are skipped, so an id of 0 never shows.
                if(data.getId() > 0){
                    roundDatas.add(data);
                }
            }
        }else{
            toast("该回合暂无赛事信息");
        }
    }

    @Override
    public void onFinderFinishedCallBack(int type, Object obj) {

    }

    @Override
    public void onFailedCallBack(int type, Object obj) {
        switch (type){
            case 33:
                stopProgressDialog();
                // The failure callback also gets a JsonRoundModel, and its info text is shown when
                // present.
                JsonRoundModel roundModel = (JsonRoundModel) obj;
                if(roundModel.getInfo() != null){
                    toast(roundModel.getInfo());
                }else{
                    toast("获取联赛信息失败");
                }
                break;
        }
    }
}
