/*
 * Paged list of image news loaded from a URL given by the caller, shown in a RecyclerView inside a
 * SmartRefreshLayout set up by setRefreshAndLoad. initView takes the title from "param0" and the
 * URL from "param1", then loads the current page. Results land in getListSuccess or getListFail,
 * which use the inherited currentPage, totalPage and isRefresh paging state.
 */
package com.garvilor.jzApp.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.ui.IView.IListView;
import com.garvilor.jzApp.ui.adapter.ImgNewsItemAdapter;
import com.garvilor.jzApp.ui.bean.ImgNewsBean;
import com.garvilor.jzApp.ui.presenter.ListPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片新闻列表页
 */
public class ImgNewsActivity extends BaseActivity<ListPresenter> implements IListView {


    @BindView(R.id.recyclerview)
    RecyclerView rvImgNews;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private ImgNewsItemAdapter mAdapter;
    private String loadUrl;
    /**
     * Rows given to the adapter; cleared on refresh and appended to on each loaded page.
     */
    private List<ImgNewsBean.ContentBean.RslistBean> imgNews = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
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
        rvImgNews.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ImgNewsItemAdapter(mContext, imgNews);
        rvImgNews.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        mLoading.showLoading();
        loadData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(view -> {
            // Retry restarts from page 1 in refresh mode so the old rows are replaced.
            isRefresh = true;
            currentPage = 1;
            mLoading.showLoading();
            loadData();
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void loadData() {
        Map<String, Object> params = new HashMap<>();
        // The page number is sent as a string under "pageid".
        params.put("pageid", (currentPage) + "");
        mPresenter.getList(loadUrl, params);
    }

    @Override
    public void getListSuccess(String json) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        ImgNewsBean model = JSON.parseObject(json, ImgNewsBean.class);
        if (isRefresh) {
            imgNews.clear();
        }
        // Paging state comes from the response, so currentPage becomes whatever page the server
        // reports.
        currentPage = model.getContent().getPageid();
        totalPage = model.getContent().getTotal();
        imgNews.addAll(model.getContent().getRslist());
        // The empty view shows only when no rows remain after this page, e.g. a refresh that
        // returns an empty rslist.
        if (imgNews != null && imgNews.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // A failed load shows the error view only when refreshing with no rows; a failed later
        // page keeps the rows already loaded.
        if (imgNews.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }


}
