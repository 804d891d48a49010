package com.garvilor.jzApp.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.garvilor.jzApp.base.MyApplication;

public class XToastUtils {

    /**
     * A short toast through the application context; null or empty text shows nothing. Calls from
     * a worker thread are posted to the main thread.
     */
    public static void toast(String msg) {
        if (StringUtils.isEmpty(msg)) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> toast(msg));
        }
    }
}
