/*
 * Checks how the app is wired to JPush and to its keep-alive GrayService under Robolectric. A
 * notification-opened broadcast, addressed with the app's package as both target and category,
 * starts nothing when its extra is not JSON. With a type and id extra it starts HDDetailActivity
 * in a new task, and that screen loads activity 3. A second test checks that login sends the push
 * registration id as the member's machine code, and that the receivers and push service resolve
 * from the package. It also checks that a wake broadcast is logged. The last test follows the
 * service the app started at launch into the foreground and on to its inner service.
 */
package com.garvilor.jzApp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.garvilor.jzApp.AppTest;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.jpush.MyPushService;
import com.garvilor.jzApp.jpush.MyWakedResultReceiver;
import com.garvilor.jzApp.service.GrayService;
import com.garvilor.jzApp.ui.activity.HDDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowService;

/** Push (J53, J54) and the keep-alive services (J55). */
public class PushTest extends AppTest {
    /**
     * JUnit builds a new test instance per method, so this is read once for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Setting the package keeps delivery inside this app, and the category is the package name;
     * the notification and wake broadcasts are both built here.
     */
    private Intent jpush(String action) {
        return new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName());
    }

    @Test
    public void notificationOpensActivity() throws Exception {
        login("13900000053", "Aa123456");
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // An extra that isn't JSON opens nothing.
        app.sendBroadcast(jpush("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "{id:"));
        // Runs the receiver before the check; a bad extra must start no activity.
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        app.sendBroadcast(jpush("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "{\"type\":\"1\",\"id\":\"3\"}"));
        idle();
        // The intent comes from a receiver, not an activity, so it must carry
        // FLAG_ACTIVITY_NEW_TASK to start.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        HDDetailActivity detail = start(HDDetailActivity.class, next);
        waitFor("the activity", () -> "梅山镇红军广场".equals(text(detail, R.id.tv_place))
                && detail.findViewById(R.id.iv_click).getVisibility() == View.VISIBLE);
    }

    @Test
    public void pushPlumbing() throws Exception {
        // The registration id goes to the backend as the machine code at login.
        String memberId = login("13900000054", "Aa123456").getMemberId();
        // The id read here must equal the stored machineCode, so login passed the same id on.
        String regId = JPushInterface.getRegistrationID(app);
        assertEquals(regId, server.store().member(memberId).getString("machineCode"));
        // MyReceiver heard the id from the push stand-in at app start.
        assertTrue(ShadowLog.getLogsForTag("极光推送服务=========").stream().anyMatch(l -> l.msg.endsWith(regId)));
        PackageManager pm = app.getPackageManager();
        // The first service resolving the push action for this package must be MyPushService.
        assertEquals(MyPushService.class.getName(),
                pm.queryIntentServices(new Intent("cn.jiguang.user.service.action").setPackage(app.getPackageName()), 0).get(0).serviceInfo.name);
        assertEquals(MyWakedResultReceiver.class.getName(),
                pm.queryBroadcastReceivers(jpush("cn.jpush.android.intent.WakedReceiver"), 0).get(0).activityInfo.name);
        // Sent to the resolved receiver; it logs under its class name, and the first such log is
        // checked.
        app.sendBroadcast(jpush("cn.jpush.android.intent.WakedReceiver"));
        idle();
        assertEquals("onWake: >>被拉起", ShadowLog.getLogsForTag("MyWakedResultReceiver").get(0).msg);
    }

    @Test
    public void grayServiceAtStart() throws Exception {
        // Read before anything else starts a service, so it is the one started at launch.
        Intent started = shadowOf(app).getNextStartedService();
        starts(started, GrayService.class);
        assertNotNull(app.getPackageManager().getServiceInfo(started.getComponent(), 0));
        // Runs onCreate, then one start command with flags 0 and start id 1.
        ServiceController<GrayService> gray = Robolectric.buildService(GrayService.class, started).create().startCommand(0, 1);
        ShadowService sg = shadowOf(gray.get());
        assertEquals(1001, sg.getLastForegroundNotificationId());
        // A channel that exists, as Android 8 and later require of a foreground notification.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(sg.getLastForegroundNotification().getChannelId()));
        // The inner service takes the same notification id, then leaves the foreground and stops.
        Intent inner = shadowOf(app).getNextStartedService();
        // GrayService itself started the inner service, so it is the next one queued.
        starts(inner, GrayService.GrayInnerService.class);
        assertNotNull(app.getPackageManager().getServiceInfo(inner.getComponent(), 0));
        ServiceController<GrayService.GrayInnerService> ic = Robolectric.buildService(GrayService.GrayInnerService.class, inner).create().startCommand(0, 1);
        assertTrue(shadowOf(ic.get()).isForegroundStopped());
        assertTrue(shadowOf(ic.get()).getNotificationShouldRemoved());
        assertTrue(shadowOf(ic.get()).isStoppedBySelf());
    }
}
