/*
 * Shows a paged, pull-to-refresh list of clubs, loaded either by game (when fromHome is set) or by
 * competition. onRefresh resets to page 1 and clears the adapter, and onLoadMore moves ahead one
 * page. Both call getClubs or getClubsData, which post a request of 10 items to finder 7 or 29.
 * The result callbacks append named clubs and take page and total from the response. A failure
 * steps the page back, and the finished callback re-enables pull-to-refresh and closes the
 * progress dialog. Tapping a club opens the user's own club screen if it matches the club stored
 * in prefs; otherwise it opens ClubHomeActivity_.
 */
package com.evbemex.aoe.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.JsonBaseModel;
import com.evbemex.aoe.model.json.JsonClubData;
import com.evbemex.aoe.model.post.PostCompetitionClubsModel;
import com.evbemex.aoe.model.post.PostListClubModel;
import com.evbemex.aoe.ui.adapter.ClubAdapter;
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
public class ClubListActivity extends BaseActivity implements FinderCallBack, PListView.PListViewListener, AdapterView.OnItemClickListener {

    @Bean
    FinderController fc;
    @Pref
    Prefs_ prefs;
    @Extra
    String gameId;
    @Extra
    String title;
    @Extra
    String competition_id;
    @ViewById
    PListView refreshList;
    @ViewById
    CustomFontTextView titleName;
    /**
     * Chooses the request: true lists clubs by gameId through finder 7, false lists clubs by
     * competition_id through finder 29.
     */
    @Extra
    boolean fromHome;

    private ClubAdapter adapter;
    private List<JsonClubData> clubDatas = new ArrayList<JsonClubData>();

    /**
     * page is the last page requested, counted from 1. Both values are overwritten from each
     * successful response.
     */
    private int page = 1;
    private int total = 1;

    @AfterViews
    void afterViews() {
        initView();
    }

    private void initView() {
        titleName.setText(title);
        adapter = new ClubAdapter(this);
        refreshList.setAdapter(adapter);
        refreshList.setPListViewListener(this);
        refreshList.setPullLoadEnable(true);
        refreshList.setPullRefreshEnable(true);
        refreshList.setOnItemClickListener(this);
        refreshList.startRefresh();
    }

    @Click
    void titleLeftLayout() {
        finish();
    }

    private void getClubsData() {
        if(!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
            // Ends the refresh or load-more as a finished request would; a load-more gives its
            // page back.
            refreshList.onLoadFinish();
            onFinderFinishedCallBack(29, null);
            if (page > 1)
                page--;
            return;
        }
        PostCompetitionClubsModel model = new PostCompetitionClubsModel();
        model.page = String.valueOf(page);
        model.page_size = "10";
        model.competition_id =competition_id;
        // The same number keys the finder and comes back as the callback type, which the switch
        // statements below match.
        fc.getFinder(29).getCompetitionClubs(model, this);
    }

    private void getClubs() {
        if(!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
            // Ends the refresh or load-more as a finished request would; a load-more gives its
            // page back.
            refreshList.onLoadFinish();
            onFinderFinishedCallBack(7, null);
            if (page > 1)
                page--;
            return;
        }
        PostListClubModel model = new PostListClubModel();
        model.gameId = gameId;
        model.page = String.valueOf(page);
        model.page_size = "10";
        fc.getFinder(7).listClub(model, this);
    }

    @Override
    public void onFindDataCallBack(int type, Object obj) {
        switch (type) {
            case 7:
            case 29:
                refreshList.onLoadFinish();
                JsonBaseModel base = (JsonBaseModel) obj;
                // A missing data object, a null list or an empty list all fall through to the
                // toast about no clubs.
                if (base.getData() != null && base.getData().getList() != null) {
                    List<JsonClubData> datas = base.getData().getList();
                    // The server sends these values as strings; parseInt throws
                    // NumberFormatException if either one is not a number.
                    page = Integer.parseInt(base.getData().getPage());
                    total = Integer.parseInt(base.getData().getTotal());
                    if(!datas.isEmpty()) {
                        for (JsonClubData data : datas) {
                            // Entries without a name are skipped, so a page can add fewer than 10
                            // rows.
                            if(data.getName()!=null)
                                clubDatas.add(data);
                        }
                        // clubDatas builds up across pages, and the adapter receives the whole
                        // list each time.
                        adapter.setDatas(clubDatas);
                        return;
                    }
                }
                toast("暂无参赛战队");
                break;
        }
    }

    @Override
    public void onFailedCallBack(int type, Object obj) {
        switch (type) {
            case 7:
            case 29:
                refreshList.onLoadFinish();
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 1)
                    page--;
                JsonBaseModel base = (JsonBaseModel) obj;
                if (base.getInfo() != null)
                    toast(base.getInfo());
                else {
                    toast("获取参赛战队失败");
                }
                break;
        }
    }

    @Override
    public void onFinderFinishedCallBack(int type, Object obj) {
        // Re-enables the pull-to-refresh that onRefresh turned off, whether the request succeeded
        // or failed.
        refreshList.setPullRefreshEnable(true);
        stopProgressDialog();
    }

    @Override
    public void onRefresh() {
        startProgressDialog(this);
        // Pull-to-refresh stays off until the finished callback, so a second refresh cannot start
        // while one is running.
        refreshList.setPullRefreshEnable(false);
        page = 1;
        adapter.clearDatas();
        if (fromHome)
            getClubs();
        else
            getClubsData();
    }

    @Override
    public void onLoadMore() {
        // A new page is requested only while page < total. For example, with page 2 and total 3,
        // page 3 is requested. When page equals or exceeds total, the list stops loading and
        // reports that everything is loaded.
        if (page != total && page <= total) {
            if (page < total) {
                ++page;
                if (fromHome)
                    getClubs();
                else
                    getClubsData();
            }
        } else {
            refreshList.onLoadFinish();
            toast("已加载全部");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // the list has a header row, so adapter positions are shifted by one
        position -= 1;
        JsonClubData data = adapter.getItem(position);
        // Both the id and the name must match the values stored in prefs to count as the user's
        // own club.
        if (data.getId() == prefs.clubId().get().intValue() && data.getName().equals(prefs.clubName().get())) {
            MemberClubActivity_.intent(this).start();
            return;
        }
        // The chosen club is passed to ClubHomeActivity_ through this shared instance, not as an
        // intent extra.
        DataMemoryInstance.getInstance().setChooseClubData(data);
        ClubHomeActivity_.intent(this).start();
    }
}
