/*
 * Drives the supervision-report screens end to end in Robolectric against the test server. It
 * covers browsing all reports and submitting a new one, listing the member's own reports and
 * withdrawing their rewards, and the standalone withdrawal screen. Each test logs in its own
 * member and seeds records through the API with seed. It sets their review state through
 * server.store() before opening any screen, so every list starts with known rows. Screens are
 * chained with next, and results are checked both on screen and by reading the saved records back
 * through call.
 */
package com.garvilor.jzApp.instashot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.AllReportListActivity;
import com.garvilor.jzApp.ui.activity.InstaShotDetailsActivity;
import com.garvilor.jzApp.ui.activity.MyReportActivity;
import com.garvilor.jzApp.ui.activity.ToReportActivity;
import com.garvilor.jzApp.ui.activity.WithdrawActivity;
import com.garvilor.jzApp.ui.activity.WithdrawRecordActivity;
import com.garvilor.jzApp.ui.adapter.AllReportAdapter;
import com.garvilor.jzApp.ui.adapter.MyReportAdapter;
import com.garvilor.jzApp.ui.bean.InstaShotBean;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode lets the screenshot calls render real pixels for the report and withdrawal
 * screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportJobsTest extends ShotTest {

    /** J36 and J37: all reports from the grid, then "我要举报" with a category, a place and a video. */
    @Test
    public void browseAndSubmitReport() throws Exception {
        // Grants the location, storage and camera permissions and sets a GPS fix up front, because
        // this test later uses the place picker and the media picker.
        placeDevice();
        String me = login("13922220001", "abc123").getMemberId();
        // The approved reward of 20f is what the first row later shows as "奖励:20.0元".
        server.store().approveShot(seed(me, 2, "河道里倒垃圾"), 20f);
        AllReportListActivity all = launch(AllReportListActivity.class, openGrid(main(), "监督举报"));
        assertEquals("监督举报", text(all, R.id.tv_title));
        RecyclerView rv = all.findViewById(R.id.rv_data);
        // Rows arrive asynchronously from the server, so the test polls until at least one is
        // bound before reading row 0.
        waitFor("the reports", () -> rv.getAdapter().getItemCount() >= 1);
        assertEquals("奖励:20.0元", text(rows(rv).get(0), R.id.tv_money));
        // A bean with only a title and no material is inserted at position 0, to check that the
        // row hides its media area when there is nothing to show.
        InstaShotBean bare = new InstaShotBean();
        bare.setTitle("监督举报");
        ((AllReportAdapter) rv.getAdapter()).addData(0, bare);
        assertEquals(View.GONE, rows(rv).get(0).findViewById(R.id.ll_material).getVisibility());

        click(all, R.id.ll_to_jb);
        ToReportActivity report = next(all, ToReportActivity.class);
        View submit = report.findViewById(R.id.tv_sumit);
        // Each submit stops at the first missing field, and the order is category, then place,
        // then content. The three toasts below follow that order as each field is filled in.
        click(submit);
        assertEquals("请选择举报主题分类", toast());
        // The category list loads from the server. Each pass opens the picker, dismisses it and
        // checks its count, and the loop ends once a picker was built with all 6 categories.
        waitFor("the categories", () -> {
            click(report, R.id.ll_dept);
            AlertDialog picker = (AlertDialog) dialog();
            picker.dismiss();
            return picker.getListView().getAdapter().getCount() == 6;
        });
        ((AlertDialog) dialog()).getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("交通秩序", text(report, R.id.tvd_dept));
        click(submit);
        assertEquals("请选择事发地点", toast());
        pickPlace(report);
        click(submit);
        assertEquals("请上传图片视频或编辑文字内容", toast());
        GridView grid = report.findViewById(R.id.gv_selected_img);
        // Tapping the first cell opens a chooser whose second item starts the media picker, and
        // pick answers it with one mp4 file.
        grid.performItemClick(null, 0, 0);
        dialog().findViewById(R.id.tv_item2).performClick();
        pick(report, "video/mp4", "jam.mp4");
        assertEquals(1, grid.getAdapter().getCount());
        click(submit);
        // The form finishes itself only after a successful submit.
        waitFor("the submit", report::isFinishing);
        assertEquals("提交成功！", toast());
        // Reads the first report on page 1 back from the server and checks its title, its category
        // name, and that the first path in its material JSON array ends with .mp4.
        JSONObject saved = call("api/activity/instaShot/selectInstaShot?page=1", "{dustbin:2}").getJSONObject("data").getJSONArray("items").getJSONObject(0);
        assertEquals("监督举报", saved.getString("title"));
        assertEquals("交通秩序", saved.getString("type"));
        assertTrue(JSON.parseArray(saved.getString("material")).getString(0).endsWith(".mp4"));
    }

    /** J38: my reports, ticking and withdrawing their rewards, the record tab, and a returned report edited. */
    @Test
    public void myReportsAndWithdraw() throws Exception {
        // Three reports are seeded: one approved for 10, one returned with a note, and one
        // approved for 6. On screen, rows 0 and 2 hold the approved ones and row 1 holds the
        // returned one.
        String me = login("13922220002", "abc123").getMemberId();
        server.store().approveShot(seed(me, 2, "夜间施工噪音"), 10f);
        server.store().returnShot(seed(me, 2, "违规占道"), "请补充照片");
        server.store().approveShot(seed(me, 2, "店外堆物"), 6f);
        // The list is launched directly, with the title passed in "param1" instead of coming from
        // the home grid.
        AllReportListActivity all = launch(AllReportListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllReportListActivity.class).putExtra("param1", "监督举报"));
        click(all, R.id.tv_title_right);
        MyReportActivity my = next(all, MyReportActivity.class);
        RecyclerView rv = my.findViewById(R.id.recyclerview);
        waitFor("my reports", () -> rv.getAdapter().getItemCount() == 3);
        View tx = my.findViewById(R.id.tv_tx);
        // With nothing ticked, withdraw only shows a toast.
        click(tx);
        assertEquals("至少选择一项可提现的", toast());
        // The returned report's tick mark is invisible, so it cannot be selected.
        assertEquals(View.INVISIBLE, rows(rv).get(1).findViewById(R.id.iv_flag).getVisibility());
        rows(rv).get(0).findViewById(R.id.iv_flag).performClick();
        assertEquals("提现(1)", text(my, R.id.tv_tx));
        // Select-all ticks only the two approved rows, so the count becomes 2 and the total is 10
        // + 6 = 16, shown as "¥ 16.0".
        click(my, R.id.iv_all_selected);
        assertEquals("提现(2)", text(my, R.id.tv_tx));
        assertEquals("¥ 16.0", text(my, R.id.tv_all_money));
        screenshot(decor(my), "report_mine");
        click(tx);
        View form = decor(dialog());
        assertEquals("16.0元", text(form, R.id.tv_money));
        // The form's fields sit inside spinner rows, so edit finds the EditText within each row.
        edit(form, R.id.et_id_card_spinner).setText("34242219900101123X");
        edit(form, R.id.et_bank_card_spinner).setText("6222020200112233446");
        click(form, "确定");
        // Both approved rows switch to "申请提现中" once the request is saved, while the returned row
        // keeps "审核退回".
        waitFor("the withdrawal", () -> "申请提现中".equals(text(rows(rv).get(0), R.id.tv_status)));
        assertEquals("申请提现中", text(rows(rv).get(2), R.id.tv_status));
        assertEquals("审核退回", text(rows(rv).get(1), R.id.tv_status));

        click(decor(my), "提现记录");
        WithdrawRecordActivity records = next(my, WithdrawRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_data);
        // A single request covering two reports appears as exactly one record.
        waitFor("the record", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("监督举报", text(rows(list).get(0), R.id.tv_type));
        ViewPager tabs = my.findViewById(R.id.viewpager);
        // Moving the pager to tab 1 starts WithdrawRecordActivity again. After a second the pager
        // is back on tab 0, so the second tab opens a screen instead of staying selected.
        tabs.setCurrentItem(1);
        next(my, WithdrawRecordActivity.class);
        idle(Duration.ofSeconds(1));
        assertEquals(0, tabs.getCurrentItem());

        click(rows(rv).get(1));
        InstaShotDetailsActivity edit = next(my, InstaShotDetailsActivity.class);
        // The details load from the server, so the test waits until the time field is filled
        // before editing.
        waitFor("the details", () -> !text(edit, R.id.tv_time).isEmpty());
        assertEquals("举报详情", text(edit, R.id.tv_title));
        ((EditText) edit.findViewById(R.id.et_content)).setText("违规占道，已补充说明");
        menu(edit, "修改");
        waitFor("the resubmit", edit::isFinishing);
        assertEquals("提交成功！", toast());
        // After the resubmit, the edited report is item 1 in the member's list, and its status is
        // read back from there.
        assertEquals("0", call("api/activity/instaShot/selectInstaShot?my=true&page=1", "{mapId:" + me + ",dustbin:2}")
                .getJSONObject("data").getJSONArray("items").getJSONObject(1).getString("status"));
        // A bean with status "0" and no material checks that the row hides its image area.
        InstaShotBean bare = new InstaShotBean();
        bare.setStatus("0");
        ((MyReportAdapter) rv.getAdapter()).addData(0, bare);
        assertEquals(View.GONE, rows(rv).get(0).findViewById(R.id.rl_img_area).getVisibility());
    }

    /** WithdrawActivity, which nothing starts: one approved snapshot, its card checks, and the request. */
    @Test
    public void withdrawOneSnapshot() throws Exception {
        String me = login("13922220003", "abc123").getMemberId();
        // Seeds a snapshot (dustbin 1), approves it for 8, and reads it back through selectId into
        // the bean that WithdrawActivity takes as its extra.
        int id = seed(me, 1, "路灯损坏");
        server.store().approveShot(id, 8f);
        InstaShotBean bean = JSON.parseObject(call("api/activity/instaShot/selectId?memberId=" + me + "&id=" + id, null).getString("data"), InstaShotBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra(WithdrawActivity.INSTASHOT_DETAIL, bean);
        WithdrawActivity w = launch(WithdrawActivity.class, intent);
        assertEquals("8.0元", text(w, R.id.tv_money));
        View go = w.findViewById(R.id.tv_title_right);
        // The checks run in a fixed order: empty ID, invalid ID, empty card, invalid card. Each
        // rejected value differs from the accepted one only in its last character, so the checks
        // look at more than length.
        click(go);
        assertEquals("请输入身份证号码", toast());
        ((EditText) w.findViewById(R.id.et_id_card)).setText("342422199001011238");
        click(go);
        assertEquals("请输入正确身份证号码", toast());
        ((EditText) w.findViewById(R.id.et_id_card)).setText("34242219900101123X");
        click(go);
        assertEquals("请输入银行卡号", toast());
        ((EditText) w.findViewById(R.id.et_bank_card)).setText("6222020200112233445");
        click(go);
        assertEquals("请输入正确银行卡号", toast());
        ((EditText) w.findViewById(R.id.et_bank_card)).setText("6222020200112233446");
        screenshot(decor(w), "withdraw_one");
        click(go);
        waitFor("the withdrawal", w::isFinishing);
        assertEquals("申请成功", toast());
        // The stored status is read back after the request.
        assertEquals("13", call("api/activity/instaShot/selectId?memberId=" + me + "&id=" + id, null).getJSONObject("data").getString("status"));
    }
}
