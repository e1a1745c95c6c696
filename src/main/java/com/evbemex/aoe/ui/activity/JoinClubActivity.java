/*
 * Lets the user pick a game from a row of icons and browse that game's clubs page by page, or
 * search its clubs by name. Startup asks finder 5 for the games. Its reply keeps the entries with
 * a positive id, makes the first one the current gameId and starts a pull refresh. onRefresh and
 * onLoadMore use isSearch to choose between the plain listing (finder 7, with page and total) and
 * the search (finder 21, with searchPage and searchTotal). Every reply arrives in
 * onFindDataCallBack or onFailedCallBack, keyed by the finder number, where 10 and 15 cover
 * joining a club.
 */
package com.evbemex.aoe.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.JsonBaseModel;
import com.evbemex.aoe.model.json.JsonClubData;
import com.evbemex.aoe.model.json.JsonGameData;
import com.evbemex.aoe.model.json.JsonGameModel;
import com.evbemex.aoe.model.post.PostFindClubModel;
import com.evbemex.aoe.model.post.PostJoinClubModel;
import com.evbemex.aoe.model.post.PostListClubModel;
import com.evbemex.aoe.ui.adapter.team.JoinClubAdapter;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.ui.view.roundView.RoundImageView;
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
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * AndroidAnnotations generates a subclass that injects the beans, views and prefs below and calls
 * afterViews once the layout is set.
 */
@EActivity(R.layout.activity_join_club)
public class JoinClubActivity extends BaseActivity implements PListView.PListViewListener, FinderCallBack, TextView.OnEditorActionListener {

    @Bean
    FinderController fc;
    @Bean
    JoinClubAdapter adapter;

    @ViewById
    PListView clubList;
    @ViewById
    LinearLayout gameListLayout;
    @ViewById
    CustomFontEditText searchEdittext;
    @ViewById
    ImageView search;
    @ViewById
    CustomFontTextView cancel;


    @Pref
    Prefs_ prefs;

    private LayoutInflater inflater;
    /**
     * Clubs collected across pages; onRefresh empties it, and each club reply appends only entries
     * whose id is positive.
     */
    private List<JsonClubData> datas = new ArrayList<JsonClubData>();
    /**
     * Games kept from the finder 5 reply, in reply order; index i here matches index i in views
     * and the tag on that icon.
     */
    private List<JsonGameData> gameDatas = new ArrayList<JsonGameData>();
    /**
     * Paging for the plain listing. total starts at 1, so a load-more before any reply reports
     * that everything is loaded.
     */
    private int page = 1;
    private int total = 1;
    /**
     * Stays 0 until the games reply picks one; it is sent as a string by both the listing and the
     * search request.
     */
    private int gameId = 0;

    //搜索
    private boolean isSearch = false;
    /**
     * Paging for search, kept apart from the listing. onRefresh resets searchPage to 1, and each
     * search reply overwrites both values from the server.
     */
    private int searchPage = 1;
    private int searchTotal = 1;
    /**
     * Captured when the keyboard search action fires and reused for every later page of that
     * search.
     */
    private String searchContent = "";

    /**
     * The club whose id is sent in the join request once the membership check (reply 15) reports
     * not joined.
     */
    private JsonClubData applyData;

    /**
     * Index into views of the highlighted icon, or -1 when none; refreshUI sets it to 0 when at
     * least one game exists.
     */
    private int selectedIndex = -1;
    private ArrayList<View> views = new ArrayList<>();

    @AfterViews
    void afterViews() {
        initView();
    }

    private void initView() {
        inflater = LayoutInflater.from(this);
        clubList.setAdapter(adapter);
        clubList.setPListViewListener(this);
        // Both pull modes are enabled so PListView calls back into onRefresh and onLoadMore.
        clubList.setPullLoadEnable(true);
        clubList.setPullRefreshEnable(true);
        searchEdittext.setOnEditorActionListener(this);

        // Only the games are requested here; clubs load after the games reply has chosen a gameId.
        getGameDatas();
    }

