// Stand-in for Tencent Bugly's CrashReport (com.tencent.bugly:crashreport), a crash-report service.
// Used by com.zennomex.hrms.global.HrmsApplication (initCrashReport). The served SDK sends reports to
// Tencent's servers and ends the process on any uncaught exception; here crashes are left to the
// thread's previous handler and nothing leaves the machine.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        if (isDebug) {
            Log.d("CrashReport", "crash reports of " + context.getPackageName() + " (app id " + appId + ") stay on this device");
        }
    }
}
