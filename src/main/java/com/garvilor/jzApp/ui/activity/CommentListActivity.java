/*
 * Shows the comments of one news item passed in as a BridgeBean, with the item's title, source and
 * date in a header above a paged list. actionStart puts the bean in the Intent, and initView reads
 * it back and starts the first request only when it is present. loadData asks ListPresenter for
 * one page of ten at a time. getListSuccess parses the reply with fastjson into Comment_info and
 * either replaces or extends the shared list that CommentListAdapter draws, while getListFail
 * keeps whatever is already shown.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.ui.IView.IListView;
import com.garvilor.jzApp.ui.adapter.CommentListAdapter;
import com.garvilor.jzApp.ui.bean.BridgeBean;
import com.garvilor.jzApp.ui.bean.Comment_info;
import com.garvilor.jzApp.ui.presenter.ListPresenter;
import com.garvilor.jzApp.utils.StringUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论列表
 */
public class CommentListActivity extends BaseActivity<ListPresenter> implements IListView {
    /**
     * Intent extra key used by both actionStart and initView; the bean only arrives if both sides
     * use this same key.
     */
    private static final String PARAM = "param";
    @BindView(R.id.tv_news_date)
    TextView tvDate;
    @BindView(R.id.tv_news_src)
    TextView tvSrc;
    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private BridgeBean bridgeBean;
    private CommentListAdapter adapter;
    private List<Comment_info.TContent.TRslist> list = new ArrayList<>();

    public static void actionStart(Context context, BridgeBean bean) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra(PARAM, bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected ListPresenter createPresenter() {
        return new ListPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setSpaceVisible(true, R.color.colorWhite);
        setToolBarBg(R.color.white);
        setLeftImg(R.mipmap.icon_gray_back);
        setTitleTxtColor(R.color.black_33);
        setTitleTxt("评论");
        // Null when the screen was started without the extra; then the header stays empty and no
        // request is made.
        bridgeBean = (BridgeBean) getIntent().getSerializableExtra(PARAM);
        bindLoadingView(R.id.content_state_view);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CommentListAdapter(mContext, list);
        rvList.setAdapter(adapter);
        setRefreshAndLoad(refreshLayout);
        if (bridgeBean != null) {
            tvNewsTitle.setText(bridgeBean.getTitle());
            tvSrc.setText(bridgeBean.getNewsSrc());
            tvDate.setText(bridgeBean.getNewsDate());
            // An empty source takes its view out of the layout with GONE rather than showing empty
            // text.
            if (StringUtils.isEmpty(bridgeBean.getNewsSrc())) {
                tvSrc.setVisibility(View.GONE);
            }
            mLoading.showLoading();
            loadData();
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Retry restarts from page 1 in refresh mode, so a successful reply clears the old rows
        // before adding the new ones.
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
        if (bridgeBean == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("id", bridgeBean.getId());
        map.put("c", "comment");
        map.put("f", "index");
        // Page number and page size go out as strings, and the size is fixed at 10.
        map.put("pageid", currentPage + "");
        map.put("psize", 10+"");
        mPresenter.getList("http://news-app.example/app/index.php", map);
    }

    @Override
    public void getListSuccess(String data) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        Comment_info dat = JSON.parseObject(data, Comment_info.class);
        if (isRefresh)//若正在刷新，则清空数据
            list.clear();
        // Rows are appended after any clear, so a refresh replaces the list and a later page
        // extends it; a null or empty rslist adds nothing.
        if (dat.getContent().getRslist() != null && dat.getContent().getRslist().size() > 0)
            list.addAll(dat.getContent().getRslist());
        // The page counters are taken from the reply rather than incremented here.
        currentPage = dat.getContent().getPageid();
        totalPage = dat.getContent().getTotalpage();
        if (list.isEmpty()) {
            mLoading.showEmpty();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // A failed later page keeps the rows already shown; the error view appears only when there
        // is nothing to show.
        if (list.isEmpty()) {
            mLoading.showError();
        }
    }
}
