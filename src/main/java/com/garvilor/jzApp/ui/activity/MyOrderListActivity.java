/*
 * Shows the user's orders as three OrderListFragment pages in a pager, one per status filter, with
 * a tab strip above it. The starting page comes from the param0 extra that actionStart sets.
 * initView builds the tab list; initTitles then creates one fragment per tab plus the adapter.
 * Last, initMagicIndicator builds the strip from the same list and links it to the pager.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.adapter.TrendsPageAdapter;
import com.garvilor.jzApp.ui.bean.TitleBeanResp;
import com.garvilor.jzApp.ui.fragments.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyOrderListActivity extends BaseActivity {

    @BindView(R.id.title_tab)
    MagicIndicator titleTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * The only source of tabs: the fragments, the adapter titles and the indicator count all read
     * this list, which keeps their indices aligned.
     */
    private List<TitleBeanResp.ListBean> titleList = new ArrayList<>();
    private List<Fragment> childFragments = new ArrayList<>();
    private TrendsPageAdapter mAdapter;

    /**
     * Index of the page to open first; it is 0 when the extra is absent.
     */
    private int currentShowItem =0;

    /**
     * position is a page index: 0 is the unfiltered tab, and 1 and 2 are the two filtered tabs
     * built in getTabTitles.
     */
    public static void actionStart(Context context, int position) {
        Intent intent = new Intent(context, MyOrderListActivity.class);
        intent.putExtra("param0", position);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_order_list;
    }


    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("我的订单");
        currentShowItem = getIntent().getIntExtra("param0", 0);
        getTabTitles();
    }


    /**
     * Each tab's interface id becomes its fragment's filter. The first tab uses an empty id, and
     * the others use 10 and 20.
     */
    private void getTabTitles() {
        TitleBeanResp.ListBean titleBean = new TitleBeanResp.ListBean();
        titleBean.setTitle("全部");
        titleBean.setInterfaceid("");
        TitleBeanResp.ListBean titleBean2 = new TitleBeanResp.ListBean();
        titleBean2.setTitle("待兑换");
        titleBean2.setInterfaceid("10");
        TitleBeanResp.ListBean titleBean3 = new TitleBeanResp.ListBean();
        titleBean3.setTitle("待提货");
        titleBean3.setInterfaceid("20");
        titleList.add(titleBean);
        titleList.add(titleBean2);
        titleList.add(titleBean3);
        initTitles();
    }

    private void initTitles() {
        for (int i = 0; i < titleList.size(); i++) {
            // Fragment i gets the interface id of tab i, so page order matches title order.
            childFragments.add(OrderListFragment.getInstance(titleList.get(i).getInterfaceid()));
        }
        mAdapter = new TrendsPageAdapter(getSupportFragmentManager(), childFragments, titleList);
        viewPager.setAdapter(mAdapter);
        // A limit equal to the tab count, here 3, keeps every page alive while switching.
        viewPager.setOffscreenPageLimit(titleList.size());
        // The page is set before the indicator exists, so initMagicIndicator has to tell the
        // indicator the start page itself.
        viewPager.setCurrentItem(currentShowItem);

        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the three titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#e50303"));
                colorTransitionPagerTitleView.setText(titleList.get(index).getTitle());
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mContext.getResources().getDimensionPixelSize(R.dimen.title_size));

                // A tap only switches the pager; the binding made at the end of initMagicIndicator
                // moves the indicator to match.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20 dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#e50303"));
                return indicator;
            }
        });
        titleTab.setNavigator(commonNavigator);
        // Needed because the pager was moved to currentShowItem before ViewPagerHelper.bind
        // attached its listener. Without this call the strip would highlight tab 0 while showing
        // another page.
        titleTab.onPageSelected(currentShowItem);
        ViewPagerHelper.bind(titleTab, viewPager);
    }

    /**
     * Returns null: this screen has no presenter and makes no requests of its own.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
