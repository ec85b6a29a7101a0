package com.zennomex.hrms.bean;

/**
 * One item of a list a web page puts on the native screen.
 */
public class DynamicListItemBean {
    private String mIconUrl;
    private String mTitle;
    private String mTagetUrl;
    private String mAuthor;
    private String mCount;
    private String mType;
    /**
     * In px.
     */
    private int height;

    public String getmIconUrl() {
        return mIconUrl;
    }

    public void setmIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmTagetUrl() {
        return mTagetUrl;
    }

    public void setmTagetUrl(String mTagetUrl) {
        this.mTagetUrl = mTagetUrl;
    }

    public String getmAuthor() {
        return mAuthor;
    }

    public void setmAuthor(String mAuthor) {
        this.mAuthor = mAuthor;
    }

    public String getmCount() {
        return mCount;
    }

    public void setmCount(String mCount) {
        this.mCount = mCount;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
