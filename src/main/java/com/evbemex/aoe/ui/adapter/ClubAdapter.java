/*
 * Binds club rows with the club's name, win rate, total games played, description and icon,
 * reusing rows through a ViewHolder kept in the view's tag. The list passed to setDatas is held by
 * reference, so clearDatas also empties the caller's list.
 */
package com.evbemex.aoe.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.evbemex.aoe.R;
import com.evbemex.aoe.model.json.JsonClubData;
import com.evbemex.aoe.ui.view.roundView.RoundImageView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

public class ClubAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;


    /**
     * Package-visible and replaced as a whole by setDatas; a null list gives zero rows.
     */
    List<JsonClubData> datas = new ArrayList<>();

    public ClubAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<JsonClubData> datas) {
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
    public JsonClubData getItem(int position) {
        // Reads the list directly, so the position must be within the current rows.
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
            convertView = inflater.inflate(R.layout.item_comp_club, null);
            vh = new ViewHolder();
            vh.clubName = (CustomFontTextView) convertView.findViewById(R.id.clubName);
            vh.percent = (CustomFontTextView) convertView.findViewById(R.id.percent);
            vh.totalComp = (CustomFontTextView) convertView.findViewById(R.id.totalComp);
            vh.clubDes = (CustomFontTextView) convertView.findViewById(R.id.clubDes);
            vh.clubIcon = (RoundImageView) convertView.findViewById(R.id.clubIcon);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        JsonClubData data = datas.get(position);
        // Rows whose id is 0 are not bound at all and keep whatever a recycled view last showed.
        if (data.getId() != 0) {
            vh.clubName.setText(data.getName() != null ? data.getName() : "");
            String percentStr;
            // With zero games the division is skipped, since integer division by zero would throw,
            // and the rate shows 0%.
            if (data.getGame_number()==0) {
                percentStr = "胜率：0%";
            } else {
                // Multiplying before dividing keeps whole percents, and integer math truncates: 7
                // wins out of 9 games gives 700 / 9 = 77, shown as 77%.
                int per = data.getWin_number() * 100 / data.getGame_number();
            percentStr = "胜率：" + per + "%";
            }
            vh.percent.setText(percentStr);
            // The total games count is shown as a plain number between fixed text.
            vh.totalComp.setText("总场数" + data.getGame_number() + "场");
            // An empty picture name skips the image load and shows the default icon, also on a
            // reused row.
            if (!TextUtils.isEmpty(data.getPic())) {
                String imgUrl = "http://img.example/" + data.getPic();
                Glide.with(mContext).load(imgUrl).into(vh.clubIcon);
            } else {
                // Clearing Glide first cancels any load still pending for this reused view, so a
                // late result cannot later replace the default icon.
                Glide.clear(vh.clubIcon);
                vh.clubIcon.setImageResource(R.drawable.default_club_list);
            }
            vh.clubDes.setText(data.getDescription() != null ? data.getDescription() : "");
        }
        return convertView;
    }

    /**
     * Caches the child views of one club row for reuse.
     */
    class ViewHolder {
        CustomFontTextView clubName;
        CustomFontTextView percent;
        CustomFontTextView totalComp;
        CustomFontTextView clubDes;
        RoundImageView clubIcon;
    }
}
