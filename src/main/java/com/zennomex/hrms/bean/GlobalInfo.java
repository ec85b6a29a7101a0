package com.zennomex.hrms.bean;

import java.util.ArrayList;

/**
 * The answer of i/api/device/getInfo: the security options, the user and whether this device is
 * new for the user.
 */
public class GlobalInfo {
    private ArrayList<GlobalSetInfo> hmsAppOptions;
    private ColleagueDetailBean userInfo;
    private boolean deviceChange;

    public ArrayList<GlobalSetInfo> getHmsAppOptions() {
        return hmsAppOptions;
    }

    public ColleagueDetailBean getUserInfo() {
        return userInfo;
    }

    public boolean isDeviceChange() {
        return deviceChange;
    }
}
