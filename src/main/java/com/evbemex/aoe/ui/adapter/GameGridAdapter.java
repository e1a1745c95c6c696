/*
 * Feeds a grid of game names, drawing the entry whose int_id matches the chosen id with the
 * selected background and orange text, and every other entry with the normal background and white
 * text. Callers replace the list with setDatas, empty it with clearDatas and move the highlight
 * with setChooseId, and each of these asks the grid to redraw. Rows are inflated once and then
 * reused through a holder kept in the view tag.
 */
package com.evbemex.aoe.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evbemex.aoe.R;
import com.evbemex.aoe.db.model.GameModel;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

public class GameGridAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater inflater;

    // 数据集合
    private List<GameModel> datas = new ArrayList<GameModel>();

    /**
     * Id of the highlighted game; starting at 0 means no entry is highlighted unless one has
     * int_id 0.
     */
    private int gameId = 0;

    public GameGridAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<GameModel> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place, so a list passed to setDatas is also emptied for the caller that
     * still holds it.
     */
    public void clearDatas() {
        if (datas != null) {
            datas.clear();
            notifyDataSetChanged();
        }
    }

    public void setChooseId(int id) {
        gameId = id;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list passed to setDatas counts as an empty grid instead of failing here.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public GameModel getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder vh;
        // A row is inflated, and its holder stored as the tag, only when no recycled view is
        // given; a recycled row already carries the holder set on this path.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_game_gridview, null);

            vh = new ViewHolder();
            //查找控件
            vh.gameName = (CustomFontTextView) convertView.findViewById(R.id.gameName);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final GameModel data = datas.get(position);
        // Both branches set the background and the text color, because a recycled row may still
        // show the style of the game it held before.
        if (data.int_id == gameId){
            vh.gameName.setBackgroundResource(R.drawable.bg_gridview_sel);
            vh.gameName.setTextColor(context.getResources().getColor(R.color.orangeText));
        }else{
            vh.gameName.setBackgroundResource(R.drawable.bg_gridview_nor);
            vh.gameName.setTextColor(context.getResources().getColor(R.color.white));
        }
        // A null name is shown as empty text so a recycled row does not keep its old name.
        vh.gameName.setText(data.name != null ? data.name : "");

        return convertView;
    }

    class ViewHolder {
        CustomFontTextView gameName;
    }

}
