/*
 * Lists sign-up entries, each drawn by ItemSignView from the backup flag and condition, its
 * position, the click listener and the entry. Two lists are held: setDatas and setData work on the
 * ResSignListBean list, and setDatas2 and setData2 on the ResSignListBean2 entries. Only the
 * second list sets the row count and feeds the rows. Each setter stores its value and requests a
 * redraw. Both setDatas variants write the shared needBackUp and conditionBackUp, so the values
 * from the latest call are the ones used.
 */
package com.evbemex.aoe.ui.adapter.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evbemex.aoe.model.json.bean.ResSignListBean;
import com.evbemex.aoe.model.json.bean.ResSignListBean2;
import com.evbemex.aoe.ui.adapter.game.listener.ItemSignClickListener;
import com.evbemex.aoe.ui.itemview.game.ItemSignView;
import com.evbemex.aoe.ui.itemview.game.ItemSignView_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class SignListAdapter extends BaseAdapter {
    @RootContext
    Context mContext;

    private List<ResSignListBean> datas = new ArrayList<ResSignListBean>();

    private List<ResSignListBean2.ListBean> datas2 = new ArrayList<ResSignListBean2.ListBean>();

    private boolean needBackUp;

    private int conditionBackUp;

    private ItemSignClickListener itemSignClickListener;

    private boolean isMine;

    public ItemSignClickListener getItemSignClickListener() {
        return itemSignClickListener;
    }

    public void setItemSignClickListener(ItemSignClickListener itemSignClickListener) {
        this.itemSignClickListener = itemSignClickListener;
    }

    /**
     * Replaces one entry in place; the position must be within the list size and the list must
     * allow set.
     */
    public void setData(int position, ResSignListBean data)
    {
        datas.set(position,data);
        notifyDataSetChanged();
    }

    /**
     * Replaces one displayed entry in place, under the same position rule, and redraws so that row
     * shows the new data.
     */
    public void setData2(int position, ResSignListBean2.ListBean data)
    {
        datas2.set(position,data);
        notifyDataSetChanged();
    }
    public void setDatas(boolean needBackUp, int conditionBackUp, List<ResSignListBean> datas) {
        this.needBackUp = needBackUp;
        this.conditionBackUp = conditionBackUp;
        this.datas = datas;
               notifyDataSetChanged();
    }

    public void setDatas2(boolean needBackUp, int conditionBackUp, List<ResSignListBean2.ListBean> datas2) {
        this.needBackUp = needBackUp;
        this.conditionBackUp = conditionBackUp;
        this.datas2 = datas2;
        notifyDataSetChanged();
    }

    public void setMine(boolean mine) {
        isMine = mine;
        notifyDataSetChanged();
    }

    /**
     * Empties only the first list; rows come from datas2, so the row count does not change.
     */
    public void clearDatas(){
        if (datas != null){
            datas.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // The row count comes from datas2 alone, and a null list gives 0 rows.
        return  datas2 != null ? datas2.size() :  0;
    }

    @Override
    public Object getItem(int position) {
        return datas2.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ItemSignView itemSignView = null;

        if (convertView == null) {
            itemSignView = getItemView();
        } else {
            itemSignView = (ItemSignView) convertView;
        }
        // The backup settings and listener are passed on every bind, recycled rows included, so
        // each row reflects the latest setDatas call.
        itemSignView.bind(needBackUp,conditionBackUp,position,itemSignClickListener,datas2.get(position));

        return itemSignView;
    }

    public ItemSignView getItemView(){
        return  ItemSignView_.build(mContext);
    }

}
