/*
 * Starts MyIntentService for every broadcast this receiver gets, so the service's base-URL check
 * runs again; the receiver does no network checks itself.
 */
package com.zennomex.hrms.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zennomex.hrms.service.MyIntentService;

public class NetWorkStateReceiver extends BroadcastReceiver {

    private static final String TAG = "NetWorkStateReceiver";
    private static final int REQUEST_PERMISSION_READ_PHONE_STATE = 0x31;
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive: ");
        mContext = context;
        Intent i = new Intent(context, MyIntentService.class);
        // An IntentService queues each start on one worker thread, so a burst of broadcasts runs
        // the check several times, one after another.
        context.startService(i);

    }
}
