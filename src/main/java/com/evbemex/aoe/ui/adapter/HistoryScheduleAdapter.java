/*
 * Binds history schedule rows with the competition name, both team names and a pair of win or lose
 * flags chosen from the round result. Rows are reused through a ViewHolder kept in the view's tag.
 * The list passed to setDatas is held by reference, so clearDatas empties it for the caller as
 * well.
 */
package com.evbemex.aoe.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.model.json.JsonSaishiData;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

public class HistoryScheduleAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private boolean isMine;

    /**
     * Package-visible and replaced as a whole by setDatas; a null list gives zero rows.
     */
    List<JsonSaishiData> datas = new ArrayList<>();

    public HistoryScheduleAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<JsonSaishiData> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setMine(boolean mine) {
        isMine = mine;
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
    public JsonSaishiData getItem(int position) {
        // There is no bounds check, so the position must be within the current rows.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // With a null parent, the row's XML layout parameters are not applied against the
            // list.
            convertView = inflater.inflate(R.layout.item_history_saicheng, null);
            vh = new ViewHolder();
            vh.name = (CustomFontTextView) convertView.findViewById(R.id.name);
            vh.club1Name = (CustomFontTextView) convertView.findViewById(R.id.club1Name);
            vh.club2Name = (CustomFontTextView) convertView.findViewById(R.id.club2Name);
            vh.flag = (ImageView) convertView.findViewById(R.id.flag);
            vh.cusflag = (ImageView) convertView.findViewById(R.id.cusflag);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        JsonSaishiData data = datas.get(position);
        // A null entry binds nothing and leaves the recycled row's content in place.
        if (data != null) {
            // Missing names become empty text, so reused rows do not keep old names.
            vh.name.setText(data.getCompetition_name() != null ? data.getCompetition_name() : "");
            vh.club1Name.setText(data.getTeama_name() != null ? data.getTeama_name() : "");
            vh.club2Name.setText(data.getTeamb_name() != null ? data.getTeamb_name() : "");
            // A round result of 1 puts the winning flag on team A's side and the losing flag on
            // team B's, and 2 does the reverse. Any other value sets no flag, so a recycled row
            // keeps its previous flags and a new row keeps the layout's images.
            if (data.getRound_result() == 1) {
                vh.flag.setImageResource(R.drawable.flag_left_success);
                vh.cusflag.setImageResource(R.drawable.flag_right_fail);
            } else if (data.getRound_result() == 2) {
                vh.flag.setImageResource(R.drawable.flag_left_fail);
                vh.cusflag.setImageResource(R.drawable.flag_right_success);
            }
        }
        return convertView;
    }

    /**
     * Caches one history row's child views.
     */
    class ViewHolder {
        CustomFontTextView club1Name;
        CustomFontTextView club2Name;
        CustomFontTextView name;
        ImageView flag;
        ImageView cusflag;
    }
}
