/*
 * Shows the logged-in user's records (兑换记录) in a pull-to-refresh list paged ten at a time.
 * initView wires the adapter to the shared recordList, shows the loading state and requests the
 * first page through CovertRecordPresenter. getCovertListSuccess parses the reply with fastjson
 * and either replaces or extends recordList. toLogin opens LoginActivity, and onFailure() shows
 * the error view only when no rows exist.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.ICovertRecordView;
import com.garvilor.jzApp.ui.adapter.CovertRecordAdapter;
import com.garvilor.jzApp.ui.bean.CovertRecordBean;
import com.garvilor.jzApp.ui.bean.CovertRecordResult;
import com.garvilor.jzApp.ui.bean.PartyUserInfo;
import com.garvilor.jzApp.ui.presenter.CovertRecordPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录
 */

public class CovertRecordActivity extends BaseActivity<CovertRecordPresenter> implements ICovertRecordView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView rvRecord;
    private CovertRecordAdapter mAdapter;
    private List<CovertRecordBean> recordList = new ArrayList<>();

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, CovertRecordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected CovertRecordPresenter createPresenter() {
        return new CovertRecordPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("兑换记录");
        bindLoadingView(R.id.ll);
        rvRecord.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CovertRecordAdapter(mContext, recordList);
        rvRecord.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        mLoading.showLoading();
        // The first page is requested directly here; later requests go through loadData, which
        // also calls getRecordList.
        getRecordList();
        mPresenter.getUserinfo();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Retry resets to page 1 in refresh mode, so the reply replaces any old rows.
        mLoading.setRetryListener(v -> {
            isRefresh = true;
            currentPage = 1;
            mLoading.showLoading();
            loadData();
        });

    }


    @Override
    protected void loadData() {
        super.loadData();
        getRecordList();
    }

    private void getRecordList() {
        // This needs a stored user. If getLoginUser() returns null, the call throws
        // NullPointerException.
        String userId = MyApplication.getInstance().getLoginUser().getMemberId();
        mPresenter.getCovertList(userId, currentPage, 10);
    }

    @Override
    public void getUserInfoSuccess(PartyUserInfo info) {

    }

    @Override
    public void getCovertListSuccess(String data) {
        mLoading.showContent();
        finishRefreshLoad(refreshLayout, isRefresh);
        CovertRecordResult recordResult = JSON.parseObject(data, CovertRecordResult.class);
        // Both counters come from the reply's data object and overwrite the local values instead
        // of being incremented.
        totalPage = recordResult.getData().getTotal();
        currentPage = recordResult.getData().getCurrentPage();

        if (isRefresh) {//刷新
            recordList.clear();
        }
        // Items are appended after any clear, so a refresh replaces the list and a later page
        // extends it; null items add nothing.
        if (recordResult.getData().getItems() != null) {
            recordList.addAll(recordResult.getData().getItems());
        }
        if (recordList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void toLogin() {
        // Ends the pending refresh or load state before opening LoginActivity; this screen is not
        // finished and stays below it.
        finishRefreshLoad(refreshLayout, isRefresh);
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    @Override
    public void onFailure(int code, String message) {

    }

    @Override
    public void onFailure() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // Rows already shown stay in place when a later page fails; the error view appears only
        // for an empty list.
        if (recordList.isEmpty()) {
            mLoading.showError();
        }
    }
}
