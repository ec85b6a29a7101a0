// Stand-in for AMap's client options (see AMapLocationClient): the members GaodeBridge sets. The mode and
// "latest" choose among AMap's own sources (GPS, network, cache); the stand-in's one source is the phone's GPS,
// so once-location alone changes what it does.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    private boolean onceLocation;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        return this;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }
}
