// Stand-in for AndPermission 2.0's runtime PermissionRequest; the request goes through a transparent
// activity of its own (PermissionActivity), so the answer reaches it whatever the calling screen does.
package com.yanzhenjie.permission.runtime;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest {
    private static PermissionRequest pending;
    private final Activity activity;
    private final String[] permissions;
    private Action<List<String>> granted, denied;

    public PermissionRequest(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public PermissionRequest onGranted(Action<List<String>> action) {
        granted = action;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> action) {
        denied = action;
        return this;
    }

    public void start() {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                pending = this;
                activity.startActivity(new Intent(activity, PermissionActivity.class));
                return;
            }
        }
        if (granted != null) granted.onAction(Arrays.asList(permissions));
    }

    private void finish(String[] asked, int[] results) {
        List<String> yes = new ArrayList<>(), no = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            (results[i] == PackageManager.PERMISSION_GRANTED ? yes : no).add(asked[i]);
        }
        if (no.isEmpty()) {
            if (granted != null) granted.onAction(yes);
        } else if (denied != null) {
            denied.onAction(no);
        }
    }

    /** Asks the system for the pending request's permissions and hands the answer back. */
    public static class PermissionActivity extends Activity {
        private PermissionRequest request;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            request = pending;
            pending = null;
            if (request == null) {
                // recreated by the system: the request it served is gone
                finish();
            } else {
                requestPermissions(request.permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            finish();
            // an interrupted request comes back empty
            if (request != null && permissions.length > 0) request.finish(permissions, grantResults);
        }
    }
}
