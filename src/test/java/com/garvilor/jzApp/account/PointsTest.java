/*
 * Checks daily sign-in from the home title bar and from the Mine tab, then the points history
 * screen with its filled, empty and expired states. sign() posts a sign-in directly to the
 * backend, and credit() reads a member's points there. signedDialog waits for the success dialog
 * and closes it. Two members are used in the sign-in test so that each entry point is tried on an
 * account that has not signed in yet that day.
 */
package com.garvilor.jzApp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.LoginActivity;
import com.garvilor.jzApp.ui.activity.MainActivity;
import com.garvilor.jzApp.ui.activity.PointsRecordActivity;
import com.garvilor.jzApp.ui.bean.User;
import com.garvilor.jzApp.ui.fragments.PartyMineFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** J10 daily sign-in for points, J11 points balance and history, J56 on the points screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PointsTest extends AccountBase {

    private static void sign(User user) throws Exception {
        // The history row below shows this type-11 event as 每日签到 worth +5.
        call("api/usercenter/member/app/add/score", "{\"memberId\":\"" + user.getMemberId() + "\",\"type\":11}");
    }

    /** Waits for the sign-in dialog and closes it. */
    private static void signedDialog() {
        // dialogWith is called again after the wait because the lambda's result is not kept.
        waitFor("the sign-in dialog", () -> dialogWith("签到成功") != null);
        dialogWith("签到成功").findViewById(R.id.iv_close).performClick();
        idle();
        assertNull(dialogWith("签到成功"));
    }

    @Test
    public void signInFromHomeTitleBarAndFromMine() throws Exception {
        register("13944440001", "abc123", "吴一");
        ActivityController<MainActivity> ctl = mainCtl();
        MainActivity main = ctl.get();
        View sign = main.findViewById(R.id.ll_left_title);
        assertEquals(View.VISIBLE, sign.getVisibility());
        // A tap while logged out goes to LoginActivity, not to a sign-in.
        sign.performClick();
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.ed_phone_login, "13944440001");
        loginWith(login, "abc123");
        waitFor("the login", login::isFinishing);
        User first = user();
        sign.performClick();
        signedDialog();
        // One sign-in credits 5 points. A second tap the same day gives 今日已签到, and the balance
        // stays at 5.
        assertEquals(5, credit(first.getMemberId()));
        sign.performClick();
        waitToast("今日已签到");
        // The refusal leaves the sign button enabled.
        assertTrue(sign.isEnabled());
        assertEquals(5, credit(first.getMemberId()));

        // A second member has not signed in today, so the Mine tab's own sign icon can be tried.
        User second = login("13944440002", "abc123");
        ctl.pause().resume();
        PartyMineFragment mine = openMine(main);
        // While the Mine tab is selected, the home title bar's sign button is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.ll_left_title).getVisibility());
        TextView points = mine.getView().findViewById(R.id.tv_mine_points);
        waitFor("the account", () -> "0积分".equals(points.getText().toString()));
        View mineSign = mine.getView().findViewById(R.id.iv_sign);
        mineSign.performClick();
        signedDialog();
        // The balance on the tab goes from 0积分 to 5积分 only after the dialog, so it is polled.
        waitFor("the new balance", () -> "5积分".equals(points.getText().toString()));
        mineSign.performClick();
        waitToast("今日已签到");
        assertTrue(mineSign.isEnabled());
        assertEquals(5, credit(second.getMemberId()));
    }

    @Test
    public void pointsBalanceAndHistory() throws Exception {
        register("13944440003", "abc123", "郑二");
        ActivityController<MainActivity> ctl = mainCtl();
        PartyMineFragment mine = openMine(ctl.get());
        mine.getView().findViewById(R.id.rl_to_view).performClick();
        // While logged out, the points row opens LoginActivity, and the test only checks that it
        // was started.
        next(ctl.get(), LoginActivity.class);

        User user = login("13944440003", "abc123");
        // Signing in directly on the backend gives this member exactly one history row worth 5.
        sign(user);
        ctl.pause().resume();
        mine.getView().findViewById(R.id.rl_to_view).performClick();
        PointsRecordActivity record = next(ctl.get(), PointsRecordActivity.class);
        assertEquals("积分明细", text(record, R.id.tv_title));
        waitFor("the balance", () -> "5".equals(text(record, R.id.tv_all_points)));
        RecyclerView rows = record.findViewById(R.id.recyclerview);
        waitFor("the history", () -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("每日签到", text(row, R.id.tv_event));
        TextView value = row.findViewById(R.id.tv_point_value);
        assertEquals("+5", value.getText().toString());
        // A gain is drawn in #4DB94F, compared after parsing the colour.
        assertEquals(Color.parseColor("#4DB94F"), value.getCurrentTextColor());
        // The date is checked by its yyyy-MM-dd HH:mm:ss shape only, because the time depends on
        // when the test runs.
        assertTrue(text(row, R.id.tv_date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        screenshot(decor(record), "points_record");

        // A member with no points history sees the empty state.
        login("13944440004", "abc123");
        PointsRecordActivity empty = launch(PointsRecordActivity.class);
        waitFor("the empty state", () -> text(decor(empty), "暂无数据") != null);

        // An expired session sends the points screen to the login screen.
        call("api/usercenter/member/app/del/" + user().getMemberId(), "");
        // The member was deleted on the backend, so the screen's first load must finish it, show
        // the expiry toast, drop the user and open LoginActivity.
        PointsRecordActivity expired = launch(PointsRecordActivity.class);
        waitFor("the re-login", expired::isFinishing);
        assertEquals("登录失效，请重新登录", toast());
        assertNull(user());
        assertNotNull(next(expired, LoginActivity.class));
    }
}
