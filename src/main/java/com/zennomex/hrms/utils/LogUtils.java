package com.zennomex.hrms.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log helpers under one tag.
 */
public class LogUtils {
    private static final String TAG = "HRMS";

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void infor(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /**
     * Logs a JSON text indented; text that is not JSON is logged as it is.
     */
    public static void json(String tag, String json) {
        String text = String.valueOf(json);
        try {
            String trimmed = text.trim();
            if (trimmed.startsWith("{")) {
                text = new JSONObject(trimmed).toString(4);
            } else if (trimmed.startsWith("[")) {
                text = new JSONArray(trimmed).toString(4);
            }
        } catch (JSONException e) {
            // not JSON: log the raw text
        }
        Log.d(tag, text);
    }
}
