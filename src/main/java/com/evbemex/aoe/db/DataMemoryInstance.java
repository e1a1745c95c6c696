/*
 * Holds in-memory state for the screens for as long as the process lives: public game lists,
 * selected ids, scroll offsets, flags and caches keyed by int id. Nothing is written to disk, and
 * no method clears the caches, so values stay until they are overwritten. A get returns null or
 * the default value until a caller has stored something for that key.
 */
package com.evbemex.aoe.db;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.evbemex.aoe.db.model.GameModel;
import com.evbemex.aoe.model.json.JsonClubData;
import com.evbemex.aoe.model.json.bean.ResCompetListBean;
import com.evbemex.aoe.model.json.bean.ResGameNewsBean;
import com.evbemex.aoe.model.json.bean.ResTeamInfoBean;
import com.evbemex.aoe.model.json.bean.ResTeamListBean;
import com.evbemex.aoe.model.json.bean.ResTeamRankBean;
import com.evbemex.aoe.model.json.bean.ResTwoCompetBean;
import com.evbemex.aoe.model.json.bean.ResUserRankBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory cache shared by the screens for the lifetime of the process.
 */
public class DataMemoryInstance {

    /**
     * Delay in ms before the game pagers are built.
     */
    public static final int DELAY_TIME = 300;

    /**
     * Set only by getInstance. That method is synchronized, so two threads that make the first
     * call at the same time still get one instance.
     */
    private static DataMemoryInstance instance;

    public List<GameModel> gameList;
    /**
     * Filled by callers. Nothing in this class derives them from gameList, so they can fall out of
     * step with it.
     */
    public List<GameModel> myGameList;
    public List<GameModel> otherGameList;

    /**
     * Both are 0 until a caller sets them.
     */
    public int homeSelectId;
    public int competSelectId;

    /**
     * Both maps start empty. A get for an unknown key returns null, and unboxing that null into an
     * int throws NullPointerException.
     */
    public Map<String, Integer> matchState = new HashMap<>();
    public Map<String, Integer> matchStyle = new HashMap<>();

    private JsonClubData chooseClubData;
    private String chooseClubId;
    private ResCompetListBean.ListBean chooseCompetitionData;
    private ResGameNewsBean.DataBean newsData;
    /**
     * Scroll offsets default to 0 and the two flags default to false until their setters run.
     */
    private int homeScroll;
    private int competScroll;
    private boolean updateMember;
    private boolean changeClubInfo;

    /**
     * Each SparseArray maps an int key to one cached object or list. A get for a key that was
     * never put returns null, and a second put for the same key replaces the earlier value. Lists
     * are stored by reference, so later changes a caller makes to a list show up in the cache.
     */
    private SparseArray<ResTeamInfoBean> myClubArray = new SparseArray<>();
    private SparseArray<List<ResCompetListBean.ListBean>> myHistoryCompetListArray = new SparseArray<>();
    private SparseArray<List<ResCompetListBean.ListBean>> myCompetListArray = new SparseArray<>();
    private SparseArray<List<ResCompetListBean.ListBean>> competListArray = new SparseArray<>();
    private SparseArray<List<ResTeamListBean.ListBean>> teamListArray = new SparseArray<>();
    private SparseArray<List<ResTwoCompetBean>> roundDatasArray = new SparseArray<>();
    private SparseArray<List<ResGameNewsBean.DataBean>> newsDatasArray = new SparseArray<>();
    private SparseArray<List<ResTeamRankBean>> teamRankListArray = new SparseArray<>();
    private SparseArray<List<ResUserRankBean>> userRankListArray = new SparseArray<>();
    /**
     * Keyed by game id; the stored boolean is the isTeamRank value passed to putRankTypeArray.
     */
    private SparseBooleanArray rankTypeArray = new SparseBooleanArray();

    private DataMemoryInstance() {
    }

    public static synchronized DataMemoryInstance getInstance() {
        if (instance == null) {
            instance = new DataMemoryInstance();
        }
        return instance;
    }

    /**
     * Same storage as the public field gameList.
     */
    public List<GameModel> getGameDatas() {
        return gameList;
    }

    public void setGameDatas(List<GameModel> gameDatas) {
        this.gameList = gameDatas;
    }

    public JsonClubData getChooseClubData() {
        return chooseClubData;
    }

