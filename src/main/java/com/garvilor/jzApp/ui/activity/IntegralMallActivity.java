/*
 * Shows a paged two-column grid of goods under a banner header, with pull-to-refresh and load-more
 * handled through the base class. initView builds the list and header, then loadData asks the
 * presenter for the current page. The presenter answers through getListSuccess or getListFail,
 * which parse the JSON, update goodsList and bannerList in place, and refresh the adapter and
 * banner. Item taps open the goods detail, the right toolbar text opens the order list or login,
 * and bus event 153 reloads the current page.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IListView;
import com.garvilor.jzApp.ui.adapter.GoodsAdapter;
import com.garvilor.jzApp.ui.adapter.GoodsBannerViewHolder;
import com.garvilor.jzApp.ui.bean.EventMessage;
import com.garvilor.jzApp.ui.bean.GoodsListbean;
import com.garvilor.jzApp.ui.presenter.ListPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.List;

public class IntegralMallActivity extends BaseActivity<ListPresenter> implements IListView {
    private GoodsAdapter mAdapter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView rlList;
    private int clickPosition;
    private List<GoodsListbean> bannerList = new ArrayList<>();
    /**
     * goodsList is the list given to the adapter and indexed by the click handler, so it is
     * cleared and refilled in place rather than reassigned.
     */
    private List<GoodsListbean> goodsList = new ArrayList<>();
    private MZBannerView headBannerView;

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
        // The title comes from the launching Intent's param0 extra.
        setTitleTxt(getIntent().getStringExtra("param0"));
        setTvRight("我的订单");
        bindLoadingView(R.id.ll);
        rlList.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new GoodsAdapter(mContext, goodsList);
        rlList.setAdapter(mAdapter);
        // The header is attached to mAdapter, so this call must come after the adapter is created.
        setHeader();
        setRefreshAndLoad(refreshLayout);
        mLoading.showLoading();
        loadData();
    }

    private void setHeader() {
        View headerview = LayoutInflater.from(mContext).inflate(R.layout.header_goods_layout, null);
        headBannerView = headerview.findViewById(R.id.banner);
        headBannerView.setIndicatorVisible(true);//设置是否可见
        headBannerView.setIndicatorRes(R.drawable.indicator_circle_gray, R.drawable.indicator_circle_red);
        mAdapter.setHeaderView(headerview);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from page 1 and shows the loading view before asking again.
                currentPage = 1;
                mLoading.showLoading();
                getGoodsList();
            }
        });
        // The tap position indexes goodsList directly to get the product id passed to the detail
        // screen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> GoodsDetailActivity.actionStart(mContext, goodsList.get(position).getProductId()));
    }

    @Override
    protected void onTvRightClick() {
        super.onTvRightClick();
        // Without a logged-in user the tap goes to the login screen instead of the order list.
        if (MyApplication.getInstance().isLogined()) {
            mContext.startActivity(new Intent(mContext, MyOrderListActivity.class));
        }else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        getGoodsList();
    }

    private void getGoodsList() {
        mPresenter.getGoodsList(currentPage);
    }

    @Override
    protected void busEvent(EventMessage msg) {
        super.busEvent(msg);
        // Event code 153 reloads the page held in currentPage without touching isRefresh.
        if (msg.getCode() == 153) {
            mPresenter.getGoodsList(currentPage);
        }
    }

    private void initBanner() {
        // Pages are reset from bannerList on every response; the banner only starts and shows when
        // the list has entries, and is hidden otherwise.
        headBannerView.setPages(bannerList, () -> new GoodsBannerViewHolder());
        if (!bannerList.isEmpty()) {
            headBannerView.start();
            headBannerView.setVisibility(View.VISIBLE);
        } else {
            headBannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getListSuccess(String data) {
        mLoading.showContent();
        finishRefreshLoad(refreshLayout, isRefresh);
        // Expected shape: data.hot is the banner array, and data.page holds currentPage, totalPage
        // and items; the page numbers from the server replace the local ones.
        JSONObject obj = JSON.parseObject(data);
        JSONObject object = obj.getJSONObject("data");
        JSONObject page = object.getJSONObject("page");
        currentPage = page.getInteger("currentPage");
        totalPage = page.getInteger("totalPage");
        List<GoodsListbean> banner = JSON.parseArray(object.getString("hot"), GoodsListbean.class);
        List<GoodsListbean> items = JSON.parseArray(page.getString("items"), GoodsListbean.class);
        // Only a refresh clears both lists and replaces the banner, so a load-more keeps the
        // banner. For example, a refresh with 3 hot items and 10 goods gives 3 banner pages and 10
        // grid cells; a following page of 10 goods grows the grid to 20 and leaves the banner at
        // 3.
        if (isRefresh) {
            goodsList.clear();
            bannerList.clear();
            if (banner != null && !banner.isEmpty()) {
                bannerList.addAll(banner);
            }
        }
        if (items == null || items.isEmpty()) {
            // The empty view shows only when no goods are listed at all.
            if (goodsList.isEmpty()) {
                mLoading.showEmpty();
            }
        } else {
            goodsList.addAll(items);
        }
        initBanner();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // A failed load-more, or a failed refresh while goods are already shown, only stops the
        // indicator; the error view appears only on a refresh with nothing listed.
        if (isRefresh && goodsList.isEmpty()) {
            mLoading.showError();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_refresh_list;
    }
}
