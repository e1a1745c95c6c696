/*
 * Adapter that shows a list of existing views as pages, adding each to the pager when shown and
 * removing it when destroyed.
 */
package com.evbemex.aoe.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

/**
 * Pages of the first-run guide; each page is one of the given views.
 */
@EBean
public class GuidePagerAdapter extends PagerAdapter {

    /**
     * Starts empty so getCount is zero before setData.
     */
    private List<View> views = new ArrayList<View>();

    public void setData(List<View> views) {
        // Keeps the caller's list, not a copy. A null list gives zero pages in getCount.
        this.views = views;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page key is the view itself, returned by instantiateItem, so identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view can be in only one parent at a time; destroyItem removing it is what lets the
        // same view be added again later.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
