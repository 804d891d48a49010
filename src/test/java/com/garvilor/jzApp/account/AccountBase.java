package com.garvilor.jzApp.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.garvilor.jzApp.AppTest;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.LoginActivity;
import com.garvilor.jzApp.ui.activity.MainActivity;
import com.garvilor.jzApp.ui.fragments.PartyMineFragment;

import java.util.List;
import java.util.function.ToIntFunction;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Helpers for the account tests: the Mine tab, typing, toasts, dialogs, SMS codes. */
abstract class AccountBase extends AppTest {

    @Before
    public void freshSms() {
        // Handlers of screens that earlier tests left undestroyed must not hear this test's codes.
        SMSSDK.unregisterAllEventHandler();
    }

    /** MainActivity with its 我的 tab selected, and that tab's fragment. */
    static PartyMineFragment openMine(MainActivity main) {
        tab(main, 4);
        return fragments(main.getSupportFragmentManager(), PartyMineFragment.class).get(0);
    }

    /** MainActivity's controller, for the tests that pause and resume it. */
    static ActivityController<MainActivity> mainCtl() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A tap on the view, heard or not (a form may ignore it); the looper runs after it. */
    static void press(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Types the password into the login form and taps 登录. */
    static void loginWith(LoginActivity login, String pwd) {
        type(login, R.id.ed_pwd_login, pwd);
        press(login, R.id.iv_login);
    }

    /** Plays a form's steps: {"", toast} taps submit and expects that toast; {field, text} types into the field named. */
    static void steps(Activity a, int submit, ToIntFunction<String> field, String[]... steps) {
        for (String[] step : steps) {
            if (step[0].isEmpty()) {
                press(a, submit);
                assertEquals(step[1], toast());
            } else {
                type(a, field.applyAsInt(step[0]), step[1]);
            }
        }
    }

    /** Waits for a toast with that text, then forgets the toasts shown so far. */
    static void waitToast(String text) {
        try {
            waitFor("toast " + text, () -> ShadowToast.showedToast(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", the last was " + toast());
        }
        ShadowToast.reset();
    }

    /** The last code the SMSSDK stand-in wrote to the log for this phone. */
    static String smsCode(String phone) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        for (int i = logs.size() - 1; i >= 0; i--) {
            String msg = logs.get(i).msg;
            if (msg.contains(phone)) return msg.substring(msg.lastIndexOf(' ') + 1);
        }
        throw new AssertionError("no SMS code for " + phone);
    }

    /** A showing dialog that shows this text, or null. */
    static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && text(decor(d), text) != null) return d;
        }
        return null;
    }

    /** Ticks these rows in the latest multi-select list dialog and confirms it. */
    static void pickInList(int... rows) {
        Dialog d = dialog();
        ListView lv = d.findViewById(R.id.lv_data);
        for (int row : rows) lv.performItemClick(null, row, row);
        d.findViewById(R.id.tv_sure).performClick();
        idle();
    }
}
