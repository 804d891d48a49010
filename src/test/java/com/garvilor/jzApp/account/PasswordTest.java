/*
 * Walks the reset-by-code form and the change-password form end to end, checking each validation
 * toast in order. Each flow then proves the result by logging in with the old password and then
 * the new one. Sent codes are read back from the SMSSDK log tag through smsCode. idle advances the
 * looper clock to run out the resend countdown and the code's lifetime. The steps helper plays
 * each form's table of field entries and submit taps, and a lambda maps the table's short keys to
 * view ids.
 */
package com.garvilor.jzApp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.CodeVerlidateActivity;
import com.garvilor.jzApp.ui.activity.LoginActivity;
import com.garvilor.jzApp.ui.activity.MainActivity;
import com.garvilor.jzApp.ui.activity.ResetPwdActivity;
import com.garvilor.jzApp.ui.activity.UpdatePwdActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** J3 reset a forgotten password by SMS code, J4 change the password. */
public class PasswordTest extends AccountBase {

    @Test
    public void resetForgottenPasswordBySmsCode() throws Exception {
        register("13922220001", "abc123", "孙八");
        LoginActivity login = launch(LoginActivity.class);
        press(login, R.id.tv_forgotpwd_login);
        CodeVerlidateActivity verify = next(login, CodeVerlidateActivity.class);
        // Seven digits fail the phone format check before any request is made.
        type(verify, R.id.ed_phone_zhuce1, "1392222");
        press(verify, R.id.btn_getCode_zhuce1);
        assertEquals("手机号格式不正确", toast());
        // A number that was never registered is refused by the server, so the test waits for the
        // reply's toast.
        type(verify, R.id.ed_phone_zhuce1, "13922229999");
        press(verify, R.id.btn_getCode_zhuce1);
        waitToast("该手机号未注册");
        // The checks on submit run in order. An empty phone is reported first; once a phone is
        // typed, the missing code is reported next.
        type(verify, R.id.ed_phone_zhuce1, "");
        press(verify, R.id.submit_zhuce1);
        assertEquals("请输入手机号码", toast());
        type(verify, R.id.ed_phone_zhuce1, "13922220001");
        press(verify, R.id.submit_zhuce1);
        assertEquals("请输入验证码", toast());
        press(verify, R.id.btn_getCode_zhuce1);
        waitToast("验证码已发送");
        // The button counts down for a minute and takes no taps meanwhile; a code older than
        // five minutes no longer works.
        assertTrue(text(verify, R.id.btn_getCode_zhuce1).endsWith("s后重新获取"));
        type(verify, R.id.ed_pwd_zhuce1, smsCode("13922220001"));
        // The SMSSDK log lines are counted before a second tap. An unchanged count afterwards
        // shows the button ignored the tap during its countdown.
        int sent = ShadowLog.getLogsForTag("SMSSDK").size();
        press(verify, R.id.btn_getCode_zhuce1);
        assertEquals(sent, ShadowLog.getLogsForTag("SMSSDK").size());
        // 61 s of looper time passes the one-minute countdown by one second, so the button label
        // is back to its idle text.
        idle(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(verify, R.id.btn_getCode_zhuce1));
        // Five more minutes, 6 min 1 s in total since sending, make the code too old to accept.
        idle(Duration.ofMinutes(5));
        press(verify, R.id.submit_zhuce1);
        assertEquals("验证码已失效，请重新获取", toast());
        press(verify, R.id.btn_getCode_zhuce1);
        waitToast("验证码已发送");
        String code = smsCode("13922220001");
        // Picks a six-digit code that cannot match the real one: 000001 if the real code is
        // 000000, and 000000 otherwise.
        type(verify, R.id.ed_pwd_zhuce1, code.equals("000000") ? "000001" : "000000");
        press(verify, R.id.submit_zhuce1);
        assertEquals("验证码错误", toast());
        assertFalse(verify.isFinishing());
        type(verify, R.id.ed_pwd_zhuce1, code);
        press(verify, R.id.submit_zhuce1);
        assertEquals("验证成功", toast());
        assertTrue(verify.isFinishing());

        ResetPwdActivity reset = next(verify, ResetPwdActivity.class);
        // "" taps submit and expects the toast, "1" types into the new-password field and "2" into
        // the confirm field. For example, {"1","ab1"} followed by {"",…} shows that three
        // characters fall below the 6-character minimum.
        String[][] steps = {{"", "请输入新密码"}, {"1", "ab1"}, {"", "密码长度应为6-32位"}, {"1", "xyz789"}, {"", "请确认密码"},
                {"2", "xyz788"}, {"", "两次密码不一致"}};
        steps(reset, R.id.submit_forgot2, k -> k.equals("1") ? R.id.ed_pwd1_forgot2 : R.id.ed_pwd2_forgot2, steps);
        // With the confirm field fixed, the submit goes to the server. This press is kept out of
        // steps because steps expects an immediate toast.
        type(reset, R.id.ed_pwd2_forgot2, "xyz789");
        press(reset, R.id.submit_forgot2);
        waitFor("the reset", reset::isFinishing);
        assertEquals("密码重置成功", toast());

        // The login form now holds the new password; the old one no longer works.
        LoginActivity next = launch(LoginActivity.class);
        assertEquals("13922220001", text(next, R.id.ed_phone_login));
        assertEquals("xyz789", text(next, R.id.ed_pwd_login));
        // The old password fails first and then the new one logs in, which proves the server
        // stored the reset.
        loginWith(next, "abc123");
        waitToast("用户名或密码错误");
        loginWith(next, "xyz789");
        waitFor("the login", next::isFinishing);
        assertNotNull(user());
    }

