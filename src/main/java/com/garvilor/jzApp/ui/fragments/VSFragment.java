/*
 * Shows a paged list fetched from a URL passed in as an argument, using ListPresenter for requests
 * and VSAdapter for rows. initView reads the URL, wires the RecyclerView to dataList, shows the
 * loading view and fires the first request through initData and getData. getListSuccess parses the
 * reply with fastjson, takes the page counters from it and fills dataList, while getListFail ends
 * the refresh. Paging state (currentPage, totalPage, isRefresh) and mLoading come from
 * BaseFragment.
 */
package com.garvilor.jzApp.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseFragment;
import com.garvilor.jzApp.ui.IView.IListView;
import com.garvilor.jzApp.ui.adapter.VSAdapter;
import com.garvilor.jzApp.ui.bean.VSListBean;
import com.garvilor.jzApp.ui.presenter.ListPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视听汇编列表
 */
public class VSFragment extends BaseFragment<ListPresenter> implements IListView {

    @BindView(R.id.recyclerview)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Handed to VSAdapter in initView; after that it is only cleared or appended to, never
     * reassigned.
     */
    private List<VSListBean.NewslistBean.RsListsBean> dataList = new ArrayList<>();
    private VSAdapter vsAdapter;
    private String loadUrl = "";

    /**
     * Create the fragment through this method: initView reads the URL back from the "param1"
     * argument without a null check.
     */
    public static VSFragment newInstance(String param1) {
        VSFragment fragment = new VSFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ListPresenter createPresenter() {
        return new ListPresenter(this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        bindLoadingView(R.id.ll);
        loadUrl = getArguments().getString("param1");
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        vsAdapter = new VSAdapter(mActivity, dataList);
        rvList.setAdapter(vsAdapter);
        setRefreshAndLoad(refreshLayout);
        mLoading.showLoading();
        initData();
        initEvent();
    }

    private void initEvent() {
        mLoading.setRetryListener(view -> {
            // Resetting to page 1 with isRefresh set makes a successful reply clear dataList
            // before adding rows.
            isRefresh = true;
            currentPage = 1;
            mLoading.showLoading();
            initData();
        });
    }

    @Override
    public void initData() {
        super.initData();
        getData();
    }

    @Override
    protected void loadData() {

    }

    private void getData() {
        Map map = new HashMap();
        map.put("pageid", currentPage + "");
        mPresenter.getList(loadUrl, map);
    }

    @Override
    public void getListSuccess(String result) {
        dismissDialog();
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        VSListBean vsList = JSON.parseObject(result, VSListBean.class);
        // Both counters come from the reply, so the page the server reports, not the one
        // requested, drives the next request.
        totalPage = vsList.getNewslist().getTotal();
        currentPage = vsList.getNewslist().getPageid();
        if (vsList.getNewslist().getRs_lists() != null) {
            // A refresh replaces the rows; otherwise the page is appended, e.g. 10 rows plus a
            // page of 10 gives 20.
            if (isRefresh)
                dataList.clear();
            dataList.addAll(vsList.getNewslist().getRs_lists());
            if (dataList.isEmpty()) {
                mLoading.showEmpty();
            }
            vsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        dismissDialog();
        // If a later page fails, the rows already shown stay and no error view appears.
        if (dataList.isEmpty()) {
            mLoading.showError();
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_refresh_list;
    }
}
