/*
 * Shows one video item passed in as a BridgeBean extra: it plays the item's video in the Jzvd
 * player, lists its comments page by page, and lets a logged-in user post a comment or share the
 * item. initView reads the extra, sets up the list and, if the bean is present, starts the video
 * and calls loadData. loadData sends a comment/index request through the presenter, which answers
 * through getCommentListSuccess or getCommentListFail; these fill the shared list field and switch
 * the loading view. Posting runs from showCommentDialog to saveComment, then
 * presenter.submitComment, then the submitComment callbacks. onStop releases the player, and
 * onDestroy releases the share SDK after onActivityResult has fed it results.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IVideoView;
import com.garvilor.jzApp.ui.adapter.CommentListAdapter;
import com.garvilor.jzApp.ui.bean.BridgeBean;
import com.garvilor.jzApp.ui.bean.Comment_info;
import com.garvilor.jzApp.ui.bean.NormalResponse;
import com.garvilor.jzApp.ui.presenter.VideoDetailPresenter;
import com.garvilor.jzApp.utils.SoftKeyboardUtils;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.XToastUtils;
import com.garvilor.jzApp.widget.MyJzvd;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：视频详情
 */
public class VideoDetailActivity extends BaseActivity<VideoDetailPresenter> implements IVideoView{
    /**
     * The view fields below are filled by VideoDetailActivity_ViewBinding from the ids in each
     * annotation, and are null again after unbind.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.video_player)
    MyJzvd videoPlayer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_comment_edit)
    LinearLayout llComment;
    @BindView(R.id.ll_comment_bottom)
    LinearLayout llViewComment;
    @BindView(R.id.iv_comment_bottom)
    ImageView ivBottom;

    /**
     * The adapter is built around this same list instance, so the list is changed in place (clear,
     * addAll) and then notifyDataSetChanged is called; assigning a new list would leave the
     * adapter showing the old one.
     */
    private CommentListAdapter adapter;
    private List<Comment_info.TContent.TRslist> list = new ArrayList<>();
    /**
     * Read from the intent in initView; loadData and toShare return early while it is null.
     */
    private BridgeBean bridgeBean;

