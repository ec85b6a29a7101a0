/*
 * Finishes the hosting activity when the page sends "close" and answers success; any other action
 * answers error("wrong").
 */
package com.zennomex.bridge;

import android.util.Log;

import com.zennomex.hrms.bridge.HandJSBridge;
import com.zennomex.hrms.bridge.IBridge;

import org.json.JSONObject;

public class WebBridge extends HandJSBridge {
    private static final String ACTION_CLOSE = "close";
    @Override
    public void execute(String action, JSONObject params, IBridge iBridge) {
        super.execute(action, params, iBridge);
        Log.e("ACTION",action);
        if (ACTION_CLOSE.equals(action)) {
            close();
            iBridge.success("success");
        } else {
            iBridge.error("wrong");
        }
    }

    private void close() {
        getActivity().finish();
    }
}
