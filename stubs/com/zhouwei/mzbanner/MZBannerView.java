package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MZBanner's MZBannerView (com.zhouwei.mzbanner): a looping ViewPager of pages built
 * by holders, with a row of dots at the bottom; start() turns the page every 3 s until pause().
 * A touch holds the auto-play while the finger is down.
 */
public class MZBannerView<T> extends RelativeLayout {
    private static final int DELAY = 3000;
    private static final int LOOPS = 1000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ImageView> mDots = new ArrayList<>();
    private List<T> mData = new ArrayList<>();
    private MZHolderCreator<? extends MZViewHolder<T>> mCreator;
    private int mDotNormal;
    private int mDotSelected;
    private boolean mPlaying;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            mHandler.postDelayed(this, DELAY);
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pager gets no page transformer or side margins here, so each page fills the whole
        // banner; MZBannerView's default mode instead leaves the neighbouring pages visible at the
        // edges, scaled down, with the current page between them.
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicator, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position % mData.size());
            }
        });
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorRes(int unselectedRes, int selectedRes) {
        mDotNormal = unselectedRes;
        mDotSelected = selectedRes;
    }

    public void setPages(List<T> data, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        mData = new ArrayList<>(data);
        mCreator = creator;
        mIndicator.removeAllViews();
        mDots.clear();
        for (int i = 0; i < mData.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = lp.rightMargin = dp(3);
            mIndicator.addView(dot, lp);
            mDots.add(dot);
        }
        mViewPager.setAdapter(new BannerAdapter());
        // Starts in the middle of the loop so it can be swiped both ways.
        int start = mData.size() > 1 ? mData.size() * LOOPS / 2 : 0;
        mViewPager.setCurrentItem(start, false);
        selectDot(0);
    }

    public void start() {
        pause();
        if (mData.size() > 1) {
            mPlaying = true;
            mHandler.postDelayed(mNext, DELAY);
        }
    }

    public void pause() {
        mPlaying = false;
        mHandler.removeCallbacks(mNext);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mPlaying) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mNext);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacks(mNext);
                mHandler.postDelayed(mNext, DELAY);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void selectDot(int index) {
        for (int i = 0; i < mDots.size(); i++) {
            mDots.get(i).setImageResource(i == index ? mDotSelected : mDotNormal);
        }
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mData.size() > 1 ? mData.size() * LOOPS : mData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int index = position % mData.size();
            MZViewHolder<T> holder = mCreator.createViewHolder();
            View page = holder.createView(container.getContext());
            holder.onBind(container.getContext(), index, mData.get(index));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
