// Stand-in for the YouTui share SDK base's platform list (cn.pelrito.ytcore.data), which no Maven repository
// serves. Used by cn.pelrito.ytcore.qq.QQOpenShare (PLATFORM_QQ, PLATFORM_QZONE, getAppId, getChannleId).
package cn.pelrito.ytcore.data;

public enum YtPlatform {
    PLATFORM_QQ(1),
    PLATFORM_QZONE(2);

    private final int channelId;
    /** The platform's app id: the app sets none, so it is empty. */
    private final String appId = "";

    YtPlatform(int channelId) {
        this.channelId = channelId;
    }

    public String getAppId() {
        return appId;
    }

    public int getChannleId() {
        return channelId;
    }
}
