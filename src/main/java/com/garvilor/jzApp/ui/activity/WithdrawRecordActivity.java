/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more. initView
 * sets up the list, shows the loading state and calls loadData, which requests page currentPage
 * from the presenter. The reply reaches selInstaShotUserListSuccess, which replaces the rows on a
 * refresh or appends them on a load-more, stores totalPage, and then shows either the content or
 * the empty state. isRefresh, currentPage and totalPage are inherited state that decide which page
 * is fetched and how the reply is merged.
 */
package com.garvilor.jzApp.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.ui.IView.IWithdrawRecordView;
import com.garvilor.jzApp.ui.adapter.InstaShotWithdrawAdapter;
import com.garvilor.jzApp.ui.bean.InstaShotWithdrawBean;
import com.garvilor.jzApp.ui.bean.InstaShotWithdrawResult;
import com.garvilor.jzApp.ui.presenter.WithdrawRecordPresenter;
import com.garvilor.jzApp.utils.UIUtils;
import com.garvilor.jzApp.utils.XToastUtils;
import com.garvilor.jzApp.widget.SpacesItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录界面
 */
public class WithdrawRecordActivity extends BaseActivity<WithdrawRecordPresenter> implements IWithdrawRecordView {
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    InstaShotWithdrawAdapter mAdapter;
    /**
     * This is the list handed to the adapter when it is created.
     */
    List<InstaShotWithdrawBean> data = new ArrayList<>();

    @Override
    protected WithdrawRecordPresenter createPresenter() {
        return new WithdrawRecordPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("提现记录");
        // mLoading is bound here to refresh_layout, and it must be bound before showLoading is
        // called below.
        bindLoadingView(R.id.refresh_layout);
        setRefreshAndLoad(mRefreshLayout);
        mRefreshLayout.setEnableLoadMore(true);
        mRvData.setLayoutManager(new LinearLayoutManager(mContext));
        // The item spacing is given as 5dp and 8dp and converted to pixels.
        mRvData.addItemDecoration(new SpacesItemDecoration(
                UIUtils.dip2Px(5), UIUtils.dip2Px(8)));
        mAdapter = new InstaShotWithdrawAdapter(mContext, data);
        mRvData.setAdapter(mAdapter);
        // 显示正在加载
        mLoading.showLoading();
        loadData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // After an error, retry shows the loading state again and reloads the current page.
        mLoading.setRetryListener(view -> {
            // 显示正在加载
            mLoading.showLoading();
            loadData();
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The four nulls leave the filters unset, so only the page number changes between
        // requests.
        mPresenter.selInstaShotUserList(null, null, null, null, currentPage);
    }

    /**
     * 失败回调
     */
    @Override
    public void onFailure() {
        // This failure only stops the refresh or load animation and shows no message.
        onRefreshAndLoadComplete();
    }

    /**
     * 失败回调
     * @param errCode
     * @param errMsg
     */
    @Override
    public void onFailure(int errCode, String errMsg) {
        onRefreshAndLoadComplete();
        XToastUtils.toast(errMsg);
        // The error state is where the retry listener set in initEvent becomes reachable.
        mLoading.showError();
    }

    /**
     * 提现记录加载成功回调
     * @param result
     */
    @Override
    public void selInstaShotUserListSuccess(InstaShotWithdrawResult result) {
        onRefreshAndLoadComplete();
        if(result != null && result.getData() != null) {
            // A refresh replaces the rows and a load-more appends them; for example, loading page
            // 1 and then page 2 leaves both pages' items in the list.
            if(isRefresh) {
                mAdapter.setNewData(result.getData().getItems());
            } else {
                mAdapter.addData(result.getData().getItems());
            }
            totalPage = result.getData().getTotalPage();
        }
        mAdapter.notifyDataSetChanged();
        // Content is shown first and then replaced by the empty state when the adapter holds no
        // rows at all.
        mLoading.showContent();
        if(mAdapter.getData().isEmpty()){
            mLoading.showEmpty();
        }
    }

    protected void onRefreshAndLoadComplete(){
        // This finishes whichever animation matches the kind of request that was just answered.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_view_recycler;
    }
}
