// Stand-in for Mob SMSSDK: no SMS is sent; the code is made on the device and written to the log (tag "SMSSDK").
// A code holds for 5 minutes (the app's own limit in RegisterActivity).
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final long VALID_MS = 5 * 60 * 1000;
    private static final Map<String, Long> sentAt = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterAllEventHandler() {
        handlers.clear();
    }

    public static void getVerificationCode(String country, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(country + phone, code);
        sentAt.put(country + phone, SystemClock.elapsedRealtime());
        Log.i("SMSSDK", "verification code for +" + country + " " + phone + ": " + code);
        deliver(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    // A code is used up once it has been accepted.
    public static void submitVerificationCode(String country, String phone, String code) {
        // Codes are kept in this process's static maps and checked here, so they are lost when the
        // process dies; the real SDK has Mob's server check them.
        Long at = sentAt.get(country + phone);
        if (at != null && SystemClock.elapsedRealtime() - at > VALID_MS && codes.remove(country + phone) != null) {
            deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("{\"detail\":\"验证码已失效，请重新获取\"}"));
        } else if (code != null && codes.remove(country + phone, code)) {
            deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
        } else {
            deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("{\"detail\":\"验证码错误\"}"));
        }
    }

    private static void deliver(int event, int result, Object data) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EventHandler h : handlers) h.afterEvent(event, result, data);
        });
    }
}
