package com.garvilor.jzApp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvilor.jzApp.AppTest;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.ActivityZMActivity;
import com.garvilor.jzApp.ui.activity.MainActivity;
import com.garvilor.jzApp.ui.activity.ZMDetailActivity;
import com.garvilor.jzApp.ui.activity.ActivityNoticeActivity;
import com.garvilor.jzApp.ui.activity.HDDetailActivity;
import com.garvilor.jzApp.ui.activity.PunchClockActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.robolectric.RuntimeEnvironment;
import java.util.List;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ActivitiesTest.Places.class)
public class ActivitiesTest extends AppTest {

    /** The TextView under root showing exactly this text, or null. */
    static TextView text(View root, String s) {
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), s);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The text under root, scrolling its lists on when it is not shown yet (for waitFor). */
    static boolean shown(View root, String s) {
        if (text(root, s) != null) return true;
        if (root instanceof RecyclerView) root.scrollBy(0, 200);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) shown(((ViewGroup) root).getChildAt(i), s);
        }
        return false;
    }

    /** The list row holding the view. */
    static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    @Test
    public void recruitSignUp() throws Exception {
        login("13900000027", "Aa123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = main.getWindow().getDecorView();
        waitFor("the function grid", () -> decor.findViewById(R.id.viewpager_function) != null
                && ((ViewPager) decor.findViewById(R.id.viewpager_function)).getAdapter() != null);
        ((ViewPager) decor.findViewById(R.id.viewpager_function)).setCurrentItem(1, false);
        waitFor("the entry", () -> text(decor, "志愿者招募") != null);
        row(text(decor, "志愿者招募")).performClick();
        ActivityZMActivity list = follow(main, ActivityZMActivity.class);
        View lroot = list.getWindow().getDecorView();
        waitFor("the recruitments", () -> shown(lroot, "红军广场文明交通劝导"));
        screenshot(lroot, "zm_list");
        row(text(lroot, "红军广场文明交通劝导")).performClick();
        ZMDetailActivity detail = follow(list, ZMDetailActivity.class);
        TextView join = detail.findViewById(R.id.tv_join);
        assertEquals("报名参加", join.getText().toString());
        join.performClick();
        waitFor("the sign-up", () -> "已报名".equals(join.getText().toString()));
        assertEquals("报名成功，等待审核", ShadowToast.getTextOfLatestToast());
        screenshot(detail.getWindow().getDecorView(), "zm_detail");
    }

    /** Every Geocoder names the place of a fix with this address line. */
    @Implements(Geocoder.class)
    public static class Places {
        static String line;

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.CHINA);
            a.setLatitude(lat);
            a.setLongitude(lng);
            a.setAddressLine(0, line);
            return Collections.singletonList(a);
        }
    }

    /** A fix at (lat, lng) from the shadow LocationManager, at a place the Geocoder calls address; 3 s pass. */
    static void fix(double lat, double lng, String address) {
        Context app = RuntimeEnvironment.getApplication();
        Places.line = address;
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    /** Answers the camera the screen opened with a photo, the way PictureSelector returns it. */
    static void photo(Activity a, boolean compressed) throws Exception {
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        File f = new File(a.getCacheDir(), "live.png");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        if (compressed) m.setCompressPath(f.getPath());
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
    }

    @Test
    public void noticesAndDetail() throws Exception {
        login("13900000028", "Aa123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottom_tab)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View entry = main.findViewById(R.id.ll_activity_notice);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        ActivityNoticeActivity notices = follow(main, ActivityNoticeActivity.class);
        View root = notices.getWindow().getDecorView();
        waitFor("the notices", () -> shown(root, "梅山镇敬老院关爱老人志愿服务"));
        screenshot(root, "notices");
        row(text(root, "梅山镇敬老院关爱老人志愿服务")).performClick();
        HDDetailActivity detail = follow(notices, HDDetailActivity.class);
        waitFor("the detail", () -> "梅山镇敬老院".equals(((TextView) detail.findViewById(R.id.tv_place)).getText().toString()));
        waitFor("the clock-in button", () -> detail.findViewById(R.id.iv_click).getVisibility() == View.VISIBLE);
        screenshot(detail.getWindow().getDecorView(), "hd_detail");
    }

    @Test
    public void clockIn() throws Exception {
        login("13900000029", "Aa123456");
        grantAll();
        org.robolectric.android.controller.ActivityController<HDDetailActivity> dc =
                Robolectric.buildActivity(HDDetailActivity.class, new Intent().putExtra("param0", "1")).setup();
        HDDetailActivity detail = dc.get();
        waitFor("the clock-in button", () -> detail.findViewById(R.id.iv_click).getVisibility() == View.VISIBLE
                && "梅山镇敬老院".equals(((TextView) detail.findViewById(R.id.tv_place)).getText().toString()));
        detail.findViewById(R.id.iv_click).performClick();
        PunchClockActivity punch = follow(detail, PunchClockActivity.class);
        fix(31.6692, 115.8857, "金寨县梅山镇敬老院门口");
        TextView btn = punch.findViewById(R.id.tv_btn_txt);
        assertEquals("活动打卡", btn.getText().toString());
        assertEquals("金寨县梅山镇敬老院门口", ((TextView) punch.findViewById(R.id.tv_location)).getText().toString());
        punch.findViewById(R.id.iv_to_add).performClick();
        photo(punch, true);
        waitFor("the upload", () -> punch.findViewById(R.id.iv_show).getVisibility() == View.VISIBLE);
        screenshot(punch.getWindow().getDecorView(), "punch");
        punch.findViewById(R.id.cv_btn).performClick();
        waitFor("the clock-in", punch::isFinishing);
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        dc.pause().resume();
        waitFor("the clocked flag", () -> detail.findViewById(R.id.iv_clock_flag).getVisibility() == View.VISIBLE
                && detail.findViewById(R.id.iv_click).getVisibility() == View.GONE);
    }
}
