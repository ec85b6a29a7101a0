/*
 * Sets up process-wide state and the messaging, push and crash-report SDKs when the application
 * starts. onCreate stores the application context, a main-thread Handler and the main thread id in
 * static fields that the static getters return. It then registers push channels, initializes
 * RongIM with a conversation listener and read receipts, starts JPush and Bugly, and logs device
 * info. attachBaseContext installs MultiDex first, because it runs before onCreate.
 */
package com.zennomex.hrms.global;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.zennomex.hrms.im.receiver.ConversationBehaviorListener;
import com.tencent.bugly.crashreport.CrashReport;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.push.RongPushClient;
import io.rong.push.common.RongException;

import java.util.List;

public class HrmsApplication extends Application {
    private static final String TAG = HrmsApplication.class.getSimpleName();
    private static Context mContext;
    private static Handler mHandler;
    private static int mMainThreadID;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // Created on the thread running onCreate, which is the main thread, so anything posted
        // through getmHandler() runs on the UI thread.
        mHandler = new Handler();
        // A thread id from myTid, not a process id, so compare it with Process.myTid() to tell
        // whether code runs on the main thread.
        mMainThreadID = android.os.Process.myTid();

        // 初始化推送
        RongPushClient.registerMiPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

        // Failures here are printed and ignored, so startup continues.
        try {
            RongPushClient.registerHWPush(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RongIM.init(this);
        // A RongException from checkManifest is printed and logged under the APPLICATION tag, and
        // startup goes on.
        try {
            RongPushClient.checkManifest(this);
        } catch (RongException e) {
            e.printStackTrace();
            Log.e("APPLICATION", e.getMessage());
        }

        Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP, Conversation.ConversationType.DISCUSSION}; //可以支持的会话类型。
        RongIM.getInstance().setConversationBehaviorListener(new ConversationBehaviorListener());
        // Read receipts are enabled for private, group and discussion conversations only.
        RongIM.getInstance().setReadReceiptConversationTypeList(conversationTypes);

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        //bugly异常崩溃上报
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        initPush();
    }

    private void initPush() {
        String brand = Build.BRAND;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Only logs the device brand, manufacturer and model at error level, and registers
        // nothing.
        Log.e(TAG, "initPush: brand=" + brand + " MANUFACTURER=" + manufacturer + " MODEL=" + model);
    }

    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // True only when this process's pid is listed under a name equal to the package name,
            // which is the default process name.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


    public static Context getContext() {
        return mContext;
    }

    public static Handler getmHandler() {
        return mHandler;
    }

    public static int getMainThreadID() {
        return mMainThreadID;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Scans running processes for this process's pid and returns its name, or null when no entry
     * matches.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }

        return null;

    }
}
