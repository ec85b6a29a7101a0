/*
 * Holds one message detail row: its title, body, redirect address, read and online flags, creation
 * date, and a PushBean with push navigation parameters. The bean can be written to an Android
 * Parcel, and it also serves as a Comparator that orders beans by their creationDate text.
 * extrasParams and pushBean are two PushBean references. setExtrasParams fills both, setPushBean
 * fills only pushBean, and InformationDetailBiz uses setPushBean.
 */
package com.zennomex.hrms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class InformationDetailBean implements Comparator<InformationDetailBean>,Parcelable{
    private String pushListTitle;//消息标题
    private String redirectUrl;//重定向地址
    private String messageLineId;//消息明细ID
    private String messageType;//消息类型
    /**
     * Stored as the raw string from the JSON row; this class does no boolean conversion.
     */
    private String isRead;//是否已读
    private String isOnline;//是否在线版本
    private String pushListContent;//消息正文
    private String creationDate;//创建日期
    /**
     * Filled only by setExtrasParams or when read from a Parcel, so getExtrasParams returns null
     * for a bean built with setPushBean alone.
     */
    private PushBean extrasParams;
    private PushBean pushBean;

    public InformationDetailBean() {

    }

    public String getPushListTitle() {
        return pushListTitle;
    }

    public void setPushListTitle(String pushListTitle) {
        this.pushListTitle = pushListTitle;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getMessageLineId() {
        return messageLineId;
    }

    public void setMessageLineId(String messageLineId) {
        this.messageLineId = messageLineId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getPushListContent() {
        return pushListContent;
    }

    public void setPushListContent(String pushListContent) {
        this.pushListContent = pushListContent;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public PushBean getPushBean() {
        return pushBean;
    }

    public void setPushBean(PushBean pushBean) {
        this.pushBean = pushBean;
    }

    public PushBean getExtrasParams() {
        return extrasParams;
    }

    /**
     * Stores the same object in both fields, so getPushBean and getExtrasParams agree afterwards.
     */
    public void setExtrasParams(PushBean extrasParams) {
        this.extrasParams = extrasParams;
        this.pushBean = extrasParams;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field
     * needs the same change in both places, or every later field is read from the wrong slot.
     */
    protected InformationDetailBean(Parcel in) {
        pushListTitle = in.readString();
        redirectUrl = in.readString();
        messageLineId = in.readString();
        messageType = in.readString();
        isRead = in.readString();
        isOnline = in.readString();
        pushListContent = in.readString();
        creationDate = in.readString();
        // PushBean's class loader is passed so its CREATOR can be found when unparcelling.
        extrasParams = in.readParcelable(PushBean.class.getClassLoader());
        // Each PushBean is restored as its own object. Two fields that held one instance before
        // parcelling therefore hold two separate copies with equal contents afterwards.
        pushBean = in.readParcelable(PushBean.class.getClassLoader());
    }

    @Override
    public int compare(InformationDetailBean o1, InformationDetailBean o2) {
        String creationDate = o1.getCreationDate();
        return creationDate.compareTo(o2.creationDate);
    }

    public static final Creator<InformationDetailBean> CREATOR = new Creator<InformationDetailBean>() {
        @Override
        public InformationDetailBean createFromParcel(Parcel in) {
            return new InformationDetailBean(in);
        }

        @Override
        public InformationDetailBean[] newArray(int size) {
            return new InformationDetailBean[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pushListTitle);
        dest.writeString(redirectUrl);
        dest.writeString(messageLineId);
        dest.writeString(messageType);
        dest.writeString(isRead);
        dest.writeString(isOnline);
        dest.writeString(pushListContent);
        dest.writeString(creationDate);
        // The flags are forwarded to the nested PushBeans. These two writes must stay in the same
        // order as the two readParcelable calls.
        dest.writeParcelable(extrasParams,flags);
        dest.writeParcelable(pushBean,flags);
    }

    @Override
    public String toString() {
        return "InformationDetailBean{" +
                "pushListTitle='" + pushListTitle + '\'' +
                ", redirectUrl='" + redirectUrl + '\'' +
                ", messageLineId='" + messageLineId + '\'' +
                ", messageType='" + messageType + '\'' +
                ", isRead='" + isRead + '\'' +
                ", isOnline='" + isOnline + '\'' +
                ", pushListContent='" + pushListContent + '\'' +
                ", creationDate='" + creationDate + '\'' +
                ", extrasParams=" + extrasParams +
                ", pushBean=" + pushBean +
                '}';
    }
}
