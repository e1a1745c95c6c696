/*
 * Supplies list rows for wallet history records: setData swaps in the caller's list and notifies
 * the list view, which then calls getCount and getView; getView reuses a recycled
 * MyWalletHistoryItemView or builds one from mContext.
 */
package com.evbemex.aoe.ui.adapter.pay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evbemex.aoe.model.json.pay.WalletHistoryModel;
import com.evbemex.aoe.ui.itemview.pay.MyWalletHistoryItemView;
import com.evbemex.aoe.ui.itemview.pay.MyWalletHistoryItemView_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Wallet history rows, one MyWalletHistoryItemView per record.
 */
@EBean
public class MyWalletHistoryAdapter extends BaseAdapter {
    @RootContext
    Context mContext;
    private List<WalletHistoryModel> datas = new ArrayList<WalletHistoryModel>();

    public void setData(List<WalletHistoryModel> list) {
        // The caller's list is kept by reference; null is allowed and counts as no rows.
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
        MyWalletHistoryItemView itemView;
        if (convertView == null) {
            itemView = MyWalletHistoryItemView_.build(mContext);
        } else {
            itemView = (MyWalletHistoryItemView) convertView;
        }
        // bind gets neither the position nor the record, so every row is bound the same way,
        // whatever history entry sits at that position.
        itemView.bind();
        return itemView;
    }
}
