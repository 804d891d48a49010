// Stand-in for AMap location's AMapLocationClient, handing on to Android's LocationManager and Geocoder.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };
    /**
     * Each tick re-sends the newest last-known fix, however old, where the real client takes a
     * fresh position each interval.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            Location best = null;
            for (String p : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
            if (best != null) report(best);
            if (started) main.postDelayed(this, option.interval);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AMapLocation error = new AMapLocation(12, "缺少定位权限");
            main.post(() -> deliver(error));
            return;
        }
        stopLocation();
        started = true;
        for (String p : manager.getProviders(true)) {
            manager.requestLocationUpdates(p, option.interval, 0, updates, Looper.getMainLooper());
        }
        main.post(tick);
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(tick);
        manager.removeUpdates(updates);
    }

    private void report(Location location) {
        if (!started || (!option.mockEnable && location.isFromMockProvider())) return;
        // Coordinates pass through as Android reports them (WGS-84), not converted to the GCJ-02
        // system the real client returns in mainland China.
        AMapLocation fix = new AMapLocation(location);
        // Android's Geocoder supplies the address, which is left empty when it gives none; the
        // real client uses AMap's own service.
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                    fix.setAddress(found.get(0).getAddressLine(0));
                }
            } catch (IOException | IllegalArgumentException ignored) {
                // no address for this fix
            }
        }
        if (option.onceLocation) stopLocation();
        deliver(fix);
    }

    private void deliver(AMapLocation location) {
        for (AMapLocationListener l : listeners) l.onLocationChanged(location);
    }
}
