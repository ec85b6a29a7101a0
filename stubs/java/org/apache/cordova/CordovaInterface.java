// Stand-in for Apache Cordova's CordovaInterface (org.apache.cordova). The served framework (10.x, 14.x) is
// AndroidX-only and cannot be merged with this support-28 app. Used by CordovaPlugin.cordova, read by
// com.zennomex.bridge.BridgePlugin (getActivity).
package org.apache.cordova;

import android.app.Activity;

public interface CordovaInterface {
    Activity getActivity();
}
