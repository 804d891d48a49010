/*
 * Handles JPush broadcasts by switching on the intent action. Registration, custom messages,
 * notification arrival, rich-push callbacks and connection changes are only logged. A tapped
 * notification opens HDDetailActivity with the id from its JSON extra. The extras bundle is read
 * once up front. Any exception, such as a malformed extra or a missing bundle, is caught and
 * printed rather than propagating out of onReceive.
 */
package com.garvilor.jzApp.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.garvilor.jzApp.config.Config;
import com.garvilor.jzApp.ui.activity.HDDetailActivity;

import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "极光推送服务=========";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.i(TAG, "接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                String message = bundle.getString("cn.jpush.android.MESSAGE");
                Log.i(TAG, "接收到推送下来的自定义消息: " + message);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.i(TAG, "接收到推送下来的通知");
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.i(TAG, "接收到推送下来的通知的ID: " + notificationId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.i(TAG, "用户点击打开了通知");
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                // The JSONObject constructor throws if the extra is not JSON object text; the
                // catch below then swallows it and no activity opens.
                JSONObject json = new JSONObject(extra);
                // The type value is read and discarded, so routing depends only on id.
                json.optString("type");
                // optString returns a default rather than null when id is absent, so a
                // notification without an id still opens the screen.
                String id = json.optString("id");
                Intent hdIntent = new Intent(context, HDDetailActivity.class);
                hdIntent.putExtra(Config.INTENT_PARAM, id);
                // A receiver context is not an activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                hdIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(hdIntent);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.i(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Reads false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.i(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.i(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
