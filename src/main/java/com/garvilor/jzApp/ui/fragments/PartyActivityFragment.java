/*
 * Lists party activity news from GetActivityPresenter in a RecyclerView, page by page. initView
 * registers with EventBus, binds the status view and attaches NewsActivityItemAdapter over
 * newsActivitys. loadData shows the loading view and calls initData, which requests currentPage.
 * getActivityNewsSuccess replaces or appends rows and takes the paging counters from the reply,
 * while a RefreshBean event or the retry button reloads from page 1.
 */
package com.garvilor.jzApp.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseFragment;
import com.garvilor.jzApp.ui.IView.IGetActivityView;
import com.garvilor.jzApp.ui.adapter.NewsActivityItemAdapter;
import com.garvilor.jzApp.ui.bean.NewsActivityBean;
import com.garvilor.jzApp.ui.bean.RefreshBean;
import com.garvilor.jzApp.ui.presenter.GetActivityPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartyActivityFragment extends BaseFragment<GetActivityPresenter> implements IGetActivityView {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_data)
    RecyclerView rvActivitys;
    /**
     * Shared with the adapter by reference and only changed in place, so notifyDataSetChanged
     * shows every change.
     */
    private List<NewsActivityBean.ContentBean.RslistBean> newsActivitys = new ArrayList<>();
    private NewsActivityItemAdapter mAdapter;

    @Override
    protected GetActivityPresenter createPresenter() {
        return new GetActivityPresenter(this);
    }

    @Override
    protected void loadData() {
        mLoading.showLoading();
        initData();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_party_activity;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Registered here and unregistered in onDestroyView, so refresh events are handled only
        // while the view exists.
        EventBus.getDefault().register(this);
        bindLoadingView(R.id.activity_status_view);
        rvActivitys.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new NewsActivityItemAdapter(getActivity(), newsActivitys);
        rvActivitys.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        initEvent();
    }

    private void initEvent() {
        mLoading.setRetryListener(v -> {
            mLoading.showLoading();
            refresh();
        });
    }

    private void refresh() {
        // Flags and page are set before initData, so the request asks for page 1 and the reply
        // replaces the old rows.
        isRefresh = true;
        currentPage = 1;
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getActivityNews(currentPage);
    }

    @Override
    public void getActivityNewsSuccess(NewsActivityBean data) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        if (isRefresh) newsActivitys.clear();
        // Paging counters come from the reply's pageid and total, replacing local values.
        currentPage = data.getContent().getPageid();
        totalPage = data.getContent().getTotal();
        newsActivitys.addAll(data.getContent().getRslist());
        // The empty view shows only when no rows remain after the merge.
        if (newsActivitys != null && newsActivitys.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getActivityNewsFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // The error view needs both a failed refresh and no rows, so a failed load-more leaves the
        // list as it was.
        if (newsActivitys.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnit(RefreshBean data) {
        // Only a RefreshBean whose isRefresh is true reloads the list.
        if (data != null && data.isRefresh()) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
