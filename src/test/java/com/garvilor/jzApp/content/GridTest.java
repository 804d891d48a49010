/*
 * Tests the home grid's content screens, the study tab and the full-screen media viewer, each
 * under Robolectric with native graphics. Most tests open a screen through a grid tile with
 * openGrid, then check views, the intents each screen starts, toasts and share records. The web
 * screens are tested by taking the system WebView behind the X5 view and calling its client
 * callbacks directly through the shadow. This lets a load, an image's failure and the page's own
 * failure be played in any chosen order. The video test keeps the intent it was started with and
 * reopens the screen with it to see the posted comment listed.
 */
package com.garvilor.jzApp.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.AppShareActivity;
import com.garvilor.jzApp.ui.activity.GPListActivity;
import com.garvilor.jzApp.ui.activity.ImgNewsActivity;
import com.garvilor.jzApp.ui.activity.ImgNewsDetailActivity;
import com.garvilor.jzApp.ui.activity.LoginActivity;
import com.garvilor.jzApp.ui.activity.MainActivity;
import com.garvilor.jzApp.ui.activity.NewsDetailActivity;
import com.garvilor.jzApp.ui.activity.NoticeActivity;
import com.garvilor.jzApp.ui.activity.ShowBigImgActivity2;
import com.garvilor.jzApp.ui.activity.StudyGardenActivity;
import com.garvilor.jzApp.ui.activity.TeamBuildingActivity;
import com.garvilor.jzApp.ui.activity.VSActivity;
import com.garvilor.jzApp.ui.activity.VideoDetailActivity;
import com.garvilor.jzApp.ui.activity.WorkTrendActivity;
import com.garvilor.jzApp.ui.activity.YQWebActivity;
import com.garvilor.jzApp.ui.adapter.ImgNewsItemAdapter;
import com.garvilor.jzApp.ui.bean.BridgeBean;
import com.garvilor.jzApp.ui.bean.ImgNewsBean;
import com.garvilor.jzApp.ui.bean.User;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The study tab (J16), the home grid's content screens (J17–J25), the good-people videos, and their shares (J58; the app-download page's share is tested with About us). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridTest extends ContentTestBase {
    /**
     * Base of the app-site page URLs; tests append the page name and its query, e.g. SITE +
     * "yiqing&isShare=false", so this must match what the web activities load.
     */
    private static final String SITE = "http://app-site.example/app/index.php?id=page&name=";

    /** Waits for the row, taps it and checks that it opens that article (J13). */
    private static void opensArticle(Activity list, RecyclerView rv, String title) {
        // The list fills asynchronously, so the title is awaited before clickRow scrolls to it;
        // text returns null until the row is bound.
        waitFor(title, () -> text(rv, title) != null);
        clickRow(rv, title);
        Intent detail = starts(next(list), NewsDetailActivity.class);
        // The tapped title travels in the "param" extra as a BridgeBean; comparing it ties the row
        // to what the detail screen receives.
        assertEquals(title, ((BridgeBean) detail.getSerializableExtra("param")).getTitle());
    }

    @Test
    public void workTrendsNoticesAndTeams() throws Exception {
        MainActivity main = main();
        // The intent from openGrid goes to start, so each screen is entered the way its tile
        // enters it.
        WorkTrendActivity trends = start(WorkTrendActivity.class, openGrid(main, "工作动态"));
        assertEquals("工作动态", text(trends, R.id.tv_title));
        RecyclerView trendList = trends.findViewById(R.id.recyclerview);
        opensArticle(trends, trendList, "县委宣传部召开志愿服务工作调度会");
        screenshot(decor(trends), "work_trends");
        // Load more brings the last page (2 of 2).
        ((SmartRefreshLayout) trends.findViewById(R.id.refresh_layout)).autoLoadMore();
        // waitFor polls because the load-more result arrives later; 12 is the expected row total
        // once page 2 has been loaded.
        waitFor("page 2", () -> trendList.getAdapter().getItemCount() == 12);

        NoticeActivity notices = start(NoticeActivity.class, openGrid(main, "通知公告"));
        opensArticle(notices, notices.findViewById(R.id.recyclerview), "关于做好志愿服务时长记录工作的通知");

        TeamBuildingActivity teams = start(TeamBuildingActivity.class, openGrid(main, "阵地建设"));
        RecyclerView rv = teams.findViewById(R.id.recyclerview);
        opensArticle(teams, rv, "麻埠镇志愿服务大队");
        // The team row also shows a leader line bound from the same item, checked while the row is
        // still on screen.
        assertNotNull(text(rv, "大队长：陈立新"));
    }

    @Test
    public void pictureNewsGallery() throws Exception {
        ImgNewsActivity list = start(ImgNewsActivity.class, openGrid(main(), "图片新闻"));
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        waitFor("the picture news", () -> text(rv, "麻埠镇志愿服务风采") != null);
        clickRow(rv, "麻埠镇志愿服务风采");
        ImgNewsDetailActivity gallery = next(list, ImgNewsDetailActivity.class);
        TextView caption = gallery.findViewById(R.id.tv_img_content), counter = gallery.findViewById(R.id.tv_inditor);
        assertEquals("麻埠镇志愿服务风采（1）", caption.getText().toString());
        // The counter is 1-based and shows the total, as "- n/total -".
        assertEquals("- 1/3 -", counter.getText().toString());
        ((ViewPager) gallery.findViewById(R.id.viewpager_imgs)).setCurrentItem(2);
        // setCurrentItem takes the 0-based index, so 2 is the third picture; idle lets the
        // page-change handling update caption and counter to "（3）" and "- 3/3 -".
        idle();
        assertEquals("麻埠镇志愿服务风采（3）", caption.getText().toString());
        assertEquals("- 3/3 -", counter.getText().toString());
        screenshot(decor(gallery), "gallery");

        // A row reused for an item without a picture list shows none of the previous item's pictures.
        List<ImgNewsBean.ContentBean.RslistBean> items = JSON.parseArray("[{\"title\":\"有图\",\"picstatarrays\":[{\"thumbs\":\"http://news.example/img/1.png\"},"
                + "{\"thumbs\":\"http://news.example/img/2.png\"}]},{\"title\":\"无图\"}]", ImgNewsBean.ContentBean.RslistBean.class);
        ImgNewsItemAdapter adapter = new ImgNewsItemAdapter(list, items);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(rv, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.ll_imgs).getVisibility());
        // Rebinding the same holder is what happens to a recycled row; the second item has no
        // picstatarrays field at all, so this covers the null case rather than an empty list.
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.ll_imgs).getVisibility());
    }

    @Test
    public void studyGardenByCategory() throws Exception {
        StudyGardenActivity garden = start(StudyGardenActivity.class, openGrid(main(), "学习园地"));
        RecyclerView tabs = garden.findViewById(R.id.rv_title_tab);
        waitFor("the first category", () -> text(garden.findViewById(R.id.fl_content), "党史故事：立夏节起义") != null);
        click(tabs, "政策解读");
        waitFor("the second category", () -> text(garden.findViewById(R.id.fl_content), "解读：志愿服务条例") != null);
        // listOf climbs from the found text view to its RecyclerView, because each category's list
        // is created inside fl_content and is found here only through its content.
        opensArticle(garden, listOf(text(garden.findViewById(R.id.fl_content), "解读：志愿服务条例")), "解读：志愿服务条例");
    }

    @Test
    public void volunteerServiceVideos() throws Exception {
        VSActivity vs = start(VSActivity.class, openGrid(main(), "志愿服务"));
        waitFor("the videos", () -> text(decor(vs), "微视频：河道守护者") != null);
        List<RecyclerView> lists = views(decor(vs), RecyclerView.class);
        // The first RecyclerView found under the decor is taken as the video list.
        opensArticle(vs, lists.get(0), "微视频：河道守护者");
    }

    @Test
    public void goodPeopleVideoCommentsAndShare() throws Exception {
        // The logged-in User is kept so its alias can be matched on the posted comment at the end.
        User user = login("13900001311", "abc12345");
        GPListActivity people = start(GPListActivity.class, openGrid(main(), "好人榜"));
        RecyclerView rv = people.findViewById(R.id.recyclerview);
        String title = "“金寨好人”王德明：三十年义务守护山林";
        opensArticle(people, rv, title);
        // A row with a video offers the play icon, which opens the video with its comments.
        View row = rv.findContainingItemView(text(rv, title));
        // A row without a video keeps the play icon hidden.
        assertEquals(View.GONE, rv.findContainingItemView(text(rv, "“金寨好人”陈秀兰：照顾瘫痪婆婆二十年")).findViewById(R.id.iv_icon_play).getVisibility());
        row.findViewById(R.id.iv_icon_play).performClick();
        // The started intent is kept and launched by hand so the same screen can be reopened with
        // it afterwards.
        Intent intent = next(people);
        VideoDetailActivity video = start(VideoDetailActivity.class, intent);
        assertNotNull(text(decor(video), title));
        // "暂无数据" is the empty view shown before any comment exists.
        waitFor("no comments yet", () -> text(decor(video), "暂无数据") != null);
        video.findViewById(R.id.ll_comment_edit).performClick();
        idle();
        // The comment box is a BaseNiceDialog fragment, so it is found through the fragment
        // manager and its dialog's decor view is searched.
        List<BaseNiceDialog> d = fragments(video.getSupportFragmentManager(), BaseNiceDialog.class);
        View dialog = decor(d.get(0).getDialog());
        ((TextView) dialog.findViewById(R.id.edit_input)).setText("向好人学习");
        dialog.findViewById(R.id.tv_comment_commit).performClick();
        waitFor("the comment reply", () -> "评论成功".equals(toast()));

        video.findViewById(R.id.iv_comment_bottom).performClick();
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the share panel is QQ; shared then records the text sent, which is the video
        // title with a "QQ：" prefix.
        shadowOf(panel).clickOnItem(0);
        assertTrue(shared("QQ：" + title));

        // A new instance started with the kept intent loads the comments again, and the new
        // comment shows with the user's alias.
        VideoDetailActivity again = start(VideoDetailActivity.class, intent);
        RecyclerView comments = again.findViewById(R.id.rv_list);
        waitFor("the comment", () -> text(comments, "向好人学习") != null);
        assertNotNull(text(comments, user.getAlias()));
        screenshot(decor(again), "video");
    }

    @Test
    public void epidemicPageAndItsShare() throws Exception {
        YQWebActivity page = start(YQWebActivity.class, openGrid(main(), "疫情防控"));
        // page maps the X5 view to the system WebView whose shadow records loads and holds the
        // clients.
        android.webkit.WebView web = page(page.findViewById(R.id.ll));
        assertEquals(SITE + "yiqing&isShare=false", web(web).getLastLoadedUrl());
        // One of its images fails: the page still shows; once loaded, its images open full screen through the script bridge (J51).
        pageLoads(web, "http://app-site.example/img/yiqing.png");
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll).getVisibility());
        // After onPageFinished the last load is a javascript: URL that wires each image's click to
        // imagelistner.openImage.
        assertTrue(web(web).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(web(web).getLastLoadedUrl().contains("window.imagelistner.openImage(this.src)"));
        // A script run leaves a WebView's URL as it was, but the shadow takes the script's: the page's is put back.
        web.loadUrl(SITE + "yiqing&isShare=false");
        page.findViewById(R.id.iv_title_right).performClick();
        // Item 3 is the WeChat Moments share; the shared URL carries isShare=true where the shown
        // page used isShare=false.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertTrue(shared("微信朋友圈：" + SITE + "yiqing&isShare=true"));

        web(web).getWebViewClient().onPageStarted(web, SITE + "yiqing", null);
        // request(url) makes a main-frame request, so this error is the page's own and not an
        // image's.
        web(web).getWebViewClient().onReceivedError(web, request(SITE + "yiqing"), error("net::ERR_FAILED"));
        web(web).getWebViewClient().onPageFinished(web, SITE + "yiqing");
        idle();
        // A failed page shows view_no_network instead of the page.
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_no_network).getVisibility());
        page.findViewById(R.id.iv_title_right).performClick();
        // After the page failed, the share button only reports the failure as a toast.
        assertEquals("网页加载失败", toast());
    }

    @Test
    public void onlineQuizNeedsLogin() throws Exception {
        // While logged out, the quiz tile starts LoginActivity instead of the quiz.
        starts(openGrid(main(), "在线答题"), LoginActivity.class);
        User user = login("13900001312", "abc12345");
        AppShareActivity quiz = start(AppShareActivity.class, openGrid(main(), "在线答题"));
        android.webkit.WebView web = page(quiz.findViewById(R.id.ll));
        // The quiz URL carries the member id of the logged-in user.
        assertEquals(SITE + "dati&userid=" + user.getMemberId(), web(web).getLastLoadedUrl());
        screenshot(decor(quiz), "quiz");
        assertEquals("在线答题", text(quiz, R.id.tv_title));
        assertEquals(View.GONE, quiz.findViewById(R.id.tv_title_right).getVisibility());
        // An image of the page that fails leaves the page; the page itself failing shows the error view.
        web(web).getWebViewClient().onReceivedError(web, request("http://app-site.example/img/dati.png", false), error("net::ERR_FAILED"));
        idle();
        // An image's failure leaves the retry text absent.
        assertNull(text(decor(quiz), "加载失败，点击重试"));
        web(web).getWebViewClient().onReceivedError(web, request(SITE + "dati"), error("net::ERR_FAILED"));
        idle();
        assertNotNull(text(decor(quiz), "加载失败，点击重试"));
        quiz.findViewById(R.id.iv_title_close).performClick();
        // The close button finishes the activity.
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void studyTab() {
        MainActivity main = main();
        // Tab index 2 holds the study page.
        tab(main, 2);
        android.webkit.WebView web = page(main.findViewById(R.id.ll_web));
        assertEquals("https://www.xuexi.cn/", web(web).getLastLoadedUrl());
        // The loading view covers the page until it has loaded.
        View content = main.findViewById(R.id.rl_content);
        // rl_content stays hidden until pageLoads plays the started and finished callbacks.
        assertEquals(View.GONE, content.getVisibility());
        pageLoads(web);
        assertEquals(View.VISIBLE, content.getVisibility());
        // A link inside the page shows the back button.
        web(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.xuexi.cn/news/1.html");
        View back = main.findViewById(R.id.iv_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertEquals(View.GONE, back.getVisibility());
        // The page asks for the location: the user is asked.
        boolean[] granted = {false};
        web(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://www.xuexi.cn",
                (origin, allow, retain) -> granted[0] = allow);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("https://www.xuexi.cn 请求获取您的位置信息", shadowOf(ask).getMessage().toString());
        // The positive button grants the location; idle lets the grant reach the callback.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(granted[0]);
    }

    @Test
    public void mediaFullScreenDeletes() {
        Activity host = launch(Activity.class);
        // Two paths are passed with index 1, so the viewer opens on the second image.
        ShowBigImgActivity2.actionStart(host, new ArrayList<>(Arrays.asList("/sdcard/a.png", "/sdcard/b.png")), 1, true);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        ShowBigImgActivity2 big = start(ShowBigImgActivity2.class, intent);
        assertEquals(1, ((ViewPager2) big.findViewById(R.id.viewpager_imgs)).getCurrentItem());
        // The counter is 1-based: index 1 of 2 shows "2/2".
        assertEquals("2/2", text(big, R.id.tv_num));
        big.findViewById(R.id.iv_delete).performClick();
        idle();
        // Deleting the current image leaves one, shown as "1/1".
        assertEquals("1/1", text(big, R.id.tv_num));
        big.findViewById(R.id.iv_cancel).performClick();
        assertTrue(big.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(big).getResultCode());
        // Cancel finishes with RESULT_OK and the "data" extra holds what remains; b.png was at
        // index 1 and was deleted, so only a.png is left.
        assertEquals(Arrays.asList("/sdcard/a.png"), shadowOf(big).getResultIntent().getStringArrayListExtra("data"));
    }
}
