/*
 * Logs each time the JPush SDK reports that the app was woken, after the superclass has handled
 * the wake.
 */
package com.garvilor.jzApp.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.service.WakedResultReceiver;

public class MyWakedResultReceiver extends WakedResultReceiver {
    private String TAG = "MyWakedResultReceiver";

    @Override
    public void onWake(Context context, int wakeType) {
        super.onWake(context, wakeType);
        Log.i(TAG, "onWake: >>被拉起");
    }
}
