/*
 * Base class for the bridges that HandBridge creates by name. setActivity caches the host's
 * WebView, parses its extras string as JSON and registers a listener that forwards lifecycle,
 * activity-result and permission-result callbacks to the hooks below. Subclasses override execute
 * and any hooks they need; here all of them do nothing.
 */
package com.zennomex.hrms.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.webkit.WebView;

import com.zennomex.hrms.base.BaseCordavaActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class HandJSBridge {

    private Activity activity;
    private WebView webView;
    //支持Cordova应用透传数据
    private JSONObject extras;

    /**
     * The activity must be a BaseCordavaActivity, or the cast throws ClassCastException.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        BaseCordavaActivity cordavaActivity = (BaseCordavaActivity) activity;
        webView = cordavaActivity.getWebView();
        String extra = cordavaActivity.getExtras();
        // Absent or malformed extras leave the field as it was, which is null on a new bridge; a
        // parse error is only printed.
        if (extra != null) {
            try {
                extras = new JSONObject(extra);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cordavaActivity.setBridgeActivityListener(new HDBridgeActivityListener());
    }

    protected Activity getActivity() {
        return activity;
    }

    protected WebView getWebView() {
        return webView;
    }

    protected JSONObject getExtras() {
        return extras;
    }

    /**
     * Does nothing, so without an override no success or error reply reaches the page.
     */
    public void execute(String methodName, JSONObject json, IBridge bridge) {

    }

    protected void onStart() {

    }


    protected void onStop() {

    }

    protected void onResume() {

    }

    protected void onPause() {

    }

    protected void onDestory() {

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    protected void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    protected boolean isGPSOpen() {
        LocationManager locationManager
                = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // True if either provider is on: with GPS off and network location on, this still gives
        // true.
        return gps || network;

    }

    /**
     * Non-static, so each forwarded call reaches the hooks of the bridge instance that registered
     * it.
     */
    private class HDBridgeActivityListener extends BridgeActivityListener {

        @Override
        public void onActivityStart() {
            HandJSBridge.this.onStart();
        }

        @Override
        public void onActivityResume() {
            HandJSBridge.this.onResume();
        }

        @Override
        public void onActivityPause() {
            HandJSBridge.this.onPause();
        }

        @Override
        public void onActivityStop() {
            HandJSBridge.this.onStop();
        }

        @Override
        public void onActivityDestory() {
            HandJSBridge.this.onDestory();
        }

        @Override
        public void onBridgeActivityResult(int requestCode, int resultCode, Intent data) {
            HandJSBridge.this.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onBridgePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
            HandJSBridge.this.onPermissionResult(requestCode, permissions, grantResults);
        }
    }
}
