/*
 * Stand-in for RongCloud IM 2.x, used by ConversationActivity's typing indicator: holder of the
 * typing status a peer sends while writing a message of some type.
 */
package io.rong.imlib;

public class TypingMessage {
    public static class TypingStatus {
        private final String typingContentType;

        public TypingStatus(String typingContentType) {
            this.typingContentType = typingContentType;
        }

        /** The object name (MessageTag value) of the message being typed. */
        public String getTypingContentType() {
            return typingContentType;
        }
    }
}
