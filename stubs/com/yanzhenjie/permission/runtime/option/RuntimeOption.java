// Stand-in for AndPermission 2.0's RuntimeOption: names the runtime permissions to request.
package com.yanzhenjie.permission.runtime.option;

import android.app.Activity;

import com.yanzhenjie.permission.runtime.PermissionRequest;

public class RuntimeOption {
    private final Activity activity;

    public RuntimeOption(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequest permission(String... permissions) {
        return new PermissionRequest(activity, permissions);
    }
}
