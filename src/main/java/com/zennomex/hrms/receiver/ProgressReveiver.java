/*
 * Turns a progress broadcast into calls on the ReceiverListener given at construction. The intent
 * carries a string array extra "PROGRESS": slot 0 holds an identifier and slot 1 holds a status
 * word or a percentage.
 */
package com.zennomex.hrms.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProgressReveiver extends BroadcastReceiver {

    private ReceiverListener listener;
    private static final String TAG = "com.zennomex.hrms.receiver.ProgressReveiver";

    public ProgressReveiver(ReceiverListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The sender must supply this extra with at least two elements. A missing extra or a
        // shorter array throws here.
        String[] progress = intent.getStringArrayExtra("PROGRESS");
        // Status words are checked first. Any other slot-1 value is parsed as an integer, so
        // {"id","42"} calls updateProgress("id", 42). A non-numeric word throws
        // NumberFormatException.
        if (progress[1].equals("success")) {
            // On success the listener gets onSuccess before the bar is dismissed. On failure the
            // bar is dismissed first.
            onSuccess(progress[0]);
            dismissProgressBar(progress[0]);
        } else if (progress[1].equals("fail")) {
            dismissProgressBar(progress[0]);
            onFail(progress[0]);
        } else if (progress[1].equals("start")) {
            showProgressBar(progress[0]);
        } else if (progress[1].equals("pause")) {
            listener.onDownloadPause(progress[0]);
        } else {
            updateProgress(progress[0], Integer.parseInt(progress[1]));
        }
    }

    private void dismissProgressBar(String bundle) {
        listener.dismissProgressBar(bundle);
    }

    private void showProgressBar(String bundle) {
        listener.showProgressBar(bundle);
    }

    private void updateProgress(String bundle, int progress) {
        listener.updateProgress(bundle, progress);
    }

    private void onSuccess(String path) {
        listener.onSuccess(path);
    }

    private void onFail(String bundle){
        listener.onFail(bundle);
    }
}
