/*
 * Screen that lists the clubs of one game with paging and pull-to-refresh, lets the user search by
 * name and apply to join a club, and opens a club's team view. afterViews wires the list and
 * adapter and loads page 1; refresh, load-more and the search action all go through initData,
 * which posts a request to finder 202, and the reply is handled in onFindDataCallBack or
 * onFailedCallBack. Join taps go through joinTeam to finder 203. teamClickData and clickPosition
 * remember the tapped row, so results from login, registration or the team view can retry or
 * update that same row.
 */
package com.evbemex.aoe.ui.activity.team;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.JsonClubData;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.bean.ResTeamListBean;
import com.evbemex.aoe.model.post.bean.PostListClubBean;
import com.evbemex.aoe.model.post.bean.QueryClubBean;
import com.evbemex.aoe.ui.activity.BaseActivity;
import com.evbemex.aoe.ui.activity.LoginActivity_;
import com.evbemex.aoe.ui.activity.RegistInfoActivity_;
import com.evbemex.aoe.ui.adapter.team.JoinClubAdapter;
import com.evbemex.aoe.ui.adapter.team.listener.ItemGoTeamViewListener;
import com.evbemex.aoe.ui.adapter.team.listener.ItemJoinBtnClickListener;
import com.evbemex.aoe.ui.view.PListView;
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
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_join_club_new)
public class NewJoinClubActivity extends BaseActivity implements PListView.PListViewListener, FinderCallBack, TextView.OnEditorActionListener {

    @Extra
    String titleStr;

    /**
     * Sent unchanged as the game id of every list request.
     */
    @Extra
    String game_Id;

    @Bean
    FinderController fc;

    @ViewById
    CustomFontTextView titleName, cancel, noData;

    @Pref
    Prefs_ prefs;

    @ViewById
    PListView clubList;

    @ViewById
    ImageView search;

    @ViewById
    CustomFontEditText searchEdittext;

    @Bean
    JoinClubAdapter adapter;

    /**
     * teamList collects rows across pages and is cleared only when a page 1 reply arrives.
     */
    private List<JsonClubData> datas = new ArrayList<>();
    /**
     * Set from each list reply: true when the page just received had at least one row, and
     * onLoadMore stops requesting once it is false.
     */
    private boolean hasMorePage;
    private LayoutInflater inflater;
    /**
     * Pages are 1-based. onRefresh resets this to 1 and onLoadMore increments it; a load-more that
     * is not sent or fails takes it back.
     */
    private int page = 1;
    private int gameId = 0;
    /**
     * While true, initData sends the edit text's current content as the name filter; otherwise it
     * sends an empty name.
     */
    private boolean isSearch = false;
    private int searchPage = 1;
    private int searchTotal = 1;

    private String searchContent = "";

    private List<ResTeamListBean.ListBean> teamList = new ArrayList<>();

    /**
     * The row last tapped for joining or viewing, and its index; kept across the login,
     * registration and team-view round trips so their results act on the same row.
     */
    private ResTeamListBean.ListBean teamClickData;
    private int clickPosition;

    @AfterViews
    void afterViews(){
        initView();
        initData(1);
        titleName.setText(titleStr);
        adapter.setItemJoinBtnClickListener(new ItemJoinBtnClickListener() {
            @Override
            public void OnClick(int position, ResTeamListBean.ListBean data) {
                System.out.println("加入：："+data.getInt_id()+"|"+position);
                joinTeam(position,data);
            }
        });
        // Opens the team view for the row's club and game, parsing both ids with Integer.parseInt,
        // so a non-numeric id throws NumberFormatException; the outcome returns through
        // onApplyResult with request code 30003.
        adapter.setItemGoTeamViewListener(new ItemGoTeamViewListener() {
            @Override
            public void OnClick(int position, ResTeamListBean.ListBean data) {
                if(data.getIs_joined().equals("1")){

                }
                teamClickData = data;
                clickPosition = position;
                hideInput();
                MyTeamViewActivity_
                        .intent(NewJoinClubActivity.this).toGroup(true)
                        .clubId(Integer.parseInt(data.getInt_id())).gameId(Integer.parseInt(data.getGame_id()))
                        .startForResult(30003);
            }
        });
    }

