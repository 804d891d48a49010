/*
 * A tap on an item calls setCurrentItem, which turns the bound ViewPager or, with no pager bound,
 * selects the item directly. select ignores the index already current, swaps the status of the two
 * items and then calls the listener. setViewPager throws unless the adapter's page count equals
 * the item count.
 */
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BottomBarLayout (com.chaychan.library): a row of its BottomBarItem children (from
 * XML), sharing the width. Bound to a ViewPager, a tap turns the page and a page change selects the
 * item and reports (item, previous, current) to the listener.
 */
public class BottomBarLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }

    private final List<BottomBarItem> mItems = new ArrayList<>();
    private ViewPager mViewPager;
    private boolean mSmoothScroll = true;
    private int mCurrentItem;
    private OnItemSelectedListener mListener;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                final int index = mItems.size();
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
                child.setOnClickListener(v -> setCurrentItem(index));
                mItems.add((BottomBarItem) child);
            }
        }
        if (!mItems.isEmpty()) {
            mItems.get(0).setStatus(true);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() != mItems.size()) {
            throw new IllegalArgumentException("BottomBarItem的数量必须和ViewPager条目数量一致");
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    public void setSmoothScroll(boolean smoothScroll) {
        mSmoothScroll = smoothScroll;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int position) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position, mSmoothScroll);
        } else {
            select(position);
        }
    }

    private void select(int position) {
        if (position == mCurrentItem) {
            return;
        }
        int previous = mCurrentItem;
        mItems.get(previous).setStatus(false);
        mItems.get(position).setStatus(true);
        mCurrentItem = position;
        if (mListener != null) {
            mListener.onItemSelected(mItems.get(position), previous, position);
        }
    }
}
