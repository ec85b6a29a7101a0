/*
 * Carries the navigation parameters attached to a pushed message, all as strings: message line,
 * menu id, name, type, resource and local path, extra text, redirect address and a nav-bar cover
 * flag. It is Parcelable, so InformationDetailBean can write it into a Parcel.
 */
package com.zennomex.hrms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PushBean implements Parcelable{
    private String messageLineId;
    private String menuId;
    private String menuLocalPath;
    private String menuType;
    private String menuResource;
    /**
     * Holds the raw extras text; PushBeanBiz stores it without parsing it.
     */
    private String extras;
    /**
     * PushBeanBiz does not read redirectUrl, so beans it builds leave this null. It is filled only
     * by setRedirectUrl or from a Parcel.
     */
    private String redirectUrl;
    private String menuName;
    /**
     * Kept as a string flag; no boolean conversion happens in this class.
     */
    private String isCoverNavBar;

    public PushBean() {

    }

    public String getMessageLineId() {
        return messageLineId;
    }

    public void setMessageLineId(String messageLineId) {
        this.messageLineId = messageLineId;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuLocalPath() {
        return menuLocalPath;
    }

    public void setMenuLocalPath(String menuLocalPath) {
        this.menuLocalPath = menuLocalPath;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getMenuResource() {
        return menuResource;
    }

    public void setMenuResource(String menuResource) {
        this.menuResource = menuResource;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getIsCoverNavBar() {
        return isCoverNavBar;
    }

    public void setIsCoverNavBar(String isCoverNavBar) {
        this.isCoverNavBar = isCoverNavBar;
    }

    /**
     * Reads the nine strings in the same order that writeToParcel writes them, so the two lists
     * must be changed together.
     */
    protected PushBean(Parcel in) {
        messageLineId = in.readString();
        menuId = in.readString();
        menuLocalPath = in.readString();
        menuType = in.readString();
        menuResource = in.readString();
        extras = in.readString();
        redirectUrl = in.readString();
        menuName = in.readString();
        isCoverNavBar = in.readString();
    }

    /**
     * Lets Parcel.readParcelable, as used by InformationDetailBean, rebuild a PushBean. newArray
     * supports typed arrays of it.
     */
    public static final Creator<PushBean> CREATOR = new Creator<PushBean>() {
        @Override
        public PushBean createFromParcel(Parcel in) {
            return new PushBean(in);
        }

        @Override
        public PushBean[] newArray(int size) {
            return new PushBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and comes back as null.
        dest.writeString(messageLineId);
        dest.writeString(menuId);
        dest.writeString(menuLocalPath);
        dest.writeString(menuType);
        dest.writeString(menuResource);
        dest.writeString(extras);
        dest.writeString(redirectUrl);
        dest.writeString(menuName);
        dest.writeString(isCoverNavBar);
    }
}
