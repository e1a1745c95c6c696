/*
 * Shows a game's ranking as a paged, pull-to-refresh list with a name search. The list holds
 * either team rows or solo rows, chosen by a per-game flag kept in DataMemoryInstance. On setup or
 * a tab switch, the cached rows for that game are shown if any exist; otherwise a refresh is
 * started. onRefresh and onLoadMore build a query for the current page through getTeamScoreRank or
 * getUserScoreRank. The finder answers on onFragmentFindDataCallBack (task 401 for team, 402 for
 * user), onFragmentFailedCallBack and onFragmentFinderFinishedCallBack. The fields page,
 * hasMorePage, isRefresh, isSearch and isSearchList carry the paging and search state between
 * these calls.
 */
package com.evbemex.aoe.ui.fragment;

import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.model.json.JsonClubData;
import com.evbemex.aoe.model.json.base.JsonBaseModelList;
import com.evbemex.aoe.model.json.bean.ResTeamRankBean;
import com.evbemex.aoe.model.json.bean.ResUserRankBean;
import com.evbemex.aoe.model.post.bean.QueryTeamRankBean;
import com.evbemex.aoe.model.post.bean.QueryUserRankBean;
import com.evbemex.aoe.ui.adapter.rank.RankAdapter;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.ui.widget.CustomFontEditText;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.Prefs_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.fragment_ranklist)
public class RankFragment extends BaseFragment implements PListView.PListViewListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
    @Bean
    RankAdapter adapter;

    @Bean
    FinderController fc;

    List<JsonClubData> datas = new ArrayList<JsonClubData>();

    @FragmentArg
    int gameId;

    @ViewById
    FrameLayout frameTab;

    @FragmentArg
    int matchType;

    @ViewById
    LinearLayout typeLayout;

    @ViewById
    ImageView iv_tab;

    @ViewById
    PListView plv;

    @Pref
    Prefs_ prefs;

    /**
     * Selects which list, query and task id are used; it is read from and written back to
     * DataMemoryInstance per gameId, so the team or solo choice is kept for each game.
     */
    boolean isTeamRank;

    private boolean isFirst;

    @AfterInject
    void afterInject() {
        isFirst = true;
    }

    /**
     * Raised by a search action just before a refresh is started; onRefresh copies it into
     * isSearchList and then clears it.
     */
    private boolean isSearch;
    // Whether the rows shown came from a search; their load-more pages keep its name filter.
    private boolean isSearchList;

    @ViewById
    CustomFontEditText searchText;
    @ViewById
    CustomFontEditText searchText1;
    @ViewById
    CustomFontTextView searchView;
    @ViewById
    CustomFontTextView noData;

    private List<ResUserRankBean> userRankList = new ArrayList<ResUserRankBean>();// 用户排行榜
    private List<ResTeamRankBean> teamRankList = new ArrayList<ResTeamRankBean>();// 战队排行榜

    /**
     * Starts at 1. In the response callback, page 1 means the old rows are replaced and higher
     * pages are appended. The offline and failure paths step it back, so the same page is asked
     * for again.
     */
    private int page = 1;
    private int total = 1;

    /**
     * Text taken from searchText by clickSearch or onEditorAction; it is sent as the name filter
     * only while isSearchList is true.
     */
    private String searchContent;
    /**
     * Turns false once a response brings fewer than 10 rows or none, after which onLoadMore sends
     * nothing; each refresh sets it back to true.
     */
    private boolean hasMorePage = true;
    private boolean isRefresh;
    @FragmentArg
    String gameImg;

    @AfterViews
    void afterViews() {
        // The stored flag for this gameId picks team or solo before any rows are loaded.
        isTeamRank = DataMemoryInstance.getInstance().getRankTypeArray(gameId);
        if (isTeamRank) {
            iv_tab.setImageResource(R.drawable.tab_team);
        } else {
            iv_tab.setImageResource(R.drawable.tab_solo);
        }
        // matchType 1 or 3 shows the team/solo switch and 2 hides it; any other value leaves the
        // layout's own visibility.
        if (matchType == 1 || matchType == 3) {
            frameTab.setVisibility(View.VISIBLE);
        }
        if (matchType == 2) {
            frameTab.setVisibility(View.GONE);
        }

        plv.setPullRefreshEnable(true);
        plv.setPullLoadEnable(true);
        plv.setPListViewListener(this);
        plv.setOnItemClickListener(this);
        plv.setAdapter(adapter);
        // Cached rows are shown at once with no request, so returning to a game does not reload it
        // until the user pulls to refresh.
        if (!hasCache()) {
            plv.startRefresh();
        }
        searchText.setOnEditorActionListener(this);
        searchText.setInputType(InputType.TYPE_CLASS_TEXT);
        // Touching the page background hides the keyboard; returning false leaves the touch to be
        // handled as usual.
        getView().setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                hideSofeInput(v);
                return false;
            }
        });
    }

    /**
     * Puts the stored list for the current tab and gameId into the adapter and returns true, or
     * returns false when nothing is stored. A stored empty list still counts: the no-data label is
     * shown and no refresh is started.
     */
    private boolean hasCache() {
        if (isTeamRank) {
            if (DataMemoryInstance.getInstance().getTeamRankListArray(gameId) != null) {
                teamRankList = DataMemoryInstance.getInstance().getTeamRankListArray(gameId);
                if (teamRankList.size() > 0) {
                    noData.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
                adapter.setTeamRank(true, teamRankList);
                Logger.e("有战队排行缓存");

                return true;
            } else {
                return false;
            }
        } else {
            if (DataMemoryInstance.getInstance().getUserRankListArray(gameId) != null) {
                userRankList = DataMemoryInstance.getInstance().getUserRankListArray(gameId);
                if (userRankList.size() > 0) {
                    noData.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
                adapter.setUserRank(false, gameId, userRankList);
                Logger.e("有用户排行缓存");
                return true;
            } else {
                return false;
            }
        }
    }

    void getUserScoreRank(final int page) {
        if (!AndroidUtil.isNetworkConnected(getActivity())) {
            toast(R.string.internet_error);
            // Nothing is sent: the loading ends, refreshes are taken again, and a load-more page
            // is asked for again next time.
            plv.onLoadFinish();
            isRefresh = false;
            if (page > 1) this.page--;
        } else {
            QueryUserRankBean model = new QueryUserRankBean();
            model.season_id = "1";

            // An empty name is sent when the rows are not a search's.
            if (isSearchList)
                model.name = searchContent;
            else
                model.name = "";

            // All query values are sent as strings; page_size 10 is the same size the response
            // callback compares against to detect the last page.
            model.game_id = gameId + "";
            model.page = page + "";
            model.page_size = "10";

            // The reply arrives on this fragment's callbacks with task id 402.
            fc.getFinder(402).newGetUserRank(model, this);
        }
    }

    void getTeamScoreRank(final int page) {
        if (!AndroidUtil.isNetworkConnected(getActivity())) {
            toast(R.string.internet_error);
            plv.onLoadFinish();
            isRefresh = false;
            if (page > 1) this.page--;
        } else {
            QueryTeamRankBean model = new QueryTeamRankBean();
            model.game_id = gameId + "";
            if (isSearchList)
                model.name = searchContent;
            else
                model.name = "";
            model.page = page + "";
            model.page_size = "10";

            // Same flow as getUserScoreRank, but with task id 401 and no season field.
            fc.getFinder(401).newGetTeamRank(model, this);
        }
    }

    /**
     * isRefresh blocks overlapping refreshes and tab switches until
     * onFragmentFinderFinishedCallBack clears it, or the offline branch when nothing is sent.
     */
    @Override
    public void onRefresh() {
        if (!isRefresh) {
            isRefresh = true;
            // Page 1 makes the response callback start a new list before appending.
            page = 1;
            isSearchList = isSearch;
            // Without a search, the adapter is reset to the current list, so the previous rows
            // stay visible while the request runs. A search leaves the adapter unchanged until its
            // results arrive.
            if (isTeamRank) {
                if (!isSearch)
                    adapter.setTeamRank(true, teamRankList);
                getTeamScoreRank(page);
            } else {
                if (!isSearch)
                    adapter.setUserRank(false, gameId, userRankList);
                getUserScoreRank(page);
            }
            // Cleared after the request is built, so only a search starts a search list; its
            // load-more pages keep the term through isSearchList.
            isSearch = false;
            hasMorePage = true;
        }
    }

    @Override
    public void onLoadMore() {
        if (!hasMorePage) {
            plv.onLoadFinish();
            toast("已加载全部");
        } else {
            // Incremented before the request because the callback reads the field, not the
            // argument, to decide whether to start a new list.
            page++;
            if (isTeamRank) {
                getTeamScoreRank(page);
            } else {
                getUserScoreRank(page);
            }
        }
    }

    @Click(R.id.searchView)
    void clickSearch() {
        // An empty term hides the keyboard and asks for input. When offline, only a toast is shown
        // and isSearch stays unset. Otherwise isSearch is raised before startRefresh, so the
        // refresh that follows sends searchContent.
        searchContent = searchText.getText().toString();
        if (TextUtils.isEmpty(searchContent)) {
            AndroidUtil.softInputStateHidden(getActivity(), searchText1);
            toast("请输入搜索内容");
        } else {
            if (!AndroidUtil.isNetworkConnected(getActivity())) {
                toast(R.string.internet_error);
            } else {
                isSearch = true;
                plv.startRefresh();
                AndroidUtil.softInputStateHidden(getActivity(), searchText1);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Logger.i("onEditorAction      ");
        // Handles the keyboard's search key the same way as clickSearch. Returning true consumes
        // that action; other actions return false, so default handling continues.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchContent = searchText.getText().toString();
            if (TextUtils.isEmpty(searchContent)) {
                AndroidUtil.softInputStateHidden(getActivity(), searchText1);
                toast("请输入搜索内容");
            } else {
                if (!AndroidUtil.isNetworkConnected(getActivity())) {
                    toast(R.string.internet_error);
                } else {
                    isSearch = true;
                    plv.startRefresh();
                    AndroidUtil.softInputStateHidden(getActivity(), searchText1);
                }
            }
            return true;
        }
        return false;
    }

    @Click
    void searchText() {

    }

    @Override
    public void onFragmentFindDataCallBack(int taskId, final Object obj) {
        switch (taskId) {
        // Closes the loading indicator, then merges this team page into teamRankList.
        case 401:
            plv.onLoadFinish();
            JsonBaseModelList<ResTeamRankBean> teamRank = (JsonBaseModelList<ResTeamRankBean>) obj;
            if (teamRank.data != null && teamRank.data.size() > 0) {
                noData.setVisibility(View.GONE);
                if (page == 1) {
                    teamRankList = new ArrayList<ResTeamRankBean>();
                }

                // Example: page 1 gives 10 rows and leaves hasMorePage true. Page 2 gives 4 rows,
                // so the list holds 14 and hasMorePage turns false. The next load-more only closes
                // the footer and shows the all-loaded toast.
                if (teamRank.data.size() < 10) {
                    hasMorePage = false;
                }

                for (ResTeamRankBean data : teamRank.data) {
                    teamRankList.add(data);
                }
                // Only a non-empty list that is not a search's is stored, so a cache entry for
                // this game is never written with zero rows or search rows here. A new list on
                // page 1 leaves the stored one as it was.
                if (teamRankList.size() > 0 && !isSearchList) {
                    DataMemoryInstance.getInstance().putTeamRankListArray(gameId, teamRankList);
                }

                adapter.setTeamRank(true, teamRankList);
            } else {
                // An empty or missing page ends paging. Only on page 1 is the list cleared and the
                // no-data label shown, so an empty later page keeps the rows already loaded.
                hasMorePage = false;
                if (page == 1) {
                    teamRankList = new ArrayList<ResTeamRankBean>();
                    adapter.setTeamRank(true, teamRankList);
                    noData.setVisibility(View.VISIBLE);
                }
            }

            break;
        // Mirror of case 401 for user rows, with its own list and cache entry.
        case 402:
            plv.onLoadFinish();
            JsonBaseModelList<ResUserRankBean> userRank = (JsonBaseModelList<ResUserRankBean>) obj;
            if (userRank.data != null && userRank.data.size() > 0) {
                noData.setVisibility(View.GONE);
                if (page == 1) {
                    userRankList = new ArrayList<ResUserRankBean>();
                }

                if (userRank.data.size() < 10) {
                    hasMorePage = false;
                }

                for (ResUserRankBean data : userRank.data) {
                    userRankList.add(data);
                }
                if (userRankList.size() > 0 && !isSearchList) {
                    DataMemoryInstance.getInstance().putUserRankListArray(gameId, userRankList);
                }
                adapter.setUserRank(false, gameId, userRankList);
            } else {
                hasMorePage = false;
                if (page == 1) {
                    userRankList = new ArrayList<ResUserRankBean>();
                    adapter.setUserRank(false, gameId, userRankList);
                    noData.setVisibility(View.VISIBLE);
                }
            }

            break;
        default:

            break;
        }
    }

    /**
     * The server's info text is shown when present, otherwise a fixed message. A load-more page
     * that failed is asked for again next time.
     */
    @Override
    public void onFragmentFailedCallBack(int taskId, final Object obj) {
        // Undoes the increment made by onLoadMore. For example, if page 3 fails, page goes back to
        // 2, so the next load-more asks for 3 again; page 1 is left as it is.
        if (page > 1) page--;
        JsonBaseModelList<Object> failModel = (JsonBaseModelList<Object>) obj;
        if (failModel.info != null) {
            toast(failModel.info);
        } else {
            toast("获取排行数据失败");
        }
    }

    @Override
    public void onFragmentFinderFinishedCallBack(int taskId, Object obj) {
        // Runs for both task ids; closing the loading state and clearing isRefresh lets the next
        // refresh or tab switch through.
        plv.onLoadFinish();
        isRefresh = false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Click({ R.id.viewTeamSolo, R.id.viewTeamGroup })
    void tabClick(final View v) {
        // Ignored while a refresh is in flight, so isTeamRank cannot change while its response is
        // pending. Tapping the tab that is already selected does nothing.
        if (!isRefresh) {
            AndroidUtil.softInputStateHidden(getActivity(), searchText1);
            if (v.getId() == R.id.viewTeamSolo && isTeamRank) {
                iv_tab.setImageResource(R.drawable.tab_solo);
                isTeamRank = false;
                // The new choice is saved for this gameId, then cached rows are shown or a refresh
                // is started, as in afterViews.
                DataMemoryInstance.getInstance().putRankTypeArray(gameId, isTeamRank);
                if (!hasCache()) {
                    plv.startRefresh();
                }
            } else if (v.getId() == R.id.viewTeamGroup && !isTeamRank) {
                iv_tab.setImageResource(R.drawable.tab_team);
                isTeamRank = true;
                DataMemoryInstance.getInstance().putRankTypeArray(gameId, isTeamRank);
                if (!hasCache()) {
                    plv.startRefresh();
                }
            }
        }

    }

}
