package com.xuexiang.xui.utils;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Stand-in for XUI's ThemeUtils (com.xuexiang.xui): a theme attribute's dimension in px.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    public static int resolveDimension(Context context, int attr, int fallback) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getDimensionPixelSize(0, fallback);
        } finally {
            a.recycle();
        }
    }
}
