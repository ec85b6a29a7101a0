// Stand-in for Apache Cordova's SystemWebView (org.apache.cordova.engine). The served framework (10.x, 14.x) is
// AndroidX-only and cannot be merged with this support-28 app. The WebView of the app's web container
// (layout activity_base_cordava, set up by CordovaActivity.init); also held by bean.JsBridge and the
// Custom*JsMethodBean classes to call back into the page.
package org.apache.cordova.engine;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SystemWebView extends WebView {

    public SystemWebView(Context context) {
        super(context);
    }

    public SystemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
