/*
 * Shows a web page in an in-app browser and, for one title, lets the user share the page's link. A
 * caller starts it with actionStart, which packs the URL, the close-button flag and the title into
 * intent extras. initView reads them back, builds a WebView in code, loads the URL and adds the
 * view to the ll container. The back arrow steps back through the page history before closing, the
 * right-hand text button calls toShare, and onDestroy detaches and tears down the WebView this
 * activity created.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.BasePresenter;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享页面
 */
public class AppShareActivity extends BaseActivity {
    /**
     * Container that receives the WebView built in initView; its id is also passed to
     * bindLoadingView.
     */
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Created in initView rather than inflated from the layout, so this activity owns it and must
     * destroy it in onDestroy.
     */
    private WebView webView;
    /**
     * Page address from the "param0" extra; it is loaded into the WebView and also used as the
     * shared link.
     */
    private String url;
    private boolean isShowClose = false;
    private String title;

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter; the work here is done by the WebView and the share panel.
        return null;
    }

    /**
     * Opens the page with the close button hidden.
     */
    public static void actionStart(Context context, String url, String title){
        actionStart(context, url, title, false);
    }

    /**
     * The three extra keys must match the ones read in initView, and the title must be non-null
     * because initView calls equals on it.
     */
    public static void actionStart(Context context, String url, String title, boolean isShowClose) {
        Intent intent = new Intent(context, AppShareActivity.class);
        intent.putExtra("param0", url);
        intent.putExtra("param1", isShowClose);
        intent.putExtra("param2", title);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        bindLoadingView(R.id.ll);

        url = getIntent().getStringExtra("param0");

        isShowClose = getIntent().getBooleanExtra("param1", false);
        title = getIntent().getStringExtra("param2");

        setTitleTxt(title);
        // Only a title of exactly "APP下载" gets the right-hand share text; other titles get none.
        if(title.equals("APP下载")){
            setTvRight("分享");
        }
        // ivClose comes from the base activity and is shown only when the caller passed true.
        ivClose.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport plus overview mode lay the page out at its declared width and then scale
        // it to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        // 不显示缩放工具
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.getJavaScriptCanOpenWindowsAutomatically();
        // DOM storage lets pages that rely on localStorage work.
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // On API 23 and later this older overload only calls super and leaves the error
                // view to the request-based overload below, which can tell a failed main page from
                // a failed sub-resource; below 23 any error reported here shows the error view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                } else {
                    mLoading.showError();
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // This runs for every failed request; only the main page failing shows the error
                // view, a failed image or script leaves the loaded page.
                if (webResourceRequest.isForMainFrame()) {
                    mLoading.showError();
                }
            }
        });

        // The page starts loading before the WebView is attached to ll; the params below make it
        // fill the container.
        webView.loadUrl(url);
        ViewGroup.LayoutParams rlp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ll.addView(webView, rlp);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back steps through pages visited inside the WebView and closes the activity only
                // when there is no earlier page, while ivClose always closes at once.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



    @Override
    protected int getContentViewId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onTvRightClick() {
        // Reached when the user taps the right-hand text, which initView sets only for the
        // download title.
        super.onTvRightClick();
        toShare();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is removed from its parent first so the view hierarchy no longer holds
            // it when it is destroyed.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            // Loading is stopped, JavaScript turned off and history and content cleared before
            // destroy(), so no page script keeps running during teardown; super.onDestroy runs
            // last.
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    private void toShare() {
        // The shared card links to the same URL the WebView loaded, uses the app name as its title
        // and the logo as its thumbnail.
        UMWeb web = new UMWeb(url);
        web.setTitle(getString(R.string.app_name));
        web.setThumb(new UMImage(this, R.mipmap.img_logo));
        web.setDescription("App下载");
        // The panel offers four fixed targets, and each callback only writes a log line, so this
        // screen shows the user no share result.
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Log.i("newsDetail", "onResult: >>分享结果");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        //失败的回调
                        Log.i("newsDetail", "onError: >>分享出错");
                        t.printStackTrace();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        //分享取消的回调
                        Log.i("newsDetail", "onCancel: >>分享取消");
                    }

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Log.i("newsDetail", "onStart: >>分享启动");
                    }
                }).open();
    }
}
