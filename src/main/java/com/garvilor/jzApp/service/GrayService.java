/*
 * Puts the process into the foreground with an empty notification. Below JELLY_BEAN_MR2 the outer
 * service simply calls startForeground. On newer releases it first starts GrayInnerService, then
 * goes foreground itself. The inner service takes the foreground under the same ID 1001, then
 * calls stopForeground(true) and stops itself.
 */
package com.garvilor.jzApp.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

public class GrayService extends Service {
    /**
     * Shared by both services so the inner one's stopForeground(true) acts on the same
     * notification ID the outer one posted.
     */
    private final static int GRAY_SERVICE_ID = 1001;

    @Override
    public IBinder onBind(Intent intent) {
        // Works only as a started service; binding to it throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * An empty notification; from Android 8 on it goes in a channel of its own, since the system
     * rejects a foreground notification without one.
     */
    static Notification emptyNotification(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return new Notification();
        }
        // Creating a channel whose ID already exists does not add a second one, so calling this on
        // every start is harmless.
        context.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("gray", "后台服务", NotificationManager.IMPORTANCE_MIN));
        return new Notification.Builder(context, "gray").build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(GRAY_SERVICE_ID, emptyNotification(this));
        } else {
            // 先启动内部服务，它以相同的通知 ID 进入前台后立即退出
            Intent innerIntent = new Intent(this, GrayInnerService.class);
            // startService is asynchronous: the inner service's onStartCommand runs on the main
            // thread only after this method returns, so after the startForeground call below.
            startService(innerIntent);
            startForeground(GRAY_SERVICE_ID, emptyNotification(this));
        }
        // The default return value asks the system to restart the service after it is killed.
        return super.onStartCommand(intent, flags, startId);
    }

    public static class GrayInnerService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Enters and leaves the foreground in one pass, then stops itself; the true argument
            // also removes the notification.
            startForeground(GRAY_SERVICE_ID, emptyNotification(this));
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
