/*
 * Answers requests from a web page with native data or native actions. It builds a JSON snapshot
 * of stored session values, opens a colleague detail screen, looks up an installed app by package
 * name, or toggles full screen on the hosting activity. Each call runs the parent's execute first,
 * then picks a branch by exact string match on the action. Any action outside the four constants
 * gets iBridge.error("wrong action"). Branches that answer do so through the IBridge passed to the
 * same call.
 */
package com.zennomex.bridge;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.zennomex.hrms.activity.ColleagueDetailActivity;
import com.zennomex.hrms.base.BaseCordavaActivity;
import com.zennomex.hrms.bridge.HandJSBridge;
import com.zennomex.hrms.bridge.IBridge;
import com.zennomex.hrms.constants.Constants;
import com.zennomex.hrms.utils.SharedPreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseBridge extends HandJSBridge {
    /**
     * Action names are compared case-sensitively with equals, so the page must send exactly these
     * strings.
     */
    private static final String ACTION_BASE_INFO = "getBaseInfo";
    private static final String ACTION_EMP_DETAIL = "empDetail";
    private static final String ACTION_CHECK_APP = "checkApp";
    private static final String ACTION_HIDE_STATUS_BAR = "hideStatusBar";

    @Override
    public void execute(String action, JSONObject params, IBridge iBridge) {
        // The parent's handling runs for every action, including unknown ones, before any branch
        // here.
        super.execute(action, params, iBridge);
        if (ACTION_BASE_INFO.equals(action)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("baseUrl", Constants.BASE_URL);
                jsonObject.put("token", SharedPreferenceUtils.getToken());
                jsonObject.put("account", SharedPreferenceUtils.getSavedLoginUserAcount());
                jsonObject.put("userName", SharedPreferenceUtils.getSaveUserName());
                jsonObject.put("companyName", SharedPreferenceUtils.getCompanyName());
                // The pushextras key is only added when extras exist; otherwise the page gets the
                // object without it, and only a log line records the gap.
                if (getExtras() != null) {
                    jsonObject.put("pushextras", getExtras());
                } else {
                    Log.e("PUSHEXTRAS", "extra is null");
                }
                // Same pattern as pushextras: the key is left out when no stored value exists.
                JSONObject catlbatteryextra = SharedPreferenceUtils.getBatterySingleExtra();
                if (catlbatteryextra != null) {
                    jsonObject.put("CATLBATTERYEXTRA", catlbatteryextra);
                } else {
                    Log.e("CATLBATTERYEXTRA", "extra is null");
                }
                // If any put throws, neither success nor error is sent; the exception is only
                // printed.
                iBridge.success(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (ACTION_EMP_DETAIL.equals(action)) {
            empDetail(params);
        } else if (ACTION_CHECK_APP.equals(action)) {
            checkApp(params, iBridge);
        } else if (ACTION_HIDE_STATUS_BAR.equals(action)) {
            // A missing or non-boolean flag falls back to false, so {} calls setFullScreen(false)
            // and {"isHideStatusBar": true} calls setFullScreen(true).
            boolean isHide = params.optBoolean("isHideStatusBar", false);
            // The cast is guarded, so a host of any other activity type makes this action do
            // nothing.
            if (getActivity() instanceof BaseCordavaActivity) {
                BaseCordavaActivity baseCordavaActivity = (BaseCordavaActivity) getActivity();
                baseCordavaActivity.setFullScreen(isHide);
            }
        } else {
            iBridge.error("wrong action");
        }
    }

    /**
     * Reads the required empCode; if it is missing, the JSONException is printed and no screen
     * opens. The code is passed on as the "user_id" extra.
     */
    private void empDetail(JSONObject jsonObject) {
        try {
            String empCode = jsonObject.getString("empCode");
            Log.e("EMPCODE", empCode);
            Intent intent = new Intent(getActivity(), ColleagueDetailActivity.class);
            //用于区分
            intent.putExtra("key", "key");
            intent.putExtra("user_id", empCode);
            getActivity().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats "uri" as a package name. For example, {"uri":"com.example.app"} answers
     * {"version":..., "appId":"com.example.app"} when installed. A missing uri, an app that isn't
     * installed, or a JSON failure each ends in error("").
     */
    private void checkApp(JSONObject params, IBridge iBridge) {
        String uri;
        try {
            uri = params.getString("uri");
            PackageInfo packageInfo = getAppPackageInfo(uri);
            if (packageInfo != null) {
                try {
                    JSONObject jsonObject = convertPackageInfoToJson(packageInfo);
                    iBridge.success(jsonObject.toString());
                } catch (JSONException ex) {
                    iBridge.error("");
                }
            } else {
                iBridge.error("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            iBridge.error("");
        }

    }

    /**
     * Returns null instead of throwing when the package is not installed, because
     * NameNotFoundException is swallowed.
     */
    private PackageInfo getAppPackageInfo(String packageStr) {
        PackageInfo packageInfo = null;
        PackageManager packagerMn = getActivity().getApplicationContext().getPackageManager();
        try {
            packageInfo = packagerMn.getPackageInfo(packageStr, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageInfo;
    }

    private JSONObject convertPackageInfoToJson(PackageInfo packageInfo) throws JSONException {
        JSONObject packageInfoJson = new JSONObject();
        // With org.json, putting a null versionName removes the key, so "version" is absent when
        // the app has no version name.
        packageInfoJson.put("version", packageInfo.versionName);
        packageInfoJson.put("appId", packageInfo.packageName);
        return packageInfoJson;
    }
}
