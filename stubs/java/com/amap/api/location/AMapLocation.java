// Stand-in for AMap's location result (see AMapLocationClient): a GPS fix, with AMap's error code 0 (success)
// and location type 1 (GPS).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public AMapLocation(Location fix) {
        super(fix);
    }

    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    public int getLocationType() {
        return 1;
    }
}
