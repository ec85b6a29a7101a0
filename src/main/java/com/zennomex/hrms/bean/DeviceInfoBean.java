package com.zennomex.hrms.bean;

/**
 * The answer of i/api/device/collect (rows[0]).
 */
public class DeviceInfoBean {
    /**
     * Y go on, O log out, N device disabled, E erase the app's data.
     */
    private String deviceFlag;

    public String getDeviceFlag() {
        return deviceFlag;
    }

    public void setDeviceFlag(String deviceFlag) {
        this.deviceFlag = deviceFlag;
    }
}
