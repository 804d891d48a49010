/*
 * Abstract base fragment that lazily loads data. isInit turns true in onCreateView, and loadData
 * runs at most once per instance, when the view exists and the visibility hint is true. The check
 * is triggered from three places: setUserVisibleHint (ViewPager paging), onHiddenChanged
 * (show/hide) and onViewCreated. Pull-to-refresh and load-more share currentPage, totalPage and
 * isRefresh, but they page through initData instead of loadData.
 */
package com.garvilor.jzApp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.utils.XToastUtils;
import com.garvilor.jzApp.widget.LoadingDialog;
import com.garvilor.jzApp.widget.LoadingLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * fragment基类
 */

public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    protected Activity mActivity;
    private View rootView;
    protected T mPresenter;
    protected LoadingLayout mLoading;
    private boolean isInit = false; // 防止提前加载fragment
    /**
     * isLoaded is never reset, so a later visibility change does not reload.
     */
    private boolean isLoaded = false; // 数据是否已加载
    /**
     * Paging state, used in the same way as in the activity base: with totalPage left at 0, the
     * first load-more reports no more data.
     */
    protected int currentPage =1;
    protected int totalPage = 0;
    protected boolean isRefresh = true;
    private LoadingDialog loadingDialog;

    protected abstract int provideContentViewId();

    public void initView(View view) {

    }

    public void initListener() {

    }

    public void initData() {

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only the visible fragment fits system windows, so hidden fragments do not consume the
        // insets; requestApplyInsets needs an API level above KITKAT, and older versions use
        // requestFitSystemWindows.
        if (rootView != null) {
            rootView.setFitsSystemWindows(!hidden);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                rootView.requestApplyInsets();
            } else {
                rootView.requestFitSystemWindows();
            }
        }
        super.onHiddenChanged(hidden);
        // Passes the hidden state on as the visibility hint, so show/hide triggers the lazy load
        // just as ViewPager paging does.
        this.setUserVisibleHint(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    private void isCanLoadData() {
        // A hint can arrive before onCreateView; it is ignored then, and onViewCreated repeats the
        // check once the view exists.
        if (!isInit) {
            return;
        } else {
            // A fragment outside a ViewPager keeps the default hint of true, so it loads as soon
            // as its view is created.
            if (getUserVisibleHint() && !isLoaded) {
                lazyLoad();
                // Set after loadData returns, so an exception from loadData leaves the fragment
                // eligible to load again.
                isLoaded = true;
            }
        }
    }

    // 获取mPresenter
    protected abstract T createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view, so initView and initListener can use mPresenter.
        mPresenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated only once and reused when the view is recreated; ButterKnife
        // and the init hooks still run each time.
        if (rootView == null) {
            rootView = inflater.inflate(provideContentViewId(), container, false);
        }
        ButterKnife.bind(this, rootView);
        initView(rootView);
        initListener();
        // Set after initView and initListener, so a load cannot start before the views are set up.
        isInit = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.d(this.getClass().getSimpleName()+"onViewCreated");
        // Built from mActivity, which onAttach set; until this runs, showLoadingDialog and
        // dismissDialog do nothing.
        loadingDialog =new LoadingDialog(mActivity);
        isCanLoadData();
    }


    /**
     * 加载数据
     */
    protected abstract void loadData();

    private void lazyLoad() {
        loadData();
    }

    public View getStateViewRoot() {
        return rootView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context throws ClassCastException.
        mActivity =(Activity) context;
    }



    protected void bindLoadingView(int resId) {
        // Has an effect only after onCreateView has created rootView.
        if (rootView != null) {
            mLoading = LoadingLayout.wrap(rootView.findViewById(resId));
        }
    }

    /**
     * 显示弹框
     * @param msg
     */
    protected void showLoadingDialog(String msg) {
        if(loadingDialog!= null){
            loadingDialog.showDialog(msg);
        }
    }

    protected void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    /**
     * 给控件添加下拉、上拉监听
     * @param refreshLayout
     */
    protected void setRefreshAndLoad(SmartRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                isRefresh = false;
                currentPage++;
                if(currentPage>totalPage){
                    XToastUtils.toast(getString(R.string.no_more_data));
                    refreshLayout.setNoMoreData(true);
                    finishRefreshLoad(refreshLayout,isRefresh);
                    return;
                }
                // Later pages load through initData, so a subclass must implement initData for
                // paging to do anything.
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                isRefresh = true;
                currentPage = 1;
                initData();
            }
        });
    }

    protected void finishRefreshLoad(SmartRefreshLayout refreshLayout, boolean isRefresh){
        if(refreshLayout!= null){
            if(isRefresh){
                refreshLayout.finishRefresh();
            }else{
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The transition runs through the host activity; startActivityForResult below launches
        // without it.
        mActivity.overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