    private void hideInput() {
        AndroidUtil.softInputStateHidden(this,searchEdittext);
    }

    /**
     * The row is recorded before anything else, so a later login or registration result can retry
     * it. An empty app token sends the user to login with request 30008 instead of calling the
     * server.
     */
    private void joinTeam(int position, ResTeamListBean.ListBean data) {
        teamClickData = data;
        clickPosition = position;
        if(!prefs.apptoken().get().equals("")){
            if(!AndroidUtil.isNetworkConnected(this)) toast(R.string.internet_error);
            else {
                QueryClubBean model = new QueryClubBean();
                model.token = prefs.apptoken().get();
                model.device_id = prefs.device_id().get();
                model.club_id = data.getInt_id();
                startProgressDialog(this);
                Logger.e(model.toString());
                // The reply arrives as type 203 in onFindDataCallBack or onFailedCallBack, and
                // both dismiss the progress dialog.
                fc.getFinder(203).newApplyJoinTeam(model,this);
            }
        }else{
            LoginActivity_.intent(this).startForResult(30008);
        }
    }

    private void initView(){
        inflater = LayoutInflater.from(this);
        clubList.setAdapter(adapter);
        clubList.setPListViewListener(this);
        clubList.setPullLoadEnable(true);
        clubList.setPullRefreshEnable(true);
        searchEdittext.setOnEditorActionListener(this);
    }

    /**
     * The argument is the page sent to the server, while the callbacks compare the field page;
     * onRefresh and onLoadMore keep the two equal. Offline, a load-more of page 3 drops the field
     * back to 2, so the next load-more asks for 3 again.
     */
    private void initData(int page) {
        if(!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
            clubList.onLoadFinish();
            if (page > 1) this.page--;
        } else{
            PostListClubBean bean = new PostListClubBean();
            bean.token = prefs.apptoken().get();
            bean.device_id = prefs.device_id().get();
            if(isSearch){
                bean.name = searchEdittext.getText().toString();
            }else{
                bean.name = "";
            }
            bean.game_id = game_Id;
            // The page number and the fixed size of 10 are sent as strings.
            bean.page = ""+page;
            bean.page_size="10";
            Logger.e(bean.toString());
            fc.getFinder(202).newGetTeamList(bean,this);
        }

    }

    /**
     * Always reports RESULT_OK to the caller, whether or not anything changed; the system back key
     * takes the same path.
     */
    @Click
    void back() {
        hideInput();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Only reveals the field and the keyboard; the query is sent from the keyboard's search action
     * in onEditorAction.
     */
    @Click
    void search(){
        searchEdittext.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);
        search.setVisibility(View.GONE);
        AndroidUtil.softInputShowForced(this,searchEdittext);
    }

