/*
 * Shows two tabs over a pager, a report list and a withdrawal-record page. The second tab never
 * stays selected. A tap on its title opens WithdrawRecordActivity directly. Swiping onto it opens
 * that activity and moves the pager back to the first page one second later. The tab strip follows
 * the pager through a page-change listener registered in initMagicIndicator.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.adapter.ReportPageAdapter;
import com.garvilor.jzApp.ui.fragments.MyReportListFragment;
import com.garvilor.jzApp.ui.fragments.TxRecordListFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyReportActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * titles and fragments must have the same length and order, because the adapter and the
     * indicator both index into them.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private ReportPageAdapter mAdapter;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_report;
    }

    @Override
    protected void initView() {
        super.initView();
        // The toolbar is hidden; ivBack in this layout gives the back action instead, wired in
        // initEvent.
        setToolBarVisible(false);
        initTabs();
    }


    private void initTabs() {
        titles.add("我的举报");
        titles.add("提现记录");
        fragments.add(new MyReportListFragment());
        fragments.add(new TxRecordListFragment());
        mAdapter = new ReportPageAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(mAdapter);
        // A limit equal to the tab count keeps both pages alive.
        viewPager.setOffscreenPageLimit(titles.size());
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.gray_bf));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.title_size2));
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Index 1 opens the withdrawal record screen without changing the page, so
                        // the pager and indicator stay on the first tab.
                        if (index == 1) {
                            mContext.startActivity(new Intent(mContext, WithdrawRecordActivity.class));
                        } else {
                            viewPager.setCurrentItem(index);
                        }

                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the line to the width of the title text.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(getResources().getColor(R.color.white));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards each pager event to the indicator so it tracks both swipes and the programmatic
        // page changes below.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                // Reached only by swiping, since a tap on that title does not change the page.
                // After the 1000 ms delay the pager returns to page 0, which calls
                // onPageSelected(0) and puts the indicator back on the first tab.
                if (position == 1) {
                    mContext.startActivity(new Intent(mContext, WithdrawRecordActivity.class));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(0);
                        }
                    }, 1000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        // The back icon finishes the activity, standing in for the hidden toolbar's back action.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
