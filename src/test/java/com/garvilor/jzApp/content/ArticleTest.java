/*
 * Exercises NewsDetailActivity and the screens around it. It opens an article from the home news
 * list and checks the URL the page loads with and without a member. It checks the reading point, a
 * failed image, the script bridge to the big-image viewer and the share panel. Helpers from
 * ContentTestBase reach the Android WebView inside the page, fake its loads and query the backend
 * for credits and shares. The comment box and the rating panel are BaseNiceDialog fragments, found
 * as the newest one on the activity. The rating test traces the average shown across two submitted
 * scores. Further tests cover a video in the big-image viewer and browsing history with its
 * clearing.
 */
package com.garvilor.jzApp.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.CommentListActivity;
import com.garvilor.jzApp.ui.activity.LoginActivity;
import com.garvilor.jzApp.ui.activity.MainActivity;
import com.garvilor.jzApp.ui.activity.NewsDetailActivity;
import com.garvilor.jzApp.ui.activity.ShowBigImgActivity;
import com.garvilor.jzApp.ui.activity.ViewHistoryActivity;
import com.garvilor.jzApp.ui.bean.BridgeBean;
import com.garvilor.jzApp.ui.bean.User;
import com.garvilor.jzApp.widget.CustomWebview;
import com.garvilor.jzApp.widget.MyJzvd;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Articles (J13), their comments (J14), rating a scored activity (J15), history (J26), big images and videos (J51), sharing (J58). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleTest extends ContentTestBase {
    /**
     * The row text that opens the article, which is also the comment list title and the history
     * row.
     */
    private static final String TITLE = "天堂寨镇表彰一批优秀志愿者";
    /**
     * Loaded as is when logged out; a login adds user_id, and the shared link adds share=1.
     */
    private static final String URL = "http://news.example/app/index.php?id=show&aid=1004";

    /** Opens the article from the first home channel's news list. */
    private static NewsDetailActivity openArticle(MainActivity main) {
        // Clicks the matching row of the first home channel's list; openArticle must run while
        // that tab shows.
        clickRow(home(main).getView().findViewById(R.id.recycle_listview), TITLE);
        return next(main, NewsDetailActivity.class);
    }

    private static android.webkit.WebView page(NewsDetailActivity a) {
        return page(a.findViewById(R.id.ll));
    }

    /**
     * The newest fragment is the dialog just opened; its decor view holds the dialog's own views.
     */
    private static View dialog(NewsDetailActivity a) {
        List<BaseNiceDialog> d = fragments(a.getSupportFragmentManager(), BaseNiceDialog.class);
        return decor(d.get(d.size() - 1).getDialog());
    }

    @Test
    public void readArticleEarnsPointsOpensImagesAndShares() throws Exception {
        User user = login("13900001301", "abc12345");
        // Read before the article opens, so the wait below sees exactly one added point.
        int before = credit(user.getMemberId());
        NewsDetailActivity article = openArticle(main());
        // Logged in: the page carries the member, and reading earns a point once (M8).
        android.webkit.WebView page = page(article);
        assertEquals(URL + "&user_id=" + user.getMemberId(), web(page).getLastLoadedUrl());
        // The credit query can throw while the backend is busy; a false keeps the wait polling
        // instead of failing the test.
        waitFor("the reading point", () -> {
            try {
                return credit(user.getMemberId()) == before + 1;
            } catch (Exception e) {
                return false;
            }
        });
        // One of the page's images fails to load: the article still shows and can be shared.
        pageLoads(page, "http://news.example/img/1004.png");
        assertEquals(View.VISIBLE, article.findViewById(R.id.ll).getVisibility());
        assertEquals(View.GONE, article.findViewById(R.id.view_no_network).getVisibility());
        screenshot(decor(article), "article");

        // An image tapped in the page comes through the script bridge and opens full screen (J51).
        CustomWebview x5 = (CustomWebview) views(article.findViewById(R.id.ll), WebView.class).get(0);
        // The page's script sees the bridge under this name; calling openImage by reflection does
        // what a tap in the page would do.
        Object bridge = web(page).getJavascriptInterface("imagelistner");
        bridge.getClass().getMethod("openImage", String.class).invoke(bridge, "http://news.example/img/1004.png");
        ShowBigImgActivity big = next(article, ShowBigImgActivity.class);
        assertEquals(1, ((ViewPager) big.findViewById(R.id.viewpager_imgs)).getAdapter().getCount());
        // Opened from the article the viewer is view-only, so there is no delete button.
        assertEquals(View.GONE, big.findViewById(R.id.iv_delete).getVisibility());
        big.findViewById(R.id.iv_cancel).performClick();
        assertTrue(big.isFinishing());

        // Share (J58): the panel offers the four platforms and shares the article's share URL.
        article.findViewById(R.id.iv_title_right).performClick();
        // The third of four rows is picked; its label prefixes the shared text, followed by the
        // article URL with share=1.
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分享：" + TITLE, shadowOf(panel).getTitle().toString());
        assertEquals(4, panel.getListView().getCount());
        shadowOf(panel).clickOnItem(2);
        assertTrue(shared("微信：" + URL + "&share=1"));
    }

    @Test
    public void pageThatFailsToLoad() {
        // Logged out: the plain URL, no points asked for.
        NewsDetailActivity article = openArticle(main());
        android.webkit.WebView page = page(article);
        assertEquals(URL, web(page).getLastLoadedUrl());
        // Replays the client callbacks of a failed load in order: start, error, finish. Only after
        // finish does the screen switch to the error view.
        web(page).getWebViewClient().onPageStarted(page, URL, null);
        web(page).getWebViewClient().onReceivedError(page, request(URL), error("net::ERR_CONNECTION_REFUSED"));
        web(page).getWebViewClient().onPageFinished(page, URL);
        idle();
        assertEquals(View.VISIBLE, article.findViewById(R.id.view_no_network).getVisibility());
        assertEquals("加载错误", text(article, R.id.no_network_view_tv));
        assertEquals(View.GONE, article.findViewById(R.id.ll).getVisibility());
        // With no page loaded, share is refused by a toast, and no panel is ever built.
        article.findViewById(R.id.iv_title_right).performClick();
        assertEquals("网页加载失败", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Commenting asks for a login first.
        article.findViewById(R.id.ll_comment_edit).performClick();
        starts(next(article), LoginActivity.class);
    }

    @Test
    public void commentAndReadComments() throws Exception {
        User user = login("13900001302", "abc12345");
        NewsDetailActivity article = openArticle(main());
        pageLoads(page(article));
        // NewsDetailActivity hides its bottom bar after each load; its entries still answer taps.
        article.findViewById(R.id.ll_comment_edit).performClick();
        idle();
        View dialog = dialog(article);
        EditText input = dialog.findViewById(R.id.edit_input);
        // Blank input counts as empty, so whitespace alone is refused.
        input.setText("   ");
        dialog.findViewById(R.id.tv_comment_commit).performClick();
        assertEquals("请输入评论内容", toast());
        input.setText("写得好，点赞志愿者！");
        dialog.findViewById(R.id.tv_comment_commit).performClick();
        // The comment is posted asynchronously; the reply toast ends the wait.
        waitFor("the comment reply", () -> "评论成功".equals(toast()));

        article.findViewById(R.id.ll_comment_bottom).performClick();
        CommentListActivity comments = next(article, CommentListActivity.class);
        assertEquals(TITLE, text(comments, R.id.tv_news_title));
        RecyclerView rv = comments.findViewById(R.id.rv_list);
        waitFor("the comments", () -> text(rv, "写得好，点赞志愿者！") != null);
        // Rows name the commenter by alias.
        assertTrue(text(rv, user.getAlias()) != null);
        screenshot(decor(comments), "comments");
    }

    /**
     * A down and an up at the same point and time make one tap; y=5 lies inside the bar.
     */
    private static void touchStars(View bar, float x) {
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void rateScoredActivity() throws Exception {
        login("13900001303", "abc12345");
        MainActivity main = main();
        tab(main, 1);
        RecyclerView rv = main.findViewById(R.id.rv_data);
        waitFor("the scored activities", () -> text(rv, "“我们的节日·端午”主题活动") != null);
        click(rv, "“我们的节日·端午”主题活动");
        NewsDetailActivity activity = next(main, NewsDetailActivity.class);
        View score = activity.findViewById(R.id.ll_score);
        assertEquals(View.VISIBLE, score.getVisibility());
        score.performClick();
        idle();
        View dialog = dialog(activity);
        // The seeded ratings of this activity are 100 and 80.
        assertEquals("90.0分", text(dialog, R.id.tv_score));
        screenshot(dialog, "rate");
        // A tap at x=0 sets no stars, so submit is refused.
        touchStars(dialog.findViewById(R.id.rb), 0);
        dialog.findViewById(R.id.tv_sumit).performClick();
        assertEquals("请先打分", toast());
        View bar = dialog.findViewById(R.id.rb);
        // A tenth of the width falls in the first of five stars.
        touchStars(bar, bar.getWidth() / 10f);
        dialog.findViewById(R.id.tv_sumit).performClick();
        waitFor("the rating reply", () -> "评分成功".equals(toast()));
        // One star is sent as 20; the stand-in averages the three ratings: (100 + 80 + 20) / 3.
        score.performClick();
        idle();
        assertEquals("66.7分", text(dialog(activity), R.id.tv_score));
        // The activities tab reloads (RefreshBean), so the row opens with the new average.
        waitFor("the reloaded activities", () -> {
            click(rv, "“我们的节日·端午”主题活动");
            return "66.7".equals(((BridgeBean) next(main).getSerializableExtra("param")).getOtherParam());
        });
        // The dialog opened again shows 3 stars; submitted untouched, 3 stars (60) are sent: (100 + 80 + 60) / 3.
        ShadowToast.reset();
        dialog(activity).findViewById(R.id.tv_sumit).performClick();
        waitFor("the second rating reply", () -> "评分成功".equals(toast()));
        score.performClick();
        idle();
        assertEquals("80.0分", text(dialog(activity), R.id.tv_score));
    }

    @Test
    public void bigImageViewerPlaysAVideo() {
        Activity host = launch(Activity.class);
        String video = "http://news.example/video/1007.mp4";
        // One video URL at index 0; the viewer shows the player instead of an image for it.
        ShowBigImgActivity.actionStart(host, new ArrayList<>(Arrays.asList(video)), 0, false);
        ShowBigImgActivity big = next(host, ShowBigImgActivity.class);
        idle();
        MyJzvd player = big.findViewById(R.id.video_player);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(video, player.jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void browsingHistory() {
        MainActivity main = main();
        tab(main, 4);
        // With no history yet, pressing clear is refused by a toast.
        main.findViewById(R.id.ll_view_record).performClick();
        ViewHistoryActivity history = next(main, ViewHistoryActivity.class);
        history.findViewById(R.id.tv_title_right).performClick();
        assertEquals("暂无浏览记录", toast());

        tab(main, 0);
        openArticle(main);
        // A fresh history screen, built after the article was opened, so it lists it.
        history = start(ViewHistoryActivity.class, new Intent(main, ViewHistoryActivity.class));
        RecyclerView rv = history.findViewById(R.id.rv_data);
        idle();
        click(rv, TITLE);
        NewsDetailActivity again = next(history, NewsDetailActivity.class);
        // Reopened from history while logged out, the article loads its plain URL.
        assertEquals(URL, web(page(again)).getLastLoadedUrl());

        history.findViewById(R.id.tv_title_right).performClick();
        idle();
        // Clearing asks first; only the confirm button empties the list.
        View sure = decor(dialog());
        assertTrue(text(sure, "是否清空历史？") != null);
        sure.findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals("记录已清空!", toast());
        assertNull(text(rv, TITLE));
        assertTrue(text(rv, "暂无浏览记录") != null);
        history.findViewById(R.id.tv_title_right).performClick();
        assertEquals("暂无浏览记录", toast());
        // An empty history refuses clearing again and the screen stays open.
        assertFalse(history.isFinishing());
    }
}
