package com.zennomex.hrms.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Asks the user to keep the app out of battery optimisation, so it can go on receiving messages
 * in the background.
 */
public class IntentWrapperUtil {

    /**
     * Shows the request only when the system would restrict the app and has a settings page
     * for it.
     *
     * @param reason the start of the message, e.g. "为了更好地收到消息，"
     */
    public void whiteListMatters(final Activity activity, String reason) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (pm == null || pm.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            return;
        }
        final Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("需要加入白名单")
                .setMessage(reason + "请在接下来的设置中关闭本应用的电池优化。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
