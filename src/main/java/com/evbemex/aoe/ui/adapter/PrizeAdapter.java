/*
 * List adapter that always reports zero rows.
 */
package com.evbemex.aoe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Prize list of the prize screen. No data source feeds it yet, so it has no rows.
 */
public class PrizeAdapter extends BaseAdapter {

    public PrizeAdapter(Context context) {
    }

    @Override
    public int getCount() {
        // With zero rows the list never asks for items or views.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns the recycled view unchanged, which may be null.
        return convertView;
    }
}
