package com.xuexiang.xui.utils;

import android.content.Context;

/**
 * Stand-in for XUI's ResUtils (com.xuexiang.xui): resource lookup without a Context argument.
 * XUI reads its global context from XUI.init; here the running Application is taken from
 * ActivityThread.currentApplication().
 */
public final class ResUtils {
    private ResUtils() {
    }

    public static int getDimensionPixelSize(int resId) {
        return app().getResources().getDimensionPixelSize(resId);
    }

    private static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
