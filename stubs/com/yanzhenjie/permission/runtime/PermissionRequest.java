// Stand-in for AndPermission 2.0's runtime PermissionRequest; the request goes through a headless fragment.
package com.yanzhenjie.permission.runtime;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest {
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
                RequestFragment f = new RequestFragment();
                f.request = this;
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(f, null).commitAllowingStateLoss();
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

    public static class RequestFragment extends Fragment {
        private PermissionRequest request;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                // recreated by the system: the request it served is gone
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(request.permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // an interrupted request comes back empty
            if (request != null && permissions.length > 0) request.finish(permissions, grantResults);
        }
    }
}
