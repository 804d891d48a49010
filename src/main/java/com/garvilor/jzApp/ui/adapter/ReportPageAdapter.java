/*
 * Supplies a pager with a fixed list of fragments and a parallel list of tab titles, matched by
 * index.
 */
package com.garvilor.jzApp.ui.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ReportPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> trendFragments;
    private List<String> titles;

    public ReportPageAdapter(FragmentManager fm, List<Fragment> trendFragments, List<String> titles) {
        super(fm);
        this.trendFragments = trendFragments;
        this.titles = titles;
    }


    @Override
    public Fragment getItem(int position) {
        return trendFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages, so a pager set up before its data arrives simply
        // shows nothing.
        return trendFragments == null ? 0 : trendFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read at the same index as the fragments, so titles needs at least as many
        // entries as trendFragments.
        return titles.get(position);
    }
}
