/*
 * Shows a web page passed in by URL inside a web view built in code, and offers sharing of that
 * page once it has loaded. The WebViewClient drives the `isLoadSuccess` flag: each page start sets
 * it true, a main-frame error sets it false, and page finish uses it to show either the page
 * container or the no-network view. The right toolbar button reads the same flag to decide whether
 * to open the share sheet. After every finished page a script is injected so that tapping an image
 * calls back into `JSobject` to open it full screen.
 */
package com.garvilor.jzApp.ui.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.utils.UIUtils;
import com.garvilor.jzApp.widget.CustomWebview;
import com.garvilor.jzApp.widget.PaxWebChromeClient;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

public class YQWebActivity extends BaseActivity {

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_comment_edit)
    LinearLayout llComment;
    @BindView(R.id.ll_comment_bottom)
    LinearLayout llViewComment;
    @BindView(R.id.view_bottom)
    View bottom;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.view_no_network)
    View noNet;
    @BindView(R.id.no_network_view_tv)
    TextView tvError;
    @BindView(R.id.fl_video)
    FrameLayout frameLayout;
    /**
     * Built in `initView` rather than bound from the layout, then added into `ll`; every lifecycle
     * override null-checks it.
     */
    private CustomWebview webView;
    private String webUrl;
    private static final String PARAM = "param";
    private PaxWebChromeClient paxWebChromeClient;
    /**
     * True from each page start until a main-frame load error; read by `onPageFinished` and by the
     * share button.
     */
    private boolean isLoadSuccess;

    /**
     * url is the page URL; initView reads it back under the same PARAM key.
     */
    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, YQWebActivity.class);
        intent.putExtra(PARAM, url);
        context.startActivity(intent);
    }

    public YQWebActivity() {
        // Starts false, so the share button refuses before any page has started loading.
        isLoadSuccess = false;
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
    protected void initView() {
        super.initView();
        mTvTitle.setTextColor(getResources().getColor(R.color.black_33));
        setSpaceVisible(true, R.color.colorWhite);
        setToolBarBg(R.color.white);
        setLeftImg(R.mipmap.icon_gray_back);
        setRightImg(R.mipmap.icon_gray_three_points);
        // Must exist before `initWebview`, which installs it as the chrome client, and before
        // `onActivityResult` forwards results to it.
        paxWebChromeClient = new PaxWebChromeClient(this);
        // Read before `initWebview` because that method ends by loading this URL.
        webUrl = getIntent().getStringExtra(PARAM);
        bottom.setVisibility(View.GONE);
        tvError.setText("加载错误");
        webView = new CustomWebview(this);
        initWebview();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The web view is added only after it is configured and its load has started; it fills
        // `ll`, so hiding `ll` hides the page.
        ll.addView(webView, params);
    }

    @Override
    protected void onIvLeftClick() {
        if (webView.canGoBack())
            webView.goBack();
        else finish();
    }

    @Override
    protected void onIvRightClick() {
        super.onIvRightClick();
        // isLoadSuccess is false after the page itself failed to load, so the share sheet never
        // opens for an error page.
        if (isLoadSuccess) {
            toShare();
        } else {
            UIUtils.showToast("网页加载失败");
        }
    }

    /**
     * Builds a share card from the current page URL and title, a fixed logo thumbnail and a fixed
     * description, and opens a share panel limited to four targets.
     */
    private void toShare() {
        String url=null;
        String webUrl = webView.getUrl();
        // If the URL contains "isShare", every "false" in it becomes "true", e.g.
        // ".../page?isShare=false" becomes ".../page?isShare=true"; other URLs are shared
        // unchanged.
        if (webUrl.contains("isShare")) {
            url = webUrl.replace("false", "true");
        } else {
            url = webUrl;
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(webView.getTitle());
        web.setThumb(new UMImage(this, R.mipmap.img_logo));
        String description = "加强防控，一起加油。众志成城，抗击疫情";
        web.setDescription(description);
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

    /**
     * Exposed to page scripts under the name "imagelistner", which the script in `addImgListener`
     * calls.
     */
    public class JSobject {

        private Context context;

        public JSobject(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img) {
            // Wraps the single tapped image URL in a one-element list and opens the viewer at
            // index 0.
            ArrayList<String> list = new ArrayList<>();
            list.add(img);
            ShowBigImgActivity.actionStart(YQWebActivity.this, list, 0, false);
        }
    }

    private void initWebview() {
        // The name "imagelistner" must match `window.imagelistner` in the injected script, or
        // image taps do nothing.
        webView.addJavascriptInterface(new JSobject(this), "imagelistner");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Reset to true on each start so that an error from an earlier page does not block
                // a later one.
                isLoadSuccess = true;
                showLoadingDialog("");
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                dismissDialog();
                // The toolbar title follows the page's own title after each load.
                setTitleTxt(webView.getTitle());
                // Re-run after every finished page, because each new document has its own `img`
                // elements without handlers.
                addImgListener();
                // On success the page is shown and the error view hidden; after a failure
                // `showErrorView` has already shown the error view, and this only collapses `ll`
                // and the bottom view.
                if (isLoadSuccess) {
                    ll.setVisibility(View.VISIBLE);
                    noNet.setVisibility(View.GONE);
                } else {
                    ll.setVisibility(View.GONE);
                    bottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // A failed image or script leaves the page; only the page itself failing hides it.
                if (!webResourceRequest.isForMainFrame()) {
                    return;
                }
                isLoadSuccess = false;
                bottom.setVisibility(View.GONE);
                showErrorView();
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // On API 23 and above only the request-based overload above acts; below that, this
                // legacy callback marks the page as failed.
                if (Build.VERSION.SDK_INT >= 23) {
                    return;
                }
                isLoadSuccess = false;
                bottom.setVisibility(View.GONE);
                showErrorView();
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {

                // 交给外部应用处理下载地址
                Uri uri = Uri.parse(s);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        webView.setWebChromeClient(paxWebChromeClient);
        webView.loadUrl(webUrl);
    }

    /**
     * Queues a download through the system DownloadManager that shows a completion notification
     * and may run on metered or roaming networks.
     */
    private void startDownload(String downloadUrl) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 允许在计费流量下下载
        request.setAllowedOverMetered(true);
        // 允许该记录在下载管理界面可见
        request.setVisibleInDownloadsUi(true);
        // 允许漫游时下载
        request.setAllowedOverRoaming(true);
        // 设置下载文件保存的路径和文件名
        String fileName = "";
        int start = downloadUrl.lastIndexOf('/');
        if (start != -1) {
            fileName = downloadUrl.substring(start);
        }

        Log.e("fileName:{}", fileName);

        // The directory argument is the external storage path followed by "/" and the package
        // name.
        request.setDestinationInExternalPublicDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getPackageName(), fileName);
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }

    private void showErrorView() {
        // INVISIBLE keeps the container's layout space, unlike the GONE used in `onPageFinished`.
        ll.setVisibility(View.INVISIBLE);
        noNet.setVisibility(View.VISIBLE);
    }

    // 注入js函数监听
    private void addImgListener() {
        // The javascript: URL runs a function over the current document that gives each `img` an
        // onclick passing its `src` to `JSobject.openImage`.
        String js = "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()";
        webView.loadUrl(js);
    }

    /**
     * Plays page video full screen: the video view is moved into `frameLayout`, the toolbar and
     * bottom view are hidden and the screen turns landscape, and hiding reverses each step.
     */
    private class MyWebChromeClient extends WebChromeClient {
        private View mCustomView;
        private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        // / 视频播放相关的方法

        /**
         * 显示自定义视图
         */
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
            // Only one custom view at a time: a second request is told at once that its view is
            // hidden and is otherwise ignored.
            if (mCustomView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            setToolBarVisible(false);
            bottom.setVisibility(View.GONE);
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = customViewCallback;
            frameLayout.addView(mCustomView);
            frameLayout.setVisibility(View.VISIBLE);
            frameLayout.bringToFront();
            // 设置横屏
            YQWebActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        /**
         * 隐藏视图
         */
        @Override
        public void onHideCustomView() {

            super.onHideCustomView();
            // `mCustomView` set to null is what marks the end of full-screen mode, so a repeated
            // hide does nothing.
            if (mCustomView == null) {// 不是全屏播放状态
                return;
            }
            // Hide the custom view.
            mCustomView.setVisibility(View.GONE);
            // Remove the custom view from its container.
            frameLayout.removeView(mCustomView);
            mCustomView = null;
            setToolBarVisible(true);
            bottom.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
            try {
                // Any exception from the callback is swallowed so that the orientation is still
                // set back to portrait.
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            // 设置竖屏
            YQWebActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // 定位权限请求回调，直接授予
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // The third argument false asks that the grant not be remembered, so each origin is
            // granted again on each prompt.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // Timers are resumed before the view resumes, mirroring `onPause`, which pauses the
            // view and then its timers.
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
        // The hardware back key behaves like the toolbar back button: page history first, then
        // normal back handling.
        if (KeyEvent.KEYCODE_BACK == keyCode && webView.canGoBack()) {//按下返回键且网页可返回
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results go to the chrome client and then to the share SDK, so share callbacks can
        // complete after returning from another app.
        paxWebChromeClient.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The web view is taken out of its parent before being destroyed, then stopped,
            // stripped of JavaScript, history and child views.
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
        // Share SDK resources held for this activity are released before the base class finishes
        // destruction.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter; the screen does all its work through the web view.
        return null;
    }


}
