/*
 * Shows a paged, pull-to-refresh list of activities whose title comes from the launching intent.
 * It fetches pages through ActivityZMPresenter, which answers through getListSuccess or
 * getListFail. Every return to the foreground triggers a refresh from page 1. Each response is
 * parsed by hand from JSON, and the server's page counters overwrite the inherited currentPage and
 * totalPage. Rows are kept in dataList, which the adapter shares by reference.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.ui.IView.IZMListView;
import com.garvilor.jzApp.ui.adapter.ActivityZMAdapter;
import com.garvilor.jzApp.ui.bean.ActivityBean;
import com.garvilor.jzApp.ui.presenter.ActivityZMPresenter;
import com.garvilor.jzApp.utils.CommonUtils;
import com.garvilor.jzApp.widget.SpacesItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityZMActivity extends BaseActivity<ActivityZMPresenter> implements IZMListView {
    @BindView(R.id.ll)
    LinearLayout llContent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /* 初始换成员变量 --------------------------------------------------------------------------------  */
    private List<ActivityBean> dataList = new ArrayList<>();
    private ActivityZMAdapter mAdapter;
    /* 其他变量  -------------------------------------------------------------------------------------  */
    private String loadUrl = "";

    /**
     * typeName becomes the screen title, and activityUrl is read back into loadUrl.
     */
    public static void actionStart(Context context,String typeName,String activityUrl){
        Intent intent = new Intent(context, ActivityZMActivity.class);
        intent.putExtra("param1", typeName);
        intent.putExtra("param2", activityUrl);
        context.startActivity(intent);
    }

    public ActivityZMActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ActivityZMPresenter createPresenter() {
        return new ActivityZMPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void initView() {
        super.initView();
        String typeName =  getIntent().getStringExtra("param1");
        loadUrl =  getIntent().getStringExtra("param2");

        setTitleTxt(typeName);

        /** 布局初始化 */
        bindLoadingView(R.id.ll);
        // Gives the list a grey backdrop so the spacing between cards shows.
        llContent.setBackgroundColor(getResources().getColor(R.color.color_ee));

        mAdapter = new ActivityZMAdapter(mContext, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, CommonUtils.px(mContext, 10)));
        recyclerView.setAdapter(mAdapter);

        setRefreshAndLoad(refreshLayout);
        // No request is sent here; the first one comes from onResume.
        mLoading.showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 in refresh mode every time the screen returns to the foreground,
        // including the first show.
        isRefresh = true;
        currentPage = 1;
        loadData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Retry restarts from page 1 in refresh mode, the same way onResume does.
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
        // Only the page number is sent; the page size is left to the presenter.
        mPresenter.getList(currentPage);
    }

    @Override
    public void getListSuccess(String result) {

        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();

        // The data field is read as a string and then parsed again. This works whether the server
        // sends it as a nested object or as JSON text.
        JSONObject json2 = JSONObject.parseObject(result);
        JSONObject dataSet = JSONObject.parseObject(json2.getString("data"));

        // The page counters are taken from the server. getIntValue gives 0 when a field is
        // missing, so a response without totalPage sets totalPage to 0.
        currentPage = dataSet.getIntValue("currentPage");
        totalPage = dataSet.getIntValue("totalPage");

        if (isRefresh) {
            dataList.clear();
        }

        // A missing or empty items array adds nothing. After a refresh, that leaves the list empty
        // and the empty view is shown.
        List<ActivityBean> itemList = JSONObject.parseArray(dataSet.getString("items"),ActivityBean.class);
        if (itemList != null && !itemList.isEmpty()) {
            dataList.addAll(itemList);
        }
        if (dataList != null && dataList.isEmpty()) {
            mLoading.showEmpty();
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // Only a refresh that fails while the list is empty shows the error page; any other
        // failure just stops the spinner.
        if (dataList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }
}
