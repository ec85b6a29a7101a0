/*
 * Stand-in for RongCloud IM 2.x push, used by HrmsApplication, MainActivity and the IM receivers:
 * vendor push registration (nothing to register on this machine, so it succeeds doing nothing)
 * and the push conversation types, whose values equal the IM's.
 */
package io.rong.push;

import android.content.Context;

import io.rong.push.common.RongException;

public class RongPushClient {
    public static void registerMiPush(Context context, String appId, String appKey) {
    }

    public static void registerHWPush(Context context) {
    }

    public static void checkManifest(Context context) throws RongException {
    }

    public enum ConversationType {
        PRIVATE(1), DISCUSSION(2), GROUP(3), SYSTEM(6);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
