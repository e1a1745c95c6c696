/*
 * List adapter that shows NewsModel entries in NewsItemView rows, building a new row only when the
 * list passes no recycled view. Callers replace the whole list with setDatas, or one entry with
 * setData or updatePosition, and each of these calls notifyDataSetChanged so the list redraws.
 * rootContext, used to build rows, is assigned by NewsListAdapter_ when the adapter is created.
 */
package com.evbemex.aoe.ui.adapter.notify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evbemex.aoe.db.model.NewsModel;
import com.evbemex.aoe.ui.adapter.notify.listener.OnApplyTodoListener;
import com.evbemex.aoe.ui.itemview.NewsItemView;
import com.evbemex.aoe.ui.itemview.NewsItemView_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class NewsListAdapter extends BaseAdapter {
    private List<NewsModel> list = new ArrayList<>();
    @RootContext
    Context rootContext;
    private OnApplyTodoListener onApplyTodoListener;

    public OnApplyTodoListener getOnApplyTodoListener() {
        return onApplyTodoListener;
    }

    public void setOnApplyTodoListener(OnApplyTodoListener onApplyTodoListener) {
        this.onApplyTodoListener = onApplyTodoListener;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so the caller's own later edits to
     * it appear on the next redraw.
     */
    public void setDatas(List<NewsModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * pos must lie in 0..size-1, or List.set throws IndexOutOfBoundsException.
     */
    public void setData(int pos, NewsModel item) {
        list.set(pos, item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so a row's id changes when entries above it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NewsItemView mItemView;
        // A non-null convertView is assumed to be a NewsItemView built earlier by this method, so
        // the cast holds.
        if (convertView == null) {
            mItemView = NewsItemView_.build(rootContext);
        } else {
            mItemView = (NewsItemView) convertView;
        }
        final NewsModel model = list.get(position);

        return mItemView;
    }

    /**
     * Same index rule as setData: a position outside 0..size-1 makes List.set throw.
     */
    public void updatePosition(int positionInGridView, NewsModel item) {
        list.set(positionInGridView, item);
        notifyDataSetChanged();
    }
}
