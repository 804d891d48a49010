/*
 * Shows a paged, pull-to-refresh list of team entries; the title and source URL arrive as the
 * intent extras param0 and param1. initView connects the adapter to teamList and issues the first
 * load. loadData asks the presenter for the current page, and getListSuccess or getListFail then
 * update teamList, the page counters and the loading view. teamList is the adapter's backing list,
 * so it is changed in place and followed by notifyDataSetChanged.
 */
package com.garvilor.jzApp.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.ui.IView.IListView;
import com.garvilor.jzApp.ui.adapter.TeamBuildingItemAdapter;
import com.garvilor.jzApp.ui.bean.TeamBean;
import com.garvilor.jzApp.ui.presenter.ListPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamBuildingActivity extends BaseActivity<ListPresenter> implements IListView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView rvTeam;

    private String loadUrl;
    /**
     * Shared with the adapter, so it must be cleared and refilled in place rather than replaced.
     */
    private List<TeamBean.NewslistBean.RsListsBean> teamList = new ArrayList<>();
    private TeamBuildingItemAdapter mAdapter;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_refresh_list;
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
        String title = getIntent().getStringExtra("param0");
        loadUrl = getIntent().getStringExtra("param1");
        setTitleTxt(title);
        bindLoadingView(R.id.ll);
        rvTeam.setLayoutManager(new LinearLayoutManager(this));
        mAdapter=new TeamBuildingItemAdapter(mContext,teamList);
        rvTeam.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        // The loading view is shown before the first request, so getListSuccess can switch to
        // content or to the empty view.
        mLoading.showLoading();
        loadData();
    }



    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(view->{
            mLoading.showLoading();
            // Retry restarts from page 1 as a refresh, so the next success replaces the list
            // instead of appending.
            currentPage=1;
            isRefresh=true;
            loadData();
        });
    }

    @Override
    protected void loadData() {
        Map<String, Object> params = new HashMap<>();
        // Only the page number is sent, as a string under pageid.
        params.put("pageid", "" + currentPage);
        mPresenter.getList(loadUrl, params);
    }

    @Override
    public void getListSuccess(String result) {
        LogUtils.d(result);
        // Ends whichever refresh or load-more animation started this request.
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();

        TeamBean teamBean=JSON.parseObject(result,TeamBean.class);
        // A refresh replaces the list; a load-more appends to it.
        if (isRefresh) {
            teamList.clear();
        }
        // The page counters come from the response, so the next load uses the server's pageid and
        // total.
        currentPage=teamBean.getNewslist().getPageid();
        totalPage=teamBean.getNewslist().getTotal();
        teamList.addAll(teamBean.getNewslist().getRs_lists());

        // An empty result shows the empty view; the adapter is still notified so the list redraws.
        if (teamList != null && teamList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // The error view appears only when nothing is shown and the request was a refresh; a
        // failed load-more keeps the existing items.
        if (teamList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }
}
