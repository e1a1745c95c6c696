/*
 * Shows one of two lists of past rounds in one list view: the sign-list entries from setDatas when
 * that list has entries, otherwise the team history from setHistoryDatas. getCount, getItem and
 * getView make the same choice in the same order, so a position always indexes the list that is on
 * screen. Both kinds are drawn by ItemHistoryRoundView through its bind overloads.
 */
package com.evbemex.aoe.ui.adapter.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evbemex.aoe.model.json.bean.ResGameHistoryBean;
import com.evbemex.aoe.model.json.bean.ResSignListBean2;
import com.evbemex.aoe.ui.itemview.game.ItemHistoryRoundView;
import com.evbemex.aoe.ui.itemview.game.ItemHistoryRoundView_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class HistoryRoundListAdapter extends BaseAdapter {
    @RootContext
    Context mContext;

    private List<ResSignListBean2.ListBean> datas = new ArrayList<ResSignListBean2.ListBean>();

    private List<ResGameHistoryBean.DataBean> teamHistory = new ArrayList<ResGameHistoryBean.DataBean>();

    public void setDatas(List<ResSignListBean2.ListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setHistoryDatas(List<ResGameHistoryBean.DataBean> datas) {
        this.teamHistory = datas;
        notifyDataSetChanged();
    }

    /**
     * Only the sign list is emptied; if team history is loaded, it then becomes the list shown.
     */
    public void clearDatas(){
        if (datas != null){
            datas.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Example: 0 sign entries and 4 history entries give a count of 4; if both lists are empty
        // or null the count is 0.
        return datas != null && datas.size() > 0 ? datas.size() : teamHistory != null && teamHistory.size() > 0 ? teamHistory.size() : 0 ;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when neither list has entries, which matches a count of 0.
        return datas != null && datas.size() > 0 ? datas.get(position) : teamHistory != null && teamHistory.size() > 0 ?  teamHistory.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ItemHistoryRoundView itemHistoryRoundView = null;

        if (convertView == null) {
            itemHistoryRoundView = getItemView();
        } else {
            itemHistoryRoundView = (ItemHistoryRoundView) convertView;
        }
        // Uses the same priority as getCount, so the position is always within the list being
        // bound.
        if (datas != null && datas.size() > 0){
            itemHistoryRoundView.bind(datas.get(position));

        }else if (teamHistory != null && teamHistory.size() > 0){
            itemHistoryRoundView.bind(teamHistory.get(position));
        }

        return itemHistoryRoundView;
    }

    public ItemHistoryRoundView getItemView(){
        return  ItemHistoryRoundView_.build(mContext);
    }
}
