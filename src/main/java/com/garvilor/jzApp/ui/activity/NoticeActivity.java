/*
 * Shows a paged, pull-to-refresh list of notices fetched from a URL that the launching Intent
 * passes in. initView reads the title and URL extras, attaches an adapter over noticeList to the
 * RecyclerView, and starts the first loadData. loadData sends the current page number to
 * ListPresenter, which answers through getListSuccess or getListFail. The inherited currentPage,
 * totalPage and isRefresh fields are shared by the refresh handling, the retry listener and both
 * response callbacks.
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
import com.garvilor.jzApp.ui.adapter.NoticeItemAdapter;
import com.garvilor.jzApp.ui.bean.NoticeListBean;
import com.garvilor.jzApp.ui.presenter.ListPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeActivity extends BaseActivity<ListPresenter> implements IListView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView rvNoticeList;
    private NoticeItemAdapter mAdapter;
    /**
     * The adapter is built over this list, so it is cleared and refilled in place to keep the
     * adapter's reference valid.
     */
    private List<NoticeListBean.NewslistBean.RsListsBean> noticeList = new ArrayList<>();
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
    protected int getContentViewId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // param0 carries the title and param1 the list URL, and loadUrl stays null if the caller
        // left param1 out.
        String title = getIntent().getStringExtra("param0");
        loadUrl = getIntent().getStringExtra("param1");
        setTitleTxt(title);
        bindLoadingView(R.id.ll);
        rvNoticeList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NoticeItemAdapter(mContext, noticeList);
        rvNoticeList.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        mLoading.showLoading();
        loadData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // A retry restarts at page 1 as a refresh, so a successful reply replaces the list instead
        // of appending to it.
        mLoading.setRetryListener(v -> {
            mLoading.showLoading();
            currentPage = 1;
            isRefresh = true;
            loadData();
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        // The page number is sent as a string, so page 2 is sent as "2".
        params.put("pageid", "" + currentPage);
        mPresenter.getList(loadUrl, params);
    }

    @Override
    public void getListSuccess(String result) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        NoticeListBean noticeListBean = JSON.parseObject(result, NoticeListBean.class);
        // A refresh drops the old rows before the new page is added, while a load-more reply
        // appends to them.
        if (isRefresh) {
            noticeList.clear();
        }
        // The page counters are taken from the server reply rather than incremented locally.
        currentPage = noticeListBean.getNewslist().getPageid();
        totalPage = noticeListBean.getNewslist().getTotal();
        noticeList.addAll(noticeListBean.getNewslist().getRs_lists());
        // The empty view appears only when the combined list still has no rows after this reply.
        if (noticeList != null && noticeList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // A failure shows the error view only during a refresh with nothing on screen, so a failed
        // load-more keeps the rows already shown.
        if (noticeList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }

}
