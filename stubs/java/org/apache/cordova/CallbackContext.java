// Stand-in for Apache Cordova's CallbackContext (org.apache.cordova). The served framework (10.x, 14.x) is
// AndroidX-only and cannot be merged with this support-28 app. Used by com.zennomex.bridge.BridgePlugin and
// com.zennomex.http.HttpSessionManager (success, error); made by CordovaActivity for each call from the page.
// The result goes back to the page's cordova.exec callbacks through cordova.nativeCallback (see CordovaActivity).
package org.apache.cordova;

import android.webkit.WebView;

import org.json.JSONObject;

public class CallbackContext {

    private final String callbackId;
    private final WebView webView;
    private boolean finished;

    public CallbackContext(String callbackId, WebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public void success(String message) {
        sendResult(true, message);
    }

    public void error(String message) {
        sendResult(false, message);
    }

    /** Sends the result once; a later result for the same call is dropped. May be called from any thread. */
    private void sendResult(boolean ok, String message) {
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
        }
        final String js = "cordova.nativeCallback(" + JSONObject.quote(callbackId) + "," + ok + ","
                + JSONObject.quote(message == null ? "" : message) + ")";
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(js, null);
            }
        });
    }
}
