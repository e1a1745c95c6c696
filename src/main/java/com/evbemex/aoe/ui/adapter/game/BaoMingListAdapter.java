/*
 * Lists team members for selection and draws each row as an ItemMemberSelectListView, handing it
 * the adapter, its position, the member and the checkbox listener. Checkbox states and chosen
 * members are kept in maps keyed by row position and are returned directly to callers. setBoxOn
 * and setBoxOff redraw the list, while setChooseDatas only records the member. Loading a new list
 * resets the checkbox states but keeps the chosen members.
 */
package com.evbemex.aoe.ui.adapter.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evbemex.aoe.model.json.bean.ResTeamMemberListBean;
import com.evbemex.aoe.ui.adapter.game.listener.ItemBmBoxClickListener;
import com.evbemex.aoe.ui.itemview.game.ItemMemberSelectListView;
import com.evbemex.aoe.ui.itemview.game.ItemMemberSelectListView_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class BaoMingListAdapter extends BaseAdapter {
    @RootContext
    Context context;

    private List<ResTeamMemberListBean> datas = new ArrayList<ResTeamMemberListBean>();

    /**
     * Chosen members by row position; a second call for the same position replaces the earlier
     * member, and no method here removes entries.
     */
    private HashMap<Integer,ResTeamMemberListBean> chooseDatas = new HashMap<Integer,ResTeamMemberListBean>();

    /**
     * Keyed by row position, not by member; a position with no entry has no recorded state.
     */
    private HashMap<Integer,Boolean> checkBoxStatus = new HashMap<Integer,Boolean>();

    /**
     * Returns the live map, so changes a caller makes are seen by the adapter but are not drawn
     * until the next redraw.
     */
    public HashMap<Integer,Boolean> getCheckBoxStatus(){
        return checkBoxStatus;
    }

    public void setBoxOn(int position){
        checkBoxStatus.put(position,true);
        notifyDataSetChanged();
    }
    public void setBoxOff(int position){
        checkBoxStatus.put(position,false);
        notifyDataSetChanged();
    }

    public HashMap<Integer, ResTeamMemberListBean> getChooseDatas() {
        return chooseDatas;
    }

    public void setChooseDatas(int position, ResTeamMemberListBean datas) {
        this.chooseDatas.put(position,datas);
    }

    /**
     * Checkbox states are cleared because their positions refer to the old list; the chosen
     * members map is left as it is.
     */
    public void setDatas(List<ResTeamMemberListBean> datas) {
        this.datas = datas;
        checkBoxStatus.clear();
        notifyDataSetChanged();
    }

    public ItemBmBoxClickListener getItemBmBoxClickListener() {
        return itemBmBoxClickListener;
    }

    public void setItemBmBoxClickListener(ItemBmBoxClickListener itemBmBoxClickListener) {
        this.itemBmBoxClickListener = itemBmBoxClickListener;
    }

    private ItemBmBoxClickListener itemBmBoxClickListener;


    @Override
    public int getCount() {
        // The list is not checked for null, so setDatas must be given a non-null list.
        return  datas.size();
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
        ItemMemberSelectListView itemBaoMingList = null;

        if (convertView == null) {
            itemBaoMingList = getItemView();
        } else {
            itemBaoMingList = (ItemMemberSelectListView) convertView;
        }
        // Every bind, for a new row or a recycled one, passes the current position, member and
        // listener, so a recycled row is fully rebound.
        itemBaoMingList.bind(this,position,datas.get(position),itemBmBoxClickListener);

        return itemBaoMingList;
    }

    public ItemMemberSelectListView getItemView(){
        return  ItemMemberSelectListView_.build(context);
    }

}
