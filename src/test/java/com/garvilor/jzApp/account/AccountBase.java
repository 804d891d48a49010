package com.garvilor.jzApp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.smssdk.SMSSDK;

import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.AppTest;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.api.RetrofitFactory;
import com.garvilor.jzApp.ui.activity.MainActivity;
import com.garvilor.jzApp.ui.fragments.PartyMineFragment;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Helpers for the account tests: the Mine tab, following started screens, typing, SMS codes. */
abstract class AccountBase extends AppTest {

    @Before
    public void freshSms() {
        // Handlers of screens that earlier tests left undestroyed must not hear this test's codes.
        SMSSDK.unregisterAllEventHandler();
    }

    /** MainActivity with its 我的 tab selected, and that tab's fragment. */
    static PartyMineFragment openMine(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bottom_tab)).getChildAt(4).performClick();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PartyMineFragment) return (PartyMineFragment) f;
        }
        throw new AssertionError("no Mine tab");
    }

    static ActivityController<MainActivity> main() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Registers a volunteer with the stand-in as RegisterActivity's request does, without logging in. */
    static void register(String phone, String pwd, String name) throws Exception {
        call("api/usercenter/member/app/regist", new JSONObject().fluentPut("phoneNumber", phone).fluentPut("password", pwd)
                .fluentPut("groupId", "7").fluentPut("type", "1").fluentPut("volunteerExt", new JSONObject().fluentPut("fullName", name)).toJSONString());
    }

    /** The screen `from` started, which must be `cls`, built and shown. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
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

    /** The view under root (a View or ViewGroup) that shows exactly this text, clickable or not. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Clicks the row of the given text in the view tree (its clickable ancestor if need be). */
    static void clickText(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** A showing dialog that shows this text, or null. */
    static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && withText(d.getWindow().getDecorView(), text) != null) return d;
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

    /** Sends a request to the stand-in as another client would (not through the app). */
    static String call(String path, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(RetrofitFactory.BASE_URL + path);
        if (json != null) b.post(RequestBody.create(MediaType.parse("application/json"), json));
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return r.body().string();
        }
    }
}
