/*
 * Stand-in for RongCloud IM 2.x, used by ConversationActivity: told when "@" is typed in a group
 * or discussion chat; returning true means the app picks the member (then calls mentionMember).
 */
package io.rong.imkit.mention;

import io.rong.imlib.model.Conversation;

public interface IMentionedInputListener {
    boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId);
}
