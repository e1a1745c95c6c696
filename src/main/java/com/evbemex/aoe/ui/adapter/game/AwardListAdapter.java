/*
 * List adapter that shows a list of ResAwardListBean items, building or reusing one
 * ItemAwardListView per row and binding it to the item at that position.
 */
package com.evbemex.aoe.ui.adapter.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evbemex.aoe.model.json.bean.ResAwardListBean;
import com.evbemex.aoe.ui.itemview.game.ItemAwardListView;
import com.evbemex.aoe.ui.itemview.game.ItemAwardListView_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Award rows of an ended match, in the order the server sends them.
 */
@EBean
public class AwardListAdapter extends BaseAdapter {
    /**
     * Context used to build new rows.
     */
    @RootContext
    Context mContext;

    /**
     * Starts empty so the list shows nothing before setData.
     */
    private List<ResAwardListBean> datas = new ArrayList<ResAwardListBean>();

    public void setData(List<ResAwardListBean> datas) {
        // Keeps the caller's list, not a copy; a null list gives zero rows through getCount.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero rows when the list is null.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public ResAwardListBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemAwardListView itemView;
        if (convertView == null) {
            // Builds a row only when the list has none to recycle; otherwise the recycled row is
            // reused.
            itemView = ItemAwardListView_.build(mContext);
        } else {
            itemView = (ItemAwardListView) convertView;
        }
        // Every row is rebound with its position and item, so a recycled row never keeps stale
        // content.
        itemView.bind(position, datas.get(position));
        return itemView;
    }
}
