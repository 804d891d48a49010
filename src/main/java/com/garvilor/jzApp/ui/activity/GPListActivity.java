/*
 * Shows a paged, pull-to-refresh list of items fetched from a URL passed in the intent, with video
 * playback and sharing per row. initView sets the title and URL, attaches the adapter over
 * dataList and loads the first page. loadData sends the page number, plus the user id when someone
 * is logged in, through the presenter, whose reply arrives in getListSuccess or getListFail. Row
 * taps open either the video detail screen or the share panel. Lifecycle overrides release videos
 * on pause, let the player handle back presses, and forward and release the share SDK's state.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IListView;
import com.garvilor.jzApp.ui.adapter.GPAdapter;
import com.garvilor.jzApp.ui.bean.BridgeBean;
import com.garvilor.jzApp.ui.bean.GoodPersonListBean;
import com.garvilor.jzApp.ui.presenter.ListPresenter;
import com.garvilor.jzApp.utils.DateUtils;
import com.garvilor.jzApp.utils.StringUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GPListActivity extends BaseActivity<ListPresenter> implements IListView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private GPAdapter mAdapter;
    /**
     * Positions from the adapter's click callback index into this list, so it must match the rows
     * on screen.
     */
    private List<GoodPersonListBean.ContentBean.RslistBeanX> dataList = new ArrayList<>();
    /**
     * Endpoint for every page request, from the "param1" extra; the title comes from "param0".
     */
    private String loadUrl;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_refresh_list;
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

        mAdapter = new GPAdapter(mContext, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);

        setRefreshAndLoad(refreshLayout);

        mLoading.showLoading();
        loadData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        mLoading.setRetryListener(view -> {
            // Retry starts over as a refresh of page 1, so a success replaces the list instead of
            // appending.
            isRefresh = true;
            currentPage = 1;
            mLoading.showLoading();
            loadData();
        });

        // Type 1 opens the video detail screen and type 2 opens sharing; any other type does
        // nothing.
        mAdapter.setItemClickBack((position, type) -> {
            GoodPersonListBean.ContentBean.RslistBeanX bean = dataList.get(position);
            switch (type) {
                case 1:
                    BridgeBean mBridge = new BridgeBean();
                    mBridge.setTitle(bean.getTitle());
                    mBridge.setVedio(bean.getVideo());
                    mBridge.setId(bean.getId());
                    mBridge.setShareUrl(bean.getShareurl());
                    mBridge.setImgPath(bean.getThumb());
                    mBridge.setNewsDate(DateUtils.timeStampDate_year_minute(bean.getDateline()));
                    VideoDetailActivity.actionStart(mContext, mBridge);
                    break;
                case 2:
                    toShare(bean);
                    break;
            }
        });
    }

    private void toShare(GoodPersonListBean.ContentBean.RslistBeanX bean) {
        UMWeb web = new UMWeb(bean.getShareurl());
        web.setTitle(bean.getTitle());
        // Falls back to the app logo when the item has no thumbnail URL.
        if (!StringUtils.isEmpty(bean.getThumb())) {
            web.setThumb(new UMImage(mContext, bean.getThumb())); //缩略图
        } else {
            web.setThumb(new UMImage(mContext, R.mipmap.img_logo)); //缩略图
        }
        web.setDescription(bean.getTitle());

        // Only the four listed platforms appear in the panel; the callbacks are empty, so this
        // screen reacts to no share outcome.
        new ShareAction(this).withText("金寨新时代").withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                }).open();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        // The page number is sent as a string, and user_id is omitted when no one is logged in.
        params.put("pageid", currentPage + "");
        if (MyApplication.getInstance().getLoginUser() != null) {
            params.put("user_id", MyApplication.getInstance().getLoginUser().getMemberId());
        }
        mPresenter.getList(loadUrl, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share SDK so it can finish flows it started from
        // this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getListSuccess(String result) {
        // The refresh or load-more indicator stops first, before parsing, even if the reply turns
        // out unusable.
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        GoodPersonListBean bean = JSON.parseObject(result, GoodPersonListBean.class);
        if (isRefresh) {
            dataList.clear();
        }

        // currentPage and totalPage are overwritten from the reply, so paging follows the server's
        // values rather than a local count.
        currentPage = Integer.parseInt(bean.getContent().getPageid());
        totalPage = bean.getContent().getTotal();

        dataList.addAll(bean.getContent().getRslist());
        // The empty state shows only when the merged list is empty, as when a refresh returns zero
        // rows; an empty later page keeps the rows already loaded.
        if (dataList != null && dataList.isEmpty()) {
            mLoading.showEmpty();
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // A failed load-more, or a failed refresh while rows remain, keeps the current rows; only
        // a refresh with nothing shown switches to the error view.
        if (dataList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }



    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases any playing video when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // True means the player handled the press, for example by leaving fullscreen, so the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The share SDK's resources are released before the base class tears down the activity.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }
}
