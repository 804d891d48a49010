/*
 * Home tab page that loads one feed URL through GetNewsPresenter and shows it as a news list under
 * a header. The header holds a banner carousel and a pager of function entries. initView sets up
 * the list, header and retry handling, and loadData starts the request through initData and
 * getData. The presenter answers with getHomeNewsSuccess or getHomeNewsFail. A refreshing response
 * clears and rebuilds the banners, function pages and news, while a later page only appends news.
 * Function entries are split five to a page, each page a FunctionFragment whose order tap is
 * forwarded to ClickBack.
 */
package com.garvilor.jzApp.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseFragment;
import com.garvilor.jzApp.ui.IView.IGetNewsView;
import com.garvilor.jzApp.ui.adapter.BannerPaddingViewHolder;
import com.garvilor.jzApp.ui.adapter.FunctionAdapter;
import com.garvilor.jzApp.ui.adapter.HomePageAdapter;
import com.garvilor.jzApp.ui.adapter.TabFragmentAdapter;
import com.garvilor.jzApp.ui.bean.TableBean;
import com.garvilor.jzApp.ui.presenter.GetNewsPresenter;
import com.garvilor.jzApp.utils.DBUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

/**
 * 首页导航列表
 *
 */
public class HomeChildFragment extends BaseFragment<GetNewsPresenter> implements IGetNewsView{
    /**
     * Arguments key holding the feed URL passed to the presenter.
     */
    private static final String PARAM1 = "param1";
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    private String loadUrl = "";

    private DBUtil dbUtil;
    @BindView(R.id.recycle_listview)
    RecyclerView recyclerView;
    private TabFragmentAdapter mAdapter;
    private MZBannerView bannerView;
    private RecyclerView rvFunction;
    private ViewPager functionPage;
    private FunctionAdapter functionAdapter;
    private LinearLayout llPage;
    private MagicIndicator indicator;
    private CircleNavigator circleNavigator;
    private ClickBack mClickBack;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * These lists are reused across responses. newsList is the same instance held by
     * TabFragmentAdapter, so changing it and then notifying redraws the list.
     */
    private List<TableBean.HdsListBean> bannerBeanList = new ArrayList<>();
    private List<TableBean.NewxmlbListArrBean> functionBeansList = new ArrayList<>();
    private List<TableBean.NewslistBean.RsListsBean> newsList = new ArrayList<>();
    private List<Fragment> functionViews = new ArrayList<>();


    @Override
    protected GetNewsPresenter createPresenter() {
        return new GetNewsPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_table_layout;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public static HomeChildFragment newInstance(String url) {
        HomeChildFragment fragment = new HomeChildFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1, url);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Each page's lambda reads mClickBack at tap time, so the host can set it before or after the
     * pages are built.
     */
    public void setClickBack(ClickBack clickBack) {
        mClickBack = clickBack;
    }

    @Override
    protected void loadData() {
        initData();
    }
    @Override
    public void initView(View view) {
        super.initView(view);
        dbUtil = new DBUtil(mActivity);
        // getArguments() is null unless the fragment came from newInstance.
        loadUrl = getArguments().getString(PARAM1);
        bindLoadingView(R.id.status_view);
        // Loading view stays up until a success or failure callback changes it.
        mLoading.showLoading();
        // Nested scrolling is turned off on the list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(3);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new TabFragmentAdapter(getActivity(), newsList);
        recyclerView.setAdapter(mAdapter);
        // Must come after mAdapter is created, because the header is attached to that adapter.
        setHeader(recyclerView);
        initEvent();
        setRefreshAndLoad(refreshLayout);
    }

    private void setHeader(RecyclerView view) {
        // Inflated with the list as parent for layout params but not attached, leaving placement
        // to the adapter.
        View itemHeader = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_head_layout, view, false);
        bannerView = itemHeader.findViewById(R.id.banner);
        bannerView.setIndicatorRes(R.drawable.bg_indicator_gray, R.drawable.bg_indicator_white);
        llPage = itemHeader.findViewById(R.id.ll_page);
        functionPage = itemHeader.findViewById(R.id.viewpager_function);
        indicator = itemHeader.findViewById(R.id.magic_indicator);
        mAdapter.setHeaderView(itemHeader);
    }

    private void initBanner() {
        bannerView.setVisibility(View.VISIBLE);
        // Gives the carousel the current banner list and a holder factory, then starts autoplay.
        bannerView.setPages(bannerBeanList, new MZHolderCreator<BannerPaddingViewHolder>() {
            @Override
            public BannerPaddingViewHolder createViewHolder() {
                return new BannerPaddingViewHolder();
            }
        });
        bannerView.start();
    }

