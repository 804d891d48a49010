/*
 * Shows everyone's snapshot posts in a paged, pull-to-refresh list, fetched through
 * AllInstaShotPresenter. The title-bar text opens the user's own posts, and the floating button
 * opens the capture screen. Both lead to login instead when no user is logged in. Scrolling the
 * list hides and shows the floating button through the FABStateListener callbacks. Each response
 * either replaces or extends the adapter's data depending on the inherited isRefresh flag, and
 * onRefreshAndLoadComplete stops the matching spinner.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IAllInstaShotView;
import com.garvilor.jzApp.ui.adapter.AllInstaShotAdapter;
import com.garvilor.jzApp.ui.bean.InstaShotBean;
import com.garvilor.jzApp.ui.bean.InstaShotResult;
import com.garvilor.jzApp.ui.listener.FABStateListener;
import com.garvilor.jzApp.ui.listener.RecScrollListener;
import com.garvilor.jzApp.ui.presenter.AllInstaShotPresenter;
import com.garvilor.jzApp.utils.RecycleViewDivider;
import com.garvilor.jzApp.utils.XToastUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AllInstaShotActivity extends BaseActivity<AllInstaShotPresenter> implements IAllInstaShotView
        , FABStateListener {

    public static void actionStart(Context context){
        Intent intent = new Intent(context, AllInstaShotActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.cl_content)
    CoordinatorLayout mClContent;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_data)
    RecyclerView mRvData;

    @BindView(R.id.float_button)
    FloatingActionButton mFloatingActionButton;

    private AllInstaShotAdapter mAdapter;

    /**
     * Handed to the adapter at construction. Later updates go through the adapter's setNewData and
     * addData, and emptiness is checked on the adapter's own data.
     */
    private List<InstaShotBean> list = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_view_recycler2;
    }

    @Override
    protected AllInstaShotPresenter createPresenter() {
        return new AllInstaShotPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();

        setTitleTxt("文明随手拍");
        setTvRight("我的");

        // The loading, empty and error views cover the refresh layout.
        bindLoadingView(R.id.refresh_layout);

        setRefreshAndLoad(mRefreshLayout);

        mClContent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_bg));
        // RecScrollListener reports scroll direction back through onFABHide and onFABShow.
        mRvData.addOnScrollListener(new RecScrollListener(this));

        mRvData.setLayoutManager(new LinearLayoutManager(mContext));
        mRvData.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL));
        mAdapter = new AllInstaShotAdapter(mContext, list);
        mRvData.setAdapter(mAdapter);

        mLoading.showLoading();
        loadData();
    }


    @Override
    protected void onTvRightClick() {
        super.onTvRightClick();
        // Only a logged-in user has a record list of their own; anyone else is sent to login.
        if (MyApplication.getInstance().isLogined()) {
            // 我的随手拍
            startActivity(new Intent(mContext, InstaShotRecordActivity.class));
        } else {
            // 登陆
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        mPresenter.getAllInstaShotList(currentPage);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Retry reloads with whatever page and refresh mode are current, without resetting them.
        mLoading.setRetryListener(v -> {
            mLoading.showLoading();
            loadData();
        });

        mFloatingActionButton.setOnClickListener(v -> {
            // Posting requires login; guests are sent to the login screen instead.
            if (MyApplication.getInstance().isLogined()) {
                InstaShotActivity.actionStart(mContext, null, true);
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
    }

    /**
     * 底部FAB按钮动画
     */
    @Override
    public void onFABHide() {
        // 控制底部的FAB在RecyclerView滑动时隐藏和显示
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mFloatingActionButton.getLayoutParams();
        // Moves the button down by its own height plus its bottom margin. For example, a 56 px
        // button with a 16 px margin moves 72 px, which puts it fully below the bottom edge; the
        // accelerating curve speeds it away.
        mFloatingActionButton.animate().translationY(mFloatingActionButton.getHeight() + layoutParams.bottomMargin).setInterpolator(new AccelerateInterpolator(3));
    }

    @Override
    public void onFABShow() {
        // A translation of 0 returns the button to its laid-out position, easing in as it arrives.
        mFloatingActionButton.animate().translationY(0).setInterpolator(new DecelerateInterpolator(3));
    }


    @Override
    public void getAllInstaShotSuccess(InstaShotResult result) {
        LogUtils.d(JSON.toJSONString(result));
        // A null result or null data skips the list update, but the spinner is still stopped and
        // the loading view still updated below.
        if (result != null && result.getData() != null) {
            // 刷新成功
            if (isRefresh) {
                // A refresh replaces all rows with the first page.
                mAdapter.setNewData(result.getData().getItems());
            } else {
                // 加载更多
                mAdapter.addData(result.getData().getItems());
            }

            // Stored for the inherited paging logic, which uses it to tell whether more pages
            // remain.
            totalPage = result.getData().getTotalPage();
        }

        mLoading.showContent();
        onRefreshAndLoadComplete();
        mAdapter.notifyDataSetChanged();

        // Checked after showContent, so an empty list ends on the empty view, for example after a
        // first refresh that returns no items.
        if (mAdapter.getData().isEmpty()) {
            mLoading.showEmpty();
        }

    }


    @Override
    public void onFailure() {
        // 加载失败
        mLoading.showError();
        // The error page replaces the list even when rows were already loaded.
        onRefreshAndLoadComplete();
    }

    @Override
    public void onFailure(int code, String msg) {
        // A failure that carries a code and message keeps the current list and view; it only stops
        // the spinner and shows the message as a toast.
        onRefreshAndLoadComplete();
        XToastUtils.toast(msg);
    }

    /**
     * Stops whichever indicator is running: the pull-down spinner for a refresh, the footer for a
     * load-more.
     */
    protected void onRefreshAndLoadComplete() {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }
}
