// Stand-in for Apache Cordova's CordovaActivity (org.apache.cordova). The served framework (10.x, 14.x) is
// AndroidX-only and cannot be merged with this support-28 app. Extended by com.zennomex.hrms.base.BaseCordavaActivity.
// A plain host: it reads the plugins of res/xml/config.xml (<feature name="..."><param name="android-package"
// value="class"/></feature>), sets up the WebView the subclass gives to init, and lets the page call the plugins:
//   cordova.exec(success, failure, featureName, action, argsArray)
// through the JS interface "cordovaNative", which this class defines in every loaded page (unless the page
// brings its own cordova.exec) before it fires the "deviceready" event. Plugins run on the main thread; their
// CallbackContext calls success or failure once.
package org.apache.cordova;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class CordovaActivity extends AppCompatActivity implements CordovaInterface {

    private static final String TAG = "CordovaActivity";
    private static final String JS_INTERFACE = "cordovaNative";
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.cordova&&window.cordova.exec)return;"
            + "var calls={},next=0;"
            + "window.cordova={"
            + "exec:function(success,failure,service,action,args){"
            + "var id=service+(++next);calls[id]={s:success,f:failure};"
            + "var err=window." + JS_INTERFACE + ".exec(service,action,id,JSON.stringify(args||[]));"
            + "if(err){delete calls[id];if(failure)failure(err);}},"
            + "nativeCallback:function(id,ok,message){"
            + "var c=calls[id];if(!c)return;delete calls[id];"
            + "var fn=ok?c.s:c.f;if(fn)fn(message);}};"
            + "document.dispatchEvent(new Event('deviceready'));"
            + "})();";

    protected SystemWebView appView;
    /** feature name -> plugin class, from config.xml */
    private final Map<String, String> pluginClasses = new HashMap<>();
    private final Map<String, CordovaPlugin> plugins = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadConfig();
    }

    /** Sets up the given WebView as this activity's page view. */
    protected void init(SystemWebView webView) {
        appView = webView;
        WebSettings settings = appView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        appView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.evaluateJavascript(BRIDGE_JS, null);
            }
        });
        appView.addJavascriptInterface(new NativeApi(), JS_INTERFACE);
    }

    public void loadUrl(String url) {
        appView.loadUrl(url);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        if (appView != null) {
            appView.destroy();
        }
        super.onDestroy();
    }

    private void loadConfig() {
        int id = getResources().getIdentifier("config", "xml", getPackageName());
        if (id == 0) {
            Log.w(TAG, "res/xml/config.xml is missing: no plugins");
            return;
        }
        XmlResourceParser xml = getResources().getXml(id);
        try {
            String feature = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    if ("feature".equals(xml.getName())) {
                        feature = xml.getAttributeValue(null, "name");
                    } else if (feature != null && "param".equals(xml.getName())
                            && "android-package".equals(xml.getAttributeValue(null, "name"))) {
                        pluginClasses.put(feature, xml.getAttributeValue(null, "value"));
                    }
                } else if (event == XmlPullParser.END_TAG && "feature".equals(xml.getName())) {
                    feature = null;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot read config.xml", e);
        } finally {
            xml.close();
        }
    }

    /** The plugin of a feature, made on first use; null if the feature or its class is unknown. */
    private synchronized CordovaPlugin getPlugin(String feature) {
        CordovaPlugin plugin = plugins.get(feature);
        String className = pluginClasses.get(feature);
        if (plugin == null && className != null) {
            try {
                plugin = (CordovaPlugin) Class.forName(className).newInstance();
                plugin.cordova = this;
                plugins.put(feature, plugin);
            } catch (Exception e) {
                Log.e(TAG, "cannot create plugin " + className, e);
            }
        }
        return plugin;
    }

    public class NativeApi {
        /** Returns an error message when the call cannot start, otherwise null and the result comes later. */
        @JavascriptInterface
        public String exec(final String service, final String action, final String callbackId, String argsJson) {
            final CordovaPlugin plugin = getPlugin(service);
            if (plugin == null) {
                return "Class not found: " + service;
            }
            final JSONArray args;
            try {
                args = new JSONArray(argsJson);
            } catch (JSONException e) {
                return "Invalid arguments";
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CallbackContext callbackContext = new CallbackContext(callbackId, appView);
                    try {
                        if (!plugin.execute(action, args, callbackContext)) {
                            callbackContext.error("Invalid action: " + action);
                        }
                    } catch (JSONException e) {
                        callbackContext.error("JSON error: " + e.getMessage());
                    }
                }
            });
            return null;
        }
    }
}
