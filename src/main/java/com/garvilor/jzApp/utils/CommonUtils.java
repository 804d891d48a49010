/*
 * Groups four kinds of device and package helpers: a device id that falls back to a generated
 * value kept in preferences, dp-to-pixel conversion, version lookups with defaults, and screen
 * width. Each call reads the current resources, package manager or settings afresh; nothing is
 * cached here.
 */
package com.garvilor.jzApp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.UUID;

public class CommonUtils {

    /** ANDROID_ID, or where the device gives none, a random id kept in the preferences. */
    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!StringUtils.isEmpty(id)) return id;
        // A previously generated id is reused, so the fallback stays stable across calls until the
        // preferences are cleared.
        id = SPutil.getInstance().getStringValue("device_id");
        if (StringUtils.isEmpty(id)) {
            // Removing the dashes from the UUID leaves 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            SPutil.getInstance().setStringValue("device_id", id);
        }
        return id;
    }

    /** dp to px. */
    public static int px(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip(Context context, int dp) {
        return px(context, dp);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // A package that is not found gives 0 here and "" from getVerName, rather than an
        // exception.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVerName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // The package's own name is looked up with flags 0, so only the basic version fields
            // are requested.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Screen width in px. */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
