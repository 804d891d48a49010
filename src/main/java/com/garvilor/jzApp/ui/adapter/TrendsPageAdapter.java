/*
 * Feeds a ViewPager from a list of fragments and a parallel list of title beans that are matched
 * by index. The page count comes from the fragment list alone.
 */
package com.garvilor.jzApp.ui.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garvilor.jzApp.ui.bean.TitleBeanResp;

import java.util.List;

public class TrendsPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> trendFragments;
    private List<TitleBeanResp.ListBean> titles;

    public TrendsPageAdapter(FragmentManager fm, List<Fragment> mFragments, List<TitleBeanResp.ListBean> titles) {
        super(fm);
        this.trendFragments = mFragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return trendFragments.get(position);
    }

    @Override
    public int getCount() {
        // getPageTitle indexes the titles list with the same positions, so it needs at least as
        // many entries as there are fragments.
        return trendFragments == null ? 0 : trendFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getTitle();
    }
}
