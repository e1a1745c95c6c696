/*
 * Supplies grid cells for a list of team member records: setData replaces the list and notifies
 * the grid, and getView reuses a recycled SignUpPayItemView or builds one from mContext.
 */
package com.evbemex.aoe.ui.adapter.pay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evbemex.aoe.model.json.bean.ResTeamMemberListBean;
import com.evbemex.aoe.ui.itemview.pay.SignUpPayItemView;
import com.evbemex.aoe.ui.itemview.pay.SignUpPayItemView_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Grid of the members signing up for a paid match, one SignUpPayItemView per member.
 */
@EBean
public class MemberPayGridAdapter extends BaseAdapter {
    @RootContext
    Context mContext;
    private List<ResTeamMemberListBean> datas = new ArrayList<ResTeamMemberListBean>();

    public void setData(List<ResTeamMemberListBean> list) {
        // The list object itself is kept, not copied; null is accepted and getCount shows it as
        // zero cells.
        this.datas = list;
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
        SignUpPayItemView itemView;
        if (convertView == null) {
            itemView = SignUpPayItemView_.build(mContext);
        } else {
            itemView = (SignUpPayItemView) convertView;
        }
        // bind takes no arguments, so every cell is bound the same way whatever its position or
        // member record.
        itemView.bind();
        return itemView;
    }
}
