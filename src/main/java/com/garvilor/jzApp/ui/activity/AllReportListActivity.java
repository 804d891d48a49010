/*
 * Shows a paged list of all submitted reports with pull-to-refresh and load-more, filled by
 * AllReportPresenter through the IAllReportView callbacks. initView builds the list and starts the
 * first load, and loadData asks the presenter for the page in currentPage. The success callback
 * replaces the rows on a refresh or appends them on a load-more, then closes the matching refresh
 * indicator. The title-bar right button and the bottom bar both check login first: when logged in
 * they open the user's own reports or the report form, otherwise the login screen.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IAllReportView;
import com.garvilor.jzApp.ui.adapter.AllReportAdapter;
import com.garvilor.jzApp.ui.bean.InstaShotBean;
import com.garvilor.jzApp.ui.bean.InstaShotResult;
import com.garvilor.jzApp.ui.presenter.AllReportPresenter;
import com.garvilor.jzApp.utils.UIUtils;
import com.garvilor.jzApp.widget.SpacesItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部上报
 */
public class AllReportListActivity extends BaseActivity<AllReportPresenter> implements IAllReportView {

    private List<InstaShotBean> list = new ArrayList<>();
    private AllReportAdapter mAdapter;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.ll_to_jb)
    LinearLayout llToJB;
    private String title;

    public AllReportListActivity() {
    }

    /**
     * The caller's param1 is read back in initView and used as the screen title.
     */
    public static void actionStart(Context context, String param1) {
        Intent intent = new Intent(context, AllReportListActivity.class);
        intent.putExtra("param1", param1);
        context.startActivity(intent);
    }

    @Override
    protected AllReportPresenter createPresenter() {
        return new AllReportPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_all_report_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        title = getIntent().getStringExtra("param1");
        setTitleTxt(title);
        setTvRight("我的");
        // The loading view wraps the refresh layout, so loading, content, empty and error states
        // replace the whole list area.
        bindLoadingView(R.id.refresh_layout);
        setRefreshAndLoad(mRefreshLayout);

        mRvData.setLayoutManager(new LinearLayoutManager(mContext));
        mRvData.addItemDecoration(new SpacesItemDecoration(UIUtils.dip2Px(10), UIUtils.dip2Px(10)));
        mAdapter = new AllReportAdapter(mContext, list);
        mRvData.setAdapter(mAdapter);

        // The spinner goes up before the first request. The callbacks later swap it for content,
        // empty or error.
        mLoading.showLoading();
        loadData();
    }

    @Override
    protected void onTvRightClick() {
        super.onTvRightClick();
        if (MyApplication.getInstance().isLogined()) {
            startActivity(new Intent(mContext, MyReportActivity.class));
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // currentPage, isRefresh and totalPage are not declared here, so they come from
        // BaseActivity, which also drives paging through loadData.
        mPresenter.getAllReportList(currentPage);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(view -> {
            mLoading.showLoading();
            loadData();
        });
        llToJB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().isLogined()) {
                    ToReportActivity.actionStart(mContext);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }

    /**
     * isRefresh picks which of the two SmartRefreshLayout animations to stop, so the one the user
     * started is the one that ends.
     */
    protected void onRefreshAndLoadComplete() {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }


    @Override
    public void getAllReportSuccess(InstaShotResult result) {
        // A null result or null data leaves both the rows and totalPage unchanged, but the loading
        // state is still cleared below.
        if (result != null && result.getData() != null) {
            if (isRefresh) {
                mAdapter.setNewData(result.getData().getItems());
            } else {
                mAdapter.addData(result.getData().getItems());
            }
            totalPage = result.getData().getTotalPage();
        }
        // Content is shown first and then replaced by the empty view when no rows are held. For
        // example, a refresh that returns zero items ends on the empty view.
        mLoading.showContent();
        onRefreshAndLoadComplete();
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getData().isEmpty()) {
            mLoading.showEmpty();
        }
    }

    @Override
    public void getAllReportFail() {
        onRefreshAndLoadComplete();
        if (mAdapter.getData().isEmpty()) {
            mLoading.showError();
        }
    }

}
