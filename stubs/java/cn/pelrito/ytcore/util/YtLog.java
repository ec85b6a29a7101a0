// Stand-in for the YouTui share SDK base's log helper (cn.pelrito.ytcore.util), which no Maven repository
// serves. Used by cn.pelrito.ytcore.qq.QQOpenShare and cn.pelrito.ytcore.YtShareListener.
package cn.pelrito.ytcore.util;

import android.util.Log;

public class YtLog {
    private static final String TAG = "YtCore";

    public static void w(String where, String msg) {
        Log.w(TAG, where + ": " + msg);
    }
}
