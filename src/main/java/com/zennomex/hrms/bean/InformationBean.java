/*
 * Parcelable summary of a message group (name, title, type, code, unread count, creation date,
 * template type and icon URL) so it can be passed between Android components in a Parcel.
 * writeToParcel and the Parcel constructor must handle the same eight fields in the same order
 * with matching types, since a Parcel holds values by position only. CREATOR is the factory
 * Android uses to rebuild instances and arrays.
 */
package com.zennomex.hrms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InformationBean implements Parcelable{
    private String messageGroupName;//消息组名称
    private String pushListTitle;//消息标题
    private String messageType;//消息类型
    private String messageGroupCode;//消息组code
    private int unreadCount;
    private String creationDate;
    private String templateTypeCode;
    private String messageGroupIconUrl;//iconUrl

    /**
     * Leaves every string null and unreadCount 0.
     */
    public InformationBean() {
    }

    /**
     * Reads must mirror writeToParcel exactly: a new field has to be written and read at the same
     * position, and unreadCount is the fifth value and the only int.
     */
    protected InformationBean(Parcel in) {
        messageGroupName = in.readString();
        pushListTitle = in.readString();
        messageType = in.readString();
        messageGroupCode = in.readString();
        unreadCount = in.readInt();
        creationDate = in.readString();
        templateTypeCode = in.readString();
        messageGroupIconUrl = in.readString();
    }

    /**
     * Android looks this up by the exact name CREATOR, so it must stay public, static and final
     * under that name.
     */
    public static final Creator<InformationBean> CREATOR = new Creator<InformationBean>() {
        @Override
        public InformationBean createFromParcel(Parcel in) {
            return new InformationBean(in);
        }

        @Override
        public InformationBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls.
            return new InformationBean[size];
        }
    };

    public String getMessageGroupIconUrl() {
        return messageGroupIconUrl;
    }

    public void setMessageGroupIconUrl(String messageGroupIconUrl) {
        this.messageGroupIconUrl = messageGroupIconUrl;
    }

    public String getMessageGroupName() {
        return messageGroupName;
    }

    public void setMessageGroupName(String messageGroupName) {
        this.messageGroupName = messageGroupName;
    }

    public String getPushListTitle() {
        return pushListTitle;
    }

    public void setPushListTitle(String pushListTitle) {
        this.pushListTitle = pushListTitle;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageGroupCode() {
        return messageGroupCode;
    }

    public void setMessageGroupCode(String messageGroupCode) {
        this.messageGroupCode = messageGroupCode;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getTemplateTypeCode() {
        return templateTypeCode;
    }

    public void setTemplateTypeCode(String templateTypeCode) {
        this.templateTypeCode = templateTypeCode;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset fields survive the
        // round trip.
        dest.writeString(messageGroupName);
        dest.writeString(pushListTitle);
        dest.writeString(messageType);
        dest.writeString(messageGroupCode);
        dest.writeInt(unreadCount);
        dest.writeString(creationDate);
        dest.writeString(templateTypeCode);
        dest.writeString(messageGroupIconUrl);
    }
}
