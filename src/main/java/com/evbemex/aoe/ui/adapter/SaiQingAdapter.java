/*
 * Drives one list made of three fixed header rows followed by one row per news item. Row 0 shows
 * the top image, row 1 the round title and rounds, row 2 the club list, and each later row one
 * news entry. Data arrives through separate setters that store their value and request a redraw;
 * getItemViewType maps a position to one of these four kinds, and getView binds a reused
 * SaiQingItemView to match. The game id and name given at construction are pushed into every row
 * before it is bound.
 */
package com.evbemex.aoe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evbemex.aoe.model.json.JsonClubData;
import com.evbemex.aoe.model.json.bean.ResGameNewsBean;
import com.evbemex.aoe.model.json.bean.ResTeamListBean;
import com.evbemex.aoe.model.json.bean.ResTwoCompetBean;
import com.evbemex.aoe.ui.itemview.SaiQingItemView;
import com.evbemex.aoe.ui.itemview.SaiQingItemView_;

import java.util.ArrayList;
import java.util.List;

public class SaiQingAdapter extends BaseAdapter {

    private List<JsonClubData> clubDatas = new ArrayList<JsonClubData>();
    private List<ResTeamListBean.ListBean> clubDatas2 = new ArrayList<ResTeamListBean.ListBean>();
    private List<ResTwoCompetBean> roundListDatas = new ArrayList<ResTwoCompetBean>();
    private List<ResTwoCompetBean> roundDatas = new ArrayList<ResTwoCompetBean>();
    private List<ResGameNewsBean.DataBean> newsDatas = new ArrayList<ResGameNewsBean.DataBean>();

    private String url ;
    private String logoUrl;

    private int gameid = 0;

    private String gameName = "";

    private Context mContext;

    public SaiQingAdapter(Context context, int gameid, String gameName) {
        this.mContext = context;
        this.gameid = gameid;
        this.gameName = gameName;

    }

    /**
     * Only the logo URL is kept here; the rounds drawn in row 1 come from setCompetitionDatas.
     */
    public void setRoundListData(List<ResTwoCompetBean> datas, String logoUrl){

        this.logoUrl = logoUrl;
        notifyDataSetChanged();
    }

    public void setClubDatas(List<JsonClubData> datas){
        this.clubDatas = datas;
        notifyDataSetChanged();
    }

    public void setClubDatas2(List<ResTeamListBean.ListBean> datas){
        this.clubDatas2 = datas;
        notifyDataSetChanged();
    }

    public void setCompetitionDatas(List<ResTwoCompetBean> roundDatas){
        this.roundDatas = roundDatas;
        notifyDataSetChanged();
    }

    public void setTopImage(String url){
        this.url = url;
        notifyDataSetChanged();
    }

    public void setNewsDatas(List<ResGameNewsBean.DataBean> datas){
        this.newsDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Empties each list in place, so lists still held by callers are emptied too; the top image
     * URL and logo URL are kept, and the count falls back to the three header rows.
     */
    public void clearDatas() {
        if (clubDatas != null) {
            clubDatas.clear();
            notifyDataSetChanged();
        }
        if (clubDatas2 != null) {
            clubDatas2.clear();
            notifyDataSetChanged();
        }
        if (roundDatas != null) {
            roundDatas.clear();
            notifyDataSetChanged();
        }
        if (newsDatas != null) {
            newsDatas.clear();
            notifyDataSetChanged();
        }

    }

    public void clearNewsDatas() {
        if (newsDatas != null) {
            newsDatas.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // The count is the news size plus the three header rows, for example 5 news items give 8
        // rows, and a null news list still gives 3.
        int count = 0;
        if (newsDatas != null){
            count = newsDatas.size();
        }
        return  count + 3;
    }

    @Override
    public Object getItem(int position) {
        // Positions 0, 1 and 2 return the image URL, the round list and the club list; news rows
        // return null.
        return getItemViewType(position) == 0 ? url : getItemViewType(position) == 1 ? roundDatas
                : getItemViewType(position) == 2 ? clubDatas2 : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        SaiQingItemView itemView = null;
        // Every row kind uses the same item view class, so any recycled view can be cast and
        // rebound as any kind.
        if (convertView == null) {
            itemView = SaiQingItemView_.build(mContext);
        } else {
            itemView = (SaiQingItemView) convertView;
        }
        itemView.setGameId(String.valueOf(gameid), gameName);
        if (getItemViewType(position) == 0) {
            itemView.bindTopImage(url);
        } else if (getItemViewType(position) == 1) {
            itemView.bindRoundTitle(roundDatas, logoUrl);
            itemView.bindRound(roundDatas);
        } else if (getItemViewType(position) == 2) {
            itemView.bindClubDatas(clubDatas2);
        } else if (getItemViewType(position) == 3){
            // The news index is the position minus the three header rows, so position 3 shows the
            // first news entry; a null entry leaves the view with whatever it was bound to before.
            if (newsDatas.get(position-3) != null){
                itemView.bindNews(newsDatas.get(position-3));
            }

        }

        return itemView;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 2 are their own type, and every position from 3 on shares type 3.
        return position >= 3 ? 3 : position;
    }
}
