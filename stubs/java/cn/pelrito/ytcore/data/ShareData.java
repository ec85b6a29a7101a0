// Stand-in for the YouTui share SDK base's share content (cn.pelrito.ytcore.data), which no Maven repository
// serves. Used by cn.pelrito.ytcore.qq.QQOpenShare (reads every field).
package cn.pelrito.ytcore.data;

public class ShareData {
    /** 0 web page, 1 picture, 2 app, 3 music. */
    private int shareType;
    private String targetUrl;
    private String imagePath;
    private String imageUrl;
    private String title;
    private String text;
    private String musicUrl;
    private boolean appShare;

    public int getShareType() {
        return shareType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public boolean isAppShare() {
        return appShare;
    }
}
