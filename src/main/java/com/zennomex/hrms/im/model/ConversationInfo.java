package com.zennomex.hrms.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/*
 *搜索结果中的一行：会话、联系人、讨论组或群组
 *type：1/2/9 为单聊/讨论组/群组的聊天记录（describe 为匹配条数），3 联系人，4 讨论组，10 群组，
 *5 分组标题，7 查看更多，8 加载中；moreType 为“查看更多”对应的分组
 */
public class ConversationInfo implements Parcelable {
    private String targetId;
    private String targetName;
    private String targetUrl;
    private int type;
    private int moreType;
    private String describe;

    public ConversationInfo() {
    }

    protected ConversationInfo(Parcel in) {
        targetId = in.readString();
        targetName = in.readString();
        targetUrl = in.readString();
        type = in.readInt();
        moreType = in.readInt();
        describe = in.readString();
    }

    public static final Creator<ConversationInfo> CREATOR = new Creator<ConversationInfo>() {
        @Override
        public ConversationInfo createFromParcel(Parcel in) {
            return new ConversationInfo(in);
        }

        @Override
        public ConversationInfo[] newArray(int size) {
            return new ConversationInfo[size];
        }
    };

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMoreType() {
        return moreType;
    }

    public void setMoreType(int moreType) {
        this.moreType = moreType;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(targetId);
        dest.writeString(targetName);
        dest.writeString(targetUrl);
        dest.writeInt(type);
        dest.writeInt(moreType);
        dest.writeString(describe);
    }
}
