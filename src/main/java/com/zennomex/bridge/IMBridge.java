/*
 * Opens a native RongIM conversation screen when the page sends toNativeChatPage; other actions
 * get no reply. conversationType and targetId are required, and targetName falls back to "会话".
 */
package com.zennomex.bridge;

import com.zennomex.hrms.bridge.HandJSBridge;
import com.zennomex.hrms.bridge.IBridge;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.json.JSONException;
import org.json.JSONObject;

public class IMBridge extends HandJSBridge {
    private static final String ACTION_CHAT = "toNativeChatPage";
    private static final String TYPE_PRIVATE = "private";
    private IBridge iBridge;

    @Override
    public void execute(String action, JSONObject params, IBridge iBridge) {
        super.execute(action, params, iBridge);
        this.iBridge = iBridge;
        if (ACTION_CHAT.equals(action)) {
            toNativeChatPage(params);
        }
    }


    /**
     * A missing conversationType or targetId throws before the conversation starts and answers
     * error("wrong arguments"); otherwise success is sent right after startConversation is called.
     */
    private void toNativeChatPage(JSONObject jsonObject) {
        try {
            String conversationType = jsonObject.getString("conversationType");
            String targetId = jsonObject.getString("targetId");
            String targetName = jsonObject.optString("targetName", "会话");

            Conversation.ConversationType type;
            // Only the exact value "private" selects PRIVATE; every other value, including typos,
            // opens a DISCUSSION conversation.
            if (TYPE_PRIVATE.equals(conversationType)) {
                type = Conversation.ConversationType.PRIVATE;
            } else {
                type = Conversation.ConversationType.DISCUSSION;
            }
            RongIM.getInstance().startConversation(getActivity(), type, targetId,
                    targetName);
            iBridge.success("success");
        } catch (JSONException e) {
            e.printStackTrace();
            iBridge.error("wrong arguments");
        }


    }
}
