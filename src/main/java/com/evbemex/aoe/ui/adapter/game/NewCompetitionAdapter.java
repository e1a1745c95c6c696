/*
 * Feeds a list view with competition entries. setDatas and clearDatas change the backing list and
 * call notifyDataSetChanged, and the list view then calls getCount and getView. getView reuses a
 * recycled row view or builds a new one from mContext through getItemView, then binds it to the
 * entry at that position.
 */
package com.evbemex.aoe.ui.adapter.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evbemex.aoe.model.json.bean.ResCompetListBean;
import com.evbemex.aoe.ui.itemview.game.ItemCompetitionListView;
import com.evbemex.aoe.ui.itemview.game.ItemCompetitionListView_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Competition list rows, one ItemCompetitionListView per entry.
 */
@EBean
public class NewCompetitionAdapter extends BaseAdapter {
    @RootContext
    Context mContext;

    /**
     * Starts empty so getCount is 0 before setDatas is called; setDatas may replace it with null,
     * which getCount also reports as 0.
     */
    private List<ResCompetListBean.ListBean> datas = new ArrayList<ResCompetListBean.ListBean>();

    /**
     * Keeps the caller's list object, so rows follow later changes to it after the next redraw.
     */
    public void setDatas(List<ResCompetListBean.ListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Empties the current list in place, like the other adapters' clearDatas.
     */
    public void clearDatas() {
        // Clears the very list last passed to setDatas, so the caller's list is emptied as well.
        if (datas != null) {
            datas.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public ResCompetListBean.ListBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemCompetitionListView itemView;
        if (convertView == null) {
            itemView = getItemView();
        } else {
            itemView = (ItemCompetitionListView) convertView;
        }
        itemView.bind(position, datas.get(position));
        return itemView;
    }

    public ItemCompetitionListView getItemView() {
        return ItemCompetitionListView_.build(mContext);
    }
}
