/*
 * Bridges a Cordova "request" action to an asynchronous HTTP call. The first argument object is
 * turned into request info by HttpInfoBiz and sent through OkHttpClientManager. The response body
 * or the error message then goes back to the JavaScript caller through the CallbackContext.
 */
package com.zennomex.http;

import com.zennomex.hrms.http.HttpInfoBiz;
import com.zennomex.hrms.http.OkHttpClientManager;

import okhttp3.Call;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpSessionManager extends CordovaPlugin {

    private static final String ACTION_REQUEST = "request";
    private CallbackContext callbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // The field is overwritten on every execute call, so doRequest copies it into a final
        // local before starting the asynchronous request.
        this.callbackContext = callbackContext;
        if (ACTION_REQUEST.equals(action)) {
            doRequest(args);
            // Returning true tells Cordova the action was handled; the result arrives later
            // through the callbacks.
            return true;
        }
        return false;
    }

    private void doRequest(JSONArray args) {
        // Because the callback captures this local, a later execute that replaces the field cannot
        // redirect this request's result.
        final CallbackContext callbackContext = this.callbackContext;
        try {
            JSONObject data = args.getJSONObject(0);
            OkHttpClientManager.requestAsyn(new HttpInfoBiz().getHttpInfo(data), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Call request, Exception e) {
                    callbackContext.error(e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    callbackContext.success(response);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // If args has no object at index 0, getJSONObject throws, and the caller gets this
            // fixed error instead of a request.
            callbackContext.error("wrong arguments");
        }
    }
}
