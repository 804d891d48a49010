/*
 * Shows a paged, pull-to-refresh list of order feedback comments, loading either all feedback or
 * only the user's own, depending on isShowAll. Requests go through GetOrderFeedbackPresenter,
 * which answers through getOrderFeedbackSuccess or one of the onFailure methods. The paging fields
 * isRefresh, currentPage and totalPage are inherited from BaseFragment.
 */
package com.garvilor.jzApp.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseFragment;
import com.garvilor.jzApp.ui.IView.IGetOrderFeedbackView;
import com.garvilor.jzApp.ui.adapter.OrderCommentAdapter;
import com.garvilor.jzApp.ui.bean.OrderCommentListBean;
import com.garvilor.jzApp.ui.bean.PageBean;
import com.garvilor.jzApp.ui.presenter.GetOrderFeedbackPresenter;
import com.garvilor.jzApp.utils.XToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderFeedbackFragment extends BaseFragment<GetOrderFeedbackPresenter> implements IGetOrderFeedbackView {

    /**
     * Chooses the presenter call in initData; it starts true, so the first load fetches all
     * feedback.
     */
    private Boolean isShowAll =true;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView rvList;
    private List<OrderCommentListBean> commentList = new ArrayList<>();
    private OrderCommentAdapter mAdapter;

    @Override
    protected GetOrderFeedbackPresenter createPresenter() {
        return new GetOrderFeedbackPresenter(this);
    }

    /**
     * Only a changed value resets paging to a fresh page-1 load. An unchanged value requests
     * currentPage again without marking a refresh. In both cases the loading view is shown.
     */
    public void setShowAll(Boolean showAll) {
        if(this.isShowAll!=showAll) {
            isRefresh = true;
            currentPage = 1;
            this.isShowAll = showAll;
        }
        loadData();
    }

    @Override
    protected void loadData() {
        mLoading.showLoading();
        initData();
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        bindLoadingView(R.id.ll);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new OrderCommentAdapter(mActivity, commentList);
        rvList.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        // The first page is requested as soon as the view is built, before the retry listener is
        // attached.
        mLoading.showLoading();
        initData();
        initEvent();
    }

    private void initEvent() {
        // Retry resets to page 1 and marks a refresh, so the result replaces any old rows.
        mLoading.setRetryListener(v -> {
            isRefresh = true;
            currentPage = 1;
            mLoading.showLoading();
            initData();
        });
    }

    @Override
    public void initData() {
        super.initData();
        if(isShowAll) {
            mPresenter.getFeedbackList(currentPage);
        }else {
            mPresenter.getMyFeedbackList(currentPage);
        }
    }

    @Override
    public void getOrderFeedbackSuccess(PageBean<OrderCommentListBean> entity) {
        mLoading.showContent();
        finishRefreshLoad(refreshLayout, isRefresh);
        if (isRefresh) {
            commentList.clear();
        }
        // Only totalPage is read from the response; currentPage stays as the base class left it.
        totalPage = entity.getTotalPage();
        commentList.addAll(entity.getItems());
        if (commentList != null && commentList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // The error view is shown even when earlier pages are already listed.
        mLoading.showError();
    }

    @Override
    public void onFailure(int code, String msg) {
        // Shows the server message, then handles the failure the same way as the no-argument
        // version.
        XToastUtils.toast(msg);
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showError();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_refresh_list;
    }
}
