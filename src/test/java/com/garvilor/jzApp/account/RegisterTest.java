/*
 * Drives the registration screens through their real views under Robolectric, using AccountBase
 * helpers to reach the backend, read the issued SMS codes and fetch the logged-in User. The first
 * test goes from the Mine tab through the login screen to the volunteer form. It fills each field
 * through its own picker, requests a code, registers and checks the stored profile. The second
 * test feeds the form one bad value at a time and checks each refusal, then the privacy flag, a
 * mismatched confirmation, an already-registered phone and a wrong code. It confirms that no
 * account or login results. The third test repeats these checks on RegisterNormalActivity,
 * launched directly, and checks that its profile hides the station and team rows.
 */
package com.garvilor.jzApp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.AppShareActivity;
import com.garvilor.jzApp.ui.activity.LoginActivity;
import com.garvilor.jzApp.ui.activity.MainActivity;
import com.garvilor.jzApp.ui.activity.PersonInfoActivity;
import com.garvilor.jzApp.ui.activity.RegisterActivity;
import com.garvilor.jzApp.ui.activity.RegisterNormalActivity;
import com.garvilor.jzApp.ui.activity.SelectUnitActivity;
import com.garvilor.jzApp.ui.bean.User;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** J2 register as a volunteer (and the unreachable RegisterNormalActivity). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterTest extends AccountBase {

    /** Turns a wheel as a finger would, so that its listener hears of it. */
    private static void scroll(NumberPicker wheel, int value) {
        // The private method is reached by reflection, and the true argument is its notify flag;
        // the plain setValue would move the wheel silently.
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal", ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    /**
     * Asks the backend's phone check (type=1) and returns the reply's data field; the tests expect
     * Boolean false for a number with no account.
     */
    private static Object registered(String phone) throws Exception {
        return call("api/usercenter/member/app/check/phone?type=1&phone=" + phone, null).get("data");
    }

    @Test
    public void registerAVolunteerFromTheLoginScreen() throws Exception {
        MainActivity main = main();
        openMine(main).getView().findViewById(R.id.ll_user).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        press(login, R.id.tv_register_login);
        RegisterActivity reg = next(login, RegisterActivity.class);
        type(reg, R.id.et_name, "王小明");
        type(reg, R.id.et_phone, "13911110001");
        press(reg, R.id.et_birthday);
        // The birthday field opens a dialog whose three wheels come back in layout order as year,
        // month and day, so month 5 shows as 05 in the field.
        Dialog picker = dialog();
        List<NumberPicker> ymd = views(decor(picker), NumberPicker.class);
        scroll(ymd.get(0), 1990);
        scroll(ymd.get(1), 5);
        scroll(ymd.get(2), 20);
        click(decor(picker), "确定");
        assertEquals("1990-05-20", text(reg, R.id.et_birthday));

        press(reg, R.id.et_home);
        SelectUnitActivity towns = next(reg, SelectUnitActivity.class);
        // The town list loads asynchronously, so the row is awaited before the click; choosing a
        // town closes the picker screen and the field shows county plus town.
        waitFor("the towns", () -> text(towns.findViewById(R.id.rv_unit_list), "梅山镇") != null);
        click(towns.findViewById(R.id.rv_unit_list), "梅山镇");
        assertTrue(towns.isFinishing());
        assertEquals("金寨县梅山镇", text(reg, R.id.et_home));

        press(reg, R.id.et_group);
        // Station choices are fetched for the chosen town; the type check keeps the earlier
        // date-picker dialog, which dialog() may still return, from passing the wait.
        waitFor("the stations", () -> dialog() instanceof AlertDialog && dialog().isShowing());
        AlertDialog stations = (AlertDialog) dialog();
        assertEquals(3, stations.getListView().getCount());
        // Position 1 is the second of the three stations; no row view is needed to fire the click.
        stations.getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("红石村实践站", text(reg, R.id.et_group));

        press(reg, R.id.et_team);
        // Picks the first and third teams; the field joins their names with a bare comma, and the
        // User keeps that same string.
        pickInList(0, 2);
        assertEquals("党员先锋志愿服务队,巾帼志愿服务队", text(reg, R.id.et_team));
        type(reg, R.id.et_danwei, "梅山镇中心小学");
        press(reg, R.id.et_speciality);
        pickInList(1);
        assertEquals("医疗救护", text(reg, R.id.et_speciality));

        // Requesting a code starts a countdown that replaces the button's label until it runs out.
        press(reg, R.id.btn_getCode);
        waitToast("验证码已发送");
        assertTrue(text(reg, R.id.btn_getCode).endsWith("s后重新获取"));
        type(reg, R.id.et_code, smsCode("13911110001"));
        type(reg, R.id.et_pwd, "abc123");
        type(reg, R.id.et_confirm_pwd, "abc123");
        screenshot(decor(reg), "register");
        // A successful register also logs in and closes both the register and login screens.
        press(reg, R.id.tv_register);
        waitFor("register and login", reg::isFinishing);
        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());

        User user = user();
        assertEquals("13911110001", user.getUsername());
        assertEquals("王小明", user.getFullName());
        // A volunteer comes back in group 7, while the normal member in the last test gets group
        // 2.
        assertEquals(Integer.valueOf(7), user.getGroupId());
        assertEquals("红石村实践站", user.getDeptName());
        assertEquals("党员先锋志愿服务队,巾帼志愿服务队", user.getTeamNames());
        assertEquals("医疗救护", user.getSpecialityuser());
    }

    @Test
    public void registerChecksRegisteredPhoneAndWrongCode() throws Exception {
        // Pre-registers this number so that asking it for a code later takes the
        // already-registered path.
        register("13911110002", "abc123", "已注册");
        RegisterActivity reg = launch(RegisterActivity.class);
        press(reg, R.id.et_group);
        assertEquals("请先选择乡镇", toast());
        // A row with an empty first entry presses register and expects that toast; the other rows
        // type into the field whose resource id they hold as a decimal string. For example,
        // 1391111000 has only ten digits and is still refused as a bad phone, ab12 is too short,
        // and abcdefgh has only letters.
        String[][] steps = {
                {"", "请输入姓名"}, {"" + R.id.et_name, "赵六"}, {"", "手机号格式不正确"}, {"" + R.id.et_phone, "1391111000"},
                {"", "手机号格式不正确"}, {"" + R.id.et_phone, "13911110003"}, {"", "请选择所在乡镇"},
                {"" + R.id.et_home, "金寨县麻埠镇"}, {"", "请选择志愿站点"}, {"" + R.id.et_group, "响洪甸村实践站"},
                {"", "请选择所属队伍"}, {"" + R.id.et_team, "青年志愿服务队"}, {"", "请输入验证码"}, {"" + R.id.et_code, "123456"},
                {"", "请输入密码"}, {"" + R.id.et_pwd, "ab12"}, {"", "密码长度应为6-32位"}, {"" + R.id.et_pwd, "abcdefgh"},
                {"", "密码至少包含数字、字母、字符中的两种"}, {"" + R.id.et_pwd, "abc123"}, {"", "请确认密码"},
                {"" + R.id.et_confirm_pwd, "abc124"}};
        steps(reg, R.id.tv_register, Integer::parseInt, steps);
        press(reg, R.id.tv_ysxy);
        starts(next(reg), AppShareActivity.class);
        // The agreement flag starts on: one press clears it and register is refused, and a second
        // press sets it again.
        press(reg, R.id.iv_flag);
        press(reg, R.id.tv_register);
        assertEquals("请先阅读用《户隐私协议》并点击同意", toast());
        press(reg, R.id.iv_flag);
        press(reg, R.id.tv_register);
        // The mismatch shows as the confirm field's error, not as a toast.
        assertEquals("两次密码不一致", ((EditText) reg.findViewById(R.id.et_confirm_pwd)).getError().toString());
        type(reg, R.id.et_confirm_pwd, "abc123");
        press(reg, R.id.tv_register);
        // A form with no requested code is refused before any request, so the number stays
        // unregistered.
        assertEquals("请获取验证码", toast());
        assertEquals(false, registered("13911110003"));

        type(reg, R.id.et_phone, "13911110002");
        press(reg, R.id.btn_getCode);
        waitToast("该手机号已注册");
        // After the refusal the button keeps its default label, with no countdown started.
        assertEquals("获取验证码", text(reg, R.id.btn_getCode));

        type(reg, R.id.et_phone, "13911110003");
        press(reg, R.id.btn_getCode);
        waitToast("验证码已发送");
        String code = smsCode("13911110003");
        // Types a code that surely differs from the issued one.
        type(reg, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        press(reg, R.id.tv_register);
        waitToast("验证码错误");
        assertFalse(reg.isFinishing());
        assertEquals(false, registered("13911110003"));

        // None of the failed attempts left a logged-in user.
        assertNull(user());
    }

    @Test
    public void registerNormalMemberWhenStarted() throws Exception {
        // Pre-registers the number used for the code refusal below.
        register("13911110004", "abc123", "已注册");
        RegisterNormalActivity reg = launch(RegisterNormalActivity.class);
        press(reg, R.id.tv_register);
        assertEquals("请输入姓名", toast());
        type(reg, R.id.et_name, "钱七");
        type(reg, R.id.et_phone, "139111");
        press(reg, R.id.tv_register);
        assertEquals("手机号格式不正确", toast());
        type(reg, R.id.et_phone, "13911110004");
        press(reg, R.id.btn_getCode);
        waitToast("改手机号已注册");
        type(reg, R.id.et_phone, "13911110005");
        press(reg, R.id.tv_register);
        assertEquals("请输入验证码", toast());
        press(reg, R.id.btn_getCode);
        waitToast("验证码已发送");
        type(reg, R.id.et_code, smsCode("13911110005"));
        press(reg, R.id.tv_register);
        assertEquals("请输入密码", toast());
        type(reg, R.id.et_pwd, "abc123");
        type(reg, R.id.et_confirm_pwd, "abc12");
        press(reg, R.id.tv_register);
        assertEquals("两次输入密码不一致", toast());
        type(reg, R.id.et_confirm_pwd, "abc123");
        // A wrong code is refused and the loading dialog goes, so the right one can be typed.
        String code = smsCode("13911110005");
        type(reg, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        press(reg, R.id.tv_register);
        waitToast("验证码错误");
        waitFor("the dialog gone", () -> !dialog().isShowing());
        type(reg, R.id.et_code, code);
        press(reg, R.id.tv_register);
        waitFor("register and login", reg::isFinishing);
        assertEquals("登录成功", toast());
        User user = user();
        assertEquals("13911110005", user.getUsername());
        assertEquals("钱七", user.getAlias());
        // The alias, not the full name, carries the typed name for a normal member.
        assertEquals(Integer.valueOf(2), user.getGroupId());
        // A normal member has no station or teams to edit.
        PersonInfoActivity info = launch(PersonInfoActivity.class);
        // The profile loads asynchronously; the row checks wait for the nickname to show.
        waitFor("the profile", () -> "钱七".equals(text(info, R.id.tv_nickname)));
        assertEquals(View.GONE, info.findViewById(R.id.rl_station).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.rl_team).getVisibility());
    }
}
