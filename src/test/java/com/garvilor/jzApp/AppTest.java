package com.garvilor.jzApp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import backend.BackendServer;

import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.api.RetrofitFactory;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.config.Config;
import com.garvilor.jzApp.ui.activity.LoginActivity;
import com.garvilor.jzApp.ui.bean.User;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
            shadowOf(Looper.getMainLooper()).idle();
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

    /**
     * Registers a volunteer with the stand-in, as RegisterActivity's request does, and logs in
     * through LoginActivity (J1). Returns the user the app keeps.
     */
    protected static User login(String phone, String pwd) throws Exception {
        JSONObject body = new JSONObject().fluentPut("phoneNumber", phone).fluentPut("password", pwd)
                .fluentPut("groupId", "7").fluentPut("type", "1")
                .fluentPut("volunteerExt", new JSONObject().fluentPut("fullName", "测试" + phone.substring(7)));
        new OkHttpClient().newCall(new Request.Builder().url(RetrofitFactory.BASE_URL + "api/usercenter/member/app/regist")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString())).build()).execute().close();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_phone_login)).setText(phone);
        ((EditText) activity.findViewById(R.id.ed_pwd_login)).setText(pwd);
        activity.findViewById(R.id.iv_login).performClick();
        waitFor("the login", activity::isFinishing);
        return MyApplication.getInstance().getUser_2();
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
