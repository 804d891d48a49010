/*
 * Shows a paged list of study items for the single category passed to newInstance. initView reads
 * the category, sets up the list and loading view, and then requests a page through initData with
 * the category and the inherited currentPage. getListSuccess parses the reply into StudyListBean,
 * clears the items on a refresh, appends the new ones, and takes the page number and the total
 * from the reply. Retry resets paging to page 1. loadData is empty, so every request starts from
 * initView, the retry listener or the base class.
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
import com.garvilor.jzApp.ui.adapter.StudyGardenItemAdapter;
import com.garvilor.jzApp.ui.bean.StudyListBean;
import com.garvilor.jzApp.ui.presenter.ListPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyGardenFragment extends BaseFragment<ListPresenter> implements IListView {

    private static final String TAB_PARAM = "tab_param";

    private StudyGardenItemAdapter mAdapter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private List<StudyListBean.NewslistBean.RsListsBean> newsList = new ArrayList<>();
    private String currentTab = "";

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * The category is stored in the arguments Bundle, which the framework keeps when it recreates
     * the fragment.
     */
    public static StudyGardenFragment newInstance(String mtype) {
        StudyGardenFragment fragment = new StudyGardenFragment();
        Bundle args = new Bundle();
        args.putString(TAB_PARAM, mtype);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ListPresenter createPresenter() {
        return new ListPresenter(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // getArguments must be non-null here, so the fragment has to be created through
        // newInstance.
        currentTab = getArguments().getString(TAB_PARAM);
        bindLoadingView(R.id.content_state_view);
        mLoading.showLoading();
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new StudyGardenItemAdapter(mActivity, newsList);
        rvList.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        initData();
        initData();

    }

    @Override
    public void initListener() {
        super.initListener();

        // Resets paging and sets isRefresh, so a successful reply replaces the old items instead
        // of adding to them.
        mLoading.setRetryListener(view -> {
            mLoading.showLoading();
            isRefresh=true;
            currentPage=1;
            initData();
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The request carries the fixed id, the category and the page number, with the page number
        // sent as a string.
        Map<String,Object> map=new HashMap<>();
        map.put("id","xuexiyuandixm");
        map.put("cate",currentTab);
        map.put("pageid",""+currentPage);
        mPresenter.getList("http://api.service.example/app/index.php",map);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_studygarden_layout;
    }

    @Override
    public void getListSuccess(String response) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        StudyListBean studyListBean= JSON.parseObject(response,StudyListBean.class);
        // A refresh replaces the list, while a load-more reply only adds to it.
        if(isRefresh){
            newsList.clear();
        }
        // The current page and the total come from the reply instead of being counted locally; for
        // example, a reply with pageid 2 and total 5 leaves currentPage 2 and totalPage 5.
        currentPage=studyListBean.getNewslist().getPageid();
        totalPage=studyListBean.getNewslist().getTotal();
        // A null rs_lists adds nothing, which can leave the list empty and show the empty state.
        if(studyListBean.getNewslist().getRs_lists()!=null){
            newsList.addAll(studyListBean.getNewslist().getRs_lists());
        }
        if (newsList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // A failed load-more keeps the items already shown; only a failed refresh shows the error
        // view.
        if(isRefresh){
            mLoading.showError();
        }
    }
}
