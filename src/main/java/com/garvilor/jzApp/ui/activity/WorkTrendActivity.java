/*
 * Shows a paged list of work updates loaded from a URL passed in the launching Intent. initView
 * reads the title and URL extras, attaches the adapter to dataList and starts the first load.
 * loadData sends currentPage as "pageid" through the presenter's getList. getListSuccess parses
 * the JSON into WorkTrendBean, clears the rows on a refresh, appends rs_lists, and takes
 * currentPage and totalPage from the response.
 */
package com.garvilor.jzApp.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.ui.IView.IListView;
import com.garvilor.jzApp.ui.adapter.WorkTrendItemAdapter;
import com.garvilor.jzApp.ui.bean.WorkTrendBean;
import com.garvilor.jzApp.ui.presenter.ListPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 要情工作动态
 */
public class WorkTrendActivity extends BaseActivity<ListPresenter> implements IListView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private WorkTrendItemAdapter mAdapter;
    private List<WorkTrendBean.NewslistBean.RsListsBean> dataList = new ArrayList<>();

    private String loadUrl;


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
        // The launcher must supply the title as "param0" and the endpoint as "param1".
        String title = getIntent().getStringExtra("param0");
        loadUrl = getIntent().getStringExtra("param1");
        setTitleTxt(title);

        // mLoading is bound to R.id.ll before it is first used below.
        bindLoadingView(R.id.ll);
        mAdapter = new WorkTrendItemAdapter(mContext, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);

        mLoading.showLoading();
        loadData();
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(view -> {
            // Retry restarts from page 1 as a refresh, so the old rows are cleared when the reply
            // succeeds.
            isRefresh = true;
            currentPage = 1;
            mLoading.showLoading();
            loadData();
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String,Object> params = new HashMap<>();
        // The page number is sent as a string; page 2 becomes "2".
        params.put("pageid",currentPage+"");
        mPresenter.getList(loadUrl,params);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    public void getListSuccess(String json) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        WorkTrendBean data = JSON.parseObject(json,WorkTrendBean.class);
        if (isRefresh){
            dataList.clear();
        }
        // currentPage and totalPage are overwritten with the response's pageid and total, so the
        // server's values drive later loads.
        currentPage = data.getNewslist().getPageid();
        totalPage = data.getNewslist().getTotal();
        dataList.addAll(data.getNewslist().getRs_lists());
        // The empty state appears only when no rows remain after the merge.
        if (dataList!=null && dataList.isEmpty()){
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout,isRefresh);
        // The error view appears only when a refresh fails with nothing on screen; a failed
        // load-more keeps the existing rows.
        if (dataList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }
}
