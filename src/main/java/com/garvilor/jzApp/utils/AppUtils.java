/*
 * Delegates to CommonUtils.getUniqueId with the same context, returning its result unchanged.
 */
package com.garvilor.jzApp.utils;

import android.content.Context;

public class AppUtils {

    public static String getUniqueId(Context context) {
        return CommonUtils.getUniqueId(context);
    }
}