    public void setChooseClubData(JsonClubData chooseClubData) {
        this.chooseClubData = chooseClubData;
    }

    public String getChooseClubId() {
        return chooseClubId;
    }

    public void setChooseClubId(String chooseClubId) {
        this.chooseClubId = chooseClubId;
    }

    public void setChooseCompetitionData(ResCompetListBean.ListBean chooseCompetitionData) {
        this.chooseCompetitionData = chooseCompetitionData;
    }

    public ResGameNewsBean.DataBean getNewsData() {
        return newsData;
    }

    public void setNewsData(ResGameNewsBean.DataBean newsData) {
        this.newsData = newsData;
    }

    public int getHomeScroll() {
        return homeScroll;
    }

    public void setHomeScroll(int homeScroll) {
        this.homeScroll = homeScroll;
    }

    public int getCompetScroll() {
        return competScroll;
    }

    public void setCompetScroll(int competScroll) {
        this.competScroll = competScroll;
    }

    public boolean isUpdateMember() {
        return updateMember;
    }

    public void setUpdateMember(boolean updateMember) {
        this.updateMember = updateMember;
    }

    public boolean isChangeClubInfo() {
        return changeClubInfo;
    }

    public void setChangeClubInfo(boolean changeClubInfo) {
        this.changeClubInfo = changeClubInfo;
    }

    public ResTeamInfoBean getMyClubArray(int clubId) {
        // Returns null when nothing was stored for clubId.
        return myClubArray.get(clubId);
    }

    public void putMyClubArray(int clubId, ResTeamInfoBean bean) {
        myClubArray.put(clubId, bean);
    }

    public List<ResCompetListBean.ListBean> getMyHistoryCompetListArray(int userId) {
        // Keyed by user id, unlike the competition, team, round, news and rank caches below, which
        // are keyed by game id.
        return myHistoryCompetListArray.get(userId);
    }

    public void putMyHistoryCompetListArray(int userId, List<ResCompetListBean.ListBean> list) {
        myHistoryCompetListArray.put(userId, list);
    }

    public List<ResCompetListBean.ListBean> getMyCompetListArray(int userId) {
        return myCompetListArray.get(userId);
    }

    public void putMyCompetListArray(int userId, List<ResCompetListBean.ListBean> list) {
        myCompetListArray.put(userId, list);
    }

    public List<ResCompetListBean.ListBean> getCompetListArray(int gameId) {
        return competListArray.get(gameId);
    }

    public void putCompetListArray(int gameId, List<ResCompetListBean.ListBean> list) {
        competListArray.put(gameId, list);
    }

    public List<ResTeamListBean.ListBean> getTeamListArray(int gameId) {
        return teamListArray.get(gameId);
    }

    public void putTeamListArray(int gameId, List<ResTeamListBean.ListBean> list) {
        teamListArray.put(gameId, list);
    }

    public List<ResTwoCompetBean> getRoundDatasArray(int gameId) {
        return roundDatasArray.get(gameId);
    }

    public void putRoundDatasArray(int gameId, List<ResTwoCompetBean> list) {
        roundDatasArray.put(gameId, list);
    }

    public List<ResGameNewsBean.DataBean> getNewsDatasArray(int gameId) {
        return newsDatasArray.get(gameId);
    }

    public void putNewsDatasArray(int gameId, List<ResGameNewsBean.DataBean> list) {
        newsDatasArray.put(gameId, list);
    }

    public List<ResTeamRankBean> getTeamRankListArray(int gameId) {
        return teamRankListArray.get(gameId);
    }

    public void putTeamRankListArray(int gameId, List<ResTeamRankBean> list) {
        teamRankListArray.put(gameId, list);
    }

    public List<ResUserRankBean> getUserRankListArray(int gameId) {
        return userRankListArray.get(gameId);
    }

    public void putUserRankListArray(int gameId, List<ResUserRankBean> list) {
        userRankListArray.put(gameId, list);
    }

    /**
     * SparseBooleanArray.get returns false for a key that was never put, so this cannot tell a
     * missing entry from a stored false.
     */
    public boolean getRankTypeArray(int gameId) {
        return rankTypeArray.get(gameId);
    }

    public void putRankTypeArray(int gameId, boolean isTeamRank) {
        rankTypeArray.put(gameId, isTeamRank);
    }
}
