package com.zennomex.hrms.bridge;

import android.content.Intent;

/**
 * Receives the lifecycle, activity results and permission results of the BaseCordavaActivity a bridge
 * works in (set with BaseCordavaActivity.setBridgeActivityListener).
 */
public abstract class BridgeActivityListener {

    public abstract void onActivityStart();

    public abstract void onActivityResume();

    public abstract void onActivityPause();

    public abstract void onActivityStop();

    public abstract void onActivityDestory();

    public abstract void onBridgeActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onBridgePermissionResult(int requestCode, String[] permissions, int[] grantResults);
}
