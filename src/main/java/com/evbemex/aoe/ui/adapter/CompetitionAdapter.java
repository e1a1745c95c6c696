/*
 * Binds competition rows with a title, cover image, first prize, status badge, hot marker and the
 * number of registered teams. getView first fills local defaults and overwrites them from the
 * entry only when its id is non-zero. It then writes every field from those locals, so an id of 0
 * gives a blank title, a hidden hot marker and the green status badge. Rows are reused through a
 * ViewHolder kept in the tag, and setDatas keeps the caller's list by reference.
 */
package com.evbemex.aoe.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evbemex.aoe.R;
import com.evbemex.aoe.model.json.CompetitionData;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

public class CompetitionAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Package-visible and replaced as a whole by setDatas; null gives zero rows, and clearDatas
     * empties the caller's list.
     */
    List<CompetitionData> datas = new ArrayList<>();

    public CompetitionAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<CompetitionData> datas) {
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
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_game_list, null);
            vh = new ViewHolder();
            vh.competitionTitle = (CustomFontTextView) convertView.findViewById(R.id.competitionTitle);
            vh.competitionTeam = (CustomFontTextView) convertView.findViewById(R.id.competitionTeam);
            vh.competitionStatus = (CustomFontTextView) convertView.findViewById(R.id.competitionStatus);
            vh.hotIcon = (CustomFontTextView) convertView.findViewById(R.id.hotIcon);
            vh.bonusText = (CustomFontTextView) convertView.findViewById(R.id.bonusText);
            vh.competitionImg = (ImageView) convertView.findViewById(R.id.competitionImg);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // These defaults are used when the entry's id is 0; a status of 1 selects the green badge.
        int hot = 0;
        String imgUrl = "";
        String bonusT = "";
        String titleT = "";
        int status = 1;
        String teamT = "";
        CompetitionData data = datas.get(position);
        if (data.getId() != 0) {
            // A non-zero id assumes getCompetitionDetail() is non-null, since hot, prize and team
            // are all read from it without a check.
            hot = data.getCompetitionDetail().getHot();
            if (!TextUtils.isEmpty(data.getPic())) {
                if (data.getPic().contains("http://")) {
                    imgUrl = data.getPic();
                } else {
                    imgUrl = "http://img.example/" + data.getPic();
                }
            }
            bonusT = data.getCompetitionDetail().getPrize_1() != null ? data.getCompetitionDetail().getPrize_1() : "";
            status = data.getStatus();
            teamT = data.getCompetitionDetail().getTeam();
            titleT = data.getName() != null ? data.getName() : "";
        }
        // Only hot == 1 shows the marker. Every other value hides it, which also resets recycled
        // rows.
        vh.hotIcon.setVisibility(hot == 1 ? View.VISIBLE : View.GONE);
        vh.competitionTitle.setText(titleT);
        // A load is requested even for an empty URL, and into() replaces any earlier request on
        // this recycled view.
        Glide.with(mContext).load(imgUrl).placeholder(R.drawable.default_load_img).into(vh.competitionImg);
        // Both branches write the text, so the prize always overwrites the recycled row's text,
        // and an empty prize clears it.
        if (!TextUtils.isEmpty(bonusT)) {
            vh.bonusText.setText(bonusT);
        } else {
            vh.bonusText.setText("");
        }
        // Status 0 gets a grey badge with dark grey text, 1 a green badge and 2 a pink badge, both
        // with white text. Any other value leaves the badge as the recycled row had it.
        switch (status) {
            case 0:
                vh.competitionStatus.setBackgroundResource(R.drawable.bg_grey_corner);
                vh.competitionStatus.setText(R.string.yjs);
                vh.competitionStatus.setTextColor(mContext.getResources().getColor(R.color.greyDark));
                break;
            case 1:
                vh.competitionStatus.setBackgroundResource(R.drawable.bg_green_corner);
                vh.competitionStatus.setText(R.string.bmz);
                vh.competitionStatus.setTextColor(mContext.getResources().getColor(R.color.whiteText));
                break;
            case 2:
                vh.competitionStatus.setBackgroundResource(R.drawable.bg_pink_corner);
                vh.competitionStatus.setText(R.string.bsz);
                vh.competitionStatus.setTextColor(mContext.getResources().getColor(R.color.whiteText));
                break;
        }
        // The team value is inserted as-is between the fixed prefix and suffix, so "8" appears as
        // 8 between them.
        vh.competitionTeam.setText("报名：" + teamT + "支队伍");
        return convertView;
    }

    /**
     * Caches the child views of one competition row for reuse.
     */
    class ViewHolder {
        CustomFontTextView competitionTitle;
        CustomFontTextView competitionTeam;
        CustomFontTextView competitionStatus;
        CustomFontTextView hotIcon;
        CustomFontTextView bonusText;
        ImageView competitionImg;
    }
}
