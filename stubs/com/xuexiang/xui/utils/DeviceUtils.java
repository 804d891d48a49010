package com.xuexiang.xui.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Stand-in for XUI's DeviceUtils (com.xuexiang.xui): the screen size in px.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static Point getScreenSize(Context context) {
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
        return point;
    }
}
