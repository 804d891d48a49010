/*
 * Shows a paged, pull-to-refresh list of activity notices. It asks ActivityNoticePresenter for a
 * page, and the presenter answers through getListSuccess or getListFail. The paging state
 * (currentPage, totalPage, isRefresh) is inherited from BaseActivity and decides whether a
 * response replaces or extends dataList. The loading view is switched between loading, content,
 * empty and error.
 */
package com.garvilor.jzApp.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IListView;
import com.garvilor.jzApp.ui.adapter.ActivityNoticeAdapter;
import com.garvilor.jzApp.ui.bean.ActivityNoticeBean;
import com.garvilor.jzApp.ui.bean.ActivityNoticeResult;
import com.garvilor.jzApp.ui.presenter.ActivityNoticePresenter;
import com.garvilor.jzApp.widget.SpacesItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动通知
 */
public class ActivityNoticeActivity extends BaseActivity<ActivityNoticePresenter> implements IListView {
    @BindView(R.id.ll)
    LinearLayout llContent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /* 初始换成员变量 --------------------------------------------------------------------------------  */
    private List<ActivityNoticeBean> dataList = new ArrayList<>();
    private ActivityNoticeAdapter mAdapter;

    public ActivityNoticeActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ActivityNoticePresenter createPresenter() {
        return new ActivityNoticePresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void initView() {
        super.initView();

        setTitleTxt("活动通知");

        /** 布局初始化 */
        bindLoadingView(R.id.ll);

        mAdapter = new ActivityNoticeAdapter(mContext, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext,10)));
        recyclerView.setAdapter(mAdapter);

        setRefreshAndLoad(refreshLayout);
        // The first request goes out directly from initView, with the loading view already
        // showing.
        mLoading.showLoading();

        loadData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(v -> {
            // Retry restarts from page 1 in refresh mode, so the response replaces any earlier
            // rows.
            isRefresh = true;
            currentPage = 1;
            mLoading.showLoading();
            loadData();
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        // Guests send a null user id. The page size is fixed at 10.
        String userId = MyApplication.getInstance().isLogined() ? MyApplication.getInstance().getLoginUser().getMemberId() : null;
        mPresenter.getList(userId, currentPage, 10);
    }

    @Override
    public void getListSuccess(String result) {

        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        ActivityNoticeResult modelPageResult = JSON.parseObject(result, ActivityNoticeResult.class);

        // A refresh drops the old rows first; a load-more keeps them and appends the new page.
        if (isRefresh) {
            dataList.clear();
        }

        if (modelPageResult.getData() != null) {
            totalPage = modelPageResult.getData().getTotalPage();
            dataList.addAll(modelPageResult.getData().getItems());
        }
        // Overrides showContent above with the empty view when no rows remain, for example after a
        // refresh that returns zero items.
        if (dataList != null && dataList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // A failed load-more, or a failed refresh while rows are still listed, only stops the
        // spinner and keeps the current rows on screen.
        if (dataList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }
}
