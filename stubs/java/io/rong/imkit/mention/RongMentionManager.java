/*
 * Stand-in for RongCloud IM 2.x, used by ConversationActivity and ATListActivity: the "@" picker
 * hook and the members mentioned in the open chat's input. The chat fragment attaches its input
 * and, on send, takes the mentions whose "@name" is still in the text.
 */
package io.rong.imkit.mention;

import android.widget.EditText;

import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class RongMentionManager {
    private static final RongMentionManager instance = new RongMentionManager();
    private IMentionedInputListener listener;
    private EditText input;
    private final List<UserInfo> mentioned = new ArrayList<>();

    public static RongMentionManager getInstance() {
        return instance;
    }

    public void setMentionedInputListener(IMentionedInputListener listener) {
        this.listener = listener;
    }

    /** Puts "@name " at the cursor of the open chat's input (after an "@" just typed). */
    public void mentionMember(UserInfo userInfo) {
        if (input == null || userInfo == null) {
            return;
        }
        int at = Math.max(input.getSelectionStart(), 0);
        boolean typed = at > 0 && input.getText().charAt(at - 1) == '@';
        input.getText().insert(at, (typed ? "" : "@") + userInfo.getName() + " ");
        mentioned.add(userInfo);
    }

    // ---- for the stand-in chat fragment ----

    public IMentionedInputListener getMentionedInputListener() {
        return listener;
    }

    public void attach(EditText input) {
        if (this.input != input) {
            this.input = input;
            mentioned.clear();
        }
    }

    public void detach(EditText input) {
        if (this.input == input) {
            this.input = null;
            mentioned.clear();
        }
    }

    /** The mentions of the text being sent (null if none), and forgets them. */
    public MentionedInfo takeMentionedInfo(String text) {
        List<String> ids = new ArrayList<>();
        for (UserInfo user : mentioned) {
            if (text.contains("@" + user.getName()) && !ids.contains(user.getUserId())) {
                ids.add(user.getUserId());
            }
        }
        mentioned.clear();
        return ids.isEmpty() ? null : new MentionedInfo(MentionedInfo.MentionedType.PART, ids, text);
    }
}
