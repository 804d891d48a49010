package com.garvilor.jzApp.instashot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.AppTest;
import com.garvilor.jzApp.api.RetrofitFactory;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.MainActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Helpers for the snapshot and report screens: the home grid, started screens, place and media pickers. */
abstract class ShotTest extends AppTest {

    /** Opens the home channel's function grid entry with this title and returns the started intent. */
    static Intent openGrid(String title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the function grid", () -> {
            ViewPager p = main.findViewById(R.id.viewpager_function);
            return p != null && p.getAdapter() != null && p.getAdapter().getCount() > 0;
        });
        ViewPager pager = main.findViewById(R.id.viewpager_function);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (View v : views(pager)) {
                if (v instanceof TextView && title.equals(((TextView) v).getText().toString())) {
                    View row = v;
                    while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
                    row.performClick();
                    return shadowOf(main).getNextStartedActivity();
                }
            }
        }
        throw new AssertionError("no grid entry " + title);
    }

    static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** Builds the screen the activity started last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Builds the screen started for a result, lets it act, and hands its result back. */
    static <T extends Activity> T forResult(Activity from, Class<T> cls, java.util.function.Consumer<T> act) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        T child = Robolectric.buildActivity(cls, started.intent).setup().get();
        act.accept(child);
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        return child;
    }

    /** The device's location fix, as the AMap location stand-in reads it. */
    static void placeDevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.72);
        fix.setLongitude(115.87);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    /** Answers the picker that the activity opened with these files, as PictureSelector returns them. */
    static void pick(Activity from, String mime, String... names) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("no picker", started);
        assertEquals(PictureConfig.CHOOSE_REQUEST, started.requestCode);
        List<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                if (mime.startsWith("image")) {
                    Bitmap b = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
                    b.eraseColor(0xFF3399CC);
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                } else {
                    out.write(("video " + name).getBytes("UTF-8"));
                }
            }
            LocalMedia m = new LocalMedia();
            m.setPath(f.getAbsolutePath());
            m.setMimeType(mime);
            picked.add(m);
        }
        shadowOf(from).receiveResult(started.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    /** Asks the stand-in directly, the way the app's requests reach it (body null: GET). */
    static JSONObject call(String path, String body) throws Exception {
        Request.Builder rb = new Request.Builder().url(RetrofitFactory.BASE_URL + path);
        if (body != null) rb.post(RequestBody.create(MediaType.parse("application/json"), body));
        try (Response r = new OkHttpClient().newCall(rb.build()).execute()) {
            return JSON.parseObject(r.body().string());
        }
    }

    static JSONObject post(String path, String body) throws Exception {
        return call(path, body);
    }

    /** Lays the list out and returns its row views. */
    static List<View> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    /** The first shown view under root whose text is this. */
    static View withText(View root, String text) {
        for (View v : views(root)) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        }
        throw new AssertionError("no view showing " + text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tap; the looper runs after it, as ButterKnife's click debouncing needs between taps. */
    static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** A snapshot (dustbin 1, with a department) or report (2, with a category) saved for the member; returns its id. */
    static int seed(String memberId, int dustbin, String title) throws Exception {
        String body = dustbin == 1 ? "{title:'" + title + "',content:'内容" + title + "',address:'金寨县梅山镇',deptId:303,material:'[]'}"
                : "{title:'监督举报',content:'" + title + "',address:'金寨县梅山镇',typeId:2,material:'[]'}";
        post("api/activity/instaShot/addSaveOrUpdate?id=" + memberId + "&dustbin=" + dustbin, body);
        return post("api/activity/instaShot/selectInstaShot?my=true&page=1", "{mapId:" + memberId + ",dustbin:" + dustbin + "}")
                .getJSONObject("data").getJSONArray("items").getJSONObject(0).getIntValue("id");
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
