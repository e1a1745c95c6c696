/*
 * Shows a ranking page for each game, with a name strip above a ViewPager and a grid for picking a
 * game. afterViews prepares the grid and calls initData, which uses the cached game list or
 * fetches it through fc; the callback saves the list and runs initData again. initData builds the
 * strip, and after a delay buildPages makes the pages in the background and showPages attaches
 * them on the UI thread. Strip clicks, grid picks and swipes all go through refreshViews or
 * onPageSelected, which keep selectedId, gameId, strip and pager in step.
 */
package com.evbemex.aoe.ui.fragment;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.db.dao.GameDao;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl;
import com.evbemex.aoe.db.model.GameModel;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.bean.ResGameInfoBean;
import com.evbemex.aoe.ui.adapter.GameGridAdapter;
import com.evbemex.aoe.ui.adapter.HomeAdapter;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 排行: one RankFragment per game, chosen in the game name strip or the game grid.
 */
@EFragment(R.layout.fragment_paihang)
public class PaiHangFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @ViewById
    RelativeLayout gameTitle;
    @ViewById
    LinearLayout gameNameList;
    @ViewById
    HorizontalScrollView scrollView;
    @ViewById
    GridView gameGridview;
    @ViewById
    ViewPager viewPager;
    @ViewById
    RelativeLayout horizonLayout;
    @ViewById
    ProgressBar initProgressBar;

    @Bean
    FinderController fc;

    @Bean(GameDaoImpl.class)
    GameDao gameDao;

    private HomeAdapter adapter;
    private LayoutInflater inflater;
    /**
     * initData replaces this with the cached list itself, so it is shared with DataMemoryInstance
     * rather than copied.
     */
    private List<GameModel> gameDatas = new ArrayList<>();
    /**
     * One strip item per entry of gameDatas, in the same order.
     */
    private ArrayList<View> views = new ArrayList<>();
    /**
     * Page i is built for gameDatas entry i; refreshViews and onPageSelected rely on that index
     * match.
     */
    private List<Fragment> fragments;
    private GameGridAdapter gridAdapter;
    /**
     * Position of the shown game in gameDatas. MainActivity keeps this fragment object across tab
     * switches, so the position and scroll survive a rebuilt view.
     */
    private int selectedId = 0;
    /**
     * int_id of the shown game; refreshViews uses it to find the matching strip item and page.
     */
    private int gameId = 0;
    /**
     * Strip scroll offset reapplied after the strip is rebuilt, so a new view starts where the
     * last page selection left it.
     */
    private int mScrollX = 0;

    @AfterInject
    void afterInject() {
        inflater = LayoutInflater.from(getActivity());
    }

    @AfterViews
    void afterViews() {
        // The grid adapter must exist first, because initData calls setChooseId and setDatas on
        // it.
        initGridView();
        initData();
    }

    private void initGridView() {
        gridAdapter = new GameGridAdapter(getActivity());
        gameGridview.setAdapter(gridAdapter);
        gameGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                GameModel data = gridAdapter.getItem(i);
                // Picking a grid cell selects that game by id, then hides the grid and shows the
                // strip and pager again.
                gameId = data.int_id;
                refreshViews();
                horizonLayout.setVisibility(View.VISIBLE);
                gameTitle.setVisibility(View.GONE);
                gameGridview.setVisibility(View.GONE);
            }
        });
    }

    void initData() {
        // A null cache means no list has been loaded yet, so a fetch starts and its callback calls
        // initData again; an empty list just hides the spinner.
        if (DataMemoryInstance.getInstance().gameList == null) {
            getGameDatas();
        } else {
            gameDatas = DataMemoryInstance.getInstance().gameList;
            if (gameDatas.isEmpty()) {
                initProgressBar.setVisibility(View.GONE);
                return;
            }
            // Clamps a stale index when the list has shrunk: with selectedId 4 and three games, it
            // falls back to 0.
            if (selectedId >= gameDatas.size()) {
                selectedId = 0;
            }
            gameId = gameDatas.get(selectedId).int_id;
            refreshGameList();
            gridAdapter.setChooseId(gameId);
            gridAdapter.setDatas(gameDatas);
        }
    }

    private void getGameDatas() {
        // Offline, only a toast appears; online, the request uses type 105, which
        // onFragmentFindDataCallBack handles.
        if (!AndroidUtil.isNetworkConnected(getActivity())) {
            toast(R.string.internet_error);
        } else {
            fc.getFinder(105).getAllGames(this);
        }
    }

    @Click
    void allGames() {
        horizonLayout.setVisibility(View.GONE);
        gameTitle.setVisibility(View.VISIBLE);
        gameGridview.setVisibility(View.VISIBLE);
        gridAdapter.setChooseId(gameId);
    }

    @Click
    void cancel() {
        horizonLayout.setVisibility(View.VISIBLE);
        gameTitle.setVisibility(View.GONE);
        gameGridview.setVisibility(View.GONE);
    }

    /**
     * Highlights the strip item of gameId and moves the pager to it.
     */
    private void refreshViews() {
        // The strip item whose game has gameId gets its marker and highlighted name, and the rest
        // get the plain name. A match also moves the pager and sets selectedId; with no match,
        // nothing is highlighted.
        for (int i = 0; i < gameDatas.size(); i++) {
            if (gameDatas.get(i).int_id == gameId) {
                views.get(i).findViewById(R.id.indexView).setVisibility(View.VISIBLE);
                views.get(i).findViewById(R.id.gameChooseName).setVisibility(View.VISIBLE);
                views.get(i).findViewById(R.id.gameName).setVisibility(View.INVISIBLE);
                // Once pages are attached, a changed page fires onPageSelected, which sets the
                // same gameId and runs refreshViews once more.
                viewPager.setCurrentItem(i);
                selectedId = i;
            } else {
                views.get(i).findViewById(R.id.indexView).setVisibility(View.GONE);
                views.get(i).findViewById(R.id.gameChooseName).setVisibility(View.GONE);
                views.get(i).findViewById(R.id.gameName).setVisibility(View.VISIBLE);
            }
        }
    }

    private void refreshGameList() {
        // Both the view list and the layout are emptied first, so index i in views stays aligned
        // with gameDatas after a rebuild.
        views.clear();
        gameNameList.removeAllViews();
        for (int i = 0; i < gameDatas.size(); i++) {
            final GameModel data = gameDatas.get(i);
            View view = inflater.inflate(R.layout.item_game_name, null);
            CustomFontTextView gameName = (CustomFontTextView) view.findViewById(R.id.gameName);
            CustomFontTextView gameChooseName = (CustomFontTextView) view.findViewById(R.id.gameChooseName);
            View indexView = view.findViewById(R.id.indexView);
            gameName.setText(data.name != null ? data.name : "");
            gameChooseName.setText(data.name != null ? data.name : "");
            // Only the initial highlight is set here; later changes go through refreshViews.
            if (i == selectedId) {
                gameName.setVisibility(View.INVISIBLE);
                gameChooseName.setVisibility(View.VISIBLE);
                indexView.setVisibility(View.VISIBLE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gameId = data.int_id;
                    refreshViews();
                }
            });
            views.add(view);
            gameNameList.addView(view);
        }
        // Posted so the scroll runs after the new children are laid out; the null check covers a
        // field cleared before the post runs.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null) {
                    scrollView.scrollTo(mScrollX, 0);
                }
            }
        });
        // Pages are built after DataMemoryInstance.DELAY_TIME, and skipped if the view was
        // destroyed by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestoryView()) {
                    buildPages();
                }
            }
        }, DataMemoryInstance.DELAY_TIME);
    }

    /**
     * One RankFragment per game, in gameDatas order, so page i matches strip item i.
     */
    @Background
    void buildPages() {
        // A fresh list on every call, so rebuilt pages replace the old ones rather than adding to
        // them.
        fragments = new ArrayList<>();
        for (int i = 0; i < gameDatas.size(); i++) {
            GameModel game = gameDatas.get(i);
            RankFragment oneFragment = RankFragment_.builder().gameId(game.int_id).matchType(game.match_type)
                    .gameImg(AndroidUtil.getImgUrl(game.img_url, "http://games.example")).build();
            fragments.add(oneFragment);
        }
        // The child fragment manager makes the pages belong to this fragment; titles and pages
        // both follow gameDatas order.
        adapter = new HomeAdapter(getChildFragmentManager());
        adapter.setTitles(gameDatas);
        adapter.setFragments(fragments);
        showPages();
    }

    @UiThread
    void showPages() {
        // The view may be gone by the time this posted call runs; then nothing is attached.
        if (isDestoryView()) {
            return;
        }
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        initProgressBar.setVisibility(View.GONE);
        // Restores the page that matches selectedId, which initData set or clamped.
        viewPager.setCurrentItem(selectedId);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe becomes the new selection by index, and gameId follows from gameDatas.
        selectedId = position;
        View currentItem = views.get(position);
        gameId = gameDatas.get(position).int_id;
        refreshViews();
        // Scrolls so the selected item sits 300 pixels from the strip's left edge: an item at left
        // 900 gives scrollX 600, and one at left 100 gives -200, which HorizontalScrollView clamps
        // to 0.
        mScrollX = currentItem.getLeft() - 300;
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null) {
                    scrollView.scrollTo(mScrollX, 0);
                }
            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onFragmentFindDataCallBack(int type, Object obj) {
        switch (type) {
            case 105:
                JsonBaseModel<ResGameInfoBean> model = (JsonBaseModel<ResGameInfoBean>) obj;
                if (model != null && model.data != null) {
                    Logger.i("onFindDataCallBack ");
                    // The fetched list is saved through gameDao and read back, and the read-back
                    // list becomes the cache that initData uses.
                    gameDao.updateGameList(model.data.getList());
                    DataMemoryInstance.getInstance().gameList = gameDao.getGameList();
                    initData();
                }
                break;
        }
    }

    @Override
    public void onFragmentFailedCallBack(int type, Object obj) {
        // Every failure type hides the spinner and shows the server's info text, or a fixed
        // fallback message when info is null.
        initProgressBar.setVisibility(View.GONE);
        JsonBaseModel model = (JsonBaseModel) obj;
        if (model.info != null) {
            toast(model.info);
        } else {
            toast("获取游戏数据失败");
        }
    }
}
