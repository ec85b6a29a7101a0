/*
 * Receives JSON messages from page script, loads the named bridge class by reflection and runs the
 * requested function on it. It passes along a fresh HandBridge that holds that message's success
 * and failure callback names. Replies go back through success or error, which load a javascript:
 * URL into the activity's WebView on the main thread.
 */
package com.zennomex.hrms.bridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zennomex.hrms.base.BaseCordavaActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class HandBridge implements IBridge {

    private Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private WebView webView;
    private String successCallBack;
    private String errorCallBack;

    public HandBridge(Activity activity) {
        this.activity = activity;
        this.webView = ((BaseCordavaActivity) activity).getWebView();
    }

    @JavascriptInterface
    public void postMessage(String jsonStr) {
        // A new instance per message keeps each call's callback names separate, so a later message
        // cannot overwrite those of a call still in progress.
        HandBridge callbackBridge = new HandBridge(activity);
        try {
            JSONObject extraJson = new JSONObject(jsonStr);
            callbackBridge.successCallBack = extraJson.optString("successCallBack");
            callbackBridge.errorCallBack = extraJson.optString("failureCallBack");
            // A className of "Foo" becomes "com.zennomex.bridge.Foo"; a missing className or
            // function key throws JSONException, which is reported through error.
            String className = String.format("com.zennomex.bridge.%s", extraJson.getString("className"));
            String method = extraJson.getString("function");
            JSONObject extras = extraJson.optJSONObject("params");
            Class<?> bridgeClass = Class.forName(className);
            if (!HandJSBridge.class.isAssignableFrom(bridgeClass)) {
                callbackBridge.error(className + " is not a bridge");
                return;
            }
            // The class needs an accessible no-argument constructor, or the failure is reported
            // through error.
            HandJSBridge bridge = (HandJSBridge) bridgeClass.newInstance();
            bridge.setActivity(activity);
            bridge.execute(method, extras, callbackBridge);
        } catch (JSONException e) {
            e.printStackTrace();
            callbackBridge.error(e.getMessage());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            callbackBridge.error(e.getMessage());
        } catch (InstantiationException e) {
            e.printStackTrace();
            callbackBridge.error(e.getMessage());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            callbackBridge.error(e.getMessage());
        }
    }


    @Override
    public void success(String jsonStr) {
        if (successCallBack != null) {
            toJS(successCallBack, jsonStr);
        }
    }

    @Override
    public void error(String jsonStr) {
        if (errorCallBack != null) {
            toJS(errorCallBack, jsonStr);
        }
    }

    @Override
    public void toJS(String method, String param) {
        // Escape the argument so it cannot leave the single-quoted JS string literal
        String safeParam = param == null ? null : param.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // For method "onOk" and param "it's" this gives javascript:onOk('it\'s'); a null param is
        // formatted as the text null.
        final String js = String.format("javascript:%s('%s')", method, safeParam);
        // JavascriptInterface calls arrive on a background thread, while a WebView must be used on
        // the main thread, so loading is posted to the main looper.
        handler.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(js);
            }
        });

    }
}
