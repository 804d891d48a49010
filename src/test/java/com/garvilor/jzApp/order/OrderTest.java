/*
 * Drives the mass-ordering tab of MainActivity (tab index 3) end to end and checks each step
 * against the server through call and server.store(). The form helpers run in order: pickType and
 * pickSite fill the type and the site, the test types the text fields, and submitExpecting submits
 * and waits for a given toast. order and newest create and read requests directly through the API.
 * feedbackTab, rows and showOnly switch to the feedback list, read its rows as text and pick the
 * all/mine filter.
 */
package com.garvilor.jzApp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.AppTest;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.AllVillageActivity;
import com.garvilor.jzApp.ui.activity.FeedbackDetailActivity;
import com.garvilor.jzApp.ui.activity.LoginActivity;
import com.garvilor.jzApp.ui.activity.MainActivity;
import com.garvilor.jzApp.ui.fragments.OrderFeedbackFragment;
import com.garvilor.jzApp.ui.fragments.OrderSheetFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Mass ordering (J39–J41): a request from the 群众点单 tab, its feedback list, its detail and urging. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderTest extends AppTest {

    /** MainActivity with its 群众点单 tab picked; the tab opens on 我要点单 (OrderSheetFragment). */
    private static MainActivity orderTab() {
        MainActivity main = main();
        tab(main, 3);
        return main;
    }

    private static void pickType(MainActivity main, int position) {
        main.findViewById(R.id.et_activity_type).performClick();
        // The dialog's list view exists only once the dialog is shown, so the wait checks both;
        // position 2 gives 医疗健康 and position 0 gives 理论宣讲 in the tests below.
        waitFor("the type picker", () -> dialog() instanceof AlertDialog
                && ((AlertDialog) dialog()).getListView() != null);
        shadowOf(((AlertDialog) dialog()).getListView()).performItemClick(position);
        idle();
    }

    /** Opens AllVillageActivity from the form and taps the station at a flat position under the first town. */
    private static void pickSite(MainActivity main, int flatPosition) {
        main.findViewById(R.id.et_unit).performClick();
        AllVillageActivity village = launch(AllVillageActivity.class, next(main));
        ExpandableListView list = village.findViewById(R.id.expand_listview);
        waitFor("the towns", () -> list.getCount() > 0);
        // Clicking flat position 0 expands the first town, after which flat positions 1 onward are
        // its stations; the tests expect position 2 to be 红石村实践站 with siteId 1012.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        idle();
        assertTrue(list.isGroupExpanded(0));
        // getChildAt(flatPosition) is the item at that flat position only while the list is not
        // scrolled.
        list.performItemClick(list.getChildAt(flatPosition), flatPosition, list.getItemIdAtPosition(flatPosition));
        // Picking a station finishes AllVillageActivity; the idle after it runs the pending work
        // before the form is read.
        assertTrue(village.isFinishing());
        idle();
    }

    private static void submitExpecting(MainActivity main, String toast) {
        // Reset first so a toast left from an earlier submit cannot satisfy the wait.
        ShadowToast.reset();
        main.findViewById(R.id.tv_submit).performClick();
        waitFor(toast, () -> toast.equals(toast()));
    }

    private static final String P = "api/activity/peopleOrder/";

    /** The newest request the stand-in keeps. */
    private static JSONObject newest() throws Exception {
        // Relies on page 1 listing the newest request first; order uses this to learn the id it
        // just created.
        return call(P + "peopleOrderPageAPP?page=1", null).getJSONObject("data").getJSONArray("items").getJSONObject(0);
    }

    /** A request sent the way the form sends it (J39), for the feedback tests. */
    private static int order(String need, String peopleId) throws Exception {
        // Fixed phone, site 1012 and service type 4, shown later as 法律服务; a null peopleId makes a
        // request that the only-mine filter leaves out, as browseFeedbackAllOrMine expects.
        call(P + "savePeopleOrder", new JSONObject().fluentPut("peoplePhone", "13900000000").fluentPut("siteId", 1012)
                .fluentPut("serviceTypeId", 4).fluentPut("activeNeed", need).fluentPut("peopleId", peopleId));
        return newest().getIntValue("orderId");
    }

    /** Switches the ordering tab to 点单反馈 and waits for its rows: "need|place|chip" from the top. */
    private static RecyclerView feedbackTab(MainActivity main) {
        main.findViewById(R.id.rl_order_comment).performClick();
        idle();
        return fragments(main.getSupportFragmentManager(), OrderFeedbackFragment.class).get(0).getView().findViewById(R.id.recyclerview);
    }

    private static List<String> rows(RecyclerView list) {
        // Idles first so pending binds are done; each laid-out row becomes title|place|status,
        // e.g. 群众的请求：修缮村文化广场|梅山镇红石村实践站|待反馈.
        idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.tv_news_title) + "|" + text(row, R.id.tv_news_src) + "|" + text(row, R.id.tv_status));
        }
        return rows;
    }

    private static void showOnly(int position) {
        // Clicks an item in the list of the most recent popup window; position 0 shows all
        // requests and position 1 only the logged-in member's.
        ListView popup = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        shadowOf(popup).performItemClick(position);
    }

    @Test
    public void submitRequest() throws Exception {
        String memberId = login("13900000039", "abc123").getMemberId();
        MainActivity main = orderTab();
        pickType(main, 2);
        pickSite(main, 2);
        ((EditText) main.findViewById(R.id.et_name)).setText("王桂英");
        ((EditText) main.findViewById(R.id.et_phone)).setText("13900000039");
        ((EditText) main.findViewById(R.id.et_suggestion)).setText("需要为老人讲解医保政策");
        ((EditText) main.findViewById(R.id.et_liuyan)).setText("周末上午方便");
        assertEquals("医疗健康", text(main, R.id.et_activity_type));
        assertEquals("金寨县梅山镇红石村实践站", text(main, R.id.et_unit));
        screenshot(decor(main), "order_form");
        submitExpecting(main, "提交成功");
        for (int id : new int[]{R.id.et_name, R.id.et_phone, R.id.et_unit, R.id.et_activity_type, R.id.et_suggestion, R.id.et_liuyan}) {
            assertEquals("", text(main, id));
        }
        // The saved record must carry the login's memberId as peopleId, plus the ids and names of
        // the picked site and type.
        JSONObject o = newest();
        assertEquals(Arrays.asList(memberId, "13900000039", 1012, "梅山镇", "红石村实践站", 3, "医疗健康", "需要为老人讲解医保政策", "01", "王桂英", "周末上午方便"),
                Arrays.asList(o.getString("peopleId"), o.get("peoplePhone"), o.get("siteId"), o.get("officeName"), o.get("siteName"),
                        o.get("serviceTypeId"), o.get("serviceTypeName"), o.get("activeNeed"), o.get("isFeedBack"), o.get("propleName"), o.get("leaveMessage")));
        // The ids were cleared with the text: the next request needs fresh picks.
        submitExpecting(main, "请选择志愿服务需求类型");
    }

    @Test
    public void formOutlivesRebuilds() throws Exception {
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        dialog().findViewById(R.id.tv_sure).performClick(); // the privacy terms, agreed
        tab(mc.get(), 3);
        // Turned (recreated): the form comes back once, in its tab.
        mc.recreate();
        MainActivity main = mc.get();
        idle();
        // Exactly one OrderSheetFragment after recreate shows the restored form is not added
        // again.
        List<OrderSheetFragment> forms = fragments(main.getSupportFragmentManager(), OrderSheetFragment.class);
        assertEquals(1, forms.size());
        // Its view rebuilt while the form lives on: the site picked still arrives.
        FragmentManager fm = forms.get(0).getParentFragmentManager();
        // Detach then attach with commitNow tears down and rebuilds the fragment's view at once
        // while the same fragment instance lives on, so the following pick checks that the site
        // still reaches the rebuilt view.
        fm.beginTransaction().detach(forms.get(0)).commitNow();
        fm.beginTransaction().attach(forms.get(0)).commitNow();
        pickSite(main, 2);
        assertEquals("金寨县梅山镇红石村实践站", text(main, R.id.et_unit));
    }

    @Test
    public void formChecksThenLoginGate() throws Exception {
        MainActivity main = orderTab();
        // The checks come in a fixed order (type, site, phone format, need), and each step fills
        // only what the previous toast asked for.
        submitExpecting(main, "请选择志愿服务需求类型");
        pickType(main, 0);
        submitExpecting(main, "请选择乡镇站点");
        pickSite(main, 1);
        EditText phone = main.findViewById(R.id.et_phone);
        // Eleven digits starting with 12 are rejected as a bad format.
        phone.setText("12900000039");
        submitExpecting(main, "电话号码格式不正确");
        // The padded number gets past the phone check, since the next toast is about the need; a
        // need of only spaces counts as empty.
        phone.setText(" 13900000040 ");
        ((EditText) main.findViewById(R.id.et_suggestion)).setText("   ");
        submitExpecting(main, "请输入活动需求");
        // Logged out, a complete form opens LoginActivity and sends nothing; the form stays filled.
        int before = call(P + "peopleOrderPageAPP?page=1", null).getJSONObject("data").getIntValue("total");
        ((EditText) main.findViewById(R.id.et_suggestion)).setText("村里需要普法讲座");
        ShadowToast.reset();
        main.findViewById(R.id.tv_submit).performClick();
        idle();
        // Logged out, a complete submit starts LoginActivity and shows no toast.
        starts(next(main), LoginActivity.class);
        assertEquals(null, toast());
        // The pause gives a request time to land before the total is counted again, so an
        // unchanged total means nothing was sent.
        Thread.sleep(300);
        assertEquals(before, call(P + "peopleOrderPageAPP?page=1", null).getJSONObject("data").getIntValue("total"));
        assertEquals("村里需要普法讲座", text(main, R.id.et_suggestion));
        // 理论宣讲 is the type picked at position 0 and is still shown after the login gate.
        assertEquals("理论宣讲", text(main, R.id.et_activity_type));
    }

    @Test
    public void browseFeedbackAllOrMine() throws Exception {
        int others = order("群众的请求：修缮村文化广场", null);
        MainActivity main = orderTab();
        RecyclerView list = feedbackTab(main);
        waitFor("the requests", () -> list.getChildCount() > 0);
        // Only-mine needs a login: logged out, the popup opens LoginActivity and keeps the list.
        main.findViewById(R.id.iv_order_arrow_drop_down).performClick();
        showOnly(1);
        starts(next(main), LoginActivity.class);
        assertEquals("群众的请求：修缮村文化广场|梅山镇红石村实践站|待反馈", rows(list).get(0));

        String memberId = login("13900000041", "abc123").getMemberId();
        order("我的请求一：组织义诊", memberId);
        order("我的请求二：辅导作业", memberId);
        // others + 1 is the id of the next request, 我的请求一, so the anonymous request and one of
        // mine are fed back while 我的请求二 stays 待反馈.
        server.store().feedbackOrder(others, "已安排志愿者三月五日到场");
        server.store().feedbackOrder(others + 1, "已联系县医院");
        showOnly(1);
        waitFor("only mine", () -> rows(list).size() == 2);
        screenshot(decor(main), "order_feedback_mine");
        assertEquals(Arrays.asList("我的请求二：辅导作业|梅山镇红石村实践站|待反馈", "我的请求一：组织义诊|梅山镇红石村实践站|已反馈"), rows(list));
        main.findViewById(R.id.iv_order_arrow_drop_down).performClick();
        showOnly(0);
        // With all requests shown again, the anonymous one sits third, below the two newer ones,
        // and is now 已反馈.
        waitFor("all again", () -> rows(list).size() >= 3 && rows(list).get(2).startsWith("群众的请求"));
        assertTrue(rows(list).get(2).endsWith("已反馈"));
    }

    @Test
    public void detailAndUrgeThrottle() throws Exception {
        int id = order("请求详情：送戏下乡", login("13900000042", "abc123").getMemberId());
        MainActivity main = orderTab();
        RecyclerView list = feedbackTab(main);
        waitFor("the requests", () -> !rows(list).isEmpty() && rows(list).get(0).startsWith("请求详情"));
        list.getChildAt(0).performClick();
        // The intent is kept to open the detail a second time after feedback.
        Intent next = next(main);
        FeedbackDetailActivity detail = launch(FeedbackDetailActivity.class, next);
        waitFor("the detail", () -> text(detail, R.id.tv_activity_content).equals("请求详情：送戏下乡"));
        // 法律服务 matches service type 4, which order always sends.
        assertEquals(Arrays.asList("活动类型：法律服务", "反馈状态：待反馈", "点单人：测试0042"),
                Arrays.asList(text(detail, R.id.tv_activity_type), text(detail, R.id.tv_status), text(detail, R.id.tv_order)));
        View urge = detail.findViewById(R.id.tv_warn);
        assertEquals(View.VISIBLE, urge.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_feedback).getVisibility());
        screenshot(decor(detail), "order_detail");
        for (int i = 1; i <= 5; i++) {
            ShadowToast.reset();
            urge.performClick();
            // Each urge must toast 催单成功 and leave the button enabled again before the next click.
            waitFor("urge " + i, () -> "催单成功".equals(toast()) && urge.isEnabled());
        }
        assertEquals(5, call(P + "getPeopleOrderById/" + id, null).getJSONObject("data").getIntValue("orderCount"));
        // The sixth within ten minutes is refused on the device; the button stays usable for later.
        urge.performClick();
        assertEquals("催单太频繁，请稍后再试", toast());
        assertTrue(urge.isEnabled());
        Thread.sleep(300);
        assertEquals(5, call(P + "getPeopleOrderById/" + id, null).getJSONObject("data").getIntValue("orderCount"));

        // Fed back by the back office: the detail shows the feedback and no urge button.
        server.store().feedbackOrder(id, "剧团将于周六到村演出");
        // A new FeedbackDetailActivity from the kept intent is needed to see the fed-back state;
        // the first one is not reused.
        FeedbackDetailActivity done = launch(FeedbackDetailActivity.class, next);
        waitFor("the feedback", () -> text(done, R.id.tv_status).equals("反馈状态：已反馈"));
        assertEquals("剧团将于周六到村演出", text(done, R.id.tv_feedback));
        assertEquals(View.VISIBLE, done.findViewById(R.id.ll_feedback).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.tv_warn).getVisibility());
        screenshot(decor(done), "order_detail_fed_back");
    }
}
