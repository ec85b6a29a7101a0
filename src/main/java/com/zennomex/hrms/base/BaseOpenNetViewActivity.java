/*
 * Opens a web page whose URL, title, menu type and toolbar flag come from the launching intent.
 * onCreate reads these extras, hides the toolbar on request, adds a scheme to bare "www" hosts and
 * hands the URL to fetchCatlbattery, which decorates it before loading. Authorization pages get a
 * bearer-token header and a host chosen by provider. "Online" menu pages in matching packages get
 * stored credentials as query parameters. Other non-empty URLs get a separator and, for https or
 * the app's base URL, the stored login response as addOn.
 */
package com.zennomex.hrms.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zennomex.hrms.constants.Constants;
import com.zennomex.hrms.utils.LogUtils;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class BaseOpenNetViewActivity extends BaseCordavaActivity {
    private static final String TAG = "BaseOpenNetViewActivity";
    private static final int REQUEST_PERMISSION_READ_PHONE_STATE = 0x31;
    /**
     * Static, so all instances share it: each onCreate overwrites it with the raw extra and each
     * onDestroy resets it to empty, so it reflects whichever instance ran last.
     */
    public static String CURRENT_URL = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.error("baseOPenNetViewa  oncreate");

        mCustomHeaderToolbar.setIsShowTitle(true);
        mCustomHeaderToolbar.setIsShowTab(false);
        String url = getIntent().getStringExtra("target_url");
        CURRENT_URL = url;
        String menuName = getIntent().getStringExtra("title");
        String openType = getIntent().getStringExtra("menu_type");
        Log.e(TAG, "onCreate: oliver title=" + menuName + "  url=" + url);
        mCustomHeaderToolbar.setTitleText(menuName);
        String hideToolbar = getIntent().getStringExtra("hide_toolbar");
        // Only the exact value "Y" hides the toolbar and title border; any other value, or none,
        // keeps them.
        if (!StringUtils.isEmpty(hideToolbar)) {
            if (hideToolbar.equals("Y")) {
                mCustomHeaderToolbar.setVisibility(View.GONE);
                setTitleBorderHide();
            }
        }
        if (url != null && url.startsWith("www")) {
            url = "http://" + url;
        }
        LogUtils.error("target url:" + url);
        // Null or empty URLs load nothing, so fetchCatlbattery always receives a non-empty url
        // from here.
        if (!StringUtils.isEmpty(url)) {
            fetchCatlbattery(openType, url);
            Log.e(TAG, "onCreate: url" + url);
        }
    }


    @Override
    public void onDestroy() {
        CURRENT_URL = "";
        super.onDestroy();
    }

    private void fetchCatlbattery(String openType, String url) {

        // Lower-casing makes the "online" match case-insensitive, and null becomes empty so the
        // contains check below cannot fail.
        if (openType != null) {
            openType = openType.toLowerCase();
        } else {
            openType = "";
        }

        // OAuth authorize page: load with the bearer token header on the provider's host
        if (url != null && (url.startsWith("https://mapp1.portal.example:8443/hmapprod/oauth/authorize")
            || url.replace("mapp2", "mapp1").startsWith("https://mapp1.portal.example:8443/hmapprod/oauth/authorize"))){
            HashMap<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Authorization", "Bearer " + SharedPreferenceUtils.getToken());
            // Provider 1 is served from the mapp2 host label and every other provider from mapp1,
            // so a link written for either host is rewritten to the right one.
            if (Utils.getProvidersName() == 1) {
                url = url.replace("mapp1", "mapp2");
            }else {
                url = url.replace("mapp2", "mapp1");
            }
            // Returning here means the query decoration below never applies to authorization
            // pages.
            loadUrl(url, extraHeaders);
            return;
        }

        if (getPackageName().contains("catl") && openType.contains("online")) {
            // The request is asynchronous: the URL is built and loaded at once whether or not
            // permission is granted, and the result only decides the toast in
            // onRequestPermissionsResult.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_PHONE_STATE
                }, REQUEST_PERMISSION_READ_PHONE_STATE);
            }


            if (Utils.getProvidersName() == 1) {
                url = url.replace("mapp1", "mapp2");
            }else {
                url = url.replace("mapp2", "mapp1");
            }


            JSONObject batterySingleExtra = SharedPreferenceUtils.getBatterySingleExtra();
            if (batterySingleExtra != null) {
                String user_key = batterySingleExtra.optString("user_key", "");
                String pwd_key = batterySingleExtra.optString("pwd_key", "");
                String oa_token = batterySingleExtra.optString("oa_token", "");
                url += String.format(Locale.getDefault(),
                        "%susername=%s&pwd=%s&token=%s", url.contains("?") ? "&" : "?",
                        URLEncoder.encode(user_key), URLEncoder.encode(pwd_key), URLEncoder.encode(oa_token));
            } else {
                // Without stored extras the same three keys are still sent, with empty values.
                url += (url.contains("?") ? "&" : "?") + "username=&pwd=&token=";
            }
        }

        //检测url
        if (!StringUtils.isEmpty(url)) {
            // A separator is always added, so when no addOn follows, the URL ends in a bare "?" or
            // "&".
            if (!url.contains("?")) {
                url += "?";
            } else {
                url += "&";
            }

            // the stored login response (its tokens) goes to https pages and the app's own server only, never in clear to another host
            if (SharedPreferenceUtils.getBatterySingleExtra() != null && (url.startsWith("https://") || url.startsWith(Constants.BASE_URL))) {
                url += "addOn=" + URLEncoder.encode(SharedPreferenceUtils.getBatterySingleExtra().toString());
            }
        }
        loadUrl(url);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_READ_PHONE_STATE:
                // An empty result array is handled like a denial and shows a long toast asking the
                // user to allow the phone identity permission manually.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    String toastStr = "为了能正常使用OA应用，请手动允许读取手机识别码权限";
                    Toast.makeText(this, toastStr, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
