package com.garvilor.jzApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.api.RetrofitFactory;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.config.Config;
import com.garvilor.jzApp.ui.activity.LoginActivity;
import com.garvilor.jzApp.ui.activity.MainActivity;
import com.garvilor.jzApp.ui.bean.User;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: the backend stand-in runs on a free loopback port for each test class,
 * and the JVM's proxy points every request of the app (OkHttp, Glide) at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // HTTPS too (the X5 SDK reports to Tencent over HTTPS): the stand-in refuses the tunnel, so nothing leaves.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.port()));
    }

    /** Tests start behind the splash, which sets the app-alive flag. */
    @Before
    public void behindSplash() {
        Config.APP_LIVE_FLAG = 0;
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most 15 seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Registers a volunteer with the stand-in as RegisterActivity's request does, without logging in. */
    protected static void register(String phone, String pwd, String name) throws Exception {
        call("api/usercenter/member/app/regist", new JSONObject().fluentPut("phoneNumber", phone).fluentPut("password", pwd)
                .fluentPut("groupId", "7").fluentPut("type", "1").fluentPut("volunteerExt", new JSONObject().fluentPut("fullName", name)));
    }

    /** Registers a volunteer (register) and logs in through LoginActivity (J1). Returns the user the app keeps. */
    protected static User login(String phone, String pwd) throws Exception {
        register(phone, pwd, "测试" + phone.substring(7));
        LoginActivity activity = launch(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.ed_phone_login)).setText(phone);
        ((EditText) activity.findViewById(R.id.ed_pwd_login)).setText(pwd);
        activity.findViewById(R.id.iv_login).performClick();
        waitFor("the login", activity::isFinishing);
        return user();
    }

    /** The user the app keeps, or null. */
    protected static User user() {
        return MyApplication.getInstance().getLoginUser();
    }

    /** Sends a request to the stand-in as another client would: body (JSON text or object) POSTed, null GETs. */
    protected static JSONObject call(String path, Object body) throws Exception {
        Request.Builder b = new Request.Builder().url(RetrofitFactory.BASE_URL + path);
        if (body != null) b.post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return JSON.parseObject(r.body().string());
        }
    }

    /** The member's info as the stand-in keeps it (A7). */
    protected static JSONObject member(String memberId) throws Exception {
        return call("api/usercenter/member/app/info/" + memberId, null).getJSONObject("data");
    }

    /** The member's points as the stand-in keeps them (A7). */
    protected static int credit(String memberId) throws Exception {
        return member(memberId).getIntValue("credit");
    }

    /** The screen cls, built and shown. */
    protected static <T extends Activity> T launch(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** The screen cls, built from the intent and shown. */
    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** MainActivity, started behind the splash. */
    protected static MainActivity main() {
        return launch(MainActivity.class);
    }

    /** Selects MainActivity's bottom tab i. */
    protected static void tab(MainActivity main, int i) {
        ((ViewGroup) main.findViewById(R.id.bottom_tab)).getChildAt(i).performClick();
        idle();
    }

    /** Taps the home function-grid entry with that title and returns the intent it started. */
    protected static Intent openGrid(MainActivity main, String title) {
        waitFor("the function grid", () -> {
            ViewPager p = main.findViewById(R.id.viewpager_function);
            return p != null && p.getAdapter() != null && p.getAdapter().getCount() > 0;
        });
        ViewPager pager = main.findViewById(R.id.viewpager_function);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            idle();
            if (text(pager, title) != null) {
                click(pager, title);
                return next(main);
            }
        }
        throw new AssertionError("no grid entry " + title);
    }

    /** The intent `from` started last, or null. */
    protected static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The screen `from` started last, which must be a `cls`, built and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        return start(cls, next(from));
    }

    /** The screen the intent starts, which must be a `cls`, built and shown. */
    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return launch(cls, starts(intent, cls));
    }

    /** The intent, which must start a `cls`. */
    protected static Intent starts(Intent intent, Class<?> cls) {
        assertNotNull("nothing was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Runs what the main looper has due. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets that much time pass on the main looper. */
    protected static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** The latest toast's text. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The latest dialog shown. */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The fragments of that type under fm, their children's too. */
    protected static <T extends Fragment> List<T> fragments(FragmentManager fm, Class<T> cls) {
        List<T> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) out.add(cls.cast(f));
            if (f.isAdded()) out.addAll(fragments(f.getChildFragmentManager(), cls));
        }
        return out;
    }

    /** The views under root of the given type, in drawing order. */
    protected static <T extends View> List<T> views(View root, Class<T> cls) {
        List<T> out = new ArrayList<>();
        if (cls.isInstance(root)) out.add(cls.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), cls));
        }
        return out;
    }

    /** The shown text view under root with exactly that text, or null. */
    protected static TextView text(View root, String text) {
        for (TextView t : views(root, TextView.class)) if (t.isShown() && text.equals(t.getText().toString())) return t;
        return null;
    }

    /** The text of the TextView id under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(decor(a), id);
    }

    /** The window's root view. */
    protected static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    protected static View decor(Dialog d) {
        return d.getWindow().getDecorView();
    }

    /** A tap, which something must hear; the looper runs after it, as ButterKnife's click debouncing needs between taps. */
    protected static void click(View v) {
        assertTrue(v.performClick());
        idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Clicks the shown text as a user would: on the nearest ancestor that listens for clicks. */
    protected static void click(View root, String text) {
        View v = text(root, text);
        assertNotNull("no \"" + text + "\" shown", v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /** Whether the share stand-in logged that share ("<platform>：<title or url>"). */
    protected static boolean shared(String what) {
        return ShadowLog.getLogsForTag("UMShare").stream().anyMatch(l -> l.msg.equals(what));
    }

    /** Saves what the view draws as target/screens/NAME.png (needs @GraphicsMode(NATIVE)). */
    protected static void screenshot(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
