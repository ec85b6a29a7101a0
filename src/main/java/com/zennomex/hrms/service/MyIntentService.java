/*
 * Chooses which server host the app uses, based on the operator named in a public IP lookup. Each
 * handled intent calls checkChangeProviders, which goes on only when the package name contains
 * "catl" and the SDK level is above M. replacrBaseUrl then fetches the lookup as text and rewrites
 * the shared Constants.BASE_URL, swapping its "mapp1", "mapp2" or "mapp3" segment for the one
 * matched to the reply, and records Constants.ISP. The fetch is asynchronous, so onHandleIntent
 * returns before the URL changes.
 */
package com.zennomex.hrms.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.zennomex.hrms.constants.Constants;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;

import okhttp3.Call;
import okhttp3.Headers;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class MyIntentService extends IntentService {

    private static final String TAG = "MyIntentService";
    public MyIntentService() {
        super("MyIntentService");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // The application context is passed so the package-name check does not depend on this
        // service instance.
        checkChangeProviders(getApplicationContext());
    }

    private void replacrBaseUrl() {
        HttpInfoBean httpInfoBean = new HttpInfoBean();
        // The reply is only searched as lowercase text, never parsed as JSON.
        httpInfoBean.setUrl("http://www.ip-api.com/json");
        httpInfoBean.setMethod("GET");
        Headers.Builder requestHeaders = new Headers.Builder();
        requestHeaders.add("Content-Type", "application/json");
        httpInfoBean.setHeaders(requestHeaders.build());
        OkHttpClientManager.getAsyn(httpInfoBean, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call call, Exception e) {
                Log.i(TAG, "onError: ");
            }

            @Override
            public void onResponse(String response) {
                Log.i(TAG, "onResponse: " + response);
                String resp = response.toLowerCase();
                // Order matters: "unicom" is tested before "mobile", so a reply containing both
                // picks mapp1. Tracing a URL with "mapp2": the first replace gives "mapp1" and the
                // next two change nothing, so any of the three segments ends as "mapp1".
                if (resp.toLowerCase().contains("unicom")) {
                    // BASE_URL is static shared state, so code that reads it after this point sees
                    // the new host.
                    Constants.BASE_URL = Constants.BASE_URL.replace("mapp2", "mapp1");
                    Constants.BASE_URL = Constants.BASE_URL.replace("mapp1", "mapp1");
                    Constants.BASE_URL = Constants.BASE_URL.replace("mapp3", "mapp1");
                    Constants.ISP = "unicom";
                } else if (resp.toLowerCase().contains("mobile")) {
                    // String.replace swaps every occurrence. Any of mapp1, mapp2 or mapp3 ends as
                    // mapp3, for example "mapp2" becomes "mapp3" on this line.
                    Constants.BASE_URL = Constants.BASE_URL.replace("mapp2", "mapp3");
                    Constants.BASE_URL = Constants.BASE_URL.replace("mapp1", "mapp3");
                    Constants.BASE_URL = Constants.BASE_URL.replace("mapp3", "mapp3");
                    Constants.ISP = "mobile";
                } else if (resp.toLowerCase().contains("telecom") || resp.toLowerCase().contains("chinanet")) {
                    Constants.BASE_URL = Constants.BASE_URL.replace("mapp2", "mapp2");
                    Constants.BASE_URL = Constants.BASE_URL.replace("mapp1", "mapp2");
                    Constants.BASE_URL = Constants.BASE_URL.replace("mapp3", "mapp2");
                    Constants.ISP = "telecom";
                } else {
                    Constants.BASE_URL = Constants.BASE_URL.replace("mapp2", "mapp1");
                    Constants.BASE_URL = Constants.BASE_URL.replace("mapp1", "mapp1");
                    Constants.BASE_URL = Constants.BASE_URL.replace("mapp3", "mapp1");
                    Constants.ISP = "other";
                }
            }
        });
    }

    private void checkChangeProviders(Context context) {
        // SDK_INT > M means API level 24 or higher. Other packages or older devices keep BASE_URL
        // as it is.
        if (context.getPackageName().contains("catl") && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            replacrBaseUrl();
        }
    }

    /**
     * Returns true only when a context is given, a mobile network entry exists and that entry
     * reports available. Otherwise it returns false.
     */
    public boolean isMobileConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mMobileNetworkInfo = mConnectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mMobileNetworkInfo != null) {
                return mMobileNetworkInfo.isAvailable();
            }
        }
        return false;
    }


}
