/*
 * Stand-in for RongCloud IM 2.x, used by the app's IM part: a group notice (operation such as "Rename", its data and the
 * text shown in the chat). Stored but not counted as unread.
 */
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:GrpNtf", flag = MessageTag.ISPERSISTED)
public class GroupNotificationMessage extends MessageContent {
    private String operatorUserId;
    private String operation;
    private String data;
    private String message;

    private GroupNotificationMessage(String operatorUserId, String operation, String data, String message) {
        this.operatorUserId = operatorUserId;
        this.operation = operation;
        this.data = data;
        this.message = message;
    }

    public static GroupNotificationMessage obtain(String operatorUserId, String operation, String data, String message) {
        return new GroupNotificationMessage(operatorUserId, operation, data, message);
    }

    public String getOperation() {
        return operation;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(operatorUserId);
        dest.writeString(operation);
        dest.writeString(data);
        dest.writeString(message);
    }

    public static final Creator<GroupNotificationMessage> CREATOR = new Creator<GroupNotificationMessage>() {
        @Override
        public GroupNotificationMessage createFromParcel(Parcel in) {
            return new GroupNotificationMessage(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public GroupNotificationMessage[] newArray(int size) {
            return new GroupNotificationMessage[size];
        }
    };
}