    @Test
    public void changePasswordFromMineThenLogInAgain() throws Exception {
        register("13922220002", "abc123", "周九");
        ActivityController<MainActivity> ctl = mainCtl();
        // Tapping change-password while logged out leads to LoginActivity instead of the update
        // form.
        openMine(ctl.get()).getView().findViewById(R.id.ll_et_pwd).performClick();
        LoginActivity gate = next(ctl.get(), LoginActivity.class);
        type(gate, R.id.ed_phone_login, "13922220002");
        loginWith(gate, "abc123");
        waitFor("the login", gate::isFinishing);
        // Pause and resume let the tab take in the login before the second tap opens
        // UpdatePwdActivity.
        ctl.pause().resume();
        openMine(ctl.get()).getView().findViewById(R.id.ll_et_pwd).performClick();
        UpdatePwdActivity update = next(ctl.get(), UpdatePwdActivity.class);

        // o, n and c stand for the old, new and confirm fields. In order, the rows check an empty
        // old password, an empty new one, a short one, a new one equal to the old, letters only,
        // an empty confirm field and a mismatch.
        String[][] steps = {{"", "请输入旧密码"}, {"o", "abc123"}, {"", "请输入新密码"}, {"n", "ab1"}, {"", "密码长度应为6-32位"},
                {"n", "abc123"}, {"", "新密码不能与旧密码相同"}, {"n", "abcdefg"}, {"", "密码至少包含数字、字母、字符中的两种"},
                {"n", "xyz789"}, {"", "请确认密码"}, {"c", "xyz788"}, {"", "两次密码不一致"}};
        steps(update, R.id.tv_confirm_modify, k -> k.equals("o") ? R.id.ed_pwd_phone : k.equals("n") ? R.id.ed_pwd_new1 : R.id.ed_pwd_new2, steps);
        // The mismatch is also set as the confirm field's error text, not only shown as a toast.
        assertEquals("两次密码不一致", ((EditText) update.findViewById(R.id.ed_pwd_new2)).getError().toString());
        type(update, R.id.ed_pwd_new2, "xyz789");
        // A wrong old password passes every local check and is refused by the server, and the user
        // is still kept afterwards.
        type(update, R.id.ed_pwd_phone, "abc999");
        press(update, R.id.tv_confirm_modify);
        waitToast("原密码错误");
        assertNotNull(user());

        type(update, R.id.ed_pwd_phone, "abc123");
        press(update, R.id.tv_confirm_modify);
        waitFor("the change", update::isFinishing);
        assertEquals("密码修改成功，请重新登录", toast());
        // A successful change logs the user out. The LoginActivity started from the update screen
        // is then used to log in again.
        assertNull(user());
        LoginActivity login = next(update, LoginActivity.class);
        loginWith(login, "abc123");
        waitToast("用户名或密码错误");
        loginWith(login, "xyz789");
        waitFor("the login", login::isFinishing);
        assertEquals("13922220002", user().getUsername());
    }
}
