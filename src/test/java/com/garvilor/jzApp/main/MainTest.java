/*
 * Drives the main screen under Robolectric: each test starts MainActivity through the AppTest
 * helpers, then walks the bottom tabs, the home channel pager, the function grid and the privacy
 * and update dialogs, checking titles, list rows, started intents and stored preferences. The
 * private helpers find fragments by pager position and poll until adapters filled by network
 * replies are ready. Data comes from the inherited backend server; channelErrorAndRetry stops it
 * and starts another on a new port, moving the HTTP proxy port to follow.
 */
package com.garvilor.jzApp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.AppTest;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.activity.AppShareActivity;
import com.garvilor.jzApp.ui.activity.MainActivity;
import com.garvilor.jzApp.ui.activity.NewsDetailActivity;
import com.garvilor.jzApp.ui.adapter.TabFragmentAdapter;
import com.garvilor.jzApp.ui.bean.BridgeBean;
import com.garvilor.jzApp.ui.fragments.OrderFeedbackFragment;
import com.garvilor.jzApp.ui.fragments.OrderSheetFragment;
import com.garvilor.jzApp.utils.DBUtil;
import com.garvilor.jzApp.utils.SPutil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** MainActivity after the splash and its five tabs (J52 continued, J48 privacy dialog, J12 home channels). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest extends AppTest {

    /**
     * idle() runs the work posted during start-up, so callers see the views, requests and dialogs
     * that start-up creates.
     */
    private static MainActivity startMain() {
        MainActivity main = main();
        idle();
        return main;
    }

    /**
     * With "false" under show_ysxy the privacy dialog is skipped; privacyDialogAnswers shows that
     * with nothing stored, or with the "" that 拒绝 leaves, it appears.
     */
    private static MainActivity startMainConsented() {
        SPutil.getInstance().setStringValue("show_ysxy", "false");
        return startMain();
    }

    private static String title(MainActivity main) {
        return text(main, R.id.tv_activity_title);
    }

    /**
     * Callers use getView() on the result, so this relies on getItem returning the fragment the
     * pager already attached, not a new one without a view.
     */
    private static Fragment page(ViewPager pager, int i) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    /** The channel pager of the home tab, once the channel list has come. */
    private static ViewPager channels(MainActivity main) {
        // The inner channel pager gets its adapter only after the channel list arrives, so the
        // adapter is polled rather than read at once.
        View trends = page(main.findViewById(R.id.viewpager), 0).getView();
        waitFor("the channels", () -> ((ViewPager) trends.findViewById(R.id.view_pager)).getAdapter() != null);
        return trends.findViewById(R.id.view_pager);
    }

    /**
     * Five idles of 100 ms, half a second in all; callers run it before
     * findViewHolderForAdapterPosition, which gives null for rows not yet laid out.
     */
    private static void idleFrames() {
        for (int i = 0; i < 5; i++) {
            idle(Duration.ofMillis(100));
        }
    }

    @Test
    public void startShowsFiveTabs() throws Exception {
        // History kept from before a reinstall is cleared on the first run.
        BridgeBean old = new BridgeBean();
        old.setId("1");
        new DBUtil(MyApplication.getInstance()).Insert(old, "PARTYBUILDING");
        MainActivity main = startMainConsented();
        // The start stores version code "1" and empties PARTYBUILDING, so the row seeded with id
        // "1" is gone.
        assertEquals("1", SPutil.getInstance().getStringValue("app_version_code"));
        assertFalse(new DBUtil(main).find("1", "PARTYBUILDING"));
        assertEquals(5, ((ViewGroup) main.findViewById(R.id.bottom_tab)).getChildCount());
        assertEquals("金寨新时代", title(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_left_title).getVisibility());
        // The list holds one row ahead of the articles, so a count above 1 means news has arrived.
        RecyclerView news = page(channels(main), 0).getView().findViewById(R.id.recycle_listview);
        waitFor("the home news", () -> news.getAdapter().getItemCount() > 1);
        screenshot(decor(main), "main_home");

        ViewPager pager = main.findViewById(R.id.viewpager);
        tab(main, 1);
        assertEquals("活动", title(main));
        assertEquals(View.GONE, main.findViewById(R.id.ll_left_title).getVisibility());
        RecyclerView activities = page(pager, 1).getView().findViewById(R.id.rv_data);
        // idleFrames lets row 0 bind, so its holder is not null when its title is read.
        waitFor("the scored activities", () -> activities.getAdapter().getItemCount() == 6);
        idleFrames();
        assertEquals("“我们的节日·端午”主题活动", text(activities.findViewHolderForAdapterPosition(0).itemView, R.id.tv_activity_title));

        tab(main, 2);
        assertEquals("学习强国", title(main));
        ViewGroup web = page(pager, 2).getView().findViewById(R.id.ll_web);
        WebView study = null;
        // ll_web is searched by type; without a WebView, study stays null and getUrl fails.
        for (int i = 0; i < web.getChildCount(); i++) {
            if (web.getChildAt(i) instanceof WebView) study = (WebView) web.getChildAt(i);
        }
        assertEquals("https://www.xuexi.cn/", study.getUrl());

        tab(main, 3);
        assertEquals("群众点单", title(main));
        Fragment order = page(pager, 3);
        OrderSheetFragment sheet = null;
        // The order tab shows its screens as child fragments; rl_order_comment hides the sheet and
        // shows OrderFeedbackFragment, which the |= loop finds at any place in the child list.
        for (Fragment f : order.getChildFragmentManager().getFragments()) {
            if (f instanceof OrderSheetFragment) sheet = (OrderSheetFragment) f;
        }
        assertTrue(sheet.isVisible());
        order.getView().findViewById(R.id.rl_order_comment).performClick();
        idle();
        assertTrue(sheet.isHidden());
        boolean feedbackShown = false;
        for (Fragment f : order.getChildFragmentManager().getFragments()) {
            feedbackShown |= f instanceof OrderFeedbackFragment && f.isVisible();
        }
        assertTrue(feedbackShown);

        tab(main, 4);
        assertEquals(View.GONE, main.findViewById(R.id.ll_title).getVisibility());
        assertEquals("点击登录", text(page(pager, 4).getView(), R.id.tv_user_name));
        page(pager, 4).getView().findViewById(R.id.ll_ysxy).performClick();
        assertEquals("http://app-site.example/ys.html", next(main).getStringExtra("param0"));

        // Back twice to leave.
        main.onBackPressed();
        // The first press only shows the toast and keeps the activity; the second finishes it.
        assertEquals("再点击一次退出", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void upgradeDropsTheLoggedInUser() throws Exception {
        login("13800000301", "abc12345");
        // The version code the previous install stored.
        SPutil.getInstance().setStringValue("app_version_code", "0");
        // The stored "0" differs from the code the start writes back ("1"), so the start treats it
        // as an upgrade and logs the user out.
        startMainConsented();
        assertFalse(MyApplication.getInstance().isLogined());
        assertEquals("1", SPutil.getInstance().getStringValue("app_version_code"));
    }

    @Test
    public void privacyDialogAnswers() {
        // Nothing is stored under show_ysxy here, so the privacy dialog, tagged NiceDialog, comes
        // up.
        MainActivity main = startMain();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("NiceDialog");
        assertNotNull(dialog);
        // Clicking a TextView does not fire its spans, so the first ClickableSpan of the agreement
        // text is invoked directly.
        TextView link = dialog.getDialog().findViewById(R.id.tv_click);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        Intent intent = starts(next(main), AppShareActivity.class);
        assertEquals("http://privacy.example/ys.html", intent.getStringExtra("param0"));
        assertEquals("隐私协议", intent.getStringExtra("param2"));
        // 拒绝 closes the app, and the dialog comes again on the next start.
        dialog.getDialog().findViewById(R.id.tv_cancel).performClick();
        // 拒绝 leaves "" in show_ysxy, which isn't the "false" that skips the dialog, so the next
        // start shows it again.
        idle();
        assertTrue(main.isFinishing());
        assertEquals("", SPutil.getInstance().getStringValue("show_ysxy"));

        main = startMain();
        dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("NiceDialog");
        dialog.getDialog().findViewById(R.id.tv_sure).performClick();
        idle();
        assertFalse(main.isFinishing());
        // 同意 dismisses the dialog without finishing, and the next start adds no NiceDialog, so the
        // answer was stored.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("NiceDialog"));
        // 同意 is remembered.
        main = startMain();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("NiceDialog"));
    }

    @Test
    public void versionCheckOffersOnlyANewerVersion() {
        server.store().setVersion(1, "1.0");
        startMainConsented();
        // No popup should appear, and an absence can't be polled for, so the test waits for the
        // LogUtils line with version_no to know the reply was handled.
        waitFor("the version answer", () -> ShadowLog.getLogsForTag("LogUtils").stream().anyMatch(l -> l.msg.contains("version_no")));
        assertNull(dialog());

        server.store().setVersion(2, "2.0");
        // Version 2 is newer than the app's code 1, so the popup comes; plain startMain is enough
        // because the first start already stored "false" under show_ysxy.
        startMain();
        waitFor("the update popup", () -> dialog() != null);
        assertTrue(dialog().isShowing());
        assertEquals("发现新版本 2.0", text(decor(dialog()), R.id.tv_title));
        server.store().setVersion(1, "1.0");
    }

    /**
     * The h1000dp height lays out more rows at once, so the rows, banner and grid below have
     * holders and views without scrolling.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void homeChannelListsNewsAndMarksRead() throws Exception {
        JSONArray feed;
        // Page 1 of the yaowen channel is fetched directly, so the expected titles, ids and count
        // follow what the backend serves.
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url("http://portal.example/app/index.php?id=lanmu&cate=yaowen&pageid=1").build()).execute()) {
            feed = JSON.parseObject(r.body().string()).getJSONObject("newslist").getJSONArray("rs_lists");
        }
        MainActivity main = startMainConsented();
        ViewPager channels = channels(main);
        assertEquals(3, channels.getAdapter().getCount());
        assertEquals("要闻", channels.getAdapter().getPageTitle(0));
        View home = page(channels, 0).getView();
        RecyclerView list = home.findViewById(R.id.recycle_listview);
        // One row precedes the articles: the list holds 1 + feed.size() rows, and row i (1 to 3)
        // shows feed entry i − 1.
        waitFor("the news", () -> list.getAdapter().getItemCount() == 1 + feed.size());
        idleFrames();
        // The three row forms: thumb, three pictures, no picture.
        TabFragmentAdapter adapter = (TabFragmentAdapter) list.getAdapter();
        assertEquals(TabFragmentAdapter.ITEM_03, adapter.getItemViewType(1));
        assertEquals(TabFragmentAdapter.ITEM_05, adapter.getItemViewType(2));
        assertEquals(TabFragmentAdapter.ITEM_04, adapter.getItemViewType(3));
        for (int i = 1; i <= 3; i++) {
            assertEquals(feed.getJSONObject(i - 1).getString("title"), text(list.findViewHolderForAdapterPosition(i).itemView, R.id.tv_news_title));
        }
        // A banner opens its article and is recorded too.
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner).getVisibility());
        home.findViewById(R.id.banner).findViewById(R.id.iv_img).performClick();
        BridgeBean banner = (BridgeBean) next(main).getSerializableExtra("param");
        // The banner shows entries from the first three of the feed, so the opened id must be one
        // of them; opening it also writes it to PARTYBUILDING.
        assertTrue(feed.subList(0, 3).stream().anyMatch(a -> ((JSONObject) a).getString("id").equals(banner.getId())));
        assertTrue(new DBUtil(main).find(banner.getId(), "PARTYBUILDING"));

        // The function grid: five entries a page; an entry the app doesn't know isn't open yet.
        ViewPager grid = home.findViewById(R.id.viewpager_function);
        // Five entries a page over four pages, two on the last: 3 × 5 + 2 = 17 entries.
        assertEquals(4, grid.getAdapter().getCount());
        grid.setCurrentItem(3);
        idleFrames();
        RecyclerView lastPage = page(grid, 3).getView().findViewById(R.id.rv_function);
        assertEquals(2, lastPage.getAdapter().getItemCount());
        assertEquals("直播金寨", text(lastPage.findViewHolderForAdapterPosition(1).itemView, R.id.tv_function_name));
        // Entry 1 of the last page, 直播金寨, opens nothing and only toasts.
        lastPage.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("服务暂未开通", toast());
        // 群众点单 switches to the ordering tab.
        grid.setCurrentItem(1);
        idleFrames();
        RecyclerView page2 = page(grid, 1).getView().findViewById(R.id.rv_function);
        assertEquals(5, page2.getAdapter().getItemCount());
        assertEquals("群众点单", text(page2.findViewHolderForAdapterPosition(0).itemView, R.id.tv_function_name));
        page2.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // 群众点单 opens no screen; it moves the main pager to index 3, and tab(main, 0) brings home
        // back before the rows are read.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("群众点单", title(main));
        tab(main, 0);

        // A tapped row is recorded in the history table, opens the article and turns grey.
        TextView rowTitle = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_news_title);
        assertEquals(ContextCompat.getColor(main, R.color.color_text), rowTitle.getCurrentTextColor());
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Row 3 holds feed entry 2, the id the click records.
        String id = feed.getJSONObject(2).getString("id");
        assertTrue(new DBUtil(main).find(id, "PARTYBUILDING"));
        starts(next(main), NewsDetailActivity.class);
        idleFrames();
        // The view is looked up again after idleFrames, so the check reads the row as rebound
        // after the click.
        TextView greyTitle = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_news_title);
        assertEquals(ContextCompat.getColor(main, R.color.gray_99), greyTitle.getCurrentTextColor());

        // Load more brings page 2, then there is no more; pull to refresh starts over.
        SmartRefreshLayout refresh = home.findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        // Page 1 gave 10 articles and page 2 adds 2, so 1 + 12 rows; the next load brings none and
        // toasts 没有更多数据了.
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 1 + 12);
        idleFrames();
        refresh.autoLoadMore();
        waitFor("the end", () -> "没有更多数据了".equals(toast()));
        idle(Duration.ofSeconds(2));
        refresh.autoRefresh();
        // Refresh drops the count back to 1 + 10: it replaces the rows from page 1 rather than
        // appending.
        waitFor("page 1 again", () -> list.getAdapter().getItemCount() == 1 + 10);
        screenshot(decor(main), "main_read");
    }

    @Test
    public void channelErrorAndRetry() {
        MainActivity main = startMainConsented();
        ViewPager channels = channels(main);
        View third = page(channels, 2).getView();
        // The backend goes away before the third channel is opened.
        server.stop();
        // Tapping 文明实践 in title_tab selects channel 2, whose request now fails.
        text(page(main.findViewById(R.id.viewpager), 0).getView().findViewById(R.id.title_tab), "文明实践").performClick();
        assertEquals(2, channels.getCurrentItem());
        // loading_retry is null-checked because the error view may not be in the page before the
        // failure is handled.
        waitFor("the error view", () -> third.findViewById(R.id.loading_retry) != null && third.findViewById(R.id.loading_retry).isShown());
        server = BackendServer.start(0);
        // Port 0 lets the new server take a free port, so the proxy port property is moved to it
        // for the retry to reach it.
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        third.findViewById(R.id.loading_retry).performClick();
        RecyclerView list = third.findViewById(R.id.recycle_listview);
        // 11 rows, the leading one plus 10 articles, and a shown list mean the retry replaced the
        // error view.
        waitFor("the news", () -> list.getAdapter().getItemCount() == 11 && list.isShown());
    }
}
