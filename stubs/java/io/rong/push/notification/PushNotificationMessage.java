/*
 * Stand-in for RongCloud IM 2.x push, used by NotificationReceiver and MainActivity: a push
 * notification of a conversation (type, target, sender name, text and data).
 */
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.push.RongPushClient;

public class PushNotificationMessage implements Parcelable {
    private RongPushClient.ConversationType conversationType;
    private String targetId;
    private String targetUserName;
    private String pushContent;
    private String pushData;

    public PushNotificationMessage(int conversationType, String targetId, String targetUserName, String pushContent, String pushData) {
        for (RongPushClient.ConversationType t : RongPushClient.ConversationType.values()) {
            if (t.getValue() == conversationType) {
                this.conversationType = t;
            }
        }
        this.targetId = targetId;
        this.targetUserName = targetUserName;
        this.pushContent = pushContent;
        this.pushData = pushData;
    }

    protected PushNotificationMessage(Parcel in) {
        int type = in.readInt();
        for (RongPushClient.ConversationType t : RongPushClient.ConversationType.values()) {
            if (t.getValue() == type) {
                conversationType = t;
            }
        }
        targetId = in.readString();
        targetUserName = in.readString();
        pushContent = in.readString();
        pushData = in.readString();
    }

    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel in) {
            return new PushNotificationMessage(in);
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };

    public RongPushClient.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushData() {
        return pushData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(conversationType == null ? 0 : conversationType.getValue());
        dest.writeString(targetId);
        dest.writeString(targetUserName);
        dest.writeString(pushContent);
        dest.writeString(pushData);
    }
}
