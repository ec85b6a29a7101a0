// Stand-in for Apache Cordova's CordovaPlugin (org.apache.cordova). The served framework (10.x, 14.x) is
// AndroidX-only and cannot be merged with this support-28 app. Extended by com.zennomex.bridge.BridgePlugin and
// com.zennomex.http.HttpSessionManager; CordovaActivity creates the plugins named in res/xml/config.xml.
package org.apache.cordova;

import org.json.JSONArray;
import org.json.JSONException;

public class CordovaPlugin {

    /** The host of this plugin, set by CordovaActivity before the first execute. */
    public CordovaInterface cordova;

    /**
     * Runs one action called from the page on the main thread. Returns false for an unknown action, which the
     * host reports to the page as an error.
     */
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return false;
    }
}
