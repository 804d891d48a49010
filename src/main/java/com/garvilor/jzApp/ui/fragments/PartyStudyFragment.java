/*
 * Shows a web page in an SDK WebView that is created in code and placed inside a refresh layout,
 * along with a back button, a loading state and full-screen video. initView adds the WebView and
 * wires the back and retry listeners. loadData shows the loading state and reaches initWebView
 * through initData, which configures the view and loads the start page. Content replaces the
 * loading state once progress passes 30 or a page finishes. Full-screen video is moved into
 * flVideo and turns the activity to landscape until it is hidden again.
 */
package com.garvilor.jzApp.ui.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseFragment;
import com.garvilor.jzApp.base.BasePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class PartyStudyFragment extends BaseFragment {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_web)
    SmartRefreshLayout refreshLayout;
    private WebSettings mWebSettings;
    @BindView(R.id.fl_video)
    FrameLayout flVideo;

    /**
     * Created in addWebview during initView and added to refreshLayout in code rather than
     * declared in the layout.
     */
    private WebView webView;

    /**
     * The start page. Retry reloads it, and the back button is hidden whenever navigation targets
     * exactly this string.
     */
    private String loadUrl = "https://www.xuexi.cn/";

    @Override
    protected void loadData() {
        // The loading state stays until onProgressChanged passes 30 or onPageFinished calls
        // showContent.
        mLoading.showLoading();
        initData();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_party_study_layout;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        bindLoadingView(R.id.rl_content);
        addWebview();
    }


    private void addWebview() {
        webView = new WebView(mActivity);
        // Pull-to-refresh is switched off, and the WebView fills the refresh layout as its
        // content.
        refreshLayout.setEnableRefresh(false);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        refreshLayout.addView(webView, layoutParams);
        // initEvent runs here, before initWebView, so the back and retry listeners exist before
        // any page loads.
        initEvent();
    }

    private void initWebView() {
        webView.setHorizontalScrollBarEnabled(false);//水平不显示小横条
        webView.setVerticalScrollBarEnabled(false); //垂直不显示小竖条
        //去除右侧白色滚动条
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollbarOverlay(false);

        mWebSettings = webView.getSettings();
        //允许网页执行javascript
        mWebSettings.setJavaScriptEnabled(true);
        //设置出现缩放工具
        mWebSettings.setBuiltInZoomControls(true);
        //自适应屏幕
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Wide viewport together with overview mode scales the page's declared width to fit the
        // screen.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);


        //设置缓存策略：不使用缓存
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setDisplayZoomControls(false);
        //启动数据库功能
        mWebSettings.setDatabaseEnabled(true);

        // The app-private "database" directory, used below as the geolocation database path.
        final String databasePath = mActivity
                .getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE)
                .getPath();

        //支持地理定位
        mWebSettings.setGeolocationEnabled(true);
        //启用DOM存储
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setGeolocationDatabasePath(databasePath);

        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                Log.i("webview", "onPageStarted:>> " + s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The comparison is an exact string match. A URL that differs only by a trailing
                // slash or a query string counts as another page and shows the back button.
                if (TextUtils.equals(url, loadUrl)) {
                    ivBack.setVisibility(View.GONE);
                } else {
                    ivBack.setVisibility(View.VISIBLE);
                }
                // Returns false, letting the WebView load the URL itself, whenever
                // getHitTestResult() is non-null. Only a null hit test result returns true, which
                // means the load is taken as handled and nothing here loads it.
                boolean isHitTestResultNotNull = (view.getHitTestResult() != null);

                if (isHitTestResultNotNull) {
                    return false;
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Once any page finishes, the content is shown and any refresh still in progress
                // ends.
                mLoading.showContent();
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            webView.reload();
        });
        // This is the first load. From here the loading state waits for progress above 30 or for a
        // page to finish.
        webView.loadUrl(loadUrl);
    }

    private void initEvent() {
        // Retry shows the loading state again and reloads the start page, not the page that
        // failed.
        mLoading.setRetryListener(v->{
            mLoading.showLoading();
            webView.loadUrl(loadUrl);
        });
        ivBack.setOnClickListener(v -> {
            // With no history left, the button only hides itself.
            if (webView.canGoBack()) {
                webView.goBack();
            }else{
                ivBack.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (webView != null && !isVisibleToUser)
            webView.reload();
    }


    private void destroyWebview() {
        // The WebView is detached from its parent, then stopped and cleared, with destroy last.
        // The instance must not be used after destroy.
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
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait forces the non-fullscreen flag, while landscape, which onShowCustomView
        // requests for video, sets fullscreen. Other orientations leave the flags unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        initWebView();
    }

    private class MyWebChromeClient extends WebChromeClient {

        /**
         * mCustomView is non-null exactly while a full-screen view is shown, and both show and
         * hide check it.
         */
        private View mCustomView;
        private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;


        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // A second show request while one view is up is refused at once through its own
            // callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = callback;
            flVideo.addView(mCustomView);
            flVideo.setVisibility(View.VISIBLE);
            // bringToFront puts flVideo above its siblings so the video covers the page.
            flVideo.bringToFront();
            /**设置横屏**/
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            flVideo.removeView(mCustomView);
            mCustomView = null;
            flVideo.setVisibility(View.GONE);
            // Any exception from the callback is caught so that the request for portrait below
            // still runs.
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {

            }
            /**设置竖屏**/
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            // Content appears before the page finishes, as soon as progress exceeds 30 out of 100.
            // For example, 31 shows it and 30 does not.
            if(newProgress>30){
                mLoading.showContent();
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback geolocationPermissionsCallback) {
            // The user is asked on every request, and cancelling the dialog counts as a refusal.
            // The last invoke argument false means the answer is not retained, so the prompt comes
            // back next time.
            new AlertDialog.Builder(mActivity)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> geolocationPermissionsCallback.invoke(origin, true, false))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> geolocationPermissionsCallback.invoke(origin, false, false))
                    .setOnCancelListener(dialog -> geolocationPermissionsCallback.invoke(origin, false, false))
                    .show();
        }
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before super.onDestroyView(), while the view hierarchy is still
        // in place.
        destroyWebview();
        super.onDestroyView();
    }
}
