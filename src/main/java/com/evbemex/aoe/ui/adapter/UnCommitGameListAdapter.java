/*
 * List adapter that shows a list of JsonSaishiData items, building or reusing one UnCommitGameView
 * per row and binding it to the item at that position.
 */
package com.evbemex.aoe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evbemex.aoe.model.json.JsonSaishiData;
import com.evbemex.aoe.ui.itemview.UnCommitGameView;
import com.evbemex.aoe.ui.itemview.UnCommitGameView_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Rounds that still wait for a result upload, one UnCommitGameView per round.
 */
@EBean
public class UnCommitGameListAdapter extends BaseAdapter {
    /**
     * Filled by UnCommitGameListAdapter_.init_, and used to build new rows.
     */
    @RootContext
    Context mContext;

    private List<JsonSaishiData> datas = new ArrayList<JsonSaishiData>();

    public void setData(List<JsonSaishiData> datas) {
        // Keeps the caller's list, not a copy, so changes to it show after the next
        // notifyDataSetChanged.
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Empties the current list in place.
     */
    public void clearDatas() {
        // Clears the shared list, so the caller's list empties as well; with no list there is
        // nothing to clear and no refresh.
        if (datas != null) {
            datas.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public JsonSaishiData getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UnCommitGameView itemView;
        if (convertView == null) {
            // No recycled view, so a new row is built with mContext; otherwise the recycled row is
            // cast and reused.
            itemView = UnCommitGameView_.build(mContext);
        } else {
            itemView = (UnCommitGameView) convertView;
        }
        // Every row is rebound, recycled or new, so it never shows a previous item; it receives
        // this adapter, its position and the item.
        itemView.bind(this, position, datas.get(position));
        return itemView;
    }
}
