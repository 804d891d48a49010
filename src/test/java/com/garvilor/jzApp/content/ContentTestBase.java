package com.garvilor.jzApp.content;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.AppTest;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.api.RetrofitFactory;
import com.garvilor.jzApp.ui.activity.MainActivity;
import com.garvilor.jzApp.ui.fragments.HomeChildFragment;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

/** Ways through the screens shared by the content tests: the home grid, rows, the web views. */
abstract class ContentTestBase extends AppTest {

    static <T extends Fragment> List<T> fragments(FragmentManager fm, Class<T> cls) {
        List<T> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) out.add(cls.cast(f));
            if (f.isAdded()) out.addAll(fragments(f.getChildFragmentManager(), cls));
        }
        return out;
    }

    /** The views under root of the given type, in drawing order. */
    static <T extends View> List<T> views(View root, Class<T> cls) {
        List<T> out = new ArrayList<>();
        if (cls.isInstance(root)) out.add(cls.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), cls));
        }
        return out;
    }

    /** The shown text view with that text. */
    static TextView text(View root, String text) {
        for (TextView t : views(root, TextView.class)) if (t.isShown() && text.equals(t.getText().toString())) return t;
        return null;
    }

    /** Clicks the shown text as a user would: on the nearest ancestor that listens for clicks. */
    static void click(View root, String text) {
        View v = text(root, text);
        assertNotNull("no \"" + text + "\" shown", v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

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

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        assertNotNull("nothing was started", intent);
        if (!cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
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

    /** Taps the function-grid entry with that title on the first home channel (Grid[x]). */
    static Intent openGrid(MainActivity main, String title) {
        HomeChildFragment home = home(main);
        ViewPager pager = home.getView().findViewById(R.id.viewpager_function);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            idle();
            View entry = text(pager, title);
            if (entry != null) {
                click(pager, title);
                return next(main);
            }
        }
        throw new AssertionError("no grid entry " + title);
    }

    /** The system web view the X5 one runs on here, through whose shadow its callbacks are driven. */
    static android.webkit.WebView system(WebView x5) {
        return (android.webkit.WebView) x5.getView();
    }

    static ShadowWebView web(android.webkit.WebView w) {
        return shadowOf(w);
    }

    /** Plays a page load that went well: started, then finished. */
    static void pageLoads(android.webkit.WebView w) {
        String url = web(w).getLastLoadedUrl();
        web(w).getWebViewClient().onPageStarted(w, url, null);
        web(w).getWebViewClient().onPageFinished(w, url);
        idle();
    }

    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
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

    /** Whether the share stand-in logged that share ("<platform>：<title or url>"). */
    static boolean shared(String what) {
        return ShadowLog.getLogsForTag("UMShare").stream().anyMatch(l -> l.msg.equals(what));
    }

    /** The member's points as the stand-in keeps them (A7). */
    static int credit(String memberId) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(RetrofitFactory.BASE_URL + "api/usercenter/member/app/info/" + memberId).build()).execute()) {
            return JSON.parseObject(r.body().string()).getJSONObject("data").getIntValue("credit");
        }
    }
}
