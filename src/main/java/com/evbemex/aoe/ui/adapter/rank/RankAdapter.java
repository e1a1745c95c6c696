/*
 * List adapter that shows one of four lists in ItemRankView rows: user ranking, team ranking,
 * match users or match teams. No field records which list is active, so getCount, getItem and
 * getView each work it out again with the same priority chain. In that chain, isTeamRank selects
 * one of the two ranking lists, and the match lists are used only when the selected ranking list
 * is null or empty. The setters store the caller's list and notify, and each match setter empties
 * the other match list so only one of them holds data.
 */
package com.evbemex.aoe.ui.adapter.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evbemex.aoe.model.json.bean.ResMatchTeamListBean2;
import com.evbemex.aoe.model.json.bean.ResMatchUserListBean2;
import com.evbemex.aoe.model.json.bean.ResTeamRankBean;
import com.evbemex.aoe.model.json.bean.ResUserRankBean;
import com.evbemex.aoe.ui.itemview.rank.ItemRankView;
import com.evbemex.aoe.ui.itemview.rank.ItemRankView_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class RankAdapter extends BaseAdapter {
    @RootContext
    Context mContext;
    private LayoutInflater inflater;
    private List<ResUserRankBean> userRank = new ArrayList<>();
    private List<ResTeamRankBean> teamRank = new ArrayList<>();
    private List<ResMatchUserListBean2.DataBean> matchUserList = new ArrayList<>();
    private List<ResMatchTeamListBean2.DataBean> matchTeamList = new ArrayList<>();
    private boolean isTeamRank = false;
    private int gameId;

    public void setDatas(List<ResUserRankBean> mlist) {
    }

    //参赛用户
    public void setUserList(int gameId, List<ResMatchUserListBean2.DataBean> mlist) {
        this.gameId = gameId;
        this.matchUserList = mlist;
        // The field holds the list object passed in earlier, so clear() also empties that caller's
        // list, not a copy.
        if (matchTeamList != null) matchTeamList.clear();
        notifyDataSetChanged();
    }

    //参赛队伍
    public void setTeamList(List<ResMatchTeamListBean2.DataBean> mlist) {
        this.matchTeamList = mlist;
        // As in setUserList, this empties the list object that setUserList was given.
        if (matchUserList != null) matchUserList.clear();
        notifyDataSetChanged();
    }

    //用户排行
    public void setUserRank(boolean isTeamRank, int gameId, List<ResUserRankBean> mlist) {
        // Even here, true makes the team ranking the active source.
        this.isTeamRank = isTeamRank;
        // gameId is shared with setUserList; whichever of the two ran last supplies the value that
        // getView passes to bindUser and bindMatchUser.
        this.gameId = gameId;
        this.userRank = mlist;
        notifyDataSetChanged();
    }

    //队伍排行
    public void setTeamRank(boolean isTeamRank, List<ResTeamRankBean> mlist) {
        this.isTeamRank = isTeamRank;
        this.teamRank = mlist;
        notifyDataSetChanged();
    }

    /**
     * Empties both match lists in place but leaves the ranking lists alone; if the selected
     * ranking list holds data, it stays the visible source.
     */
    public void clearList() {
        if (matchUserList != null) matchUserList.clear();
        if (matchTeamList != null) matchTeamList.clear();
        notifyDataSetChanged();
    }

    /**
     * Empties both ranking lists in place, which lets a non-empty match list become the visible
     * source.
     */
    public void clearDatas() {
        if (userRank != null) this.userRank.clear();
        if (teamRank != null) this.teamRank.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // Example: isTeamRank is false, userRank is empty, teamRank has 5 entries and
        // matchUserList has 3, so the count is 3. teamRank is checked only when isTeamRank is
        // true, so the chain falls through to matchUserList.
        return !isTeamRank && userRank != null && !userRank.isEmpty() ? userRank.size() :
                isTeamRank && teamRank != null && !teamRank.isEmpty() ? teamRank.size() :
                        matchUserList != null && !matchUserList.isEmpty() ? matchUserList.size() :
                                matchTeamList != null && !matchTeamList.isEmpty() ? matchTeamList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Uses the same chain as getCount but returns the whole active list; position is not read,
        // and the result is null when no list has data.
        return !isTeamRank && userRank != null && !userRank.isEmpty() ? userRank :
                isTeamRank && teamRank != null && !teamRank.isEmpty() ? teamRank :
                        matchUserList != null && !matchUserList.isEmpty() ? matchUserList :
                                matchTeamList != null && !matchTeamList.isEmpty() ? matchTeamList : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemRankView itemView;
        if (convertView == null) {
            itemView = getItemView();
        } else {
            itemView = (ItemRankView) convertView;
        }

        // Keeps the order used by getCount, so position always indexes the list that set the
        // count. The first argument is true for user rows and false for team rows. When every list
        // is empty, the count is 0 and this method is not reached.
        if (!isTeamRank && userRank != null && userRank.size() > 0) {
            itemView.bindUser(true, gameId, userRank.get(position));
        } else if (isTeamRank && teamRank != null && teamRank.size() > 0) {
            itemView.bindTeam(false, teamRank.get(position));
        } else if (matchUserList != null && matchUserList.size() > 0) {
            itemView.bindMatchUser(true, gameId, matchUserList.get(position));
        } else if (matchTeamList != null && matchTeamList.size() > 0) {
            itemView.bindMatchTeam(false, matchTeamList.get(position));
        }

        return itemView;
    }

    /**
     * Builds a new row from mContext, which RankAdapter_ assigns when it creates the adapter and
     * again on rebind.
     */
    public ItemRankView getItemView() {
        return ItemRankView_.build(mContext);
    }
}
