/*
 * Returns the stored login token for getToken, and for tokenError sends the user to the login
 * screen in a fresh task.
 */
package com.zennomex.bridge;

import android.content.Intent;

import com.zennomex.hrms.activity.LoginActivity;
import com.zennomex.hrms.bridge.HandJSBridge;
import com.zennomex.hrms.bridge.IBridge;
import com.zennomex.hrms.utils.SharedPreferenceUtils;

import org.json.JSONObject;

public class TokenBridge extends HandJSBridge {
    private static final String ACTION_GET_TOKEN = "getToken";
    private static final String ACTION_ERROR_TOKEN = "tokenError";

    @Override
    public void execute(String action, JSONObject params, IBridge iBridge) {
        super.execute(action, params, iBridge);
        if (ACTION_GET_TOKEN.equals(action)) {
            iBridge.success(SharedPreferenceUtils.getToken());
        } else if (ACTION_ERROR_TOKEN.equals(action)) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // CLEAR_TASK only takes effect with NEW_TASK, and together they wipe the current back
            // stack so login is the sole activity; no callback is sent for this action.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }
    }
}
