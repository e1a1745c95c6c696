/*
 * Shows the game home screen: a horizontal strip of game titles over a ViewPager with one
 * SQFragment page per game, plus a grid for picking a game. The game list comes from a memory
 * cache. When the cache is empty it comes from finder request 105, whose result is stored through
 * gameDao into the cache before initData runs again. Title i, page i and gameDatas entry i share
 * one index. gameId holds the chosen game, and refreshViews marks its title and moves the pager
 * there. The selected index and strip offset go to the cache on page change and onPause, and
 * initData restores them.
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
import android.widget.ImageView;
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
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.bean.ResGameInfoBean;
import com.evbemex.aoe.ui.adapter.GameGridAdapter;
import com.evbemex.aoe.ui.adapter.HomeAdapter;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.Prefs_;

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
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 游戏
 */

@EFragment(R.layout.fragment_home)
public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener, FinderCallBack {

    @ViewById
    RelativeLayout gameTitle;
    @ViewById
    LinearLayout gameNameList;
    @ViewById
    HorizontalScrollView scrollView;
    @ViewById
    ImageView allGames;
    @ViewById
    GridView gameGridview;
    @ViewById
    ViewPager viewPager;
    @ViewById
    RelativeLayout horizonLayout;
    private HomeAdapter adapter;


    private LayoutInflater inflater;

    /**
     * 游戏列表
     */
    private List<GameModel> gameDatas = new ArrayList<>();
    /**
     * 游戏名显示控制,应该改为自定义控件
     */
    private ArrayList<View> views = new ArrayList<>();
    /**
     * Index into gameDatas of the selected game; refreshViews and onPageSelected set it, and
     * onPause saves it.
     */
    private int selectedId = 0;
    /**
     * 游戏gameid
     */
    private int gameId = 0;
    private List<Fragment> fragments;

    @ViewById
    ProgressBar initProgressBar;

    private GameGridAdapter gridAdapter;

    @Bean
    FinderController fc;

    @Bean(GameDaoImpl.class)
    GameDao gameDao;

    private boolean isFirst;
    /**
     * Horizontal offset of the title strip; restored from the cache when the strip is rebuilt and
     * saved in onPause.
     */
    private int mScrollX = 0;
    @Pref
    Prefs_ prefs;

    /**
     * Runs before the views exist, so only the inflater that refreshGameList uses for title items
     * is prepared here.
     */
    @AfterInject
    void afterInject() {
        isFirst = true;
        inflater = LayoutInflater.from(getActivity());
    }

    /**
     * Order matters: the grid adapter must exist before initData, which fills it when cached games
     * are present.
     */
    @AfterViews
    void afterViews() {
        isFirst = false;
        initGridView();
        initData();
    }

    private void initGridView() {
        gridAdapter = new GameGridAdapter(getActivity());
        gameGridview.setAdapter(gridAdapter);
        gameGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Picking a game in the grid selects it by id, lets refreshViews mark its title
                // and turn the pager, then swaps the grid back for the strip.
                GameModel data =  gridAdapter.getItem(i);
                gameId = data.int_id;
                refreshViews();
                horizonLayout.setVisibility(View.VISIBLE);
                gameTitle.setVisibility(View.GONE);
                gameGridview.setVisibility(View.GONE);
            }
        });
    }

    void initValidata() {
        // Skipped once the view is gone, since buildPages works on viewPager.
        if (!isDestoryView()) {
            buildPages();
        }
    }

    /**
     * Makes one SQFragment per game in list order, so page i matches title i. It then gives the
     * fragments and titles to a new HomeAdapter, which showPages attaches on the UI thread.
     */
    @Background
    void buildPages() {
        fragments = new ArrayList<>();
        for (int i = 0; i < gameDatas.size(); i++) {
            SQFragment oneFragment = SQFragment_.builder().gameImg(AndroidUtil.getImgUrl(gameDatas.get(i).img_url, "http://games.example")).gameId(gameDatas.get(i).int_id)
                    .gameName(gameDatas.get(i).name).gameLogo(gameDatas.get(i).logo_url).build();
            fragments.add(oneFragment);
        }
        adapter = new HomeAdapter(getChildFragmentManager());
        viewPager.setOffscreenPageLimit(1);
        adapter.setTitles(gameDatas);
        adapter.setFragments(fragments);
        showPages();
    }

    @UiThread
    void showPages() {
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        // Opens on the saved game's page, as its title is already marked.
        refreshViews();
        initProgressBar.setVisibility(View.GONE);
    }

    /**
     * With no cached list, it starts a network load and returns; the callback fills the cache and
     * calls this method again. With a list, homeSelectId picks the current game, so it must be a
     * valid index into that list. The title strip and grid are then rebuilt.
     */
    void initData() {
        if (DataMemoryInstance.getInstance().gameList == null) {
            getGameDatas();
        } else {

            gameDatas = DataMemoryInstance.getInstance().gameList;
            // For example, homeSelectId 2 on a list of five games makes gameId the id of the third
            // game.
            gameId = gameDatas.get(DataMemoryInstance.getInstance().homeSelectId).int_id;

            refreshGameList();
            gridAdapter.setChooseId(gameId);
            gridAdapter.setDatas(gameDatas);
        }
    }

    private void getGameDatas() {
        DataMemoryInstance.getInstance().setGameDatas(null);

        // When offline, only a toast is shown; no request is made and nothing retries here.
        if (!AndroidUtil.isNetworkConnected(getActivity())) {
            toast(R.string.internet_error);
        } else {
            startProgressDialog(getActivity());
            fc.getFinder(105).getAllGames(this);
        }
    }


    /**
     * Swaps the strip for the grid and marks the current game in it.
     */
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
     * 刷新游戏视图（选中视图）
     */
    private void refreshViews() {
        for (int i = 0; i < gameDatas.size(); i++) {
            GameModel gameData = gameDatas.get(i);

            // Titles whose game has gameId are marked and the pager moves to them; every other
            // title goes back to the plain name.
            if (gameData.int_id == gameId) {
                views.get(i).findViewById(R.id.indexView).setVisibility(View.VISIBLE);
                views.get(i).findViewById(R.id.gameChooseName).setVisibility(View.VISIBLE);
                views.get(i).findViewById(R.id.gameName).setVisibility(View.INVISIBLE);
                // ViewPager calls onPageSelected when the page changes, and that method calls back
                // into this one with the same gameId.
                viewPager.setCurrentItem(i);
                selectedId = i;
            } else {
                views.get(i).findViewById(R.id.indexView).setVisibility(View.GONE);
                views.get(i).findViewById(R.id.gameChooseName).setVisibility(View.GONE);
                views.get(i).findViewById(R.id.gameName).setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * 加载自定义游戏表头
     */
    private void refreshGameList() {

        // Rebuilds the title strip from scratch; a game with a null name gets an
        // empty title, so title i stays the title of page i.
        views.clear();
        gameNameList.removeAllViews();
        for (int i = 0; i < gameDatas.size(); i++) {
            final GameModel data = gameDatas.get(i);
            View view = inflater.inflate(R.layout.item_game_name, null);
            CustomFontTextView gameName = (CustomFontTextView) view.findViewById(R.id.gameName);
            CustomFontTextView gameChooseName = (CustomFontTextView) view.findViewById(R.id.gameChooseName);
            View indexView = view.findViewById(R.id.indexView);

            gameName.setText(data.name);
            gameChooseName.setText(data.name);
            // Only the cached selected index is marked here; refreshViews updates the marks later.
            if (i == DataMemoryInstance.getInstance().homeSelectId) {
                gameName.setVisibility(View.INVISIBLE);
                gameChooseName.setVisibility(View.VISIBLE);
                indexView.setVisibility(View.VISIBLE);
            }

            // A tap selects the game by id and lets refreshViews mark its title and turn the
            // pager.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.e(data.toString());
                    gameId = data.int_id;

                    refreshViews();
                }
            });
            views.add(view);

            gameNameList.addView(view);
        }
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollX = DataMemoryInstance.getInstance().getHomeScroll();
                if (scrollView != null) {
                    scrollView.scrollTo(mScrollX, 0);
                }
            }
        });

        // Pages are built only after DataMemoryInstance.DELAY_TIME, and not at all if the view is
        // destroyed in between.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!HomeFragment.this.isDestoryView()) {
                    initValidata();
                    System.gc();
                }
            }
        }, DataMemoryInstance.DELAY_TIME);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        selectedId = position;

        View currentItem = views.get(selectedId);
        gameId = gameDatas.get(position).int_id;

        refreshViews();

        // Scrolls the strip so the selected title starts 300 pixels from its left edge. For
        // example, a title at 900 gives offset 600. HorizontalScrollView clamps offsets below zero
        // for the first titles.
        mScrollX = currentItem.getLeft() - 300;
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(mScrollX, 0);
            }
        });
        // Saved at once, so a rebuilt fragment opens on this page even without onPause.
        DataMemoryInstance.getInstance().homeSelectId = selectedId;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onPause() {
        super.onPause();
        DataMemoryInstance.getInstance().setHomeScroll(mScrollX);
        DataMemoryInstance.getInstance().homeSelectId = selectedId;
    }

    /**
     * Hides both loaders for any result. Only type 105 is handled: the games are stored and
     * initData runs again, this time finding the cache filled.
     */
    @Override
    public void onFragmentFindDataCallBack(int type, Object obj) {
        initProgressBar.setVisibility(View.GONE);
        stopProgressDialog();
        switch (type) {

            case 105:
                JsonBaseModel<ResGameInfoBean> model = (JsonBaseModel<ResGameInfoBean>) obj;
                if (model != null && model.data != null) {
                    Logger.i("onFindDataCallBack ");
                    gameDao.updateGameList(model.data.getList());
                    // Read back from gameDao rather than taken from the response, so the cache
                    // holds what the dao stored.
                    DataMemoryInstance.getInstance().gameList = gameDao.getGameList();

                    initData();
                }
                break;
        }
    }

    /**
     * Any failure type is treated as the game load failing. obj must be a JsonBaseModel, and its
     * info text is shown when present.
     */
    @Override
    public void onFragmentFailedCallBack(int type, Object obj) {
        initProgressBar.setVisibility(View.GONE);
        stopProgressDialog();
        JsonBaseModel model = (JsonBaseModel) obj;
        if (model.info != null) {
            toast(model.info);
        } else {
            toast("获取游戏数据失败");
        }
    }

    /**
     * Hides only the inline bar; the dialog is closed by the result and failure hooks.
     */
    @Override
    public void onFragmentFinderFinishedCallBack(int type, Object obj) {
        initProgressBar.setVisibility(View.GONE);
    }
}