    /**
     * The bean goes under key "param0", which initView reads back with getSerializableExtra, so
     * both sides must use the same key.
     */
    public static void actionStart(Context context, BridgeBean data) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("param0", data);
        context.startActivity(intent);
    }

    @Override
    protected VideoDetailPresenter createPresenter() {
        return new VideoDetailPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        bridgeBean = (BridgeBean) getIntent().getSerializableExtra("param0");

        setToolBarVisible(false);
        // The bottom icon works as the share button; its click handler below calls toShare.
        ivBottom.setImageResource(R.mipmap.img_comment_share);
        videoPlayer.showFullscreenButton(true);
        bindLoadingView(R.id.content_state_view);

        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CommentListAdapter(mContext, list);
        rvList.setAdapter(adapter);

        setRefreshAndLoad(refreshLayout);
         
        // Without a bean, nothing is shown or requested and the screen stays blank.
        if (bridgeBean != null) {
            tvTitle.setText(bridgeBean.getTitle());
            tvTime.setText(bridgeBean.getNewsDate());
            startVideo(bridgeBean.getVedio());
             //加载评论列表
            mLoading.showLoading() ;
            loadData();
        }
        
    }
    /**
     * Plays the given url from the start; a null or empty path only shows a toast and leaves the
     * player idle.
     */
    private void startVideo(String path){
        if (!StringUtils.isEmpty(path)){
            // Drops any saved playback position for this url, so the video starts at the beginning
            // instead of resuming.
            JZUtils.clearSavedProgress(mContext,path);
            videoPlayer.setUp(new JZDataSource(path, ""), JzvdStd.NORMAL_ORIENTATION);
            videoPlayer.startVideo();
        }else {
            XToastUtils.toast("直播地址为空") ;
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        
        ivBack.setOnClickListener(v -> finish());
        // Retry reloads from page 1 with isRefresh set, so the success handler clears the list
        // before it adds rows.
        mLoading.setRetryListener(v -> {
            isRefresh = true ;
            currentPage = 1 ;
            mLoading.showLoading() ;
            loadData();
        });

        llComment.setOnClickListener(v -> {
            // A user who is not logged in is sent to LoginActivity, and must tap again afterwards
            // to open the dialog.
            if (MyApplication.getInstance().isLogined()){
                showCommentDialog();
            }else {
                startActivity(new Intent(mContext,LoginActivity.class)) ;
            }
        });
        ivBottom.setOnClickListener(v -> toShare(bridgeBean));

    }
    /**
     * Opens a bottom-anchored dialog that has an input and a submit button; each call builds a new
     * dialog from commit_layout.
     */
    private void showCommentDialog(){
        NiceDialog.init()
                .setLayoutId(R.layout.commit_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        final EditText view = holder.getView(R.id.edit_input);
                        TextView tvSubmit = holder.getView(R.id.tv_comment_commit) ;
                        tvSubmit.setOnClickListener(v -> {
                            // The check uses the trimmed text, so input like "   " is rejected,
                            // but the untrimmed text is what gets submitted.
                            if (StringUtils.isEmpty(view.getText().toString().trim())){
                                XToastUtils.toast("请输入评论内容");
                                return;
                            }
                            // Order on submit: schedule the keyboard hide, dismiss the dialog,
                            // send the text, then clear the input.
                            try {
                                // The keyboard is hidden 300 ms later, once the dialog has had
                                // time to close.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        // 隐藏键盘
                                        SoftKeyboardUtils.hideSoftKeyboard(VideoDetailActivity.this);
                                    }
                                }, 300);
                                URLEncoder.encode(view.getText().toString(), "UTF-8");
                                dialog.dismiss();
                                saveComment(view.getText().toString());
                                view.setText("");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.bottom_anim_style)
                .show(getSupportFragmentManager());
    }
    /**
     * 提交评论
     */
    final void saveComment(String content){
        // Builds a comment/save request for the current item; user_id is added only when a
        // logged-in user object exists.
        Map<String, Object> params = new HashMap<>();
        params.put("c", "comment");
        params.put("f", "save");
        params.put("id", bridgeBean.getId());
        params.put("comment", content);
        if (MyApplication.getInstance().getLoginUser()!=null){
                params.put("user_id",MyApplication.getInstance().getLoginUser().getMemberId());
        }
        // The loading dialog stays up until submitCommentSuccess or submitCommentFail calls
        // dismissDialog.
        showLoadingDialog("");
        mPresenter.submitComment(params);
        
    }

    @Override
    protected void loadData() {
        super.loadData();
        
        // Without a bean, no request is sent, so neither list callback runs.
        if (bridgeBean ==null){
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id",bridgeBean.getId()) ;
        params.put("c", "comment");
        params.put("f", "index");
        // Asks for pages of 10 rows; currentPage is later overwritten with the pageid the server
        // returns.
        params.put("pageid", currentPage);
        params.put("psize", 10);
        mPresenter.getCommentList(params);
    }
    /**
     * Shares the item as a web link with its title as both title and description. The thumbnail is
     * the network image at imgPath, or the bundled logo when that path is empty. open() shows a
     * panel limited to the four listed platforms.
     */
    private void toShare(BridgeBean bridgeBean){
        if (bridgeBean==null){
            return;
        }
        //网页
        UMWeb web = new UMWeb(bridgeBean.getShareUrl());
        web.setTitle(bridgeBean.getTitle());//标题
        if (!StringUtils.isEmpty(bridgeBean.getImgPath())){
            UMImage image = new UMImage(mContext, bridgeBean.getImgPath());//网络图片
            web.setThumb(image);  //缩略图
        }else {
            web.setThumb(new UMImage(mContext, R.mipmap.img_logo));  //缩略图
        }
        web.setDescription(bridgeBean.getTitle());//描述

        new ShareAction(this).withText("金寨新时代").withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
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
    protected int getContentViewId() {
        return R.layout.activity_vedio_detail;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing every player here stops playback as soon as the screen is no longer visible.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player used the back press itself, for example to
        // leave fullscreen, and then the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void getCommentListSuccess(String result) {
        // The refresh or load-more indicator is finished first, whatever the response holds.
        finishRefreshLoad(refreshLayout,isRefresh) ;
        mLoading.showContent() ;
        // The response is parsed with fastjson; getContent() is used without a null check, so the
        // response must contain a content object.
        Comment_info bean = JSON.parseObject(result, Comment_info.class);

        // A refresh replaces the rows and a load-more appends them. For example, page 1 gives 10
        // rows, then page 2 adds 10 more for 20 in total.
        if (isRefresh){
            list.clear();
        }
        if (bean.getContent().getRslist() != null && bean.getContent().getRslist().size() > 0) {
            list.addAll(bean.getContent().getRslist());
        }

        // The server's page number and total page count replace the local counters, so the next
        // load-more works from what the server reported.
        currentPage = bean.getContent().getPageid() ;
        totalPage = bean.getContent().getTotalpage() ;
        // An empty merged list switches the screen to the empty state, overriding showContent
        // above.
        if (list.isEmpty()){
            mLoading.showEmpty() ;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getCommentListFail() {
        finishRefreshLoad(refreshLayout,isRefresh) ;
        // The error page shows only when nothing has been loaded; rows that are already loaded
        // stay visible after a failed load-more.
        if (list.isEmpty()) mLoading.showError() ;
    }

    @Override
    public void submitCommentSuccess(NormalResponse res) {
        dismissDialog();
        // The toast shows the text the server returned in the response content.
        XToastUtils.toast(res.getContent());
    }

    @Override
    public void submitCommentFail() {
        dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK, which needs them to finish shares that open
        // a platform's own screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data); }
    @Override
    protected void onDestroy() {
        // Share SDK resources are released before the activity is torn down.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }
}
