/*
 * Shows the competitions whose results the user has not yet submitted, as a paged list with
 * pull-to-refresh and pull-to-load-more. afterViews wires the list to this activity and starts a
 * refresh. onRefresh resets to page 1 and clears both the local rows and the adapter, while
 * onLoadMore moves one page forward. Both go through getUnSubmitCompetitions, which posts a
 * request through finder 43 with this activity as the callback. Replies come back under id 43:
 * successes append rows to datas and hand the whole list to the adapter, and failures show a
 * toast.
 */
package com.evbemex.aoe.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.JsonSaishiData;
import com.evbemex.aoe.model.json.JsonSaishiModel;
import com.evbemex.aoe.model.post.PostGetUserUnSubmitCompetitionModel;
import com.evbemex.aoe.ui.adapter.UnCommitGameListAdapter;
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
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 未提交的赛程列表
 */
@EActivity(R.layout.activity_refresh_list)
public class UnCommitGameListActivity extends BaseActivity implements PListView.PListViewListener, AdapterView.OnItemClickListener, FinderCallBack {

    @ViewById
    PListView refreshList;
    @Bean
    FinderController fc;
    @Bean
    UnCommitGameListAdapter adapter;
    @ViewById
    CustomFontTextView titleName;
    @Pref
    Prefs_ prefs;

    /**
     * Current page; onLoadMore increments it before a request, and each reply with data overwrites
     * it with the page the server reports.
     */
    private int page = 1;
    /**
     * Page count reported by the server. It starts at 1, so with page also at 1 a load-more before
     * any reply reports that everything is loaded.
     */
    private int total = 1;
    /**
     * Collects rows across pages and is emptied only by onRefresh; after each non-empty page the
     * whole list is passed to the adapter.
     */
    private List<JsonSaishiData> datas = new ArrayList<>();

    @Extra
    String title;

    @AfterViews
    void afterViews() {
        titleName.setText("提交赛果列表");
        refreshList.setAdapter(adapter);
        refreshList.setPListViewListener(this);
        refreshList.setPullLoadEnable(true);
        refreshList.setPullRefreshEnable(true);
        refreshList.setOnItemClickListener(this);
        refreshList.startRefresh();
    }

    private void getUnSubmitCompetitions() {
        // Without a network connection it only shows a toast and sends nothing, so no progress
        // dialog opens and no callback follows.
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
            return;
        }
        PostGetUserUnSubmitCompetitionModel model = new PostGetUserUnSubmitCompetitionModel();
        model.apptoken = prefs.apptoken().get();
        model.device_id = prefs.device_id().get();
        model.page = String.valueOf(page);
        // Ten rows per page. Both numbers are sent as strings, so page 3 goes out as "3".
        model.page_size = "10";
        Logger.i(new Gson().toJson(model));
        // Both callbacks call stopProgressDialog first, so the dialog closes whether the request
        // succeeds or fails.
        startProgressDialog(this);
        // Finder 43 reports back through this activity's callbacks with id 43, the only id they
        // handle.
        fc.getFinder(43).getUserUnSubmitCompetition(model, this);
    }


    /**
     * Only a result for request code 801 with RESULT_OK reloads the list from page 1; any other
     * result code leaves the list as it is.
     */
    @OnActivityResult(801)
    void onSubmitSuccess(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onFindDataCallBack(int id, Object data) {
        stopProgressDialog();
        switch (id) {
            case 43:
                // The loading state ends before the data checks, so the list stops its indicator
                // even when the reply carries nothing.
                refreshList.onLoadFinish();
                JsonSaishiModel model = (JsonSaishiModel) data;
                // If the data object or its list is missing, the toast is shown and page and total
                // keep their previous values.
                if (model.getData() == null || model.getData().getList() == null) {
                    toast("暂无提交赛果信息");
                    return;
                }
                // Server values replace the local counters. For example, page "2" with total 5
                // lets the next onLoadMore request page 3. parseInt throws NumberFormatException
                // if the page is not numeric.
                page = Integer.parseInt(model.getData().getPage());
                total = model.getData().getTotal();
                List<JsonSaishiData> results = model.getData().getList();
                // An empty page has already updated page and total above; this branch only shows a
                // toast and adds no rows.
                if (!results.isEmpty()) {
                    for (JsonSaishiData result : results) {
                        datas.add(result);
                    }
                    adapter.setData(datas);
                } else {
                    toast("暂无提交赛果信息");
                }
                break;
        }
    }

    @Override
    public void onFailedCallBack(int id, Object data) {
        stopProgressDialog();
        switch (id) {
            case 43:
                refreshList.onLoadFinish();
                // Failure data is cast to the same model; its info text is shown when present,
                // otherwise a fixed failure message.
                JsonSaishiModel model = (JsonSaishiModel) data;
                if (model.getInfo() != null) {
                    toast(model.getInfo());
                } else {
                    toast("获取赛果信息失败");
                }
                break;
        }

    }

    @Override
    public void onFinderFinishedCallBack(int id, Object data) {

    }

    @Override
    public void onRefresh() {
        // The page, the local list and the adapter are all reset before fetching, so the first
        // reply starts a fresh list instead of adding to old rows.
        page = 1;
        datas.clear();
        adapter.clearDatas();
        getUnSubmitCompetitions();
    }

    @Override
    public void onLoadMore() {
        // Together the two tests load more only while page < total. Page 2 of 3 requests page 3,
        // while page 3 of 3, or any page above total, ends loading and shows the all-loaded toast.
        if (page != total && page <= total) {
            if (page < total) {
                page++;
                getUnSubmitCompetitions();
            }
        } else {
            refreshList.onLoadFinish();
            toast("已加载全部");
        }
    }

    @Click
    void titleLeftLayout() {
        finish();
    }

}
