// Stand-in for the YouTui share SDK base (cn.pelrito.ytcore), which no Maven repository serves.
// Used by cn.pelrito.ytcore.qq.QQOpenShare: the share result callback and the share-point record.
package cn.pelrito.ytcore;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.pelrito.ytcore.data.YtPlatform;
import cn.pelrito.ytcore.util.YtLog;

public abstract class YtShareListener {

    private static final String PREFS = "ytcore_share_points";

    public abstract void onSuccess(YtPlatform platform, String result);

    public abstract void onError(YtPlatform platform, String error);

    public abstract void onCancel(YtPlatform platform);

    /**
     * Records one finished share on a channel: the count per channel, split into content shares and app
     * shares, is kept in this device's preferences.
     */
    public static void sharePoint(Activity activity, int channelId, boolean isContentShare) {
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = channelId + (isContentShare ? "_content" : "_app");
        int count = prefs.getInt(key, 0) + 1;
        prefs.edit().putInt(key, count).apply();
        YtLog.w("sharePoint", key + "=" + count);
    }
}