    private void initFunction(List<TableBean.NewxmlbListArrBean> functionBeansList) {
        // The indicator is hidden on every build.
        indicator.setVisibility(View.GONE);
        if (functionBeansList.isEmpty()) {
            llPage.setVisibility(View.GONE);
            return;
        } else {
            llPage.setVisibility(View.VISIBLE);
        }
        // 每页最多 5 个功能入口
        int page = (int) Math.ceil(functionBeansList.size() / 5.0);
        // Old pages are dropped so a refresh does not stack new pages onto earlier ones.
        functionViews.clear();
        functionPage.removeAllViewsInLayout();
        for (int i = 0; i < page; i++) {
            List<TableBean.NewxmlbListArrBean> components = new ArrayList<>();
            // The upper bound is the smaller of (i+1)*5 and the list size, so 12 entries give
            // ranges 0–4, 5–9 and 10–11.
            for (int j = i * 5; j < ((i + 1) * 5 >= functionBeansList.size() ? functionBeansList.size() : (i + 1) * 5); j++) {

                components.add(functionBeansList.get(j));
            }
            FunctionFragment functionFragment = FunctionFragment.newInstance(components);
            functionFragment.setOrderClick(() -> {
                if (mClickBack != null) {
                    mClickBack.clickBack();
                }
            });
            functionViews.add(functionFragment);
        }
        // Child fragment manager, because the pages live inside this fragment.
        functionPage.setAdapter(new HomePageAdapter(getChildFragmentManager(), functionViews));
        // 设置功能页的 CircleNavigator 指示器

        circleNavigator = new CircleNavigator(mActivity);
        // One circle per page.
        circleNavigator.setCircleCount(functionViews.size());
        circleNavigator.setCircleColor(Color.RED);
        // Tapping a circle jumps the pager to that page.
        circleNavigator.setCircleClickListener(index -> {
            functionPage.setCurrentItem(index);
        });
        indicator.setNavigator(circleNavigator);
        // The listener of an earlier build is dropped, so a refresh does not add another one.
        functionPage.clearOnPageChangeListeners();
        // Forwards pager events to the indicator so its dots follow swipes.
        functionPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }


    @Override
    public void initData() {
        super.initData();
        getData();
    }
    private void initEvent() {
        // Retry restarts from page 1 in refresh mode, so the success callback clears and rebuilds
        // everything.
        mLoading.setRetryListener(v -> {
            isRefresh = true;
            currentPage = 1;
            getData();
        });
    }
    /**
     * 拉取网络数据
     */
    private void getData() {
        mPresenter.getHomeNews(loadUrl, currentPage);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (bannerView != null) {
            bannerView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops autoplay and drops the reference so later lifecycle calls skip it.
        if (bannerView != null) {
            bannerView.pause();
            bannerView = null;
        }
    }

    @Override
    public void getHomeNewsSuccess(TableBean bean) {
        // The refresh indicator is finished first, on success and on failure alike.
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        //页数
        currentPage = Integer.parseInt(bean.getNewslist().getPageid());
        totalPage = bean.getNewslist().getTotal();
        // Only a refreshing response replaces banners and function pages; paged responses leave
        // the header alone.
        if (isRefresh) {
            bannerBeanList.clear();
            functionBeansList.clear();
            if (bean.getHds_list() != null && !bean.getHds_list().isEmpty()) {
                bannerBeanList.addAll(bean.getHds_list());
                initBanner();

            } else {
                // No banners: autoplay is stopped and the carousel is hidden.
                bannerView.pause();
                bannerView.setVisibility(View.GONE);

            }
            // When the function list is null, the existing pages and llPage state are left
            // untouched.
            if (bean.getNewxmlbList_arr() != null) {
                functionBeansList.addAll(bean.getNewxmlbList_arr());
                llPage.setVisibility(functionBeansList.isEmpty() ? View.GONE : View.VISIBLE);
                if (!functionBeansList.isEmpty())
                    initFunction(functionBeansList);
            }
            // News is cleared here so the append below starts a fresh list.
            newsList.clear();
        }

        newsList.addAll(bean.getNewslist().getRs_lists());

        // The empty view needs the function list to be present and empty; a null function list
        // never counts as empty.
        if (bannerBeanList.isEmpty() && newsList.isEmpty() && bean.getNewxmlbList_arr() != null && bean.getNewxmlbList_arr().isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getHomeNewsFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // An error view appears only on a refresh with no banners shown; otherwise the current
        // content stays.
        if (bannerBeanList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }

    /**
     * 切换点击事件
     */
    interface ClickBack {
        void clickBack();
    }
}
