/*
 * Tests login, the Mine tab's account header and session expiry against the backend server,
 * driving real activities with Robolectric. Each test that needs an account registers or logs in
 * its own phone number, so the accounts of different tests do not collide. The state of the
 * account is read back through user() and the shared preferences, and call() reaches the backend
 * directly to place orders or delete members behind the app's back.
 * failedMachineCodeUpdateUndoesTheLogin stops the shared server field partway through and restarts
 * it in its finally block.
 */
package com.garvilor.jzApp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.config.Config;
import com.garvilor.jzApp.ui.activity.LoginActivity;
import com.garvilor.jzApp.ui.activity.MainActivity;
import com.garvilor.jzApp.ui.bean.User;
import com.garvilor.jzApp.ui.fragments.PartyMineFragment;
import com.garvilor.jzApp.widget.LoadingDialog;

import backend.BackendServer;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J1 log in, J5 the Mine tab's account summary, J56 an expired session. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest extends AccountBase {

    @Test
    public void loginFromMineTabShowsTheAccount() throws Exception {
        register("13900000001", "abc123", "张三");
        ActivityController<MainActivity> ctl = mainCtl();
        PartyMineFragment mine = openMine(ctl.get());
        View root = mine.getView();
        assertEquals("点击登录", text(mine.getView(), R.id.tv_user_name));
        assertEquals("登录后您可享受更多特权", text(mine.getView(), R.id.tv_leave_points));
        assertEquals("", text(mine.getView(), R.id.tv_mine_points));
        // Read by reflection. Pull-to-refresh is off while logged out and must be on once the
        // account loads, as checked again after the resume below.
        assertFalse((boolean) ReflectionHelpers.getField(root.findViewById(R.id.refresh_layout), "mEnableRefresh"));
        assertEquals(View.GONE, root.findViewById(R.id.iv_sign).getVisibility());

        // A tap on the header while logged out must lead to LoginActivity on top of MainActivity.
        root.findViewById(R.id.ll_user).performClick();
        LoginActivity login = next(ctl.get(), LoginActivity.class);
        type(login, R.id.ed_phone_login, "13900000001");
        loginWith(login, "abc123");
        // The login finishes its activity only after the reply arrives, so the test waits on
        // isFinishing instead of a single idle, and the network call has time to complete.
        waitFor("the login", login::isFinishing);
        assertEquals("登录成功", toast());
        User user = user();
        assertEquals("13900000001", user.getUsername());

        // Two unredeemed orders for the 待兑换 badge.
        String order = "{\"userId\":\"" + user.getMemberId() + "\",\"productIds\":[{\"productId\":1,\"count\":1}]}";
        // Each call places one order for product 1 for this member, so two calls give the badge
        // count of 2 asserted below.
        call("api/mmall/order/addOrderFromCart", order);
        call("api/mmall/order/addOrderFromCart", order);
        // The orders were placed on the backend, not through the screen, so pause and resume are
        // needed for the tab to show them.
        ctl.pause().resume();
        waitFor("the order badge", () -> root.findViewById(R.id.tv_to_covert_num).getVisibility() == View.VISIBLE);
        assertEquals("2", text(mine.getView(), R.id.tv_to_covert_num));
        assertEquals(View.GONE, root.findViewById(R.id.tv_to_get_num).getVisibility());
        assertEquals("张三", text(mine.getView(), R.id.tv_user_name));
        assertEquals("0积分", text(mine.getView(), R.id.tv_mine_points));
        assertEquals(View.VISIBLE, root.findViewById(R.id.icon).getVisibility());
        // getCreatedFromResId pins the exact mipmap, so the check confirms it is icon_vip2 and not
        // merely that some icon is visible.
        assertEquals(R.mipmap.icon_vip2, shadowOf(((ImageView) root.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_activity_notice).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tv_to_register).getVisibility());
        assertTrue((boolean) ReflectionHelpers.getField(root.findViewById(R.id.refresh_layout), "mEnableRefresh"));
        waitFor("the avatar", () -> ((ImageView) root.findViewById(R.id.iv_head)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        screenshot(decor(ctl.get()), "mine_logged_in");

        // The next login form is filled with the saved phone and password.
        LoginActivity again = launch(LoginActivity.class);
        // This LoginActivity is launched fresh, so these values can only come from what the
        // earlier successful login saved.
        assertEquals("13900000001", text(again, R.id.ed_phone_login));
        assertEquals("abc123", text(again, R.id.ed_pwd_login));
    }

    @Test
    public void loginChecksAndWrongPassword() throws Exception {
        register("13900000002", "abc123", "李四");
        LoginActivity login = launch(LoginActivity.class);
        // Ten digits, one fewer than the eleven in the registered phone, fail the format check
        // before any request is made.
        type(login, R.id.ed_phone_login, "1390000000");
        loginWith(login, "abc123");
        assertEquals("手机号码格式不正确", toast());
        type(login, R.id.ed_phone_login, "13900000002");
        loginWith(login, "");
        assertEquals("请输入密码", toast());
        // After 300 ms and another looper run, the last toast must still be the same text, which
        // shows an empty password starts no request whose reply could show a later toast.
        Thread.sleep(300);
        idle();
        assertEquals("请输入密码", toast());

        // The password is off by one character, so it passes the local checks and is refused by
        // the server. The activity stays open and no user is kept.
        loginWith(login, "abc124");
        waitToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        assertNull(user());
    }

    @Test
    public void errorReplyWithoutSuccessFieldShowsItsMessage() {
        // A one-slot array lets the anonymous callback store a result the test can read, because
        // an inner class can capture only effectively final locals.
        String[] failure = new String[1];
        // onNext is given the reply directly, with no network call. The reply has a code and a
        // message but no success field, and it must reach onFailure with that message and also
        // show it as a toast.
        new SubscriberCallBack() {
            @Override
            protected void onSuccess(String info) {
                failure[0] = "success";
            }

            @Override
            protected void onFailure(int code, String msg) {
                failure[0] = msg;
            }
        }.onNext("{\"code\":20000,\"message\":\"用户名或密码错误\"}");
        assertEquals("用户名或密码错误", failure[0]);
        assertEquals("用户名或密码错误", toast());
    }

    @Test
    public void failedMachineCodeUpdateUndoesTheLogin() throws Exception {
        register("13900000003", "abc123", "王五");
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.ed_phone_login, "13900000003");
        type(login, R.id.ed_pwd_login, "abc123");
        // The network goes away once the login has been answered (its phone is being saved), so
        // the machine-code update that follows fails.
        SharedPreferences sp = login.getSharedPreferences("jzApp", Context.MODE_PRIVATE);
        SharedPreferences.OnSharedPreferenceChangeListener cutOff = (prefs, key) -> {
            if (Config.LOGIN_PHONE.equals(key)) server.stop();
        };
        sp.registerOnSharedPreferenceChangeListener(cutOff);
        try {
            press(login, R.id.iv_login);
            // The undo is checked as three conditions polled together: the phone is still saved,
            // no user is kept, and the latest dialog is no longer showing.
            waitFor("the undone login", () -> "13900000003".equals(sp.getString(Config.LOGIN_PHONE, ""))
                    && user() == null && !dialog().isShowing());
            // Either of the two network error texts is accepted, so the test does not depend on
            // which failure the stopped server produces.
            assertTrue(ShadowToast.showedToast("服务器连接不上，请检查网络") || ShadowToast.showedToast("网络异常"));
            assertFalse(login.isFinishing());
        } finally {
            sp.unregisterOnSharedPreferenceChangeListener(cutOff);
            // The finally block restarts the backend and points http.proxyPort at its port even
            // when an assertion failed, so the tests that follow still reach a server.
            server = BackendServer.start(0);
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
    }

    @Test
    public void expiredSessionClearsTheUser() throws Exception {
        User user = login("13900000004", "abc123");
        // The account goes away behind the app's back (deleted elsewhere).
        call("api/usercenter/member/app/del/" + user.getMemberId(), "");
        // main() runs after the deletion, so the Mine tab's first load already meets the ended
        // session.
        MainActivity main = main();
        loggedOut(main, openMine(main));

        // The same when the session ends while the tab shows: the sign icon finds it.
        user = login("13900000104", "abc123");
        main = main();
        PartyMineFragment mine = openMine(main);
        // The test waits for this member's name and for loading to end before deleting the member.
        // That way the tap on the sign icon, not the first load, is what meets the ended session.
        waitFor("the member's header", () -> "测试0104".equals(text(mine.getView(), R.id.tv_user_name)) && !loading());
        call("api/usercenter/member/app/del/" + user.getMemberId(), "");
        mine.getView().findViewById(R.id.iv_sign).performClick();
        loggedOut(main, mine);
    }

    /** Told the session ended: no loading dialog left, the header logged out, and 点击登录 opens the login. */
    static void loggedOut(MainActivity main, PartyMineFragment mine) {
        // Both conditions are polled together because the user is cleared and the header is
        // redrawn at separate moments.
        waitFor("the logged-out header", () -> user() == null && "点击登录".equals(text(mine.getView(), R.id.tv_user_name)));
        assertEquals("登录失效，请重新登录", toast());
        // The dialog shown for the failed request must have been dismissed, not left on screen
        // after the session ended.
        assertFalse(loading());
        mine.getView().findViewById(R.id.ll_user).performClick();
        starts(next(main), LoginActivity.class);
    }

    /**
     * ShadowDialog's list of shown dialogs can still hold dismissed ones, so isShowing is checked
     * for each LoadingDialog found.
     */
    static boolean loading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof LoadingDialog && d.isShowing()) return true;
        }
        return false;
    }
}
