/*
 * Supplies the fragments of a ViewPager and lets the whole set be replaced. setFragments first
 * removes every old fragment from the FragmentManager and runs that removal at once, then stores
 * the new list and notifies. Because getItemPosition returns POSITION_NONE, the pager drops all
 * current pages and calls getItem again.
 */
package com.garvilor.jzApp.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends FragmentPagerAdapter {

    private List<Fragment> homeFragments;
    private FragmentManager fm;

    public void setFragments(List<Fragment> homeFragments) {
        if (this.homeFragments != null) {
            // Removal runs before the new list is stored so the old instances leave the manager.
            // executePendingTransactions finishes it synchronously, before the pager rebuilds.
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.homeFragments) {
                ft.remove(f);
            }
            ft.commit();
            fm.executePendingTransactions();
        }
        // The new list is kept by reference, unlike in the constructor, which copies it.
        this.homeFragments = homeFragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return homeFragments.get(position);
    }

    @Override
    public int getCount() {
        return homeFragments == null ? 0 : homeFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as gone after a change, so no old fragment is kept in place.
        return POSITION_NONE;
    }

    public HomePageAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.fm = fm;
        // Copies the given list, so later changes to the caller's list do not reach the pager. A
        // null list makes addAll throw a NullPointerException here.
        homeFragments=new ArrayList<>();
        homeFragments.addAll(list);
    }
}