    private void getGameDatas() {
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
            return;
        }
        // The dialog is closed in case 5 of either callback. Without a network nothing is
        // requested, so no games show and the list stays empty.
        startProgressDialog(this);
        fc.getFinder(5).getDataMethod(this);
    }

    private void initData() {
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
            // Ends the refresh or load-more at once; a load-more gives its page back.
            clubList.onLoadFinish();
            if (page > 1)
                page--;
            return;
        }
        PostListClubModel model = new PostListClubModel();
        model.gameId = String.valueOf(gameId);
        model.page = String.valueOf(page);
        // The page size is fixed at 10. The page sent is 1 from onRefresh or the value onLoadMore
        // has already advanced.
        model.page_size = "10";
        Logger.i("获取战队列表---" + new Gson().toJson(model));
        fc.getFinder(7).listClub(model, this);
    }

    @Click
    void back() {
        finish();
    }

    @Click
    void search() {
        // Only reveals the input; the search itself starts from the keyboard search action.
        searchEdittext.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);
        search.setVisibility(View.GONE);
    }

    @Click
    void cancel() {
        searchEdittext.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        search.setVisibility(View.VISIBLE);
        // Clearing the flag makes the next refresh or load-more use the plain listing. No refresh
        // runs here, so search results stay shown until the next pull.
        isSearch = false;
        searchEdittext.setText("");
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action is handled. Returning true for empty input or no network still
        // consumes the action without searching.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchContent = searchEdittext.getText().toString();
            if (TextUtils.isEmpty(searchContent)) {
                toast("请输入搜索内容");
                return true;
            }
            if(!AndroidUtil.isNetworkConnected(this)){
                toast(R.string.internet_error);
                return true;
            }
            isSearch = true;
            // This fires onRefresh, which sees isSearch set and calls searchClub with searchPage
            // reset to 1.
            clubList.startRefresh();
            AndroidUtil.softInputStateHidden(this);
            return true;
        }
        return false;
    }

    private void searchClub() {
        // Unlike initData, no network check is made here; the editor action checks before the
        // first page.
        PostFindClubModel model = new PostFindClubModel();
        model.name = searchContent;
        model.page = String.valueOf(searchPage);
        model.game_id = String.valueOf(gameId);
        model.page_size = "10";
        fc.getFinder(21).findClub(model, this);
    }

    private void refreshUI() {
        selectedIndex = -1;
        views.clear();
        // Builds one inflated icon per game and appends it to gameListLayout, while views and
        // selectedIndex are rebuilt from scratch.
        for (int i = 0; i < gameDatas.size(); i++) {
            final JsonGameData data = gameDatas.get(i);
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.img_game, null);
            RoundImageView roundImg = (RoundImageView) view.findViewById(R.id.roundImg);
            final RoundImageView clickImg = (RoundImageView) view.findViewById(R.id.clickImg);
            String url = "http://api.example/" + data.getPic();
            Glide.with(this).load(url).placeholder(R.drawable.default_club_list).into(roundImg);
            // The first icon is highlighted to match the gameId that the games reply takes from
            // its first entry.
            if (i == 0) {
                selectedIndex = 0;
                clickImg.setVisibility(View.VISIBLE);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the old highlight through its index in views before marking this icon.
                    if (selectedIndex > -1) {
                        View selectedView = views.get(selectedIndex);
                        RoundImageView img = (RoundImageView) selectedView.findViewById(R.id.clickImg);
                        img.setVisibility(View.GONE);
                    }
                    // The tag set below is the loop index, so it matches this icon's position in
                    // views; the cast unboxes the Integer.
                    selectedIndex = (int) view.getTag();
                    gameId = data.getId();
                    clickImg.setVisibility(View.VISIBLE);
                    // Reloads the clubs for the new game. In search mode it reruns the same text
                    // with the new game_id.
                    clubList.startRefresh();
                }
            });

            view.setTag(i);
            views.add(view);
            gameListLayout.addView(view);
        }
    }

    @Override
    public void onRefresh() {
        // Empties both the collected list and the adapter, then restarts the active mode at page
        // 1.
        datas.clear();
        adapter.clearDatas();
        if (!isSearch) {
            page = 1;
            initData();
        } else {
            searchPage = 1;
            searchClub();
        }
    }

    @Override
    public void onLoadMore() {
        if (!isSearch) {
            // Example: page 1 of total 3 advances to 2 and requests it; once page reaches 3 the
            // next call only toasts and ends loading. The page advances before the request, and a
            // failure or no network gives it back.
            if (page == total || page > total) {
                toast("已加载全部");
                clubList.onLoadFinish();
                return;
            }
            if (page < total) {
                page++;
                initData();
            }
        } else {
            if (searchPage == searchTotal || searchPage > searchTotal) {
                toast("已加载全部");
                clubList.onLoadFinish();
                return;
            }
            if (searchPage < searchTotal) {
                searchPage++;
                searchClub();
            }
        }

    }

    @Override
    public void onFinderFinishedCallBack(int i, Object o) {

    }

    @Override
    public void onFindDataCallBack(int what, Object data) {
        // Dispatches on the finder number used for the request.
        switch (what) {
            case 5:
                stopProgressDialog();
                JsonGameModel model = (JsonGameModel) data;
                // With no reply or no data, a toast shows the server info or a default text, and
                // no club list is loaded.
                if (model == null || model.getData() == null) {
                    toast(model != null && model.getInfo() != null ? model.getInfo() : "暂无游戏数据");
                    return;
                }
                for (int i =0;i<model.getData().size();i++){
                    JsonGameData data1 = model.getData().get(i);
                    if (data1.getId()>0){
                        // Only the entry at original index 0 sets gameId and starts the refresh,
                        // so if that entry's id is not positive, no refresh starts and gameId
                        // stays 0.
                        if(i == 0){
                            gameId = data1.getId();
                            clubList.startRefresh();
                        }
                        gameDatas.add(data1);
                    }
                }
                refreshUI();
                break;
            case 7:
                // Ends the refresh or load-more indicator before the body is parsed.
                clubList.onLoadFinish();
                JsonBaseModel baseModel = (JsonBaseModel) data;
                if (baseModel.getData() != null && baseModel.getData().getList() != null) {
                    // Page and total arrive as strings; a non-numeric value makes parseInt throw
                    // NumberFormatException. Taking the server's values means the next load-more
                    // compares against them.
                    page = Integer.parseInt(baseModel.getData().getPage());
                    total = Integer.parseInt(baseModel.getData().getTotal());
                    List<JsonClubData> dataList = baseModel.getData().getList();
                    for (JsonClubData data1 : dataList) {
                        if (data1.getId() > 0) {
                            datas.add(data1);
                        }
                    }
                }
                break;
            case 10:
                stopProgressDialog();
                JsonBaseModel jsonBaseModel2 = (JsonBaseModel) data;
                // Server info takes priority over the default success text.
                if (jsonBaseModel2.getInfo() != null) {
                    toast(jsonBaseModel2.getInfo());
                } else {
                    toast("申请成功，等待战队队长同意");
                }
                break;
            case 15:
                JsonBaseModel jsonBaseModel = (JsonBaseModel) data;
                if (jsonBaseModel.getData() != null) {
                    int isJoined = jsonBaseModel.getData().getIsJoined(); //1是已加入战队，0是未加入
                    // With isJoined 0 the dialog stays open and the join request goes out under
                    // finder 10, whose reply closes it. Any other value closes it and names the
                    // club stored in prefs.
                    if (isJoined == 0) {
                        if (!AndroidUtil.isNetworkConnected(this)) {
                            toast(R.string.internet_error);
                            return;
                        }
                        PostJoinClubModel postJoinClubModel = new PostJoinClubModel();
                        // Token and device id come from prefs; the club id comes from applyData.
                        postJoinClubModel.apptoken = prefs.apptoken().get();
                        postJoinClubModel.device_id = prefs.device_id().get();
                        postJoinClubModel.clubId = String.valueOf(applyData.getId());
                        Logger.i("加入战队---" + postJoinClubModel.clubId);
                        fc.getFinder(10).joinClub(postJoinClubModel, this);
                    } else {
                        stopProgressDialog();
                        toast("您已加入" + prefs.clubName().get() + "战队，不能加入其他战队");
                    }
                } else {
                    stopProgressDialog();
                    toast(jsonBaseModel.getInfo() != null ? jsonBaseModel.getInfo() : "获取信息失败");
                }

                break;
            case 21:
                clubList.onLoadFinish();
                JsonBaseModel resultModel = (JsonBaseModel) data;
                // A missing reply only ends the indicator and leaves paging as it was.
                if (resultModel == null || resultModel.getData() == null) {
                    return;
                }
                List<JsonClubData> searchData = resultModel.getData().getList();
                // Paging is updated before the empty check, so an empty page still sets
                // searchTotal.
                searchPage = Integer.parseInt(resultModel.getData().getPage());
                searchTotal = Integer.parseInt(resultModel.getData().getTotal());
                if(searchData == null || searchData.isEmpty()){
                    toast("未搜索到相关战队信息");
                    return;
                }
                for (JsonClubData data1 : searchData) {
                    if (data1.getId() > 0) {
                        datas.add(data1);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailedCallBack(int what, Object data) {
        // Every case below except 5 reads info from this cast.
        JsonBaseModel baseModel = (JsonBaseModel) data;
        switch (what) {
            case 5:
                stopProgressDialog();
                toast("获取游戏列表失败");
                break;
            case 7:
                clubList.onLoadFinish();
                // A failed load-more gives its page back, here and for search below.
                if (page > 1)
                    page--;
                if (baseModel.getInfo() != null) {
                    toast(baseModel.getInfo());
                } else {
                    toast("获取战队列表失败");
                }
                break;
            case 10:
                if (baseModel.getInfo() != null) {
                    toast(baseModel.getInfo());
                } else {
                    toast("申请失败，请稍后重试");
                }
                break;
            case 15:
                // With no server info the toast text is an empty string.
                toast(baseModel.getInfo() != null ? baseModel.getInfo() : "");
                break;
            case 21:
                clubList.onLoadFinish();
                if (searchPage > 1)
                    searchPage--;
                if (baseModel.getInfo() != null) {
                    toast(baseModel.getInfo());
                } else {
                    toast("获取搜索结果失败");
                }
                break;
        }
    }
}
