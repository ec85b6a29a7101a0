package com.zennomex.hrms.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.zennomex.hrms.activity.LoginActivity;
import com.zennomex.hrms.constants.Constants;

import io.rong.imkit.RongIM;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Plain OkHttp 2 calls to the app server with the saved token. The callbacks run on OkHttp's
 * worker thread. Also recognises an invalid token in a response body and sends the user back to
 * the login screen.
 */
public class HttpUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * The OAuth error the server answers with when the bearer token is unknown or expired.
     */
    private static final String INVALID_TOKEN = "invalid_token";

    private static OkHttpClient mClient;

    private static synchronized OkHttpClient getClient() {
        if (mClient == null) {
            mClient = new OkHttpClient();
            mClient.setConnectTimeout(15, TimeUnit.SECONDS);
            mClient.setReadTimeout(15, TimeUnit.SECONDS);
            mClient.setWriteTimeout(15, TimeUnit.SECONDS);
        }
        return mClient;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static Request.Builder newRequest(String path) {
        return new Request.Builder()
                .url(Constants.BASE_URL + path)
                .header("Authorization", "Bearer " + SharedPreferenceUtils.getToken());
    }

    /**
     * POSTs the params as a JSON object, like OkHttpClientManager does.
     */
    public static void OkHttpPost(String path, Map<String, String> params, Callback callback) {
        String body = params != null ? new JSONObject(params).toString() : "{}";
        Request request = newRequest(path).post(RequestBody.create(JSON, body)).build();
        getClient().newCall(request).enqueue(callback);
    }

    public static void OkHttpGet(String path, Callback callback) {
        getClient().newCall(newRequest(path).get().build()).enqueue(callback);
    }

    /**
     * False only when the body is the server's invalid-token answer.
     */
    public static boolean isTokenValid(String body) {
        return body == null || !body.contains(INVALID_TOKEN);
    }

    /**
     * On an invalid token: tells the user, drops the token and opens the login screen.
     */
    public static void checkTokenStatus(String body) {
        checkToken(body, true);
    }

    /**
     * As checkTokenStatus, without the tip.
     */
    public static void checkTokenStatusNoTip(String body) {
        checkToken(body, false);
    }

    private static void checkToken(String body, final boolean showTip) {
        if (isTokenValid(body)) {
            return;
        }
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first of several failing requests leads back to the login screen.
                if (StringUtils.isEmpty(SharedPreferenceUtils.getToken())) {
                    return;
                }
                if (showTip) {
                    Toast.makeText(Utils.getContext(), "登录已失效，请重新登录", Toast.LENGTH_SHORT).show();
                }
                SharedPreferenceUtils.clearToken();
                RongIM.getInstance().logout();
                Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Utils.getContext().startActivity(intent);
            }
        });
    }
}