    @Click
    void cancel(){
        searchEdittext.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        search.setVisibility(View.VISIBLE);
        // Reloads the unfiltered list only if a search was in effect; cancelling before any search
        // just hides the field.
        if(isSearch){
            isSearch = false;
            clubList.startRefresh();
        }
        isSearch = false;
        searchEdittext.setText("");
        hideInput();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean ret = false;
        // Only the IME search action is consumed. When offline, isSearch keeps its value and
        // nothing is reloaded.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchContent = searchEdittext.getText().toString();
            if(!AndroidUtil.isNetworkConnected(this)) toast(R.string.internet_error);
            else{
                isSearch = true;
                clubList.startRefresh();
                AndroidUtil.softInputStateHidden(this);
            }
            ret = true;
        }
        return ret;
    }

    @Override
    public void onRefresh() {
        // Rows and the adapter are cleared when page 1 comes back, so no old rows stay mixed in
        // and a refresh that is not sent leaves them shown.
        page = 1;
        initData(page);
    }

    @Override
    public void onLoadMore() {
        if(!hasMorePage){
            toast("已加载全部");
            clubList.onLoadFinish();
        }else{
            page++;
            initData(page);
        }
    }

    @Override
    public void onFindDataCallBack(int type, Object obj) {
        switch (type){
            case 202:
                clubList.onLoadFinish();
                JsonBaseModel<ResTeamListBean> bean = (JsonBaseModel<ResTeamListBean>)obj;
                // Paging ends only after an empty page arrives: for example, 25 clubs at 10 per
                // page take a fourth request that returns nothing. The no-data label appears only
                // when page 1 is empty.
                hasMorePage = bean.data.getList().size()>0;
                if(!hasMorePage && page==1)
                    noData.setVisibility(View.VISIBLE);
                else
                    noData.setVisibility(View.GONE);
                List<ResTeamListBean.ListBean> dataList = bean.data.getList();
                // A page 1 reply replaces the rows and later pages append to them. Rows with an
                // empty id are skipped, and each time the adapter receives the whole accumulated
                // list together with the has_club value.
                if (page == 1) {
                    teamList.clear();
                    adapter.clearDatas();
                }
                for (ResTeamListBean.ListBean data : dataList) {
                    if(!data.getInt_id().isEmpty()){
                        teamList.add(data);
                    }
                }
                adapter.setDatas(bean.data.getHas_club(),teamList);
                break;
            case 203:
                stopProgressDialog();
                toast("提交申请成功");
                // Sets the tapped row's is_joined to "0" and updates only that row in the adapter.
                teamClickData.setIs_joined("0");
                adapter.setData(clickPosition,teamClickData);
                break;
        }
    }

    @Override
    public void onFinderFinishedCallBack(int type, Object obj) {
    }

    @Override
    public void onFailedCallBack(int type, Object obj) {
        switch (type){
            case 202:
                clubList.onLoadFinish();
                if (page > 1) page--;
                toast("FIND_GET_TEAM_LIST--fail");
                break;
            case 203:
                // Code 300006 opens registration and 200001 opens login; both retry the join when
                // they come back with RESULT_OK. Any other code shows the server's info text, or
                // an empty toast when it is null.
                JsonBaseModel baseModel = (JsonBaseModel)obj;
                stopProgressDialog();
                if(baseModel.code!=null && baseModel.code.equals("300006")){
                    RegistInfoActivity_.intent(this).startForResult(601);
                }else if(baseModel.code!=null && baseModel.code.equals("200001")){
                    LoginActivity_.intent(this).startForResult(30008);
                }else {
                    toast(baseModel.info!=null?baseModel.info:"");
                }

                break;
        }
    }

    /**
     * A successful login retries the stored row; any other result leaves it untouched.
     */
    @OnActivityResult(30008)
    void onLoginResult(int result, Intent data){
        if(result == RESULT_OK) {
            joinTeam(clickPosition,teamClickData);
        }
    }

    @OnActivityResult(601)
    void onRegistResult(int result, Intent data){
        if(result == RESULT_OK){
            joinTeam(clickPosition,teamClickData);
        }
    }

    @OnActivityResult(30003)
    void onApplyResult(int resultCode, Intent intent) {
        Logger.e("REQUEST_TEAM_APPLY:" + resultCode);
        // Result codes from the team view: 30004 sets the row's is_joined to "0" as a successful
        // apply does, while 30005 and 30006 reload the list; any other result, including a plain
        // back, changes nothing.
        if (resultCode == 30004) {
            teamClickData.setIs_joined("0");
            adapter.setData(clickPosition, teamClickData);
        }else if(resultCode == 30005){
            clubList.startRefresh();
        }else if(resultCode == 30006){
            clubList.startRefresh();
        }
    }

}
