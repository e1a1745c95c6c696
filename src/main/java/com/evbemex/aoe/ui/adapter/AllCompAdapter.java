/*
 * Binds round rows for a list, showing the competition name, each team's name and icon, and a
 * result marker. Rows are reused through a ViewHolder kept in the view's tag, so getView has to
 * set every field it relies on. The list given to setDatas is held by reference, so clearDatas
 * empties the caller's own list and notifies the view.
 */
package com.evbemex.aoe.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evbemex.aoe.R;
import com.evbemex.aoe.model.json.JsonRoundData;
import com.evbemex.aoe.ui.view.roundView.RoundImageView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

public class AllCompAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Starts empty, and setDatas replaces it with the caller's list object itself. A null list
     * gives zero rows, and clearDatas then does nothing.
     */
    private List<JsonRoundData> datas = new ArrayList<>();

    public AllCompAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<JsonRoundData> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void clearDatas() {
        if (datas != null) {
            datas.clear();
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public JsonRoundData getItem(int position) {
        // There is no bounds or null check here, so the position must come from the list while
        // getCount is above zero.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift when rows are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // With a null parent, the row root's layout parameters from XML are not applied
            // against the list.
            convertView = inflater.inflate(R.layout.item_rencent_schedule, null);
            vh = new ViewHolder();
            vh.recentName = (CustomFontTextView) convertView.findViewById(R.id.recentName);
            vh.jqscClub1Name = (CustomFontTextView) convertView.findViewById(R.id.jqscClub1Name);
            vh.jqscClub2Name = (CustomFontTextView) convertView.findViewById(R.id.jqscClub2Name);
            vh.jqscClub1Icon = (RoundImageView) convertView.findViewById(R.id.jqscClub1Icon);
            vh.jqscClub2Icon = (RoundImageView) convertView.findViewById(R.id.jqscClub2Icon);
            vh.vs = (CustomFontTextView) convertView.findViewById(R.id.vs);
            vh.appointBtn = convertView.findViewById(R.id.appointBtn);
            vh.leftFlag = (ImageView) convertView.findViewById(R.id.leftFlag);
            vh.rightFlag = (ImageView) convertView.findViewById(R.id.rightFlag);
            // The holder is stored in the tag so that a recycled view can skip the findViewById
            // lookups.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        JsonRoundData data = datas.get(position);
        // A null entry binds nothing, so the recycled row keeps whatever it last showed.
        if (data != null) {
            vh.recentName.setText(data.getCompetition_name() != null ? data.getCompetition_name() : "");
            // Each icon URL is the fixed image host prefix followed by the team's picture name.
            String club1Url = "http://img.example/" + data.getTeama_pic();
            String club2Url = "http://img.example/" + data.getTeamb_pic();
            // The placeholder shows while Glide loads. Loading into the holder's view also
            // replaces any request the recycled row still had on it.
            Glide.with(mContext).load(club1Url).placeholder(R.drawable.default_load_img).into(vh.jqscClub1Icon);
            Glide.with(mContext).load(club2Url).placeholder(R.drawable.default_load_img).into(vh.jqscClub2Icon);
            // Missing names become empty text, so a reused row does not keep an old team name.
            vh.jqscClub1Name.setText(data.getTeama_name() != null ? data.getTeama_name() : "");
            vh.jqscClub2Name.setText(data.getTeamb_name() != null ? data.getTeamb_name() : "");
            // Result 0 hides both flags and the VS text and shows the not-started icon. Result 1
            // marks team A's side as the winner and 2 marks team B's side, both without the icon.
            // Other values leave the flags as they were on the view.
            if (data.getResult() == 0) {
                vh.leftFlag.setVisibility(View.GONE);
                vh.rightFlag.setVisibility(View.GONE);
                vh.vs.setText("");
                // appointBtn is held as a plain View, so the not-started icon is set as its
                // background rather than as an image.
                vh.appointBtn.setVisibility(View.VISIBLE);
                vh.appointBtn.setBackgroundResource(R.drawable.icon_not_start_comp);
            } else if (data.getResult() == 1) {
                vh.appointBtn.setVisibility(View.GONE);
                vh.leftFlag.setVisibility(View.VISIBLE);
                vh.rightFlag.setVisibility(View.VISIBLE);
                vh.vs.setText("VS");
                vh.leftFlag.setImageResource(R.drawable.flag_left_success);
                vh.rightFlag.setImageResource(R.drawable.flag_right_fail);
            } else if (data.getResult() == 2) {
                vh.appointBtn.setVisibility(View.GONE);
                vh.leftFlag.setVisibility(View.VISIBLE);
                vh.rightFlag.setVisibility(View.VISIBLE);
                vh.leftFlag.setImageResource(R.drawable.flag_left_fail);
                vh.rightFlag.setImageResource(R.drawable.flag_right_success);
                vh.vs.setText("VS");
            }
        }
        return convertView;
    }

    /**
     * Caches one row's child views; it is created once per inflated row and read back from the tag
     * afterwards.
     */
    class ViewHolder {
        CustomFontTextView jqscClub1Name;
        CustomFontTextView jqscClub2Name;
        CustomFontTextView recentName;
        CustomFontTextView vs;
        RoundImageView jqscClub1Icon;
        RoundImageView jqscClub2Icon;
        View appointBtn;
        ImageView leftFlag;
        ImageView rightFlag;
    }
}
