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

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public boolean isAppShare() {
        return appShare;
    }

    public void setAppShare(boolean appShare) {
        this.appShare = appShare;
    }
}
