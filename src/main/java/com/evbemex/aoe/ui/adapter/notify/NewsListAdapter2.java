/*
 * Swipe-enabled list adapter for NewsModel entries, built on BaseSwipeAdapter: generateView
 * creates a new NewsItemView, and fillValues binds an entry's model into it, passing the type,
 * position and this adapter along. The delete, read and to-do listeners are stored here and
 * exposed through getters. The list is held by reference, replaced with setDatas or changed one
 * entry at a time with updatePosition, and both call notifyDataSetChanged. getDataList returns the
 * same live list, so edits made through it appear only after a notifyDataSetChanged call.
 */
package com.evbemex.aoe.ui.adapter.notify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.evbemex.aoe.R;
import com.evbemex.aoe.db.model.NewsModel;
import com.evbemex.aoe.ui.adapter.notify.listener.OnApplyTodoListener;
import com.evbemex.aoe.ui.adapter.notify.listener.OnNewsDeleteListener;
import com.evbemex.aoe.ui.adapter.notify.listener.OnNewsReadListener;
import com.evbemex.aoe.ui.itemview.NewsItemView;
import com.evbemex.aoe.ui.itemview.NewsItemView_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class NewsListAdapter2 extends BaseSwipeAdapter {
    @RootContext
    Context mContext;
    private List<NewsModel> list = new ArrayList<>();
    private OnApplyTodoListener onApplyTodoListener;
    private OnNewsDeleteListener onNewsDeleteListener;
    private OnNewsReadListener onNewsReadListener;

    public List<NewsModel> getDataList() {
        return list;
    }

    public OnApplyTodoListener getOnApplyTodoListener() {
        return onApplyTodoListener;
    }

    public OnNewsDeleteListener getOnNewsDeleteListener() {
        return onNewsDeleteListener;
    }

    public OnNewsReadListener getOnNewsReadListener() {
        return onNewsReadListener;
    }

    public void setOnApplyTodoListener(OnApplyTodoListener onApplyTodoListener) {
        this.onApplyTodoListener = onApplyTodoListener;
    }

    public void setOnNewsDeleteListener(OnNewsDeleteListener onNewsDeleteListener) {
        this.onNewsDeleteListener = onNewsDeleteListener;
    }

    public void setOnNewsReadListener(OnNewsReadListener onNewsReadListener) {

        this.onNewsReadListener = onNewsReadListener;
    }

    public void setDatas(List<NewsModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the same id for every position; the swipe library looks up each row's swipe layout
     * by this id.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipeLayout;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // Always builds a fresh view; BaseSwipeAdapter calls this only when it has no view to
        // reuse, and then calls fillValues to bind data.
        NewsItemView viewItem = NewsItemView_.build(mContext);

        return viewItem;
    }

    @Override
    public void fillValues(int position, View convertView) {
        NewsItemView mItemView = (NewsItemView) convertView;
        final NewsModel model = list.get(position);
        // Only types 1, 2, 3, 4, 7, 8 and 9 reach setItemView, each passing its own number. Any
        // other type, for example 5, skips binding, so a reused row keeps the content it had
        // before.
        switch (model.type) {
            case 1:
                mItemView.setItemView(1, position, model, this);
                break;
            case 2:
                mItemView.setItemView(2, position, model, this);
                break;
            case 3:
                mItemView.setItemView(3, position, model, this);
                break;
            case 4:
                mItemView.setItemView(4, position, model, this);
                break;
            case 7:
                mItemView.setItemView(7, position, model, this);
                break;
            case 8:
                mItemView.setItemView(8, position, model, this);
                break;
            case 9:
                mItemView.setItemView(9, position, model, this);
                break;
        }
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

        // The id is the position, so it shifts when entries move.
        return position;
    }

    /**
     * positionInGridView must lie in 0..size-1, or List.set throws before the redraw.
     */
    public void updatePosition(int positionInGridView, NewsModel item) {
        list.set(positionInGridView, item);
        notifyDataSetChanged();
    }
}
