// Stand-in for JPush's JPushInterface: no push server; the registration id is made once on the device.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    // Tells the app's receivers its registration id, as the push service does once registered.
    public static void init(Context context) {
        Intent intent = new Intent("cn.jpush.android.intent.REGISTRATION")
                .putExtra("cn.jpush.android.REGISTRATION_ID", getRegistrationID(context))
                .addCategory(context.getPackageName())
                .setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
