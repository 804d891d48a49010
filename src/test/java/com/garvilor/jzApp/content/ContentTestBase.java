package com.garvilor.jzApp.content;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvilor.jzApp.AppTest;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.MainActivity;
import com.garvilor.jzApp.ui.fragments.HomeChildFragment;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowWebView;

/** Ways through the screens shared by the content tests: the home feed, rows, the web views. */
abstract class ContentTestBase extends AppTest {

    /** The list a shown row belongs to. */
    static RecyclerView listOf(View row) {
        while (!(row instanceof RecyclerView)) row = (View) row.getParent();
        return (RecyclerView) row;
    }

    /** Scrolls the list until the row with that title shows, then taps it. */
    static void clickRow(RecyclerView rv, String title) {
        for (int pos = 0; text(rv, title) == null && pos < rv.getAdapter().getItemCount(); pos++) {
            rv.scrollToPosition(pos);
            idle();
        }
        click(rv, title);
    }

    /** The first home channel, once its feed has shown. */
    static HomeChildFragment home(MainActivity main) {
        waitFor("the home feed", () -> {
            List<HomeChildFragment> f = fragments(main.getSupportFragmentManager(), HomeChildFragment.class);
            return !f.isEmpty() && f.get(0).getView() != null
                    && ((ViewPager) f.get(0).getView().findViewById(R.id.viewpager_function)).getAdapter() != null;
        });
        return fragments(main.getSupportFragmentManager(), HomeChildFragment.class).get(0);
    }

    /** The system web view the first X5 one under root runs on here, through whose shadow its callbacks are driven. */
    static android.webkit.WebView page(View root) {
        return (android.webkit.WebView) views(root, WebView.class).get(0).getView();
    }

    static ShadowWebView web(android.webkit.WebView w) {
        return shadowOf(w);
    }

    /** Plays a page load that went well: started, then finished; the page's images or scripts named fail on the way. */
    static void pageLoads(android.webkit.WebView w, String... failing) {
        String url = web(w).getLastLoadedUrl();
        web(w).getWebViewClient().onPageStarted(w, url, null);
        for (String f : failing) web(w).getWebViewClient().onReceivedError(w, request(f, false), error("net::ERR_FAILED"));
        web(w).getWebViewClient().onPageFinished(w, url);
        idle();
    }

    static WebResourceRequest request(String url) {
        return request(url, true);
    }

    /** A request for the page itself (mainFrame) or for one of its images or scripts. */
    static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return mainFrame;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
    }

    static WebResourceError error(String description) {
        return new WebResourceError() {
            public int getErrorCode() {
                return android.webkit.WebViewClient.ERROR_CONNECT;
            }

            public CharSequence getDescription() {
                return description;
            }
        };
    }
}
