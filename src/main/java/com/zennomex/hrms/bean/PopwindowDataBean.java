package com.zennomex.hrms.bean;

/**
 * One entry of the web page's toolbar pop-up menu.
 */
public class PopwindowDataBean {
    private String text;
    private String iconUrl;
    /**
     * The entry last chosen in the menu.
     */
    private boolean ischecked;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
