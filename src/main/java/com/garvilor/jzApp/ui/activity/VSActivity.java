/*
 * Shows VSFragment pages in a ViewPager, with a MagicIndicator tab bar above it. On start,
 * initView reads a title and a URL from the intent, and loadData builds one page for that URL with
 * the tabs hidden. The retry action of the loading view calls getData, which asks ListPresenter
 * for a list. getListSuccess parses that list into VSTableBean entries and, when it is non-empty,
 * rebuilds one page per entry with the tabs shown; otherwise it shows the empty state. titleList
 * is shared by the pager adapter and the tab navigator, so both are rebuilt whenever it is
 * replaced.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.ui.IView.IListView;
import com.garvilor.jzApp.ui.adapter.VSPageAdapter;
import com.garvilor.jzApp.ui.bean.VSTableBean;
import com.garvilor.jzApp.ui.fragments.VSFragment;
import com.garvilor.jzApp.ui.presenter.ListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class VSActivity extends BaseActivity<ListPresenter> implements IListView {

    @BindView(R.id.title_tab)
    MagicIndicator titleTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * getListSuccess replaces this list rather than filling it, and it may become null there. That
     * is why the code tests for null and builds a new adapter each time.
     */
    List<VSTableBean.ContentBean> titleList = new ArrayList<>();

    private VSPageAdapter mAdapter;
    private List<Fragment> childFragments = new ArrayList<>();
    private String loadUrl;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected ListPresenter createPresenter() {
        return new ListPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // "param0" is the screen title and "param1" the URL for the single first page.
        String title = getIntent().getStringExtra("param0");
        loadUrl = getIntent().getStringExtra("param1");
        setTitleTxt(title);
        bindLoadingView(R.id.ll);
        loadData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // A retry requests the entry list; a successful response replaces the single URL page with
        // one page per entry.
        mLoading.setRetryListener(v -> {
            mLoading.showLoading();
            getData();
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        initTitles2();
    }

    private void getData() {
        // These are fixed query parameters, and the response is parsed as VSTableBean in
        // getListSuccess.
        Map<String, Object> params = new HashMap<>();
        params.put("c", "data");
        params.put("data", "zhiyuanfuwus");
        mPresenter.getList("http://portal.example/app/index.php", params);
    }

    private void initTitles2() {
        // On the first load titleList is still empty, so the navigator reports zero tabs. The bar
        // is hidden here because of that, and the single page still shows.
        childFragments.clear();
        titleTab.setVisibility(View.GONE);
        childFragments.add(VSFragment.newInstance(loadUrl));
        mAdapter = new VSPageAdapter(getSupportFragmentManager(), childFragments, titleList);
        viewPager.setAdapter(mAdapter);
        // Keeps at most one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        initMagicIndicator();
    }

    private void initTitles() {
        // Cleared so the single-URL page and earlier retries do not stay before these pages, and
        // the tabs hidden by the first load are shown.
        childFragments.clear();
        titleTab.setVisibility(View.VISIBLE);
        for (int i = 0; i < titleList.size(); i++) {
            VSTableBean.ContentBean itemBean = titleList.get(i);
            childFragments.add(VSFragment.newInstance(itemBean.getIdentifier()));
        }

        // A new adapter is built instead of refreshing the old one, because titleList now refers
        // to a new list object.
        mAdapter = new VSPageAdapter(getSupportFragmentManager(), childFragments, titleList);
        viewPager.setAdapter(mAdapter);
        // Keeps up to three pages on each side alive, so switching between nearby tabs does not
        // rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);

        initMagicIndicator();

    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the field at call time, so the count follows whichever list getListSuccess
                // last stored. For the null case it gives zero tabs.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView clipPagerTitleView = new ColorTransitionPagerTitleView(context);
                clipPagerTitleView.setNormalColor(getResources().getColor(R.color.color_text));
                clipPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorBase));
                clipPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.title_size2));
                // The index runs from 0 to getCount()-1, matching the order of childFragments, so
                // tab i selects page i.
                clipPagerTitleView.setText(titleList.get(index).getTitle());
                clipPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.colorBase));
                return indicator;
            }
        });
        titleTab.setNavigator(commonNavigator);
        // Links the indicator to the pager, so swiping the pages moves the tab highlight and its
        // selection.
        ViewPagerHelper.bind(titleTab, viewPager);
    }

    @Override
    public void getListSuccess(String response) {
        // Content is shown first, and showEmpty below overrides it when the list is null or empty.
        // For example, content [] skips the rebuild and ends on the empty state.
        mLoading.showContent();
        VSTableBean bean = JSON.parseObject(response, VSTableBean.class);
        titleList = bean.getContent();
        if (titleList != null && !titleList.isEmpty()) {
            initTitles();
        }

        if (titleList == null || titleList.isEmpty()) {
            mLoading.showEmpty();
        }
    }

    @Override
    public void getListFail() {
        // The error state appears only when no entries have been loaded yet. If a list was already
        // loaded, a later failure leaves those pages in place.
        if (titleList == null || titleList.isEmpty()) {
            mLoading.showError();
        }
    }
}
