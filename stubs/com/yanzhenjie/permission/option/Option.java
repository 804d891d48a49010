// Stand-in for AndPermission 2.0's Option: picks the kind of request.
package com.yanzhenjie.permission.option;

import android.app.Activity;

import com.yanzhenjie.permission.runtime.option.RuntimeOption;

public class Option {
    private final Activity activity;

    public Option(Activity activity) {
        this.activity = activity;
    }

    public RuntimeOption runtime() {
        return new RuntimeOption(activity);
    }
}
