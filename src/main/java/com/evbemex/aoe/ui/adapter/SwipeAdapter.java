/*
 * Binds member rows from a list the adapter owns and sets only each member's nickname. setData
 * copies the given entries into that list instead of keeping the caller's list.
 */
package com.evbemex.aoe.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.model.json.JsonMemberData;
import com.evbemex.aoe.ui.view.roundView.RoundImageView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

public class SwipeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Created in the constructor and never reassigned, so it is never null; setData refills it in
     * place.
     */
    private List<JsonMemberData> datas;


    public SwipeAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.datas = new ArrayList<>();
    }

    /**
     * Clearing and then adding copies the entries, so later changes to the caller's list do not
     * reach the adapter until setData runs again. A null argument makes addAll throw
     * NullPointerException.
     */
    public void setData(List<JsonMemberData> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // The entry is read before the view is prepared, so a position outside the list throws
        // here.
        JsonMemberData data = datas.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_member, null);
            vh = new ViewHolder();
            vh.memberName = (CustomFontTextView) convertView.findViewById(R.id.memberName);
            vh.successPercent = (CustomFontTextView) convertView.findViewById(R.id.successPercent);
            vh.memberHead = (RoundImageView) convertView.findViewById(R.id.memberHead);
            vh.leaderIcon = (ImageView) convertView.findViewById(R.id.leaderIcon);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // A missing nickname becomes empty text, so a reused row does not keep an earlier member's
        // name.
        vh.memberName.setText(data.getNickname() != null ? data.getNickname() : "");
        return convertView;
    }

    /**
     * Caches one member row's child views, looked up once when the row is inflated.
     */
    class ViewHolder {
        CustomFontTextView memberName;
        CustomFontTextView successPercent;
        RoundImageView memberHead;
        ImageView leaderIcon;
    }
}
