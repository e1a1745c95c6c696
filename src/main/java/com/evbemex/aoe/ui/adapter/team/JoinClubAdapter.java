/*
 * Feeds a list view with club rows for joining a team. setDatas stores the rows together with the
 * hasClub flag. getView reuses convertView when one is offered and passes each item view the flag,
 * the row's position and bean, and both click listeners. The listener fields are read every time
 * getView binds a row.
 */
package com.evbemex.aoe.ui.adapter.team;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evbemex.aoe.model.json.bean.ResTeamListBean;
import com.evbemex.aoe.ui.adapter.team.listener.ItemGoTeamViewListener;
import com.evbemex.aoe.ui.adapter.team.listener.ItemJoinBtnClickListener;
import com.evbemex.aoe.ui.itemview.team.ItemJoinClubView;
import com.evbemex.aoe.ui.itemview.team.ItemJoinClubView_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * 加入战队适配器
 */

@EBean
public class JoinClubAdapter extends BaseAdapter {

    @RootContext
    Context context;

    private List<ResTeamListBean.ListBean> clubDatas = new ArrayList<>();

    private ItemJoinBtnClickListener itemJoinBtnClickListener;

    private ItemGoTeamViewListener itemGoTeamViewListener;

    public ItemJoinBtnClickListener getItemJoinBtnClickListener() {
        return itemJoinBtnClickListener;
    }

    public void setItemJoinBtnClickListener(ItemJoinBtnClickListener itemJoinBtnClickListener) {
        this.itemJoinBtnClickListener = itemJoinBtnClickListener;
    }

    public ItemGoTeamViewListener getItemGoTeamViewListener() {
        return itemGoTeamViewListener;
    }


    public void setItemGoTeamViewListener(ItemGoTeamViewListener itemGoTeamViewListener) {
        this.itemGoTeamViewListener = itemGoTeamViewListener;
    }

    /**
     * 是否有战队
     */
    private boolean hasClub;

    /**
     * Keeps the list by reference, so later clearDatas and setData edits change the caller's list.
     * A null list makes getCount report zero and makes clearDatas do nothing.
     */
    public void setDatas(boolean hasClub, List<ResTeamListBean.ListBean> clubDatas) {
        this.hasClub = hasClub;
        this.clubDatas = clubDatas;
        notifyDataSetChanged();
    }

    /**
     * 申请入团时改变数据
     *
     * @param position
     * @param clubData
     */
    public void setData(int position, ResTeamListBean.ListBean clubData) {
        // Position must be an existing index; the bean there is replaced, not inserted, so the row
        // count stays the same.
        clubDatas.set(position, clubData);
        notifyDataSetChanged();
    }

    public void clearDatas() {
        if (clubDatas != null) {
            clubDatas.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return clubDatas != null ? clubDatas.size() : 0;
    }

    @Override
    public ResTeamListBean.ListBean getItem(int i) {
        return clubDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ItemJoinClubView itemJoinClubView;
        if (convertView == null) {
            itemJoinClubView = getItemView();
        } else {
            itemJoinClubView = (ItemJoinClubView) convertView;
        }
        itemJoinClubView.bind(hasClub, position, clubDatas.get(position), itemJoinBtnClickListener, itemGoTeamViewListener);
        return itemJoinClubView;
    }

    /**
     * Builds a new row from the root context; getView calls it only when no convertView is offered
     * for reuse.
     */
    public ItemJoinClubView getItemView() {
        return ItemJoinClubView_.build(context);
    }
}
