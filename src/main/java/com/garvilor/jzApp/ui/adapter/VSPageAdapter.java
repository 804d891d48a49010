/*
 * Feeds a ViewPager from a list of fragments and labels each page from a parallel list of table
 * beans, so page i shows trendFragments[i] titled by titles[i].
 */
package com.garvilor.jzApp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garvilor.jzApp.ui.bean.VSTableBean;

import java.util.List;

public class VSPageAdapter extends FragmentPagerAdapter {
    
    private List<Fragment> trendFragments;
    private List<VSTableBean.ContentBean> titles;
    
    public VSPageAdapter(@NonNull FragmentManager fm, List<Fragment> trendFragments, List<VSTableBean.ContentBean> titles) {
        super(fm);
        this.trendFragments = trendFragments;
        this.titles = titles;
    }
    
    @NonNull
    @Override
    public Fragment getItem(int position) {
        return trendFragments.get(position);
    }
    
    @Override
    public int getCount() {
        // The page count comes only from the fragment list, so titles must have at least as many
        // entries or getPageTitle goes out of range.
        return trendFragments == null ? 0 : trendFragments.size();
    }
    
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getTitle();
    }
}
