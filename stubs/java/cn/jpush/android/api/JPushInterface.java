// Stand-in for the JPush SDK's JPushInterface (cn.jpush.android.api), which Maven Central does not serve.
// Used by HrmsApplication (setDebugMode, init), MainActivity (resumePush, setAlias, setTags),
// BaseLoginActivity and MeFragment (stopPush) and message.receiver.JPushReceiver (the intent constants,
// clearAllNotifications).
// A plain local stand-in: it keeps the push state, alias and tags of this device in its own preferences
// and never talks to a network. A push that arrives (deliver) is shown as a notification and reaches
// JPushReceiver as broadcasts with the actions and extras below.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

    /** Result codes passed to TagAliasCallback.gotResult. */
    public static final int SUCCESS = 0;
    public static final int ERROR_NOT_INITED = 1;
    public static final int ERROR_INVALID_ALIAS = 2;
    public static final int ERROR_INVALID_TAGS = 3;

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_standin";
    private static final String KEY_INITED = "inited";
    private static final String KEY_STOPPED = "stopped";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";
    // Letters, digits, _ @ ! # $ & * + = . | and CJK characters, at most 40 characters for an alias and a tag.
    private static final Pattern VALID_NAME = Pattern.compile("[\\w@!#$&*+=.|\\u4e00-\\u9fa5]{1,40}");

    private static boolean debugMode;
    private static int notificationId;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        prefs(context).edit().putBoolean(KEY_INITED, true).apply();
        log("init, push " + (isPushStopped(context) ? "stopped" : "running"));
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
        log("resumePush");
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
        log("stopPush");
    }

    /** Removes the notifications this app shows (the stand-in shows push notifications as the app's own). */
    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
        log("clearAllNotifications");
    }

    /**
     * What the JPush service does when a push for this device arrives (unless push is stopped): it
     * shows the notification, whose tap broadcasts NOTIFICATION_OPENED, and broadcasts
     * NOTIFICATION_RECEIVED; both carry the title, the alert and the extras (a JSON text).
     */
    public static void deliver(Context context, String title, String alert, String extras) {
        if (isPushStopped(context)) {
            return;
        }
        int id = ++notificationId;
        Intent push = new Intent().setPackage(context.getPackageName()).addCategory(context.getPackageName())
                .putExtra(EXTRA_NOTIFICATION_TITLE, title).putExtra(EXTRA_ALERT, alert).putExtra(EXTRA_EXTRA, extras)
                .putExtra(EXTRA_NOTIFICATION_ID, id);
        PendingIntent open = PendingIntent.getBroadcast(context, id, new Intent(push).setAction(ACTION_NOTIFICATION_OPENED),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context).setContentTitle(title).setContentText(alert)
                .setSmallIcon(android.R.drawable.stat_notify_chat).setAutoCancel(true).setContentIntent(open).build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
        context.sendBroadcast(new Intent(push).setAction(ACTION_NOTIFICATION_RECEIVED));
        log("deliver " + extras);
    }

    static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        SharedPreferences prefs = prefs(context);
        int code;
        if (!prefs.getBoolean(KEY_INITED, false)) {
            code = ERROR_NOT_INITED;
        } else if (alias == null || !(alias.isEmpty() || VALID_NAME.matcher(alias).matches())) {
            code = ERROR_INVALID_ALIAS;
        } else {
            prefs.edit().putString(KEY_ALIAS, alias).apply();
            code = SUCCESS;
        }
        log("setAlias " + alias + " -> " + code);
        deliver(callback, code, prefs.getString(KEY_ALIAS, null), getTags(prefs));
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        SharedPreferences prefs = prefs(context);
        int code = SUCCESS;
        if (!prefs.getBoolean(KEY_INITED, false)) {
            code = ERROR_NOT_INITED;
        } else if (tags == null) {
            code = ERROR_INVALID_TAGS;
        } else {
            for (String tag : tags) {
                if (tag == null || !VALID_NAME.matcher(tag).matches()) {
                    code = ERROR_INVALID_TAGS;
                }
            }
        }
        if (code == SUCCESS) {
            prefs.edit().putStringSet(KEY_TAGS, new HashSet<>(tags)).apply();
        }
        log("setTags " + tags + " -> " + code);
        deliver(callback, code, prefs.getString(KEY_ALIAS, null), getTags(prefs));
    }

    private static Set<String> getTags(SharedPreferences prefs) {
        return new LinkedHashSet<>(prefs.getStringSet(KEY_TAGS, new HashSet<String>()));
    }

    private static void deliver(final TagAliasCallback callback, final int code, final String alias,
                                final Set<String> tags) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, alias, tags);
            }
        });
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void log(String msg) {
        if (debugMode) {
            Log.d(TAG, msg);
        }
    }
}
