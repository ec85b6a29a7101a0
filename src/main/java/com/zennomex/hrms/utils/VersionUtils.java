/*
 * Decides whether the online version string is not newer than the local one by comparing
 * dot-separated numeric parts left to right; an empty online version counts as not newer.
 */
package com.zennomex.hrms.utils;

import android.util.Log;

public class VersionUtils {

    public static  boolean compare(String onlineVersion, String localVersion) {
        Log.e("ONLINEVERSION",String.valueOf(onlineVersion));
        if (StringUtils.isEmpty(onlineVersion)) {
            return true;
        }

        String[] as = onlineVersion.split("\\.");
        String[] as2 = localVersion.split("\\.");
        int len = Math.min(as.length, as2.length);

        int i;
        for (i = 0; i < len; i++) {
            // Online 1.10 against local 1.9 gives 10 - 9 > 0, so false; when the shared parts are
            // equal, as with online 1.2.1 against local 1.2, the longer online version also gives
            // false.
            int value = Integer.parseInt(as[i]) - Integer.parseInt(as2[i]);
            if (value > 0) {
                return false;
            }
            if (value < 0) {
                return true;
            }
        }

        return as.length <= as2.length;
    }

}
