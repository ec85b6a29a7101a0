package com.zennomex.hrms.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.bean.CustomListviewJsMethodBean;
import com.zennomex.hrms.bean.CustomRecyclerViewJsMethodBean;
import com.zennomex.hrms.bean.CustomToolBarJsMethodBean;
import com.zennomex.hrms.bean.JsBridge;
import com.zennomex.hrms.bridge.BridgeActivityListener;
import com.zennomex.hrms.bridge.HandBridge;
import com.zennomex.hrms.constants.Constants;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.WaterMarkUtils;
import com.zennomex.hrms.view.CustomHeaderToolBar;

import java.util.HashMap;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.engine.SystemWebView;

/**
 * The web container: a CustomHeaderToolBar over a Cordova SystemWebView. The page reaches native code through
 * the Cordova plugins of res/xml/config.xml and the JS interfaces HandBridge (bridge classes), JsBridge,
 * CustomToolBarJsMethodBean (the toolbar) and the list beans that fill the native list and grid under the toolbar. Lifecycle, activity results and permission results go on to the
 * BridgeActivityListener a bridge sets. Screenshots are blocked and a watermark drawn as the device settings
 * of the login ask.
 */
public class BaseCordavaActivity extends CordovaActivity {

    protected CustomHeaderToolBar mCustomHeaderToolbar;
    private View mTitleBorder;
    private BridgeActivityListener mBridgeActivityListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SharedPreferenceUtils.isForbidScreenShoot()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_base_cordava);
        mCustomHeaderToolbar = (CustomHeaderToolBar) findViewById(R.id.id_cordava_toolbar);
        mTitleBorder = findViewById(R.id.id_cordava_title_border);
        init((SystemWebView) findViewById(R.id.id_cordava_webview));

        mCustomHeaderToolbar.setBackOnClickListener(new CustomHeaderToolBar.BackOnClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        mCustomHeaderToolbar.setCloseLister(new CustomHeaderToolBar.CloseClickListener() {
            @Override
            public void close() {
                finish();
            }
        });

        if (SharedPreferenceUtils.isWarterMark()) {
            // The watermark is the web view's background, shown through the page's transparent parts.
            appView.setBackgroundColor(Color.TRANSPARENT);
            WaterMarkUtils.createWaterMark(appView, SharedPreferenceUtils.getSaveUserName() + " "
                    + SharedPreferenceUtils.getSavedLoginUserAcount());
        }

        appView.addJavascriptInterface(new HandBridge(this), "HandBridge");
        JsBridge jsBridge = new JsBridge();
        jsBridge.setCustomHeaderToolBar(mCustomHeaderToolbar);
        jsBridge.setSystemWebView(appView);
        appView.addJavascriptInterface(jsBridge, "JsBridge");
        appView.addJavascriptInterface(new CustomToolBarJsMethodBean(mCustomHeaderToolbar, appView),
                "CustomToolBarJsMethodBean");
        appView.addJavascriptInterface(new CustomListviewJsMethodBean((ListView) findViewById(R.id.id_cordava_listview), appView),
                "CustomListviewJsMethodBean");
        appView.addJavascriptInterface(new CustomRecyclerViewJsMethodBean((RecyclerView) findViewById(R.id.id_cordava_recyclerview), appView),
                "CustomRecyclerViewJsMethodBean");
    }

    public WebView getWebView() {
        return appView;
    }

    /**
     * The push extras the page was opened with (a JSON string), or null.
     */
    public String getExtras() {
        return getIntent().getStringExtra(Constants.PUSH_EXTRA);
    }

    public void setBridgeActivityListener(BridgeActivityListener bridgeActivityListener) {
        mBridgeActivityListener = bridgeActivityListener;
    }

    /**
     * Hides or shows the status bar. Bridges call this from the JS thread.
     */
    public void setFullScreen(final boolean fullScreen) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fullScreen) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        });
    }

    /**
     * Hides the line under the title bar.
     */
    public void setTitleBorderHide() {
        mTitleBorder.setVisibility(View.GONE);
    }

    public void loadUrl(String url, HashMap<String, String> headers) {
        appView.loadUrl(url, headers);
    }

    @Override
    public void onBackPressed() {
        if (appView.canGoBack()) {
            appView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mBridgeActivityListener != null) {
            mBridgeActivityListener.onActivityStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mBridgeActivityListener != null) {
            mBridgeActivityListener.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        if (mBridgeActivityListener != null) {
            mBridgeActivityListener.onActivityPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (mBridgeActivityListener != null) {
            mBridgeActivityListener.onActivityStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (mBridgeActivityListener != null) {
            mBridgeActivityListener.onActivityDestory();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mBridgeActivityListener != null) {
            mBridgeActivityListener.onBridgeActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mBridgeActivityListener != null) {
            mBridgeActivityListener.onBridgePermissionResult(requestCode, permissions, grantResults);
        }
    }
}
