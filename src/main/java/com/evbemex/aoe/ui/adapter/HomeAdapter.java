/*
 * Adapter that pages through a list of fragments and titles each page from the game at the same
 * index.
 */
package com.evbemex.aoe.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evbemex.aoe.db.model.GameModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of one fragment per game; page i belongs to titles.get(i).
 */
public class HomeAdapter extends FragmentPagerAdapter {

    private List<GameModel> titles = new ArrayList<>();

    /**
     * Page count comes from this list alone.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public HomeAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTitles(List<GameModel> titles) {
        // titles must have at least as many entries as fragments and be in the same order, since
        // getPageTitle reads titles at a fragment's position.
        this.titles = titles;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 2, for example, takes the name of titles.get(2).
        return titles.get(position).name;
    }
}
