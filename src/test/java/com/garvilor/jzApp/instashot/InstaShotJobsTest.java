/*
 * Tests the snapshot feature against the test server: submitting one, listing everyone's and one's
 * own, editing and deleting returned ones, and withdrawing rewards. Most tests log in an account,
 * then create snapshots through seed or call and set their review state through server.store().
 * The screens are then driven like a user would, and the result is read back from the server with
 * call. Chooser and preview screens run inside forResult, so the calling form receives their
 * result before the test continues. Row order in the lists follows the server's, with the latest
 * seeded snapshot first.
 */
package com.garvilor.jzApp.instashot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.AllInstaShotActivity;
import com.garvilor.jzApp.ui.activity.ChooseDeptActivity;
import com.garvilor.jzApp.ui.activity.InstaShotActivity;
import com.garvilor.jzApp.ui.activity.InstaShotDetailsActivity;
import com.garvilor.jzApp.ui.activity.InstaShotRecordActivity;
import com.garvilor.jzApp.ui.activity.InstaShotWithdrawDetailsActivity;
import com.garvilor.jzApp.ui.activity.LoginActivity;
import com.garvilor.jzApp.ui.activity.ShowBigImgActivity2;
import com.garvilor.jzApp.ui.activity.WithdrawRecordActivity;
import com.garvilor.jzApp.ui.adapter.AllInstaShotAdapter;
import com.garvilor.jzApp.ui.adapter.MyInstaShotAdapter;
import com.garvilor.jzApp.ui.bean.InstaShotBean;
import com.garvilor.jzApp.ui.bean.UploadMedia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InstaShotJobsTest extends ShotTest {

    /** J31: a snapshot with two photos, a place and a department, from the grid's FAB. */
    @Test
    public void submitSnapshot() throws Exception {
        login("13911110001", "abc123");
        placeDevice();
        AllInstaShotActivity all = launch(AllInstaShotActivity.class, openGrid(main(), "文明随手拍"));
        click(all, R.id.float_button);
        InstaShotActivity shot = next(all, InstaShotActivity.class);
        TextView submit = shot.findViewById(R.id.tv_title_right);
        click(submit);
        // Each submit stops at the first missing field, so the toasts come in the order title,
        // place, department.
        assertEquals("请输入标题", toast());
        ((EditText) shot.findViewById(R.id.et_title)).setText("路灯不亮");
        ((EditText) shot.findViewById(R.id.et_content)).setText("梅山路北段路灯坏了三盏");
        click(submit);
        assertEquals("请确定地点", toast());
        pickPlace(shot);
        String address = text(shot, R.id.tvd_address);
        // Only a coordinate fragment is looked for in the address text, so the check holds however
        // the rest of the address is worded.
        assertTrue(address, address.contains("115.87"));
        click(submit);
        assertEquals("请选择处理部门", toast());
        click(shot, R.id.ll_dept);
        forResult(shot, ChooseDeptActivity.class, choose -> {
            RecyclerView rv = choose.findViewById(R.id.rv_data);
            waitFor("the departments", () -> rv.getAdapter().getItemCount() > 1);
            // Row 1 is tapped and then confirmed with the title-right button; the chosen
            // department's name then shows in tvd_dept.
            click(rows(rv).get(1));
            click(choose, R.id.tv_title_right);
        });
        assertEquals("县交通运输局", text(shot, R.id.tvd_dept));
        GridView grid = shot.findViewById(R.id.gv_selected_img);
        grid.performItemClick(null, 0, 0);
        // Tapping the empty cell opens an options dialog; tv_item1 is the option that leads to the
        // file pick below.
        dialog().findViewById(R.id.tv_item1).performClick();
        pick(shot, "image/png", "lamp1.png", "lamp2.png", "lamp3.png");
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        forResult(shot, ShowBigImgActivity2.class, preview -> {
            click(preview, R.id.iv_delete);
            click(preview, R.id.iv_cancel);
        });
        assertEquals(3, grid.getAdapter().getCount());
        // After deleting the third photo three cells remain and the last is null, i.e. two photos
        // and an empty cell, which is why the saved material below has 2 entries.
        assertEquals(null, grid.getAdapter().getItem(2));
        idle();
        screenshot(decor(shot), "instashot_form");
        click(submit);
        // Submitting finishes the form once the server replies; waitFor polls for it.
        waitFor("the submit", shot::isFinishing);
        assertEquals("提交成功！", toast());
        // The saved snapshot is read back from the server; index 0 is the newest, and status "0"
        // is what the newly submitted one reads.
        JSONObject saved = call("api/activity/instaShot/selectInstaShot?page=1", "{dustbin:1}").getJSONObject("data").getJSONArray("items").getJSONObject(0);
        assertEquals("路灯不亮", saved.getString("title"));
        assertEquals("0", saved.getString("status"));
        assertEquals(2, JSON.parseArray(saved.getString("material")).size());
    }

    /** J30: everyone's snapshots; "我的" and the FAB want a login. */
    @Test
    public void everyonesSnapshots() throws Exception {
        String other = login("13911110003", "abc123").getMemberId();
        String photo = com.garvilor.jzApp.api.RetrofitFactory.BASE_URL + "upload/ad.png";
        // One snapshot is made directly through the API with a known photo URL and department 303,
        // so the list row can be checked against those values.
        call("api/activity/instaShot/addSaveOrUpdate?id=" + other + "&dustbin=1",
                "{title:'广告乱贴',address:'金寨县梅山镇',deptId:303,material:'[\"" + photo + "\"]'}");
        seed(other, 1, "车辆乱停");
        // The user is cleared so the list is viewed logged out; the login checks at the end rely
        // on this.
        com.garvilor.jzApp.base.MyApplication.getInstance().clearUser();
        AllInstaShotActivity all = launch(AllInstaShotActivity.class, openGrid(main(), "文明随手拍"));
        assertEquals("文明随手拍", text(all, R.id.tv_title));
        RecyclerView rv = all.findViewById(R.id.rv_data);
        // At least two rows are expected; the seeded one was added last and shows first.
        waitFor("the snapshots", () -> rv.getAdapter().getItemCount() >= 2);
        assertEquals("车辆乱停", text(rows(rv).get(0), R.id.tv_title));
        View row = rows(rv).get(1);
        assertEquals("广告乱贴", text(row, R.id.tv_title));
        assertEquals("县生态环境分局", text(row, R.id.tv_dept_name));
        assertEquals("金寨县梅山镇", text(row, R.id.tv_address));
        ((GridView) row.findViewById(R.id.gv_selected_img)).performItemClick(null, 0, 0);
        // Tapping a row's photo hands its URL list to the full-screen viewer in the "param1"
        // extra.
        assertEquals(photo, next(all, ShowBigImgActivity2.class).getIntent().getStringArrayListExtra("param1").get(0));
        InstaShotBean bare = new InstaShotBean(), gap = new InstaShotBean();
        bare.setTitle("无图");
        gap.setTitle("缺图");
        gap.setMaterial("[null]");
        ((AllInstaShotAdapter) rv.getAdapter()).addData(0, Arrays.asList(bare, gap));
        // An item with no material hides ll_material.
        assertEquals(View.GONE, rows(rv).get(0).findViewById(R.id.ll_material).getVisibility());
        // "[null]" is a one-entry list, so the grid still makes one cell for the null entry.
        assertEquals(1, ((GridView) rows(rv).get(1).findViewById(R.id.gv_selected_img)).getChildCount());
        click(all, R.id.tv_title_right);
        next(all, LoginActivity.class);
        click(all, R.id.float_button);
        // Logged out, both "我的" and the FAB lead to LoginActivity.
        starts(next(all), LoginActivity.class);
    }

    /** J32: my snapshots with their status; an approved one opens read-only with its reward and audit trail. */
    @Test
    public void mySnapshotsAndStatus() throws Exception {
        String me = login("13911110004", "abc123").getMemberId();
        seed(me, 1, "占道经营");
        int approved = seed(me, 1, "垃圾堆放");
        int returned = seed(me, 1, "井盖缺失");
        // One snapshot is approved with a reward of 5 and another returned with a reason; the
        // first stays pending.
        server.store().approveShot(approved, 5f);
        server.store().returnShot(returned, "照片不清楚，请补充");
        AllInstaShotActivity all = launch(AllInstaShotActivity.class, openGrid(main(), "文明随手拍"));
        click(all, R.id.tv_title_right);
        InstaShotRecordActivity mine = next(all, InstaShotRecordActivity.class);
        RecyclerView rv = mine.findViewById(R.id.rv_data);
        waitFor("my snapshots", () -> rv.getAdapter().getItemCount() == 3);
        List<View> rows = rows(rv);
        // Rows come newest first: the returned one, then the approved one, then the pending one.
        assertEquals("审核退回", text(rows.get(0), R.id.tv_status));
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.tv_btn).getVisibility());
        // The reward 5f shows with two decimals as "5.00元".
        assertEquals("5.00元", text(rows.get(1), R.id.tv_money));
        assertEquals("等待审核", text(rows.get(2), R.id.tv_status));
        screenshot(decor(mine), "instashot_mine");
        RecyclerView copy = new RecyclerView(mine);
        copy.setLayoutManager(new LinearLayoutManager(mine));
        // A fresh list with a copy of the data must bind all three rows the same way the original
        // list does.
        copy.setAdapter(new MyInstaShotAdapter(mine, new ArrayList<>(((MyInstaShotAdapter) rv.getAdapter()).getData())));
        assertEquals(3, rows(copy).size());
        rows.get(1).performClick();
        InstaShotDetailsActivity details = next(mine, InstaShotDetailsActivity.class);
        // An empty tv_time means the details have not loaded yet.
        waitFor("the details", () -> !text(details, R.id.tv_time).isEmpty());
        assertEquals("垃圾堆放", text(details, R.id.et_title));
        assertEquals("5.00元", text(details, R.id.tv_money));
        // An approved snapshot hides the title-right action, so it opens read-only.
        assertEquals(View.GONE, details.findViewById(R.id.iv_title_right).getVisibility());
        RecyclerView trail = details.findViewById(R.id.rv_instashot_operate_record);
        assertEquals(2, trail.getAdapter().getItemCount());
        screenshot(decor(details), "instashot_details");
    }

    /** J33: a returned snapshot is edited (its department kept) and resubmitted; another is deleted. */
    @Test
    public void editAndDeleteReturned() throws Exception {
        placeDevice();
        String me = login("13911110005", "abc123").getMemberId();
        // Both snapshots are returned, so both can be edited; the later-seeded one is row 0.
        int gone = seed(me, 1, "树枝折断");
        int kept = seed(me, 1, "路面塌陷");
        server.store().returnShot(gone, "重复上报");
        server.store().returnShot(kept, "请写明位置");
        InstaShotRecordActivity mine = launch(InstaShotRecordActivity.class);
        RecyclerView rv = mine.findViewById(R.id.rv_data);
        waitFor("my snapshots", () -> rv.getAdapter().getItemCount() == 2);
        click(rows(rv).get(0));
        InstaShotDetailsActivity edit = next(mine, InstaShotDetailsActivity.class);
        waitFor("the details", () -> !text(edit, R.id.tv_time).isEmpty());
        ((EditText) edit.findViewById(R.id.et_title)).setText("");
        menu(edit, "修改");
        // A cleared title blocks "修改" with the same toast as a new snapshot.
        assertEquals("请输入标题", toast());
        ((EditText) edit.findViewById(R.id.et_title)).setText("路面塌陷（梅山路口）");
        click(edit, R.id.ll_dept);
        forResult(edit, ChooseDeptActivity.class, choose -> {
            RecyclerView depts = choose.findViewById(R.id.rv_data);
            waitFor("the departments", () -> depts.getAdapter().getItemCount() > 1);
            // Confirming without tapping a row keeps the department already set, 303, which the
            // server read-back checks.
            click(choose, R.id.tv_title_right);
        });
        assertEquals("县生态环境分局", text(edit, R.id.tvd_dept));
        pickPlace(edit);
        GridView grid = edit.findViewById(R.id.gv_selected_img);
        grid.performItemClick(null, 0, 0);
        dialog().findViewById(R.id.tv_item1).performClick();
        pick(edit, "image/png", "crack1.png");
        Thread.sleep(850); // the picker ignores a second open within 800 ms of the wall clock
        // After the first pick the empty cell sits at index 1.
        grid.performItemClick(null, 1, 1);
        pick(edit, "image/png", "crack2.png");
        grid.performItemClick(null, 0, 0);
        // Leaving the preview with back and no delete keeps all three cells.
        forResult(edit, ShowBigImgActivity2.class, preview -> preview.onBackPressed());
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        forResult(edit, ShowBigImgActivity2.class, preview -> {
            click(preview, R.id.iv_delete);
            preview.onBackPressed();
        });
        assertEquals(2, grid.getAdapter().getCount());
        // Deleting index 0 removes crack1, so crack2 moves to index 0 and two cells remain.
        assertTrue(((UploadMedia) grid.getAdapter().getItem(0)).getPath().endsWith("crack2.png"));
        menu(edit, "修改");
        waitFor("the resubmit", edit::isFinishing);
        assertEquals("提交成功！", toast());
        JSONObject shot = call("api/activity/instaShot/selectId?memberId=" + me + "&id=" + kept, null).getJSONObject("data");
        assertEquals("0", shot.getString("status"));
        assertEquals("路面塌陷（梅山路口）", shot.getString("title"));
        assertEquals(303, shot.getIntValue("deptId"));
        assertEquals(1, JSON.parseArray(shot.getString("material")).size());
        // The resubmit adds to the audit trail, which then has 3 records.
        assertEquals(3, shot.getJSONArray("instaShotRecordList").size());

        click(rows(rv).get(1));
        InstaShotDetailsActivity del = next(mine, InstaShotDetailsActivity.class);
        waitFor("the details", () -> !text(del, R.id.tv_time).isEmpty());
        menu(del, "删除");
        assertNotNull(text(decor(dialog()), "确认删除！"));
        // The delete only happens once the confirm dialog's tv_sure is pressed.
        dialog().findViewById(R.id.tv_sure).performClick();
        waitFor("the delete", del::isFinishing);
        assertEquals("删除成功", toast());
        // Of the two snapshots only one is left on the server.
        assertEquals(1, call("api/activity/instaShot/selectInstaShot?my=true&page=1", "{mapId:" + me + ",dustbin:1}")
                .getJSONObject("data").getJSONArray("items").size());
    }

    /** J34 and J35: approved snapshots are selected and withdrawn; the record lists them. */
    @Test
    public void withdrawSnapshots() throws Exception {
        String me = login("13911110006", "abc123").getMemberId();
        server.store().approveShot(seed(me, 1, "绿化带损毁"), 3f);
        seed(me, 1, "噪音扰民");
        // Between the two approved snapshots (rewards 3 and 4.5) sits one still pending.
        server.store().approveShot(seed(me, 1, "污水外溢"), 4.5f);
        InstaShotRecordActivity mine = launch(InstaShotRecordActivity.class);
        RecyclerView rv = mine.findViewById(R.id.rv_data);
        waitFor("my snapshots", () -> rv.getAdapter().getItemCount() == 3);
        // A long click switches the list to selecting rows for withdrawal.
        rows(rv).get(0).performLongClick();
        View fab = mine.findViewById(R.id.float_button);
        click(fab);
        // The FAB with nothing selected only shows a toast.
        assertEquals("请选中提现项", toast());
        click(rows(rv).get(1));
        click(rows(rv).get(0));
        click(rows(rv).get(2));
        click(fab);
        Dialog dialog = dialog();
        View form = decor(dialog);
        // The total 7.5 is the two approved rewards, 4.5 + 3; the pending row adds nothing.
        assertEquals("7.5元", text(form, R.id.tv_money));
        EditText id = edit(form, R.id.et_id_card_spinner), card = edit(form, R.id.et_bank_card_spinner);
        id.setText("342422199001011238");
        card.setText("6222020200112233445");
        click(form, "确定");
        // The two ID numbers differ only in the last, check character; "X" is the one accepted.
        assertEquals("请输入正确的身份证号", toast());
        id.setText("34242219900101123X");
        click(form, "确定");
        // Likewise the two card numbers differ only in the last digit, and only the second passes.
        assertEquals("请输入正确的银行卡号", toast());
        card.setText("6222020200112233446");
        click(form, "确定");
        // The list reloads after the withdrawal; rows show "申请成功" for a withdrawn snapshot while
        // the pending one stays "等待审核".
        waitFor("the withdrawal", () -> rows(rv).size() == 3 && "申请成功".equals(text(rows(rv).get(0), R.id.tv_status)));
        assertEquals("等待审核", text(rows(rv).get(1), R.id.tv_status));

        click(mine, R.id.tv_title_right);
        WithdrawRecordActivity records = next(mine, WithdrawRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_data);
        waitFor("the records", () -> list.getAdapter().getItemCount() == 1);
        View row = rows(list).get(0);
        assertEquals("文明随手拍", text(row, R.id.tv_type));
        assertEquals("提现申请中", text(row, R.id.tv_status_value));
        assertEquals("共2条记录 合计：", text(row, R.id.tv_count_tip));
        // One withdrawal record groups both snapshots, totalled as ￥7.50.
        assertEquals("￥7.50", text(row, R.id.tv_all_money));
        list.getAdapter().notifyDataSetChanged();
        // Rebinding through notifyDataSetChanged must leave a single divider on the nested list,
        // not add another on each bind.
        assertEquals(1, ((RecyclerView) rows(list).get(0).findViewById(R.id.rv_instashot)).getItemDecorationCount());
        list.requestLayout(); // rows() laid it out wider than the screen
        idle();
        screenshot(decor(records), "withdraw_records");
        click(row);
        InstaShotWithdrawDetailsActivity detail = next(records, InstaShotWithdrawDetailsActivity.class);
        assertEquals("申请成功", text(detail, R.id.tv_status_value));
        assertEquals("3424**********123X", text(detail, R.id.tv_id_card));
        // Numbers are masked keeping the first and last four characters: 4 + 10 stars + 4 for the
        // 18-character ID, 4 + 11 + 4 for the 19-digit card.
        assertEquals("6222***********3446", text(detail, R.id.tv_bank_card));
        // The detail lists the two snapshots that made up the withdrawal.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_instashot)).getAdapter().getItemCount());
        screenshot(decor(detail), "withdraw_detail");
    }
}
