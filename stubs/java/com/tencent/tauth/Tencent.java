// Stand-in for the Tencent QQ open SDK's Tencent entry class (com.tencent.tauth), which Maven Central does
// not serve. Used by cn.pelrito.ytcore.qq.QQOpenShare (createInstance, shareToQQ, shareToQzone).
// It checks the share bundle, then hands the share to the installed QQ app as an ACTION_SEND intent; without
// an app id, a valid bundle or the QQ app it reports onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Tencent {

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final int ERROR_PARAM = -5;
    public static final int ERROR_QQ_NOT_INSTALLED = -6;
    public static final int ERROR_APP_ID = -7;

    // req_type values of the share bundle
    private static final int TYPE_DEFAULT = 1;
    private static final int TYPE_AUDIO = 2;
    private static final int TYPE_IMAGE = 5;

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        String error = null;
        String image = params.getString("imageLocalUrl", params.getString("imageUrl"));
        switch (params.getInt("req_type", 0)) {
            case TYPE_DEFAULT:
            case TYPE_AUDIO:
                if (TextUtils.isEmpty(params.getString("targetUrl"))) {
                    error = "targetUrl is required";
                } else if (TextUtils.isEmpty(params.getString("title"))) {
                    error = "title is required";
                }
                break;
            case TYPE_IMAGE:
                if (TextUtils.isEmpty(image)) {
                    error = "an image is required";
                }
                break;
            default:
                error = "unknown req_type";
        }
        share(activity, params, image, error, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        String error = null;
        ArrayList<String> images = params.getStringArrayList("imageUrl");
        if (params.getInt("req_type", 0) != TYPE_DEFAULT) {
            error = "unknown req_type";
        } else if (TextUtils.isEmpty(params.getString("targetUrl"))) {
            error = "targetUrl is required";
        } else if (TextUtils.isEmpty(params.getString("title"))) {
            error = "title is required";
        }
        share(activity, params, images == null || images.isEmpty() ? null : images.get(0), error, listener);
    }

    private void share(Activity activity, Bundle params, String image, String error, IUiListener listener) {
        if (TextUtils.isEmpty(appId)) {
            fail(listener, ERROR_APP_ID, "no app id", null);
            return;
        }
        if (error != null) {
            fail(listener, ERROR_PARAM, "invalid share parameters", error);
            return;
        }
        if (!isQQInstalled()) {
            fail(listener, ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null);
            return;
        }
        StringBuilder text = new StringBuilder();
        append(text, params.getString("title"));
        append(text, params.getString("summary"));
        append(text, params.getString("targetUrl"));
        append(text, params.getString("audio_url"));
        append(text, image);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(QQ_PACKAGE);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, params.getString("title"));
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        intent.putExtra("appId", appId);
        intent.putExtra("appName", params.getString("appName"));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            fail(listener, ERROR_QQ_NOT_INSTALLED, "QQ cannot share", e.getMessage());
            return;
        }
        if (listener != null) {
            JSONObject response = new JSONObject();
            try {
                response.put("ret", 0);
            } catch (JSONException ignored) {
            }
            listener.onComplete(response);
        }
    }

    private boolean isQQInstalled() {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void append(StringBuilder text, String part) {
        if (!TextUtils.isEmpty(part)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(part);
        }
    }

    private static void fail(IUiListener listener, int code, String message, String detail) {
        if (listener != null) {
            listener.onError(new UiError(code, message, detail));
        }
    }
}
