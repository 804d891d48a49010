/*
 * Shows one article, read from a serialized bean passed in the starting intent, inside a web view
 * built in code. Users can share, comment on and rate it. initView reads the bean, asks for
 * reading points for a logged-in user, then creates and loads the web view. The page client
 * switches between the article and the error view through isLoadSuccess, and after each load
 * injects script that routes image taps to JSobject. The comment and score dialogs build request
 * maps for the presenter, and lifecycle methods pause, resume and tear down the web view and the
 * share SDK.
 */
package com.garvilor.jzApp.ui.activity;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.INewsDetailView;
import com.garvilor.jzApp.ui.bean.BridgeBean;
import com.garvilor.jzApp.ui.bean.NormalResponse;
import com.garvilor.jzApp.ui.bean.RefreshBean;
import com.garvilor.jzApp.ui.presenter.NewsDetailPresenter;
import com.garvilor.jzApp.utils.SoftKeyboardUtils;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.XToastUtils;
import com.garvilor.jzApp.widget.CustomWebview;
import com.garvilor.jzApp.widget.RatingBar;
import com.gyf.immersionbar.ImmersionBar;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the callbacks the presenter uses after a comment request. mContext and mPresenter are
 * not declared here and come from the base class.
 */
public class NewsDetailActivity extends BaseActivity<NewsDetailPresenter> implements INewsDetailView {
    /**
     * Receives the full-screen video view the page hands over; see MyWebChromeClient.
     */
    @BindView(R.id.fl_video)
    FrameLayout frameLayout;// 加载视频的容器
    @BindView(R.id.ll_comment_edit)
    LinearLayout llComment;
    @BindView(R.id.ll_comment_bottom)
    LinearLayout llViewComment;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.view_bottom)
    View bottom;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.view_no_network)
    View noNet;
    @BindView(R.id.no_network_view_tv)
    TextView tvError;
    /**
     * Rating in stars from the score dialog; submitScore sends it multiplied by 20.
     */
    float starNum = 3.0f;
    /**
     * Reassigned each time the comment dialog builds its view.
     */
    TextView tvComment;
    private NiceDialog niceDialog;
    /**
     * Created in code in initView, not bound from the layout, then added into ll.
     */
    private CustomWebview webView;
    /**
     * Intent extra key under which actionStart stores the bean and initView reads it back.
     */
    private static final String PARAM = "param";
    BridgeBean bridgeBean;
    /**
     * Reset to true on every page start, set to false when the page itself fails to load (a failed
     * image or script leaves it), and read when the page finishes and before sharing.
     */
    private boolean isLoadSuccess = true;

    /**
     * The bean travels as an extra that initView reads with getSerializableExtra and casts, so
     * BridgeBean must stay Serializable.
     */
    public static void actionStart(Context mContext, BridgeBean bridgeBean) {
        Intent intent = new Intent(mContext, NewsDetailActivity.class);
        intent.putExtra(PARAM, bridgeBean);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Dark status bar icons, to stand out on the white toolbar set just below.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        setSpaceVisible(true, R.color.colorWhite);
        setToolBarBg(R.color.white);
        setLeftImg(R.mipmap.icon_gray_back);
        setRightImg(R.mipmap.icon_gray_three_points);
        // The activity flag check right after this reads the bean without a null check, so the
        // starting intent must carry it.
        bridgeBean = (BridgeBean) getIntent().getSerializableExtra(PARAM);
        getPoints();
        // Any flag other than "0" hides the bottom bar and shows the score entry instead.
        if (!bridgeBean.getIsActivity().equals("0")) {
            bottom.setVisibility(View.GONE);
            llScore.setVisibility(View.VISIBLE);
        }
        tvError.setText("加载错误");
        niceDialog = new NiceDialog();
        // The web view must exist before initWebview runs, because that method configures it and
        // starts loading at once.
        webView = new CustomWebview(this);
        initWebview();
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll.addView(webView, layoutParams1);
        bottom.setVisibility(View.GONE);
    }

    /**
     * Asks the presenter to credit points for reading this item, but only when a user is logged in
     * and the bean is present. The type value 5 is sent unchanged.
     */
    private void getPoints() {
        if (MyApplication.getInstance().isLogined()) {
            if (bridgeBean == null) return;
            Map<String, Object> objectMap = new HashMap<>();
            objectMap.put("memberId", MyApplication.getInstance().getLoginUser().getMemberId());
            objectMap.put("contributionId", bridgeBean.getId());
            objectMap.put("type", 5);
            mPresenter.readToGetPoints(objectMap);
        }
    }

    /**
     * The toolbar back icon first steps back through the web view's history and finishes the
     * activity only when no history is left.
     */
    @Override
    protected void onIvLeftClick() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onIvRightClick() {
        super.onIvRightClick();
        // Sharing is refused after the main page failed to load, or when there is no bean.
        if (!isLoadSuccess || bridgeBean == null) {
            XToastUtils.toast("网页加载失败");
            return;
        }
        toShare(bridgeBean.getShareUrl(), bridgeBean.getContentUrl(), bridgeBean.getTitle(), "");
    }


    /**
     * Uses the content URL when shareUrl is empty. The bean's image becomes the thumbnail, or the
     * app logo if the bean has none, and the title is used as the share description as well.
     */
    private void toShare(String shareUrl, String contentUrl, String title, String description) {
        if (StringUtils.isEmpty(shareUrl)) {
            shareUrl = contentUrl;
        }
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);
        if (!StringUtils.isEmpty(bridgeBean.getImgPath())) {
            web.setThumb(new UMImage(this, bridgeBean.getImgPath()));
        } else {
            web.setThumb(new UMImage(this, R.mipmap.img_logo));
        }
        web.setDescription(title);
        // Opens the share panel limited to four targets; the callback only logs each outcome.
        new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Log.i("newsDetail", "onStart: >>分享启动");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Log.i("newsDetail", "onResult: >>分享结果");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Log.i("newsDetail", "onError: >>分享出错");
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Log.i("newsDetail", "onCancel: >>分享取消");
                    }
                }).open();
    }

    private void initWebview() {
        // Exposes JSobject to page script as window.imagelistner, the name the script injected by
        // addImgListener calls.
        webView.addJavascriptInterface(new JSobject(this), "imagelistner");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Every new page starts out as successful, so a failure on an earlier page does
                // not carry over to a reload or navigation.
                isLoadSuccess = true;
                showLoadingDialog("");
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                dismissDialog();
                // Handlers are attached after every finished load, because each newly loaded
                // document has its own img elements.
                addImgListener();
                // The flag decides between showing the article and leaving the error view in
                // place.
                if (isLoadSuccess) {
                    ll.setVisibility(View.VISIBLE);
                    noNet.setVisibility(View.GONE);
                    bottom.setVisibility(View.VISIBLE);
                } else {
                    ll.setVisibility(View.GONE);
                    bottom.setVisibility(View.GONE);
                }
                bottom.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // A failed image or script leaves the article; only the page itself failing hides it.
                if (!webResourceRequest.isForMainFrame()) {
                    return;
                }
                // Marks the load as failed, so onPageFinished keeps the article hidden and sharing
                // is refused.
                isLoadSuccess = false;
                bottom.setVisibility(View.GONE);
                showErrorView();
            }

            // Older error callback. On API 23 and above it returns at once, leaving errors to the
            // request-based overload, which can tell main-page failures from resource failures.
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                if (Build.VERSION.SDK_INT >= 23) {//支持6.0及以上的版本
                    return;
                }
                // Below API 23 every error reported here is treated as a main-page failure.
                isLoadSuccess = false;
                bottom.setVisibility(View.GONE);
                showErrorView();
            }
        });
        // Any download link is handed to another app through a VIEW intent instead of being
        // fetched here.
        webView.setDownloadListener((s, s1, s2, s3, l) -> {
            Uri uri = Uri.parse(s);
            startActivity(new Intent("android.intent.action.VIEW", uri));
        });
        webView.setWebChromeClient(new NewsDetailActivity.MyWebChromeClient());
        // Without a content URL nothing is loaded and the view stays blank.
        if (bridgeBean != null && !StringUtils.isEmpty(bridgeBean.getContentUrl())) {
            String url = bridgeBean.getContentUrl();
            if (MyApplication.getInstance().isLogined()) {
                // The user id is appended with "&", so the content URL is expected to carry a
                // query string already; for example "...?id=7" becomes "...?id=7&user_id="
                // followed by the member id.
                url = bridgeBean.getContentUrl() + "&user_id=" + MyApplication.getInstance().getLoginUser().getMemberId();
            }
            Log.i("newsDetail", "url>>" + url);
            webView.loadUrl(url);
        }
    }

    /**
     * Queues a system download that stays listed in the Downloads app, posts a notification when
     * it completes, and may run over metered and roaming networks.
     */
    private void startDownload(String downloadUrl) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));// 创建下载请求
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedOverMetered(true);
        request.setVisibleInDownloadsUi(true);
        request.setAllowedOverRoaming(true);

        String fileName = "";
        // The name keeps its leading slash: for ".../files/a.pdf" the index points at the last
        // '/', so substring gives "/a.pdf". A URL with no '/' gives an empty name.
        int index = downloadUrl.lastIndexOf('/');
        if (index != -1) {
            fileName = downloadUrl.substring(index);
        }
        Log.e("fileName:{}", fileName);

        // The first argument is an absolute path ending in the package name, and the file name is
        // the sub-path beneath it.
        request.setDestinationInExternalPublicDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getPackageName(), fileName);// 设置文件存放目录
        DownloadManager downManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        downManager.enqueue(request);
    }

    /**
     * INVISIBLE rather than GONE keeps ll's layout space while the no-network view is shown.
     */
    private void showErrorView() {
        ll.setVisibility(View.INVISIBLE);
        noNet.setVisibility(View.VISIBLE);
    }

    /**
     * Bottom dialog with a text box. Blank input is refused with a toast; otherwise the keyboard
     * is hidden after 300 ms, the dialog closes and the text goes to saveComment.
     */
    private void showCommentDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.commit_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        EditText edtInput = holder.getView(R.id.edit_input);
                        tvComment = holder.getView(R.id.tv_comment_commit);
                        tvComment.setOnClickListener(v -> {
                            if (StringUtils.isEmpty(edtInput.getText().toString().trim())) {
                                XToastUtils.toast("请输入评论内容");
                                return;
                            }
                            try {
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        SoftKeyboardUtils.hideSoftKeyboard(NewsDetailActivity.this);
                                    }
                                }, 300);
                                URLEncoder.encode(edtInput.getText().toString(), "UTF-8");
                                dialog.dismiss();
                                saveComment(edtInput.getText().toString());
                                // The box is cleared after sending, so the dialog view does not
                                // keep the text.
                                edtInput.setText("");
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
     * Bottom dialog showing the current average from the bean's other param followed by 分. A
     * submitted rating is sent only for a logged-in user; anyone else is sent to the login screen
     * and the rating is dropped.
     */
    private void showScoreDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.sumit_score_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        RatingBar ratingBar = holder.getView(R.id.rb);
                        TextView tvScore = holder.getView(R.id.tv_score);
                        TextView tvSubmit = holder.getView(R.id.tv_sumit);
                        // The bar always opens at 3 stars, and starNum is reset to match it.
                        starNum = 3.0f;
                        ratingBar.setStar(3.0f);
                        tvScore.setText(bridgeBean.getOtherParam() + "分");
                        // Each change overwrites starNum, so submit sends the last value the user
                        // chose.
                        ratingBar.setOnRatingChangeListener(mark -> {
                            starNum = mark;
                        });
                        tvSubmit.setOnClickListener(view -> {
                            // A zero rating is refused with a toast. The bar opens at 3, so this
                            // only happens if the user lowers it to 0.
                            if (starNum == 0) {
                                XToastUtils.toast("请先打分");
                                return;
                            }
                            dialog.dismiss();
                            if (MyApplication.getInstance().isLogined()) {
                                submitScore();
                            } else {
                                startActivity(new Intent(mContext, LoginActivity.class));
                            }
                        });
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.bottom_anim_style)
                .show(getSupportFragmentManager());
    }

    /**
     * Runs script in the page that sets a click handler on each img present at that moment,
     * passing the image's src to JSobject.openImage. Images added to the page later get no
     * handler.
     */
    private void addImgListener() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    " +
                "objs[i].onclick=function()      " +
                "{          " +
                "window.imagelistner.openImage(this.src);      " +
                "}  " +
                "}" +
                "})()");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Commenting requires a login; without one the login screen opens and no dialog is shown.
        llComment.setOnClickListener(view -> {
            if (MyApplication.getInstance().isLogined()) {
                showCommentDialog();
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
        // Opens the comment list for the same bean.
        llViewComment.setOnClickListener(view -> CommentListActivity.actionStart(mContext, bridgeBean));
        llScore.setOnClickListener(view -> showScoreDialog());
        noNet.setOnClickListener(view -> {
        });
    }

    /**
     * 保存评论
     */
    final void saveComment(String commentContent) {
        // c and f select the server action, id is the article, and user_id is added only when
        // someone is logged in. The loading dialog stays up until submitCommentSuccess or
        // submitCommentFail closes it.
        Map<String, Object> map = new HashMap<>();
        map.put("c", "comment");
        map.put("f", "save");
        map.put("id", bridgeBean.getId());
        map.put("comment", commentContent);
        if (MyApplication.getInstance().getLoginUser() != null) {
            map.put("user_id", MyApplication.getInstance().getLoginUser().getMemberId());
        }
        showLoadingDialog("");
        mPresenter.submitComment(map);
    }

    /**
     * 提交评分
     */
    final void submitScore() {
        Map map = new HashMap();
        map.put("c", "usercp");
        map.put("f", "usercpscore");
        map.put("tid", bridgeBean.getId());
        // The score is sent as a float string: 3 stars give "60.0" and 5 stars give "100.0".
        map.put("score", "" + starNum * 20);
        if (MyApplication.getInstance().getLoginUser() != null) {
            map.put("user_id", MyApplication.getInstance().getLoginUser().getMemberId());
        }
        // The loading dialog stays up until the presenter reports back.
        showLoadingDialog("");
        mPresenter.submitScore(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pauseTimers and resumeTimers act on every web view in the process, not only this one, so
        // they are paired with onPause and onResume.
        if (webView != null) {
            webView.resumeTimers();
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back follows the same rule as the toolbar back icon.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();//返回上一页面
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Handles full-screen video. The page's custom view is moved into frameLayout in landscape
     * with the toolbar and bottom bar hidden; on hide it is removed and the screen returns to
     * portrait.
     */
    private class MyWebChromeClient extends WebChromeClient {
        private View mCustomView;
        private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
            // Only one custom view is shown at a time; a second request is declined at once
            // through its own callback.
            if (this.mCustomView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            this.mCustomView = view;
            setToolBarVisible(false);
            bottom.setVisibility(View.GONE);
            mCustomView.setVisibility(View.VISIBLE);
            // The callback is kept so onHideCustomView can tell the page when full screen ends.
            this.mCustomViewCallback = customViewCallback;
            frameLayout.addView(this.mCustomView);
            frameLayout.setVisibility(View.VISIBLE);
            frameLayout.bringToFront();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Nothing to undo when no custom view is showing.
            if (mCustomView == null) {//不是全屏播放状态
                return;
            }
            mCustomView.setVisibility(View.GONE);
            frameLayout.removeView(mCustomView);
            mCustomView = null;
            setToolBarVisible(true);
            bottom.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            bottom.setVisibility(View.GONE);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissionsCallback geolocationPermissionsCallback) {
            // Asks the user on every location request. The choice is passed to the page without
            // being remembered (third argument false), and cancelling the dialog counts as a
            // refusal.
            new AlertDialog.Builder(NewsDetailActivity.this)
                    .setMessage(s + " 请求获取您的位置信息")
                    .setPositiveButton("允许", (dialog, which) ->
                            geolocationPermissionsCallback.invoke(s, true, false))//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                    .setNegativeButton("拒绝", (dialog, which) ->
                            geolocationPermissionsCallback.invoke(s, false, false))
                    .setOnCancelListener(dialog ->
                            geolocationPermissionsCallback.invoke(s, false, false))
                    .show();
        }
    }

    /**
     * Called from page script, where JavascriptInterface methods run off the main thread.
     */
    public class JSobject {
        private Context context;

        public JSobject(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img) {
            // Wraps the tapped image URL in a one-item list and opens the viewer at index 0.
            ArrayList<String> mData = new ArrayList<>();
            mData.add(img);
            ShowBigImgActivity.actionStart(mContext, mData, 0, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so the share SDK can complete share flows that return to this
        // screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Detaches the web view from its parent first, then stops loading, disables script, clears
        // history and content, and destroys it.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        // Releases the share SDK resources held for this activity.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    @Override
    public void submitCommentSuccess(NormalResponse bean) {
        // Closes the dialog opened by saveComment, shows the server's message and posts a
        // RefreshBean event so subscribers reload. A non-empty average is stored in the bean,
        // where the score dialog reads it later.
        dismissDialog();
        XToastUtils.toast(bean.getContent());
        EventBus.getDefault().post(new RefreshBean(true));
        if (!StringUtils.isEmpty(bean.getAvgtotal())) {
            bridgeBean.setOtherParam(bean.getAvgtotal());
        }
    }

    @Override
    public void submitCommentFail() {
        dismissDialog();
    }
}
