// Stand-in for AndPermission 2.0's entry point.
package com.yanzhenjie.permission;

import android.app.Activity;

import com.yanzhenjie.permission.option.Option;

public class AndPermission {
    public static Option with(Activity activity) {
        return new Option(activity);
    }
}
