// Stand-in for AMap's location client (com.amap.api:location). The served 5.5.0 client takes GPS fixes here,
// but whether it answers with one or with its network-location error (13, no cell or Wi-Fi) turns on its worker
// threads' real-time timing under Robolectric's clock. Used by com.zennomex.bridge.GaodeBridge (getLocation):
// startLocation answers with the phone's GPS position from the system's LocationManager, the last known fix at
// once if there is one, else the next fix; a once-location client then stops, as does one stopped or destroyed.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final LocationManager locationManager;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final LocationListener gps = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            deliver(fix);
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

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        final Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(last);
                }
            });
        }
        if (last == null || !option.isOnceLocation()) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gps, Looper.getMainLooper());
        }
    }

    public void stopLocation() {
        locationManager.removeUpdates(gps);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location fix) {
        if (option.isOnceLocation()) {
            locationManager.removeUpdates(gps);
        }
        if (listener != null) {
            listener.onLocationChanged(new AMapLocation(fix));
        }
    }
}
