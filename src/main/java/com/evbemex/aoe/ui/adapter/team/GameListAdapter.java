/*
 * Feeds a list view with game records: setData stores the caller's list and triggers a redraw, and
 * getView passes each row its position and GameModel after reusing a recycled ItemGameView or
 * building one from context.
 */
package com.evbemex.aoe.ui.adapter.team;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evbemex.aoe.db.model.GameModel;
import com.evbemex.aoe.ui.itemview.team.ItemGameView;
import com.evbemex.aoe.ui.itemview.team.ItemGameView_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * 游戏列表适配器
 */

@EBean
public class GameListAdapter extends BaseAdapter {

    @RootContext
    Context context;

    private List<GameModel> gameList = new ArrayList<>();

    public void setData(List<GameModel> gameList) {
        // Stored by reference, so later edits to the caller's list appear after the next
        // notifyDataSetChanged; null shows as zero rows.
        this.gameList = gameList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gameList != null ? gameList.size() : 0;
    }

    @Override
    public GameModel getItem(int position) {
        return gameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemGameView itemGameView;
        if (convertView == null) {
            itemGameView = ItemGameView_.build(context);
        } else {
            // The cast relies on recycled views coming from this adapter, which only returns
            // ItemGameView rows.
            itemGameView = (ItemGameView) convertView;
        }
        itemGameView.bind(position, gameList.get(position));
        return itemGameView;
    }
}
