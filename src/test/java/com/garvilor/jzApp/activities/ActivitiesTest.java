package com.garvilor.jzApp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvilor.jzApp.AppTest;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.ActivityNoticeActivity;
import com.garvilor.jzApp.ui.activity.ActivityZMActivity;
import com.garvilor.jzApp.ui.activity.HDDetailActivity;
import com.garvilor.jzApp.ui.activity.LoginActivity;
import com.garvilor.jzApp.ui.activity.MainActivity;
import com.garvilor.jzApp.ui.activity.PunchClockActivity;
import com.garvilor.jzApp.ui.activity.ZMDetailActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.permission.runtime.PermissionRequest.PermissionActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Volunteer activities (J27–J29, J57): recruitment sign-up, activity notices and details, and the
 * clock-in at the activity's place, with fixes from the shadow LocationManager.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ActivitiesTest.Places.class)
public class ActivitiesTest extends AppTest {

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

    /** Whether the text shows under root; if not, its lists scroll on (for waitFor). */
    static boolean shown(View root, String s) {
        if (text(root, s) != null) return true;
        if (root instanceof RecyclerView) root.scrollBy(0, 200);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) shown(((ViewGroup) root).getChildAt(i), s);
        }
        return false;
    }

    /** The list row showing the text (scrolled to). */
    static View row(Activity a, String s) {
        View root = decor(a);
        waitFor(s, () -> shown(root, s));
        View v = text(root, s);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static <T extends Activity> T open(Activity list, String name, Class<T> cls) {
        row(list, name).performClick();
        return next(list, cls);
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
        idle(Duration.ofSeconds(3));
    }

    /** What the clock-in screen asks for: location while it is shown (no background location, which Android 11+ refuses alongside) and camera. */
    static final String[] ASKED = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA};

    /** An activity's detail (J28) offering the clock-in, with location and camera granted. */
    static ActivityController<HDDetailActivity> detail(String activityId) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        ActivityController<HDDetailActivity> dc = Robolectric.buildActivity(HDDetailActivity.class, new Intent().putExtra("param0", activityId)).setup();
        waitFor("the clock-in button", () -> dc.get().findViewById(R.id.iv_click).getVisibility() == View.VISIBLE
                && text(dc.get(), R.id.tv_place).length() > 0);
        return dc;
    }

    /** Taps the detail's clock-in button. */
    static PunchClockActivity punch(HDDetailActivity detail) {
        detail.findViewById(R.id.iv_click).performClick();
        return next(detail, PunchClockActivity.class);
    }

    /** Takes the on-site photo: answers the camera the screen opened the way PictureSelector returns. */
    static void photo(PunchClockActivity a, boolean compressed) throws Exception {
        Thread.sleep(850); // PictureSelector drops a tap within 800 ms of the last
        idle(Duration.ofSeconds(1));
        a.findViewById(R.id.iv_to_add).performClick();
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
    public void recruitSignUp() throws Exception {
        login("13900000027", "Aa123456");
        ActivityController<ActivityZMActivity> lc = Robolectric.buildActivity(ActivityZMActivity.class,
                starts(openGrid(main(), "志愿者招募"), ActivityZMActivity.class)).setup();
        ActivityZMActivity list = lc.get();
        assertEquals("招募中", text(row(list, "红军广场文明交通劝导"), R.id.tv_status));
        screenshot(decor(list), "zm_list");
        // Scrolled to the end, where load-more finds no further page.
        ((SmartRefreshLayout) list.findViewById(R.id.refresh_layout)).autoLoadMore();
        idle(Duration.ofSeconds(2));
        ZMDetailActivity detail = open(list, "红军广场文明交通劝导", ZMDetailActivity.class);
        TextView join = detail.findViewById(R.id.tv_join);
        assertEquals("报名参加", join.getText().toString());
        join.performClick();
        waitFor("the sign-up", () -> "已报名".equals(join.getText().toString()));
        assertEquals("报名成功，等待审核", toast());
        assertFalse(join.isEnabled());
        screenshot(decor(detail), "zm_detail");
        // Back on the list, which reloads: the stand-in kept the sign-up.
        detail.finish();
        lc.pause().resume();
        waitFor("the signed-up chip", () -> "已报名".equals(text(row(list, "红军广场文明交通劝导"), R.id.tv_status)));
        assertEquals(6, ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void recruitRules() throws Exception {
        // Logged out, signing up for a recruiting activity opens the login.
        ActivityZMActivity list = launch(ActivityZMActivity.class);
        ZMDetailActivity detail = open(list, "天堂寨景区环境清洁行动", ZMDetailActivity.class);
        assertTrue(detail.findViewById(R.id.tv_join).isEnabled());
        detail.findViewById(R.id.tv_join).performClick();
        starts(next(detail), LoginActivity.class);

        // Logged in, with a sign-up the stand-in keeps: signed up, recruiting and stopped.
        String memberId = login("13900000127", "Aa123456").getMemberId();
        call("api/activity/add/regist/activity", "{\"activityId\":4,\"userId\":\"" + memberId + "\"}");
        list = launch(ActivityZMActivity.class);
        assertEquals("已报名", text(row(list, "天堂寨景区环境清洁行动"), R.id.tv_status));
        detail = open(list, "天堂寨景区环境清洁行动", ZMDetailActivity.class);
        assertEquals("已报名", text(detail, R.id.tv_join));
        assertFalse(detail.findViewById(R.id.tv_join).isEnabled());
        assertEquals("招募中", text(row(list, "红军广场文明交通劝导"), R.id.tv_status));
        assertEquals("停止招募", text(row(list, "青山镇义诊进乡村"), R.id.tv_status));
        detail = open(list, "青山镇义诊进乡村", ZMDetailActivity.class);
        assertEquals("停止招募", text(detail, R.id.tv_join));
        assertFalse(detail.findViewById(R.id.tv_join).isEnabled());
    }

    @Test
    public void noticesAndDetail() throws Exception {
        login("13900000028", "Aa123456");
        MainActivity main = main();
        tab(main, 4);
        View entry = main.findViewById(R.id.ll_activity_notice);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        ActivityNoticeActivity notices = next(main, ActivityNoticeActivity.class);
        assertEquals(View.INVISIBLE, row(notices, "梅山镇敬老院关爱老人志愿服务").findViewById(R.id.iv_clock_flag).getVisibility());
        screenshot(decor(notices), "notices");
        HDDetailActivity detail = open(notices, "梅山镇敬老院关爱老人志愿服务", HDDetailActivity.class);
        waitFor("the detail", () -> "梅山镇敬老院".equals(text(detail, R.id.tv_place)));
        waitFor("the clock-in button", () -> detail.findViewById(R.id.iv_click).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.iv_clock_flag).getVisibility());
        screenshot(decor(detail), "hd_detail");
        // A finished activity: flagged in the list, and its detail offers no clock-in.
        assertEquals(View.VISIBLE, row(notices, "青山镇义诊进乡村").findViewById(R.id.iv_clock_flag).getVisibility());
        HDDetailActivity done = open(notices, "青山镇义诊进乡村", HDDetailActivity.class);
        waitFor("the finished flag", () -> "青山镇卫生院".equals(text(done, R.id.tv_place))
                && done.findViewById(R.id.iv_clock_flag).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, done.findViewById(R.id.iv_click).getVisibility());
    }

    @Test
    public void clockIn() throws Exception {
        login("13900000029", "Aa123456");
        ActivityController<HDDetailActivity> dc = detail("1");
        HDDetailActivity detail = dc.get();
        assertEquals("梅山镇敬老院", text(detail, R.id.tv_place));
        // First visit: nothing is granted yet, and no fix has come, so the button is out of range.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ASKED);
        PunchClockActivity punch = punch(detail);
        assertEquals("外勤范围", text(punch, R.id.tv_btn_txt));
        assertFalse(punch.findViewById(R.id.cv_btn).isEnabled());
        // The user allows all, as the system answers the screen that asked.
        PermissionActivity ask = next(punch, PermissionActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        assertArrayEquals(ASKED, request.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        ask.onRequestPermissionsResult(request.requestCode, ASKED, new int[ASKED.length]); // 0: PERMISSION_GRANTED
        assertTrue(ask.isFinishing());
        // About 40 m from the activity's place (range 500 m).
        fix(31.6692, 115.8857, "金寨县梅山镇敬老院门口");
        assertEquals("活动打卡", text(punch, R.id.tv_btn_txt));
        assertTrue(punch.findViewById(R.id.cv_btn).isEnabled());
        assertEquals("金寨县梅山镇敬老院门口", text(punch, R.id.tv_location));
        photo(punch, true);
        waitFor("the upload", () -> punch.findViewById(R.id.iv_show).getVisibility() == View.VISIBLE);
        screenshot(decor(punch), "punch");
        punch.findViewById(R.id.cv_btn).performClick();
        waitFor("the clock-in", punch::isFinishing);
        assertEquals("打卡成功", toast());
        // Back on the detail, and in the notices, the stand-in keeps the clock-in.
        dc.pause().resume();
        waitFor("the clocked flag", () -> detail.findViewById(R.id.iv_clock_flag).getVisibility() == View.VISIBLE
                && detail.findViewById(R.id.iv_click).getVisibility() == View.GONE);
        ActivityNoticeActivity notices = launch(ActivityNoticeActivity.class);
        waitFor("the done flag", () -> row(notices, "梅山镇敬老院关爱老人志愿服务").findViewById(R.id.iv_clock_flag).getVisibility() == View.VISIBLE);
    }

    @Test
    public void clockInRange() throws Exception {
        login("13900000129", "Aa123456");
        PunchClockActivity punch = punch(detail("1").get());
        View root = decor(punch);
        // About 1.1 km away: outside the 500 m range.
        fix(31.6789, 115.8854, "金寨县梅山镇");
        assertEquals("外勤范围", text(root, R.id.tv_btn_txt));
        assertFalse(punch.findViewById(R.id.cv_btn).isEnabled());
        // The next fix, 3 s on, is inside.
        fix(31.6690, 115.8854, "金寨县梅山镇敬老院");
        assertEquals("活动打卡", text(root, R.id.tv_btn_txt));
        assertTrue(punch.findViewById(R.id.cv_btn).isEnabled());
        // An activity without a place on the map can't be clocked in on site.
        PunchClockActivity online = punch(detail("2").get());
        fix(31.6690, 115.8854, "金寨县梅山镇敬老院");
        assertEquals("外勤范围", text(online, R.id.tv_btn_txt));
        assertFalse(online.findViewById(R.id.cv_btn).isEnabled());
    }

    @Test
    public void clockInNeedsPhoto() throws Exception {
        login("13900000229", "Aa123456");
        PunchClockActivity punch = punch(detail("1").get());
        fix(31.6690, 115.8854, "金寨县梅山镇敬老院");
        punch.findViewById(R.id.cv_btn).performClick();
        assertEquals("请上传一张现场照片", toast());
        photo(punch, false);
        assertEquals("图片地址无效", toast());
        assertEquals(View.VISIBLE, punch.findViewById(R.id.iv_to_add).getVisibility());
        // A photo taken, then deleted: a photo is needed again.
        photo(punch, true);
        waitFor("the upload", () -> punch.findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);
        punch.findViewById(R.id.iv_delete).performClick();
        punch.findViewById(R.id.cv_btn).performClick();
        assertEquals("请上传一张现场照片", toast());
        assertFalse(punch.isFinishing());
    }
}
