/*
 * Lets the user pick a game from a scrolling strip of names or from a full grid, and shows one
 * CompetitionListFragment per game in a ViewPager. The game list comes from DataMemoryInstance or,
 * when absent, from request 105, whose result goes through gameDao into memory before initData
 * runs again. The current game is held twice: as gameId (an int_id) and as selectedId (a
 * position). Strip taps and grid picks set gameId and refreshViews finds its position, while
 * swipes set gameId from the position. The selected position and the strip's scroll offset are
 * saved in onPause and restored the next time the strip and pages are built.
 */
package com.evbemex.aoe.ui.fragment.game;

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
import com.evbemex.aoe.ui.fragment.BaseFragment;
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
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 赛事主页
 */
@EFragment(R.layout.fragment_competition_home)
public class CompetitionHomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Grid of every game, shown by allGames and hidden again by a pick or by cancel.
     */
    @ViewById
    GridView gameGridview;

    @ViewById
    LinearLayout gameNameList;

    @ViewById
    RelativeLayout gameTitle;

    @ViewById
    HorizontalScrollView scrollView;
    private int mScrollX = 0;			//HorizonalScrollView滚动的位置

    //当前默认的游戏id
    private int gameId = 0;
    /**
     * Position of the current game in gameDatas and in the pager; onPause saves it as
     * competSelectId.
     */
    private int selectedId = 0;

    /**
     * Its order fixes each game's position in views, the strip, fragments and the pager's pages.
     */
    private List<GameModel> gameDatas = new ArrayList<>();

    /**
     * Strip items by gameDatas position, as refreshViews and onPageSelected index them. A game with
     * a null name has a detached item here and none in the strip.
     */
    private ArrayList<View> views = new ArrayList<>();

    /**
     * setChooseId marks the current game in the grid.
     */
    private GameGridAdapter gridAdapter;

    @Bean
    FinderController fc;

    @Bean(GameDaoImpl.class)
    GameDao gameDao;

    @ViewById
    RelativeLayout horizonLayout;

    @ViewById
    ViewPager viewPager;

    /**
     * Both are built off the UI thread in buildPages and handed to the pager in showPages.
     */
    private List<Fragment> fragments;
    private HomeAdapter adapter;

    private LayoutInflater inflater;
    
    @Pref
    Prefs_ prefs;

    @FragmentArg
    int toSelectId;

    /**
     * Stays visible until showPages attaches the pages.
     */
    @ViewById
    ProgressBar initProgressBar;

    @AfterInject
    void afterInject(){
        // Made once after injection and reused for every strip item.
        inflater = LayoutInflater.from(getActivity());
    }

    @AfterViews
    void afterViews(){
        // The grid adapter must exist first, because initData's cached branch calls gridAdapter.
        initGridView();
        initData();
    }

    private void initGridView() {
        gridAdapter = new GameGridAdapter(getActivity());
        gameGridview.setAdapter(gridAdapter);
        gameGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid position gives the game; refreshViews then finds the same game in
                // gameDatas to highlight its strip item and move the pager.
                GameModel data = gridAdapter.getItem(i);
                gameId = data.int_id;

                refreshViews();
                gameGridview.setVisibility(View.GONE);
                // Hides the grid and title and brings the strip back, as cancel does.
                horizonLayout.setVisibility(View.VISIBLE);
                 gameTitle.setVisibility(View.GONE);
                gameGridview.setVisibility(View.GONE);
            }
        });
    }

    private void initData(){
        // With no cached list the request is sent, and this method runs again from the 105
        // callback.
        if(DataMemoryInstance.getInstance().getGameDatas() == null){
            getGameDatas();
        }else{
            gameDatas = DataMemoryInstance.getInstance().getGameDatas();
            // competSelectId is a position, so it must be below gameDatas.size(): a saved value of
            // 2 selects the third game's int_id.
            gameId = gameDatas.get(DataMemoryInstance.getInstance().competSelectId).int_id;
            refreshGameList();
            gridAdapter.setChooseId(gameId);
            gridAdapter.setDatas(gameDatas);
        }
    }

    private void getGameDatas() {
        DataMemoryInstance.getInstance().setGameDatas(null);

        if(! AndroidUtil.isNetworkConnected(getActivity())){
            toast(R.string.internet_error);
        }else {
            // The code 105 is the type the callbacks receive for this request.
            fc.getFinder(105).getAllGames(this);
        }
    }
    
    /**
     * Swaps the strip for the grid and marks the current game there.
     */
    @Click
    void allGames() {
        horizonLayout.setVisibility(View.GONE);
        gameTitle.setVisibility(View.VISIBLE);
        gameGridview.setVisibility(View.VISIBLE);

        gridAdapter.setChooseId(gameId);
    }

    /**
     * Returns to the strip without changing the selection.
     */
    @Click
    void cancel() {
        horizonLayout.setVisibility(View.VISIBLE);
        gameTitle.setVisibility(View.GONE);
        gameGridview.setVisibility(View.GONE);
    }

    /**
     * Relies on views having one entry per gameDatas position. If two games share an int_id, the
     * later one ends up as the current page.
     */
    private void refreshViews(){
        for (int i = 0; i < gameDatas.size(); i++) {
            GameModel gameData = gameDatas.get(i);
            if(gameData.int_id == gameId){
                views.get(i).findViewById(R.id.indexView).setVisibility(View.VISIBLE);
                views.get(i).findViewById(R.id.gameChooseName).setVisibility(View.VISIBLE);
                views.get(i).findViewById(R.id.gameName).setVisibility(View.INVISIBLE);

                // When this changes the page, onPageSelected runs and sets the same gameId again.
                viewPager.setCurrentItem(i);
                selectedId = i;
            }else {
                views.get(i).findViewById(R.id.indexView).setVisibility(View.GONE);
                views.get(i).findViewById(R.id.gameChooseName).setVisibility(View.GONE);
                views.get(i).findViewById(R.id.gameName).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds the strip from gameDatas, highlighting the saved position, then restores the scroll
     * offset and schedules the pager's pages.
     */
    private void refreshGameList(){
        views.clear();
        gameNameList.removeAllViews();

        for (int i = 0; i < gameDatas.size(); i++) {
            final GameModel gameModel = gameDatas.get(i);
            if(gameModel.name != null){
                View view = inflater.inflate(R.layout.item_game_name, null);
                CustomFontTextView gameName = (CustomFontTextView) view.findViewById(R.id.gameName);
                CustomFontTextView gameChooseName = (CustomFontTextView) view.findViewById(R.id.gameChooseName);
                View indexView = view.findViewById(R.id.indexView);

                gameName.setText(gameModel.name);
                gameChooseName.setText(gameModel.name);

                // Only the saved position starts highlighted; later changes go through
                // refreshViews.
                if(i == DataMemoryInstance.getInstance().competSelectId){
                    gameName.setVisibility(View.INVISIBLE);
                    gameChooseName.setVisibility(View.VISIBLE);

                    indexView.setVisibility(View.VISIBLE);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // gameModel is final per loop pass, so each listener selects its own game.
                        gameId = gameModel.int_id;
                        refreshViews();
                    }
                });

                views.add(view);
                gameNameList.addView(view);
            }else{
                // An unnamed game gets no strip item, but a detached one keeps views in step with gameDatas.
                views.add(inflater.inflate(R.layout.item_game_name, null));
            }
        }

        // Posted to run after the new items are added, restoring the offset saved in onPause; the
        // null check covers the view being gone.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollX = DataMemoryInstance.getInstance().getCompetScroll();
                if(scrollView != null) {
                    scrollView.scrollTo(mScrollX, 0);
                }
            }
        });

        // Pages are built after DELAY_TIME, and the view may be destroyed by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isDestoryView()){ return; }

                initValidata();
                System.gc();
            }
        }, DataMemoryInstance.DELAY_TIME);
    }

    void initValidata(){
        if(isDestoryView()){ return; }

        buildPages();
    }

    /**
     * Runs on a background thread; one fragment is made per game and given its int_id as a string,
     * so page i shows gameDatas.get(i).
     */
    @Background
    void buildPages(){
        fragments = new ArrayList<>();

        for (int i = 0; i < gameDatas.size(); i++) {
            CompetitionListFragment oneFragment = CompetitionListFragment_.builder().gameId(""+gameDatas.get(i).int_id).build();
            fragments.add(oneFragment);
        }

        adapter = new HomeAdapter(getChildFragmentManager());
        adapter.setTitles(gameDatas);
        adapter.setFragments(fragments);
        showPages();
    }

    /**
     * Runs on the UI thread; the view can be destroyed while buildPages works, hence the check.
     */
    @UiThread
    void showPages(){
        if(isDestoryView()){ return; }

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        initProgressBar.setVisibility(View.GONE);
        selectSavedPage();
    }

    private void selectSavedPage(){

        // Restores the page saved in onPause. The pager needs its adapter first, which showPages
        // sets just before.
        viewPager.setCurrentItem(DataMemoryInstance.getInstance().competSelectId);
        selectedId = DataMemoryInstance.getInstance().competSelectId;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The position maps to a game through gameDatas; its id is saved in prefs as a string, and the
     * strip highlight follows.
     */
    @Override
    public void onPageSelected(int position) {
        selectedId = position;
        View currentItem = views.get(selectedId);
        gameId = gameDatas.get(position).int_id;
        prefs.chooseGameId().put(gameId+"");
        refreshViews();

        //将HorizontalScrollView滑动到当前标签的中间位置
        mScrollX = currentItem.getLeft() - 300;
        // Example: an item whose left edge is at 900 px gives mScrollX 600, and the strip scrolls
        // there 50 ms later.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(mScrollX, 0);
            }
        }, 50L);
    }

    /**
     * These values are read back by initData, refreshGameList and selectSavedPage when the
     * fragment is built again.
     */
    @Override
    public void onPause() {
        super.onPause();
        DataMemoryInstance.getInstance().setCompetScroll(mScrollX);
        DataMemoryInstance.getInstance().competSelectId = selectedId;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Stores the fetched list through gameDao, puts gameDao's list into
     * DataMemoryInstance.gameList and reruns initData; a null model or null data does nothing.
     */
    @Override
    public void onFragmentFindDataCallBack(int type, Object obj) {
        switch (type){
            case 105:
                JsonBaseModel<ResGameInfoBean> model = (JsonBaseModel<ResGameInfoBean>) obj;
                if(model != null && model.data != null){
                    Logger.i("onFindDataCallBack ");
                    gameDao.updateGameList(model.data.getList());
                    DataMemoryInstance.getInstance().gameList = gameDao.getGameList();
                    initData();
                }
                break;
        }
    }

    /**
     * Handles every type the same way, casting obj to JsonBaseModel and toasting its info or else
     * a fixed message.
     */
    @Override
    public void onFragmentFailedCallBack(int type, Object obj) {
        JsonBaseModel model = (JsonBaseModel) obj;
        if(model.info != null){
            toast(model.info);
        }else {
            toast("获取游戏数据失败");
        }
    }

    /**
     * Nothing happens when a request finishes.
     */
    @Override
    public void onFragmentFinderFinishedCallBack(int type, Object obj) {

    }
}
