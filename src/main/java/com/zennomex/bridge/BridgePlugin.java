/*
 * Cordova plugin handling one action, closeWebView, by finishing the hosting activity; any other
 * action returns false, which Cordova treats as an unhandled action.
 */
package com.zennomex.bridge;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class BridgePlugin extends CordovaPlugin {
    private static final String ACTION_CLOSE = "closeWebView";
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (ACTION_CLOSE.equals(action)) {
            cordova.getActivity().finish();
            return true;
        }
        return false;
    }
}
