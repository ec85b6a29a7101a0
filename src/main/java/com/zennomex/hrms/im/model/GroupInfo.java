package com.zennomex.hrms.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/*
 *群组信息实体类，由 GroupInfoBiz 用 Gson 从服务端的群组数据解析
 *binding（是否已添加到通讯录）不由 Gson 填充：服务端字段 isBinding 为 "Y"/"N"，由调用方转换后设置
 */
public class GroupInfo implements Parcelable {
    private String groupId;
    private String groupName;
    private String groupPortraitUri;
    private boolean binding;
    private ArrayList<GroupMemberInfo> hmsQueryRcGroupMemberDtoList;

    public GroupInfo() {
    }

    protected GroupInfo(Parcel in) {
        groupId = in.readString();
        groupName = in.readString();
        groupPortraitUri = in.readString();
        binding = in.readByte() != 0;
        hmsQueryRcGroupMemberDtoList = in.createTypedArrayList(GroupMemberInfo.CREATOR);
    }

    public static final Creator<GroupInfo> CREATOR = new Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel in) {
            return new GroupInfo(in);
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupPortraitUri() {
        return groupPortraitUri;
    }

    public void setGroupPortraitUri(String groupPortraitUri) {
        this.groupPortraitUri = groupPortraitUri;
    }

    public boolean isBinding() {
        return binding;
    }

    public void setBinding(boolean binding) {
        this.binding = binding;
    }

    public ArrayList<GroupMemberInfo> getHmsQueryRcGroupMemberDtoList() {
        return hmsQueryRcGroupMemberDtoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeString(groupPortraitUri);
        dest.writeByte((byte) (binding ? 1 : 0));
        dest.writeTypedList(hmsQueryRcGroupMemberDtoList);
    }

    /*
     *群成员（模糊查询群组时服务端附带的成员列表）
     */
    public static class GroupMemberInfo implements Parcelable {
        private String displayName;

        public GroupMemberInfo() {
        }

        protected GroupMemberInfo(Parcel in) {
            displayName = in.readString();
        }

        public static final Creator<GroupMemberInfo> CREATOR = new Creator<GroupMemberInfo>() {
            @Override
            public GroupMemberInfo createFromParcel(Parcel in) {
                return new GroupMemberInfo(in);
            }

            @Override
            public GroupMemberInfo[] newArray(int size) {
                return new GroupMemberInfo[size];
            }
        };

        public String getDisplayName() {
            return displayName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(displayName);
        }
    }
}
